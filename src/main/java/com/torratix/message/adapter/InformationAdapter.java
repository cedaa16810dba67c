/*
 * Binds message list rows by entry type. Notice rows (3, 4, 5) get title, date, optional
 * description and a red point from the entry's selected flag; activity rows (2, 7) get title, date
 * or an expired mark and an optional image, with a description on type 2 only. The login row (1)
 * only reports its button's clicks, and the empty row (6) keeps its layout as inflated.
 */
package com.torratix.message.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.message.R;
import com.torratix.message.model.InformationEntry;

import java.util.List;

/**
 * Message list rows by InformationEntry type: notices with title, date, description and red point
 * (3, 4, 5), activities with an image and an expiry mark (2, 7), the login prompt (1) and the empty
 * placeholder (6).
 */
public class InformationAdapter extends BaseMultiItemQuickAdapter<InformationEntry, BaseViewHolder> {

    /**
     * Each type number has its own layout; an entry's getItemType picks which one is inflated.
     */
    public InformationAdapter(List<InformationEntry> data) {
        super(data);
        addItemType(1, R.layout.layout_message_login);
        addItemType(2, R.layout.item_activity);
        addItemType(3, R.layout.item_notification_user);
        addItemType(4, R.layout.item_notification_line);
        addItemType(5, R.layout.item_notification_system);
        addItemType(6, R.layout.item_information_empty);
        addItemType(7, R.layout.item_activity_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationEntry entry) {
        // May be null, as for rows built without an item such as the placeholder; every read below
        // checks for that.
        InformationInfo.ItemsBean bean = entry.getItem();
        switch (entry.getItemType()) {
            case 1:
                // The button's click goes to the owner's item-child click listener; nothing else
                // is bound for this row.
                helper.addOnClickListener(R.id.tv_toLogin);
                break;
            case 3:
            case 4:
            case 5: {
                // A missing or empty abstract gives an empty string, which also hides the
                // description view below.
                String description = bean != null && !TextUtils.isEmpty(bean.getAbstractInfo()) ? bean.getAbstractInfo() : "";
                helper.setText(R.id.tv_title, bean != null && bean.getTitle() != null ? bean.getTitle() : "")
                        .setText(R.id.tv_date, AppUtils.formatTime(bean != null ? bean.getCreateTime() : 0))
                        .setText(R.id.tv_des, description)
                        .setVisible(R.id.dtPointView, entry.isSelected())
                        .setVisible(R.id.tv_des, !TextUtils.isEmpty(description));
                break;
            }
            case 2:
            case 7: {
                // False when there is no bean, so such a row shows a formatted date.
                boolean isEnd = bean != null && bean.isEnd();
                helper.setText(R.id.tv_title, bean != null && bean.getTitle() != null ? bean.getTitle() : "")
                        .setText(R.id.tv_date, isEnd ? "已过期" : AppUtils.formatTime(bean != null ? bean.getCreateTime() : 0))
                        .setTextColor(R.id.tv_date, mContext.getResources().getColor(isEnd ? R.color.C333333 : R.color.C999999));
                // Type 7 rows skip the description binding.
                if (entry.getItemType() == 2) {
                    String description = bean != null && !TextUtils.isEmpty(bean.getAbstractInfo()) ? bean.getAbstractInfo() : "";
                    helper.setText(R.id.tv_des, description).setVisible(R.id.tv_des, !TextUtils.isEmpty(description));
                }
                List<String> images = bean != null ? bean.getImage() : null;
                // Only the first image URL is used, and only if it is non-empty; otherwise the
                // icon view is hidden and nothing is loaded.
                boolean hasImage = images != null && !images.isEmpty() && !TextUtils.isEmpty(images.get(0));
                helper.setVisible(R.id.iv_icon, hasImage);
                if (hasImage) {
                    // message_ad is the placeholder passed to ImageLoader.
                    ImageLoader.load(mContext, (ImageView) helper.getView(R.id.iv_icon), images.get(0), R.drawable.message_ad);
                }
                break;
            }
            // Type 6 and any unregistered type bind no data.
            default:
                break;
        }
    }
}
