/*
 * Lets the user pick, create and delete custom tags, then returns the chosen tag names to the
 * caller. The list is built from tags stored through SharePreferenceManager. Labels passed in the
 * "tags" extra mark which stored tags start selected, and when the store is empty those labels are
 * written into it and shown as selected. Tapping an item toggles its selected flag and keeps the
 * select-all button in step, while the select-all button pushes its state to every item.
 * Confirming sends back only the selected names, as a string list under "tags" with RESULT_OK.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.CustomTagAdapter;
import cn.tellazo.hbsj.data.response.AgentStroeDetailResponse;
import cn.tellazo.hbsj.data.response.CustomTagResponse;
import cn.tellazo.hbsj.widget.CreateCustomTagDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;

import jiguang.chat.utils.SharePreferenceManager;

public class CustomTagSettingActivity extends BaseListActivity<CustomTagResponse> {


    @BindView(R.id.tv_right2)
    TextView tv_right2;
    @BindView(R.id.defaultBtnFrame)
    RelativeLayout defaultBtnFrame;
    @BindView(R.id.batchManageBtnFrame)
    RelativeLayout batchManageBtnFrame;
    @BindView(R.id.selectAllBtn)
    LinearLayout selectAllBtn;


    /**
     * Labels handed in by the caller. This is null when the intent has no "tags" extra, and then
     * getData adds nothing to the list.
     */
    private ArrayList<AgentStroeDetailResponse.Label> tags;


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CustomTagSettingActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_custom_tag_setting;
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.custom_tag);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new CustomTagAdapter(null);
    }

    @Override
    protected boolean isPage() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tags = (ArrayList<AgentStroeDetailResponse.Label>) getIntent().getSerializableExtra("tags");

        super.initView(savedInstanceState);

        tv_right2.setText(getString(R.string.create_new));
        tv_right2.setBackgroundResource(R.color.white);
        tv_right2.setTextColor(Color.parseColor("#2D343D"));

        // Hides the default button frame and shows the batch-manage frame and the create button,
        // so the screen always opens in batch mode.
        defaultBtnFrame.setVisibility(View.GONE);
        batchManageBtnFrame.setVisibility(View.VISIBLE);
        tv_right2.setVisibility(View.VISIBLE);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Flips the tapped item, then rescans the whole list. Select-all ends up checked only when
        // every item is selected, and one unselected item clears it.
        CustomTagResponse bean = (CustomTagResponse) baseQuickAdapter.getData().get(i);
        bean.selected = !bean.selected;
        baseQuickAdapter.notifyDataSetChanged();

        boolean all = true;
        for (CustomTagResponse temp : mAdapter.getData()) {
            if (temp.selected == false) {
                all = false;
                break;
            }
        }
        selectAllBtn.setSelected(all);

    }

    @Override
    public void getData() {
        if (tags != null) {
            ArrayList<CustomTagResponse> list = new ArrayList<>();
            // Stored tags drive the list. Each one is marked selected when some passed label's
            // getLabelCn() equals it exactly, and passed labels that are not in the store are not
            // shown.
            ArrayList<String> localTags = SharePreferenceManager.getCustomTags();
            if (localTags != null && localTags.size() > 0) {
                for (String tag : localTags) {
                    CustomTagResponse bean = new CustomTagResponse();
                    bean.name = tag;

                    for (AgentStroeDetailResponse.Label item : tags) {

                        if (item.getLabelCn().equals(tag)) {
                            bean.selected = true;
                            break;
                        }
                    }

                    list.add(bean);
                }
            } else {
                //将传入的标签同步到本地
                for (AgentStroeDetailResponse.Label tag : tags) {
                    Log.e("OkHttp", "tag = " + new Gson().toJson(tag));
                    // This branch runs only when the store is empty, so on later visits the stored
                    // list is shown instead of the passed labels.
                    CustomTagResponse bean = new CustomTagResponse();
                    bean.name = tag.getLabelCn();
                    bean.selected = true;
                    list.add(bean);
                    SharePreferenceManager.addCustomTag(tag.getLabelCn());
                }
            }
            mAdapter.addData(list);

        }
    }

    @OnClick({R.id.addTagBtn, R.id.tv_right2, R.id.confirmBtn, 2131230860, R.id.deleteBtn, R.id.iv_back, R.id.selectAllBtn})
    public void click(View view) {
        switch (view.getId()) {
            // Both addTagBtn and the toolbar's tv_right2 open the same create dialog.
            case R.id.addTagBtn:
            case R.id.tv_right2:
                addNewTag();
                break;
            case R.id.confirmBtn:
                confirmTags();
                break;
            case R.id.deleteBtn:
                // Deletion asks for confirmation in a dialog that can't be dismissed by touching
                // outside or going back. Only the positive button runs deleteTags, and cancel just
                // closes the dialog.
                new MyAlertDialog(this)
                        .builder()
                        .setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.confirm_delete_tag))
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm), v -> {
                            deleteTags();
                        }).setNegativeButton(getString(R.string.cancel), null)
                        .show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.selectAllBtn:
                // Toggles select-all first, then copies its new state into every item, so the
                // button's state decides whether all items become selected or all unselected.
                selectAllBtn.setSelected(!selectAllBtn.isSelected());
                for (CustomTagResponse item : mAdapter.getData()) {
                    item.selected = selectAllBtn.isSelected();
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Empty input is ignored silently. Text shorter than 2 or longer than 5 characters only shows
     * a toast: "ab" is accepted, and "abcdef" (6) is rejected. An accepted tag is stored before it
     * is appended to the list, and its selected flag is not set here.
     */
    private void addNewTag() {
        new CreateCustomTagDialog(this).builder()
                .setTitle(getString(R.string.create_custom_tag))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.confirm), (String text) -> {
                    if (!TextUtils.isEmpty(text)) {
                        if (text.length() < 2 || text.length() > 5) {
                            ToastHelper.show(this, "标签文字长度必须为2~5个文字");
                            return;
                        }

                        SharePreferenceManager.addCustomTag(text);
                        CustomTagResponse bean = new CustomTagResponse();
                        bean.name = text;
                        mAdapter.addData(bean);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * Collects the names of selected items in list order. With nothing selected, an empty list is
     * still returned with RESULT_OK.
     */
    private void confirmTags() {

        Intent intent = new Intent();

        ArrayList<String> data = new ArrayList<>();
        for (CustomTagResponse bean : mAdapter.getData()) {
            if (bean.selected) {
                data.add(bean.name);
            }
        }

        intent.putStringArrayListExtra("tags", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Gathers the selected items first and removes them in one removeAll afterwards, because
     * removing inside the for-each over the same list would throw ConcurrentModificationException.
     */
    private void deleteTags() {

        ArrayList<CustomTagResponse> moveList = new ArrayList<>();
        for (CustomTagResponse bean : mAdapter.getData()) {
            if (bean.selected) {
                moveList.add(bean);
            }
        }

        mAdapter.getData().removeAll(moveList);
        mAdapter.notifyDataSetChanged();

    }

}
