/*
 * Shows picked image URLs as tiles plus one add tile, marked by the sentinel ADD; each row shows
 * one of two layouts and exposes one child click, either the add tile or the delete icon.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import cn.tellazo.hbsj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class AddPicAdapter extends BaseQuickAdapter<String , BaseViewHolder> {
    public static final String ADD = "add";
    public AddPicAdapter(List<String> data) {
        super(R.layout.item_add_pic, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {


        // Each branch sets both layouts, so a recycled holder never keeps the other mode's layout
        // visible.
        if (ADD.equals(item)){
            //添加视图
            helper.setGone(R.id.layout_add, true);
            helper.setGone(R.id.layout_img,false);
            helper.addOnClickListener(R.id.layout_add);
        }else {
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            ImageHelper.load(ivIcon,item);
            helper.setGone(R.id.layout_add,false);
            helper.setGone(R.id.layout_img,true);

            helper.addOnClickListener(R.id.iv_del);
        }

    }
}
