/*
 * Wraps a list of follow record ids; the setter keeps the caller's list itself, so later changes
 * to that list show through here.
 */
package cn.tellazo.hbsj.data.request;

import java.util.List;

public class BatchCancelFollowReq {

    private List<String> followRecordIds;

    public List<String> getFollowRecordIds() {
        return followRecordIds;
    }

    public void setFollowRecordIds(List<String> followRecordIds) {
        this.followRecordIds = followRecordIds;
    }
}
