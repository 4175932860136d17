/*
 * Runs a fixed setup order in onCreate: status bar styling, layout, ButterKnife binding, the
 * subclass's initView, then optional EventBus registration. onDestroy undoes these steps: it
 * unregisters, disposes running tasks so no callback reaches a destroyed screen, and closes the
 * loading dialog. startTask runs a Single off the main thread and delivers its result on it, and
 * defOnError is the fallback handler. The two Consumer sub-interfaces let callers write a named
 * method instead of accept.
 */
package com.ralnoria.common.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnoria.common.R;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.exception.AppException;
import com.ralnoria.common.widget.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base activity: layout + ButterKnife, running dialog, EventBus and request tasks that end with the activity.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds every subscription made by startTask; onDestroy clears it, which disposes them all.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ProgressDialog mRunningDialog;
    /**
     * Read only after initView returns, so setNeedOnBus takes effect only when called from
     * initView or earlier; changing it later would leave register and unregister unpaired.
     */
    private boolean mNeedOnBus;

    protected abstract int getLayoutResID();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The primary colour wins: when both hooks return true only it is applied, and when both
        // return false the bar keeps the theme's colour.
        if (isToolBarColorPrimary()) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        } else if (isStatusBarTextBlack()) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(getLayoutResID());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        if (mNeedOnBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mNeedOnBus) {
            EventBus.getDefault().unregister(this);
        }
        mDisposables.clear();
        dismissRunningDialog();
        super.onDestroy();
    }

    /**
     * 黑色状态栏文字（白色状态栏）
     */
    protected boolean isStatusBarTextBlack() {
        return true;
    }

    /**
     * 标题栏（及状态栏）为主题色
     */
    protected boolean isToolBarColorPrimary() {
        return false;
    }

    /**
     * 在 initView 中设置，onCreate 时注册 EventBus
     */
    protected void setNeedOnBus(boolean needOnBus) {
        mNeedOnBus = needOnBus;
    }

    protected void showRunningDialog() {
        // Created once and reused, so repeated calls only show the same dialog again.
        if (mRunningDialog == null) {
            mRunningDialog = new ProgressDialog(this);
            mRunningDialog.setMessage(getString(R.string.common_loading));
            mRunningDialog.setCanceledOnTouchOutside(false);
        }
        mRunningDialog.show();
    }

    protected void dismissRunningDialog() {
        // Guards against a dialog that was never created, which is the case when onDestroy runs
        // without any task having shown it.
        if (mRunningDialog != null && mRunningDialog.isShowing()) {
            mRunningDialog.dismiss();
        }
    }

    protected <X> void startTask(Single<X> single, Consumer<? super X> onSuccess) {
        startTask(single, onSuccess, this::defOnError);
    }

    protected <X> void startTask(Single<X> single, Consumer<? super X> onSuccess, Consumer<? super Throwable> onError) {
        // Work subscribes on the io scheduler and both callbacks run on the main thread, so they
        // may touch views; the returned Disposable is kept for onDestroy.
        mDisposables.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError));
    }

    protected void defOnError(Throwable throwable) {
        dismissRunningDialog();
        // AppException messages are shown as they are; any other throwable shows the generic
        // request_exception text.
        ToastHelper.show(this, throwable instanceof AppException ? throwable.getMessage() : getString(R.string.request_exception));
    }

    /**
     * accept only forwards to doSuc, so a lambda passed as SuccessTip implements doSuc.
     */
    public interface SuccessTip<T> extends Consumer<T> {
        void doSuc(T t);

        @Override
        default void accept(T t) {
            doSuc(t);
        }
    }

    /**
     * Same forwarding as SuccessTip, fixed to a DataResponse wrapper.
     */
    public interface DoSuccess<T> extends Consumer<DataResponse<T>> {
        void doSuccess(DataResponse<T> response);

        @Override
        default void accept(DataResponse<T> response) {
            doSuccess(response);
        }
    }
}
