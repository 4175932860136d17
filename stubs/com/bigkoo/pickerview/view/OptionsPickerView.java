// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): a bottom dialog with one NumberPicker wheel.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions mOptions;
    private List<T> mItems = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
    }

    public void setPicker(List<T> optionsItems) {
        mItems = optionsItems;
    }

    public void setSelectOptions(int option1) {
        mOptions.option1 = option1;
    }

    public void show() {
        Context c = mOptions.context;
        Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mOptions.bgColorWheel);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(mOptions.bgColorTitle);
        // In this stub the cancel text is always "取消". The library lets the builder set the cancel
        // text.
        TextView cancel = text(c, "取消", mOptions.textColorCancel);
        TextView title = text(c, mOptions.textContentTitle, mOptions.textColorTitle);
        TextView submit = text(c, mOptions.textContentConfirm, mOptions.textColorConfirm);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit);
        root.addView(bar);

        NumberPicker picker = new NumberPicker(c);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        String[] texts = new String[mItems.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(mItems.get(i));
        picker.setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) picker.setDisplayedValues(texts);
        picker.setValue(Math.min(Math.max(0, mOptions.option1), picker.getMaxValue()));
        root.addView(picker);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            mOptions.option1 = picker.getValue();
            // This stub has a single wheel, so it always reports 0 for options2 and options3. In
            // the library those are the positions picked on the second and third wheels.
            mOptions.optionsSelectListener.onOptionsSelect(picker.getValue(), 0, 0, v);
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(mOptions.bgColorWheel));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1, -2);
        dialog.show();
    }

    private static TextView text(Context c, String s, int color) {
        TextView tv = new TextView(c);
        int p = (int) (15 * c.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setText(s);
        tv.setTextColor(color);
        return tv;
    }
}
