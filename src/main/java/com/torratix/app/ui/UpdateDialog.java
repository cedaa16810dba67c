/*
 * An activity on BaseMvpActivity that shows the update prompt in the global_sure_dialog layout.
 * initView calls CategoryManager.inject before it reads version and mustUpdate. The yes button
 * disables itself and asks the presenter to download from downloadUrl. The presenter's View2
 * callbacks then rewrite the message: progress, success (which starts the install) and error
 * (which re-enables the button). A mandatory update hides the ignore button, ignores back and
 * keeps the screen open after the install starts.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.TextView;

import com.torratix.app.R;
import com.torratix.app.presenter.ApkDownloadContract;
import com.torratix.app.presenter.ApkDownloadPresenter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.SpUtils;

import java.io.File;

/**
 * 版本更新弹窗: 立即更新 downloads the new APK through ApkDownloadPresenter and opens the
 * installer; 忽略此版本 (optional updates only) keeps the dialog away until the next version.
 */
public class UpdateDialog extends BaseMvpActivity<ApkDownloadPresenter> implements ApkDownloadContract.View2 {
    /**
     * Not final and package-visible; they are read only after the inject call in initView.
     */
    String version;
    boolean mustUpdate;
    String downloadUrl;
    private TextView text;

    @Override
    protected ApkDownloadPresenter initPresenter() {
        return new ApkDownloadPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.global_sure_dialog;
    }

    @Override
    public void initView() {
        CategoryManager.inject(this);
        // A touch outside the window does not close it, even for an optional update.
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_title)).setText("发现新版本 " + version);
        text = findViewById(R.id.tv_text);
        text.setText("是否更新到最新版本？");
        ((TextView) findViewById(R.id.dialog_no)).setText("忽略此版本");
        ((TextView) findViewById(R.id.dialog_yes)).setText("立即更新");
        findViewById(R.id.dialog_no).setVisibility(mustUpdate ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initOnClick() {
        findViewById(R.id.dialog_no).setOnClickListener(v -> {
            // The ignored version is saved under the key ignore_version before the screen closes.
            SpUtils.putString("ignore_version", version);
            finish();
        });
        findViewById(R.id.dialog_yes).setOnClickListener(v -> {
            // Disabling the button at once stops a second tap from starting a second download.
            v.setEnabled(false);
            mPresenter.setDownloadUrl(downloadUrl);
            mPresenter.downloadApk();
        });
    }

    @Override
    public void onBackPressed() {
        // For a mandatory update, back does nothing and only the update path is left.
        if (!mustUpdate) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDownloadStart() {
        text.setText("正在下载…");
    }

    @Override
    public void onDownloadSuccess(File file) {
        text.setText("下载完成");
        mPresenter.installApk();
        // An optional update closes once the installer is started; a mandatory one stays on
        // screen.
        if (!mustUpdate) {
            finish();
        }
    }

    @Override
    public void onDownloadError(Throwable throwable) {
        text.setText("下载失败，请稍后重试");
        // Re-enabled so the user can retry the download from the same screen.
        findViewById(R.id.dialog_yes).setEnabled(true);
        AppUtils.showToast("下载失败");
    }

    @Override
    public void onDownloadProgress(int progress, long downloadSize) {
        // For example, progress 42 shows 已下载 42%; downloadSize is not shown.
        text.setText("已下载 " + progress + "%");
    }
}
