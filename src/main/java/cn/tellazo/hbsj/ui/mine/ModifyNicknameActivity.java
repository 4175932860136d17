/*
 * Lets the user change their nickname. Tapping confirm trims the input and rejects an empty result
 * with a toast. Otherwise it sends an update request while a progress dialog is shown. The result
 * callback writes the new nickname into the locally stored user info, posts an UpdateUserEvent on
 * the default EventBus and closes the screen. The back arrow just closes the screen without
 * sending anything.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.request.UpdateUserInfoReq;
import cn.tellazo.hbsj.data.response.UserInfoResponse;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.data.event.UpdateUserEvent;
import com.ralnoria.common.widget.ToastHelper;

import org.greenrobot.eventbus.EventBus;

public class ModifyNicknameActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_nickname)
    EditText etNickname;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ModifyNicknameActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.nickname);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm: {
                // Trimming first means input made only of spaces becomes empty and is rejected by
                // the check below, so a blank name is never sent.
                String nickname = etNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastHelper.show(this, R.string.please_input_nickname);
                    return;
                }
                // The dialog stays up until the task callback dismisses it.
                showRunningDialog();
                UpdateUserInfoReq req = new UpdateUserInfoReq();
                req.setNickName(nickname);
                startTask(CommonBiz.getInstance().updateUserInfo(req), objectDataResponse -> {
                    dismissRunningDialog();
                    // Only the nickname field of the cached user info is changed and saved back,
                    // so the local copy matches the update without fetching the profile again.
                    UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(this);
                    userInfoResponse.setNickName(nickname);
                    UserManager.getInstance().saveUserInfo(this, userInfoResponse);
                    // The event is posted after the save, so any listener that reads UserManager
                    // in response already sees the new name.
                    EventBus.getDefault().post(new UpdateUserEvent());
                    finish();
                });

            }
            break;
        }
    }
}
