/*
 * Shows one native express ad inside a container from the inflated layout, using this view as the
 * ad SDK's listener. `loadAd` builds a `NativeExpressAD` request, but only when the view's context
 * is a `BaseMvpActivity`. The result comes back asynchronously in `onADLoaded`, which destroys any
 * previous ad view, swaps the new one into the container, renders it, sets the loaded flag and
 * runs the host's callback. `onADClosed` empties and hides the container, `clearAd` destroys and
 * removes the ad without hiding, and the remaining callbacks only log.
 */
package com.torratix.gdt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.gdt.R;
import com.torratix.gdt.ad.GdtAdManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtView extends LinearLayout implements NativeExpressAD.NativeExpressADListener {

    private static final String TAG = "GdtView";
    /**
     * Ads asked for per `loadAD` call; `onADLoaded` uses only the first element of the list it
     * receives.
     */
    public static final int AD_COUNT = 1;

    private NativeExpressAD mAdManager;
    private NativeExpressADView mNativeExpressADView;
    private ViewGroup mContainer;
    /**
     * Set true on the first successful load and never reset, not even by `clearAd` or
     * `onADClosed`.
     */
    private boolean adLoaded = false;
    private Runnable onAdLoaded;

    public GdtView(Context context) {
        this(context, null);
    }

    public GdtView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GdtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this view itself, so the container lookup below searches this layout.
        View view = View.inflate(context, R.layout.layout_gdt, this);
        mContainer = view.findViewById(R.id.container);
    }

    /**
     * `position` is turned into the placement id by `GdtAdManager.getTypeText`; with any other
     * kind of context no request is made and no callback ever fires.
     */
    public void loadAd(String position) {
        // Width fills the parent and height is left for the SDK to size.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        if (getContext() instanceof BaseMvpActivity) {
            BaseMvpActivity activity = (BaseMvpActivity) getContext();
            mAdManager = new NativeExpressAD(activity, adSize, AppConfig.getInstance().getGdtAppId(),
                    GdtAdManager.getInstance().getTypeText(position), this);
            mAdManager.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .build());
            // The outcome arrives later in `onADLoaded` or `onNoAD`.
            mAdManager.loadAD(AD_COUNT);
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous ad view is destroyed before being replaced, so repeated loads do not keep
        // old ones alive.
        if (null != mNativeExpressADView) {
            mNativeExpressADView.destroy();
        }
        if (null != mContainer && mContainer.getChildCount() > 0) {
            mContainer.removeAllViews();
        }
        // Takes the first returned view, matching the single ad requested by `AD_COUNT`.
        mNativeExpressADView = list.get(0);
        mContainer.addView(mNativeExpressADView);
        // Visibility is restored here because `onADClosed` sets the container to `GONE`.
        mContainer.setVisibility(VISIBLE);
        // Rendering is requested after the view is attached; its result goes to `onRenderSuccess`
        // or `onRenderFail`, which only log.
        mNativeExpressADView.render();
        adLoaded = true;
        // Runs right after render is requested, not after render success.
        if (onAdLoaded != null) {
            onAdLoaded.run();
        }
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** Runs after an ad has been loaded into the container (the host can show its slot then). */
    public void setOnAdLoadedListener(Runnable listener) {
        onAdLoaded = listener;
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        LogUtils.e(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        LogUtils.e(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        LogUtils.e(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        LogUtils.e(TAG, "onADClicked");
    }

    /**
     * Empties and hides the container but keeps the `mNativeExpressADView` reference and leaves
     * `adLoaded` true.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        if (null != mContainer && mContainer.getChildCount() > 0) {
            mContainer.removeAllViews();
            mContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        LogUtils.e(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        LogUtils.e(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        LogUtils.e(TAG, "onADCloseOverlay");
    }

    /**
     * A failed or empty request only logs; the container and `adLoaded` stay as they were.
     */
    @Override
    public void onNoAD(AdError adError) {
        LogUtils.e(TAG, "onNoAD, error code: " + adError.getErrorCode()
                + ", error msg: " + adError.getErrorMsg());
    }

    /**
     * Destroys the ad and empties the container without hiding it or resetting `adLoaded`; the
     * field still refers to the destroyed view.
     */
    public void clearAd() {
        if (null != mNativeExpressADView) {
            mNativeExpressADView.destroy();
        }
        if (null != mContainer && mContainer.getChildCount() > 0) {
            mContainer.removeAllViews();
        }
    }
}
