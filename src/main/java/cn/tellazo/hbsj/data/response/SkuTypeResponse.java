/*
 * Groups skus under one type name given in Cn, Tc and En. getSkuList returns the stored list
 * itself, or null if the data had none.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;
import java.util.List;

/**
 * A sku type with its skus.
 */
public class SkuTypeResponse implements Serializable {

    private String skuTypeNameCn;
    private String skuTypeNameTc;
    private String skuTypeNameEn;
    private List<SkuResponse> skuList;

    public String getSkuTypeNameCn() {
        return skuTypeNameCn;
    }

    public String getSkuTypeNameTc() {
        return skuTypeNameTc;
    }

    public String getSkuTypeNameEn() {
        return skuTypeNameEn;
    }

    public List<SkuResponse> getSkuList() {
        return skuList;
    }
}
