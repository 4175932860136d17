/*
 * Runs small tasks on another thread by wrapping each one in Observable.just and moving the
 * emission with observeOn, either to the Android main thread or to the io scheduler. Each method
 * keeps its Disposable only in a local CompositeDisposable and returns nothing, so once called the
 * task runs with no way for the caller to cancel it.
 */
package com.ralnoria.common.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @description: 线程工具
 */
public class ThreadUtils {

    /**
     * 切换到主线程中
     */
    public static void doOnUIThread(UITask uiTask) {

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        Disposable disposable = Observable.just(uiTask).observeOn(AndroidSchedulers.mainThread()).subscribe(uiTask1 -> uiTask1.doOnUI());
        compositeDisposable.add(disposable);
    }

    /**
     * 切换到子线程
     */
    public static void doOnIOThread(ThreadTask threadTask) {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        Disposable disposable = Observable.just(threadTask).observeOn(Schedulers.io()).subscribe(threadTask1 -> threadTask1.doOnThread());
        compositeDisposable.add(disposable);
    }

    /**
     * 切换到子线程
     */
    public static void doOnIOThread(ThreadTask threadTask, CallBack callBack) {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        Disposable disposable = Observable.just(threadTask).observeOn(Schedulers.io()).subscribe(threadTask1 ->
        {
            threadTask1.doOnThread();
            // The callback runs on the same io thread right after doOnThread returns, and is
            // skipped when it is null or when doOnThread throws.
            if (callBack != null) {
                callBack.doCallBack();
            }
        });
        compositeDisposable.add(disposable);
    }

    public interface UITask {
        void doOnUI();
    }

    public interface ThreadTask {
        void doOnThread();
    }


    public interface CallBack {
        void doCallBack();
    }

}
