package cn.tellazo.hbsj.data.request;

/**
 * All fields are strings, including inStock and price, which the doc types as int and double.
 */
public class SaveFastGoodsReq {

    /**
     * id	string
     * 是	商品id
     *
     * inStock	int
     * 是	库存 大于等于或0
     *
     * price	double
     * 是	价格
     *
     * pics	string
     * 否	图片
     *
     * productDetail	string
     * 是	商品详情（string）
     */

    public String  id, inStock, pics, price, productDetail;

}
