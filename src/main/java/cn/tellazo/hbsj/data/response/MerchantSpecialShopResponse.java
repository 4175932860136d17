package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * Special shop application; times come as strings like 2018-07-17T00:00:00 and status as a string
 * code.
 */
public class MerchantSpecialShopResponse implements Serializable {

    /**
     * onLineTime : 2018-07-17T00:00:00
     * applyTime : 2018-07-17T00:00:00
     * id : a9baedb16e7e463ca966b15fa62032db
     * name : 崇明岛
     * desc : 上海的岛屿
     * status : 2
     */

    public String onLineTime, applyTime, id, name, desc, status;
}
