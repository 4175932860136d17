package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A search suggestion or hot search (linkType, Constant.LinkType).
 */
public class SuggestResponse implements Serializable {

    /**
     * Values of linkType come from Constant.LinkType. productId or storeId names the target.
     */
    private int linkType;
    private int seatchType;
    private String productId;
    private String storeId;
    /**
     * Search keyword in three language variants.
     */
    private String searchKeyCn;
    private String searchKeyTc;
    private String searchKeyEn;

    public int getLinkType() {
        return linkType;
    }

    public int getSeatchType() {
        return seatchType;
    }

    public String getProductId() {
        return productId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getSearchKeyCn() {
        return searchKeyCn;
    }

    public String getSearchKeyTc() {
        return searchKeyTc;
    }

    public String getSearchKeyEn() {
        return searchKeyEn;
    }
}
