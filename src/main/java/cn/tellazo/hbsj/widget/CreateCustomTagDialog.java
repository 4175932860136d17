/*
 * Builds a text-input dialog through chained setters, used like its sibling input dialog but
 * without a hint setter. The constructor captures the default display. builder() inflates the
 * layout, caches the title, input and button views, and creates the Dialog. The setters fill in
 * those views and set flags. show() first applies the flags to choose which buttons are visible,
 * then displays the dialog. builder() must come before every setter, and flags only take effect
 * through show(). The positive button passes the raw input text to its listener, and both buttons
 * dismiss after their listener runs.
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

public class CreateCustomTagDialog {

    private Context context;
    private Display display;

    private TextView tvTitle;
    private TextView btnNeg;
    private TextView btnPos;
    private EditText input;

    private Dialog dialog;
    private boolean showTitle = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public CreateCustomTagDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The window attributes' width becomes 80% of the display width, truncated to an int: a
     * 720-pixel-wide display gives 576.
     */
    public CreateCustomTagDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_alert_create_custom_tag, null);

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
     * Null or empty titles get a fixed default text. Setting any title marks it to be made visible
     * by setLayout().
     */
    public CreateCustomTagDialog setTitle(String title) {

        showTitle = true;
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("提示");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }

    public CreateCustomTagDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The default label is used only for an exactly empty string; null goes to setText unchanged.
     * The listener is read when clicked, so it sees the input's text at that moment.
     */
    public CreateCustomTagDialog setPositiveButton(String text,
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

    public CreateCustomTagDialog setPositiveButtonColor(int color) {
        btnPos.setTextColor(color);
        return this;
    }

    /**
     * Runs the caller's listener with the button view, then dismisses regardless of what the
     * listener did.
     */
    public CreateCustomTagDialog setNegativeButton(String text, final View.OnClickListener listener) {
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

    public CreateCustomTagDialog setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
        dialog.setOnDismissListener(dismissListener);
        return this;
    }


    public CreateCustomTagDialog setOnKeyListener(DialogInterface.OnKeyListener onKeyListener){
        dialog.setOnKeyListener(onKeyListener);
        return this;
    }
    public CreateCustomTagDialog setCanceledOnTouchOutside(boolean b){
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * Four cases on the two flags. With neither flag set, the positive button gets the default
     * label and a plain dismiss handler, replacing no earlier handler since none was set.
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
     * Applies the layout before showing; the flag checks happen only here.
     */
    public void show() {
        setLayout();
        dialog.show();
    }

    public interface OnInputCompleteListener {
        void onInputComplete(String inputAfter);
    }
}
