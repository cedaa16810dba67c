/*
 * Binds a mixed list of lost-and-found, login-prompt, notification and activity rows through
 * BaseMultiItemQuickAdapter. The constructor maps each item type to a layout, and convert hands
 * every row to convertItem, whose switch picks a binder. Notifications bind inline, activity and
 * activity-news rows go through their own methods and loadImage, and lost-and-found rows use the
 * holder's fields and formatDate. Missing data is written as empty text or a default image so a
 * reused row does not show the previous item's content.
 */
package com.torratix.lost_and_found.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.lost_and_found.R;
import com.torratix.lost_and_found.bean.LostAndFoundMultiBean;
import com.torratix.lost_and_found.vholder.LostAndFoundHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LostAndFoundAdapter extends BaseMultiItemQuickAdapter<LostAndFoundMultiBean, LostAndFoundHolder> {

    public LostAndFoundAdapter(List<LostAndFoundMultiBean> data) {
        super(data);
        // Each getItemType() value picks its layout here and its binding in convertItem. Type 6
        // inflates the empty-state layout and gets no binding at all.
        addItemType(8, R.layout.item_lost_and_found);
        addItemType(1, R.layout.layout_message_login);
        addItemType(3, R.layout.item_notification_user);
        addItemType(5, R.layout.item_notification_system);
        addItemType(4, R.layout.item_notification_line);
        addItemType(2, R.layout.item_activity);
        addItemType(7, R.layout.item_activity_news);
        addItemType(6, R.layout.item_information_empty);
    }

    @Override
    protected void convert(LostAndFoundHolder helper, LostAndFoundMultiBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(LostAndFoundHolder holder, LostAndFoundMultiBean item) {
        // A null item leaves the reused row exactly as it was.
        if (null == item) {
            return;
        }
        switch (item.getItemType()) {
            case 1:
                // Registers the login button as a child click, so the listener set on the adapter
                // decides what happens.
                holder.addOnClickListener(R.id.tv_toLogin);
                break;
            case 3:
            case 4:
            case 5:
                String description;
                InformationInfo.ItemsBean bean = item.getInformationItme();
                boolean isData = null != bean;
                //描述为空时不显示描述
                if (isData && !TextUtils.isEmpty(bean.getAbstractInfo())) {
                    description = bean.getAbstractInfo();
                } else {
                    description = "";
                }
                // With no bean the title is empty and the date is formatTime(0).
                holder.setText(R.id.tv_title, isData && !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "")
                        .setText(R.id.tv_date, AppUtils.formatTime(isData ? bean.getCreateTime() : 0))
                        .setText(R.id.tv_des, description);
                // The red dot follows the item's own flag, not the bean. tv_des visibility is set
                // every time, so a reused row hides it again when the new description is empty.
                holder.setVisible(R.id.dtPointView, item.isShowRedPoint())
                        .setVisible(R.id.tv_des, !TextUtils.isEmpty(description));

                break;
            case 2:
                convertActivity(holder, item);
                break;
            case 7:
                convertActivityNews(holder, item);
                break;
            case 8:
                convertLostAndFound(holder, item);
            default:
                break;
        }

    }

    /**
     * Reads the row data from getItem() and writes straight into the holder's own view fields
     * rather than looking views up by id.
     */
    private void convertLostAndFound(LostAndFoundHolder helper, LostAndFoundMultiBean lostAndFoundMultiBean) {
        // Empty fields clear the view's current text, and only the first image is
        // loaded.
        if (!TextUtils.isEmpty(lostAndFoundMultiBean.getItem().getDetails())) {
            helper.text.setText(lostAndFoundMultiBean.getItem().getDetails());
        } else {
            helper.text.setText("");
        }
        if (!TextUtils.isEmpty(lostAndFoundMultiBean.getItem().getTitle())) {
            helper.title.setText(lostAndFoundMultiBean.getItem().getTitle());
        } else {
            helper.title.setText("");
        }
        if (!TextUtils.isEmpty(lostAndFoundMultiBean.getItem().getCreateTime())) {
            // createTime is a string of epoch milliseconds, shown as yyyy-MM-dd through
            // formatDate.
            helper.date.setText(formatDate(lostAndFoundMultiBean.getItem().getCreateTime()));
        } else {
            helper.date.setText("");
        }
        if (lostAndFoundMultiBean.getItem().getImages().size() != 0) {
            // route_activity_default serves both as the load placeholder and as the image when the
            // list is empty.
            ImageLoader.load(mContext, helper.icon, lostAndFoundMultiBean.getItem().getImages().get(0), R.drawable.route_activity_default);
        } else {
            helper.icon.setImageResource(R.drawable.route_activity_default);
        }
    }

    private void convertActivity(LostAndFoundHolder helper, LostAndFoundMultiBean item) {
        String description;
        InformationInfo.ItemsBean bean = item.getInformationItme();
        boolean isData = null != bean;
        //描述为空时不显示描述
        if (isData && !TextUtils.isEmpty(bean.getAbstractInfo())) {
            description = bean.getAbstractInfo();
        } else {
            description = "";
        }
        // A null bean counts as not ended, so the date shows formatTime(0).
        boolean isEnd = isData && bean.isEnd();
        // Both branches set text and colour, so a reused row never keeps another item's colour.
        // Expired rows get "已过期" in C333333, and the rest get the formatted time in C999999.
        if (isEnd) {
            helper.setText(R.id.tv_date, "已过期");
            helper.setTextColor(R.id.tv_date, AppUtils.getContext().getResources().getColor(R.color.C333333));

        } else {
            helper.setText(R.id.tv_date, AppUtils.formatTime(isData ? bean.getCreateTime() : 0));
            helper.setTextColor(R.id.tv_date, AppUtils.getContext().getResources().getColor(R.color.C999999));
        }
        helper.setText(R.id.tv_title, isData && !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "")
                .setText(R.id.tv_des, description);
        List<String> image = null;
        if (isData && bean.getImage() != null) {
            image = bean.getImage();
        }
        // The icon is shown only when the first URL is non-empty, while loadImage itself checks
        // just that the list has elements.
        helper.setVisible(R.id.iv_icon, isData && null != bean.getImage() && !bean.getImage().isEmpty() && !TextUtils.isEmpty(bean.getImage().get(0)))
                .setVisible(R.id.tv_des, !TextUtils.isEmpty(description));
        loadImage(helper, image);

    }

    /**
     * Works like convertActivity, except that the date colour and tv_des are never touched here.
     */
    private void convertActivityNews(LostAndFoundHolder helper, LostAndFoundMultiBean item) {
        String description;
        boolean isData;
        InformationInfo.ItemsBean bean = item.getInformationItme();
        isData = null != bean;
        if (isData && !TextUtils.isEmpty(bean.getAbstractInfo())) {
            description = bean.getAbstractInfo();
        } else {
            description = "";
        }
        boolean isEnd = isData && bean.isEnd();
        if (isEnd) {
            helper.setText(R.id.tv_date, "已过期");
        } else {
            helper.setText(R.id.tv_date, AppUtils.formatTime(isData ? bean.getCreateTime() : 0));
        }
        helper.setText(R.id.tv_title, isData && !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "");
        List<String> image = null;
        if (isData && bean.getImage() != null) {
            image = bean.getImage();
        }
        helper.setVisible(R.id.iv_icon,
                isData && null != bean.getImage() && !bean.getImage().isEmpty() && !TextUtils.isEmpty(bean.getImage().get(0)));
        loadImage(helper, image);
    }

    /**
     * 加载图片
     */
    private void loadImage(LostAndFoundHolder helper, List<String> urls) {
        // Only the first URL is used. A null or empty list starts no load and leaves visibility to
        // the caller.
        if (null != urls && !urls.isEmpty()) {
            String url = urls.get(0);
            ImageView iconImage = helper.getView(R.id.iv_icon);
            // message_ad is the placeholder while this icon loads.
            ImageLoader.load(mContext, iconImage, url, R.drawable.message_ad);
        }
    }

    private String formatDate(String str) {
        // Empty or null input gives an empty string rather than a date.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // The string must be decimal epoch milliseconds, and anything else makes Long.parseLong
        // throw NumberFormatException. The day is taken in the device's default time zone, with a
        // new formatter built on every call.
        Date date = new Date(Long.parseLong(str));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(date);
        return dateStr;
    }
}
