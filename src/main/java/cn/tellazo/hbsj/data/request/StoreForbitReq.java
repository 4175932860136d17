package cn.tellazo.hbsj.data.request;

/**
 * Ids of the stores to disable, sent as one array.
 */
public class StoreForbitReq {
    /**
     * ids	array	string
     * 是	禁用id
     */
    public String[] ids;

}
