/*
 * Holds one protocol document: a single title and its body in Cn, Tc and En, read through getters
 * only.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A protocol text.
 */
public class ProtocolResponse implements Serializable {

    private String title;
    private String detailCn;
    private String detailTc;
    private String detailEn;

    public String getTitle() {
        return title;
    }

    public String getDetailCn() {
        return detailCn;
    }

    public String getDetailTc() {
        return detailTc;
    }

    public String getDetailEn() {
        return detailEn;
    }
}
