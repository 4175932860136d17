/*
 * Holds per-product statistics for a store: ids, Chinese store and product names, fan, view and
 * collect counts, a complexNum value and a query time. All are Strings behind plain getters and
 * setters.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

public class DataManageGoodsDataResponse implements Serializable {

    /**
     * id : 75ad53c3b2ea4c019fb31900d1d827f4
     * storeId : 4e42c28655f6474cabb0a7e46618d431
     * storeNameCn : 门店测试1
     * productNameCn : 额
     * fansNum : 2
     * viewNum : 100
     * complexNum : 0.00
     * queryTime : 2018-06-17 00:00:00
     */

    private String id;
    private String storeId;
    private String storeNameCn;
    private String productNameCn;
    /**
     * Counts are Strings, so sums or sorting need Integer.parseInt with a guard for null or empty
     * values; plain string order puts 100 before 2.
     */
    private String fansNum;
    private String viewNum;
    /**
     * collectNum has no entry in the sample above; like every field here, it stays null until set.
     */
    private String collectNum;
    /**
     * The sample shows two decimals, so parse it as a decimal, not an int; for example,
     * Double.parseDouble of 0.00 gives 0.0.
     */
    private String complexNum;
    /**
     * Kept as text in the sample's date-time form; nothing here parses it.
     */
    private String queryTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreNameCn() {
        return storeNameCn;
    }

    public void setStoreNameCn(String storeNameCn) {
        this.storeNameCn = storeNameCn;
    }

    public String getProductNameCn() {
        return productNameCn;
    }

    public void setProductNameCn(String productNameCn) {
        this.productNameCn = productNameCn;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getComplexNum() {
        return complexNum;
    }

    public void setComplexNum(String complexNum) {
        this.complexNum = complexNum;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }
}
