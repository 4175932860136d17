/*
 * Builds and immediately shows one-off dialogs from an Activity. The first is a wheel date picker
 * that reports the chosen year, month and, optionally, day as strings. The others are three
 * custom-layout dialogs built on AlertDialog, whose title, content and buttons are filled in after
 * show(). Results come back only through the nested callback interfaces; any callback may be null
 * and is checked before it runs. The custom dialogs ignore Back and outside touches, so they close
 * only through their close icon or buttons, which run their callback first and then dismiss. No
 * state is kept between calls.
 */
package cn.tellazo.hbsj.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.picker.DatePicker;
import cn.tellazo.hbsj.R;

import java.util.Calendar;

public class AlertDialogUtils {
    /**
     * Shows the full year-month-day picker with the default confirm label.
     */
    public static void showDayChoseDialog(final Activity activity, String title, final CallBackWithValue<YearMonthDayBean> callBack) {
        showDayChoseDialog(activity, title, callBack,true,null);
    }

    /**
     * With showDay false the picker offers only year and month, and the callback gets an empty
     * day.
     */
    public static void showDayChoseDialog(final Activity activity, String title, final CallBackWithValue<YearMonthDayBean> callBack, boolean showDay) {
        showDayChoseDialog(activity, title, callBack,showDay,null);
    }


    /**
     * The picker opens on today's date, and selectable years run from 100 years before to 100
     * years after the current year. An empty or null confirmBtnName falls back to the ok string
     * resource.
     */
    public static void showDayChoseDialog(final Activity activity, String title, final CallBackWithValue<YearMonthDayBean> callBack, boolean showDay, String confirmBtnName) {

        final Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);

        DatePicker picker = new DatePicker(activity);
        // The year-month case swaps in a picker built with mode 1, so every setting below is
        // applied to whichever picker was chosen here.
        if (!showDay){
            // mode 1: year and month only
            picker = new DatePicker(activity, 1);
            picker.setRangeStart(year-100, 1);//年月范围
            picker.setRangeEnd(year+100, 12);//年月范围
            // Calendar.MONTH is zero-based while the picker counts months from 1, hence the +1:
            // January gives 0 + 1 = 1.
            picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1);//起始年|月
        }else {
            picker.setRangeStart(year-100, 1, 1);//年月日范围
            picker.setRangeEnd(year+100, 12, 31);//年月日范围
            // Calendar.DATE is already one-based, so only the month needs shifting.
            picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE)); //起始年|月|日
        }
        picker.setWeightEnable(false);
        picker.setCanLoop(false);//不循环
        picker.setTopLineColor(Color.parseColor("#E5E5E5"));
        picker.setTopLineHeight(1);
        picker.setSubmitTextColor(Color.parseColor("#438FFF"));
        picker.setSubmitText(!TextUtils.isEmpty(confirmBtnName)?confirmBtnName:activity.getResources().getString(R.string.ok));
        picker.setSubmitTextSize(14);
        picker.setCancelText(activity.getResources().getString(R.string.cancel));
        picker.setCancelTextColor(Color.parseColor("#4A4A4A"));
        picker.setCancelTextSize(14);
        picker.setTextSize(15);
        picker.setTitleText(title);
        picker.setTitleTextSize(16);
        picker.setWheelModeEnable(true);
        // All three labels are passed even in year-month mode; each gets trailing spaces appended
        // to its resource text.
        picker.setLabel(activity.getResources().getString(R.string.year) + "      ", activity.getResources().getString(R.string.jmui_month) + "      ", activity.getResources().getString(R.string.ri) + "      ");
        picker.setSelectedTextColor(Color.parseColor("#141414"));
        picker.setUnSelectedTextColor(Color.parseColor("#E0E0E0"));
        // The listener type must match the mode chosen above: a two-argument listener for
        // year-month, a three-argument one for the full date.
        if (!showDay){
            picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                @Override
                public void onDatePicked(String year, String month) {
                    YearMonthDayBean bean = new YearMonthDayBean();
                    bean.year = year;
                    bean.month = month;
                    // Day is set to an empty string rather than left null, so callers can read all
                    // three fields without a null check.
                    bean.day = "";
                    if (callBack!=null){
                        callBack.run(bean);
                    }
                }
            });
        }else {
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    YearMonthDayBean bean = new YearMonthDayBean();
                    bean.year = year;
                    bean.month = month;
                    bean.day = day;
                    if (callBack!=null){
                        callBack.run(bean);
                    }
                }
            });
        }

        picker.show();
    }

    /**
     * Holds the picker's selection exactly as the picker's listener delivers it, as strings. Day
     * is empty in year-month mode.
     */
    public static class YearMonthDayBean{
        public String year;
        public String month;
        public String day;
    }


    /**
     * Receives a single result value; used for the date picker's selection.
     */
    public interface CallBackWithValue<T>{
        void run(T value);
    }

    public interface CallBackWithParams {
        void run(Pair<String, String> o);
    }

    /**
     * No-argument action used by the custom dialogs' buttons and close icon.
     */
    public interface CallBack{
        void run();
    }


    /**
     * Message-only dialog whose only way to close is the close icon.
     */
    public static void showJustContentDialog(Activity activity, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final Dialog dialog = builder.create();

        LinearLayout view = (LinearLayout) LayoutInflater
                .from(activity)
                .inflate(R.layout.layout_custom_just_content_dialog, null);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The custom layout is installed after show(), so it replaces the content AlertDialog sets
        // up when it is created. The transparent window background lets the layout's own
        // background show.
        dialog.show();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(view);

        TextView msgView = (TextView) view.findViewById(R.id.msg);
        TextView titleView = (TextView) view.findViewById(R.id.title);

        msgView.setText(msg);
        titleView.setText(title);

        ImageView closeBtn = (ImageView) view.findViewById(R.id.closeBtn);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * The left text and callback go to the agree button and the right ones to the cancel button.
     * Either callback may be null.
     */
    public static void showContentWithTowBtnDialog(Activity activity, String title, String msg, String leftBtnText, String rightBtnText,
                                                   final CallBack leftCallBack,final CallBack rightCallBack, final CallBack closeBtnCallBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final Dialog dialog = builder.create();

        LinearLayout view = (LinearLayout) LayoutInflater
                .from(activity)
                .inflate(R.layout.layout_custom_content_with_two_btn_dialog, null);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(view);

        TextView msgView = (TextView) view.findViewById(R.id.msg);
        TextView titleView = (TextView) view.findViewById(R.id.title);

        TextView agreeBtn = (TextView) view.findViewById(R.id.agreeBtn);
        TextView notAgreeBtn = (TextView) view.findViewById(R.id.cancelBtn);

        agreeBtn.setText(leftBtnText);
        notAgreeBtn.setText(rightBtnText);
        // The callback runs before dismiss(), so it executes while the dialog is still showing.
        agreeBtn.setOnClickListener(v -> {
            if (leftCallBack != null) leftCallBack.run();
            dialog.dismiss();
        });

        notAgreeBtn.setOnClickListener(v -> {
            if (rightCallBack!=null){
                rightCallBack.run();
            }
            dialog.dismiss();
        });

        msgView.setText(msg);
        titleView.setText(title);

        ImageView closeBtn = (ImageView) view.findViewById(R.id.closeBtn);

        // The close icon has its own callback, separate from the two buttons, and also dismisses.
        closeBtn.setOnClickListener(v -> {
            if (closeBtnCallBack != null) closeBtnCallBack.run();
            dialog.dismiss();
        });

    }

    /**
     * Same structure as the two-button dialog, except the body is a WebView that loads a page
     * instead of showing text.
     */
    public static void showLawRightDialog(Activity activity, String title, String url, String leftBtnText, String rightBtnText,
                                                   final CallBack leftCallBack, final CallBack rightCallBack, final CallBack closeBtnCallBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final Dialog dialog = builder.create();

        LinearLayout view = (LinearLayout) LayoutInflater
                .from(activity)
                .inflate(R.layout.layout_custom_law_rights_dialog, null);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(view);

        WebView msgView = view.findViewById(R.id.webview);
        TextView titleView = (TextView) view.findViewById(R.id.title);

        TextView agreeBtn = (TextView) view.findViewById(R.id.agreeBtn);
        TextView notAgreeBtn = (TextView) view.findViewById(R.id.cancelBtn);

        agreeBtn.setText(leftBtnText);
        notAgreeBtn.setText(rightBtnText);
        // An empty or null right label hides the cancel button entirely. The dialog then closes
        // only through the agree button or the close icon.
        notAgreeBtn.setVisibility(TextUtils.isEmpty(rightBtnText)?View.GONE:View.VISIBLE);
        agreeBtn.setOnClickListener(v -> {
            if (leftCallBack != null) leftCallBack.run();
            dialog.dismiss();
        });

        notAgreeBtn.setOnClickListener(v -> {
            if (rightCallBack!=null){
                rightCallBack.run();
            }
            dialog.dismiss();
        });

        // An empty or null url falls back to a fixed default page.
        if (TextUtils.isEmpty(url)){
            msgView.loadUrl("https://privacy-policy.example/");
        }else {
            msgView.loadUrl(url);
        }

        titleView.setText(title);

        ImageView closeBtn = (ImageView) view.findViewById(R.id.closeBtn);

        closeBtn.setOnClickListener(v -> {
            if (closeBtnCallBack != null) closeBtnCallBack.run();
            dialog.dismiss();
        });

    }
}
