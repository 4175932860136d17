/*
 * Offers the first step of phone login as a dialog with a mobile field and several exits. Next,
 * verification-code login and password login each validate the trimmed number and hand it to a
 * CallBack. Sign-up and WeChat forward the click to a View.OnClickListener. Every exit except a
 * failed validation dismisses the dialog after its callback runs. builder() creates the views and
 * the Dialog and must precede the setters and show().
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
import cn.tellazo.hbsj.biz.UserManager;

import com.ralnoria.common.util.VerifyUtil;
import com.ralnoria.common.widget.MyTextWatcher;
import com.ralnoria.common.widget.ToastHelper;

public class LoginDialog3A {

    private Context context;
    private Dialog dialog;
    private Display display;

    private EditText etMobile;
    private TextView tvNext;
    private TextView tvSign;
    private TextView tvWx;
    private TextView tvVerCodeLogin;
    private TextView tvPwdLogin;


    public LoginDialog3A(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public LoginDialog3A builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_login_3a, null);

        // Closing clears the shown-login flag in UserManager before dismissing.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            UserManager.getInstance().setHasShowLogin(false);
            dialog.dismiss();
        });
        etMobile = (EditText) view.findViewById(R.id.et_mobile);
        tvNext = (TextView) view.findViewById(R.id.tv_next);
        tvSign = (TextView) view.findViewById(R.id.tv_sign);
        tvWx = (TextView) view.findViewById(R.id.tv_wx);
        tvVerCodeLogin = (TextView) view.findViewById(R.id.tv_ver_code_login);
        tvPwdLogin = (TextView) view.findViewById(R.id.tv_pwd_login);


        //手机号输入监听
        MyTextWatcher myTextWatcher = new MyTextWatcher(() -> tvNext.setSelected(!TextUtils.isEmpty(etMobile.getText().toString())));
        etMobile.addTextChangedListener(myTextWatcher);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.8); // 设置宽度
        return this;
    }

    public LoginDialog3A setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    /**
     * 点击下一步按钮
     */
    public LoginDialog3A setNext(final CallBack callBack) {
        tvNext.setOnClickListener(v -> {
            // Next first ignores taps while unselected, then rejects a trimmed number that fails
            // isMobileNO with the tip toast, leaving the dialog open.
            if (!tvNext.isSelected()) {
                return;
            }
            String mobile = etMobile.getText().toString().trim();
            if (!VerifyUtil.isMobileNO(mobile)) {
                ToastHelper.show(context, R.string.please_input_mobile_tip);
                return;
            }
            if (callBack != null) {
                callBack.clickNext(mobile);
            }
            dialog.dismiss();
        });
        return this;
    }

    /**
     * 点击注册按钮
     */
    public LoginDialog3A setSignButton(View.OnClickListener listener) {
        // For both this button and the WeChat button, the listener runs before dismissal, and a
        // null listener simply closes the dialog.
        tvSign.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public LoginDialog3A setWxButton(View.OnClickListener listener) {
        tvWx.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public LoginDialog3A setMobile(String mobile) {
        // setText on the field notifies the text watcher added in builder(), so Next's selected
        // state follows the number set here.
        etMobile.setText(mobile);
        return this;
    }

    public LoginDialog3A setVerCodeLogin(final CallBack callBack) {
        // Unlike Next, this path ignores the selected state and relies only on isMobileNO to
        // reject input.
        tvVerCodeLogin.setOnClickListener(v -> {
            String mobile = etMobile.getText().toString().trim();
            if (!VerifyUtil.isMobileNO(mobile)) {
                ToastHelper.show(context, R.string.please_input_mobile_tip);
                return;
            }
            if (callBack != null) {
                callBack.clickNext(mobile);
            }
            dialog.dismiss();
        });
        return this;
    }

    public LoginDialog3A setPwdLogin(final CallBack callBack) {
        // Uses the same CallBack type and method as Next and code login, so a caller that must
        // tell the three actions apart has to pass a different CallBack object to each setter.
        tvPwdLogin.setOnClickListener(v -> {
            String mobile = etMobile.getText().toString().trim();
            if (!VerifyUtil.isMobileNO(mobile)) {
                ToastHelper.show(context, R.string.please_input_mobile_tip);
                return;
            }
            if (callBack != null) {
                callBack.clickNext(mobile);
            }
            dialog.dismiss();
        });
        return this;
    }

    public LoginDialog3A setOnDismissListener(
            DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    public LoginDialog3A setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        dialog.setOnKeyListener(onKeyListener);
        return this;
    }

    public LoginDialog3A setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    public void show() {
        dialog.show();
    }


    public interface CallBack {
        void clickNext(String mobile);
    }

}
