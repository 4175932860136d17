/*
 * Builds a dialog where the user picks a start date and then an end date, and hands both back
 * through a confirm button. The constructor only reads the default display. builder() must run
 * next, since it inflates the layout, creates the Dialog and fills the view fields that every
 * setter and show() use. Tapping the time frame opens one day picker, whose callback fills the
 * start field and then opens a second picker for the end field. The confirm button reports both
 * dates in an array only once both are set, and show() settles button visibility from the flags
 * the setters raised.
 */
package cn.tellazo.hbsj.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.hbsj.R;

/**
 * Description:时间开始和结束 时间选择
 */
public class StartAndEndTimeSettingDialog {
    /**
     * Must be an Activity, because both date pickers are opened with a cast to Activity.
     */
    Context context;
    TextView startTime;
    TextView endTime;

    private LinearLayout timeFrame;

    /**
     * Used only to size the dialog as a fraction of the screen width.
     */
    private Display display;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView btnPos, btnNeg;
    /**
     * Raised by setTitle, setPositiveButton and setNegativeButton, and read by setLayout when
     * show() runs.
     */
    private boolean showTitle = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /**
     * Null until the matching picker callback runs; confirm does nothing while either is null.
     */
    AlertDialogUtils.YearMonthDayBean startTimeBean, endTimeBean;

    public StartAndEndTimeSettingDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called once before any other setter or show(), since they all use the views and
     * dialog created here; returns this so calls can chain.
     */
    public StartAndEndTimeSettingDialog builder() {
        // 获取自定义Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_start_end_time_setting, (ViewGroup) null);

        tvTitle =  view.findViewById(R.id.tv_title);

        timeFrame = view.findViewById(R.id.timeFrame);
        startTime = view.findViewById(R.id.startTime);
        endTime = view.findViewById(R.id.endTime);
        btnNeg =  view.findViewById(R.id.tv_cancel);
        btnPos =  view.findViewById(R.id.tv_confirm);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog宽度
        final Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is given 80 percent of the display width, so a 1080-pixel-wide screen yields
        // 864.
        lp.width = (int) (display.getWidth() * 0.80);

        // 先选开始日期，选完后再选结束日期
        timeFrame.setOnClickListener(view1 -> {
            AlertDialogUtils.showDayChoseDialog((Activity) context, context.getString(R.string.on_sale_time), new AlertDialogUtils.CallBackWithValue() {
                @Override
                public void run(Object value) {
                    startTimeBean = (AlertDialogUtils.YearMonthDayBean) value;
                    // Shown as year, month and day joined by hyphens.
                    startTime.setText(startTimeBean.year + "-" + startTimeBean.month + "-" + startTimeBean.day);
                    AlertDialogUtils.showDayChoseDialog((Activity) StartAndEndTimeSettingDialog.this.context, StartAndEndTimeSettingDialog.this.context.getString(R.string.on_sale_time), new AlertDialogUtils.CallBackWithValue() {
                        @Override
                        public void run(Object value) {
                            endTimeBean = (AlertDialogUtils.YearMonthDayBean) value;
                            endTime.setText(endTimeBean.year + "-" + endTimeBean.month + "-" + endTimeBean.day);
                        }
                    },true);
                }
            },true, context.getString(R.string.next));
        });
        return this;
    }

    public StartAndEndTimeSettingDialog setTitle(String title) {
        showTitle = true;
        // A null or empty title falls back to a default text.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("提示");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }


    public StartAndEndTimeSettingDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public StartAndEndTimeSettingDialog setPositiveButton(
            String text,onTimeSettedLinstener listener) {
        showPosBtn = true;
        // Unlike setTitle, only an exact empty string gets the default label; a null text is
        // passed on as is.
        if ("".equals(text)) {
            btnPos.setText("确定");
        } else {
            btnPos.setText(text);
        }
        btnPos.setOnClickListener(view -> {
            // Without both dates the tap is ignored and the dialog stays open; nothing checks that
            // the end comes after the start.
            if (startTimeBean!=null&&endTimeBean!=null){
                if (listener != null){
                    // Index 0 holds the start date and index 1 the end date.
                    AlertDialogUtils.YearMonthDayBean[] yearMonthDayBeans = new AlertDialogUtils.YearMonthDayBean[2];
                    yearMonthDayBeans[0] = startTimeBean;
                    yearMonthDayBeans[1] = endTimeBean;
                    listener.onTimeSetted(yearMonthDayBeans);
                }
                dialog.dismiss();
            }

        });
        return this;
    }
    public StartAndEndTimeSettingDialog setPositiveButtonColor(int color) {
        btnPos.setTextColor(color);
        return this;
    }

    public StartAndEndTimeSettingDialog setNegativeButton(String text,
                                             final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btnNeg.setText("取消");
        } else {
            btnNeg.setText(text);
        }
        // The caller's listener runs before the dismiss, and the dialog closes even when no
        // listener is given.
        btnNeg.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            dialog.dismiss();
        });
        return this;
    }

    public StartAndEndTimeSettingDialog setOnDismissListener(
            DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }


    public StartAndEndTimeSettingDialog setOnKeyListener(
            DialogInterface.OnKeyListener onKeyListener) {
        dialog.setOnKeyListener(onKeyListener);
        return this;
    }


    public StartAndEndTimeSettingDialog setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * Runs from show(), so it sees every setter call made before that.
     */
    private void setLayout() {
        // The title is only ever made visible here, so without setTitle it keeps whatever
        // visibility the layout gives it.
        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
        }
        // With no button configured, the positive button is shown with a default label and a
        // listener that only dismisses.
        if (!showPosBtn && !showNegBtn) {
            btnPos.setText("确定");
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (showPosBtn && showNegBtn) {
            btnPos.setVisibility(View.VISIBLE);
            btnNeg.setVisibility(View.VISIBLE);
        }
        if (showPosBtn && !showNegBtn) {
            btnPos.setVisibility(View.VISIBLE);
            btnNeg.setVisibility(View.GONE);
        }
        if (!showPosBtn && showNegBtn) {
            btnPos.setVisibility(View.GONE);
            btnNeg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setters called after show() still change the views, but button visibility is not recomputed.
     */
    public void show() {
        setLayout();
        dialog.show();
    }

    /**
     * Receives a two-element array, start date first.
     */
    public interface onTimeSettedLinstener{
        void onTimeSetted(AlertDialogUtils.YearMonthDayBean[] dayBeans);
    }
}
