/*
 * Holds one reward tier: a finished flag, a continueDays count and a reward amount, all primitives
 * that read false or 0 when unset.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

public class FinishedBean implements Serializable {
    /**
     * finished : true
     * continueDays : 3
     * reward : 10
     */

    private boolean finished;
    private int continueDays;
    private int reward;

    /**
     * The boolean getter uses the is prefix, so bean tools map it to the finished property.
     */
    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getContinueDays() {
        return continueDays;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
