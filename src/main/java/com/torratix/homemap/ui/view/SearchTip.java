/*
 * Inflates a search-tip layout into this RelativeLayout and binds its bike image. setStopTipBottom
 * then lifts that image to a fixed 195dp above the bottom. When the activity has a navigation bar,
 * the bar's height is added on top, so the image stays clear of the bar.
 */
package com.torratix.homemap.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.ui.DensityUtils;

public class SearchTip extends RelativeLayout {
    @BindView(R2.id.bike_iv)
    ImageView ivBike;

    public SearchTip(Context context) {
        this(context, null);
    }

    public SearchTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing `this` as root attaches the inflated layout to this view; the binding then looks
        // up ids inside the returned view.
        View view = inflate(context, R.layout.layout_bike_search_tip, this);
        ButterKnife.bind(this, view);
    }

    /**
     * 设置搜索气泡距离底部距离
     */
    public void setStopTipBottom(Activity activity) {
        // The cast relies on the image's parent being a RelativeLayout; call this only after
        // construction has bound `ivBike`.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) ivBike.getLayoutParams();
        int bottomMargin = DensityUtils.dp2px(getContext(), 195f);
        if (DensityUtils.hasNavigationBar(activity)) {
            bottomMargin += DensityUtils.getNavigationBarHeight((Context) activity);
        }
        layoutParams.bottomMargin = bottomMargin;
        ivBike.setLayoutParams(layoutParams);
    }

}
