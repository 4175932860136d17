package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * Result JSON of ShanYan one-key login.
 */
public class SyResult implements Serializable {

    /**
     * Token parsed from the result JSON of ShanYan one-key login.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
