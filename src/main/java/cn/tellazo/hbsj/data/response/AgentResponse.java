/*
 * Accessors show the direction of each field. Most have both a getter and a setter. captcha,
 * protocolAttachment and userName have setters only, so the app can write them but never read them
 * back. noPassReason has a getter only, so only Gson fills it.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * Agent (partner) application: sent by agentApply and read back with its review state (reviewStatus 1/2/3).
 */
public class AgentResponse implements Serializable {

    private String id;
    private String legalPersonName;
    private String legalPersonIdCard;
    private String mobile;
    /**
     * captcha can be set but never read back from this object.
     */
    private String captcha;
    private String invitationCode;
    private String provinceId;
    private String cityId;
    private String areaId;
    private String protocolAttachment;
    private String userName;
    /**
     * noPassReason has no setter, so it is read only as it came in the JSON.
     */
    private String noPassReason;
    /**
     * reviewStatus is an int here and defaults to 0 when the JSON omits it, while the store-audit
     * models carry it as a String; its setter allows a local change of state.
     */
    private int reviewStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getLegalPersonIdCard() {
        return legalPersonIdCard;
    }

    public void setLegalPersonIdCard(String legalPersonIdCard) {
        this.legalPersonIdCard = legalPersonIdCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setProtocolAttachment(String protocolAttachment) {
        this.protocolAttachment = protocolAttachment;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNoPassReason() {
        return noPassReason;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }
}
