/*
 * Read-only model: Gson fills the private fields by reflection, so their names must match the JSON
 * keys. Title and detail each come in Cn, Tc and En variants, and a missing variant stays null.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * About-us text in three languages plus the service hotline.
 */
public class AboutResponse implements Serializable {

    private String titleCn;
    private String titleTc;
    private String titleEn;
    private String detailCn;
    private String detailTc;
    private String detailEn;
    private String hotline;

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

    public String getHotline() {
        return hotline;
    }
}
