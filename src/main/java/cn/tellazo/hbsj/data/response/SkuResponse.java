/*
 * Holds one sku: names in Cn, Tc and En, a price as a double and an int stock value, all
 * read-only.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * One sku of a goods.
 */
public class SkuResponse implements Serializable {

    private String skuNameCn;
    private String skuNameTc;
    private String skuNameEn;
    private double price;
    private int inStock;

    public String getSkuNameCn() {
        return skuNameCn;
    }

    public String getSkuNameTc() {
        return skuNameTc;
    }

    public String getSkuNameEn() {
        return skuNameEn;
    }

    public double getPrice() {
        return price;
    }

    public int getInStock() {
        return inStock;
    }
}
