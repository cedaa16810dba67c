/*
 * Either shows the guide pages or skips straight to the next screen. `initView` hooks the
 * `GuideView`'s end event to `navigateAway`, then reads guide image ids from `AppConfig`. With
 * none, it navigates at once. Otherwise it fills the `GuideView`, using the tip-image variant when
 * the flavor contains "hzBus". Both routes go through `CategoryManager.navigate` with the
 * launching intent's "extra" string and finish this activity only when the route arrives.
 */
package com.torratix.guide.ui;

import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.impl.ViewInitializer;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.SplashManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.guide.R;
import com.torratix.guide.R2;
import com.torratix.guide.ui.view.GuideView;

import java.util.ArrayList;

public class GuideActivity extends BaseMvpActivity implements ViewInitializer {

    @BindView(R2.id.guideView)
    GuideView guideView;

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        // Fired by the guide's experience button after it marks the guide shown.
        guideView.setiGuideViewListener(() ->
            navigateAway()
        );
        String flavor = AppConfig.getInstance().getFlavor();
        ArrayList<Integer> resIds = AppConfig.getInstance().getGuideResIds();
        // A missing or empty list skips the guide entirely.
        if (resIds == null || resIds.size() == 0) {
            CategoryManager.navigate(AppUtils.getAppContext(), getIntent().getStringExtra("extra"),
                    new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            GuideActivity.this.finish();
                        }
                    });
        } else {
            // A null or empty flavor falls back to the plain image pages.
            if (!TextUtils.isEmpty(flavor)) {
                if (flavor.contains("hzBus")) {
                    // Tip images pair with background images by index; `setHzData` returns without
                    // change if this list is null.
                    ArrayList<Integer> resTipIds = AppConfig.getInstance().getGuideTipResIds();
                    guideView.setHzData(resIds, resTipIds);
                } else {
                    guideView.setData(resIds);
                }
            } else {
                guideView.setData(resIds);
            }
        }
    }

    private void navigateAway() {
        // Finishing happens in `onArrival`, so the activity stays open until the route reaches its
        // target.
        CategoryManager.navigate(AppUtils.getAppContext(), getIntent().getStringExtra("extra"),
                new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        GuideActivity.this.finish();
                    }
                });
    }

    @Override
    public void initOnClick() {

    }

    @Override
    protected void onStart() {
        // Records the background time before the superclass `onStart` runs.
        SplashManager.getInstance().recordBackgroundTime();
        super.onStart();
    }
}
