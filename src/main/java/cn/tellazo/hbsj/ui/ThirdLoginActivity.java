/*
 * Base activity for QQ and WeChat sign-in. initView creates the Tencent client and registers the
 * app with the WeChat API, and login starts the flow chosen by a type string. A QQ result returns
 * through onActivityResult to loginListener, which rejects null or empty JSON and passes openid
 * and access_token to the subclass's resultLogin with type "qq". The WeChat request is only sent
 * here; nothing in this class receives its reply.
 */
package cn.tellazo.hbsj.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.widget.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 第三方登录（QQ、微信）
 */
public abstract class ThirdLoginActivity extends BaseActivity {
    private static final String TAG = "ThirdLoginActivity";
    private static final String WX_APPID = "YOUR_WX_APP_ID";
    protected Tencent mTencent;
    protected IWXAPI api;

    /**
     * Shared by login and onActivityResult, so the SDK reports the QQ result here; optString
     * yields an empty string for a missing key rather than throwing.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            String open = values.optString("openid");
            String token = values.optString("access_token");
            resultLogin("qq", open, token);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the first initView call creates the client.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        regToWx();
    }

    /**
     * Types other than "qq" and "wx" do nothing; mTencent and api are set in initView, so login
     * must come after it.
     */
    public void login(String type) {
        if ("qq".equals(type)) {
            mTencent.login(this, "all", loginListener);
        } else if ("wx".equals(type)) {
            // Without the WeChat client installed, the request is not sent and a toast is shown.
            if (!api.isWXAppInstalled()) {
                ToastHelper.show(this, "您的设备未安装微信客户端");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // QQ 登录相关的请求码
        if (requestCode == 11101 ||
                requestCode == 10102) {
            // Only these request codes go to the SDK, which decodes the result and calls
            // loginListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }

    private void regToWx() {
        Log.e("aaaa", "wx appid = " + WX_APPID);
        api = WXAPIFactory.createWXAPI(this, WX_APPID, false);
        api.registerApp(WX_APPID);
        // Registers the app again whenever the WeChat refresh broadcast arrives.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(WX_APPID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Receives the platform tag, open id and access token after a successful QQ login.
     */
    public abstract void resultLogin(String type, String open, String token);

    /**
     * Checks the SDK response before doComplete; subclasses of this listener override doComplete
     * only.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                ToastHelper.show(ThirdLoginActivity.this, "返回为空\", \"登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // A JSON object with no keys counts as failure, the same as null.
            if (null != jsonResponse && jsonResponse.length() == 0) {
                ToastHelper.show(ThirdLoginActivity.this, "返回为空\", \"登录失败");
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {

            ToastHelper.show(ThirdLoginActivity.this, "onError: " + e.errorDetail);
            // Both error and cancel dismiss the running dialog after the toast.
            dismissRunningDialog();
        }

        @Override
        public void onCancel() {
            ToastHelper.show(ThirdLoginActivity.this, "onCancel: ");
            dismissRunningDialog();
        }
    }
}
