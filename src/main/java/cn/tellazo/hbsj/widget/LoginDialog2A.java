/*
 * Login prompt that collects a mobile number, built through chained setters after builder().
 * builder() inflates the layout, wires the close icon and a text watcher, and creates the Dialog.
 * The other setters attach actions to the next, sign and WeChat-style buttons. The text watcher
 * keeps the next button's selected state equal to whether the input is non-empty, and the next
 * handler uses that state as a gate before validating the trimmed number. Closing through the icon
 * also resets the user manager's shown-login flag. Every button action dismisses the dialog after
 * its callback, except the next button when its checks fail.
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

public class LoginDialog2A {

    private Context context;
    private Display display;

    private TextView tvNext;
    private EditText etMobile;
    private TextView tvSign;
    private TextView tvWx;

    private Dialog dialog;

    public LoginDialog2A(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called before any other setter, since they all use views found here.
     */
    public LoginDialog2A builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_login_2a, null);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> {

            // Resetting the flag before dismissing marks the login prompt as no longer showing.
            UserManager.getInstance().setHasShowLogin(false);

            dialog.dismiss();
        });
        etMobile = view.findViewById(R.id.et_mobile);
        tvNext = (TextView) view.findViewById(R.id.tv_next);
        tvSign = (TextView) view.findViewById(R.id.tv_sign);
        tvWx = (TextView) view.findViewById(R.id.tv_wx);

        // The selected state is driven by the untrimmed text, so input of only spaces still
        // selects the next button.
        MyTextWatcher myTextWatcher = new MyTextWatcher(()->{
            tvNext.setSelected(!TextUtils.isEmpty(etMobile.getText().toString()));
        });

        etMobile.addTextChangedListener(myTextWatcher);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        return this;
    }

    public LoginDialog2A setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Clicks do nothing while the next button is unselected. A number that fails
     * VerifyUtil.isMobileNO, after trimming, shows a toast and keeps the dialog open. Only a valid
     * number reaches the callback, after which the dialog dismisses.
     */
    public LoginDialog2A setNext(CallBack callBack) {
        tvNext.setOnClickListener(v -> {
            if (!tvNext.isSelected()){
                return;
            }

            String mobile = etMobile.getText().toString().trim();

            if (!VerifyUtil.isMobileNO(mobile)){
                ToastHelper.show(context, R.string.please_input_mobile_tip);
                return;
            }

            if (callBack!=null) callBack.clickNext(mobile);
            dialog.dismiss();
        });
        return this;
    }

    /**
     * The listener runs before dismiss(); a null listener just closes the dialog.
     */
    public LoginDialog2A setSignButton(final View.OnClickListener listener) {
        tvSign.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public LoginDialog2A setWxButton(final View.OnClickListener listener) {
        tvWx.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    /**
     * Prefills the input; call after builder() so the input view exists.
     */
    public LoginDialog2A setMobile(String mobile) {
        etMobile.setText(mobile);
        return this;
    }

    public LoginDialog2A setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    public LoginDialog2A setOnKeyListener(DialogInterface.OnKeyListener onKeyListener){
        dialog.setOnKeyListener(onKeyListener);
        return this;
    }
    public LoginDialog2A setCanceledOnTouchOutside(boolean b){
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }


    /**
     * Unlike the input dialogs, there is no layout pass here: views keep the visibility set in the
     * layout.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Receives the trimmed mobile number that passed validation.
     */
    public interface CallBack{
        void clickNext(String mobile);
    }
}
