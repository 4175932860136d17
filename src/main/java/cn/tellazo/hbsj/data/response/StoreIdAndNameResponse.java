/*
 * Bare holder of a store id and storeNameCn in public fields.
 */
package cn.tellazo.hbsj.data.response;

public class StoreIdAndNameResponse {
    /**
     * id
     */
    public String id;
    /**
     * 店铺中文名称
     */
    public String storeNameCn;
}
