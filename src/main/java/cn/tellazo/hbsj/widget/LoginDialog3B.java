/*
 * Takes the verification code for a phone login in a dialog and hands it to the
 * BaseAuthLoginActivity, which the context must be. The number given to setMobile goes along with
 * it. builder() wires the close icon, code entry and window setup; setMobile and setBackButton
 * then supply the number and the back action.
 */
package cn.tellazo.hbsj.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.ui.BaseAuthLoginActivity;

import lsp.com.lib.PasswordInputEdt;

public class LoginDialog3B {

    private Context context;
    private Dialog dialog;
    private Display display;

    private ImageView ivBack;
    private PasswordInputEdt edt;

    /**
     * Set only by setMobile and never displayed. It is null until then and is passed as is to
     * login3 and clickBack.
     */
    private String mMobile;

    public LoginDialog3B(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public LoginDialog3B builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_login_3b, null);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            // Closing clears the shown-login flag in UserManager before dismissing.
            UserManager.getInstance().setHasShowLogin(false);
            dialog.dismiss();
        });
        edt = view.findViewById(R.id.edt);
        ivBack = view.findViewById(R.id.iv_back);

        //验证码输入完毕回调
        edt.setOnInputOverListener(s -> {
            // The dialog closes right after login3 is called, whatever its outcome.
            BaseAuthLoginActivity baseAuthLoginActivity = (BaseAuthLoginActivity) context;
            baseAuthLoginActivity.login3(mMobile, s);
            dialog.dismiss();
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.8); // 设置宽度
        return this;
    }

    public LoginDialog3B setMobile(String mobile) {
        mMobile = mobile;
        return this;
    }

    public LoginDialog3B setBackButton(final CallBack callBack) {
        // Back hands the stored number to the callback, if one was given, then always dismisses.
        ivBack.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.clickBack(mMobile);
            }
            dialog.dismiss();
        });
        return this;
    }

    public LoginDialog3B setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LoginDialog3B setOnDismissListener(
            DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    public LoginDialog3B setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        dialog.setOnKeyListener(onKeyListener);
        return this;
    }

    public LoginDialog3B setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    public void show() {
        dialog.show();
    }


    public interface CallBack {
        void clickBack(String mobile);
    }
}
