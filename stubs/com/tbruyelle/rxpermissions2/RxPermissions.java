// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): asks Android for runtime permissions.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /** 每个权限发出一个结果：已授予的立即发出，其余经系统弹框后发出 */
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> granted = new ArrayList<>();
        List<String> asks = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(new Permission(p, true));
            } else {
                asks.add(p);
            }
        }
        if (asks.isEmpty()) return Observable.fromIterable(granted);
        RequestFragment fragment = new RequestFragment();
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
        // The system dialog opens as soon as requestEach is called, while RxPermissions waits
        // until the Observable is subscribed.
        fragment.requestPermissions(asks.toArray(new String[0]), 42);
        // Permissions already granted are emitted first here, while RxPermissions emits results in
        // the order the permissions were passed.
        return Observable.fromIterable(granted).concatWith(fragment.mSubject);
    }

    public static class RequestFragment extends Fragment {
        final PublishSubject<Permission> mSubject = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                mSubject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            mSubject.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
