/*
 * Holds check-in progress: a streak length, the next bonus day, a score, a checkin flag and the
 * days already checked, read through bean getters and setters.
 */
package cn.tellazo.hbsj.data.response;

import java.util.List;

public class CheckInResponse {

    /**
     * "continueDays": 9,
     * "nextBonusDay": 15,
     * "currentScore": 100,
     * "checkin": false,
     * "alreadyCheckedDays": [
     * 1,
     * 2,
     * 3,
     * 4,
     * 5,
     * 6,
     * 7,
     * 8,
     * 9
     * ]
     */

    private int continueDays;
    private int nextBonusDay;
    private int currentScore;
    /**
     * The boolean getter is named isCheckin, following bean naming; it reads false when unset.
     */
    private boolean checkin;
    /**
     * Holds boxed Integers; the list is null until set, and no order or duplicate rule is
     * enforced.
     */
    private List<Integer> alreadyCheckedDays;

    public int getContinueDays() {
        return continueDays;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    public int getNextBonusDay() {
        return nextBonusDay;
    }

    public void setNextBonusDay(int nextBonusDay) {
        this.nextBonusDay = nextBonusDay;
    }

    public int getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(int currentScore) {
        this.currentScore = currentScore;
    }

    public boolean isCheckin() {
        return checkin;
    }

    public void setCheckin(boolean checkin) {
        this.checkin = checkin;
    }

    /**
     * Returns the stored list itself, not a copy; unboxing a null entry throws
     * NullPointerException.
     */
    public List<Integer> getAlreadyCheckedDays() {
        return alreadyCheckedDays;
    }

    public void setAlreadyCheckedDays(List<Integer> alreadyCheckedDays) {
        this.alreadyCheckedDays = alreadyCheckedDays;
    }
}
