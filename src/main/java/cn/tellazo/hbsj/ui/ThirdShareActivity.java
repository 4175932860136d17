/*
 * Abstract activity base that adds sharing to QQ, QQ zone, WeChat mini program cards and Weibo on
 * top of the inherited auth and login base. A subclass first stores the share content with
 * setShareData. The ShareDialog built in initView then calls shape with those stored fields when
 * its WeChat or WeChat-circle entry is tapped, while a subclass may also call shape directly for
 * any type. shape dispatches on the type string: QQ requests are posted to the main handler, and
 * WeChat and Weibo messages are built on new threads because they read image data first. Weibo
 * results return through onActivityResult into the WbShareHandler, which calls the WbShareCallback
 * methods below.
 */
package cn.tellazo.hbsj.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.utils.ImageUtils;
import cn.tellazo.hbsj.utils.ThreadManager;
import cn.tellazo.hbsj.widget.ShareDialog;

import com.ralnoria.common.widget.ToastHelper;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.net.URL;

/**
 * 用于专门处理第三方分享的功能
 */

public abstract class ThirdShareActivity extends BaseAuthLoginActivity implements WbShareCallback {

    private static final String TAG="ThirdShareActivity";

    /**
     * Share content set by setShareData and read by the dialog callbacks; all stay null until
     * setShareData runs, so a tap before then passes nulls into shape.
     */
    private String title, targetUrl, summary, imageUrl;
    public ShareDialog shareDialog;

    /**
     * Chooses the mini program page path; only "goods", "shop" and "cricle" are matched, and id4wx
     * is appended as that page's query value.
     */
    private String type4wx;
    private String id4wx;

    /**
     * Null until initWb runs during initView, which onActivityResult guards against.
     */
    private WbShareHandler mShareHandler;



    /**
     * Listener handed to shareToQQ; only cancel and error show a toast, and a completed share does
     * nothing here.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastHelper.show(ThirdShareActivity.this, "取消分享");
        }

        @Override
        public void onComplete(Object response) {

        }
        @Override
        public void onError(UiError e) {
            ToastHelper.show(ThirdShareActivity.this, "onError: " + e.errorMessage);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Weibo is set up before the dialog is built, so the share handler exists before any
        // dialog entry can trigger shape.
        initWb();
        initBottomView();
    }

    private void initWb() {

        //分享到微博
         /*
          * 第一个参数，应用的Context
          * 第二个参数，您应用在微博开放平台上申请到的应用相关信息。
          */
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY","https://api.weibo.com/oauth2/default.html", "");
        // The SDK is installed with the app info before the share handler below is created and
        // registered.
        WbSdk.install(this,authInfo);
        /*
         * 第一个参数，一个 Activity 的实例，用于处理分享回调。
         */
        mShareHandler = new WbShareHandler(this);
        mShareHandler.registerApp();
        // Opaque ARGB colour for the SDK's progress indicator.
        mShareHandler.setProgressColor(0xff33b5e5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.d(TAG, "-->onActivityResult " + requestCode  + " resultCode=" + resultCode);

        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the Weibo handler, which reports through
        // onWbShareSuccess, onWbShareFail or onWbShareCancel.
        if (mShareHandler != null) {
            mShareHandler.doResultIntent(data, this);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param shareType 分享类型 qq/qzone/wx/wx_circle/weibo
     */
    protected void shape(String shareType,
                         String title, String targetUrl, String summary, String imageUrl,
                         String type4wx, String id4wx) {
        // The hook runs before any share is attempted and for every type string, including
        // unrecognised ones, so it fires even when the share later fails or is cancelled.
        shareSuc(shareType);
        if ("qq".equals(shareType) || "qzone".equals(shareType)){
            String appName = getString(R.string.app_name);
            final Bundle params = new Bundle();
            params.putString("title", title);
            params.putString("targetUrl", targetUrl);
            params.putString("summary", "");
            //分享图片。。。
            params.putString("imageUrl", imageUrl);
            params.putString("appName", appName);
            params.putInt("req_type", 1);
            // cflag is 0 for "qq" and 1 for "qzone"; any other type never reaches this branch.
            if ("qq".equals(shareType))
                params.putInt("cflag", 0);
            else if ("qzone".equals(shareType))
                params.putInt("cflag", 1);

            // mTencent is checked inside the posted task, so when it is null at run time the share
            // is silently dropped.
            ThreadManager.getMainHandler().post(() -> {
                if(mTencent!=null)
                    mTencent.shareToQQ(ThirdShareActivity.this, params, qqShareListener);
            });
        } else if ("wx".equals(shareType) || "wx_circle".equals(shareType)) {
            // A new thread is used because the thumbnail is read from a stream opened on imageUrl;
            // any exception in here, such as a bad URL or a failed read, is only printed, so the
            // user sees nothing.
            new Thread(() -> {
                try {
                    WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                    miniProgramObject.webpageUrl = targetUrl;
                    miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";

                    // A null type4wx throws NullPointerException here and is caught below; an
                    // unmatched value leaves path unset.
                    switch (type4wx) {
                        case "goods":
                            // Example: type4wx "goods" with id4wx "42" gives path
                            // "pages/views/commodity-info/main?id=42".
                            miniProgramObject.path = "pages/views/commodity-info/main?id=" + id4wx;
                            break;

                        case "shop":
                            miniProgramObject.path = "pages/common/store-details/main?storeId=" + id4wx;
                            break;

                        case "cricle":
                            miniProgramObject.path = "pages/views/business/main?id=" + id4wx;
                            break;
                    }

                    miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;

                    WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                    msg.title = title;
                    // The description repeats the title; summary is not used for WeChat.
                    msg.description = title;
                    // The raw bytes read from the image stream become the card thumbnail.
                    msg.thumbData = ImageUtils.getInstance().readStream(new URL(imageUrl).openStream());

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "";
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    req.message = msg;
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        } else if ("weibo".equals(shareType)){
            //分享到微博
            new Thread(() -> {
                WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                // Example: title "Shop", summary "Fresh" and targetUrl "u" give the text
                // "Shop:Fresh。u".
                textObject.text = title + ":" + summary + "。"+ targetUrl;
                weiboMultiMessage.textObject = textObject;

                ImageObject imageObject = new ImageObject();
                Bitmap thumbBmp = ImageUtils.getInstance().getBitMBitmap(imageUrl);
                imageObject.setImageObject(thumbBmp);
                weiboMultiMessage.imageObject = imageObject;

                // The share is started from this background thread once the bitmap has been built.
                mShareHandler.shareMessage(weiboMultiMessage, false);
            }).start();
        }
    }


    @Override
    public void onWbShareSuccess() {

    }

    @Override
    public void onWbShareFail() {
        ToastHelper.show(this, "分享失败");
    }

    @Override
    public void onWbShareCancel() {
        ToastHelper.show(this, "取消分享");
    }


    /**
     * Empty hook that shape calls first with the share type; subclasses override it to react to a
     * share attempt.
     */
    protected void shareSuc(String shareType) {

    }



    /**
     * Only the WeChat and WeChat-circle entries are wired. The lambdas read the fields at tap
     * time, so later setShareData calls take effect without rebuilding the dialog.
     */
    private void initBottomView() {
        shareDialog = new ShareDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setWx(v -> shape("wx", title, targetUrl, summary, imageUrl, type4wx, id4wx))
                .setWxCircle(v -> shape("wx_circle", title, targetUrl, summary, imageUrl, type4wx, id4wx));
    }

    /**
     * 存储微信分享小程序的参数
     */
    protected void setShareData(String title, String targetUrl, String summary, String imageUrl, String type4wx, String id4wx) {
        // Each call overwrites all six fields; earlier values are not kept.
        this.title = title;
        this.targetUrl = targetUrl;
        this.summary = summary;
        this.imageUrl = imageUrl;

        this.type4wx = type4wx;
        this.id4wx = id4wx;
    }

}
