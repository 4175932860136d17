/*
 * Creates or edits a want-to-buy circle post. It fills the form from a passed post, keeps up to
 * nine chosen images in mSelectedPhotos and shows them in a grid that ends with an add cell. On
 * submit it uploads local images, then creates or updates the post. After a successful save it
 * posts FlushCircleEvent so circle lists reload, sets RESULT_OK and closes.
 */
package cn.tellazo.hbsj.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.AddPicAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.PicManager;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.utils.AppUtil;

import com.ralnoria.common.data.event.FlushCircleEvent;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.MyGridLayoutManager;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

/**
 * 发布/编辑求购帖（postType 2）
 */
public class BuyPublicActivity extends TakePhotoActivity {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    private AddPicAdapter mAdapter;
    /**
     * 编辑的帖子，新发布时为null
     */
    private CircleResponse mPost;

    public static Intent newIntent(Context context, CircleResponse post) {
        Intent intent = new Intent(context, BuyPublicActivity.class);
        // A null post is allowed and opens the screen in new-post mode.
        intent.putExtra("object", post);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_buy_public;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The limit of 9 matches the cap loadPics uses when deciding to add the add cell.
        initSelectImg(true, 9);
        mPost = (CircleResponse) getIntent().getSerializableExtra("object");
        rvData.setLayoutManager(new MyGridLayoutManager(this, 3));
        mAdapter = new AddPicAdapter(null);
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Delete positions map straight onto mSelectedPhotos because the add cell, when
            // present, is always last in the grid data.
            if (view.getId() == R.id.iv_del) {
                mSelectedPhotos.remove(position);
                loadPics();
            } else {
                bottomSheetDialog.show();
            }
        });
        if (mPost != null) {
            etTitle.setText(mPost.getTitle());
            etDescription.setText(mPost.getDescription());
            etNum.setText(mPost.getNum());
            // An empty pics string is skipped, so a post without images starts with an empty
            // selection.
            if (!TextUtils.isEmpty(mPost.getPics()))
                mSelectedPhotos.addAll(CommonUtils.urlsToList(mPost.getPics()));
        }
        loadPics();
    }

    private void loadPics() {
        // Works on a copy, so the add placeholder never enters mSelectedPhotos. Example: 3 photos
        // give 4 cells, and 9 photos give 9 cells with no add cell.
        List<String> datas = new ArrayList<>(mSelectedPhotos);
        if (datas.size() < 9)
            datas.add(AddPicAdapter.ADD);
        mAdapter.setNewData(datas);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        for (TImage item : result.getImages()) {
            mSelectedPhotos.add(item.getCompressPath());
        }
        loadPics();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            ToastHelper.show(this, R.string.please_input_title);
            return;
        }
        showRunningDialog();
        // 已有的网络图片直接保留，本地图片上传完后在其选择时的位置换成地址，再发布
        PicManager.getInstance().clean();
        // Reset on every submit so the completion check counts only this round's uploads.
        mHasUploadImageSize = 0;
        List<String> pics = new ArrayList<>(mSelectedPhotos);
        List<String> paths = new ArrayList<>();
        for (String photo : mSelectedPhotos) {
            // Any entry not starting with http counts as a local file that must be uploaded.
            if (!photo.startsWith("http"))
                paths.add(photo);
        }
        // With nothing to upload, publish runs at once and the loop below does nothing.
        if (paths.isEmpty()) {
            PicManager.getInstance().addPics(pics);
            publish();
        }
        for (String path : paths) {
            startTask(CommonBiz.getInstance().upload(path), response -> {
                // indexOf finds the path's own slot, so the order is kept no matter which upload
                // finishes first. Example: [url A, x.jpg, y.jpg] becomes [url A, url X, url Y]
                // even if y.jpg finishes first.
                pics.set(pics.indexOf(path), response.data.getUrl());
                // Publish runs once, in the callback of the last upload.
                if (++mHasUploadImageSize == paths.size()) {
                    PicManager.getInstance().addPics(pics);
                    publish();
                }
            });
        }
    }

    private void publish() {
        // An edit reuses the loaded post object, so fields not on this form keep their values.
        CircleResponse post = mPost == null ? new CircleResponse() : mPost;
        if (mPost == null) {
            // Type 2 and the current city are set only for new posts; an edited post keeps its
            // own.
            post.setPostType(2);
            post.setCityId(AppUtil.getCityId(this));
        }
        post.setTitle(etTitle.getText().toString().trim());
        post.setDescription(etDescription.getText().toString().trim());
        post.setNum(etNum.getText().toString().trim());
        // PicManager was filled just before publish was called, in the same order as the
        // selection.
        post.setPics(PicManager.getInstance().getPics());
        startTask(mPost == null ? CommonBiz.getInstance().circlePosts(post) : CommonBiz.getInstance().circlePostsUpdate(post), response -> {
            // On success, the running dialog opened in onClick is closed here.
            dismissRunningDialog();
            EventBus.getDefault().post(new FlushCircleEvent());
            setResult(RESULT_OK);
            finish();
        });
    }
}
