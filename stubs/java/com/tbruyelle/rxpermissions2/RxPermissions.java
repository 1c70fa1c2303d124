/*
 * Small working replacement of RxPermissions 0.9.x (com.tbruyelle.rxpermissions2) written for this project
 * from its callers: SplashActivity, user/UserInfoActivity, user/FeedBackActivity, user/apply/ApplyRefundActivity,
 * goods/AppraiseActivity.
 */
package com.tbruyelle.rxpermissions2;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks Android for runtime permissions and emits one {@link Permission} per name. A permission
 * already granted is emitted at once; the others are requested together through a headless
 * fragment added to the activity, and emitted when the user has answered.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment found = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (found == null) {
            found = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(found, TAG).commitNow();
        }
        fragment = found;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        // The request is made when the caller subscribes, so no answer can come before it listens.
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                return request(permissions);
            }
        });
    }

    /**
     * An empty list of names completes at once here, while the library throws
     * IllegalArgumentException; and a permission revoked by policy is requested here, where the
     * library emits it as denied without asking.
     */
    private Observable<Permission> request(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (fragment.isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            PublishSubject<Permission> subject = fragment.getSubjectByPermission(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequested.isEmpty()) {
            fragment.requestPermissions(unrequested.toArray(new String[0]));
        }
        return Observable.concat(list);
    }
}
