/*
 * Read-only row model with every field a String.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * One store application in the agent's audit list; reviewStatus is "1"/"2"/"3".
 */
public class AgentStoreAuditResponse implements Serializable {

    private String id;
    private String agentName;
    private String userName;
    private String mobile;
    private String applyTime;
    /**
     * Compare reviewStatus with String literals using equals; comparing with an int or using ==
     * will not match.
     */
    private String reviewStatus;

    public String getId() {
        return id;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }
}
