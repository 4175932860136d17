/*
 * Searches one of two audit lists, chosen by the "type" extra: "store" uses the store adapter and
 * storeApplayList, and any other value uses the special adapter and getAgentManageSpecialStores.
 * The search button reloads the list. getData reads the typed key from the input field and shows
 * how many rows are loaded in tip. Each row's audit button opens a chain of dialogs that ends in
 * audit(), which reloads the list on success. The detail button opens the matching detail screen.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.Audit4StoreAdapter;
import cn.tellazo.hbsj.adapter.Audit4TodaySpecialStoreAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.StoreAuditReq;
import cn.tellazo.hbsj.data.response.AgentStoreAuditResponse;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;
import cn.tellazo.hbsj.widget.AlertDialogUtils;
import cn.tellazo.hbsj.widget.ApplySpecialShopDialog;
import cn.tellazo.hbsj.widget.StartAndEndTimeSettingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.widget.MyAlertDialog;

import java.util.List;

public class AgentAuditSearchActivity extends BaseListActivity<AgentStoreAuditResponse> {


    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.searchBtn)
    TextView searchBtn;
    @BindView(R.id.tip)
    TextView tip;

    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, AgentAuditSearchActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_agent_audit_search;
    }

    /**
     * "store" selects the store mode; any other value, including "special", selects the special
     * mode. Set from the intent before any method below reads it.
     */
    String mType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before super.initView, so the mode is known once the inherited setup runs.
        mType = getIntent().getStringExtra("type");
        super.initView(savedInstanceState);
    }

    @Override
    public String getNewTitle() {
        return "";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if (mType.equals("store")) {
            return new Audit4StoreAdapter(null);
        } else {
            return new Audit4TodaySpecialStoreAdapter(null);
        }
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Store rows are cast to AgentStoreAuditResponse and give getId(); special rows are cast
        // to StoreInfoResponse and give the id field. So the adapter's row type must match mType.
        String id = mType.equals("store") ? ((AgentStoreAuditResponse) adapter.getData().get(position)).getId() : ((StoreInfoResponse) adapter.getData().get(position)).id;
        switch (view.getId()) {
            case R.id.auditBtn: {
                if (mType.equals("store")) {
                    // In the store mode, approving sends no times at all, and rejecting opens a
                    // second dialog for the reason.
                    new MyAlertDialog(this).builder()
                            .setTitle(getString(R.string.warm_tip))
                            .setMsg(getString(R.string.sure_agree_store_audit))
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.confirm), v -> audit(id, true, null, null, null))
                            .setNegativeButton(getString(R.string.reject), v -> {
                                new ApplySpecialShopDialog(this).builder()
                                        .setTitle(getString(R.string.reject_reason))
                                        .setHint(getString(R.string.please_input_reject_reason))
                                        .setCanceledOnTouchOutside(false)
                                        .setCancelable(false)
                                        .setPositiveButton(getString(R.string.confirm), str -> {
                                            // An empty reason sends nothing, so a rejection always
                                            // carries some text.
                                            if (!TextUtils.isEmpty(str)) {
                                                audit(id, false, null, null, str);
                                            }
                                        })
                                        .setNegativeButton(getString(R.string.cancel), null)
                                        .show();
                            })
                            .show();
                } else {

                    // In the special mode, approving first asks for an on-sale window, so confirm
                    // leads to StartAndEndTimeSettingDialog instead of auditing at once.
                    new MyAlertDialog(this).builder()
                            .setTitle(getString(R.string.warm_tip))
                            .setMsg(getString(R.string.sure_agree_store_audit))
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.confirm), v -> {
                                new StartAndEndTimeSettingDialog(this).builder()
                                        .setTitle(getString(R.string.on_sale_time))
                                        .setCanceledOnTouchOutside(false)
                                        .setCancelable(false)
                                        .setPositiveButton(getString(R.string.confirm), values -> {
                                            // The dialog passes the start date at index 0 and the
                                            // end date at index 1.
                                            AlertDialogUtils.YearMonthDayBean start = values[0];
                                            AlertDialogUtils.YearMonthDayBean end = values[1];
                                            // Begin gets " 00:00:00" and end gets " 23:59:59", so
                                            // the window covers both end days in full. Year, month
                                            // and day are joined with "-" exactly as they are held
                                            // in the bean.
                                            audit(id, true, start.year + "-" + start.month + "-" + start.day + " 00:00:00", end.year + "-" + end.month + "-" + end.day + " 23:59:59", null);
                                        })
                                        .setNegativeButton(getString(R.string.cancel), null)
                                        .show();
                            })
                            .setNegativeButton(getString(R.string.reject), v -> {
                                new ApplySpecialShopDialog(this).builder()
                                        .setTitle(getString(R.string.reject_reason))
                                        .setHint(getString(R.string.please_input_reject_reason))
                                        .setCanceledOnTouchOutside(false)
                                        .setCancelable(false)
                                        .setPositiveButton(getString(R.string.confirm), str -> {
                                            if (!TextUtils.isEmpty(str)) {
                                                audit(id, false, null, null, str);
                                            }
                                        })
                                        .setNegativeButton(getString(R.string.cancel), null)
                                        .show();
                            })
                            .show();

                }

            }
            break;
            // Both modes pass the same row id; only the target detail screen differs.
            case R.id.detailBtn: {
                //详情
                if (mType.equals("store")) {
                    startActivity(AuditStoreDetailActivity.newIntent(this, id));
                } else {
                    startActivity(AuditTodaySpecialStoreDetailActivity.newIntent(this, id));
                }
            }
            break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Asks the mode's audit list with the typed key, and shows how many rows it holds; nothing is
     * asked before a key is typed, as in AgentStoreSearchActivity.
     */
    @Override
    public void getData() {
        String key = input.getText().toString();
        if (TextUtils.isEmpty(key)) return;
        if (mType.equals("store")) {
            // In the store mode the key is the second argument. In the special mode it is the
            // ninth of twelve, and every other filter is null. The raw DataPageResponse cast lets
            // the special page reach showPage, whose parameter is typed for store rows.
            startTask(CommonBiz.getInstance().storeApplayList(mPageIndex, key, null, null, null, null), response -> showPage(response.data));
        } else {
            startTask(CommonBiz.getInstance().getAgentManageSpecialStores(mPageIndex, null, null, null, null, null, null, null, key, null, null, null), response -> showPage((DataPageResponse) response.data));
        }
    }

    private void showPage(DataPageResponse<List<AgentStoreAuditResponse>> page) {
        doSuc(page.getRecords(), page.getPages());
        // The count is read from the adapter after doSuc, so it is the number of rows held at that
        // moment, not a count taken from the response. It is wrapped in a font tag and rendered
        // with Html.fromHtml.
        tip.setText(Html.fromHtml(getString(R.string.store_search_count, "<font color='#333333'>" + mAdapter.getData().size() + "</font>")));
    }

    /**
     * The store mode's or the special mode's audit request; the list reloads after it succeeds.
     */
    private void audit(String applyId, boolean isPass, String beginTime, String endTime, String noPassReason) {
        StoreAuditReq req = new StoreAuditReq();
        req.applyId = applyId;
        req.beginTime = beginTime;
        req.endTime = endTime;
        req.noPassReason = noPassReason;
        // mType chooses storeAudit or specialStoreAudit; isPass goes as a separate argument from
        // the request body.
        startTask(mType.equals("store") ? CommonBiz.getInstance().storeAudit(isPass, req) : CommonBiz.getInstance().specialStoreAudit(isPass, req), response -> refresh());
    }


    @OnClick({R.id.backBtn, R.id.searchBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn: {
                finish();
            }
            break;
            case R.id.searchBtn: {
                //搜索
                if (!TextUtils.isEmpty(input.getText().toString())) {
                    doSearch(input.getText().toString());
                }
            }
            break;
        }
    }

    /**
     * refresh reloads the list, and getData reads the key from the input field again when the
     * request is built.
     */
    private void doSearch(String key) {
        refresh();
    }
}
