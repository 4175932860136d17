/*
 * Holds one points record: its reason in three languages, an update time string, the type code and
 * the point amount, all read-only.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * One points record: pointType 1 income, 2 spend.
 */
public class PointRecordResponse implements Serializable {

    /**
     * The reason text comes in Cn, Tc and En variants.
     */
    private String reasonCn;
    private String reasonTc;
    private String reasonEn;
    private String updatedTime;
    private int pointType;
    private int point;

    public String getReasonCn() {
        return reasonCn;
    }

    public String getReasonTc() {
        return reasonTc;
    }

    public String getReasonEn() {
        return reasonEn;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public int getPointType() {
        return pointType;
    }

    public int getPoint() {
        return point;
    }
}
