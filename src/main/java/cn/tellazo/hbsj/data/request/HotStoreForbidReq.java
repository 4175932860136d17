package cn.tellazo.hbsj.data.request;

/**
 * Names the hot store sign-up record to disable by its id.
 */
public class HotStoreForbidReq {

    /**
     * hotActionApplyId	string
     * 是	热门商家报名id
     */

    public String hotActionApplyId;
}
