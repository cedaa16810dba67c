/*
 * Gathers the share content and board options through chained setters. share() wraps them in a
 * ShareConfig whose content getters forward to the given config, or to an all-default one, and
 * whose WeChat, Moments, title and cancel flags read this builder's fields at call time. The
 * returned Observable does nothing until it is subscribed. Each subscription builds an Intent from
 * the carbon and image flags and passes it, a result callback and the wrapped config to
 * RxShareActivity.start. When the result comes back, the listener hears it first; the subscriber
 * then gets one value and completion, unless it has already disposed.
 */
package com.midanor.socialshare;

import android.content.Context;
import android.content.Intent;

import com.midanor.socialshare.api.ShareConfig;

import io.reactivex.Observable;

/**
 * Collects what to share and how, opens the share screen and emits once whether the share went
 * through. share() and show() are the same call.
 */
public class ShareBuilder {

    private ShareConfig content;
    /**
     * Optional; it is called with the result even when the subscriber has already disposed.
     */
    private ShareCallback listener;
    /**
     * These four flags default to true, as ShareConfig's own defaults do, and they reach the board
     * only through the config built in share().
     */
    private boolean showWechat = true;
    private boolean showMoments = true;
    private boolean netImage;
    private boolean carbonShare;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean landscape;
    private boolean showCancel = true;
    private boolean showTitle = true;

    public ShareBuilder setShareContent(ShareConfig content) {
        this.content = content;
        return this;
    }

    /**
     * Same effect as setShareContent; the later call of either replaces the content.
     */
    public ShareBuilder setShareInfo(ShareConfig content) {
        return setShareContent(content);
    }

    public ShareBuilder setListener(ShareCallback listener) {
        this.listener = listener;
        return this;
    }

    public ShareBuilder setShowWechat(boolean showWechat) {
        this.showWechat = showWechat;
        return this;
    }

    public ShareBuilder setShowMoments(boolean showMoments) {
        this.showMoments = showMoments;
        return this;
    }

    /**
     * Passed as EXTRA_SHARE_IMAGE, which asks for a picture share instead of a web card.
     */
    public ShareBuilder setNetImage(boolean netImage) {
        this.netImage = netImage;
        return this;
    }

    /**
     * Passed as EXTRA_SHOW_CARBON_COUNT on the starting Intent.
     */
    public ShareBuilder setCarbonShare(boolean carbonShare) {
        this.carbonShare = carbonShare;
        return this;
    }

    public ShareBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ShareBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public ShareBuilder setLandscape(boolean landscape) {
        this.landscape = landscape;
        return this;
    }

    public ShareBuilder setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public ShareBuilder setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public Observable<Boolean> show(Context context) {
        return share(context);
    }

    public Observable<Boolean> share(final Context context) {
        final ShareConfig source = content != null ? content : new ShareConfig() {
        };
        // The overrides read the builder fields when the board calls them, not when share() runs,
        // so a setter called after share() still changes what the board shows.
        final ShareConfig config = new ShareConfig() {
            @Override
            public android.app.Dialog createProgressDialog(android.app.Activity activity) {
                return source.createProgressDialog(activity);
            }

            @Override
            public String getCopyRight() {
                return source.getCopyRight();
            }

            @Override
            public int getIconId() {
                return source.getIconId();
            }

            @Override
            public String getTitle() {
                return source.getTitle();
            }

            @Override
            public String getText() {
                return source.getText();
            }

            @Override
            public String getUrl() {
                return source.getUrl();
            }

            @Override
            public String getImageUrl() {
                return source.getImageUrl();
            }

            @Override
            public boolean isShowWechat() {
                return showWechat;
            }

            @Override
            public boolean isShowMoments() {
                return showMoments;
            }

            @Override
            public boolean isShowTitle() {
                return showTitle;
            }

            @Override
            public boolean isShowCancel() {
                return showCancel;
            }
        };
        // The work is deferred to subscribe time, so subscribing twice opens the share screen
        // twice.
        return Observable.create(emitter -> {
            // Copy and scan are always requested. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
            // context, such as the application context, start the screen.
            Intent starter = new Intent(context, RxShareActivity.class)
                    .putExtra(RxShareActivity.EXTRA_ACTION, 1)
                    .putExtra(RxShareActivity.EXTRA_SHOW_CARBON_COUNT, carbonShare)
                    .putExtra(RxShareActivity.EXTRA_SHOW_COPY, true)
                    .putExtra(RxShareActivity.EXTRA_SHOW_SCAN, true)
                    .putExtra(RxShareActivity.EXTRA_SHARE_IMAGE, netImage)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RxShareActivity.start(context, starter, success -> {
                // The listener is told before the Observable emits, so it also runs after the
                // subscriber has disposed.
                if (listener != null) {
                    listener.onShareResult(success);
                }
                // The isDisposed check stops a value from being sent to a subscriber that has
                // gone; onComplete right after onNext makes this a single-value stream.
                if (!emitter.isDisposed()) {
                    emitter.onNext(success);
                    emitter.onComplete();
                }
            }, config);
        });
    }
}
