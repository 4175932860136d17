/*
 * Collects a mobile number in a dialog and passes it to a caller-supplied CallBack when Next is
 * tapped. builder() inflates the view, ties Next's selected state to whether the field has text,
 * and creates the Dialog. The chained setters and show() depend on builder() having run first.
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

public class LoginDialog2C {
    private Context context;
    private Dialog dialog;
    private Display display;

    private EditText etMobile;
    private TextView tvNext;

    public LoginDialog2C(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public LoginDialog2C builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_login_2c, null);

        // Closing clears the shown-login flag in UserManager before dismissing.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            UserManager.getInstance().setHasShowLogin(false);
            dialog.dismiss();
        });

        etMobile = (EditText) view.findViewById(R.id.et_mobile);
        tvNext = (TextView) view.findViewById(R.id.tv_next);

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

    public LoginDialog2C setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    /**
     * 点击下一步按钮
     */
    public LoginDialog2C setNext(final CallBack callBack) {
        tvNext.setOnClickListener(v -> {
            // Taps while Next is unselected do nothing. Validation uses the trimmed text, so a
            // field of only spaces passes the selected check but fails isMobileNO. It then shows
            // the tip toast and keeps the dialog open.
            if (!tvNext.isSelected()) {
                return;
            }
            String mobile = etMobile.getText().toString().trim();
            if (!VerifyUtil.isMobileNO(mobile)) {
                ToastHelper.show(context, R.string.please_input_mobile_tip);
                return;
            }
            // With a null callBack a valid number still dismisses the dialog.
            if (callBack != null) {
                callBack.clickNext(mobile);
            }
            dialog.dismiss();
        });
        return this;
    }

    public LoginDialog2C setOnDismissListener(
            DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    public LoginDialog2C setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        dialog.setOnKeyListener(onKeyListener);
        return this;
    }

    public LoginDialog2C setCanceledOnTouchOutside(boolean b) {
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
