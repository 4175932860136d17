package cn.tellazo.hbsj.data.request;

/**
 * The doc caps remark at 200 characters; nothing here enforces it.
 */
public class SpecialStoreAddReq {
    /**
     * remark	string
     * 否	备注（最大长度200）
     */

    public String remark;

}
