/*
 * Collects both sides of an ID card. A tap on a card layout records the side in cardSide, then
 * checkCameraPermissions, checkCaptureGuide and startCapture run in turn before the rear camera
 * screen opens. Its result returns in onActivityResult, which uploads the image with a callback
 * that updates this fragment's package-private views and flags. The back side must succeed before
 * the front can be picked. The next button is enabled only when both flags are set and both text
 * fields are non-empty.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.torratix.realnameauthentication.sdk.api.AuthService;
import com.torratix.realnameauthentication.ui.R;
import com.torratix.realnameauthentication.ui.camera.CameraChecker;
import com.torratix.realnameauthentication.ui.permission.PermissionRequester;
import com.torratix.realnameauthentication.ui.permission.PermissionResult;
import com.torratix.realnameauthentication.ui.util.DialogUtils;
import com.torratix.realnameauthentication.ui.util.PermissionUtils;
import com.torratix.realnameauthentication.ui.util.ToastUtils;
import com.torratix.realnameauthentication.ui.view.CaptureGuideDialog;
import com.torratix.realnameauthentication.ui.view.EditView;

import java.util.List;

/**
 * 证件信息上传
 */
public class IdCardOcrFragment extends BaseFragment implements View.OnClickListener, EditView.OnTextChangedListener {

    protected static final String TAG = "e";

    /**
     * Holds the side of the current capture: 1 for back, 2 for front, 0 before any tap.
     * onActivityResult, resetCardState, checkCaptureGuide and startCapture all branch on it.
     */
    private int cardSide;

    /**
     * Stays at -1 until detectBackCamera finds a rear-facing camera; startCapture will not open
     * the camera while it is negative.
     */
    private int cameraFacing = -1;
    /**
     * Set by the upload callbacks on a success reply and cleared before each upload and on reset.
     * Both gate the next button, and backPhotoTaken also gates the front-side tap and the capture
     * guide.
     */
    boolean backPhotoTaken;
    boolean frontPhotoTaken;

    /**
     * BackCardUploadCallback fills these with the recognised name and number, and this fragment is
     * registered as their text-change listener.
     */
    EditView nameView;
    EditView idNumberView;

    /**
     * 反面
     */
    ImageView backPlaceholder;
    /**
     * Package-private so the upload callbacks can swap the shown image and pass a layout to
     * showRetakeDialog.
     */
    ImageView backPreview;
    RelativeLayout backCardLayout;

    /**
     * 正面
     */
    ImageView frontPlaceholder;
    ImageView frontPreview;
    RelativeLayout frontCardLayout;

    private Button nextButton;

    /**
     * 这个方法里面处理了{@link Activity#onActivityResult(int, int, Intent)}的返回值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 对拍照上传的结果回调进行处理
        if (requestCode == 0x11 && resultCode == 0x12) {
            // 获取照片路径
            String path = BackCameraActivity.getImagePath(data);
            // An empty path resets the side that cardSide selects instead of uploading.
            if (!TextUtils.isEmpty(path)) {
                if (cardSide == 1) {
                    // The flag is cleared before uploading, so checks made before the reply
                    // arrives see this side as not done.
                    backPhotoTaken = false;
                    showLoading();
                    // 上传照片，进行真实姓名，身份证号码等信息提取
                    AuthService.getInstance().uploadIdCardBack(
                            path, activity.token, new BackCardUploadCallback(this, path));
                } else if (cardSide == 2) {
                    // The front upload sends the order id that the back-side callback saved on the
                    // activity.
                    frontPhotoTaken = false;
                    showLoading();
                    // 上传正面照片
                    AuthService.getInstance().uploadIdCardFront(
                            path, activity.orderId, activity.token, new FrontCardUploadCallback(this, path));
                }

            } else {
                resetCardState();
            }
        }
    }


    void showRetakeDialog(String desc, View origin) {
        final Activity activity = getBaseActivity();
        // The server message is joined to a fixed retake prompt with a comma.
        String message = desc + "," + "请重新拍摄进行认证";
        // The positive listener replays a click on the given card layout, which restarts capture
        // for that side; the negative one finishes the activity.
        final RetakeDialogPositiveListener positiveListener = new RetakeDialogPositiveListener(this, origin);
        final ExitDialogNegativeListener negativeListener = new ExitDialogNegativeListener(this);
        // Any exception from building or showing the dialog is printed, and no dialog appears.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle("").setMessage(message);
            builder.setPositiveButton("重新拍摄",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            positiveListener.onClick(dialog, which);
                        }
                    });
            builder.setNegativeButton("退出",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            negativeListener.onClick(dialog, which);
                        }
                    });
            // Not cancelable, so the user has to choose retake or exit.
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传反面信息
     */
    private void uploadBackCard(String path) {
        showLoading();
        // 上传照片，进行真实姓名，身份证号码等信息提取
        AuthService.getInstance().uploadIdCardBack(
                path, activity.token, new BackCardUploadCallback(this, path));
    }

    /**
     * 上传正面信息
     */
    private void uploadFrontCard(String path) {
        showLoading();
        AuthService.getInstance().uploadIdCardFront(
                path, activity.orderId, activity.token, new FrontCardUploadCallback(this, path));
    }

    public static IdCardOcrFragment newInstance() {
        return new IdCardOcrFragment();
    }

    /**
     * Requests camera and external storage write permission when either is missing, and reaches
     * checkCaptureGuide only once neither is denied.
     */
    private void checkCameraPermissions() {
        List<String> deniedPermissions =
                PermissionUtils.getDeniedPermissions(getBaseActivity(),
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!deniedPermissions.isEmpty()) {
            String[] permissions = new String[deniedPermissions.size()];
            permissions = deniedPermissions.toArray(permissions);

            PermissionRequester.OnPermissionResultListener listener = new PermissionRequester.OnPermissionResultListener() {
                @Override
                public final void onPermissionResult(List<PermissionResult> results, boolean showRelationship) {
                    // Without the settings flag the whole check runs again, which requests the
                    // refused permissions again. An empty list goes on to the capture guide.
                    if (results.size() > 0) {
                        // 有权限未允许
                        if (showRelationship) {
                            // 不再提示，引导去设置中开启权限
                            DialogUtils.showDialog(getBaseActivity(), "权限申请",
                                    String.format("在【设置】-【%s】-【权限】中开启存储空间权限和相机权限，"
                                            + "以正常使用照相功能。", DialogUtils.getAppName(getBaseActivity())),
                                    "去设置", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            Activity activity = getBaseActivity();
                                            try {
                                                // Opens the system app-details screen for this
                                                // package through a package: URI. A failure to start
                                                // it is printed, and the dialog is still dismissed.
                                                Intent intent = new Intent(
                                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                        Uri.parse("package:"
                                                                + activity.getPackageName()));
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                activity.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            checkCameraPermissions();
                        }
                    } else {
                        checkCaptureGuide();
                    }
                }
            };
            // The listener is stored under the same request code that is passed to
            // requestPermissions.
            int requestCode = super.generateRequestCode();
            permissionRationaleCallbacks.put(requestCode, listener);
            requestPermissions(permissions, requestCode);
            return;
        }
        checkCaptureGuide();
    }

    private void checkCaptureGuide() {
        // The guide is shown only for the back side while it has no successful upload. Tapping an
        // already accepted back side again, or any front capture, goes straight to startCapture.
        if (cardSide == 1 && !backPhotoTaken) {
            new CaptureGuideDialog(activity, new CaptureGuideDialog.OnGuideConfirmListener() {
                @Override
                public final void onConfirm() {
                    startCapture();
                }
            }).show();
            return;
        }
        startCapture();
    }

    /**
     * Stops with a toast when there is no camera or no rear camera. Otherwise it opens
     * BackCameraActivity with swapped numbers: cardSide 1 passes 2, and cardSide 2 passes 1.
     */
    private void startCapture() {
        // 判断是否有摄像头
        if (!CameraChecker.hasCamera(getBaseActivity())) {
            showToast(getString(R.string.auth_no_camera));
            return;
        }

        // 检测是否有后置摄像头
        detectBackCamera();

        if (cameraFacing < 0) {
            showToast(getString(R.string.auth_no_camera_back));
            return;
        }
        if (cardSide == 1) {
            BackCameraActivity.start(this, 2);
        } else if (cardSide == 2) {
            BackCameraActivity.start(this, 1);
        }
    }

    /**
     * 检测后置摄像头是否存在
     */
    private void detectBackCamera() {
        // Scans cameras in index order and stops at the first rear-facing one; if none is found,
        // cameraFacing keeps its previous value.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            // 后置摄像头
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraFacing = cameraInfo.facing;
                return;
            }
        }
    }

    /**
     * Resets only the side that cardSide names; with cardSide 0 nothing changes.
     */
    final void resetCardState() {
        if (cardSide == 1) {
            resetBackCard();
        } else if (cardSide == 2) {
            resetFrontCard();
        }
    }

    private void resetBackCard() {
        backPhotoTaken = false;
        // Puts the stock card image back and shows the camera placeholder again, undoing what the
        // success callback did.
        backPreview.setImageResource(R.drawable.auth_idcard_back);
        backPlaceholder.setVisibility(View.VISIBLE);
    }

    private void resetFrontCard() {
        frontPhotoTaken = false;
        frontPreview.setImageResource(R.drawable.auth_idcard_front);
        frontPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    final int getLayoutId() {
        return R.layout.auth_layout_fragment_ocr;
    }

    @Override
    protected final void initView(View view) {
        backPreview = (ImageView) findViewById(R.id.iv_preview);
        frontPreview = (ImageView) findViewById(R.id.iv_front);
        backPlaceholder = (ImageView) findViewById(R.id.iv_camera1);
        frontPlaceholder = (ImageView) findViewById(R.id.iv_camera2);
        backCardLayout = (RelativeLayout) findViewById(R.id.rl_idcard_back);
        frontCardLayout = (RelativeLayout) findViewById(R.id.rl_idcard_front);
        backCardLayout.setOnClickListener(this);
        frontCardLayout.setOnClickListener(this);
        nameView = (EditView) findViewById(R.id.ev_name);
        idNumberView = (EditView) findViewById(R.id.ev_idcard);
        nameView.setOnTextChangedListener(this);
        idNumberView.setOnTextChangedListener(this);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
    }

    @Override
    public final void updateNextButton() {
        // Example: a successful back upload fills both fields, but the button stays disabled until
        // frontPhotoTaken is set too.
        if (TextUtils.isEmpty(nameView.getText())
                || TextUtils.isEmpty(idNumberView.getText())
                || !backPhotoTaken || !frontPhotoTaken) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_idcard_back) {
            cardSide = 1;
            checkCameraPermissions();
        } else if (v.getId() == R.id.rl_idcard_front) {
            // The front side can be chosen only after the back side succeeded, because the
            // back-side reply supplies the order id that the front upload sends.
            if (!backPhotoTaken) {
                ToastUtils.show(getBaseActivity(), getString(R.string.auth_toast_photo_back_first));
                return;
            }
            cardSide = 2;
            checkCameraPermissions();
        } else if (v.getId() == R.id.btn_next) {
            // Each tap creates a new FrontCardFragment for the face photo step.
            switchFragment(this, new FrontCardFragment());
        }
    }

}
