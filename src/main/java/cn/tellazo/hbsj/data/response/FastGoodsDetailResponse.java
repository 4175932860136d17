/*
 * Read-only goods model for the editor. price and inStock are Strings, and pics must be split on
 * its separator before the urls can be used.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A today's-special goods for editing; pics are ";"-joined urls.
 */
public class FastGoodsDetailResponse implements Serializable {

    private String productDetail;
    private String price;
    private String inStock;
    private String pics;

    public String getProductDetail() {
        return productDetail;
    }

    public String getPrice() {
        return price;
    }

    public String getInStock() {
        return inStock;
    }

    public String getPics() {
        return pics;
    }
}
