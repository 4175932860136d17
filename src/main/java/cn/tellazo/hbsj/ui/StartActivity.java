/*
 * Runs the launch screen. On first run it shows two agreement dialogs in turn; only after both are
 * accepted does it record consent, request permissions and mark the dialogs as shown, and
 * declining or dismissing either finishes the activity. Later runs go straight to initialisation.
 * That logs an app-logged-in user into IM first, otherwise waits two seconds, then fetches ads and
 * opens either AdActivity or MainActivity, finishing itself either way.
 */
package cn.tellazo.hbsj.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.tellazo.hbsj.MApplication;
import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.response.AdResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.widget.AlertDialogUtils;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.PreferencesHelper;
import com.ralnoria.common.widget.ToastHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // An empty flag means the agreements were never both accepted, since the flag is written
        // only at the end of the second acceptance.
        if (TextUtils.isEmpty(PreferencesHelper.getInstance().getString(StartActivity.this, "userConstractDialogShown"))) {
            //同意条约
            AlertDialogUtils.showLawRightDialog(this, getResources().getString(R.string.user_contract),
                    null, getResources().getString(R.string.agree),
                    getResources().getString(R.string.not_agree), () -> {
                        //同意条约
                        AlertDialogUtils.showLawRightDialog(this, getResources().getString(R.string.user_contract1),
                                "http://privacy.example", getResources().getString(R.string.agree),
                                getResources().getString(R.string.not_agree), () -> {
                                    PreferencesHelper.getInstance().setString(this, "confirmUserRightsInfo", "yes");
                                    requestPermission();
                                    PreferencesHelper.getInstance().setString(this, "userConstractDialogShown", "shown");
                                }, () -> finish(), () -> finish());
                    }, () -> finish(), () -> finish());
        } else {
            initAll();
            MApplication.getInstance().initAll();

        }
    }

    private void initAll() {
        // IM login runs only when the app session exists but IM is not yet logged in; on IM
        // failure a toast is shown and the screen stays, with no move to MainActivity.
        if (UserManager.getInstance().isAppLogin(this) && !UserManager.getInstance().isImLogin()) {
            UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(StartActivity.this);
            UserManager.getInstance().imLogin(StartActivity.this, userInfoResponse.getId(), userInfoResponse.getImPwd(), isSuc -> {
                if (isSuc) {
                    startMain();
                } else {
                    ToastHelper.show(StartActivity.this, R.string.im_login_fail);
                }
            });
        } else {
            // In every other case a fixed two-second delay comes before moving on.
            Observable.timer(2, TimeUnit.SECONDS).subscribe(aLong -> {
                startMain();
            });
        }
    }

    private void startMain() {
        startTask(CommonBiz.getInstance().appadvertisings(1), dataPageResponseDataResponse -> {
            // An empty or missing record list opens MainActivity directly; otherwise AdActivity
            // receives the records.
            List<AdResponse> records = dataPageResponseDataResponse.data.getRecords();

            if (CommonUtils.isEmpty(records)) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(AdActivity.newIntent(this, records));
            }

            finish();
        }, e -> {
            // A failed ad request still proceeds to MainActivity.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }

    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // lastElement waits for every permission result and passes on only the last, so
        // initialisation runs once whatever was granted or denied.
        rxPermissions
                .requestEach(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.RECORD_AUDIO)
                .lastElement()
                .subscribe(permission -> {
                    // Runs once, after the last permission result.
                    initAll();
                    MApplication.getInstance().initAll();
                });
    }
}
