/*
 * Caches app data on the device as Gson JSON text and hands it back, mostly as RxJava Observables.
 * Several kinds each live in a single greenDAO row with the fixed id 1. These rows are written by
 * query-then-update-or-insert or by insertOrReplace. Other kinds go to store objects built from
 * the application context, most of them also given the "user_id" preference value (default 0) as a
 * string. Each getter parses the stored text into its bean and returns a new empty bean when no
 * row exists or the text is empty. The Observable getters read nothing until subscription, repeat
 * the read for every subscriber on the subscribing thread, and emit one value then complete; saves
 * run at once on the caller's thread.
 */
package com.torratix.dtcommon.net.retrofit.cache;

import android.text.TextUtils;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.BusCommonProblemInfo;
import com.torratix.dtcommon.bean.CommitErrorRouteInfo;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.FavouritInfo;
import com.torratix.dtcommon.bean.FeedbackInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.NearbyStopInfo;
import com.torratix.dtcommon.bean.UnReadMessageInfo;
import com.torratix.dtcommon.bean.WeatherInfo;
import com.torratix.dtcommon.store.BusBeanStore;
import com.torratix.dtcommon.store.CommonPositionStore;
import com.torratix.dtcommon.store.FavouriteStore;
import com.torratix.dtcommon.store.FeedbackStore;
import com.torratix.dtcommon.store.HistoryStore;
import com.torratix.dtcommon.store.LocalInfoStore;
import com.torratix.dtcommon.greendao.entity.ActivityMessageEntity;
import com.torratix.dtcommon.greendao.entity.BusCommonProblemEntity;
import com.torratix.dtcommon.greendao.entity.CommitErrorRouteEntity;
import com.torratix.dtcommon.greendao.entity.LocalUnreadMessageEnity;
import com.torratix.dtcommon.greendao.entity.NearbyStopNewEntity;
import com.torratix.dtcommon.greendao.entity.NotificationMessageEntity;
import com.torratix.dtcommon.greendao.entity.SystemMessageEntity;
import com.torratix.dtcommon.greendao.entity.UserMessageEntity;
import com.torratix.dtcommon.greendao.entity.WeatherEntity;
import com.torratix.dtcommon.greendao.gen.ActivityMessageEntityDao;
import com.torratix.dtcommon.greendao.gen.BusCommonProblemEntityDao;
import com.torratix.dtcommon.greendao.gen.CommitErrorRouteEntityDao;
import com.torratix.dtcommon.greendao.gen.LocalUnreadMessageEnityDao;
import com.torratix.dtcommon.greendao.gen.NearbyStopNewEntityDao;
import com.torratix.dtcommon.greendao.gen.NotificationMessageEntityDao;
import com.torratix.dtcommon.greendao.gen.SystemMessageEntityDao;
import com.torratix.dtcommon.greendao.gen.UserMessageEntityDao;
import com.torratix.dtcommon.greendao.gen.WeatherEntityDao;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.net.retrofit.ApiException;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import java.util.List;

/**
 * Declares no fields, so no state is carried between calls: every method goes through the DAO
 * session or through a store object it builds on that call.
 */
public class LocalDataCache {

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private LocalDataCache() {
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, which happens
     * on the first getInstance call, and JVM class-initialization rules make that construction run
     * once even when several threads call getInstance together.
     */
    private static class SingletonHolder {
        private static final LocalDataCache INSTANCE = new LocalDataCache();
    }

    public static LocalDataCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the raw JSON from a LocalInfoStore built the same way as in saveLocalInfo and
     * loadLocalInfo, with no parsing and no empty-string fallback, so callers get exactly what
     * read() gives.
     */
    public String getCacheString() {
        LocalInfoStore store = new LocalInfoStore(AppUtils.getContext());
        return store.read();
    }

    public void saveHistoryItem(HistoryInfo.ItemsBean item){
        // Unlike deleteHistoryItem there is no null check; the item goes straight to addItem, and
        // the store gets the "user_id" value as text, for example "0" when the preference is
        // unset.
        HistoryStore store = new HistoryStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
        store.addItem(item);
    }

    //保存附近公共交通数据
    public void saveNearbyStop(NearbyStopInfo nearbyStopInfo) {
        if (nearbyStopInfo == null) {
            return;
        }
        String json = new Gson().toJson(nearbyStopInfo);
        NearbyStopNewEntityDao nearbyStopEntityDao = BaseApplication.getInstance().getDaoSession().getNearbyStopNewEntityDao();
        // unique() returns null when no row has id 1, which selects the insert branch below; the
        // same lookup is repeated in getNearbyStop.
        NearbyStopNewEntity nearbyStopEntity = nearbyStopEntityDao.queryBuilder()
                .where(NearbyStopNewEntityDao.Properties.Id.eq(1)).build().unique();
        if (nearbyStopEntity != null) {
            // The JSON goes into the entity's name field, and getNearbyStop reads it back from
            // getName, so the two methods must use the same field if either changes.
            nearbyStopEntity.setName(json);
            nearbyStopEntityDao.update(nearbyStopEntity);
        } else {
            // First save creates the id-1 row that every later save and read looks up.
            nearbyStopEntityDao.insert(new NearbyStopNewEntity(1L, json));
        }
    }

    //获取附近公共交通数据
    public Observable<NearbyStopInfo> getNearbyStop() {
        // Nothing is read until subscription, and each subscriber triggers its own query. Because
        // Observable.create catches exceptions from subscribe, a Gson parse failure on malformed
        // text reaches the subscriber as onError rather than escaping.
        return Observable.create(new ObservableOnSubscribe<NearbyStopInfo>() {
            @Override
            public void subscribe(ObservableEmitter<NearbyStopInfo> emitter) throws Exception {
                NearbyStopNewEntityDao nearbyStopEntityDao = BaseApplication.getInstance().getDaoSession().getNearbyStopNewEntityDao();
                NearbyStopNewEntity nearbyStopEntity = nearbyStopEntityDao.queryBuilder()
                        .where(NearbyStopNewEntityDao.Properties.Id.eq(1)).build().unique();
                String json = nearbyStopEntity != null ? nearbyStopEntity.getName() : "";
                // Missing row and empty text both give a new NearbyStopInfo, so a first launch
                // emits an empty bean instead of failing.
                NearbyStopInfo nearbyInfo = !TextUtils.isEmpty(json) ? new Gson().fromJson(json, NearbyStopInfo.class) : new NearbyStopInfo();
                // Skipping signals after disposal means a subscriber that already left gets
                // neither onNext nor onComplete.
                if (!emitter.isDisposed()) {
                    emitter.onNext(nearbyInfo);
                    emitter.onComplete();
                }
            }
        });
    }

    //获取对应资讯的内容
    public Observable<InformationInfo> getInformation(final String type) {
        // The type string chooses the cache, using the same codes as saveInformation: "1" system,
        // "2" LocalInfoStore, "3" activity, "4" user, "5" notification. A null type makes the
        // string switch throw NullPointerException inside subscribe, which the subscriber receives
        // as onError.
        return Observable.create(new ObservableOnSubscribe<InformationInfo>() {
            @Override
            public void subscribe(ObservableEmitter<InformationInfo> emitter) throws Exception {
                switch (type) {
                    case "1"://系统动态
                        loadSystemInfo(emitter);
                        break;
                    case "2"://本地资讯
                        loadLocalInfo(emitter);
                        break;
                    case "3"://最新动态
                        loadActivityInfo(emitter);
                        break;
                    case "4":
                        loadUserInfo(emitter);
                        break;
                    case "5"://通知消息
                        loadNotificationInfo(emitter);
                        break;
                    // An unknown type still emits an empty InformationInfo and completes, giving
                    // subscribers the same onNext-then-onComplete shape as the known types.
                    default:
                        if (!emitter.isDisposed()) {
                            emitter.onNext(new InformationInfo());
                            emitter.onComplete();
                        }
                        break;
                }

            }
        });
    }

    /**
     * Each load helper runs on the subscribing thread, reads the id-1 row of its table, parses the
     * data field, and emits one value then completes. They differ only in the DAO used, except
     * loadLocalInfo, which reads LocalInfoStore. This one reads the row saveNotificationInfo
     * writes for code "5".
     */
    private void loadNotificationInfo(ObservableEmitter<InformationInfo> emitter) {
        NotificationMessageEntityDao notificationMessageEntityDao = BaseApplication.getInstance().getDaoSession().getNotificationMessageEntityDao();
        NotificationMessageEntity actInfo = notificationMessageEntityDao.queryBuilder()
                .where(NotificationMessageEntityDao.Properties.Id.eq(1)).build().unique();
        String json = actInfo != null ? actInfo.getData() : "";
        InformationInfo notificationInfo = !TextUtils.isEmpty(json) ? new Gson().fromJson(json, InformationInfo.class) : new InformationInfo();
        if (!emitter.isDisposed()) {
            emitter.onNext(notificationInfo);
            emitter.onComplete();
        }
    }

    /**
     * Serves code "4", the only case without a label in the switches, and reads the row
     * saveUserInfo writes.
     */
    private void loadUserInfo(ObservableEmitter<InformationInfo> emitter) {
        UserMessageEntityDao userMessageEntityDao = BaseApplication.getInstance().getDaoSession().getUserMessageEntityDao();
        UserMessageEntity actInfo = userMessageEntityDao.queryBuilder()
                .where(UserMessageEntityDao.Properties.Id.eq(1)).build().unique();
        String json = actInfo != null ? actInfo.getData() : "";
        InformationInfo notificationInfo = !TextUtils.isEmpty(json) ? new Gson().fromJson(json, InformationInfo.class) : new InformationInfo();
        if (!emitter.isDisposed()) {
            emitter.onNext(notificationInfo);
            emitter.onComplete();
        }
    }

    /**
     * Reads the activity row written by saveActivityInfo for code "3"; the local name nearbyInfo
     * holds an InformationInfo.
     */
    private void loadActivityInfo(ObservableEmitter<InformationInfo> emitter) {
        ActivityMessageEntityDao activityMessageEntityDao = BaseApplication.getInstance().getDaoSession().getActivityMessageEntityDao();
        ActivityMessageEntity actInfo = activityMessageEntityDao.queryBuilder()
                .where(ActivityMessageEntityDao.Properties.Id.eq(1)).build().unique();
        String json = actInfo != null ? actInfo.getData() : "";
        InformationInfo nearbyInfo = !TextUtils.isEmpty(json) ? new Gson().fromJson(json, InformationInfo.class) : new InformationInfo();
        if (!emitter.isDisposed()) {
            emitter.onNext(nearbyInfo);
            emitter.onComplete();
        }
    }

    /**
     * Reads the system row written by saveSystemInfo for code "1".
     */
    private void loadSystemInfo(ObservableEmitter<InformationInfo> emitter) {
        SystemMessageEntityDao systemMessageEntityDao = BaseApplication.getInstance().getDaoSession().getSystemMessageEntityDao();
        SystemMessageEntity systemMessageEntity = systemMessageEntityDao.queryBuilder()
                .where(SystemMessageEntityDao.Properties.Id.eq(1)).build().unique();
        String json = systemMessageEntity != null ? systemMessageEntity.getData() : "";
        InformationInfo informationInfo = !TextUtils.isEmpty(json) ? new Gson().fromJson(json, InformationInfo.class) : new InformationInfo();
        if (!emitter.isDisposed()) {
            emitter.onNext(informationInfo);
            emitter.onComplete();
        }
    }

    /**
     * Code "2" is the one information kind kept outside greenDAO: whatever LocalInfoStore.read
     * returns is parsed, and getCacheString exposes the same text unparsed.
     */
    private void loadLocalInfo(ObservableEmitter<InformationInfo> emitter) {
        LocalInfoStore store = new LocalInfoStore(AppUtils.getContext());
        String json = store.read();
        InformationInfo localInfo = !TextUtils.isEmpty(json) ? new Gson().fromJson(json, InformationInfo.class) : new InformationInfo();
        if (!emitter.isDisposed()) {
            emitter.onNext(localInfo);
            emitter.onComplete();
        }
    }


    /**
     * Runs synchronously on the caller's thread, unlike getInformation. A null bean returns at
     * once. A tag outside "1" to "5" matches no case, so nothing is saved. A null tag makes the
     * switch throw NullPointerException to the caller.
     */
    public void saveInformation(InformationInfo infomationInfo, String tag) {
        if (infomationInfo == null) {
            return;
        }
        switch (tag) {
            case "1"://系统动态
                saveSystemInfo(infomationInfo);
                break;
            case "2"://本地资讯
                saveLocalInfo(infomationInfo);
                break;
            case "3"://最新动态
                saveActivityInfo(infomationInfo);
                break;
            case "4":
                saveUserInfo(infomationInfo);
                break;
            case "5"://通知消息
                saveNotificationInfo(infomationInfo);
                break;
        }
    }

    /**
     * Upsert of the single id-1 row: serialize, query, then update the found entity or insert a
     * new one. saveUserInfo, saveActivityInfo and saveSystemInfo follow the same steps on their
     * own tables.
     */
    private void saveNotificationInfo(InformationInfo infomationInfo) {
        if (infomationInfo == null) {
            return;
        }
        String json = new Gson().toJson(infomationInfo);

        NotificationMessageEntityDao notificationMessageEntityDao = BaseApplication.getInstance().getDaoSession().getNotificationMessageEntityDao();
        NotificationMessageEntity notificationMessageEntity = notificationMessageEntityDao.queryBuilder()
                .where(NotificationMessageEntityDao.Properties.Id.eq(1)).build().unique();
        // When the row exists, its data is overwritten and updated in place, so
        // loadNotificationInfo keeps finding exactly the row with id 1.
        if (notificationMessageEntity != null) {
            notificationMessageEntity.setData(json);
            notificationMessageEntityDao.update(notificationMessageEntity);
        } else {
            notificationMessageEntityDao.insert(new NotificationMessageEntity(1L, json));
        }
    }

    /**
     * Writes the row loadUserInfo reads for code "4".
     */
    private void saveUserInfo(InformationInfo infomationInfo) {
        if (infomationInfo == null) {
            return;
        }
        String json = new Gson().toJson(infomationInfo);

        UserMessageEntityDao userMessageEntityDao = BaseApplication.getInstance().getDaoSession().getUserMessageEntityDao();
        UserMessageEntity userMessageEntity = userMessageEntityDao.queryBuilder()
                .where(UserMessageEntityDao.Properties.Id.eq(1)).build().unique();
        if (userMessageEntity != null) {
            userMessageEntity.setData(json);
            userMessageEntityDao.update(userMessageEntity);
        } else {
            userMessageEntityDao.insert(new UserMessageEntity(1L, json));
        }
    }

    /**
     * Writes the row loadActivityInfo reads for code "3".
     */
    private void saveActivityInfo(InformationInfo infomationInfo) {
        if (infomationInfo == null) {
            return;
        }
        String json = new Gson().toJson(infomationInfo);

        ActivityMessageEntityDao activityMessageEntityDao = BaseApplication.getInstance().getDaoSession().getActivityMessageEntityDao();
        ActivityMessageEntity activityMessageEntity = activityMessageEntityDao.queryBuilder()
                .where(ActivityMessageEntityDao.Properties.Id.eq(1)).build().unique();
        if (activityMessageEntity != null) {
            activityMessageEntity.setData(json);
            activityMessageEntityDao.update(activityMessageEntity);
        } else {
            activityMessageEntityDao.insert(new ActivityMessageEntity(1L, json));
        }
    }

    /**
     * Writes the row loadSystemInfo reads for code "1".
     */
    private void saveSystemInfo(InformationInfo infomationInfo) {
        if (infomationInfo == null) {
            return;
        }
        String json = new Gson().toJson(infomationInfo);
        SystemMessageEntityDao systemMessageEntityDao = BaseApplication.getInstance().getDaoSession().getSystemMessageEntityDao();
        SystemMessageEntity systemMessageEntity = systemMessageEntityDao.queryBuilder()
                .where(SystemMessageEntityDao.Properties.Id.eq(1)).build().unique();
        if (systemMessageEntity != null) {
            systemMessageEntity.setData(json);
            systemMessageEntityDao.update(systemMessageEntity);
        } else {
            systemMessageEntityDao.insert(new SystemMessageEntity(1L, json));
        }

    }

    /**
     * Code "2" goes to LocalInfoStore, not to a DAO: clear() runs before save(), the same order
     * used by saveFeedback, saveHistory and saveCommonPosition.
     */
    private void saveLocalInfo(InformationInfo infomationInfo) {
        if (infomationInfo == null) {
            return;
        }
        String json = new Gson().toJson(infomationInfo);
        LocalInfoStore store = new LocalInfoStore(AppUtils.getContext());
        store.clear();
        store.save(json);
    }

    //获取意见反馈列表信息
    public Observable<FeedbackInfo> getFeedback() {
        // The "user_id" preference is read inside subscribe, at subscription time rather than when
        // getFeedback is called, so a later subscription to the same Observable may pass a
        // different value to the store.
        return Observable.create(new ObservableOnSubscribe<FeedbackInfo>() {
            @Override
            public void subscribe(ObservableEmitter<FeedbackInfo> emitter) throws Exception {
                FeedbackStore store = new FeedbackStore(AppUtils.getContext(), String.valueOf(SpUtils.get("user_id", 0)));
                String feedbackJson = store.read();
                FeedbackInfo feedbackInfo = !TextUtils.isEmpty(feedbackJson) ? new Gson().fromJson(feedbackJson, FeedbackInfo.class) : new FeedbackInfo();
                if (!emitter.isDisposed()) {
                    emitter.onNext(feedbackInfo);
                    emitter.onComplete();
                }
            }
        });
    }

    //保存意见反馈信息
    public void saveFeedback(FeedbackInfo feedbackInfo) {
        if (feedbackInfo == null) {
            return;
        }
        String feedbackJson = new Gson().toJson(feedbackInfo);
        FeedbackStore store = new FeedbackStore(AppUtils.getContext(), String.valueOf(SpUtils.get("user_id", 0)));
        // clear() then save() hands the store a single FeedbackInfo JSON; getFeedback later parses
        // whatever read() returns as one FeedbackInfo.
        store.clear();
        store.save(feedbackJson);
    }

    //保存本地未读消息数
    public void saveUnreadMessage(UnReadMessageInfo info){
        if (info == null) {
            return;
        }
        String json = new Gson().toJson(info);
        LocalUnreadMessageEnityDao localUnreadMessageEnityDao =  BaseApplication.getInstance().getDaoSession().getLocalUnreadMessageEnityDao();
        // Same id-1 upsert as the weather and information tables; getUnreadMessage reads this row
        // back.
        LocalUnreadMessageEnity localUnreadMessageEnity = localUnreadMessageEnityDao.queryBuilder()
                .where(LocalUnreadMessageEnityDao.Properties.Id.eq(1)).build().unique();
        if (localUnreadMessageEnity != null) {
            localUnreadMessageEnity.setData(json);
            localUnreadMessageEnityDao.update(localUnreadMessageEnity);
        } else {
            localUnreadMessageEnityDao.insert(new LocalUnreadMessageEnity(1L, json));
        }
    }

    //获取本地未读消息数
    public Observable<UnReadMessageInfo> getUnreadMessage(){
        // Emits an empty UnReadMessageInfo until saveUnreadMessage has stored a non-empty string
        // at least once.
        return Observable.create(new ObservableOnSubscribe<UnReadMessageInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UnReadMessageInfo> emitter) throws Exception {
                LocalUnreadMessageEnityDao localUnreadMessageEnityDao =  BaseApplication.getInstance().getDaoSession().getLocalUnreadMessageEnityDao();
                LocalUnreadMessageEnity localUnreadMessageEnity = localUnreadMessageEnityDao.queryBuilder()
                        .where(LocalUnreadMessageEnityDao.Properties.Id.eq(1)).build().unique();
                String localUnreadMessage = localUnreadMessageEnity != null ? localUnreadMessageEnity.getData() : "";
                UnReadMessageInfo localUnreadMessageInfo = !TextUtils.isEmpty(localUnreadMessage) ? new Gson().fromJson(localUnreadMessage, UnReadMessageInfo.class) : new UnReadMessageInfo();
                if (!emitter.isDisposed()) {
                    emitter.onNext(localUnreadMessageInfo);
                    emitter.onComplete();
                }
            }
        });
    }

    //保存收藏列表
    public void saveFavourite(FavouritInfo favouritInfo, int index) {
        if(favouritInfo == null){
            return;
        }
        String favouriteJson = new Gson().toJson(favouritInfo);
        // Favourites are the one kind saved by position: clear(index) and save(json, index) both
        // get the caller's index, and the store gets the same "user_id" value the favourite
        // getters pass.
        FavouriteStore store = new FavouriteStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
        store.clear(index);
        store.save(favouriteJson, index);
    }

    /**
     * 获取公共交通收藏
     */
    public Observable<FavouritInfo> getFavourite() {
        return Observable.create(new ObservableOnSubscribe<FavouritInfo>() {
            @Override
            public void subscribe(ObservableEmitter<FavouritInfo> emitter) throws Exception {
                FavouriteStore store = new FavouriteStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
                // read() is called here without an index, while getFavouriteList calls readList();
                // both results are parsed as one FavouritInfo, empty when the text is empty.
                String favouriteJson = store.read();
                FavouritInfo favouriteInfo = !TextUtils.isEmpty(favouriteJson) ? new Gson().fromJson(favouriteJson, FavouritInfo.class) : new FavouritInfo();
                if (!emitter.isDisposed()) {
                    emitter.onNext(favouriteInfo);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * 获取公共交通收藏
     */
    public Observable<FavouritInfo> getFavouriteList() {
        return Observable.create(new ObservableOnSubscribe<FavouritInfo>() {
            @Override
            public void subscribe(ObservableEmitter<FavouritInfo> emitter) throws Exception {
                FavouriteStore store = new FavouriteStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
                // Differs from getFavourite only in calling readList() instead of read(); parsing
                // and the empty fallback are the same.
                String favouriteJson = store.readList();
                FavouritInfo favouriteInfo = !TextUtils.isEmpty(favouriteJson) ? new Gson().fromJson(favouriteJson, FavouritInfo.class) : new FavouritInfo();
                if (!emitter.isDisposed()) {
                    emitter.onNext(favouriteInfo);
                    emitter.onComplete();
                }
            }
        });
    }

    //获取自己当前位置信息
    public Observable<LocationInfo> getLocation() {
        return Observable.create(new ObservableOnSubscribe<LocationInfo>() {
            @Override
            public void subscribe(ObservableEmitter<LocationInfo> emitter) throws Exception {
               
                // Emits a location only when CityManager reports real coordinates; otherwise the
                // stream fails, so subscribers must handle onError.
                boolean hasRealLocation = CityManager.getInstance().hasRealCoordinates();
                if (hasRealLocation) {
                    LocationInfo locationInfo = new LocationInfo();
                    // The address and the effective latitude and longitude are read at
                    // subscription time through separate CityManager calls.
                    locationInfo.setContent(CityManager.getInstance().getAddress());
                    locationInfo.setLat(CityManager.getInstance().getEffectiveLatitude());
                    locationInfo.setLng(CityManager.getInstance().getEffectiveLongitude());
                    if (!emitter.isDisposed()) {
                        emitter.onNext(locationInfo);
                        emitter.onComplete();
                    }
                } else if (!emitter.isDisposed()) {
                    // Code -1 together with the location_error string resource forms the
                    // ApiException that subscribers receive through onError.
                    int code = -1;
                    String message = AppUtils.getString(R.string.location_error);
                    ApiException exception = new ApiException(code, message);
                    emitter.onError(exception);
                }
            }
        });
    }
    
    /**
     * 保存历史足迹
     */
    public void saveHistory(HistoryInfo historyInfo) {
        if (historyInfo == null) {
            return;
        }
        // Whole-history replace: clear() then save() of the full HistoryInfo JSON, while
        // saveHistoryItem, deleteHistoryItem and removeHistoryAt change single entries through the
        // store.
        HistoryStore store = new HistoryStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
        store.clear();
        String historyJson = new Gson().toJson(historyInfo);
        store.save(historyJson);
    }


    /**
     * 获取历史足迹列表
     */
    public Observable<HistoryInfo> getHistory() {
        return Observable.create(new ObservableOnSubscribe<HistoryInfo>() {
            @Override
            public void subscribe(ObservableEmitter<HistoryInfo> emitter) throws Exception {
                HistoryStore store = new HistoryStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
                // Read back as a whole HistoryInfo, the same shape saveHistory writes; empty text
                // gives a new HistoryInfo.
                String historyJson = store.read();
                HistoryInfo hisInfo = !TextUtils.isEmpty(historyJson) ? new Gson().fromJson(historyJson, HistoryInfo.class) : new HistoryInfo();
                if (!emitter.isDisposed()) {
                    emitter.onNext(hisInfo);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * 删除历史足迹中某个条目
     *
     * @param item ItemsBean
     */
    public void deleteHistoryItem(HistoryInfo.ItemsBean item) {
        // A null item is ignored; otherwise removal is by the item object, while removeHistoryAt
        // removes by position.
        if (item == null) {
            return;
        }
        HistoryStore store = new HistoryStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
        store.deleteItem(item);
    }
    
    public void removeHistoryAt(int index) {
        // The index goes to removeAt with no range check or null-free guard here, so any bounds
        // handling is the store's.
        HistoryStore store = new HistoryStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
        store.removeAt(index);
    }

    /**
     * 保存常用位置
     *
     * @param commonPositionInfo CommonPositionInfo
     */
    public void saveCommonPosition(CommonPositionInfo commonPositionInfo) {
        if (commonPositionInfo == null) {
            return;
        }
        String commonPositionJson = new Gson().toJson(commonPositionInfo);
        // The store receives the "user_id" value, and clear() before save() replaces its contents
        // with this one JSON, matching what getCommonPosition parses.
        CommonPositionStore store = new CommonPositionStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
        store.clear();
        store.save(commonPositionJson);

    }

    /**
     * 获取常用位置
     *
     * @return 常用位置
     */
    public Observable<CommonPositionInfo> getCommonPosition() {
        return Observable.create(new ObservableOnSubscribe<CommonPositionInfo>() {
            @Override
            public void subscribe(ObservableEmitter<CommonPositionInfo> emitter) throws Exception {
                CommonPositionStore store = new CommonPositionStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
                String commonPositionCache = store.read();
                // Empty text yields a new CommonPositionInfo, so a user with nothing saved still
                // gets a bean.
                CommonPositionInfo commonPositionInfo = !TextUtils.isEmpty(commonPositionCache) ? new Gson().fromJson(commonPositionCache, CommonPositionInfo.class) : new CommonPositionInfo();
                if (!emitter.isDisposed()) {
                    emitter.onNext(commonPositionInfo);
                    emitter.onComplete();
                }
            }
        });
    }

    //获取天气情况
    public Observable<WeatherInfo> getWeather() {
        return Observable.create(new ObservableOnSubscribe<WeatherInfo>() {
            @Override
            public void subscribe(ObservableEmitter<WeatherInfo> emitter) throws Exception {
                // Reads the id-1 row saveWeather writes; a parse failure becomes onError, as in
                // the other Observable getters.
                WeatherEntityDao weatherEntityDao = BaseApplication.getInstance().getDaoSession().getWeatherEntityDao();
                WeatherEntity weatherEntity = weatherEntityDao.queryBuilder()
                        .where(WeatherEntityDao.Properties.Id.eq(1)).build().unique();
                String weatherInfo = weatherEntity != null ? weatherEntity.getData() : "";
                WeatherInfo weather = !TextUtils.isEmpty(weatherInfo) ? new Gson().fromJson(weatherInfo, WeatherInfo.class) : new WeatherInfo();
                if (!emitter.isDisposed()) {
                    emitter.onNext(weather);
                    emitter.onComplete();
                }
            }
        });
    }
    
    /**
     * Query-then-update-or-insert on the id-1 weather row, so getWeather always looks up the same
     * key.
     */
    public void saveWeather(WeatherInfo info) {
        if (info == null) {
            return;
        }
        String json = new Gson().toJson(info);
        
        WeatherEntityDao weatherEntityDao = BaseApplication.getInstance().getDaoSession().getWeatherEntityDao();
        WeatherEntity weatherEntity = weatherEntityDao.queryBuilder()
                .where(WeatherEntityDao.Properties.Id.eq(1)).build().unique();
        if (weatherEntity != null) {
            weatherEntity.setData(json);
            weatherEntityDao.update(weatherEntity);
        } else {
            weatherEntityDao.insert(new WeatherEntity(1L, json));
        }
        
    }

    /**
     * 保存公交常用问题
     *
     * @param problemInfo BusCommonProblemInfo
     */

    public void saveBusCommonProblem(BusCommonProblemInfo problemInfo) {
        if (problemInfo == null) {
            return;
        }
        String json = new Gson().toJson(problemInfo);
        BusCommonProblemEntityDao busCommonProblem = BaseApplication.getInstance().getDaoSession().getBusCommonProblemEntityDao();
        // insertOrReplace writes row 1 in one call instead of query-then-update: an existing row
        // with that key is overwritten, otherwise a new one is inserted.
        busCommonProblem.insertOrReplace(new BusCommonProblemEntity(1L, json));
    }

    /**
     * 获取公交常用问题
     *
     * @return 获取公交常用问题
     */
    public Observable<BusCommonProblemInfo> getBusCommonProblem() {
        return Observable.create(new ObservableOnSubscribe<BusCommonProblemInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BusCommonProblemInfo> emitter) throws Exception {
                BusCommonProblemEntityDao busCommonProblemEntityDao = BaseApplication.getInstance().getDaoSession().getBusCommonProblemEntityDao();
                BusCommonProblemEntity busCommonProblemEntity = busCommonProblemEntityDao.queryBuilder()
                        .where(BusCommonProblemEntityDao.Properties.Id.eq(1)).build().unique();
                // This entity's text is read through getJson(), not getData() as in the other
                // tables; the local names say common position but hold the bus problem JSON.
                String commonPositionCache = busCommonProblemEntity != null ? busCommonProblemEntity.getJson() : "";
                BusCommonProblemInfo commonPositionInfo = !TextUtils.isEmpty(commonPositionCache) ? new Gson().fromJson(commonPositionCache, BusCommonProblemInfo.class) : new BusCommonProblemInfo();
                if (!emitter.isDisposed()) {
                    emitter.onNext(commonPositionInfo);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * 保存纠错路线信息
     */
    public void saveCommitErrorRoute(CommitErrorRouteInfo info){
        if (info == null) {
            return;
        }
        String json = new Gson().toJson(info);
        CommitErrorRouteEntityDao commitErrorRouteEntityDao = BaseApplication.getInstance().getDaoSession().getCommitErrorRouteEntityDao();
        // Same single-call insertOrReplace on row 1 as saveBusCommonProblem, so only the latest
        // info is looked up by getCommitErrorRoute.
        commitErrorRouteEntityDao.insertOrReplace(new CommitErrorRouteEntity(1L, json));
    }

    /**
     * 获取纠错路线信息
     */
    public CommitErrorRouteInfo getCommitErrorRoute(){
        // Synchronous, unlike the other greenDAO getters: the query and parsing run on the
        // caller's thread, and a Gson parse error is thrown straight to the caller instead of
        // arriving as onError.
        CommitErrorRouteEntityDao commitErrorRouteEntityDao = BaseApplication.getInstance().getDaoSession().getCommitErrorRouteEntityDao();
        CommitErrorRouteEntity commitErrorRouteEntity = commitErrorRouteEntityDao.queryBuilder()
                .where(CommitErrorRouteEntityDao.Properties.Id.eq(1)).build().unique();
        String commonPositionCache = commitErrorRouteEntity != null ? commitErrorRouteEntity.getData() : "";
        // Missing row or empty text returns a new CommitErrorRouteInfo.
        return !TextUtils.isEmpty(commonPositionCache) ? new Gson().fromJson(commonPositionCache, CommitErrorRouteInfo.class) : new CommitErrorRouteInfo();
    }

    /**
     * 保存某个路线
     */
    public long insertBusBean(BusBean busBean){
        // Returns whatever BusBeanStore.insert returns as a long; busBean is passed through
        // without a null check.
        BusBeanStore busStore = new BusBeanStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
        return busStore.insert(busBean);
    }

    /**
     * 从数据库删除某个路线
     */
    public  int deleteBusBean(String identifier){
        // Returns the store's int result for the delete by identifier.
        BusBeanStore busStore = new BusBeanStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
        return busStore.delete(identifier);
    }


    /**
     * 从数据库获取某个路线
     */
    public  BusBean queryBusBean(String identifier){
        // Returns the store's result for the identifier as is; no empty-bean fallback is added
        // here.
        BusBeanStore busStore = new BusBeanStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
        return busStore.query(identifier);
    }

    /**
     * 从数据库获取所有路线
     */
    public  List<BusBean> listBusBeans(){
        // Returns the store's list directly, with no copy or empty-list fallback added here.
        BusBeanStore busStore = new BusBeanStore(AppUtils.getContext(),String.valueOf(SpUtils.get("user_id",0)));
        return busStore.queryAll();
    }

}
