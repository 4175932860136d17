/*
 * Lists stores as a name plus an avatar and makes each row frame a child-click target, so the host
 * handles a tap on a store through the adapter's child-click listener.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.StoreResponse2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.widget.CircleImageView;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class AgentAddMerchantAdapter extends BaseQuickAdapter<StoreResponse2, BaseViewHolder> {

    public AgentAddMerchantAdapter(List<StoreResponse2> data) {
        super(R.layout.item_agent_add_merchant, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreResponse2 item) {
        helper.addOnClickListener(R.id.mainFrame);
        // The name always comes from the Cn field; there is no language-dependent lookup here.
        helper.setText(R.id.name, item.getStoreNameCn());
        CircleImageView pic = helper.getView(R.id.pic);
        ImageHelper.load(pic, item.getAvatar());
    }
}
