/*
 * Lets the user create or edit one banner: pick and upload a picture, choose whether it links to a
 * product, a store or rich-text content, set an order value and a display period, then save it.
 * When a banner id arrives in the intent, the screen opens in edit mode and loads that banner's
 * details into the form; otherwise it starts empty with the goods button highlighted. The goods
 * and merchant types share one search box and one result list: each text change reruns a search
 * within the city, and a tap on a result stores it in selectGoodsOrMerchant. The form state lives
 * in the string fields, which submit validates and copies into an AddBannerReq; a successful save
 * posts a refresh event and closes the screen.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.BannerPicTypeMultiSelectAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.event.BannerListNeedRefreshEvent;
import cn.tellazo.hbsj.data.request.AddBannerReq;
import cn.tellazo.hbsj.data.response.BannerPicTypeSelectResponse;
import cn.tellazo.hbsj.data.response.BannerResponse;
import cn.tellazo.hbsj.data.response.ProductResponse;
import cn.tellazo.hbsj.data.response.StoreIdAndNameResponse;
import cn.tellazo.hbsj.utils.AppUtil;
import cn.tellazo.hbsj.widget.AlertDialogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralnoria.common.widget.ImageHelper;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

/**
 * Relies on its superclass for the layout and view-init hooks, the picture picker dialog, the
 * running dialog and startTask; picked images come back through takeSuccess.
 */
public class BannerPicAddActivity extends TakePhotoActivity {

    private String displayType = "";//显示样式，1一直出现，2时间段

    /**
     * Created on the first tap of the display time field and reused afterwards, so its two click
     * handlers are wired only once.
     */
    private BottomSheetDialog showTypeSelectDialog = null;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;

    @BindView(R.id.picFrame)
    RelativeLayout picFrame;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.orderInput)
    EditText orderInput;
    @BindView(R.id.showTime)
    TextView showTime;
    @BindView(R.id.typeGoodsBtn)
    LinearLayout typeGoodsBtn;
    @BindView(R.id.typeRichTextBtn)
    LinearLayout typeRichTextBtn;
    @BindView(R.id.typeMerchantBtn)
    LinearLayout typeMerchantBtn;
    @BindView(R.id.pleaseSelectTip)
    TextView pleaseSelectTip;
    @BindView(R.id.searchKeyInput)
    EditText searchKeyInput;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.goodsAndMerchantListFrame)
    LinearLayout goodsAndMerchantListFrame;
    @BindView(R.id.richTextTipFrame)
    RelativeLayout richTextTipFrame;
    /**
     * Read once when the activity object is constructed, then sent with every search and with the
     * saved banner.
     */
    String cityId = AppUtil.getCityId(this);
    String picUrl;
    /**
     * Link kind as sent to the server: "1" product, "2" store, "3" rich text. It is set by
     * setTypeSelected or from the loaded banner, and stays null until one of them runs.
     */
    String linkType;
    /**
     * Holds a plain date with no time part; submit appends the start or end of the day only on the
     * request.
     */
    String startTime;
    String endTime;
    String bannerId;
    String storeCategoryId;

    BannerPicTypeMultiSelectAdapter adapter;
    String richText;//富文本内容
    /**
     * Product or store picked from the result list; only its id is sent. In edit mode it is
     * rebuilt from the loaded banner with the id alone.
     */
    BannerPicTypeSelectResponse selectGoodsOrMerchant;

    /**
     * An empty or null bannerId opens the screen in add mode; any other value makes initView load
     * that banner for editing.
     */
    public static Intent newIntent(Context context, String storeCategoryId,String bannerId) {
        Intent intent = new Intent(context, BannerPicAddActivity.class);
        intent.putExtra("bannerId", bannerId);
        intent.putExtra("storeCategoryId", storeCategoryId);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_banner_pic_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSelectImg(true, 1);
        tvTitle.setText(getString(R.string.edit_banner_pic));
        ivBack.setVisibility(View.VISIBLE);
        storeCategoryId = getIntent().getStringExtra("storeCategoryId");
        bannerId = getIntent().getStringExtra("bannerId");
        // Add mode only highlights the goods button and does not call setTypeSelected, so linkType
        // stays null and submit asks for a type until one of the type buttons is tapped.
        if (!TextUtils.isEmpty(bannerId)) {
            initByBean();
        } else {
            tvTitle.setText(getString(R.string.add_banner_pic));
            typeGoodsBtn.setSelected(true);
            doSearch();
        }
        searchKeyInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard's default handling in place after the search
                // starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NONE) {
                    doSearch();
                }
                return false;
            }
        });

        searchKeyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the setText calls made by a result tap, by
                // setTypeSelected and by initByBean, so each of those also starts a new search.
                doSearch();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new BannerPicTypeMultiSelectAdapter(null);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Setting the box to the picked name fires the text watcher, which starts a search
                // for that name; the list is cleared right away and refilled when that search
                // returns.
                selectGoodsOrMerchant = (BannerPicTypeSelectResponse) adapter.getData().get(position);
                searchKeyInput.setText(selectGoodsOrMerchant.name);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        });

        listView.setAdapter(adapter);

    }

    /**
     * Single handler for all bound buttons; initByBean also reaches it through performClick on the
     * type buttons.
     */
    @OnClick({R.id.confirmBtn, R.id.iv_back, R.id.picFrame, R.id.typeRichTextBtn, R.id.typeGoodsBtn,
          R.id.typeMerchantBtn, R.id.showTime, R.id.toRichTextBtn})
    public void clicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.toRichTextBtn:
                if (!TextUtils.isEmpty(richText)) {
                    Bundle data = new Bundle();
                    data.putString("content", richText);
                    // Request code 1000 is matched in onActivityResult to read the edited content
                    // back.
                    startActivityForResult(RichTextInputActivity.newIntent(this, richText), 1000);
                } else {
                    startActivityForResult(RichTextInputActivity.newIntent(this, null), 1000);
                }
                break;

            case R.id.picFrame:
                // Inherited picker dialog; a chosen picture comes back through takeSuccess.
                bottomSheetDialog.show();
                break;

            case R.id.confirmBtn:
                submit();
                break;

            case R.id.showTime:
                if (showTypeSelectDialog == null) {
                    showTypeSelectDialog = new BottomSheetDialog(this);
                    View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_banner_manage_show_type_select, null);
                    TextView always = rootView.findViewById(R.id.always);
                    TextView showTime = rootView.findViewById(R.id.showTime);

                    always.setOnClickListener(v -> {
                        displayType = "1";
                        this.showTime.setText(getString(R.string.always));
                        showTypeSelectDialog.dismiss();
                    });

                    showTime.setOnClickListener(v -> {
                        // displayType becomes "2" before any date is chosen, so if the pickers are
                        // left without a choice there are no dates and submit refuses to save.
                        displayType = "2";
                        showTypeSelectDialog.dismiss();
                        AlertDialogUtils.showDayChoseDialog(BannerPicAddActivity.this, getString(R.string.begin_time), new AlertDialogUtils.CallBackWithValue() {
                            @Override
                            public void run(Object value) {
                                AlertDialogUtils.YearMonthDayBean bean = (AlertDialogUtils.YearMonthDayBean) value;
                                // The end picker opens only after a start date is picked, so the
                                // label shows the start alone until the end is chosen.
                                startTime = bean.year + "-" + bean.month + "-" + bean.day;
                                BannerPicAddActivity.this.showTime.setText(startTime);
                                AlertDialogUtils.showDayChoseDialog(BannerPicAddActivity.this, getString(R.string.end_time), new AlertDialogUtils.CallBackWithValue() {
                                    @Override
                                    public void run(Object value) {
                                        AlertDialogUtils.YearMonthDayBean bean = (AlertDialogUtils.YearMonthDayBean) value;
                                        endTime = bean.year + "-" + bean.month + "-" + bean.day;
                                        BannerPicAddActivity.this.showTime.setText(startTime + " ~ " + endTime);
                                    }
                                }, true);
                            }
                        }, true, "下一步");

                    });

                    showTypeSelectDialog.setContentView(rootView);
                }
                showTypeSelectDialog.show();
                showTypeSelectDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;


            case R.id.typeGoodsBtn:
            case R.id.typeMerchantBtn:
            case R.id.typeRichTextBtn:
                setTypeSelected(view.getId());
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only results from the rich-text editor use this code; a cancelled editor leaves the
            // previous richText unchanged.
            if (requestCode == 1000) {
                richText = data.getStringExtra("richText");
                Log.e("aaaa", "richText = " + richText);
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> tImages = result.getImages();
        if (tImages != null && tImages.size() > 0) {
            // Only the first image is used, and its compressed file is the one uploaded.
            String picPath = tImages.get(0).getCompressPath();
            showRunningDialog();
            startTask(CommonBiz.getInstance().upload(picPath), response -> {
                // picUrl is set only here after an upload or from the loaded banner, and submit
                // requires it.
                picUrl = response.data.getUrl();
                ImageHelper.load(pic, picUrl);
                dismissRunningDialog();
            });
        }
    }

    /**
     * Fetches the banner named by bannerId and copies its fields into the form and the state
     * fields.
     */
    private void initByBean() {
        startTask(CommonBiz.getInstance().bannerDetail(bannerId), response -> {
            BannerResponse bean = response.data;
            this.picUrl = bean.getBannerUrl();
            ImageHelper.load(pic, bean.getBannerUrl());
            // linkType is assigned before the performClick below so that setTypeSelected sees the
            // same type and keeps the new selectGoodsOrMerchant instead of clearing it; the id is
            // filled in right after.
            this.linkType = String.valueOf(bean.getLinkType());
            orderInput.setText(String.valueOf(bean.getSequence()));
            selectGoodsOrMerchant = new BannerPicTypeSelectResponse();
            switch (bean.getLinkType()) {
                case 1:
                    typeGoodsBtn.performClick();
                    selectGoodsOrMerchant.id = bean.getProductId();
                    // This setText fires the text watcher and starts one search; the explicit
                    // doSearch after the switch starts another.
                    searchKeyInput.setText(bean.getProductNameCn());
                    break;
                case 2:
                    typeMerchantBtn.performClick();
                    selectGoodsOrMerchant.id = bean.getStoreId();
                    searchKeyInput.setText(bean.getStoreNameCn());
                    break;
                case 3:
                    typeRichTextBtn.performClick();
                    break;
            }
            if (bean.getLinkType() == 1 || bean.getLinkType() == 2) {
                doSearch();
            }
            // Kept for every link type, so a later switch to rich text reuses the stored content.
            this.richText = bean.getContent();
            if (bean.getDisplayType() == 2) {
                this.displayType = "2";
                if (!TextUtils.isEmpty(bean.getDisplayBeginDate())) {
                    // Only the part before the first space is kept, e.g. a value of the form "date
                    // time" keeps "date"; submit appends the day bounds again.
                    this.startTime = bean.getDisplayBeginDate().split(" ")[0];
                }
                if (!TextUtils.isEmpty(bean.getDisplayEndDate())) {
                    this.endTime = bean.getDisplayEndDate().split(" ")[0];
                }
                // A date missing from the server stays null here, so submit rejects the form until
                // a period is chosen again.
                this.showTime.setText(startTime + " ~ " + endTime);
            } else {
                this.displayType = "1";
                this.showTime.setText(getString(R.string.always));
            }

        });
    }

    //搜索
    private void doSearch() {
        // The selected type button decides which list is loaded; with rich text selected nothing
        // is searched.
        if (typeGoodsBtn.isSelected()) {
            ArrayList<BannerPicTypeSelectResponse> goodsList = new ArrayList<>();
            // The keyword and the city are the only filters given; the remaining filter arguments
            // are null.
            startTask(CommonBiz.getInstance().products(this, 1, 10000, searchKeyInput.getText().toString(),
                  cityId, null, null, null, null
                  , null, null, null), response -> {
                for (ProductResponse item : response.data.getRecords()) {
                    BannerPicTypeSelectResponse bean = new BannerPicTypeSelectResponse();
                    bean.name = item.getProductNameCn();
                    bean.id = item.getId();
                    goodsList.add(bean);
                }
                // The list is replaced rather than appended, so earlier results do not linger;
                // when two searches overlap, whichever answers last is shown.
                adapter.getData().clear();
                adapter.addData(goodsList);
                adapter.notifyDataSetChanged();
            });
        } else if (typeMerchantBtn.isSelected()) {
            ArrayList<BannerPicTypeSelectResponse> merchantList = new ArrayList<>();
            startTask(CommonBiz.getInstance().getStoresIdsName(cityId, null, searchKeyInput.getText().toString()), response -> {
                for (StoreIdAndNameResponse item : response.data) {
                    BannerPicTypeSelectResponse bean = new BannerPicTypeSelectResponse();
                    bean.name = item.storeNameCn;
                    bean.id = item.id;
                    merchantList.add(bean);
                }
                adapter.getData().clear();
                adapter.addData(merchantList);
                adapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Keeps exactly one type button selected and switches between the search list and the
     * rich-text panel.
     */
    private void setTypeSelected(int id) {
        typeGoodsBtn.setSelected(false);
        typeRichTextBtn.setSelected(false);
        typeMerchantBtn.setSelected(false);
        findViewById(id).setSelected(true);
        switch (id) {
            case R.id.typeGoodsBtn:
                // The selection survives only when the same type is picked again; this is what
                // lets initByBean keep its preloaded choice.
                if (!"1".equals(linkType)) {
                    selectGoodsOrMerchant = null;
                }
                linkType = "1";
                pleaseSelectTip.setText(getString(R.string.please_select_goods));
                richTextTipFrame.setVisibility(View.GONE);
                goodsAndMerchantListFrame.setVisibility(View.VISIBLE);
                // Clearing the box fires the text watcher, so a new search with an empty keyword
                // starts while the list is emptied here.
                searchKeyInput.setText("");
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.typeMerchantBtn:
                if (!"2".equals(linkType)) {
                    selectGoodsOrMerchant = null;
                }
                linkType = "2";
                pleaseSelectTip.setText(getString(R.string.please_select_merchant));
                richTextTipFrame.setVisibility(View.GONE);
                goodsAndMerchantListFrame.setVisibility(View.VISIBLE);
                searchKeyInput.setText("");
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.typeRichTextBtn:
                linkType = "3";
                richTextTipFrame.setVisibility(View.VISIBLE);
                goodsAndMerchantListFrame.setVisibility(View.GONE);
                // Switching to rich text drops any picked product or store. Switching between
                // goods and merchant also clears it, so a selection from the other type is not
                // submitted.
                selectGoodsOrMerchant = null;
                break;
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: picture, type, rich
     * text for type 3, product or store for types 1 and 2, then display time.
     */
    private void submit() {
        if (TextUtils.isEmpty(picUrl)) {
            ToastHelper.show(this, getString(R.string.please_set_banner_pic));
            return;
        } else if (TextUtils.isEmpty(linkType)) {
            ToastHelper.show(this, getString(R.string.please_select_type));
            return;
        } else if (linkType.equals("3") && TextUtils.isEmpty(richText)) {
            ToastHelper.show(this, getString(R.string.please_set_rich_text_content));
            return;
        } else if (selectGoodsOrMerchant == null) {
            if (linkType.equals("1")) {
                ToastHelper.show(this, getString(R.string.please_select_goods));
                return;
            } else if (linkType.equals("2")) {
                ToastHelper.show(this, getString(R.string.please_select_merchant));
                return;
            }
        }
        if (TextUtils.isEmpty(displayType)) {
            ToastHelper.show(this, getString(R.string.please_set_show_time));
            return;
        } else if (displayType.equals("2")) {
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                ToastHelper.show(this, getString(R.string.please_set_show_time));
                return;
            }
        }
        // These suffixes are added on every submit, even when displayType is "1" and the times are
        // null; in that case the date fields are not put on the request. The fields themselves
        // keep the plain date, so submitting again after a failed request sends the same values.
        String beginDate = startTime + " 00:00:00";
        String endDate = endTime + " 23:59:59";
        showRunningDialog();
        AddBannerReq req = new AddBannerReq();
        req.id = bannerId;
        req.cityId = this.cityId;
        // Only the id that matches the type is filled; rich-text banners send neither.
        switch (linkType) {
            case "1":
                req.productId = selectGoodsOrMerchant.id;
                break;
            case "2":
                req.storeId = selectGoodsOrMerchant.id;
                break;
        }
        // Every banner saved from this screen is sent with banner type "1".
        req.bannerType = "1";
        req.linkType = linkType;
        if (displayType.equals("2")) {
            req.displayBeginDate = beginDate;
            req.displayEndDate = endDate;
        }
        // Content is sent whatever the type, so text entered before switching away from rich text
        // is still included.
        req.content = richText;
        req.storeCategoryId = storeCategoryId;
        req.provinceId = AppUtil.getProvinceId(this);
        req.bannerUrl = picUrl;
        req.displayType = displayType;
        // Sent as typed with no check here, so an empty string is possible.
        req.sequence = orderInput.getText().toString();
        startTask(CommonBiz.getInstance().saveBanner(req), response -> {
            // The event tells the banner list to reload before this screen closes.
            EventBus.getDefault().post(new BannerListNeedRefreshEvent());
            finish();
        });

    }


}
