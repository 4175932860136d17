/*
 * Builds a single-button notice dialog with an optional title, a message that can highlight part
 * of its text, an icon and a confirm action. Setters record which of title and message were given,
 * and show() makes those views visible before displaying. builder() must run first, since every
 * setter writes into views it creates.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.hbsj.R;

import com.ralnoria.common.util.CommonUtils;

public class NoneGoldDialog {

    private Context context;
    private Dialog dialog;
    private Display display;

    private TextView tvTitle;
    private TextView tvMsg, btnPos;
    private ImageView ivIcon;

    /**
     * Read only by setLayout and never reset, so once a title or message is set it stays shown on
     * later show() calls.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;

    public NoneGoldDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public NoneGoldDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_none_gold, null);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        btnPos = (TextView) view.findViewById(R.id.tv_confirm);
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.8); // 设置宽度
        return this;
    }

    public NoneGoldDialog setTitle(String title) {
        showTitle = true;
        // A null or empty title falls back to the default "提示".
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("提示");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }

    public NoneGoldDialog setMsg(String msg) {
        showMsg = true;
        // Only the exact empty string gets the placeholder; a null msg goes straight to setText,
        // unlike the check in setTitle.
        if ("".equals(msg)) {
            tvMsg.setText("内容");
        } else {
            tvMsg.setText(msg);
        }
        return this;
    }

    public NoneGoldDialog setMsg(String msg, String integral) {
        showMsg = true;
        if ("".equals(msg)) {
            tvMsg.setText("内容");
        } else if (TextUtils.isEmpty(integral)) {
            tvMsg.setText(msg);
        } else {
            CommonUtils.modifyColor(tvMsg, msg, integral, context.getResources().getColor(R.color.yellow));
        }

        return this;
    }

    public NoneGoldDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public NoneGoldDialog setIcon(int iconResId) {
        ivIcon.setImageResource(iconResId);
        return this;
    }

    /**
     * 设置确定按钮
     *
     * @param text     按钮文字
     * @param listener 按钮点击监听
     */
    public NoneGoldDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // An empty or null text keeps the button's existing label, but the click listener is
        // replaced either way.
        if (!TextUtils.isEmpty(text)) {
            btnPos.setText(text);
        }

        // The listener runs before dismissal, and a null listener still closes the dialog.
        btnPos.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public NoneGoldDialog setPositiveButtonColor(int color) {
        btnPos.setTextColor(color);
        return this;
    }

    public NoneGoldDialog setOnDismissListener(
            DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    public NoneGoldDialog setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        dialog.setOnKeyListener(onKeyListener);
        return this;
    }

    public NoneGoldDialog setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * Only turns views visible and never hides them, so a title or message that was not set keeps
     * the visibility the layout gives it. Setters called after show() take effect on the next
     * show().
     */
    private void setLayout() {

        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            tvMsg.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        setLayout();
        dialog.show();
    }
}
