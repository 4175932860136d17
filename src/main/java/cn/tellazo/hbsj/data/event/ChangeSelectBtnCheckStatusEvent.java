/*
 * Carries one boolean, set at construction, that gives the new checked state.
 */
package cn.tellazo.hbsj.data.event;

public class ChangeSelectBtnCheckStatusEvent {

    public boolean checked;

    public ChangeSelectBtnCheckStatusEvent(boolean checked) {
        this.checked = checked;
    }
}
