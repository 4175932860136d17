/*
 * Gson model with one int; checkResult is 0 when the JSON omits it.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * Result of checkUser().
 */
public class CheckUserResponse implements Serializable {

    private int checkResult;

    public int getCheckResult() {
        return checkResult;
    }
}
