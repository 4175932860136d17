/*
 * Builds a transformer for compose that subscribes on the io scheduler and delivers results on the
 * Android main thread.
 */
package com.ralnoria.common.util;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @description: Rx 线程切换
 */
public class RxUtils {

    public static <T> SingleTransformer<T, T> ioToMainTreadSingle() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
