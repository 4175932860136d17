/*
 * Feedback form with a text field, an image picker and two policy dialogs, built on
 * TakePhotoActivity. The base class supplies mSelectedPhotos, bottomSheetDialog and
 * mHasUploadImageSize. The selected photo paths are rendered through loadData, which adds an "add"
 * tile while more photos are allowed. Submit is enabled only when the trimmed text is non-empty.
 * With photos, each one is uploaded first and its URL collected in PicManager, and the feedback is
 * sent once the last upload succeeds. Then the screen closes.
 */
package cn.tellazo.hbsj.ui.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.AddPicAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.PicManager;
import cn.tellazo.hbsj.data.request.FeedBackReq;
import cn.tellazo.hbsj.widget.AlertDialogUtils;

import com.ralnoria.common.data.local.Constant;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.MyGridLayoutManager;
import com.ralnoria.common.widget.MyTextWatcher;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * <p>意见反馈</p>
 */
public class FeedBackActivity extends TakePhotoActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ruleBtn)
    TextView ruleBtn;
    @BindView(R.id.ruleBtn1)
    TextView ruleBtn1;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_upload_pic)
    TextView tvUploadPic;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private AddPicAdapter mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets up the base picker with Constant.MAX_PHOTO_NUMS_3 as the photo limit, which
        // loadData also uses for the "add" tile.
        initSelectImg(true, Constant.MAX_PHOTO_NUMS_3);
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.feed_back);
        //输入字数监听
        MyTextWatcher myTextWatcher = new MyTextWatcher(() -> {
            String content = etContent.getText().toString().trim();
            tvCount.setText(content.length() + "");
            isSelectSubmit();
        });
        etContent.addTextChangedListener(myTextWatcher);
        // The HTML font tag gives the two policy buttons a link colour.
        ruleBtn.setText(Html.fromHtml("<font color='#0070CF'>《隐私政策》</font>"));
        ruleBtn1.setText(Html.fromHtml("<font color='#0070CF'>《用户协议》</font>"));
        initRv();
        // With no photos this shows only the "add" tile and a count of 0.
        loadData(null);
    }

    private void initRv() {
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this, 3);
        rvData.setLayoutManager(myGridLayoutManager);
        mAdapter = new AddPicAdapter(null);
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_del:
                    // Adapter positions match mSelectedPhotos because loadData puts the photos
                    // first and the "add" tile last.
                    mSelectedPhotos.remove(position);
                    loadData(mSelectedPhotos);
                    break;
                case R.id.layout_add:
                    bottomSheetDialog.show();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Copies the paths and appends the "add" sentinel while below the limit. Example with a limit
     * of 3: two photos give [p1, p2, "add"] and a count of 2, while three photos give no tile and
     * a count of 3.
     */
    protected void loadData(List<String> paths) {
        List<String> datas = new ArrayList<>();
        if (!CommonUtils.isEmpty(paths)) {
            datas.addAll(paths);
        }
        if (datas.size() < Constant.MAX_PHOTO_NUMS_3 && (CommonUtils.isEmpty(paths) || !paths.contains("add"))) {
            datas.add("add");
        }
        mAdapter.setNewData(datas);

        // The sentinel is not a photo, so it is subtracted from the displayed count.
        int picSize = datas.size();
        if (datas.contains("add")) {
            picSize = picSize - 1;
        }
        tvUploadPic.setText(String.format(getString(R.string.upload_pic_three), picSize));
    }

    @Override
    public void takeSuccess(TResult result) {
        // The base handler runs first, then each compressed path is appended and the grid redrawn.
        super.takeSuccess(result);

        ArrayList<TImage> selectedImages = result.getImages();
        for (TImage item : selectedImages) {
            mSelectedPhotos.add(item.getCompressPath());
        }

        loadData(mSelectedPhotos);
    }

    /**
     * 是否可以提交信息
     */
    private void isSelectSubmit() {
        // Trimming means whitespace-only text keeps submit disabled.
        String content = etContent.getText().toString().trim();
        if (content.length() == 0) {
            tvSubmit.setSelected(false);
        } else {
            tvSubmit.setSelected(true);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.ruleBtn, R.id.ruleBtn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                if (!tvSubmit.isSelected()) {
                    return;
                }
                final FeedBackReq req = new FeedBackReq();
                // The text is sent untrimmed, even though the enable check trims it.
                req.setContent(etContent.getText().toString());
                showRunningDialog();

                // Without photos the feedback is sent at once. Otherwise uploads run first.
                if (CommonUtils.isEmpty(mSelectedPhotos)) {
                    feedBacks(req);
                } else {
                    // Clearing PicManager and the counter stops URLs from an earlier submit from
                    // carrying into this one.
                    PicManager.getInstance().clean();
                    mHasUploadImageSize = 0;
                    for (String photoPath : mSelectedPhotos) {
                        // Each photo gets one upload. Each success adds its URL in completion
                        // order, and when the counter reaches the photo count the URLs are
                        // attached and the feedback is sent once.
                        startTask(CommonBiz.getInstance().upload(photoPath), response -> {
                            mHasUploadImageSize++;
                            PicManager.getInstance().addPic(response.data.getUrl());
                            if (mHasUploadImageSize == mSelectedPhotos.size()) {
                                req.setPics(PicManager.getInstance().getPics());
                                feedBacks(req);
                            }
                        });
                    }
                }

                break;
            case R.id.ruleBtn:
                String message = getResources().getString(R.string.user_contract);
                // Shows the first policy text with an acknowledge button. All callbacks are empty.
                AlertDialogUtils.showLawRightDialog(this, message, null, getResources().getString(R.string.i_know), null,
                        () -> {
                        }, () -> {
                        }, () -> {
                        });
                break;
            case R.id.ruleBtn1:
                String message1 = getResources().getString(R.string.user_contract1);
                // Same dialog for the second policy text, this time with a link argument.
                AlertDialogUtils.showLawRightDialog(this, message1, "http://app-policy.example",
                        getResources().getString(R.string.i_know), null, () -> {
                        }, () -> {
                        }, () -> {
                        });
                break;
            default:
                break;
        }
    }

    private void feedBacks(FeedBackReq req) {
        startTask(CommonBiz.getInstance().feedbacks(req), response -> {
            // Success closes the dialog, shows a toast and ends the screen.
            dismissRunningDialog();
            ToastHelper.show(this, getResources().getString(R.string.feedback_submit_success));
            finish();
        });
    }
}
