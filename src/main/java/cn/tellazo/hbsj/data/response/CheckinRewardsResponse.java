/*
 * Groups four FinishedBean entries, one for each streak length named in its field, each a separate
 * object with its own getter and setter.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

public class CheckinRewardsResponse implements Serializable {

    /**
     *
     "finished3": {
     "finished": true,
     "continueDays": 3,
     "reward": 10
     },
     "finished7": {
     "finished": false,
     "continueDays": 7,
     "reward": 20
     },
     "finished15": {
     "finished": false,
     "continueDays": 15,
     "reward": 30
     },
     "finished30": {
     "finished": false,
     "continueDays": 30,
     "reward": 100
     }
     */

    private FinishedBean finished3;
    /**
     * Any of the four may be null when no value is supplied for it, so check before calling
     * isFinished or getReward.
     */
    private FinishedBean finished7;
    private FinishedBean finished15;
    private FinishedBean finished30;

    /**
     * Getters hand back the shared object, so setting its fields also changes this response.
     */
    public FinishedBean getFinished3() {
        return finished3;
    }

    public void setFinished3(FinishedBean finished3) {
        this.finished3 = finished3;
    }

    public FinishedBean getFinished7() {
        return finished7;
    }

    public void setFinished7(FinishedBean finished7) {
        this.finished7 = finished7;
    }

    public FinishedBean getFinished15() {
        return finished15;
    }

    public void setFinished15(FinishedBean finished15) {
        this.finished15 = finished15;
    }

    public FinishedBean getFinished30() {
        return finished30;
    }

    public void setFinished30(FinishedBean finished30) {
        this.finished30 = finished30;
    }

}
