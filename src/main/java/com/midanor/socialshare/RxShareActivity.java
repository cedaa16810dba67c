/*
 * Hosts one share session. A caller passes a callback and config through start(), the activity
 * shows a bottom-sheet share board, and each share outcome reports true or false to the callback
 * and ends the activity. Callback and config live in static fields, so every instance shares them
 * until onDestroy clears them. Umeng's UMShareListener drives the progress dialog and results,
 * while onActivityResult and onRestart cover platforms that come back through another activity or
 * app.
 */
package com.midanor.socialshare;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.midanor.socialshare.api.CustomShareBoardListener;
import com.midanor.socialshare.api.ShareActionCallback;
import com.midanor.socialshare.api.ShareConfig;
import com.midanor.socialshare.utils.ShareInitializer;
import com.midanor.socialshare.ui.view.CustomShareBoard;
import com.midanor.socialshare.ui.view.ScanShareDialogFragment;
import com.midanor.socialshare.ui.view.ShareBottomSheetDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class RxShareActivity extends AppCompatActivity implements CustomShareBoardListener, ShareActionCallback, CustomShareBoard.ShareBoardCallback {

    private ShareBottomSheetDialog shareDialog;
    private Dialog progressDialog;

    public static final String EXTRA_ACTION = "keyAction";
    public static final String EXTRA_SHOW_CARBON_COUNT = "keyShowCarbonCount";
    public static final String EXTRA_SHOW_COPY = "keyShowCopy";
    public static final String EXTRA_SHOW_SCAN = "keyShowScan";
    public static final String EXTRA_SHARE_IMAGE = "keyShareImage";

    /**
     * Set by start() before the activity launches and read by onCreate; a null value makes
     * onCreate finish at once.
     */
    public static ShareCallback callback = null;

    public static ShareConfig shareConfig = null;

    /**
     * Set through setPendingResult by the share UI; when true, coming back to this activity counts
     * as a finished share.
     */
    private boolean pendingResult;

    /**
     * The callback and config must be stored before startActivity, because onCreate of the new
     * activity reads them from the static fields.
     */
    public static void start(Context context, Intent starter, ShareCallback rxSocialShareCallback, ShareConfig config) {
        callback = rxSocialShareCallback;
        shareConfig = config;
        context.startActivity(starter);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d("UMShareListener", "开始分享");
            // Shows a new progress dialog for each share that starts; every end state below
            // dismisses it before finishing.
            showProgress();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d("UMShareListener", "分享成功啦");
            dismissProgress();
            finishWithResult(true);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d("UMShareListener", "分享失败啦");
            dismissProgress();
            finishWithResult(false);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.d("UMShareListener", "分享取消了");
            dismissProgress();
            finishWithResult(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareInitializer.init(this);

        // Action 1 opens the share board; any other action value leaves the activity open with no
        // board.
        if (callback != null) {
            Intent starter = getIntent();
            int action = starter.getIntExtra(EXTRA_ACTION, 0);
            boolean showCarbonCount = starter.getBooleanExtra(EXTRA_SHOW_CARBON_COUNT, false);
            boolean showCopy = starter.getBooleanExtra(EXTRA_SHOW_COPY, false);
            boolean showScan = starter.getBooleanExtra(EXTRA_SHOW_SCAN, false);
            boolean shareImage = starter.getBooleanExtra(EXTRA_SHARE_IMAGE, false);
            if (1 == action) {
                showShareBoard(showCarbonCount, showCopy, showScan, shareImage);
            }
        } else {
            finish();
        }
    }

    /**
     * Records the flag that onRestart checks.
     */
    @Override
    public void setPendingResult(boolean isShareComplete) {
        pendingResult = isShareComplete;
    }

    /**
     * onRestart runs when the user returns from the sharing app; a pending result then ends the
     * session as a success without waiting for the Umeng listener.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("UMShareListener", "onRestart");
        if (pendingResult) {
            dismissProgress();
            finishWithResult(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("UMShareListener", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("UMShareListener", "onPause");
        // The progress dialog is dropped whenever the activity leaves the foreground, for example
        // while another app handles the share.
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        Log.d("UMShareListener", "onDestroy");
        // Releases Umeng share resources tied to this activity before the static callback and
        // config are cleared.
        UMShareAPI.get(this).release();
        if (callback != null) {
            callback = null;
        }
        if (shareConfig != null) {
            shareConfig = null;
        }
        super.onDestroy();
    }

    private void showShareBoard(boolean showCarbonCount, boolean showCopy, boolean showScan, boolean showImage) {
        // An empty channel list comes back if ShareManager's shared API was never initialized,
        // since getShareChannels then adds nothing.
        ArrayList<ShareEnum> shareChannels = new ShareManager(this).getShareChannels(showScan, showCopy);
        CustomShareBoard shareBoard = new CustomShareBoard(this, shareConfig);
        // Passing shareListener here routes every platform result back to this activity's progress
        // and finish logic.
        shareBoard.share2(this, shareChannels, shareListener, showCarbonCount, showImage);
        shareBoard.setShareBoardListener(this);
        shareBoard.setCustomShareBoardListener(this);
        shareDialog = new ShareBottomSheetDialog(this);
        shareDialog.setContentView(shareBoard);
        // The dialog reports its dismissal through this activity's callback interface.
        shareDialog.setDismissListener(this);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the activity result forwarded for platforms that answer through
        // onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void finishWithResult(boolean shareResult) {
        if (callback != null) {
            // The callback is invoked before finish(), while the static field is still set;
            // onDestroy clears it later.
            callback.onShareResult(shareResult);
        }
        finish();
    }

    public void showProgress() {
        try {
            if (this.isFinishing()) {
                return;
            }
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // Any earlier dialog that is still showing is dismissed first, so only one progress
            // dialog exists at a time; an exception from creating the dialog is caught and
            // printed.
            this.progressDialog = shareConfig.createProgressDialog(this);
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    return;
                }
                // While finishing, the dialog is left as is and the field is not cleared.
                if (isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBoardDismiss(boolean isWeiboDismiss) {
        // Forwards the board's completion flag to the bottom sheet so it closes with that result.
        updateShareDialog(isWeiboDismiss);
    }

    private void updateShareDialog(boolean isShareComplete) {
        if (shareDialog != null) {
            shareDialog.dismissWithResult(isShareComplete);
        }
    }

    @Override
    public void onScanClick() {
        ScanShareDialogFragment scanShareDialogFragment = new ScanShareDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putString("copyRight", shareConfig != null ? shareConfig.getCopyRight() : "");
        if (shareConfig != null && shareConfig.getIconId() != 0) {
            bundle.putInt("iconId", shareConfig.getIconId());
        }
        scanShareDialogFragment.setArguments(bundle);
        scanShareDialogFragment.setDismissListener(this);
        scanShareDialogFragment.show(getSupportFragmentManager(), "scan");
    }

    @Override
    public void onCopyClick() {
        // Copy closes the activity without calling the share callback.
        finish();
    }

    @Override
    public void onScanDismissed() {
        Log.d("UMShareListener", "dialogFragmentDismiss  消失");
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the activity close with no transition.
        overridePendingTransition(0, 0);
    }
}
