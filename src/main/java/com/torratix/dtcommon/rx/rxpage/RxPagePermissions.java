/*
 * Exposes permission checks as RxJava Observables of PermissionResult, keyed by a fixed request
 * code per group: 123 location, 124 camera, 125 and 127 storage, and 126 phone state. Each request
 * method emits one item through a filter that drops it while
 * RxCheckPermissionActivity.isRequesting is true. Its flatMap then creates or reuses a
 * PublishSubject stored under that code. If the permissions are already held it reports success
 * through resultCallback; otherwise it starts RxCheckPermissionActivity with the code, the
 * permission array and the same callback. Every result goes through dispatchResult, which finds
 * the subject by code, emits, and optionally completes and removes it.
 */
package com.torratix.dtcommon.rx.rxpage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;

import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import permissions.dispatcher.PermissionUtils;

public class RxPagePermissions {

    static final String TAG = "RxPageFragment";

    //保存当前等待返回权限的subject
    private static ArrayMap<Integer, PublishSubject<PermissionResult>> pendingSubjects = new ArrayMap<>();

    //请求权限对象
    static final Object lock = new Object();

    /**
     * This single callback is passed to every RxCheckPermissionActivity.start call and is also
     * used in the already-granted case. It forwards to dispatchResult, so all outcomes take one
     * path.
     */
    private static PermissionCallback resultCallback = new PermissionCallback() {
        @Override
        public void onResult(int requestCode, PermissionStatus status, boolean isRemoveSubject) {
            dispatchResult(requestCode, status, isRemoveSubject);
        }
    };

    public static Observable<PermissionResult> requestLocation() {
        // Observable.just emits the lock object only as a trigger; its value is ignored
        // downstream.
        return Observable.just(lock)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        LogUtils.log("RxCheckPermission", RxCheckPermissionActivity.isRequesting ? "正在检查权限" : "权限检查空闲");
                        // While a check is already in progress the filter drops the only item, so
                        // the returned Observable completes without emitting any PermissionResult,
                        // and no subject or activity is touched.
                        return !RxCheckPermissionActivity.isRequesting;
                    }
                })
                .flatMap(o -> requestLocationPermission(o));
    }

    /**
     * Reusing an existing subject for code 123 means a second request made before the first
     * finishes is answered by the same emission.
     */
    private static ObservableSource requestLocationPermission(Object o) throws Exception {
        PublishSubject<PermissionResult> subject = getSubject(123);
        if (subject == null) {
            subject = PublishSubject.create();
            putSubject(123, subject);
        }
        String[] permission = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // This path calls hasLocationPermission rather than hasPermissions, so the
        // manufacturer-specific check applies here; the camera, storage and phone paths call
        // hasPermissions directly.
        if (hasLocationPermission()) {
            // Passing true removes the subject after it emits, so the next request for 123 starts
            // with a fresh subject.
            resultCallback.onResult(123, PermissionStatus.HAVE_PERMISSION, true);
        } else {
            Intent intent = new Intent(AppUtils.getContext(), RxCheckPermissionActivity.class);
            intent.putExtra("keyRequestCode", 123);
            intent.putExtra("keyRequestPermission", permission);
            // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK,
            // and the Context here comes from AppUtils.getContext.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RxCheckPermissionActivity.start(intent, resultCallback);
        }
        // The subject is returned before any result is emitted, because dispatchResult posts its
        // work. A PublishSubject replays nothing, so an item emitted before flatMap subscribes
        // would be missed.
        return subject;
    }

    //检查权限
    private static boolean hasPermissions(String[] permissions) {
        // Delegates to PermissionsDispatcher's PermissionUtils, which reports true only when every
        // listed permission is granted.
        return PermissionUtils.hasSelfPermissions(AppUtils.getContext(), permissions);
    }

    //是否有定位权限（小米手机单独检查两个定位权限）
    public static boolean hasLocationPermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        // For one manufacturer, matched case-insensitively on Build.MANUFACTURER, each location
        // permission is checked separately with ActivityCompat.checkSelfPermission, and both must
        // be PERMISSION_GRANTED. Other devices use hasPermissions.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            boolean result1 = ActivityCompat.checkSelfPermission(AppUtils.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean result2 = ActivityCompat.checkSelfPermission(AppUtils.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            return result1 && result2;
        } else {
            return hasPermissions(permissions);
        }
    }

    //是否有读取电话状态权限
    public static boolean hasPhoneStatePermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE
        };
        return hasPermissions(permissions);
    }

    public static Observable<PermissionResult> requestCamera() {
        // Follows the same pattern as requestLocation, using code 124 and the CAMERA permission.
        return Observable.just(lock)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        LogUtils.log("RxCheckPermission", RxCheckPermissionActivity.isRequesting ? "正在检查权限" : "权限检查空闲");
                        return !RxCheckPermissionActivity.isRequesting;
                    }
                })
                .flatMap(new Function<Object, ObservableSource<PermissionResult>>() {
                    @Override
                    public ObservableSource<PermissionResult> apply(Object o) throws Exception {
                        PublishSubject<PermissionResult> subject = getSubject(124);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            putSubject(124, subject);
                        }
                        String[] permission = new String[]{
                                Manifest.permission.CAMERA,
                        };
                        if (hasPermissions(permission)) {
                            resultCallback.onResult(124, PermissionStatus.HAVE_PERMISSION, true);
                        } else {
                            Intent intent = new Intent(AppUtils.getContext(), RxCheckPermissionActivity.class);
                            // Unlike addFlags in the location path, setFlags replaces any existing
                            // flags; on a freshly built Intent the result is the same.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("keyRequestCode", 124);
                            intent.putExtra("keyRequestPermission", permission);
                            RxCheckPermissionActivity.start(intent, resultCallback);
                        }
                        return subject;
                    }
                });
    }

    public static Observable<PermissionResult> requestStoragePermission() {
        // Uses code 125 for WRITE_EXTERNAL_STORAGE.
        return Observable.just(lock)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        LogUtils.log("RxCheckPermission", RxCheckPermissionActivity.isRequesting ? "正在检查权限" : "权限检查空闲");
                        return !RxCheckPermissionActivity.isRequesting;
                    }
                })
                .flatMap(new Function<Object, ObservableSource<PermissionResult>>() {
                    @Override
                    public ObservableSource<PermissionResult> apply(Object o) throws Exception {
                        PublishSubject<PermissionResult> subject = getSubject(125);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            putSubject(125, subject);
                        }
                        String[] permission = new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        };
                        if (hasPermissions(permission)) {
                            resultCallback.onResult(125, PermissionStatus.HAVE_PERMISSION, true);
                        } else {
                            Intent intent = new Intent(AppUtils.getContext(), RxCheckPermissionActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("keyRequestCode", 125);
                            intent.putExtra("keyRequestPermission", permission);
                            RxCheckPermissionActivity.start(intent, resultCallback);
                        }
                        return subject;
                    }
                });
    }

    public static Observable<PermissionResult> requestStoragePermissionSecond() {
        // Requests the same WRITE_EXTERNAL_STORAGE permission as requestStoragePermission but
        // under code 127, so its subject and result are kept apart from those of code 125.
        return Observable.just(lock)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        LogUtils.log("RxCheckPermission", RxCheckPermissionActivity.isRequesting ? "正在检查权限" : "权限检查空闲");
                        return !RxCheckPermissionActivity.isRequesting;
                    }
                })
                .flatMap(new Function<Object, ObservableSource<PermissionResult>>() {
                    @Override
                    public ObservableSource<PermissionResult> apply(Object o) throws Exception {
                        PublishSubject<PermissionResult> subject = getSubject(127);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            putSubject(127, subject);
                        }
                        String[] permission = new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        };
                        if (hasPermissions(permission)) {
                            resultCallback.onResult(127, PermissionStatus.HAVE_PERMISSION, true);
                        } else {
                            Intent intent = new Intent(AppUtils.getContext(), RxCheckPermissionActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("keyRequestCode", 127);
                            intent.putExtra("keyRequestPermission", permission);
                            RxCheckPermissionActivity.start(intent, resultCallback);
                        }
                        return subject;
                    }
                });
    }

    public static Observable<PermissionResult> requestPhoneState() {
        // Uses code 126 for READ_PHONE_STATE.
        return Observable.just(lock)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        LogUtils.log("RxCheckPermission", RxCheckPermissionActivity.isRequesting ? "正在检查权限" : "权限检查空闲");
                        return !RxCheckPermissionActivity.isRequesting;
                    }
                })
                .flatMap(new Function<Object, ObservableSource<PermissionResult>>() {
                    @Override
                    public ObservableSource<PermissionResult> apply(Object o) throws Exception {
                        PublishSubject<PermissionResult> subject = getSubject(126);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            putSubject(126, subject);
                        }
                        String[] permission = new String[]{
                                Manifest.permission.READ_PHONE_STATE,
                        };
                        if (hasPermissions(permission)) {
                            resultCallback.onResult(126, PermissionStatus.HAVE_PERMISSION, true);
                        } else {
                            Intent intent = new Intent(AppUtils.getContext(), RxCheckPermissionActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("keyRequestCode", 126);
                            intent.putExtra("keyRequestPermission", permission);
                            RxCheckPermissionActivity.start(intent, resultCallback);
                        }
                        return subject;
                    }
                });
    }


    //分发结果
    private static void dispatchResult(final int requestCode, final PermissionStatus permissionStatus, final boolean isRemoveSubject) {
        // The lookup and emission run in a Runnable posted to RetrofitManager's Handler, so
        // subscribers are notified on that Handler's thread rather than the caller's.
        RetrofitManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                PublishSubject<PermissionResult> subject = pendingSubjects.get(requestCode);
                // When no subject is stored under this code, the result is logged as an error and
                // dropped.
                if (subject == null) {
                    LogUtils.e(TAG, "沒找打缓存的PublishSubject");
                    return;
                }
                PermissionResult permissionResult = new PermissionResult();
                // granted is true only for HAVE_PERMISSION; every other status counts as not
                // granted.
                permissionResult.setGranted(permissionStatus == PermissionStatus.HAVE_PERMISSION);
                // status carries the enum serialized by Gson as a JSON string.
                permissionResult.setStatus(new Gson().toJson(permissionStatus));
                subject.onNext(permissionResult);
                // With isRemoveSubject false the subject stays registered, so later results for
                // the same code reach the same subscribers. With true it completes and is removed,
                // so the next request creates a new subject.
                if (isRemoveSubject) {
                    subject.onComplete();
                    pendingSubjects.remove(requestCode);
                }

            }
        });
    }

    /**
     * Returns null when no request for the code is pending; the request methods then create and
     * store a new subject.
     */
    private static PublishSubject<PermissionResult> getSubject(int requestCode) {
        return pendingSubjects.get(requestCode);

    }

    private static boolean hasSubject(int requestCode) {
        return pendingSubjects.containsKey(requestCode);
    }

    /**
     * Replaces any subject already stored for the code and returns the previous one, which the
     * callers here ignore.
     */
    private static PublishSubject<PermissionResult> putSubject(int requestCode, PublishSubject<PermissionResult> subject) {
        return pendingSubjects.put(requestCode, subject);
    }
}
