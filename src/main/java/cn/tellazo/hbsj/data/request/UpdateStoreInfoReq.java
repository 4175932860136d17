package cn.tellazo.hbsj.data.request;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 保存店铺信息
 */
public class UpdateStoreInfoReq implements Serializable {

    /**
     * A single store label; only the Chinese text is carried.
     */
    public static class Label implements Serializable {
        public String labelCn;
    }

    /**
     * id	是	string	userid
     * fansCount	否	string	粉丝数
     * viewCount	否	string	浏览量
     * name	是	string	头像昵称
     * avatar	是	string	头像
     * gender	是	string	1:男，2：女
     * contactNumber	是	string	联系电话
     * firstCategory	是	string	一级分类ids，逗号分隔
     * secondCategory	是	string	二级分类ids，逗号分隔
     * thirdCategories	是	string	三级分类ids，逗号分隔
     * storeNameCn	否	string	商家中文名
     * storeNameTc	否	string	商家繁体名
     * storeNameEn	否	string	商家英文名
     * mainBusinessCn	是	string	主营中文描述
     * mainBusinessTc	否	string	主营产品繁体描述
     * mainBusinessEn	否	string	主营产品英文描述
     * summaryCn	是	string	中文店铺简介
     * summaryTc	否	string	繁体店铺简介
     * summaryEn	否	string	英文店铺简介
     * commentCount	否	string	评论数
     * labels	是	array	labels
     * provinceId	是	String	省ID
     * cityId	是	String	城市ID
     * areaId	是	String	区ID
     * mobile	是	String	手机号
     * gateNo	是	String	门牌号
     * idCard	是	String	身份证
     * protocolAttachment	是	String	协议文件
     * invitationCode	是	String	邀请码
     */
    public String id, fansCount, viewCount, name, avatar, gender, contactNumber, firstCategory, secondCategory,
            thirdCategories, storeNameCn, storeNameTc, storeNameEn, mainBusinessCn, mainBusinessTc,
            mainBusinessEn, summaryCn, summaryTc, summaryEn, commentCount, provinceId, cityId, areaId, mobile, gateNo, idCard,
            protocolAttachment, invitationCode;
    /**
     * Labels are a list of objects while the category ids above are comma separated strings.
     */
    public ArrayList<Label> labels;


}
