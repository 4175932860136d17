/*
 * Wraps one circle post id string that is handed to the constructor.
 */
package com.ralnoria.common.data.event;

public class DeleteCircleEvent {
    public String mCirclePostId;

    public DeleteCircleEvent(String circlePostId) {
        mCirclePostId = circlePostId;
    }
}
