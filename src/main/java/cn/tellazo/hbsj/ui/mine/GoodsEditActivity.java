/*
 * Lets a user create or edit a goods entry with a description, price, stock count and up to nine
 * pictures, then saves it to the server. The intent extras choose the mode: for "edit" the detail
 * is fetched and shown first, and otherwise the form starts empty. Pictures live in
 * mSelectedPhotos, with already uploaded URLs mirrored in goodsPicUrls, and each change is redrawn
 * through loadData. Saving validates the form, uploads local pictures one at a time into picUrls,
 * joins all URLs and sends a create or update request; success posts a list refresh event and
 * closes the screen.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import cn.tellazo.hbsj.data.event.FastGoodsListRefreshEvent;
import cn.tellazo.hbsj.data.request.SaveFastGoodsReq;
import cn.tellazo.hbsj.data.response.FastGoodsDetailResponse;
import cn.tellazo.hbsj.data.response.UploadResponse;

import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.MyGridLayoutManager;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

public class GoodsEditActivity extends TakePhotoActivity {

    /**
     * Builds the launch intent. type picks the title and whether the detail is loaded, and a
     * non-empty id shows the delete button and makes save an update rather than a create.
     */
    public static Intent newIntent(Context context, String type, String id,String storeId){
        Intent intent = new Intent(context, GoodsEditActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        intent.putExtra("storeId",storeId);
        return intent;
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.inputGoodsIntro)
    EditText inputGoodsIntro;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.quantity)
    EditText quantity;
    @BindView(R.id.deleteBtn)
    TextView deleteBtn;

    /**
     * Upper bound on grid pictures; once the grid holds this many, loadData stops adding the "add"
     * tile.
     */
    private static final int MAX_PHOTO_NUMS = 9;
    private AddPicAdapter mAdapter;

    String type;
    String id;
    String storeId;

    private FastGoodsDetailResponse bean;
    /**
     * Remote URLs of pictures already saved on the goods, in grid order. They lead the grid, so a
     * grid position below this list's size points at the same picture here.
     */
    private ArrayList<String> goodsPicUrls = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_goods_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSelectImg(true,MAX_PHOTO_NUMS);

        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        storeId = getIntent().getStringExtra("storeId");

        // Any type other than "add" gets the edit title, but only "edit" triggers the detail fetch
        // below.
        tvTitleName.setText(getString(type.equals("add") ? R.string.create_goods : R.string.edit_goods));
        ivBack.setVisibility(View.VISIBLE);

        initRv();

        // In edit mode the grid is filled by setViews once the detail arrives; otherwise it starts
        // with only the "add" tile.
        if (type.equals("edit")) getData();
        else loadData(null);

        deleteBtn.setVisibility(TextUtils.isEmpty(id) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.deleteBtn,R.id.iv_back,R.id.saveBtn})
    public void clicked(View view){
        switch (view.getId()){
            case R.id.deleteBtn:
                // Same rule as the button's visibility, so an entry without an id is never sent
                // for deletion.
                if (!TextUtils.isEmpty(id)) del();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.saveBtn:
                save();
                break;
        }
    }

    private void initRv() {
        MyGridLayoutManager manager = new MyGridLayoutManager(this, 3);
        rvData.setLayoutManager(manager);
        mAdapter = new AddPicAdapter(null);
        rvData.setAdapter(mAdapter);
        // A grid position maps directly into mSelectedPhotos because loadData lists the photos in
        // the same order, with the "add" tile after them.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_del:
                    mSelectedPhotos.remove(position);
                    // only already uploaded pictures have an entry here
                    if (position < goodsPicUrls.size()) goodsPicUrls.remove(position);
                    loadData(mSelectedPhotos);
                    break;
                case R.id.layout_add:
                    bottomSheetDialog.show();
                    break;
            }
        });
    }

    /**
     * Rebuilds the adapter list from a copy of paths, adding an "add" tile when there is room.
     * Example: 3 paths give 4 items (3 pictures plus "add"), 9 paths give 9 items and no tile, and
     * null or empty gives just the tile. Working on a copy keeps the placeholder out of
     * mSelectedPhotos.
     */
    protected void loadData(List<String> paths) {
        List<String> datas = new ArrayList<>();
        if (!CommonUtils.isEmpty(paths)) datas.addAll(paths);
        if (datas.size() < MAX_PHOTO_NUMS) {
            // The contains check keeps a second tile from being added when the passed list already
            // holds "add".
            if (CommonUtils.isEmpty(paths) || !paths.contains("add")) datas.add("add");
        }

        mAdapter.setNewData(datas);
        int picSize = datas.size();
        if (datas.contains("add")) {
            picSize = picSize - 1;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        ArrayList<TImage> list = result.getImages();
        // New picks are appended after existing ones, so they sit behind the uploaded URLs and
        // never shift goodsPicUrls indexes.
        for (TImage tImage : list){
            mSelectedPhotos.add(tImage.getCompressPath());
        }
        loadData(mSelectedPhotos);
    }

    private void getData(){
        startTask(CommonBiz.getInstance().fastGoodsDetail(id), new SuccessTip<DataResponse<FastGoodsDetailResponse>>() {
            @Override
            public void doSuc(DataResponse<FastGoodsDetailResponse> response) {
                // Stored so setViews can fill the form; if data is null the form stays blank and
                // the grid stays empty.
                bean = response.data;
                setViews();
            }
        });
    }

    private void setViews(){
        if (bean != null){
            inputGoodsIntro.setText(bean.getProductDetail());
            price.setText(bean.getPrice());
            quantity.setText(bean.getInStock());

            if (!TextUtils.isEmpty(bean.getPics())){
                // Stored pictures come as one ";"-separated string, e.g. "u1;u2" becomes two grid
                // pictures and two goodsPicUrls entries.
                String[] array = bean.getPics().split(";");
                List<String> data = new ArrayList<>();
                for (String pic : array){
                    if (!pic.equals("add")){
                        data.add(pic);
                        goodsPicUrls.add(pic);
                    }

                    // Every segment is also recorded as selected, so save's picture check passes
                    // for goods that only have existing pictures.
                    mSelectedPhotos.add(pic);
                }

                loadData(data);

            }else {
                loadData(null);
            }
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one with a toast; only then does it
     * collect local pictures for upload.
     */
    private void save(){
        if (TextUtils.isEmpty(inputGoodsIntro.getText().toString())){
            ToastHelper.show(this, getString(R.string.please_input_goods_intro));
            return;
        }

        if (TextUtils.isEmpty(price.getText().toString())){
            ToastHelper.show(this, getString(R.string.please_input_price));
            return;
        }

        if (TextUtils.isEmpty(quantity.getText().toString())){
            ToastHelper.show(this, getString(R.string.please_input_quantity));
            return;
        }

        // Counts existing URLs too, so an edit that keeps only old pictures still passes.
        if (mSelectedPhotos.size() == 0){
            ToastHelper.show(this, getString(R.string.please_set_goods_pic));
            return;
        }

        // Fresh lists on each save, so a second tap does not reuse a partly consumed upload queue.
        picPaths = new ArrayList<>();
        picUrls = new ArrayList<>();
        for (String pic : mAdapter.getData()){
            Log.e("aaa","pic = "+pic);
            if (!pic.equals("add") && !pic.toLowerCase().startsWith("http://") && !pic.toLowerCase().startsWith("https://")) picPaths.add(pic);
        }
        uploadPics();
    }

    private void del(){
        startTask(CommonBiz.getInstance().agentFastGoodsDel(id), new SuccessTip<DataResponse<Object>>() {
            @Override
            public void doSuc(DataResponse<Object> response) {
                // Tells list screens to reload before this screen closes.
                EventBus.getDefault().post(new FastGoodsListRefreshEvent());
                finish();
            }
        });
    }

    private ArrayList<String> picPaths;
    private ArrayList<String> picUrls;
    /**
     * Uploads the head of the queue, appends the returned URL to picUrls, removes the head and
     * calls itself again, so the URLs keep the pick order. When the queue is empty it calls
     * doSubmit. The chain continues only from doSuc, so an upload that never reaches doSuc stops
     * before submission.
     */
    private void uploadPics(){
        if (picPaths != null && picPaths.size() > 0){
            showRunningDialog();

            startTask(CommonBiz.getInstance().upload(picPaths.get(0)), new SuccessTip<DataResponse<UploadResponse>>() {
                @Override
                public void doSuc(DataResponse<UploadResponse> response) {
                    picUrls.add(response.data.getUrl());
                    picPaths.remove(0);

                    // Dismissed before the recursive call, which shows it again for the next
                    // picture.
                    dismissRunningDialog();
                    uploadPics();
                }
            });
        }else {
            // Also reached at once when no local picture needs uploading.
            doSubmit();
        }
    }

    private void doSubmit(){
        SaveFastGoodsReq req = new SaveFastGoodsReq();
        req.id = id;
        req.inStock = quantity.getText().toString();
        req.price = price.getText().toString();
        req.productDetail = inputGoodsIntro.getText().toString();

        // Joins existing URLs, then newly uploaded ones, with ";". Empty entries are skipped, so
        // no blank segment is saved.
        StringBuilder sb = new StringBuilder("");
        // Example: goodsPicUrls [a, "", b] and picUrls [c] give "a;b;c".
        for (String s : goodsPicUrls){
            if (TextUtils.isEmpty(s)) continue;
            if (TextUtils.isEmpty(sb.toString())) sb.append(s);
            else sb.append(";"+s);
        }

        for (String s : picUrls){
            if (TextUtils.isEmpty(sb.toString())) sb.append(s);
            else sb.append(";"+s);
        }

        req.pics = sb.toString();

        // A non-empty id means the goods already exists, so it is updated; otherwise a new one is
        // created.
        if (!TextUtils.isEmpty(id)){
            startTask(CommonBiz.getInstance().updateFastGoods(req), new SuccessTip<DataResponse<Object>>() {
                @Override
                public void doSuc(DataResponse<Object> response) {
                    EventBus.getDefault().post(new FastGoodsListRefreshEvent());
                    finish();
                }
            });
        }else {
            startTask(CommonBiz.getInstance().saveFastGoods(req), new SuccessTip<DataResponse<Object>>() {
                @Override
                public void doSuc(DataResponse<Object> response) {
                    EventBus.getDefault().post(new FastGoodsListRefreshEvent());
                    finish();
                }
            });
        }
    }
}
