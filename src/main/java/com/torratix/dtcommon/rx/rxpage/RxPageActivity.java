/*
 * Starts one of several pages, an image picker or the camera for a result on behalf of a caller,
 * then hands that one result back through a static RequestCallback. start stores the callback and
 * launches the intent. onCreate reads the extras and dispatches on the KEY_ACTION integer, mostly
 * to CategoryManager with this activity as the host, so the result returns here. onActivityResult
 * forwards whatever arrives, clears the callback and finishes, so one launch serves one result.
 */
package com.torratix.dtcommon.rx.rxpage;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.GlideLoader;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.skinloader.manager.SkinLoaderManager;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;

public class RxPageActivity extends AppCompatActivity {
    /**
     * Same key string as in RxCheckPermissionActivity. For the actions that pass it on, its value
     * is the request code that comes back in onActivityResult.
     */
    public static final String KEY_REQUEST_CODE = "keyRequestCode"; //功能ID

    /**
     * Chooses the branch in onCreate, from 1 to 18; any other value, including the 0 of a missing
     * extra, opens nothing.
     */
    public static final String KEY_ACTION = "keyAction"; //功能ID
    public static final String KEY_PHONE = "keyPhone"; //手机号
    public static final String KEY_CODE = "keyCode"; //code
    public static final String KEY_ACCESS_TOKEN = "keyAccessToken"; //token
    public static final String KEY_THIRD_TYPE = "keyThirdType";

    public static final String KEY_LOCK_PHONE = "isLockPhone";
    /**
     * Upper limit for the multi-image picker (action 13); it is read with a default of 0.
     */
    public static final String KEY_SELECT_PHOTO_MAX_SIZE = "keySelectPhotoMaxsize";
    public static final String KEY_INFORMATION_TYPE = "keyInformationType";
    public static final String KEY_REFUND_ACCOUNT_TYPE = "keyRefundAccountType";
    public static final String KEY_REFUND_ACCOUNT = "keyRefundAccount";
    public static final String KEY_REFUND_ACCOUNT_LOGO = "keyRefundAccountLogo";

    /**
     * Shared slot set by start and cleared in onActivityResult; a second start before a result
     * arrives replaces the first caller's callback.
     */
    public static RequestCallback callback;

    public static void start(Intent intent, RequestCallback requestCallback) {
        // Set before the launch so onCreate finds it; starting from the application context needs
        // FLAG_ACTIVITY_NEW_TASK on the intent.
        callback = requestCallback;
        AppUtils.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        SkinLoaderManager.getInstance().register(this);
        Intent intent = getIntent();
        // All extras are read up front with defaults of 0, false or null, and each branch uses
        // only the ones it needs.
        int requestCode = intent.getIntExtra(KEY_REQUEST_CODE, 0);
        int action = intent.getIntExtra(KEY_ACTION, 0);
        int photoMaxSize = intent.getIntExtra(KEY_SELECT_PHOTO_MAX_SIZE, 0);
        String phone = intent.getStringExtra(KEY_PHONE);
        String code = intent.getStringExtra(KEY_CODE);
        String accessToken = intent.getStringExtra(KEY_ACCESS_TOKEN);
        int thirdType = intent.getIntExtra(KEY_THIRD_TYPE, 0);
        boolean lockPhone = intent.getBooleanExtra(KEY_LOCK_PHONE, false);
        // Without a callback there is nowhere to deliver a result, so the activity closes at once.
        // With one, an action outside 1 to 18 starts nothing and leaves the activity open, because
        // finish is only reached through onActivityResult.
        if (null != callback) {
            if (action == 1) {
                openPage(requestCode);
            } else if (action == 2) {
                // A null or empty phone becomes "" for actions 2 to 4; code is passed to actions 4
                // and 16 as read, so it can be null.
                openPageWithFlag(requestCode, TextUtils.isEmpty(phone) ? "" : phone, lockPhone);
            } else if (action == 3) {
                openPageWithPhone(requestCode, TextUtils.isEmpty(phone) ? "" : phone);
            } else if (action == 4) {
                openPageWithCode(requestCode, TextUtils.isEmpty(phone) ? "" : phone, code);
            } else if (action == 5) {
                // The access token is turned into "" in the same way when it is null or empty.
                openPageWithThirdType(requestCode, TextUtils.isEmpty(accessToken) ? "" : accessToken, thirdType);
            } else if (action == 6) {
                openRequestPage(requestCode);
            } else if (action == 7) {
                openAccountPage(requestCode);
            } else if (action == 8) {
                openDevicePage(requestCode);
            } else if (action == 9) {
                openSettingsPage(requestCode);
            } else if (action == 10) {
                openPhotoPage(requestCode);
            } else if (action == 11) {
                // The two picker actions pass no request code, so the code seen in
                // onActivityResult is whichever one ImageSelector uses.
                openSingleImagePicker();
            } else if (action == 12) {
                openCamera(requestCode);
            } else if (action == 13) {
                openMultiImagePicker(photoMaxSize);
            } else if (action == 14) {
                openInformationPage(requestCode);
            } else if (action == 15) {
                openInformationPageWithType(requestCode, intent.getStringExtra(KEY_INFORMATION_TYPE));
            } else if (action == 16) {
                openCodePage(requestCode, code);
            } else if (action == 17) {
                openRefundPage(requestCode);
            } else if (action == 18) {
                openRefundAccountPage(intent.getIntExtra(KEY_REFUND_ACCOUNT_TYPE, 0)
                        , intent.getStringExtra(KEY_REFUND_ACCOUNT)
                        , intent.getStringExtra(KEY_REFUND_ACCOUNT_LOGO), requestCode);
            }
        } else {
            finish();
        }
    }

    /**
     * Each helper passes this activity as the host so the started page's result lands in
     * onActivityResult here. Several helpers reorder their arguments, for example moving
     * requestCode after the other values.
     */
    public void openPage(int requestCode) {
        CategoryManager.openPage(this, requestCode);
    }

    public void openPageWithFlag(int requestCode, String phone, boolean lockPhone) {
        CategoryManager.openPageWithFlag(this, phone, lockPhone, requestCode);
    }

    public void openPageWithPhone(int requestCode, String phone) {
        CategoryManager.openPageWithPhone(this, phone, requestCode);
    }

    public void openPageWithCode(int requestCode, String phone, String code) {
        CategoryManager.openPageWithCode(this, phone, code, requestCode);
    }

    public void openPageWithThirdType(int requestCode, String accessToken, int thirdType) {
        CategoryManager.openPageWithThirdType(this, accessToken, thirdType, requestCode);
    }

    public void openRequestPage(int requestCode) {
        CategoryManager.openRequestPage(this, requestCode);
    }

    public void openAccountPage(int requestCode) {
        CategoryManager.openAccountPage(this, requestCode);
    }

    public void openDevicePage(int requestCode) {
        CategoryManager.openDevicePage(this, requestCode);
    }

    public void openSettingsPage(int requestCode) {
        CategoryManager.openSettingsPage(this, requestCode);
    }

    public void openPhotoPage(int requestCode) {
        CategoryManager.openPhotoPage(this, requestCode);
    }

    /**
     * Here type comes before the activity in CategoryManager's parameter list.
     */
    private void openInformationPageWithType(int requestCode, String type) {
        CategoryManager.openInformationPageWithType(type, this, requestCode);
    }

    private void openCodePage(int requestCode, String code) {
        CategoryManager.openCodePage(this, code, requestCode);
    }

    private void openRefundPage(int requestCode) {
        CategoryManager.openRefundPage(this, requestCode);
    }

    /**
     * The order changes from (type, account, logo, requestCode) to (type, account, logo, activity,
     * requestCode).
     */
    private void openRefundAccountPage(int type, String account, String logo, int requestCode) {
        CategoryManager.openRefundAccountPage(type, account, logo, this, requestCode);
    }

    /**
     * Asks a camera app to write a full photo to a new cache file and keeps its path in
     * CapturedPhoto.path for whoever handles the result. The name comes from the current time in
     * milliseconds, so a value of 12345 gives 12345.jpg in the cache directory.
     */
    public void openCamera(int requestCode) {
        if (getCacheDir() != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");

            CapturedPhoto.path = file.getAbsolutePath();
            Uri iconUri;

            // Up to API 23 a file Uri is handed over. From API 24 such Uris raise
            // FileUriExposedException when sent to another app, so a FileProvider content Uri with
            // a read grant is used, and the authority from AppUtils must match a declared
            // provider.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                iconUri = Uri.fromFile(file);
            } else {
                iconUri = FileProvider.getUriForFile(AppUtils.getContext(), AppUtils.getFileProviderAuthority(), file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // EXTRA_OUTPUT tells the camera where to write; the result then comes back under the
            // requestCode taken from the intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, iconUri);
            startActivityForResult(intent, requestCode);
        } else {
            // When the cache directory is unavailable, only a toast is shown and the activity is not finished.
            AppUtils.showToast("SD卡不可用");
        }
    }

    /**
     * Single selection with cropping, a black toolbar and title bar, and white title text. The
     * library is given /ImageSelector/Pictures as its file path.
     */
    public void openSingleImagePicker() {
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.C000000))
                .titleBgColor(getResources().getColor(R.color.C000000))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .crop()
                .filePath("/ImageSelector/Pictures")
                .build();
        ImageSelector.open(this, imageConfig);
    }

    /**
     * Same styling as the single picker, but with multi-select capped at photoMaxSize from the
     * intent (0 if the extra was missing) and no cropping.
     */
    public void openMultiImagePicker(int photoMaxSize) {
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.C000000))
                .titleBgColor(getResources().getColor(R.color.C000000))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(photoMaxSize)
                .filePath("/ImageSelector/Pictures")
                .build();
        ImageSelector.open(this, imageConfig);
    }

    public void openInformationPage(int requestCode) {

        CategoryManager.openInformationPage(this, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, cancelled ones included, ends this activity, so each launch handles exactly
        // one page result. The static callback is cleared once the result is forwarded.
        if (null != callback) {
            LogUtils.error("RxPageFragment", "mRequestCallback-->" + callback);
            // The requestCode here is the one the page was started with, so a caller can tell
            // results apart.
            callback.onActivityResult(requestCode, resultCode, data);
        }
        callback = null;
        finish();
    }
}
