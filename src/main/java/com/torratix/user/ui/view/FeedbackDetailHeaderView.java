/*
 * Header for a feedback detail that shows the signed-in user's avatar and nickname beside one
 * feedback item's date, text and up to three image thumbnails. The constructors inflate the layout
 * into the view itself and bind its children with ButterKnife. setData then fills those children
 * and calls showImages to rebuild the thumbnail row. Tapping a thumbnail opens a preview of the
 * item's full image list at that index.
 */
package com.torratix.user.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torratix.dtcommon.bean.FeedbackItemBean;
import com.torratix.dtcommon.bean.PreviewBean;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.CircleTransform;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.user.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailHeaderView extends LinearLayout {
    @BindView(3281)
    ImageView mIvUserIcon;
    @BindView(3856)
    TextView mTvNickname;
    @BindView(3833)
    TextView mTvDate;
    @BindView(3835)
    TextView mTvDes;
    @BindView(3314)
    LinearLayout mLlImgs;

    /**
     * Image list of the last item passed to setData. Thumbnail clicks read it at the moment of the
     * tap, not when the thumbnail was created.
     */
    private List<String> images;

    public FeedbackDetailHeaderView(Context context) {
        this(context, null);
    }

    public FeedbackDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context);
    }

    private void bindViews(Context context) {
        // Inflating with this as root attaches the layout to the view and returns this, so binding
        // runs against the view's own children.
        View parent = View.inflate(context, R.layout.layout_feedback_detail_header, this);
        ButterKnife.bind(this, parent);
    }


    public void setData(FeedbackItemBean data) {
        // A null item leaves the previous contents on screen.
        if (data == null) {
            return;
        }
        String date = AppUtils.formatDate(data.getCreateTime());
        mTvDate.setText(date);
        mTvDes.setText(data.getContent());
        // The nickname and avatar come from stored preferences of the signed-in user, not from the
        // feedback item.
        String userName = SpUtils.getString("user_nickname", "");
        mTvNickname.setText(userName);
        images = data.getImage();
        mLlImgs.setVisibility(images == null || images.isEmpty() ? GONE : VISIBLE);
        String imagePath = SpUtils.getString("user_icon_path", "");
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new CircleTransform())
                .placeholder(R.drawable.user_icon);
        Glide.with(getContext())
                .load(imagePath)
                .apply(options)
                .into(mIvUserIcon);
        showImages();
    }

    private void showImages() {
        // Clearing first stops repeated setData calls from stacking thumbnails.
        mLlImgs.removeAllViews();
        if (images == null || images.size() <= 0) {
            return;
        }
        final int margin = AppUtils.dip2px(8.0F);
        int imgHeight = AppUtils.dip2px(70.0F);
        int imgWidth = AppUtils.dip2px(70.0F);
        // Shows at most three images. With five urls, indices 0, 1 and 2 are added with right
        // margins of 8, 8 and 0 dp, so only the last one sits flush.
        for (int i = 0; i < images.size() && i <= 2; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);
            params.rightMargin = i < 2 ? margin : 0;
            String imageUrl = images.get(i);
            ImageView img = new ImageView(AppUtils.getContext());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setLayoutParams(params);
            ImageLoader.loadImage(getContext(), img, imageUrl, R.drawable.feedback_default_bg);
            mLlImgs.addView(img);
            // The index is stored on the view, so the click handler can read which thumbnail was
            // tapped.
            img.setTag(R.id.imagePosition, i);
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag(R.id.imagePosition);
                    PreviewBean previewBean = new PreviewBean();
                    // The preview gets the whole list, not just the three shown. The cast requires
                    // images to be an ArrayList when the thumbnail is tapped.
                    previewBean.setImages((ArrayList<String>) images);
                    CategoryManager.startPreview(previewBean, position);
                }
            });
        }
    }

}
