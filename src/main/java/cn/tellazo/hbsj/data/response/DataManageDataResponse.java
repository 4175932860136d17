package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * Counts arrive as ints here, while the goods data response keeps similar counts as strings.
 */
public class DataManageDataResponse implements Serializable {

    /**
     * id : 02e41012545f483ab8a3eab0667ceb35
     * name : 更新测试
     * fansCount : 3
     * collectTimes : 1
     * readTimes : 2
     */
    public String id, name;
    public int fansCount, collectTimes, readTimes;
}
