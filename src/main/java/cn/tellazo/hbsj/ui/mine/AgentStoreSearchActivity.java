/*
 * Searches an agent's stores in one of two modes, "store" or "special", chosen by the intent's
 * "type" extra. The search button and the keyboard action both run doSearch. It asks for the
 * current page of matches, passes the records and page count to the inherited list via doSuc, and
 * updates the tip with the row count. The adapter gets the mode and this activity as its menu
 * listener, so row menu taps come back to onMenuItemClick. That method opens a detail screen or
 * toggles the store's forbidden state, then refreshes the list.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.StoreAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.HotStoreForbidReq;
import cn.tellazo.hbsj.data.request.StoreForbitReq;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.data.entity.DataResponse;

import java.util.List;

public class AgentStoreSearchActivity extends BaseListActivity<StoreInfoResponse> implements StoreAdapter.OnMenuItemClicked {
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.tip)
    TextView tip;

    String mType;
    private String cityId;

    /**
     * The type string picks the mode: doSearch handles only "store" and "special", and
     * onMenuItemClick treats anything other than "store" as special mode.
     */
    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, AgentStoreSearchActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @BindView(R.id.searchBtn)
    TextView searchBtn;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_agent_store_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both fields are read before super.initView, so any base setup that calls back into
        // getAdapter or getData already sees the mode and city.
        mType = getIntent().getStringExtra("type");
        // The city id filters results only in store mode; the special-mode request does not take
        // it.
        cityId = AppUtil.getCityId(this);
        super.initView(savedInstanceState);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_NONE is accepted too, so an Enter key that reports no specific action
                // still searches. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_NONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                return false;
            }
        });
    }

    @Override
    public String getNewTitle() {
        return "";
    }

    StoreAdapter adapter;

    /**
     * Results load only through doSearch, so opening the screen shows no list; a refresh (after
     * a menu action) or the next page repeats the typed search.
     */
    @Override
    public void getData() {
        if (!TextUtils.isEmpty(input.getText().toString())) doSearch();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with no data and needs mType to decide how rows look. Passing this
        // routes its row menu taps to onMenuItemClick.
        adapter = new StoreAdapter(null, mType, this);
        return adapter;
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick({R.id.backBtn, R.id.searchBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.searchBtn:
                if (!TextUtils.isEmpty(input.getText().toString())) {
                    doSearch();
                }
                break;
        }
    }

    @Override
    public void onMenuItemClick(int typeId, StoreInfoResponse item) {
        // The menu's meaning depends on the mode. In both modes the item's own status is read, as
        // the adapter's on/off label shows it. A status of "1" means the toggle forbids the item,
        // and any other value unforbids it.
        if (mType.equals("store")) {
            if (typeId == R.id.menuBtn1) {
                startActivity(MerchantStoreManageActivity.newIntent(this, getString(R.string.store_detail), item.id));
            } else {
                StoreForbitReq storeForbitReq = new StoreForbitReq();
                // The request takes an array of ids, but only the tapped store's id is sent.
                storeForbitReq.ids = new String[]{item.id};
                if (item.status.equals("1")) {
                    // The list is reloaded after success, so the row's status label shows the new
                    // state.
                    startTask(CommonBiz.getInstance().storeForbid(storeForbitReq), dataPageResponseDataResponse -> {
                        refresh();
                    });
                } else {
                    startTask(CommonBiz.getInstance().storeUnForbid(storeForbitReq), dataPageResponseDataResponse -> {
                        refresh();
                    });
                }
            }
        } else {
            if (typeId == R.id.menuBtn1) {
                startActivity(AgentSpecialStoreDetailActivity.newIntent(this, item));
            } else {
                HotStoreForbidReq storeForbidReq = new HotStoreForbidReq();
                // Special stores are addressed by a single hotActionApplyId rather than an id
                // array.
                storeForbidReq.hotActionApplyId = item.id;
                if (item.status.equals("1")) {
                    startTask(CommonBiz.getInstance().specialStoreForbid(storeForbidReq), response -> refresh());
                } else {
                    startTask(CommonBiz.getInstance().specialStoreUnForbid(storeForbidReq), response -> refresh());
                }
            }
        }
    }

    private void doSearch() {
        String inputStr = input.getText().toString();
        // A mode other than the two cases sends no request, and the list stays as it is.
        switch (mType) {
            case "store":
                // The typed text goes in as the name filter, with the page index and city id; all
                // other filters are null.
                startTask(CommonBiz.getInstance().getAgentManageStores(mPageIndex, inputStr, null, cityId, null, null, null, null, null, null), (DataResponse<DataPageResponse<List<StoreInfoResponse>>> dataResponse) -> {
                    doSuc(dataResponse.data.getRecords(), dataResponse.data.getPages());
                    // The number shown is mAdapter's item count after doSuc, so it counts the rows
                    // held in the list rather than a total from the server. fromHtml renders the
                    // font tag, which darkens only the number.
                    tip.setText(Html.fromHtml(getString(R.string.store_search_count, "<font color='#333333'>" + mAdapter.getData().size() + "</font>")));
                });
                break;
            case "special":
                // In special mode, the typed text is the keyword condition.
                startTask(CommonBiz.getInstance().getAgentManageSpecialStores(mPageIndex, null, null, null, null, null, null, null, inputStr, null, null, null), (DataResponse<DataPageResponse<List<StoreInfoResponse>>> dataResponse) -> {
                    doSuc(dataResponse.data.getRecords(), dataResponse.data.getPages());
                    tip.setText(Html.fromHtml(getString(R.string.store_search_count, "<font color='#333333'>" + mAdapter.getData().size() + "</font>")));
                });
                break;
        }
    }
}
