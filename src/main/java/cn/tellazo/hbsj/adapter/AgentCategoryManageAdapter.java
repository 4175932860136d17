/*
 * Renders first-level categories as rows that expand into a nested second-level list while the
 * item's selected flag is set. Controls on the first-level row report through the adapter's
 * child-click listener. Clicks inside a nested list go to the OnSecondLevelCategoryClick callback
 * with the clicked view id, the child item and the parent's index. A long press on a child sets
 * showDelBtn to show its delete controls, and the next child click clears it; both change the
 * shared response objects, so the state lasts across rebinds.
 */
package cn.tellazo.hbsj.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CategoryManageResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.base.BaseApplication;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class AgentCategoryManageAdapter extends BaseQuickAdapter<CategoryManageResponse, BaseViewHolder> {
    /**
     * May be null; nested clicks then only clear the delete controls.
     */
    private OnSecondLevelCategoryClick mListener;

    public AgentCategoryManageAdapter(List<CategoryManageResponse> data, OnSecondLevelCategoryClick listener) {
        super(R.layout.item_agent_category_manage, data);
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryManageResponse item) {
        helper.addOnClickListener(R.id.name);
        helper.addOnClickListener(R.id.img);
        helper.addOnClickListener(R.id.arrow);
        helper.addOnClickListener(R.id.deleteBtn);
        helper.setText(R.id.name, item.getShowName());
        ImageHelper.load((ImageView) helper.getView(R.id.img), item.categoryUrl);
        ImageView selectBtn = helper.getView(R.id.arrow);
        selectBtn.setSelected(item.selected);
        helper.setVisible(R.id.deleteBtn, item.showDelBtn);
        // The nested list is shown and filled only for a selected, expanded row.
        helper.setVisible(R.id.subTypeListView, item.selected);
        RecyclerView listView = helper.getView(R.id.subTypeListView);
        LinearLayoutManager lm = new LinearLayoutManager(BaseApplication.getAppContext());
        lm.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(lm);
        if (item.selected){
            AgentCategorySecondLevelManageAdapter adapter = new AgentCategorySecondLevelManageAdapter(item.children);
            listView.setAdapter(adapter);

            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    CategoryManageResponse bean = (CategoryManageResponse) adapter.getData().get(position);

                    if (bean.showDelBtn){
                        bean.showDelBtn = false;
                        adapter.notifyItemChanged(position);
                    }
                    if (mListener != null){
                        // The parent index comes from indexOf when the click happens, not when the
                        // row was bound, so it matches the list at that moment; it relies on
                        // equals and gives -1 if the parent item has been removed.
                        mListener.onSecondLevelCategoryClick(view.getId(),(CategoryManageResponse) adapter.getData().get(position),getData().indexOf(item) );
                    }
                }
            });
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    CategoryManageResponse bean = (CategoryManageResponse) adapter.getData().get(position);

                    if (!bean.showDelBtn){
                        bean.showDelBtn = true;
                        adapter.notifyItemChanged(position);
                    }



                    return false;
                }
            });

        }else {
            // Collapsed rows get a new adapter with no data, so a recycled holder drops the nested
            // children of the row it showed before.
            AgentCategorySecondLevelManageAdapter adapter = new AgentCategorySecondLevelManageAdapter(null);
            listView.setAdapter(adapter);
        }

    }

    public interface OnSecondLevelCategoryClick{
        void onSecondLevelCategoryClick(int id , CategoryManageResponse response,int pos);
    }
}
