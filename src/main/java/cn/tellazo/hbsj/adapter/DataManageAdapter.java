/*
 * Lists data-management rows, each showing a name with fan, read and collect counts.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.DataManageDataResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DataManageAdapter extends BaseQuickAdapter<DataManageDataResponse, BaseViewHolder> {

    public DataManageAdapter(List<DataManageDataResponse> data) {
        super(R.layout.item_data_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataManageDataResponse item) {
        helper.setText(R.id.name, item.name);
        // String.valueOf makes numeric counts show as text, since the holder's int overload of
        // setText would read them as string resource ids.
        helper.setText(R.id.fansCount, String.valueOf(item.fansCount));
        helper.setText(R.id.readCount, String.valueOf(item.readTimes));
        helper.setText(R.id.collectCount, String.valueOf(item.collectTimes));
    }
}
