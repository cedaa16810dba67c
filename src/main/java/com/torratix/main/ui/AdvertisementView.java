/*
 * Full-screen pop-up advertisement that the caller adds to a parent view group and that removes
 * itself from that same group. setData keeps the first item and loads its first image; a tap on
 * the image opens the item's page when it has one, and then closes. Closing goes through dismiss,
 * which detaches the view and calls the dismiss listener once per removal.
 */
package com.torratix.main.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.main.R;

import java.util.ArrayList;

/**
 * Full-screen pop-up advertisement laid over the main screen's decor view. Tapping the picture
 * opens the item's page; the close button or dismiss() removes it and tells the listener.
 */
public class AdvertisementView extends FrameLayout {

    private final ViewGroup parent;
    private final ImageView image;
    private InformationInfo.ItemsBean item;
    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * parent is only remembered here; the caller must add this view to it, and dismiss removes it
     * from there.
     */
    public AdvertisementView(Activity activity, ViewGroup parent) {
        super(activity);
        this.parent = parent;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // attachToRoot is true, so the layout's views become children of this frame.
        LayoutInflater.from(activity).inflate(R.layout.main_view_advertisement, this, true);
        image = findViewById(R.id.iv_advertisement);
        // An empty listener makes the backdrop take every tap, so nothing under the pop-up reacts
        // while it shows.
        setOnClickListener(v -> { });
        findViewById(R.id.iv_advertisement_close).setOnClickListener(v -> dismiss());
        image.setOnClickListener(v -> {
            // With no item or an empty h5 address the tap just closes the pop-up.
            if (item != null && !TextUtils.isEmpty(item.getH5())) {
                CategoryManager.open(item.getH5(), true);
            }
            dismiss();
        });
    }

    public void setData(ArrayList<InformationInfo.ItemsBean> data) {
        // Only the first item counts; a null or empty list leaves item null and keeps whatever
        // image was loaded before.
        item = data == null || data.isEmpty() ? null : data.get(0);
        if (item != null && item.getImage() != null && !item.getImage().isEmpty()) {
            Glide.with(getContext()).load(item.getImage().get(0)).into(image);
        }
    }

    public boolean isShowing() {
        // Showing means attached to any parent, not just the stored one.
        return getParent() != null;
    }

    public void dismiss() {
        // The guard makes a second dismiss do nothing, so the listener never fires twice for one
        // removal.
        if (isShowing()) {
            parent.removeView(this);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        }
    }

    /**
     * Only PopupWindow's listener interface is reused; no PopupWindow is involved.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
    }
}
