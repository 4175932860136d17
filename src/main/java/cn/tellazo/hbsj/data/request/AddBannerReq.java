package cn.tellazo.hbsj.data.request;

import java.io.Serializable;

/**
 * Serializable so it can be passed whole between screens; every value, numbers included, is sent
 * as a string.
 */
public class AddBannerReq implements Serializable{

    /**
     * bannerType	string
     * 是	类型（1、banner2、弹窗3、推荐商家）
     *
     * bannerUrl	string
     * 是 banner图片路径 （banner和弹窗时必填）
     *
     * cityId	string
     * 是 城市id
     *
     * content	string
     * 是 点击链接（banner和弹窗时必填）
     *
     * displayBeginDate	string
     * 是 开始展示时间
     *
     * displayEndDate	string
     * 是	结束展示时间
     *
     * displayType	string
     * 是 播放形式（1、2、3、4、5）（banner和弹窗时必填）
     *
     * id	string
     * 否	id（修改时必填）
     *
     * linkType	string
     * 是 类型 1、跳转到描述内容页面（支持文字或文字加图片类型描述），2、商品详情页面，3、分享全国页面，4、店铺详情页面（推荐商家时必填）
     *
     * productId	string
     * 否 商品id（linkType等于2时，必填）
     *
     * sequence	int
     * 是 权重（1~100） （banner和弹窗时必填）
     *
     * storeCategoryId
     * string
     * 第三级店铺分类id
     *
     * storeId	string
     * 否 店铺id（linkType等于4时，必填）
     */


    public String bannerType, bannerUrl, cityId, content, displayBeginDate, displayEndDate, displayType, id, linkType, productId, provinceId, storeCategoryId, storeId;
    /**
     * sequence is kept as a string even though the doc lists it as an int weight from 1 to 100.
     */
    public String sequence, clickCount;

}
