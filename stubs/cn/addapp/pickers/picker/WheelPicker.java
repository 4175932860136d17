// Stand-in for android-pickers (cn.addapp.pickers WheelPicker/ConfirmPopup): a bottom dialog with
// cancel / title / submit and NumberPicker wheels.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {
    protected final Activity activity;
    private boolean canLoop = true;
    private int topLineColor = 0xFFDDDDDD, topLineHeight = 1;
    private CharSequence titleText = "", submitText = "确定", cancelText = "取消";
    private int titleTextColor = Color.BLACK, submitTextColor = 0xFF33B5E5, cancelTextColor = 0xFF33B5E5;
    private int titleTextSize = 16, submitTextSize = 16, cancelTextSize = 16;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** 把各列滚轮加进 row */
    protected abstract void makeWheels(LinearLayout row);

    /** 点了确定 */
    protected abstract void onSubmit();

    protected NumberPicker wheel(LinearLayout row, String[] values, int selected) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker, new LinearLayout.LayoutParams(0, -2, 1));
        setValues(picker, values, selected);
        return picker;
    }

    protected void setValues(NumberPicker picker, String[] values, int selected) {
        picker.setDisplayedValues(null);
        picker.setMaxValue(Math.max(0, values.length - 1));
        if (values.length > 0) picker.setDisplayedValues(values);
        picker.setValue(Math.min(Math.max(0, selected), picker.getMaxValue()));
        picker.setWrapSelectorWheel(canLoop);
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = text(cancelText, cancelTextColor, cancelTextSize);
        TextView submit = text(submitText, submitTextColor, submitTextSize);
        bar.addView(cancel);
        bar.addView(text(titleText, titleTextColor, titleTextSize), new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(-1, topLineHeight));
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        makeWheels(row);
        root.addView(row);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1, -2);
        dialog.show();
    }

    private TextView text(CharSequence s, int color, int size) {
        TextView tv = new TextView(activity);
        int p = (int) (15 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setGravity(Gravity.CENTER);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(size);
        return tv;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTopLineHeight(int topLineHeight) {
        this.topLineHeight = topLineHeight;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    // 滚轮是系统 NumberPicker：字号、选中/未选中颜色和滚轮模式用系统样式
    public void setTextSize(int textSize) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setWheelModeEnable(boolean enable) {
    }
}
