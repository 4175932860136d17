/*
 * Shows the verification-code step of a phone login as a dialog: builder() inflates the view and
 * wires its listeners, chained setters supply the mobile number, source type and WeChat openid,
 * and show() requests an SMS code before displaying. When code entry finishes, the source type
 * picks the login path. The WeChat path closes the dialog. The plain code path passes this object
 * along and leaves the dialog open. The context must be a BaseAuthLoginActivity, since each
 * network step is delegated to it by a cast. builder() must run before any setter, because the
 * views and the Dialog only exist after it.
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
import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.ui.BaseAuthLoginActivity;

import com.ralnoria.common.data.local.Constant;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import lsp.com.lib.PasswordInputEdt;

public class LoginDialog2B {
    /**
     * Values for mType, and only TYPE_FROM_WX changes the login path. Any other value, including
     * the default 0 when setType is never called, takes the login2 path.
     */
    public static final int TYPE_FROM_2A = 1;  //来自2A
    public static final int TYPE_FROM_3A = 2;  //来自3A
    public static final int TYPE_FROM_WX = 3;  //来自微信扫码

    private Context context;
    private Dialog dialog;
    private Display display;

    private TextView tvMobile;
    private TextView tvGetVerCode;
    private ImageView ivBack;
    private PasswordInputEdt edt;

    /**
     * Holds the latest countdown subscription; each sendVerCode call replaces it, and onDestroy
     * disposes whatever it holds at that moment.
     */
    private Disposable mDisposable;

    private int mType;  //从哪个页面跳转过来
    private String mOpenid;  //微信openid

    public LoginDialog2B(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public LoginDialog2B builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_login_2b, null);

        // Only the close icon clears the shown-login flag in UserManager; leaving by the back icon
        // or by finishing the code does not touch it.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            UserManager.getInstance().setHasShowLogin(false);
            dialog.dismiss();
        });

        edt = view.findViewById(R.id.edt);
        ivBack = view.findViewById(R.id.iv_back);
        tvMobile = view.findViewById(R.id.tv_mobile);
        tvGetVerCode = view.findViewById(R.id.tv_get_ver_code);
        tvGetVerCode.setOnClickListener(v -> sendVerCode());

        //验证码输入完毕回调
        edt.setOnInputOverListener(s -> {
            // The number is read from tvMobile when the code is complete, so setMobile must have
            // been called; s is the full entered code.
            if (mType == TYPE_FROM_WX) {
                //微信扫码登录
                BaseAuthLoginActivity baseAuthLoginActivity = (BaseAuthLoginActivity) context;
                String mobile = tvMobile.getText().toString().trim();
                baseAuthLoginActivity.wechatLogin(mOpenid, mobile, s);
                dialog.dismiss();
            } else {
                BaseAuthLoginActivity baseAuthLoginActivity = (BaseAuthLoginActivity) context;
                String mobile = tvMobile.getText().toString().trim();
                // Inside this lambda, this is the LoginDialog2B instance, so login2 receives the
                // dialog wrapper itself, and this branch does not dismiss the dialog.
                baseAuthLoginActivity.login2(mobile, s, this);
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the default display width, for example 1080 px gives 864.
        lp.width = (int) (display.getWidth() * 0.8); // 设置宽度
        return this;
    }

    public LoginDialog2B setMobile(String mobile) {
        tvMobile.setText(mobile);
        return this;
    }

    public LoginDialog2B setType(int type) {
        mType = type;
        return this;
    }

    public LoginDialog2B setBackButton(final CallBack callBack) {
        ivBack.setOnClickListener(v -> {
            if (callBack != null) {
                String mobile = tvMobile.getText().toString().trim();
                callBack.clickBack(mobile, mType);
            }
            dialog.dismiss();
        });
        return this;
    }

    public LoginDialog2B setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LoginDialog2B setOnDismissListener(
            DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    public LoginDialog2B setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        dialog.setOnKeyListener(onKeyListener);
        return this;
    }

    public LoginDialog2B setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * 微信扫码登录才有openid
     */
    public LoginDialog2B setWechatOpenId(String openid) {
        mOpenid = openid;
        return this;
    }

    /**
     * 发送验证码并显示对话框
     */
    public void show() {
        sendVerCode();
        dialog.show();
    }

    public void dissmiss() {
        dialog.dismiss();
    }

    /**
     * 清空输入框
     */
    public void clearInput() {
        // The listener is detached while the text is cleared so the clearing cannot be handled as
        // a completed code, then the same completion handler is attached again.
        edt.setOnInputOverListener(null);
        edt.setText("");
        edt.setOnInputOverListener(s -> {
            if (mType == TYPE_FROM_WX) {
                //微信扫码登录
                BaseAuthLoginActivity baseAuthLoginActivity = (BaseAuthLoginActivity) context;
                String mobile = tvMobile.getText().toString().trim();
                baseAuthLoginActivity.wechatLogin(mOpenid, mobile, s);
                dialog.dismiss();
            } else {
                BaseAuthLoginActivity baseAuthLoginActivity = (BaseAuthLoginActivity) context;
                String mobile = tvMobile.getText().toString().trim();
                baseAuthLoginActivity.login2(mobile, s, this);
            }
        });

    }

    /**
     * Disables the button, asks the activity to send an SMS to the shown number, then runs a
     * once-per-second countdown on the button label; show() calls this each time it runs.
     */
    private void sendVerCode() {
        tvGetVerCode.setEnabled(false);
        BaseAuthLoginActivity baseAuthLoginActivity = (BaseAuthLoginActivity) context;
        String mobile = tvMobile.getText().toString().trim();
        baseAuthLoginActivity.sendLoginSms(mobile);
        // intervalRange emits 0 through COUNT_DOWN with the first tick at once. The label shows
        // COUNT_DOWN minus the tick, so for a COUNT_DOWN of 3 it reads 3, 2, 1, 0 over about three
        // seconds before completing. Ticks arrive off the main thread, hence observeOn before the
        // views are touched.
        mDisposable = Flowable.intervalRange(0, Constant.COUNT_DOWN + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    tvGetVerCode.setText(context.getString(R.string.ver_code_time2, Constant.COUNT_DOWN - aLong));
                    tvGetVerCode.setTextColor(context.getResources().getColor(R.color.white));
                    tvGetVerCode.setBackgroundResource(R.drawable.shape_gray_light);
                }).doOnComplete(() -> {
                    tvGetVerCode.setEnabled(true);
                    tvGetVerCode.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    tvGetVerCode.setText(R.string.get_ver_code);
                    tvGetVerCode.setBackground(null);
                }).subscribe();
    }

    /**
     * Disposing stops the current countdown so it no longer updates the button.
     */
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


    public interface CallBack {
        /**
         * from receives mType as it stands when the back icon is tapped.
         */
        void clickBack(String mobile, int from);
    }
}
