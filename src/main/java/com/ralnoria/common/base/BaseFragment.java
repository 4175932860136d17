/*
 * Gives fragments the helpers of BaseActivity, tied to the view lifecycle instead of the
 * fragment's. onCreateView inflates, binds ButterKnife to the new view, runs initView and then
 * registers on EventBus if asked. onDestroyView unregisters, disposes tasks and closes the dialog,
 * so a rebuilt view starts with no running tasks.
 */
package com.ralnoria.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralnoria.common.R;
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
 * Base fragment: the same as BaseActivity, bound to the fragment's view.
 */
public abstract class BaseFragment extends Fragment {

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ProgressDialog mRunningDialog;
    private boolean mNeedOnBus;

    protected abstract int getLayoutResID();

    protected abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResID(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        // The flag must be set inside initView to be seen here; registering on each onCreateView
        // and unregistering on each onDestroyView keeps the two paired when the view is recreated.
        if (mNeedOnBus) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mNeedOnBus) {
            EventBus.getDefault().unregister(this);
        }
        mDisposables.clear();
        dismissRunningDialog();
        super.onDestroyView();
    }

    protected void setNeedOnBus(boolean needOnBus) {
        mNeedOnBus = needOnBus;
    }

    protected void showRunningDialog() {
        if (mRunningDialog == null) {
            // Built on the host activity, so it needs the fragment to be attached when called.
            mRunningDialog = new ProgressDialog(getActivity());
            mRunningDialog.setMessage(getString(R.string.common_loading));
            mRunningDialog.setCanceledOnTouchOutside(false);
        }
        mRunningDialog.show();
    }

    protected void dismissRunningDialog() {
        if (mRunningDialog != null && mRunningDialog.isShowing()) {
            mRunningDialog.dismiss();
        }
    }

    protected <X> void startTask(Single<X> single, Consumer<? super X> onSuccess) {
        startTask(single, onSuccess, this::defOnError);
    }

    protected <X> void startTask(Single<X> single, Consumer<? super X> onSuccess, Consumer<? super Throwable> onError) {
        mDisposables.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError));
    }

    protected void defOnError(Throwable throwable) {
        dismissRunningDialog();
        ToastHelper.show(getActivity(), throwable instanceof AppException ? throwable.getMessage() : getString(R.string.request_exception));
    }

    /**
     * Same contract as BaseActivity.DoSuccess, so either can be passed to startTask.
     */
    public interface DoSuccess<T> extends BaseActivity.DoSuccess<T> {
    }
}
