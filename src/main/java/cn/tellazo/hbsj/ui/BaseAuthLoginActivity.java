/*
 * Abstract base for login screens offering one-key carrier login through OneKeyLoginManager, SMS
 * code, password and WeChat login. All of them send a LoginReq through CommonBiz.login with a
 * different login type, and each success response goes to imLogin. imLogin signs into IM and, only
 * if that succeeds, stores the token, user info and user type, then posts LoginEvent. The
 * UserManager hasShowLogin flag keeps authLogin from opening the one-key page twice.
 * onWxLoginEvent passes WeChat auth codes from the bus into resultLogin.
 */
package cn.tellazo.hbsj.ui;

import android.os.Bundle;
import android.util.Log;

import cn.tellazo.hbsj.MApplication;
import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.request.LoginReq;
import cn.tellazo.hbsj.data.response.LoginResponse;
import cn.tellazo.hbsj.data.response.SyResult;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.utils.sy.ConfigUtils;
import cn.tellazo.hbsj.widget.LoginDialog2B;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.Gson;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.data.event.LoginEvent;
import com.ralnoria.common.data.event.WxLoginEvent;
import com.ralnoria.common.util.MD5Util;
import com.ralnoria.common.widget.PreferencesHelper;
import com.ralnoria.common.widget.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAuthLoginActivity extends ThirdLoginActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Turns on bus handling in the base class so the @Subscribe method below can receive
        // WxLoginEvent.
        setNeedOnBus(true);
    }

    /**
     * 发起授权登录请求
     */
    public void authLogin() {
        // Re-entry guard: while a one-key page is pending, further calls do nothing.
        if (UserManager.getInstance().isHasShowLogin()) {
            return;
        }
        UserManager.getInstance().setHasShowLogin(true);
        // The progress dialog is dismissed inside the open and login callbacks.
        showRunningDialog();
        //授权页布局配置
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getDialogUiConfig(this), ConfigUtils.getDialogUiConfig(this));
        openLoginActivity();

        // The flag is reset right after opening, so the failure toast in the open callback appears
        // only if something sets it to true again before that callback runs.
        MApplication.shouldShowOneKeyLogonErrorToast = false;

    }

    /**
     * 开启授权页
     */
    private void openLoginActivity() {

        // The first callback reports whether the page opened, and the second reports what the user
        // did on it; code 1000 is the success code in both.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            dismissRunningDialog();
            if (1000 == code) {
                //拉起授权页成功
                Log.e("sysysy", "拉起授权页成功：" + " _code==" + code + "   _result==" + result);
            } else {
                //拉起授权页失败
                Log.e("sysysy", "拉起授权页失败：" + " _code==" + code + "   _result==" + result);

                if (MApplication.shouldShowOneKeyLogonErrorToast) {
                    ToastHelper.show(this, getString(R.string.one_key_login_failure));
                }

                // When the one-key page cannot open, ConfigUtils offers the other login methods.
                ConfigUtils.otherLogin(this);
            }
            // Cleared on both outcomes so authLogin can be called again.
            UserManager.getInstance().setHasShowLogin(false);

        }, (code, result) -> {
            dismissRunningDialog();
            //用户点击登录回调
            if (1011 == code) {
                //用户点击授权页返回
                Log.e("sysysy", "用户点击授权页返回：" + " _code==" + code + "   _result==" + result);
                // Returning here skips finishAuthActivity and the flag reset at the end of this
                // callback.
                return;
            } else if (1000 == code) {
                //用户点击登录且成功获取到token
                //并关闭授权页
                Log.e("sysysy", "用户点击登录获取token成功：" + " _code==" + code);
                // result is JSON carrying the carrier token, which is sent as loginType "5".
                SyResult syResult = new Gson().fromJson(result, SyResult.class);
                LoginReq loginReq = new LoginReq();
                loginReq.setShanyanToken(syResult.getToken());
                loginReq.setLoginType("5");
                loginReq.setDeviceType("android");
                startTask(CommonBiz.getInstance().login(loginReq),
                        objectDataResponse -> imLogin(objectDataResponse));
            } else {
                //用户点击登录且获取token失败
                //并关闭授权页
                Log.e("sysysy", "用户点击登录获取token失败：" + " _code==" + code + "   _result==" + result);
                ToastHelper.show(this, getString(R.string.one_click_login_failure));
            }

            // Closes the auth page after a token success or a token failure.
            OneKeyLoginManager.getInstance().finishAuthActivity();
            UserManager.getInstance().setHasShowLogin(false);

        });
    }

    private void imLogin(DataResponse<LoginResponse> objectDataResponse) {
        UserInfoResponse userInfo = objectDataResponse.data.getUserInfo();
        // 登录IM服务器
        UserManager.getInstance().imLogin(this, userInfo.getId(),
                userInfo.getImPwd(), isSuc -> {
                    dismissRunningDialog();
                    // Nothing is stored and no LoginEvent is posted unless the IM login succeeds,
                    // so a failed IM login leaves no saved token.
                    if (isSuc) {
                        ToastHelper.show(this,R.string.login_suc);
                        UserManager.getInstance().setHasShowLogin(false);
                        // 存储Token
                        PreferencesHelper.getInstance().setString(this, "token", objectDataResponse.data.getToken());
                        // 存储个人信息
                        UserManager.getInstance().saveUserInfo(this, objectDataResponse.data.getUserInfo());
                        // 存储个人类型
                        UserManager.getInstance().saveUserType(this, objectDataResponse.data.getUserType());
                        // 登录成功
                        EventBus.getDefault().post(new LoginEvent());
                    } else {
                        ToastHelper.show(this, R.string.im_login_fail);
                    }
                });
    }


    /**
     * 2B登录中-发送验证码,无过渡提示
     */
    public void sendLoginSms(String userName) {
        // The success handler is empty and no progress dialog is shown.
        startTask(CommonBiz.getInstance().sendLoginMessage(userName), objectDataResponse -> {

        });
    }

    /**
     * 2B验证码登陆
     */
    public void login2(String userName, String code, LoginDialog2B dialog) {
        LoginReq req = new LoginReq();
        req.setUserName(userName);
        req.setCaptcha(code);
        req.setLoginType("2");
        // On success the dialog is closed before the IM login. On error it stays open with its
        // input cleared, so the user can retype the code.
        startTask(CommonBiz.getInstance().login(req), objectDataResponse -> {
            dialog.dissmiss();
            imLogin(objectDataResponse);
        }, throwable -> {
            dialog.clearInput();
            ToastHelper.show(this, getResources().getString(R.string.error_check_code));
        });
    }

    /**
     * 密码登录
     */
    public void login3(String userName, String password) {
        // Only the MD5 digest of the password goes into the request, never the plain text.
        String md5 = MD5Util.md5(password);
        // Dismissed in imLogin's callback.
        showRunningDialog();
        LoginReq req = new LoginReq();
        req.setUserName(userName);
        req.setPassword(md5);
        req.setLoginType("1");
        startTask(CommonBiz.getInstance().login(req), objectDataResponse -> imLogin(objectDataResponse));
    }

    /**
     * 微信登录
     */
    public void wechatLogin(String code, String mobile, String captcha) {
        LoginReq loginReq = new LoginReq();
        loginReq.setCode(code);
        loginReq.setLoginType("3");
        // WeChat login type "3" carries the auth code plus the optional mobile and captcha;
        // unionId is always null.
        loginReq.setUnionId(null);
        loginReq.setMobile(mobile);
        loginReq.setCaptcha(captcha);

        startTask(CommonBiz.getInstance().login(loginReq),
                objectDataResponse -> imLogin(objectDataResponse));
    }

    @Override
    public void resultLogin(String type, String openId, String unionId) {
        Log.e("yubch", "type:" + type);
        switch (type) {
            case "wx":


                LoginReq loginReq = new LoginReq();
                loginReq.setCode(openId);
                loginReq.setLoginType("3");
                loginReq.setUnionId(null);
                loginReq.setMobile(null);
                loginReq.setCaptcha(null);


                startTask(CommonBiz.getInstance().login(loginReq),
                        objectDataResponse -> imLogin(objectDataResponse),
                        throwable -> {
                            Log.e("yubch", "ERROR = " + throwable.getMessage());
                            // If login with the code alone fails, ConfigUtils opens a dialog that
                            // takes a mobile number for this code.
                            ConfigUtils.wechatSetMobileDialog(BaseAuthLoginActivity.this, openId);
                        });

                break;
            case "qq":


                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread because resultLogin starts a task and may show a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginEvent(WxLoginEvent event) {
        String code = event.code;
        // The event's auth code goes in the openId slot, with an empty unionId.
        resultLogin("wx", code, "");
    }

    /**
     * 查询手机号用户信息
     */

    public void checkUser(String mobile, ConfigUtils.CallBack callBack, ConfigUtils.ErrorCallBack errorCallBack) {
        showRunningDialog();
        startTask(CommonBiz.getInstance().checkUser(mobile), objectDataResponse -> {
            dismissRunningDialog();
            // Both callbacks are optional; null means the result is ignored.
            if (callBack != null) {
                callBack.checkUser(objectDataResponse.data);
            }
        }, throwable -> {
            if (errorCallBack != null) {
                errorCallBack.onError(throwable.getMessage());
            }
        });
    }


}
