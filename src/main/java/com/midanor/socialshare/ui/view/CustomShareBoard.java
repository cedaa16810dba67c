/*
 * A vertical layout, inflated from share_view_board, that shows or hides its title and cancel
 * views according to the config. share2 fills one row with an equal-width text button per
 * requested channel and skips WeChat and Moments when the config hides them. A scan or copy click
 * reports the board closed with false and then tells the ShareBoardCallback. Any other channel
 * reports closed with true and hands a Umeng ShareAction the image url or a web card made of url,
 * title and text. Closing is only reported to the CustomShareBoardListener; the board never
 * removes itself.
 */
package com.midanor.socialshare.ui.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midanor.socialshare.R;
import com.midanor.socialshare.ShareEnum;
import com.midanor.socialshare.api.CustomShareBoardListener;
import com.midanor.socialshare.api.ShareConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

/**
 * The share board: one button per channel. A platform button hands the content to Umeng, scan
 * and copy go back to the host.
 */
public class CustomShareBoard extends LinearLayout {

    /**
     * Never null after construction, so later reads need no null check.
     */
    private final ShareConfig config;
    private ShareBoardCallback shareBoardCallback;
    private CustomShareBoardListener customShareBoardListener;

    public CustomShareBoard(Activity activity, ShareConfig config) {
        super(activity);
        // A null config becomes an empty ShareConfig, so every getter returns its default.
        this.config = config != null ? config : new ShareConfig() {
        };
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.share_view_board, this, true);
        findViewById(R.id.tv_share_title).setVisibility(this.config.isShowTitle() ? VISIBLE : GONE);
        findViewById(R.id.tv_share_cancel).setVisibility(this.config.isShowCancel() ? VISIBLE : GONE);
    }

    /**
     * Buttons follow the order of channels, and a channel listed twice gets two buttons.
     * showCarbon only toggles the tv_share_carbon view.
     */
    public void share2(final Activity activity, ArrayList<ShareEnum> channels, final UMShareListener listener,
                       boolean showCarbon, final boolean showImage) {
        findViewById(R.id.tv_share_carbon).setVisibility(showCarbon ? VISIBLE : GONE);
        LinearLayout row = findViewById(R.id.ll_share_channels);
        // Clearing first lets share2 be called again without stacking a second set of buttons.
        row.removeAllViews();
        for (final ShareEnum channel : channels) {
            // Only WeChat and Moments can be hidden by the config; QQ, scan and copy always show
            // when they are requested.
            if ((channel == ShareEnum.WEIXIN && !config.isShowWechat())
                    || (channel == ShareEnum.WEIXIN_CIRCLE && !config.isShowMoments())) {
                continue;
            }
            TextView button = new TextView(activity);
            button.setText(label(channel));
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 24, 0, 24);
            // Width 0 with weight 1 splits the row evenly; with four buttons, each one takes a
            // quarter.
            button.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            button.setOnClickListener(v -> onChannel(activity, channel, listener, showImage));
            row.addView(button);
        }
    }

    private void onChannel(Activity activity, ShareEnum channel, UMShareListener listener, boolean showImage) {
        switch (channel) {
            case SCAN:
                // The board reports itself closed before the host's scan callback runs, and false
                // marks that nothing went out to another app.
                dismissBoard(false);
                if (shareBoardCallback != null) {
                    shareBoardCallback.onScanClick();
                }
                break;
            case COPY:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // A null url is copied as an empty string, so the clipboard never gets a null
                // text.
                clipboard.setPrimaryClip(ClipData.newPlainText("share", config.getUrl() == null ? "" : config.getUrl()));
                Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
                dismissBoard(false);
                if (shareBoardCallback != null) {
                    shareBoardCallback.onCopyClick();
                }
                break;
            default:
                // The board is reported closed with true before the share starts. Umeng's own
                // success, failure or cancel goes to listener.
                dismissBoard(true);
                ShareAction action = new ShareAction(activity).setPlatform(media(channel)).setCallback(listener);
                // The picture is used only when showImage is set and the image url is non-empty.
                // For example, showImage true with an empty image url still sends the web card
                // built from getUrl, getTitle and getText.
                if (showImage && !TextUtils.isEmpty(config.getImageUrl())) {
                    action.withMedia(new UMImage(activity, config.getImageUrl()));
                } else {
                    UMWeb web = new UMWeb(config.getUrl());
                    web.setTitle(config.getTitle());
                    web.setDescription(config.getText());
                    action.withMedia(web);
                }
                action.share();
                break;
        }
    }

    private void dismissBoard(boolean shareComplete) {
        if (customShareBoardListener != null) {
            customShareBoardListener.onBoardDismiss(shareComplete);
        }
    }

    /**
     * WEIXIN is covered by the default branch. onChannel handles SCAN and COPY before it would
     * call this.
     */
    private static SHARE_MEDIA media(ShareEnum channel) {
        switch (channel) {
            case WEIXIN_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case QQ:
                return SHARE_MEDIA.QQ;
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }

    /**
     * The default branch is the copy-link label, for COPY.
     */
    private static String label(ShareEnum channel) {
        switch (channel) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            case SCAN:
                return "扫一扫";
            default:
                return "复制链接";
        }
    }

    public void setShareBoardListener(ShareBoardCallback callback) {
        this.shareBoardCallback = callback;
    }

    public void setCustomShareBoardListener(CustomShareBoardListener listener) {
        this.customShareBoardListener = listener;
    }

    /**
     * Both methods are called after the board has reported itself closed with false.
     */
    public interface ShareBoardCallback {
        void onScanClick();

        void onCopyClick();
    }
}
