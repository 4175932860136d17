package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130903083;
        public static final int font = 2130903315;
        public static final int fontProviderAuthority = 2130903317;
        public static final int fontProviderCerts = 2130903318;
        public static final int fontProviderFetchStrategy = 2130903319;
        public static final int fontProviderFetchTimeout = 2130903320;
        public static final int fontProviderPackage = 2130903321;
        public static final int fontProviderQuery = 2130903322;
        public static final int fontStyle = 2130903323;
        public static final int fontVariationSettings = 2130903324;
        public static final int fontWeight = 2130903325;
        public static final int ttcIndex = 2130903909;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034317;
        public static final int notification_icon_bg_color = 2131034318;
        public static final int ripple_material_light = 2131034351;
        public static final int secondary_text_default_material_light = 2131034354;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099749;
        public static final int compat_button_inset_vertical_material = 2131099750;
        public static final int compat_button_padding_horizontal_material = 2131099751;
        public static final int compat_button_padding_vertical_material = 2131099752;
        public static final int compat_control_corner_material = 2131099753;
        public static final int compat_notification_large_icon_max_height = 2131099754;
        public static final int compat_notification_large_icon_max_width = 2131099755;
        public static final int notification_action_icon_size = 2131099903;
        public static final int notification_action_text_size = 2131099904;
        public static final int notification_big_circle_margin = 2131099905;
        public static final int notification_content_margin_start = 2131099906;
        public static final int notification_large_icon_height = 2131099907;
        public static final int notification_large_icon_width = 2131099908;
        public static final int notification_main_column_padding_top = 2131099909;
        public static final int notification_media_narrow_margin = 2131099910;
        public static final int notification_right_icon_size = 2131099911;
        public static final int notification_right_side_padding_top = 2131099912;
        public static final int notification_small_icon_background_padding = 2131099913;
        public static final int notification_small_icon_size_as_large = 2131099914;
        public static final int notification_subtext_size = 2131099915;
        public static final int notification_top_pad = 2131099916;
        public static final int notification_top_pad_large_text = 2131099917;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165512;
        public static final int notification_bg = 2131165513;
        public static final int notification_bg_low = 2131165514;
        public static final int notification_bg_low_normal = 2131165515;
        public static final int notification_bg_low_pressed = 2131165516;
        public static final int notification_bg_normal = 2131165517;
        public static final int notification_bg_normal_pressed = 2131165518;
        public static final int notification_icon_background = 2131165519;
        public static final int notification_template_icon_bg = 2131165520;
        public static final int notification_template_icon_low_bg = 2131165521;
        public static final int notification_tile_bg = 2131165522;
        public static final int notify_panel_notification_icon_bg = 2131165523;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131230775;
        public static final int action_divider = 2131230777;
        public static final int action_image = 2131230778;
        public static final int action_text = 2131230784;
        public static final int actions = 2131230795;
        public static final int async = 2131230837;
        public static final int blocking = 2131230867;
        public static final int chronometer = 2131230969;
        public static final int forever = 2131231152;
        public static final int icon = 2131231217;
        public static final int icon_group = 2131231219;
        public static final int info = 2131231242;
        public static final int italic = 2131231254;
        public static final int line1 = 2131231467;
        public static final int line3 = 2131231469;
        public static final int normal = 2131231615;
        public static final int notification_background = 2131231618;
        public static final int notification_main_column = 2131231619;
        public static final int notification_main_column_container = 2131231620;
        public static final int right_icon = 2131231755;
        public static final int right_side = 2131231757;
        public static final int tag_transition_group = 2131231971;
        public static final int tag_unhandled_key_event_manager = 2131231972;
        public static final int tag_unhandled_key_listeners = 2131231973;
        public static final int text = 2131231979;
        public static final int text2 = 2131231980;
        public static final int time = 2131231993;
        public static final int title = 2131232001;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296276;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427790;
        public static final int notification_action_tombstone = 2131427791;
        public static final int notification_template_custom_big = 2131427798;
        public static final int notification_template_icon_group = 2131427799;
        public static final int notification_template_part_chronometer = 2131427803;
        public static final int notification_template_part_time = 2131427804;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131690464;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755340;
        public static final int TextAppearance_Compat_Notification_Info = 2131755341;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755343;
        public static final int TextAppearance_Compat_Notification_Time = 2131755346;
        public static final int TextAppearance_Compat_Notification_Title = 2131755348;
        public static final int Widget_Compat_NotificationActionContainer = 2131755519;
        public static final int Widget_Compat_NotificationActionText = 2131755520;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130903083};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = new int[]{2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903315, 2130903323, 2130903324, 2130903325, 2130903909};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
