/*
 * Drives the merchant authentication form. It shows name, phones, ID, invitation code, gender and
 * two protocol pictures. When a stored record is passed in, setViews fills the form from it and
 * locks it. Without a record the fields stay editable, and the two picture slots ask the host
 * activity for a photo. Each picked photo comes back through onPhotoSelected and is uploaded. The
 * returned URL is stored and shown. getStoreAuthInfo later gathers the view text with the stored
 * URLs and gender.
 */
package cn.tellazo.hbsj.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.AgentStroeDetailResponse;

import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.widget.ImageHelper;

import org.devio.takephoto.model.TImage;

public class MerchantStoreManageAuthFragment extends BaseFragment implements MerchantStoreManageActivity.OnPhotoSelected {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.idCode)
    TextView idCode;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.pic1)
    ImageView pic1;
    @BindView(R.id.pic2)
    ImageView pic2;
    @BindView(R.id.maleBtn)
    LinearLayout maleBtn;
    @BindView(R.id.femaleBtn)
    LinearLayout femaleBtn;
    @BindView(R.id.del1)
    ImageView del1;
    @BindView(R.id.del2)
    ImageView del2;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.contactTelFrame)
    RelativeLayout contactTelFrame;
    @BindView(R.id.line)
    View line;

    /**
     * image1/image2 keep the last picked photo per slot. pic1Url/pic2Url hold either the uploaded
     * URL or the one parsed from the record, and a delete click sets them to null. genderStr is
     * "1", "2" or whatever the record held.
     */
    private TImage image1, image2;
    private String pic1Url, pic2Url;
    private String mType;
    private AgentStroeDetailResponse bean;
    private String genderStr;

    /**
     * A null bean means a new entry, so the form stays editable. initView reads both values back
     * under the same "type" and "bean" keys.
     */
    public static MerchantStoreManageAuthFragment newInstance(String type, AgentStroeDetailResponse bean) {
        MerchantStoreManageAuthFragment fragment = new MerchantStoreManageAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_merchant_manage_auth_info;
    }

    @Override
    protected void initView(View view) {
        // This relies on the arguments put in by newInstance; a fragment built any other way has
        // no arguments to read here.
        mType = getArguments().getString("type");
        bean = (AgentStroeDetailResponse) getArguments().getSerializable("bean");
        setViews();
    }


    /**
     * The host must be MerchantStoreManageActivity because of the cast. It receives the clicked
     * view id and passes that same id back to onPhotoSelected, which is how the result reaches the
     * right slot.
     */
    @OnClick({R.id.del1, R.id.del2, R.id.maleBtn, R.id.femaleBtn, R.id.pic1, R.id.pic2})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.pic1:
                // Pictures can only be picked when there is no stored record, so loaded
                // attachments cannot be replaced here.
                if (bean == null) {
                    ((MerchantStoreManageActivity) getActivity()).takePhoto(R.id.pic1);
                }
                break;
            case R.id.pic2:
                if (bean == null) {
                    ((MerchantStoreManageActivity) getActivity()).takePhoto(R.id.pic2);
                }
                break;
            case R.id.del1:
                // Clearing both the photo and the URL makes getStoreAuthInfo report null for this
                // slot. The placeholder image shows it is empty again.
                image1 = null;
                pic1Url = null;
                pic1.setImageResource(R.mipmap.ic_add_pic);
                del1.setVisibility(View.GONE);
                break;
            case R.id.del2:
                image2 = null;
                pic2Url = null;
                pic2.setImageResource(R.mipmap.ic_add_pic);
                del2.setVisibility(View.GONE);
                break;
            case R.id.maleBtn:
                femaleBtn.setSelected(false);
                maleBtn.setSelected(true);
                // Gender is encoded as "1" for male and "2" for female, matching the comparisons
                // in setViews.
                genderStr = "1";
                break;
            case R.id.femaleBtn:
                femaleBtn.setSelected(true);
                maleBtn.setSelected(false);
                genderStr = "2";
                break;
            default:
                break;

        }
    }

    @Override
    public void onPhotoSelected(TImage photo, int id) {
        // A null photo is ignored. An id other than the two picture ids is also dropped. The
        // delete icon appears at once, but the URL only changes after the upload succeeds.
        if (photo == null) return;
        switch (id) {
            case R.id.pic1:
                image1 = photo;
                del1.setVisibility(View.VISIBLE);
                uploadPic(image1, "pic1");
                break;
            case R.id.pic2:
                image2 = photo;
                del2.setVisibility(View.VISIBLE);
                uploadPic(image2, "pic2");
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a record, so a new form keeps its layout defaults. With a record, every
     * text field is filled and disabled.
     */
    private void setViews() {
        if (bean != null) {
            name.setEnabled(false);
            name.setText(bean.name);

            tel.setText(bean.contactNumber);
            tel.setEnabled(false);

            idCode.setText(bean.idCard);
            idCode.setEnabled(false);

            mobile.setText(bean.mobile);
            mobile.setEnabled(false);

            code.setText(bean.invitationCode);
            code.setEnabled(false);

            // An existing invitation code is additionally greyed out.
            if (!TextUtils.isEmpty(bean.invitationCode)) {
                code.setEnabled(false);
                code.setTextColor(getResources().getColor(R.color.color_grey_999999));
            }

            // An empty or null gender leaves both buttons unselected. Both are made non-clickable
            // so the loaded gender cannot change.
            maleBtn.setSelected(!TextUtils.isEmpty(bean.gender) && bean.gender.equals("1"));
            maleBtn.setClickable(false);

            femaleBtn.setSelected(!TextUtils.isEmpty(bean.gender) && bean.gender.equals("2"));
            femaleBtn.setClickable(false);

            genderStr = bean.gender;

            // protocolAttachment is split on ";". For example "a.jpg;b.jpg" gives pic1Url "a.jpg"
            // and pic2Url "b.jpg". Any third entry is ignored, and an empty value loads nothing.
            String[] pic = null;
            if (!TextUtils.isEmpty(bean.protocolAttachment)) {
                pic = bean.protocolAttachment.split(";");
            }
            if (pic != null) {
                if (pic.length > 0) {
                    pic1Url = pic[0];
                    ImageHelper.load(pic1, pic1Url);
                }
                if (pic.length > 1) {
                    pic2Url = pic[1];
                    ImageHelper.load(pic2, pic2Url);
                }
            }

            del1.setVisibility((pic == null || pic.length <= 0) ? View.GONE : View.VISIBLE);
            del2.setVisibility((pic == null || pic.length <= 1) ? View.GONE : View.VISIBLE);

            del1.setVisibility(View.GONE);
            del2.setVisibility(View.GONE);

        }
    }

    /**
     * Shows the running dialog and hands the upload task to startTask. The callback picks the slot
     * by the type string: "pic1" goes to the first slot and any other value to the second. It then
     * loads the URL and closes the dialog.
     */
    private void uploadPic(TImage image, String type) {
        showRunningDialog();
        startTask(CommonBiz.getInstance().upload(image.getCompressPath()), uploadResponseDataResponse -> {
            String url = uploadResponseDataResponse.data.getUrl();
            if (type.equals("pic1")) {
                pic1Url = url;
                ImageHelper.load(pic1, pic1Url);
            } else {
                pic2Url = url;
                ImageHelper.load(pic2, pic2Url);
            }
            dismissRunningDialog();
        });
    }

    /**
     * Builds the result from whatever the views currently show, with the gender the buttons chose.
     * Tel is not copied into the result.
     */
    public StoreAuthInfo getStoreAuthInfo() {
        // This local bean shadows the field. Everything comes from the views and the three fields,
        // not from the stored record.
        StoreAuthInfo bean = new StoreAuthInfo();
        bean.name = name.getText().toString();
        bean.idCode = idCode.getText().toString();
        bean.mobile = mobile.getText().toString();
        bean.inviteCode = code.getText().toString();
        bean.pic1Url = pic1Url;
        bean.pic2Url = pic2Url;
        bean.gender = genderStr;
        return bean;
    }


    /**
     * Plain value holder returned by getStoreAuthInfo. Picture URLs are null for empty slots, and
     * gender is null if neither button was pressed on a new form.
     */
    public static class StoreAuthInfo {
        public String name;
        public String idCode;
        public String mobile;
        public String inviteCode;
        public String pic1Url;
        public String pic2Url;
        public String gender;
    }

}
