/*
 * Builds a text-input dialog through chained setters. The constructor captures the default
 * display. builder() inflates the layout, caches its title, input and two button views, and
 * creates the Dialog. The setters then fill in those views and record which parts were requested.
 * Calls must come in that order: builder() first, because every setter uses what it creates, then
 * the setters, then show(), which turns the recorded flags into button visibility. The positive
 * button passes the input's current text to its listener, and both buttons dismiss after their
 * listener runs.
 */
package cn.tellazo.hbsj.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.tellazo.hbsj.R;

public class ApplySpecialShopDialog {

    private Context context;
    private Display display;

    private TextView tvTitle;
    private TextView btnNeg;
    private TextView btnPos;
    private EditText input;

    private Dialog dialog;
    /**
     * These flags are only set by the setters and are read once, by setLayout() during show().
     */
    private boolean showTitle = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public ApplySpecialShopDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called before any setter. The window width is set to 80% of the display width,
     * truncated: a 1080-pixel-wide display gives 864.
     */
    public ApplySpecialShopDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_alert_apply_special_shop, null);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        input = (EditText) view.findViewById(R.id.et_tag);
        btnNeg = (TextView) view.findViewById(R.id.tv_cancel);
        btnPos = (TextView) view.findViewById(R.id.tv_confirm);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        return this;
    }

    /**
     * An empty or null title shows a fixed default text. Either way the title is marked to become
     * visible in show().
     */
    public ApplySpecialShopDialog setTitle(String title) {

        showTitle = true;
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("提示");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * An empty or null hint leaves the layout's own hint in place.
     */
    public ApplySpecialShopDialog setHint(String hint) {

        if (!TextUtils.isEmpty(hint)) {
            input.setHint(hint);
        }

        return this;
    }

    public ApplySpecialShopDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Only an exactly empty string selects the default label; a null text is passed straight to
     * setText. The listener receives the untrimmed input text.
     */
    public ApplySpecialShopDialog setPositiveButton(String text,
                                                    final OnInputCompleteListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btnPos.setText("确定");
        } else {
            btnPos.setText(text);
        }
        btnPos.setOnClickListener(v -> {
            if (listener != null) listener.onInputComplete(input.getText().toString());
            dialog.dismiss();
        });
        return this;
    }

    public ApplySpecialShopDialog setPositiveButtonColor(int color) {
        btnPos.setTextColor(color);
        return this;
    }

    /**
     * The listener gets the clicked view, not the input text, and the dialog dismisses after it.
     */
    public ApplySpecialShopDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btnNeg.setText("取消");
        } else {
            btnNeg.setText(text);
        }
        btnNeg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public ApplySpecialShopDialog setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
        dialog.setOnDismissListener(dismissListener);
        return this;
    }



    public ApplySpecialShopDialog setOnKeyListener(DialogInterface.OnKeyListener onKeyListener){
        dialog.setOnKeyListener(onKeyListener);
        return this;
    }
    public ApplySpecialShopDialog setCanceledOnTouchOutside(boolean b){
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * Button visibility depends on which button setters were called. With neither, the positive
     * button shows the default label and only dismisses. With both, both show. With one, only that
     * one shows.
     */
    private void setLayout() {

        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
        }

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
     * setLayout() must run before showing so the recorded flags take effect. Setters called after
     * show() do not change the flag-based layout.
     */
    public void show() {
        setLayout();
        dialog.show();
    }

    public interface OnInputCompleteListener {
        void onInputComplete(String inputAfter);
    }
}
