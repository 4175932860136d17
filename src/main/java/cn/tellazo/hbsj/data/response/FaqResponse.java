/*
 * Read-only question model with an id plus title and detail in Cn, Tc and En variants. The getters
 * return the raw strings with no fallback between languages, so a missing variant comes back null.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A frequently asked question.
 */
public class FaqResponse implements Serializable {

    private String id;
    private String titleCn;
    private String titleTc;
    private String titleEn;
    private String detailCn;
    private String detailTc;
    private String detailEn;

    public String getId() {
        return id;
    }

    public String getTitleCn() {
        return titleCn;
    }

    public String getTitleTc() {
        return titleTc;
    }

    public String getTitleEn() {
        return titleEn;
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
