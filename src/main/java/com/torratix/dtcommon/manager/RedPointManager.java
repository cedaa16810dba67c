/*
 * Holds the show/hide state of the app's red-dot badges. Feature badges are decided by comparing
 * server modification times with timestamps kept in shared preferences; the three message-centre
 * badges are decided from the newest cached message in greenDAO. updateRedPoints and
 * updateCardBagRedPoint set the feature flags, and the matching save methods persist the server
 * time once the badge has been seen, which turns the flag off on the next update.
 * updateUnReadMessages and the per-channel update methods recompute the message badges, and an
 * UnReadMessageEvent is posted on EventBus when a recomputation finds something unread. All state
 * lives in the single shared instance.
 */
package com.torratix.dtcommon.manager;

import android.text.TextUtils;

import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.MineResult;
import com.torratix.dtcommon.bean.NoLoginInformation;
import com.torratix.dtcommon.bean.RedPointBean;
import com.torratix.dtcommon.bean.RefreshType;
import com.torratix.dtcommon.bean.UnReadMessageInfo;
import com.torratix.dtcommon.event.UnReadMessageEvent;
import com.torratix.dtcommon.greendao.entity.ActivityMessageEntity;
import com.torratix.dtcommon.greendao.entity.NotificationMessageEntity;
import com.torratix.dtcommon.greendao.entity.UserMessageEntity;
import com.torratix.dtcommon.greendao.gen.ActivityMessageEntityDao;
import com.torratix.dtcommon.greendao.gen.NotificationMessageEntityDao;
import com.torratix.dtcommon.greendao.gen.UserMessageEntityDao;
import com.torratix.dtcommon.utils.SpUtils;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 红点状态管理
 */
public class RedPointManager {
    /**
     * Type codes sent in RedPointBean items. updateRedPoints skips any code its switch does not
     * handle, and the card-bag badge is set through updateCardBagRedPoint rather than that switch.
     */
    private static final int TYPE_PAY = 1;
    private static final int TYPE_COLLECTION = 2;
    private static final int TYPE_MAP = 3;
    private static final int TYPE_BOOK = 4;
    private static final int TYPE_RIDE = 5;
    private static final int TYPE_TRANS = 6;
    private static final int TYPE_CARBON = 7;
    private static final int TYPE_CARD_BAG = 8;
    private static final int TYPE_GREENMARKET = 11;

    /**
     * Shared-preference keys, one per feature. Each holds the last modification time the user has
     * acknowledged and is compared directly with the server's modifyTime; the first-time seed is
     * System.currentTimeMillis().
     */
    private static final String KEY_PAY = "RED_KEY_PAY";
    private static final String KEY_COLLECTION = "RED_KEY_COLLECTION";
    private static final String KEY_MAP = "RED_KEY_MAP";
    private static final String KEY_BOOK = "RED_KEY_BOOK";
    private static final String KEY_RIDE = "RED_KEY_RIDE";
    private static final String KEY_TRANS = "RED_KEY_TRANS";
    private static final String KEY_CARD_BAG = "RED_KEY_CARD_BAG";
    private static final String KEY_CARBON = "RED_KEY_CARBON";
    private static final String KEY_ME = "RED_KEY_ME";

    private static final String KEY_GREENMARKET = "RED_KEY_GREENMARKET";
    public static final int TYPE_NONE = 0;

    private NoLoginInformation noLoginInformation;

    /**
     * Latest server modification time per feature, remembered by the update methods so that the
     * save methods can persist it later; 0 means no update has arrived for that feature.
     */
    private long payModifyTime;
    private long collectionModifyTime;
    private long mapModifyTime;
    private long bookModifyTime;
    private long rideModifyTime;
    private long transModifyTime;
    private long cardBagModifyTime;
    private long carbonModifyTime;
    private long greenMarketModifyTime;

    private long unusedModifyTime;
    /**
     * Badge flags start hidden. Only the update methods and the public setters turn them on.
     */
    private boolean payRedPoint = false;
    private boolean collectionRedPoint = false;
    private boolean mapRedPoint = false;
    private boolean bookRedPoint = false;
    private boolean rideRedPoint = false;
    private boolean transRedPoint = false;
    private boolean carbonRedPoint = false;
    private boolean cardBagRedPoint = false;
    private boolean unusedRedPoint = false;
    private boolean mineRedPoint = false;
    private boolean greenMarketRedPoint = false;
    private boolean activityMessageRedPoint = false;
    private boolean notificationRedPoint = false;
    private boolean userMessageRedPoint = false;

    /**
     * 未读消息事件
     */
    public void postUnReadMessageEvent() {
        // The event is built without arguments; the badge state itself lives in this manager's
        // fields.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UnReadMessageEvent());
    }

    public boolean isPayRedPoint() {
        return payRedPoint;
    }

    public boolean isCollectionRedPoint() {
        return collectionRedPoint;
    }

    public boolean isMapRedPoint() {
        return mapRedPoint;
    }

    public boolean isBookRedPoint() {
        return bookRedPoint;
    }

    public boolean isRideRedPoint() {
        return rideRedPoint;
    }

    public boolean isTransRedPoint() {
        return transRedPoint;
    }

    public boolean isCarbonRedPoint() {
        return carbonRedPoint;
    }

    public boolean isCardBagRedPoint() {
        return cardBagRedPoint;
    }

    /**
     * True when any of the three message-centre badges is on; feature badges and the card-bag
     * badge are not counted.
     */
    public boolean hasAnyMessageRedPoint() {
        return userMessageRedPoint || activityMessageRedPoint || notificationRedPoint;
    }

    /**
     * Setters write the flag directly, without persisting anything or posting an event.
     */
    public void setCardBagRedPoint(boolean cardBagRedPoint) {
        this.cardBagRedPoint = cardBagRedPoint;
    }

    public boolean isGreenMarketRedPoint() {
        return greenMarketRedPoint;
    }

    public boolean isMineRedPoint() {
        return mineRedPoint;
    }

    public void setMineRedPoint(boolean mineRedPoint) {
        this.mineRedPoint = mineRedPoint;
    }

    public boolean isActivityMessageRedPoint() {
        return activityMessageRedPoint;
    }

    public void setActivityMessageRedPoint(boolean activityMessageRedPoint) {
        this.activityMessageRedPoint = activityMessageRedPoint;
    }

    public boolean isNotificationRedPoint() {
        return notificationRedPoint;
    }

    public void setNotificationRedPoint(boolean notificationRedPoint) {
        this.notificationRedPoint = notificationRedPoint;
    }

    public boolean isUserMessageRedPoint() {
        return userMessageRedPoint;
    }

    public void setUserMessageRedPoint(boolean userMessageRedPoint) {
        this.userMessageRedPoint = userMessageRedPoint;
    }

    /**
     * Persisting the server time marks the badge as seen, though the in-memory flag stays true
     * until the next updateRedPoints. Example: stored 1,000 and server 1,500 show the badge; after
     * this stores 1,500, the same server value compares 1,500 < 1,500 and hides it. The guards
     * skip the write when no time has arrived or no badge is showing, so opening a feature without
     * a badge does not move the stored time.
     */
    public void savePayModifyTime() {
        if (payModifyTime != 0 && isPayRedPoint())
            SpUtils.putLong(KEY_PAY, payModifyTime);
    }

    public void saveMapModifyTime() {
        if (mapModifyTime != 0 && isMapRedPoint())
            SpUtils.putLong(KEY_MAP, mapModifyTime);
    }

    public void saveCollectionModifyTime() {
        if (collectionModifyTime != 0 && isCollectionRedPoint())
            SpUtils.putLong(KEY_COLLECTION, collectionModifyTime);
    }

    public void saveBookModifyTime() {
        if (bookModifyTime != 0 && isBookRedPoint())
            SpUtils.putLong(KEY_BOOK, bookModifyTime);
    }

    public void saveRideModifyTime() {
        if (rideModifyTime != 0 && isRideRedPoint())
            SpUtils.putLong(KEY_RIDE, rideModifyTime);
    }

    public void saveTransModifyTime() {
        if (transModifyTime != 0 && isTransRedPoint())
            SpUtils.putLong(KEY_TRANS, transModifyTime);
    }

    /**
     * The card-bag time comes from updateCardBagRedPoint, not from updateRedPoints.
     */
    public void saveCardBagModifyTime() {
        if (cardBagModifyTime != 0 && isCardBagRedPoint())
            SpUtils.putLong(KEY_CARD_BAG, cardBagModifyTime);
    }

    public void saveCarbonModifyTime() {
        if (carbonModifyTime != 0 && isCarbonRedPoint())
            SpUtils.putLong(KEY_CARBON, carbonModifyTime);
    }

    /**
     * The green-market time is only set by updateRedPoints; setNoLoginInformation can show the
     * badge without a time, and then nothing is saved here.
     */
    public void saveGreenMarketModifyTime() {
        if (greenMarketModifyTime != 0 && isGreenMarketRedPoint())
            SpUtils.putLong(KEY_GREENMARKET, greenMarketModifyTime);
    }

    /**
     * Holder idiom: the instance is created once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final RedPointManager INSTANCE = new RedPointManager();
    }

    public static RedPointManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The green-market badge shows when the server's surprise id differs from the id stored under
     * "green_market_activity_id". A null argument or null item hides it. Example: a stored id of 0
     * and a server id of 12 show the badge; a stored 12 hides it. updateRedPoints writes the same
     * flag, so whichever method runs last decides it.
     */
    public void setNoLoginInformation(NoLoginInformation NoLoginInformation) {
        this.noLoginInformation = NoLoginInformation;
        int greenMarketActivityId = SpUtils.getInt("green_market_activity_id", 0);
        greenMarketRedPoint = NoLoginInformation != null && NoLoginInformation.getItem() != null
                && NoLoginInformation.getItem().getGreenMallSurpriseId() != greenMarketActivityId;
    }

    public void updateRedPoints(List<RedPointBean.ItemBean> list) {
        // A null list changes nothing, so every flag keeps its previous value.
        if (list == null)
            return;

        // Each item sets one feature's time and flag. If a type appears twice, its last item wins;
        // types with no case are ignored.
        for (RedPointBean.ItemBean itemBean : list) {
            int type = itemBean.getType();
            long modifyTime = itemBean.getModifyTime();
            switch (type) {
                case TYPE_PAY:
                    payModifyTime = modifyTime;
                    // Seeding must come before the read. A feature seen for the first time stores
                    // the current time, so only a modifyTime later than now lights its badge, and
                    // changes made before the key existed are not flagged.
                    initModifyTimeIfAbsent(KEY_PAY);
                    payRedPoint = SpUtils.getLong(KEY_PAY, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_COLLECTION:
                    collectionModifyTime = modifyTime;
                    initModifyTimeIfAbsent(KEY_COLLECTION);
                    collectionRedPoint = SpUtils.getLong(KEY_COLLECTION, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_MAP:
                    mapModifyTime = modifyTime;
                    initModifyTimeIfAbsent(KEY_MAP);
                    mapRedPoint = SpUtils.getLong(KEY_MAP, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_BOOK:
                    bookModifyTime = modifyTime;
                    initModifyTimeIfAbsent(KEY_BOOK);
                    bookRedPoint = SpUtils.getLong(KEY_BOOK, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_RIDE:
                    rideModifyTime = modifyTime;
                    initModifyTimeIfAbsent(KEY_RIDE);
                    rideRedPoint = SpUtils.getLong(KEY_RIDE, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_TRANS:
                    transModifyTime = modifyTime;
                    initModifyTimeIfAbsent(KEY_TRANS);
                    transRedPoint = SpUtils.getLong(KEY_TRANS, System.currentTimeMillis()) < modifyTime;
                    break;
                case TYPE_CARBON:
                    carbonModifyTime = modifyTime;
                    initModifyTimeIfAbsent(KEY_CARBON);
                    carbonRedPoint = SpUtils.getLong(KEY_CARBON, System.currentTimeMillis()) < modifyTime;
                    // A shown carbon badge also sets LoginRefreshManager's refreshType to
                    // REFRESH_LOGIN. Nothing here resets it when the badge is later hidden.
                    if(carbonRedPoint){
                        LoginRefreshManager.getInstance().refreshType = RefreshType.REFRESH_LOGIN;
                    }
                    break;
                case TYPE_GREENMARKET:
                    greenMarketModifyTime = modifyTime;
                    initModifyTimeIfAbsent(KEY_GREENMARKET);
                    greenMarketRedPoint = SpUtils.getLong(KEY_GREENMARKET, System.currentTimeMillis()) < modifyTime;
                    break;
            }
        }
    }

    /**
     * A stored 0 counts as absent, so such a key is reseeded with the current time too; the save
     * methods never write 0.
     */
    private void initModifyTimeIfAbsent(String key) {
        if (SpUtils.getLong(key, 0L) == 0) {
            SpUtils.putLong(key, System.currentTimeMillis());
        }
    }

    /**
     * mineResult must be non-null, and its item value is used as the card-bag modification time.
     * It follows the same seed-then-compare rule as updateRedPoints, posts an UnReadMessageEvent
     * only when the badge turns on, and returns the new flag.
     */
    public boolean updateCardBagRedPoint(MineResult mineResult) {
        cardBagModifyTime = mineResult.getItem();
        initModifyTimeIfAbsent(KEY_CARD_BAG);
        cardBagRedPoint = SpUtils.getLong(KEY_CARD_BAG, System.currentTimeMillis()) < cardBagModifyTime;
        if (cardBagRedPoint) {
            postUnReadMessageEvent();
        }
        return cardBagRedPoint;
    }

    /**
     * 根据数据更新消息中心的红点状态
     */
    public boolean updateUnReadMessages(List<UnReadMessageInfo.ItemsBean> itemsBeans) {
        // Returns whether any channel was found unread. Type codes "4", "3" and "5" select the
        // user, activity and notification channels; null entries are skipped and other codes
        // ignored. Each handled channel first hides its badge, then shows it if the latest message
        // is newer than the first item in that channel's cached list. The event is posted once
        // after the loop, not once per channel.
        boolean hasUnReadMessage = false;
        if (itemsBeans != null) {
            Gson gson = new Gson();
            for (UnReadMessageInfo.ItemsBean itemsBean : itemsBeans) {
                if(itemsBean == null) continue;
                String typeCode = itemsBean.getTypeCode();
                switch (typeCode) {
                    case "4":
                        InformationInfo.ItemsBean userItemBean = itemsBean.getLatestMessage();
                        // Because the badge is reset here, a channel whose latest message is null
                        // ends up hidden.
                        setUserMessageRedPoint(false);
                        if (userItemBean != null) {
                            // The cache is the row with id 1. Its data column holds an
                            // InformationInfo as JSON, and the first item is taken as the newest
                            // message already seen.
                            UserMessageEntity userMessageEntity = BaseApplication.getInstance().getDaoSession().getUserMessageEntityDao().queryBuilder().where(UserMessageEntityDao.Properties.Id.eq(1), new WhereCondition[0]).build().unique();
                            String oldCache = userMessageEntity != null ? userMessageEntity.getData() : "";
                            // With no cache row or empty data, any latest message counts as
                            // unread.
                            if (!TextUtils.isEmpty(oldCache)) {
                                InformationInfo messageInfo = gson.fromJson(oldCache, InformationInfo.class);
                                // A cache that parses to no items leaves the badge off instead of
                                // treating the message as new.
                                boolean isOldData = messageInfo != null && messageInfo.getItems() != null && !messageInfo.getItems().isEmpty();
                                // Only strictly newer messages count: createTime 300 against a
                                // cached 200 shows the badge, while an equal 200 does not.
                                if (isOldData && userItemBean.getCreateTime() > messageInfo.getItems().get(0).getCreateTime()) {
                                    setUserMessageRedPoint(true);
                                    hasUnReadMessage = true;
                                }
                            } else {
                                setUserMessageRedPoint(true);
                                hasUnReadMessage = true;
                            }
                        }
                        break;
                    case "3":
                        // The activity channel uses the same comparison against the activity cache
                        // row with id 1.
                        setActivityMessageRedPoint(false);
                        InformationInfo.ItemsBean activityItemBean = itemsBean.getLatestMessage();
                        if (activityItemBean != null) {
                            ActivityMessageEntity activityMessageEntity = BaseApplication.getInstance().getDaoSession().getActivityMessageEntityDao().queryBuilder().where(ActivityMessageEntityDao.Properties.Id.eq(1), new WhereCondition[0]).build().unique();
                            String oldCache = activityMessageEntity != null ? activityMessageEntity.getData() : "";
                            if (!TextUtils.isEmpty(oldCache)) {
                                InformationInfo messageInfo = gson.fromJson(oldCache, InformationInfo.class);
                                boolean isOldData = messageInfo != null && messageInfo.getItems() != null && !messageInfo.getItems().isEmpty();
                                if (isOldData && activityItemBean.getCreateTime() > messageInfo.getItems().get(0).getCreateTime()) {
                                    setActivityMessageRedPoint(true);
                                    hasUnReadMessage = true;
                                }
                            } else {
                                setActivityMessageRedPoint(true);
                                hasUnReadMessage = true;
                            }
                        }
                        break;
                    case "5":
                        // The notification channel uses the same comparison against the
                        // notification cache row with id 1.
                        setNotificationRedPoint(false);
                        InformationInfo.ItemsBean noticeItemBean = itemsBean.getLatestMessage();
                        if (noticeItemBean != null) {
                            NotificationMessageEntity notificationMessageEntity = BaseApplication.getInstance().getDaoSession().getNotificationMessageEntityDao().queryBuilder().where(NotificationMessageEntityDao.Properties.Id.eq(1), new WhereCondition[0]).build().unique();
                            String oldCache = notificationMessageEntity != null ? notificationMessageEntity.getData() : "";
                            if (!TextUtils.isEmpty(oldCache)) {
                                InformationInfo messageInfo = gson.fromJson(oldCache, InformationInfo.class);
                                boolean isOldData = messageInfo != null && messageInfo.getItems() != null && !messageInfo.getItems().isEmpty();
                                if (isOldData && noticeItemBean.getCreateTime() > messageInfo.getItems().get(0).getCreateTime()) {
                                    setNotificationRedPoint(true);
                                    hasUnReadMessage = true;
                                }
                            } else {
                                setNotificationRedPoint(true);
                                hasUnReadMessage = true;
                            }
                        }
                        break;
                    default:

                }
            }
        }
        // The event is posted only when at least one channel turned on in this call; badges that
        // turned off post nothing.
        if (hasUnReadMessage)
            postUnReadMessageEvent();
        return hasUnReadMessage;
    }

    /**
     * Runs the same check as channel "4" of updateUnReadMessages for one message, without posting
     * an event or returning the result; a null message leaves the badge hidden.
     */
    public void updateUserMessage(InformationInfo.ItemsBean itemsBean) {
        setUserMessageRedPoint(false);
        if (itemsBean != null) {
            Gson gson = new Gson();
            UserMessageEntity userMessageEntity = BaseApplication.getInstance().getDaoSession().getUserMessageEntityDao().queryBuilder().where(UserMessageEntityDao.Properties.Id.eq(1), new WhereCondition[0]).build().unique();
            String oldCache = userMessageEntity != null ? userMessageEntity.getData(): "";
            if (!TextUtils.isEmpty(oldCache)) {
                InformationInfo messageInfo = gson.fromJson(oldCache, InformationInfo.class);
                boolean isOldData = messageInfo != null && messageInfo.getItems() != null && !messageInfo.getItems().isEmpty();
                if (isOldData && itemsBean.getCreateTime() > messageInfo.getItems().get(0).getCreateTime()) {
                    setUserMessageRedPoint(true);
                }
            } else {
                setUserMessageRedPoint(true);
            }
        }
    }

    /**
     * Timestamp-only form of updateUserMessage; a createTime of 0 means no message and leaves the
     * badge hidden.
     */
    public void updateUserMessageTime(long createTime) {
        setUserMessageRedPoint(false);
        if (createTime != 0) {
            Gson gson = new Gson();
            UserMessageEntity userMessageEntity = BaseApplication.getInstance().getDaoSession().getUserMessageEntityDao().queryBuilder().where(UserMessageEntityDao.Properties.Id.eq(1), new WhereCondition[0]).build().unique();
            String oldCache = userMessageEntity != null ? userMessageEntity.getData() : "";
            if (!TextUtils.isEmpty(oldCache)) {
                InformationInfo messageInfo = gson.fromJson(oldCache, InformationInfo.class);
                boolean isOldData = messageInfo != null && messageInfo.getItems() != null && !messageInfo.getItems().isEmpty();
                if (isOldData && createTime > messageInfo.getItems().get(0).getCreateTime()) {
                    setUserMessageRedPoint(true);
                }
            } else {
                setUserMessageRedPoint(true);
            }
        }
    }

    /**
     * Notification-channel form of updateUserMessage, reading the notification cache row with id
     * 1; no event is posted.
     */
    public void updateNotificationMessage(InformationInfo.ItemsBean itemsBean) {
        setNotificationRedPoint(false);
        if (itemsBean != null) {
            Gson gson = new Gson();
            NotificationMessageEntity notificationMessageEntity = BaseApplication.getInstance().getDaoSession().getNotificationMessageEntityDao().queryBuilder().where(NotificationMessageEntityDao.Properties.Id.eq(1), new WhereCondition[0]).build().unique();
            String oldCache = notificationMessageEntity != null ? notificationMessageEntity.getData() : "";
            if (!TextUtils.isEmpty(oldCache)) {
                InformationInfo messageInfo = gson.fromJson(oldCache, InformationInfo.class);
                boolean isOldData = messageInfo != null && messageInfo.getItems() != null && !messageInfo.getItems().isEmpty();
                if (isOldData && itemsBean.getCreateTime() > messageInfo.getItems().get(0).getCreateTime()) {
                    setNotificationRedPoint(true);
                }
            } else {
                setNotificationRedPoint(true);
            }
        }
    }

    /**
     * Timestamp-only notification check; 0 leaves the badge hidden.
     */
    public void updateNotificationMessageTime(long createTime) {
        setNotificationRedPoint(false);
        if (createTime != 0) {
            Gson gson = new Gson();
            NotificationMessageEntity notificationMessageEntity = BaseApplication.getInstance().getDaoSession().getNotificationMessageEntityDao().queryBuilder().where(NotificationMessageEntityDao.Properties.Id.eq(1), new WhereCondition[0]).build().unique();
            String oldCache = notificationMessageEntity != null ? notificationMessageEntity.getData() : "";
            if (!TextUtils.isEmpty(oldCache)) {
                InformationInfo messageInfo = gson.fromJson(oldCache, InformationInfo.class);
                boolean isOldData = messageInfo != null && messageInfo.getItems() != null && !messageInfo.getItems().isEmpty();
                if (isOldData && createTime > messageInfo.getItems().get(0).getCreateTime()) {
                    setNotificationRedPoint(true);
                }
            } else {
                setNotificationRedPoint(true);
            }
        }
    }

    /**
     * Timestamp-only activity check; 0 leaves the badge hidden.
     */
    public void updateActivityMessageTime(long createTime) {
        setActivityMessageRedPoint(false);
        if (createTime != 0) {
            Gson gson = new Gson();
            ActivityMessageEntity activityMessageEntity = BaseApplication.getInstance().getDaoSession().getActivityMessageEntityDao().queryBuilder().where(ActivityMessageEntityDao.Properties.Id.eq(1), new WhereCondition[0]).build().unique();
            String oldCache = activityMessageEntity != null ? activityMessageEntity.getData() : "";
            if (!TextUtils.isEmpty(oldCache)) {
                InformationInfo messageInfo = gson.fromJson(oldCache, InformationInfo.class);
                boolean isOldData = messageInfo != null && messageInfo.getItems() != null && !messageInfo.getItems().isEmpty();
                if (isOldData && createTime > messageInfo.getItems().get(0).getCreateTime()) {
                    setActivityMessageRedPoint(true);
                }
            } else {
                setActivityMessageRedPoint(true);
            }
        }
    }

    /**
     * Activity-channel form of updateUserMessage, reading the activity cache row with id 1; no
     * event is posted.
     */
    public void updateActivityMessage(InformationInfo.ItemsBean itemsBean) {
        setActivityMessageRedPoint(false);
        if (itemsBean != null) {
            Gson gson = new Gson();
            ActivityMessageEntity activityMessageEntity = BaseApplication.getInstance().getDaoSession().getActivityMessageEntityDao().queryBuilder().where(ActivityMessageEntityDao.Properties.Id.eq(1), new WhereCondition[0]).build().unique();
            String oldCache = activityMessageEntity != null ? activityMessageEntity.getData() : "";
            if (!TextUtils.isEmpty(oldCache)) {
                InformationInfo messageInfo = gson.fromJson(oldCache, InformationInfo.class);
                boolean isOldData = messageInfo != null && messageInfo.getItems() != null && !messageInfo.getItems().isEmpty();
                if (isOldData && itemsBean.getCreateTime() > messageInfo.getItems().get(0).getCreateTime()) {
                    setActivityMessageRedPoint(true);
                }
            } else {
                setActivityMessageRedPoint(true);
            }
        }
    }
}
