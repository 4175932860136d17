/*
 * Holds fast goods product ids as one string rather than a list.
 */
package cn.tellazo.hbsj.data.request;

public class FastGoodsChangeStatusReq {

    public String fastProductIds;
}
