/*
 * Builds the dialog-style screen configuration for OneKeyLoginManager and runs the chain of
 * fallback login dialogs opened from its other-login link. The dialogs hand off to each other
 * through callbacks. The number-entry dialogs ask the hosting activity to check the mobile, then
 * open LoginDialog2B or LoginDialog3A by the check result. From there, LoginDialog3A leads on to
 * 2B or 3B, and back buttons return to earlier steps. Every path casts the context to
 * BaseAuthLoginActivity, so it must be that activity.
 */
package cn.tellazo.hbsj.utils.sy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellazo.hbsj.MApplication;
import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.response.CheckUserResponse;
import cn.tellazo.hbsj.ui.BaseAuthLoginActivity;
import cn.tellazo.hbsj.widget.LoginDialog2A;
import cn.tellazo.hbsj.widget.LoginDialog2B;
import cn.tellazo.hbsj.widget.LoginDialog2C;
import cn.tellazo.hbsj.widget.LoginDialog3A;
import cn.tellazo.hbsj.widget.LoginDialog3B;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.ralnoria.common.util.CommonUtils;

public class ConfigUtils {

    /**
     * Holds the LoginDialog2B opened last by startLoginDialog2B; each call there replaces it, and
     * nothing in this class clears it.
     */
    private static LoginDialog2B loginDialog2B;

    public static ShanYanUIConfig getDialogUiConfig(Context mContext) {

        // Inflated full-size and hidden, then given to the builder as the loading view.
        RelativeLayout view_dialog = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.shanyan_demo_dialog_layout, null);
        RelativeLayout.LayoutParams mLayoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view_dialog.setLayoutParams(mLayoutParams3);
        view_dialog.setVisibility(View.GONE);

        // The other-login row gets a 150 dp top margin and is centred horizontally; the builder
        // adds it as a custom view.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.shanyan_demo_other_login_item, null);
        RelativeLayout.LayoutParams layoutParamsOther = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsOther.setMargins(0, AbScreenUtils.dp2px(mContext, 150), 0, 0);
        layoutParamsOther.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(layoutParamsOther);
        // Hooks the tv_other_login text in this row to the public otherLogin, which opens the
        // fallback dialogs.
        otherLogin(mContext, relativeLayout);

        Drawable authNavHidden = mContext.getResources().getDrawable(R.drawable.shape_white);
        Drawable navReturnImgPath = mContext.getResources().getDrawable(R.mipmap.ic_close);
        Drawable logBtnImgPath = mContext.getResources().getDrawable(R.drawable.shape_color_primary_big);
        Drawable uncheckedImgPath = mContext.getResources().getDrawable(R.mipmap.ic_radio_normal);
        Drawable checkedImgPath = mContext.getResources().getDrawable(R.mipmap.ic_radio_selected);

        // The dialog width follows the screen: for a screen width of 360 it is 360 - 66 = 294,
        // while the height stays fixed at 330. The privacy state starts false, shown with the
        // unchecked and checked radio images loaded above.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                .setDialogTheme(true, AbScreenUtils.getScreenWidth(mContext, true) - 66,
                        330, 0, 0,
                        false)
                .setAuthBGImgPath(authNavHidden)
                .setDialogDimAmount(0.6f)
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(0xff080808)
                .setNavReturnImgPath(navReturnImgPath)
                .setNavReturnBtnWidth(15)
                .setNavReturnBtnHeight(15)
                .setNavReturnBtnOffsetRightX(16)
                .setLogoHidden(true)
                .setNumberColor(mContext.getResources().getColor(R.color.text_black))
                .setNumFieldOffsetY(1)
                .setNumberSize(24)
                .setSloganTextColor(mContext.getResources().getColor(R.color.text_gray_light))
                .setSloganOffsetY(40)
                .setSloganTextSize(9)
                .setLogBtnText(mContext.getResources().getString(R.string.one_click_login))
                .setLogBtnTextColor(mContext.getResources().getColor(R.color.white))
                .setLogBtnImgPath(logBtnImgPath)
                .setLogBtnOffsetY(80)
                .setLogBtnTextSize(17)
                .setLogBtnWidth(270)
                .setLogBtnHeight(44)
                .setAppPrivacyOne("闪验用户协议", "https://api.253.com/api_doc/yin-si-zheng-ce/wei-hu-wang-luo-an-quan-sheng-ming.html")
                .setAppPrivacyTwo("闪验隐私政策", "https://api.253.com/api_doc/yin-si-zheng-ce/ge-ren-xin-xi-bao-hu-sheng-ming.html")
                .setAppPrivacyColor(mContext.getResources().getColor(R.color.text_gray_light), mContext.getResources().getColor(R.color.text_black))
                .setPrivacyOffsetBottomY(25)
                .setUncheckedImgPath(uncheckedImgPath)
                .setCheckedImgPath(checkedImgPath)
                .setPrivacyState(false)
                .setLoadingView(view_dialog)
                .addCustomView(relativeLayout, false, false, null)//其他登录方式
                .build();
        return uiConfig;
    }

    /**
     * The inflated row must contain tv_other_login; if findViewById returns null,
     * setOnClickListener throws.
     */
    private static void otherLogin(Context context, RelativeLayout relativeLayout) {
        TextView tvOtherLogin = relativeLayout.findViewById(R.id.tv_other_login);
        tvOtherLogin.setOnClickListener(view -> {
            otherLogin(context);
        });
    }

    /**
     * In this order: opens LoginDialog2A with an empty mobile, closes the one-key auth activity
     * through OneKeyLoginManager, and resets UserManager's has-shown-login flag to false.
     */
    public static void otherLogin(Context context) {
        String mobile = "";
        if (CommonUtils.isDebug(context)) {
            TextUtils.isEmpty(mobile);
        }

        startLoginDialog2A(context, mobile);
        OneKeyLoginManager.getInstance().finishAuthActivity();
        UserManager.getInstance().setHasShowLogin(false);
    }

    public interface CallBack {
        void checkUser(CheckUserResponse response);
    }

    public interface ErrorCallBack{
        void onError(String errorMsg);
    }

    /**
     * Collects a mobile for the given wechatOpenId in a dialog that back and outside taps cannot
     * cancel. It routes on the check result: 1 opens LoginDialog2B with type 3 and the open id, 2
     * opens it with type 1, and 3 opens LoginDialog3A. Any other value opens nothing.
     */
    public static void wechatSetMobileDialog(Context context ,String wechatOpenId){
        LoginDialog2C loginDialog2C = new LoginDialog2C(context).builder();
        loginDialog2C
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNext(mobile -> {
                    ((BaseAuthLoginActivity) context).checkUser(mobile, response -> {
                        switch (response.getCheckResult()){
                            case 1:
                                startLoginDialog2BWechat(context, mobile, 3,wechatOpenId);
                                break;
                            case 2:
                                startLoginDialog2B(context, mobile, 1);
                                break;
                            case 3:
                                startLoginDialog3A(context, mobile);
                                break;
                        }
                    }, error -> {
                        
                    });
                })
                .show();
    }

    /**
     * Same dialog as startLoginDialog2B, but with the open id attached and a back handler that
     * opens nothing. It is also not stored in loginDialog2B.
     */
    private static void startLoginDialog2BWechat(Context context, String mobile, int type,String wechatOpenId) {
        new LoginDialog2B(context).builder()
                .setMobile(mobile)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setType(type)
                .setBackButton((mobile1, fromType) -> {

                })
                .setWechatOpenId(wechatOpenId)
                .show();
    }


    /**
     * Entry step for the mobile number. Check results 1 and 2 both lead to LoginDialog2B with type
     * 1, 3 leads to LoginDialog3A, and other values open nothing.
     */
    private static void startLoginDialog2A(Context context, String mobile) {
        LoginDialog2A dialog = new LoginDialog2A(context).builder();
        dialog
                .setMobile(mobile)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNext(mobile1 -> {
                    ((BaseAuthLoginActivity) context).checkUser(mobile1, response -> {
                        switch (response.getCheckResult()){
                            case 1:
                            case 2:
                                startLoginDialog2B(context, mobile1, 1);
                                break;
                            case 3:
                                startLoginDialog3A(context, mobile1);
                                break;
                        }
                    }, error -> {
                        
                    });
                })
                .setSignButton(v -> {
                    ((BaseAuthLoginActivity) context).authLogin();
                    // The application-wide flag is set to true once authLogin has been requested
                    // from here; LoginDialog3A's sign button does the same.
                    MApplication.shouldShowOneKeyLogonErrorToast = true;
                })
                .setWxButton(v -> {
                    ((BaseAuthLoginActivity) context).login("wx");
                })
                .show();
    }

    /**
     * Callers pass type 1 from LoginDialog2A and the WeChat check, and type 2 from LoginDialog3A.
     * The back handler reopens LoginDialog2A for fromType 1 and LoginDialog3A for fromType 2,
     * using the mobile it reports, and does nothing for other values.
     */
    private static void startLoginDialog2B(Context context, String mobile, int type) {
        loginDialog2B = new LoginDialog2B(context).builder()
                .setMobile(mobile)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setType(type)
                .setBackButton((mobile1, fromType) -> {
                    if (1 == fromType) {
                        startLoginDialog2A(context, mobile1);
                    } else if (2 == fromType) {
                        startLoginDialog3A(context, mobile1);
                    }
                });
        loginDialog2B.show();
    }

    /**
     * Both the next action and the setVerCodeLogin action open LoginDialog2B with type 2, so back
     * from there returns to this dialog. The password action opens LoginDialog3B.
     */
    private static void startLoginDialog3A(Context context, String mobile) {
        new LoginDialog3A(context).builder()
                .setMobile(mobile)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNext(mobile1 -> {
                    startLoginDialog2B(context, mobile1, 2);
                })
                .setSignButton(v -> {
                    ((BaseAuthLoginActivity) context).authLogin();
                    MApplication.shouldShowOneKeyLogonErrorToast = true;
                })
                .setWxButton(v -> {
                    ((BaseAuthLoginActivity) context).login("wx");
                })
                .setVerCodeLogin(mobile1 -> {
                    startLoginDialog2B(context, mobile1, 2);
                })
                .setPwdLogin(mobile1 -> {
                    startLoginDialog3B(context, mobile1);
                })
                .show();
    }

    /**
     * Its back action reopens LoginDialog3A with the mobile it reports, so the user can move
     * between 3A and 3B repeatedly.
     */
    private static void startLoginDialog3B(Context context, String mobile) {
        new LoginDialog3B(context).builder()
                .setMobile(mobile)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setBackButton(mobile1 -> {
                    startLoginDialog3A(context, mobile1);
                })
                .show();
    }
}
