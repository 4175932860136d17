/*
 * Shows the details of one special store, read from a serialized `StoreInfoResponse` passed as the
 * "bean" extra. `initView` turns on the back button and sets the title. It fills the text fields
 * only when the extra is present, so without it the layout's defaults stay. Tapping back closes
 * the screen.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;

import com.ralnoria.common.base.BaseActivity;

public class AgentSpecialStoreDetailActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title_name)
  TextView tvTitleName;
  /**
   * Holds the store passed in by `newIntent`; it is null if the extra was missing.
   */
  StoreInfoResponse bean;
  @BindView(R.id.merchantName)
  TextView merchantName;
  @BindView(R.id.mainSaleType)
  TextView mainSaleType;
  @BindView(R.id.address)
  TextView address;
  @BindView(R.id.tel)
  TextView tel;
  @BindView(R.id.applyTime)
  TextView applyTime;
  @BindView(R.id.onSaleTime)
  TextView onSaleTime;
  @BindView(R.id.fansCount)
  TextView fansCount;
  @BindView(R.id.readCount)
  TextView readCount;
  @BindView(R.id.appraiseCount)
  TextView appraiseCount;

  public static Intent newIntent(Context context, StoreInfoResponse bean) {
    Intent intent = new Intent(context, AgentSpecialStoreDetailActivity.class);
    intent.putExtra("bean", bean);
    return intent;
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_agent_special_store_detail;
  }

  @Override
  protected void initView(Bundle bundle) {
    ivBack.setVisibility(View.VISIBLE);
    tvTitleName.setText(R.string.special_shop_detail);
    bean = (StoreInfoResponse) getIntent().getSerializableExtra("bean");
    // Without a bean, every field keeps its layout default.
    if (bean != null) {
      setViews();
    }
  }

  @OnClick(R.id.iv_back)
  public void click(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
    }
  }

  /**
   * Reads nested store, category, province and city details, so all of them must be present in the
   * passed bean.
   */
  private void setViews() {
    merchantName.setText(bean.storeDetail.storeNameCn);
    mainSaleType.setText(bean.storeDetail.firstCategoryDetail.categoryNameCn);
    // The address is the province name, a space, then the city name.
    address.setText(bean.storeDetail.provinceDetail.getProvinceNameCn() + " " + bean.storeDetail.cityDetail.getCityNameCn());
    tel.setText(bean.mobile);
    applyTime.setText(bean.applyTime);
    // The sale period is shown as begin time, " ~ ", then end time.
    onSaleTime.setText(bean.beginTime + " ~ " + bean.endTime);
    fansCount.setText(bean.storeDetail.fansCount);
    readCount.setText(bean.storeDetail.viewCount);
    appraiseCount.setText(bean.storeDetail.commentCount);
  }
}
