/*
 * Read-only model in which every field is a String, dates and gender included, so parsing,
 * formatting and comparison fall to the screens. Gson leaves a key missing from the JSON as null.
 * reviewStatus must be compared as text with equals.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A store application as the agent audits it; reviewStatus is "1"/"2"/"3".
 */
public class AuditStoreDetailResponse implements Serializable {

    private String personName;
    private String agentName;
    private String gender;
    private String mobile;
    private String applyTime;
    private String noPassReason;
    private String reviewStatus;

    public String getPersonName() {
        return personName;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getNoPassReason() {
        return noPassReason;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }
}
