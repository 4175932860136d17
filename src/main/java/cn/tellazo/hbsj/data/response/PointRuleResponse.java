/*
 * Holds one points rule: an int enable flag, read through getIsEnable, and its point value.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A points rule.
 */
public class PointRuleResponse implements Serializable {

    private int isEnable;
    private int point;

    public int getIsEnable() {
        return isEnable;
    }

    public int getPoint() {
        return point;
    }
}
