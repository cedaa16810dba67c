/*
 * Collects text and up to MAX_IMAGES image paths for one feedback of an injected type and hands
 * them to FeedbackImagePresenter. Injection in initView fills feedbackType and imagePath before
 * any view reads them, and a non-empty imagePath becomes the first image. Picker results are
 * merged into the same list in onActivityResult and capped again there. submit chooses the
 * text-only or the image call by whether that list is empty.
 */
package com.torratix.user.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.FeedbackType;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.GlideLoader;
import com.torratix.user.R;
import com.torratix.user.account.FeedbackImageContract;
import com.torratix.user.account.FeedbackImagePresenter;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.yancy.imageselector.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes one feedback of the chosen type, with up to MAX_IMAGES pictures from the image picker
 * (or the screenshot handed in as imagePath), and sends it through FeedbackImagePresenter.
 */
public class SuggestSubmitActivity extends BaseMvpActivity<FeedbackImagePresenter> implements FeedbackImageContract.FeedbackImageView {
    /**
     * The cap is enforced in three places: the add button, the picker's max size and the merge
     * loop.
     */
    private static final int MAX_IMAGES = 3;
    /**
     * Filled by CategoryManager.inject. It must be non-null by initView, which reads its title and
     * description straight away.
     */
    FeedbackType feedbackType;
    String imagePath;
    private final ArrayList<String> images = new ArrayList<>();
    private EditText mEtContent;
    private TextView mTvImages;

    @Override
    protected BasePresenter initPresenter() {
        return new FeedbackImagePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_suggest_submit;
    }

    @Override
    public void initView() {
        // Must run before the header and description lines below it.
        CategoryManager.inject(this);
        ((TextView) findViewById(R.id.tv_headerTitle)).setText(feedbackType.getTitle());
        ((TextView) findViewById(R.id.tv_type_desc)).setText(feedbackType.getDesc());
        mEtContent = findViewById(R.id.et_content);
        mTvImages = findViewById(R.id.tv_images);
        if (!TextUtils.isEmpty(imagePath)) {
            images.add(imagePath);
        }
        showImages();
    }

    @Override
    public void initOnClick() {
        findViewById(R.id.ifv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add_image).setOnClickListener(v -> {
            if (images.size() >= MAX_IMAGES) {
                AppUtils.showToast("最多添加" + MAX_IMAGES + "张图片");
                return;
            }
            // The picker allows only the remaining slots: with one image held, it allows two more.
            ImageSelector.open(this, new ImageConfig.Builder(new GlideLoader()).mutiSelect()
                    .mutiSelectMaxSize(MAX_IMAGES - images.size()).filePath("/ImageSelector/Pictures")
                    .requestCode(ImageSelector.IMAGE_REQUEST_CODE).build());
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The text is trimmed, so whitespace-only input is rejected.
        String content = mEtContent.getText().toString().trim();
        if (content.isEmpty()) {
            AppUtils.showToast("请填写反馈内容");
            return;
        }
        // The type is sent as the type code, a hyphen, then the title; for example, code 2 with
        // title X gives 2-X.
        String typeStr = feedbackType.getType() + "-" + feedbackType.getTitle();
        if (images.isEmpty()) {
            mPresenter.submitTextFeedback(content, typeStr);
        } else {
            mPresenter.submitImageFeedback(content, typeStr, images);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's OK result with data is merged; cancelling leaves the list unchanged.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> picked = data.getStringArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
            // Stops at the cap even if the picker returned more paths; a null list adds nothing.
            for (int i = 0; picked != null && i < picked.size() && images.size() < MAX_IMAGES; i++) {
                images.add(picked.get(i));
            }
            showImages();
        }
    }

    private void showImages() {
        // For example, two images show 已添加2/3张图片.
        mTvImages.setText("已添加" + images.size() + "/" + MAX_IMAGES + "张图片");
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showSuccess() {
        AppUtils.showToast("提交成功");
        finish();
    }
}
