/*
 * Builder-style bottom share panel with two share targets and a Cancel item. builder must run
 * first, because it creates the view and the dialog and wires Cancel to close the panel. setWx and
 * setWxCircle then attach listeners, and each one runs before the panel closes. show displays the
 * result.
 */
package cn.tellazo.hbsj.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.tellazo.hbsj.R;

/**
 * 底部分享面板：微信好友、朋友圈、取消，点击后关闭。
 */
public class ShareDialog {

    private Context context;
    private Dialog dialog;
    private View view;

    public ShareDialog(Context context) {
        this.context = context;
    }

    public ShareDialog builder() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Pinned to the bottom edge, full screen width and only as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cancel is wired here, so it closes the panel even when no share listener is set.
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dialog.dismiss());
        return this;
    }

    public ShareDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShareDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ShareDialog setWx(View.OnClickListener listener) {
        return setItem(R.id.tv_share_wx, listener);
    }

    public ShareDialog setWxCircle(View.OnClickListener listener) {
        return setItem(R.id.tv_share_wx_circle, listener);
    }

    /**
     * A share item only reacts once its setter has been called; the listener runs first and the
     * panel closes after it.
     */
    private ShareDialog setItem(int id, View.OnClickListener listener) {
        view.findViewById(id).setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
