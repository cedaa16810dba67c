/*
 * Shows a permission explanation banner over this activity's window, asks for one group of runtime
 * permissions and reports the outcome to one static PermissionCallback. A caller puts a request
 * code under KEY_REQUEST_CODE in an intent and passes it to start, which stores the callback and
 * launches the activity. onCreate then picks the banner text and the PermissionRequester call for
 * that code. The system answer arrives in onRequestPermissionsResult, which records whether the
 * denial looks permanent and passes the grant results to PermissionRequester. The public grant and
 * deny handlers dismiss the banner, notify the callback and finish, or after a permanent denial
 * first show a settings dialog.
 */
package com.torratix.dtcommon.rx.rxpage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.ui.view.PopupWindowTopView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.skinloader.manager.SkinLoaderManager;

public class RxCheckPermissionActivity extends AppCompatActivity {
    public static final String KEY_REQUEST_PERMISSION = "keyRequestPermission"; //权限
    public static final String KEY_REQUEST_CODE = "keyRequestCode"; //功能ID

    /**
     * Request codes a caller puts under KEY_REQUEST_CODE; showPermissionTip switches on them, and
     * callback results echo the code that was received. FILE and FILE_ALT request the same storage
     * permission and differ only in the tip onDenyFile shows.
     */
    public static final int REQUEST_CODE_LOCATION = 123;
    public static final int REQUEST_CODE_CAMERA = 124;
    public static final int REQUEST_CODE_FILE = 125;
    public static final int REQUEST_CODE_DEVICE = 126;
    public static final int REQUEST_CODE_FILE_ALT = 127;

    /**
     * Copied from the intent in onCreate so the grant and deny handlers can report which request
     * they answer; it stays 0 when the activity finishes at once because there is no callback.
     */
    private int requestCode;
    /**
     * Created in showPermissionTip; the handlers call isShowing on it, so they rely on that method
     * having run.
     */
    private PopupWindowTopView popupView;
    /**
     * A single shared slot written by start, so a second start before this activity reports
     * replaces the first caller's callback. Every notification checks it for null first.
     */
    public static PermissionCallback callback;
    /**
     * Static and public, so every instance shares it; this class only ever assigns it false, on
     * creation and around each report and finish.
     */
    public static boolean isRequesting = false;
    // 永久拒绝标记
    private boolean permanentlyDenied = false;

    /**
     * 请求权限
     *
     * @param intent
     */
    public static void start(Intent intent, PermissionCallback permissionCallback) {
        // Stored before the launch so onCreate already sees it. The intent is started from the
        // application context, and on Android that requires FLAG_ACTIVITY_NEW_TASK on the intent.
        callback = permissionCallback;
        AppUtils.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        SkinLoaderManager.getInstance().register(this);
        LogUtils.debug("RxCheckPermissionActivity", "onCreate-->" + this);

        isRequesting = false;
        // Without a callback there is nobody to report to, so the activity closes without showing
        // a banner or requesting anything.
        if (null != callback) {
            // A missing extra gives 0, which matches no case in showPermissionTip.
            requestCode = getIntent().getIntExtra(KEY_REQUEST_CODE, 0);
            showPermissionTip(requestCode);
        } else {
            finish();
        }
    }


    /**
     * Builds the banner on the decor view, fills it for the given code and starts the matching
     * request. The banner is attached after the switch, so an unmatched code, 0 for example, still
     * adds a banner with no title, text or icon, requests nothing and leaves the activity open.
     */
    private void showPermissionTip(int requestCode) {
        isRequesting = false;
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        popupView = new PopupWindowTopView(this, viewGroup);
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                popupView.setTitle("位置权限使用说明");
                popupView.setContent("位置权限用于获取您所在城市的位置、合理规划路线。");
                popupView.setIcon(R.drawable.ic_location_permission);
                PermissionRequester.requestLocationPermissions(this);
                break;
            case REQUEST_CODE_CAMERA:
                popupView.setTitle("相机权限使用说明");
                popupView.setContent("相机权限用于扫一扫、上传头像、帮助反馈中的拍照功能。");
                popupView.setIcon(R.drawable.ic_camera_permission);
                PermissionRequester.requestCameraPermission(this);
                break;
            // Both file codes share the text and the request; they diverge only in onDenyFile.
            case REQUEST_CODE_FILE_ALT:
            case REQUEST_CODE_FILE:
                popupView.setTitle("照片及文件权限使用说明");
                popupView.setContent("照片及文件权限用于扫一扫、上传头像、帮助反馈中的照片及文件读取功能。");
                popupView.setIcon(R.drawable.ic_file_permission);
                PermissionRequester.requestStoragePermission(this);
                break;
            case REQUEST_CODE_DEVICE:
                popupView.setTitle("设备信息");
                popupView.setContent("设备信息权限用于上车提醒、精准push消息。");
                popupView.setIcon(R.drawable.ic_phone_permission);
                PermissionRequester.requestPhoneStatePermission(this);
                break;
            default:
                break;

        }
        viewGroup.addView(popupView);

    }

    /**
     * 权限请求结果回调方法
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // After a denial, a false rationale for the permission asked (its last one) is read as
        // "don't ask again". This must be set before onPermissionsResult, because the deny
        // handlers it leads to read permanentlyDenied.
        permanentlyDenied = permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(
                RxCheckPermissionActivity.this, permissions[permissions.length - 1]);

        PermissionRequester.onPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 允许权限回调
     */
    public void onConfirm() {
        // The banner is dismissed only if it is still showing; then the callback gets
        // HAVE_PERMISSION and the activity finishes. onAccept and onProceed follow the same steps.
        if (popupView.isShowing()) {
            popupView.dismiss();
        }
        finishWithGranted();
    }

    //定位服务已关闭
    private void showLocationServiceDisabledDialog() {
        // The dialog cannot be cancelled, so back presses and outside taps do nothing and one of
        // the two buttons must be chosen. The positive button opens the system location source
        // settings and reports GO_SETTING, the negative one reports CANCEL_PERMISSION, and both
        // finish.
        new AlertDialog.Builder(this)
                .setTitle("定位服务已关闭")
                .setMessage("请前往设置开启手机定位服务，以便为您提供更精准的实时公交服务")
                .setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到定位服务设置页面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        if (null != callback) {
                            callback.onResult(requestCode, PermissionStatus.GO_SETTING, true);
                        }
                        isRequesting = false;

                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != callback) {
                            callback.onResult(requestCode, PermissionStatus.CANCEL_PERMISSION, true);
                        }
                        isRequesting = false;

                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Common grant exit: it reports HAVE_PERMISSION with the stored requestCode and true, then
     * finishes. Each grant handler ends up here.
     */
    private void finishWithGranted() {
        isRequesting = false;
        if (null != callback) {
            callback.onResult(requestCode, PermissionStatus.HAVE_PERMISSION, true);
        }
        finish();
    }

    /**
     * 拒绝权限回调
     */
    public void onDenyLocation() {
        // The callback gets NO_PERMISSION at once, before any dialog. After a permanent denial it
        // later gets a second result, GO_SETTING or CANCEL_PERMISSION, from showSettingsDialog, so
        // a callback must accept two notifications for one request.
        if (popupView.isShowing()) {
            popupView.dismiss();
        }
        if (null != callback) {
            callback.onResult(requestCode, PermissionStatus.NO_PERMISSION, false);
        }
        isRequesting = false;
        if (permanentlyDenied) {
            // 永久拒绝才弹框
            showSettingsDialog(requestCode, AppConfig.getInstance().getLocationPermissionTip());
        } else {
            // 第一次拒绝的时候 直接关Activity
            finish();
        }
    }

    /**
     * 允许权限回调
     */
    public void onGranted() {
        // Unlike the other grant handlers, this one reports and calls finish before dismissing the
        // banner; finish only schedules the close, so the dismiss below still runs.
        finishWithGranted();
        if (popupView.isShowing()) {
            popupView.dismiss();
        }
    }

    //拒绝请求权限方法
    public void onDenyCamera() {
        // Same flow as onDenyLocation, with the camera tip from AppConfig as the dialog text.
        if (popupView.isShowing()) {
            popupView.dismiss();
        }
        if (null != callback) {
            callback.onResult(requestCode, PermissionStatus.NO_PERMISSION, false);
        }
        isRequesting = false;

        if (permanentlyDenied) {
            // 永久拒绝才弹框
            showSettingsDialog(requestCode, AppConfig.getInstance().getCameraPermissionTip());
        } else {
            // 第一次拒绝的时候 直接关Activity
            finish();
        }
    }

    /**
     * 允许权限回调
     */
    public void onAccept() {
        if (popupView.isShowing()) {
            popupView.dismiss();
        }
        finishWithGranted();
    }

    //拒绝请求权限方法
    public void onDenyFile() {
        if (popupView.isShowing()) {
            popupView.dismiss();
        }
        if (null != callback) {
            callback.onResult(requestCode, PermissionStatus.NO_PERMISSION, false);
        }

        String msg;
        // FILE_ALT gets the share tip and any other code the update tip, so REQUEST_CODE_FILE
        // shows the update tip.
        if (requestCode == REQUEST_CODE_FILE_ALT) {
            msg = AppConfig.getInstance().getSharePermissionTip();
        } else {
            msg = AppConfig.getInstance().getUpdatePermissionTip();
        }

        isRequesting = false;

        if (permanentlyDenied) {
            // 永久拒绝才弹框
            showSettingsDialog(requestCode, msg);
        } else {
            // 第一次拒绝的时候 直接关Activity
            finish();
        }
    }

    /**
     * 允许权限回调
     */
    public void onProceed() {
        if (popupView.isShowing()) {
            popupView.dismiss();
        }
        finishWithGranted();
    }

    //拒绝请求权限方法
    public void onDenyDevice() {
        // Same flow as the other deny handlers, with the phone tip as the dialog text.
        if (popupView.isShowing()) {
            popupView.dismiss();
        }
        if (null != callback) {
            callback.onResult(requestCode, PermissionStatus.NO_PERMISSION, false);
        }
        isRequesting = false;

        if (permanentlyDenied) {
            // 永久拒绝才弹框
            showSettingsDialog(requestCode, AppConfig.getInstance().getPhonePermissionTip());
        } else {
            // 第一次拒绝的时候直接关闭activity
            finish();
        }
    }

    /**
     * 显示设置对话框
     */
    private void showSettingsDialog(final int doSthCode, String msg) {
        // doSthCode is a parameter rather than the field, but every caller here passes
        // requestCode, so results carry the same code. Because the dialog cannot be cancelled, the
        // activity stays open until a button is pressed, and each button reports and finishes.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.friendly_reminder))
                .setMessage(msg)
                .setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转到应用设置界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI opens the settings screen on this app's own details
                        // page, where the permission can be changed.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);

                        startActivity(intent);
                        if (null != callback) {
                            callback.onResult(doSthCode, PermissionStatus.GO_SETTING, true);
                        }
                        isRequesting = false;
                        finish();

                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != callback) {
                            callback.onResult(doSthCode, PermissionStatus.CANCEL_PERMISSION, true);
                        }
                        isRequesting = false;
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
