/*
 * Holds the app's shared constants: timeouts, language and share-type strings, page size, and
 * nested groups of server-side codes. Every member is static. The private constructor and the
 * single static instance mean getInstance always returns one object, and that object carries no
 * state of its own.
 */
package com.ralnoria.common.data.local;

public class Constant {

    public static final int MAX_PHOTO_NUMS = 6;
    public static final int MAX_PHOTO_NUMS_3 = 3;
    /**
     * The read and write timeouts are defined from this value, so changing it changes all three
     * unless they are given their own literals.
     */
    public static final Long CONNECT_TIME_OUT = 100L;
    public static final Long READ_TIME_OUT = CONNECT_TIME_OUT;
    public static final Long WRITE_TIME_OUT = READ_TIME_OUT;


    public static final String ENGLISH = "en";
    public static final String SIMPLE_CHINESE = "cn";
    public static final String TRADITIONAL_CHINESE  = "tc";

    public static final String DEVICE_TYPE = "android";

    //用户注册/找回密码 验证码60秒间隔
    public static final int COUNT_DOWN = 60;
    public static final String WHOLE_COUNTRY = "99";
    public static final int PAGE_SIZE = 10;
    public static final int HAS_READ = 1;


    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String SCOPE = "";


    /**
     * Share channel keys are plain strings; the sina channel's key is "weibo", not the constant's
     * name.
     */
    public static final String TYPE_WX = "wx";
    public static final String TYPE_WX_CIRCLE = "wx_circle";
    public static final String TYPE_QZONE = "qzone";
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_SINA = "weibo";


    /**
     * Point types are ints, while yes/no groups such as AllCountry and RealName use the strings
     * "1" and "0", so the type used in a comparison depends on the group.
     */
    public static class PointType{
        //1：获得积分，2：消耗积分
        public static final int INCOME = 1;
        public static final int SPEND = 2;
    }

    public static class AllCountry{
        public static final String YES = "1";
        public static final String NO = "0";
    }

    /**
     * The types are mixed: TYPE_COMMENT is an int while the other follow types are strings, so
     * comparing it with a string value through equals never matches.
     */
    public static class FollowType{
        //collectType 1收藏商家，2收藏商品，3关注用户 4：评论点赞 5：发布圈子
        public static final String TYPE_STORE = "1";
        public static final String TYPE_PRODUCT = "2";
        public static final String TYPE_USER = "3";
        public static final int TYPE_COMMENT = 4;
        public static final String TYPE_CIRCLE = "5";
    }

    /**
     * Rule types reuse "2" and "3" with meanings different from FollowType, so values from these
     * two groups can't be mixed.
     */
    public static class PointRule{
        //积分规则类型 1：每日登录 2：发布圈子 3：发布商品
        public static final String TYPE_DAY = "1";
        public static final String TYPE_CIRCLE = "2";
        public static final String TYPE_STORE = "3";
    }

    public static class ClickRecord{
        //clickType int true 积分点击类目，1：商家2：首页
        public static final String TYPE_STORE = "1";
        public static final String TYPE_HOME = "2";
    }

    /**
     * Only "0" and "2" are defined here; no constant covers "1".
     */
    public static class SalaryNegotiable{

        //商品价格面议是否，0 否 2是
        public static final String UN_FACE_TO_FACE = "0";
        public static final String FACE_TO_FACE = "2";
    }



    /**
     * CommentType and LinkType both use 1 for product and 2 for store, but ViewType reverses them,
     * so pick the group that matches the field being read.
     */
    public static class CommentType{
//        1商品，2商家，3圈子
        public static final int TYPE_PRODUCT = 1;
        public static final int TYPE_STORE = 2;
        public static final int TYPE_CIRCLE = 3;
    }

    /**
     * The two message types are 1 and 13; any other value falls outside this group.
     */
    public static class MsgType{
        //系统消息1;用户关注消息13
        public static final int TYPE_SYS = 1;
        public static final int TYPE_USER_ATTENTION = 13;
    }

    public static class ReadType{
        //0未读，1已读
        public static final int TYPE_READ_NO = 0;
        public static final int TYPE_READ_YES = 1;
    }

    public static class ViewType{
        //类型，1商家展示，2商品展示
        public static final int TYPE_STORE = 1;
        public static final int TYPE_PRODUCT = 2;
    }

    public static class LinkType{
        //类型，1商品，2商家
        public static final int TYPE_PRODUCT = 1;
        public static final int TYPE_STORE = 2;
    }

    public static class Status{
        //发布状态 0：不发布到圈子 1：发布到圈子
        public static final int STATUS_NO_PUBLISH = 0;
        public static final int STATUS_PUBLISH = 1;
    }

    public static class UserType{
        //用户类型 1普通用户，2代理商，3商家
        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_AGENT = 2;
        public static final int TYPE_MERCHANT = 3;
    }

    public static class ApplyType{
        //申请类型1申请商家2代理商申请
        public static final int TYPE_STORE = 1;
        public static final int TYPE_AGENT = 2;
    }

    public static class ReviewStatus{
        //1.提交审核待审核，提交即状态,2审核通过，3.审核不通过
        public static final int STATUS_WAIT = 1;
        public static final int STATUS_PASS = 2;
        public static final int STATUS_NO_PASS = 3;
    }

    public static class Sex{
        //性别（1：男，2：女）
        public static final int BOY = 1;
        public static final int GIRL = 2;
    }

    public static class PostType{
        //帖子类型 1出售 2求购 3招聘
        public static final int TYPE_SELL = 1;
        public static final int TYPE_BUY = 2;
        public static final int TYPE_RECRUITMENT = 3;
    }

    public static class HotType{
        //热搜类型 1商品，2商家，3网站展示，4.项目联动
        public static final int PRODUCT = 1;
        public static final int STORE = 2;
        public static final int WEB = 3;
        public static final int LINK = 4;
    }

    public static class RealName{
        //是否实名认证(0未认证 1已认证)
        public static final String YES = "1";
        public static final String NO = "0";
    }

    public static class Protocol{
        public static final int PRIVACY_PROTECTION = 1;
        public static final int BUSINESS_SETTLEMENT = 2;
        public static final int AGENT_SETTLEMENT = 3;
        public static final int SIGN = 4;
    }

    /**
     * YES is 1 and NO is 0, as ints here but as strings in RealName and AllCountry.
     */
    public static class IsEnable{
        //是否启用 0 否 1是
        public static final int YES = 1;
        public static final int NO = 0;
    }


    /**
     * Empty group; it defines no request codes.
     */
    public static class RequestCode{

    }


    /**
     * Eagerly created single instance returned by getInstance; the private constructor stops other
     * classes from creating more.
     */
    private static final Constant ourInstance = new Constant();

    public static Constant getInstance() {
        return ourInstance;
    }

    private Constant() {
    }
}
