package cn.tellazo.hbsj.data.request;

/**
 * Which times or reason to fill depends on whether the application passes or fails review.
 */
public class StoreAuditReq {

    /**
     * applyId	string
     * 是	热门商家报名id
     *
     * beginTime	string
     * 否 开始时间（审核通过选填）
     *
     * endTime	true	string
     * 否	结束时间（审核通过选填）
     *
     * noPassReason	string
     * 否	审核不通过原因（审核不通过选填）
     */

    public String applyId, beginTime, endTime, noPassReason;
}
