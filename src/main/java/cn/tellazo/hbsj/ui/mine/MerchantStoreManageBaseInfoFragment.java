/*
 * Drives the store base-info form: avatar, name, phone, address, category, main sale type, intro,
 * tags, gate number and counters. With a stored record, setViews fills the views and the id fields
 * from it. The address, category, main sale, intro and tag rows each start another screen. Text
 * results return through onActivityResult under request codes 1001–1003. Location and category
 * choices arrive as bus events handled by the two @Subscribe methods. The avatar uses the host
 * activity's photo picker, then uploads in onPhotoSelected. getBaseInfo finally reads the views
 * and the fields these paths have set.
 */
package cn.tellazo.hbsj.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.event.CategoryChangedEvent;
import cn.tellazo.hbsj.data.event.StoreLocationChangeEvent;
import cn.tellazo.hbsj.data.response.AgentStroeDetailResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.ProvinceResponse;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;

import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.widget.CircleImageView;
import com.ralnoria.common.widget.ImageHelper;

import java.util.ArrayList;

import org.devio.takephoto.model.TImage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantStoreManageBaseInfoFragment extends BaseFragment implements MerchantStoreManageActivity.OnPhotoSelected {
    @BindView(R.id.headPic)
    CircleImageView headPic;
    @BindView(R.id.merchantName)
    EditText merchantName;
    @BindView(R.id.tel)
    EditText tel;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.storeType)
    TextView storeType;
    @BindView(R.id.iv_category_arrow)
    ImageView ivCategoryArrow;
    @BindView(R.id.mainSaleTypeTv)
    TextView mainSaleTypeTv;
    @BindView(R.id.dangkouNum)
    EditText dangkouNum;
    @BindView(R.id.inTime)
    TextView inTime;
    @BindView(R.id.appraiseCount)
    EditText appraiseCount;
    @BindView(R.id.readCount)
    EditText readCount;
    @BindView(R.id.fansCount)
    EditText fansCount;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.tags)
    TextView tags;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.inTimeFrame)
    RelativeLayout inTimeFrame;
    @BindView(R.id.numbersFrame)
    LinearLayout numbersFrame;
    @BindView(R.id.tagFrame)
    RelativeLayout tagFrame;
    @BindView(R.id.storeCategoryFrame)
    RelativeLayout storeCategoryFrame;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line4)
    View line4;

    /**
     * Avatar URL, taken from the record or replaced by an upload result.
     */
    private String headPicUr;
    private String mType;

    //门店位置
    private StoreLocationChangeEvent storeLocation;
    private String mainSaleTypeStr;

    private String introStr;
    /**
     * Starts empty. setViews appends the record's labels, and result 1003 replaces the whole list
     * with the returned one.
     */
    private ArrayList<String> tagsData = new ArrayList<>();

    /**
     * thirdCategoryId may hold several ids joined by ";" when it comes from the record, or a
     * single id from a category event.
     */
    private String firstCategoryId;
    private String secondCategoryId;
    private String thirdCategoryId;

    /**
     * Set alongside introStr in both setViews and result 1002, so getBaseInfo reports the same
     * text as intro and summaryCn.
     */
    private String summaryCn;

    private AgentStroeDetailResponse bean;

    public static MerchantStoreManageBaseInfoFragment newInstance(String type, AgentStroeDetailResponse bean) {

        MerchantStoreManageBaseInfoFragment fragment = new MerchantStoreManageBaseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_merchant_manage_base_info;
    }

    @Override
    protected void initView(View view) {
        // Asks the base fragment for event bus delivery, which the location and category handlers
        // below depend on.
        setNeedOnBus(true);
        mType = getArguments().getString("type");
        bean = (AgentStroeDetailResponse) getArguments().getSerializable("bean");
        // The entry time row and its divider appear only when type is "agent"; any other value
        // hides them. mType must not be null here.
        inTimeFrame.setVisibility(mType.equals("agent") ? View.VISIBLE : View.GONE);
        line.setVisibility(mType.equals("agent") ? View.VISIBLE : View.GONE);
        // The gate number is never editable in this form; setViews disables it again after filling
        // it.
        dangkouNum.setEnabled(false);
        setViews();

    }

    @OnClick({R.id.headPicFrame, R.id.tagFrame, R.id.storeIntroFrame, R.id.addressFrame, R.id.mainSaleType, R.id.storeCategoryFrame})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.headPicFrame:
                ((MerchantStoreManageActivity) getActivity()).takePhoto(R.id.headPicFrame);
                break;
            case R.id.addressFrame:
                // The area picker is seeded with the record's province and city. Without a record
                // it uses the logged-in user's province and city. The chosen area comes back as a
                // StoreLocationChangeEvent, not as an activity result.
                if (bean != null) {
                    startActivity(SelectAreaActivity.newIntent(getContext(), bean.provinceDetail, bean.cityDetail, true));
                } else {
                    //商户信息
                    UserInfoResponse userInfo = UserManager.getInstance().getUserInfo(getContext());
                    // Assumes the stored user info and its userTypeDetail are both present.
                    UserInfoResponse.UserType userType = userInfo.userTypeDetail;

                    ProvinceResponse provinceResponse = new ProvinceResponse();
                    provinceResponse.setId(userType.getProvinceId());
                    provinceResponse.setProvinceNameCn(userType.getProvinceNameCn());

                    CityResponse cityResponse = new CityResponse();
                    cityResponse.setId(userType.getCityId());
                    cityResponse.setCityNameCn(userType.getCityNameCn());
                    startActivity(SelectAreaActivity.newIntent(getContext(), provinceResponse, cityResponse, true));
                }

                break;
            case R.id.storeCategoryFrame:
                // The category can only be chosen for a new store; the choice returns as a
                // CategoryChangedEvent.
                if (bean == null) {
                    startActivity(StoreTypeSelectLevelOneActivity.newIntent(getContext()));
                }

                break;
            case R.id.mainSaleType:
                // Request codes tie each screen to its branch in onActivityResult: 1001 main sale
                // type, 1002 intro, 1003 tags. Each screen is prefilled from the record when one
                // exists.
                Intent mainSaleTypeIntent = MainSaleInfoSettingActivity.newIntent(getContext());
                mainSaleTypeIntent.putExtra("title", getString(R.string.main_sale_type));
                mainSaleTypeIntent.putExtra("content", bean != null ? bean.mainBusinessCn : null);
                startActivityForResult(mainSaleTypeIntent, 1001);
                break;
            case R.id.storeIntroFrame:
                Intent storeIntroIntent = MainSaleInfoSettingActivity.newIntent(getContext());
                storeIntroIntent.putExtra("title", getString(R.string.store_intro));
                storeIntroIntent.putExtra("content", bean != null ? bean.summaryCn : null);
                startActivityForResult(storeIntroIntent, 1002);
                break;
            case R.id.tagFrame:
                Intent customTagSettingActivity = CustomTagSettingActivity.newIntent(getContext());
                customTagSettingActivity.putExtra("tags", bean != null ? bean.labels : null);
                startActivityForResult(customTagSettingActivity, 1003);
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data leave all state untouched.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        // The intro is written to the view, to the record and to both introStr and summaryCn, so
        // every reader sees the same text.
        if (requestCode == 1002) {
            introStr = data.getStringExtra("content");
            intro.setText(introStr);
            if (bean != null) {
                bean.summaryCn = introStr;
            }
            summaryCn = introStr;
        } else if (requestCode == 1001) {
            mainSaleTypeStr = data.getStringExtra("content");
            mainSaleTypeTv.setText(mainSaleTypeStr);
            if (bean != null) {
                bean.mainBusinessCn = mainSaleTypeStr;
            }

        } else if (requestCode == 1003) {
            // Only the first three tags reach the label text, each followed by a space. For
            // example ["a","b","c","d"] shows "a b c ". All four still go into tagsData and into
            // the record's labels.
            tagsData = data.getStringArrayListExtra("tags");
            StringBuilder tagsStr = new StringBuilder("");
            if (tagsData != null) {
                int i = 0;
                ArrayList<AgentStroeDetailResponse.Label> labels = new ArrayList<>();
                for (String tag : tagsData) {
                    if (i < 3) {
                        tagsStr.append(tag + " ");
                    }
                    i++;

                    AgentStroeDetailResponse.Label label = new AgentStroeDetailResponse.Label();
                    label.setLabelCn(tag);

                    labels.add(label);

                }
                if(bean != null){
                    bean.labels = labels;
                }
            }
            // If no tag list came back, the label is cleared to an empty string.
            tags.setText(tagsStr.toString());
        }
    }


    @Override
    public void onPhotoSelected(TImage photo, int id) {
        // The id is not checked, so any photo delivered here becomes the avatar. The URL and image
        // change only when the upload callback runs.
        if (photo == null) return;
        startTask(CommonBiz.getInstance().upload(photo.getCompressPath()), uploadResponseDataResponse -> {
            String url = uploadResponseDataResponse.data.getUrl();
            headPicUr = url;
            ImageHelper.load(headPic, headPicUr);
            dismissRunningDialog();
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangeEvent(StoreLocationChangeEvent event) {
        // Keeps the whole event so getBaseInfo can read its area, city and province ids. The label
        // joins province, city and area names with spaces.
        storeLocation = event;
        address.setText(event.provinceName + " " + event.cityName + " " + event.areaName);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void typeChangeEvent(CategoryChangedEvent event) {
        // All three category levels must be present in the event. Their ids overwrite any taken
        // from the record, and thirdCategoryId becomes a single id.
        if (event != null) {
            storeType.setText(event.firstCategory.name + " " + event.secondCategory.name + " " + event.thiedCategory.name);
            firstCategoryId = event.firstCategory.id;
            secondCategoryId = event.secondCategory.id;
            thirdCategoryId = event.thiedCategory.id;
        }
    }

    /**
     * Runs only with a record. Without one, the ids, location and texts stay null until events or
     * results set them.
     */
    private void setViews() {
        if (bean != null) {

            if (bean.firstCategoryDetail != null) {
                firstCategoryId = bean.firstCategoryDetail.id;
            }

            if (bean.secondCategoryDetail != null) {
                secondCategoryId = bean.secondCategoryDetail.id;
            }

            introStr = bean.summaryCn;

            if (!TextUtils.isEmpty(bean.avatar)) {
                ImageHelper.load(headPic, bean.avatar, R.mipmap.ic_default_logo1);
            }

            headPicUr = bean.avatar;
            merchantName.setText(bean.storeNameCn);
            merchantName.setEnabled(false);
            tel.setText(bean.contactNumber);
            // A missing province, city or area becomes an empty string between the spaces.
            address.setText(
                    (bean.provinceDetail != null ? bean.provinceDetail.getProvinceNameCn() : "") +
                            " " + (bean.cityDetail != null ? bean.cityDetail.getCityNameCn() : "")
                            + " " + (bean.areaDetail != null ? bean.areaDetail.getAreaNameCn() : "")
            );

            //主营类型
            StringBuilder typeSb = new StringBuilder();

            StringBuilder idSb = new StringBuilder("");

            // Third-level names are each prefixed with a space and their ids joined by ";". For
            // ids 7 and 9 named A and B this gives " A B" and "7;9".
            if (bean.thirdCategoriesDetail != null) {
                for (StoreInfoResponse.CategoryInfo item : bean.thirdCategoriesDetail) {
                    typeSb.append(" " + item.categoryNameCn);


                    if (TextUtils.isEmpty(idSb.toString())) {
                        idSb.append(item.id);
                    } else {
                        idSb.append(";" + item.id);
                    }
                }
                thirdCategoryId = idSb.toString();
            }
            // The category text is shown only when both first and second levels exist. The arrow
            // is then hidden because category clicks are ignored while a record is present.
            if (bean.firstCategoryDetail != null && bean.secondCategoryDetail != null) {
                storeType.setText(bean.firstCategoryDetail.categoryNameCn + " " + bean.secondCategoryDetail.categoryNameCn + " " + typeSb.toString());
            }
            ivCategoryArrow.setVisibility(View.INVISIBLE);

            //主营范围
            mainSaleTypeTv.setText(bean.mainBusinessCn);
            mainSaleTypeStr = bean.mainBusinessCn;

            dangkouNum.setText(bean.gateNo);

            dangkouNum.setEnabled(false);

            inTime.setText(bean.createdTime);
            fansCount.setText(bean.fansCount);
            intro.setText(bean.summaryCn);
            summaryCn = bean.summaryCn;
            readCount.setText(bean.viewCount);
            appraiseCount.setText(bean.commentCount);

            // The location is rebuilt from the record so getBaseInfo has ids even if the address
            // is never changed. Arguments go in city, province, area order. The province id comes
            // from bean.provinceId rather than provinceDetail, and missing city or area parts
            // become "".
            storeLocation = new StoreLocationChangeEvent(bean.cityDetail != null ? bean.cityDetail.getId() : "",
                    bean.cityDetail != null ? bean.cityDetail.getCityNameCn() : "",
                    bean.provinceId,
                    bean.provinceDetail != null ? bean.provinceDetail.getProvinceNameCn() : "",
                    bean.areaDetail != null ? bean.areaDetail.getId() : "",
                    bean.areaDetail != null ? bean.areaDetail.getAreaNameCn() : ""
            );

            // Same three-tag display rule as result 1003. Every label text is also appended to
            // tagsData.
            StringBuilder tagsStr = new StringBuilder("");

            if (bean.labels != null) {

                int i = 0;
                for (AgentStroeDetailResponse.Label tag : bean.labels) {
                    if (i < 3) {
                        tagsStr.append(tag.getLabelCn() + " ");
                    }
                    i++;
                    tagsData.add(tag.getLabelCn());
                }
            }
            tags.setText(tagsStr.toString());

            // The counter row is hidden for a stored record, but its fields were still filled
            // above and getBaseInfo still reads them.
            numbersFrame.setVisibility(View.GONE);

        }
    }


    /**
     * storeLocation is only set by setViews with a bean, or by a location event. Calling this with
     * neither leaves the area, city and province ids null.
     */
    public StoreBaseInfo getBaseInfo() {
        //门店基本信息
        StoreBaseInfo baseInfo = new StoreBaseInfo();
        // The EditText values are read at call time. intro, mainSaleType and summaryCn come from
        // fields updated by setViews and onActivityResult, not from the views.
        baseInfo.headPicUrl = headPicUr;
        baseInfo.merchantName = merchantName.getText().toString();
        baseInfo.contactTel = tel.getText().toString();
        baseInfo.intro = introStr;
        baseInfo.areaId = storeLocation != null ? storeLocation.areaId : null;
        baseInfo.cityId = storeLocation != null ? storeLocation.cityId : null;
        baseInfo.provinceId = storeLocation != null ? storeLocation.provinceId : null;
        baseInfo.mainSaleType = mainSaleTypeStr;
        baseInfo.gateNo = dangkouNum.getText().toString();
        baseInfo.inTime = inTime.getText().toString();
        baseInfo.commentCount = appraiseCount.getText().toString();
        baseInfo.readCount = readCount.getText().toString();
        baseInfo.fansCount = fansCount.getText().toString();
        // The field's list itself is handed over, so later tag results replace the field but not
        // this reference.
        baseInfo.tags = tagsData;
        baseInfo.firstCategory = firstCategoryId;
        baseInfo.secondCategory = secondCategoryId;
        baseInfo.thirdCategory = thirdCategoryId;
        baseInfo.summaryCn = summaryCn;
        return baseInfo;
    }


    /**
     * Value holder returned by getBaseInfo. Everything is a string except tags, and thirdCategory
     * may be a ";"-joined id list.
     */
    public static class StoreBaseInfo {
        public String headPicUrl;
        public String merchantName;
        public String contactTel;
        public String intro;
        public String areaId;
        public String cityId;
        public String provinceId;
        public String mainSaleType;
        public String gateNo;
        public String inTime;
        public String commentCount;
        public String readCount;
        public String fansCount;
        public ArrayList<String> tags;
        public String firstCategory;
        public String secondCategory;
        public String thirdCategory;
        public String summaryCn;
    }

}
