package cn.tellazo.hbsj.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Gives a handler of the main thread.
 */
public class ThreadManager {

    /**
     * Bound to the main looper when the class loads, so posted work runs on the main thread
     * whichever thread calls.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
