/*
 * Builds message list pages for one type at a time from a local cache and the network, and sends
 * read marks. loadMessages sends type "3" to loadCachedType, "5" to loadType and any other type to
 * loadOtherType. Each of these puts a cache read before the network fetch on a fresh load and maps
 * every emission into the single items list, so the view may get a cached page followed by a
 * network page. items is shared by all three loaders and handed to the view without copying, so
 * the view holds the same list that the next load clears and refills.
 */
package com.torratix.message.presenter;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.manager.RedPointManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.message.model.InformationEntry;
import com.torratix.message.model.MessageListData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends MessageCenterContract.Presenter {

    private MessageCenterContract.View2 view;

    /**
     * Shared by every type. Rows left by one type make loadType and loadCachedType skip the cache
     * on the next fresh load of any type, and a fresh load of any type clears the list.
     */
    private ArrayList<InformationEntry> items = new ArrayList<>();

    public MessagePresenter(MessageCenterContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadMessages(int accountId, int pageSize, String type, boolean isMore) {
        Observable.just(type)
                .flatMap(s -> {
                    // type is compared with equals, so a null type throws inside the stream and
                    // reaches onError.
                    if (type.equals("3")) {
                        return loadCachedType(type, accountId, pageSize, isMore);
                    } else if (type.equals("5")) {
                        return loadType(type, accountId, pageSize, isMore);
                    } else {
                        return loadOtherType(type, accountId, pageSize, isMore);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((MessageListData) o);
                    }

                    public void handleResult(MessageListData listData) {
                        // Nothing reaches the view when getView() returns null; each cached or
                        // network page replaces what is shown.
                        if (getView() != null) {
                            view.showList(listData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the network request, a failing cache read or an exception
                        // while mapping reach here.
                        super.onError(e);
                        if (getView() != null) {
                            view.setLoadFailed(isMore);
                        }
                    }
                });

    }

    /**
     * 先加载缓存，再拉取网络数据；加载更多或已有数据时直接读取网络
     */
    public Observable<MessageListData> loadType(String type, int accountId, int pageSize, boolean isMore) {
        return Observable.just(isMore)
                .flatMap(aBoolean -> {
                    if (isMore || !items.isEmpty()) {// 加载更多，跳过加载缓存，直接读取远程
                        return fetchRemote(type, accountId, pageSize, isMore);
                    }
                    return Observable.concat(
                            loadCache(type),
                            fetchRemote(type, accountId, pageSize, isMore)
                    );
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(informationInfo -> {
                    // The observeOn above moves this map to the main thread, so items changes on
                    // the same thread the view reads it on. A fresh load clears and refills; a
                    // load-more appends, so with 10 rows held, a 10-row next page leaves 20.
                    if (!isMore) {
                        items.clear();
                    }
                    List<InformationInfo.ItemsBean> information = informationInfo.getItems();
                    if (information != null) {
                        for (InformationInfo.ItemsBean item : information) {
                            // Item type "1" becomes entry type 5 and "2" becomes 4; other item
                            // types are dropped, so a page can add fewer rows than it returned.
                            switch (item.getType()) {
                                case "1":
                                    items.add(new InformationEntry(5, item));
                                    break;
                                case "2":
                                    items.add(new InformationEntry(4, item));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // After a fresh load with no usable rows, one type-6 entry stands in; it also
                    // keeps items non-empty, so the next fresh load skips the cache.
                    if (items.isEmpty()) {
                        items.add(new InformationEntry(6));
                    }


                    MessageListData messageListData = new MessageListData();
                    messageListData.setItems(items);
                    messageListData.setTotal(informationInfo != null ? informationInfo.getTotal() : 0);
                    return messageListData;
                });
    }

    /**
     * 加载其他类型数据，先加载缓存，再拉取网络数据；加载更多时直接读取网络
     */
    public Observable<MessageListData> loadOtherType(String type, int accountId, int pageSize, boolean isMore) {
        return Observable.just(isMore)
                .flatMap(aBoolean -> {
                    // Unlike the other two loaders, this one reads the cache on every fresh load,
                    // whether or not items holds rows.
                    if (aBoolean) {// 加载更多，跳过加载缓存，直接读取远程
                        return fetchRemote(type, accountId, pageSize, isMore);
                    }

                    return Observable.concat(
                            loadCache(type),
                            fetchRemote(type, accountId, pageSize, isMore)
                    );
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(informationInfo -> {
                    if (!isMore) {
                        items.clear();
                    }
                    List<InformationInfo.ItemsBean> information = informationInfo.getItems();
                    if (information != null) {
                        for (InformationInfo.ItemsBean item : information) {
                            // Every returned item becomes a type-3 entry, with no filtering by
                            // item type.
                            items.add(new InformationEntry(3, item));
                        }
                    }

                    if (items.isEmpty()) {
                        items.add(new InformationEntry(6));
                    }

                    MessageListData messageListData = new MessageListData();
                    messageListData.setTotal(informationInfo != null ? informationInfo.getTotal() : 0);
                    // more echoes the request flag; loadType leaves it false.
                    messageListData.setMore(isMore);
                    messageListData.setItems(items);
                    return messageListData;
                });
    }

    /**
     * 加载类型 3 的数据，先加载缓存，再拉取网络数据；加载更多或已有数据时直接读取网络
     */
    public Observable<MessageListData> loadCachedType(String type, int accountId, int pageSize, boolean isMore) {

        return Observable.just(isMore)
                .flatMap(aBoolean -> {// 加载更多，跳过加载缓存，直接读取远程
                    // Same rule as loadType: the cache is read only on a fresh load while items is
                    // empty, and each item below becomes a type-2 entry.
                    if (isMore || !items.isEmpty()) {
                        return fetchRemote(type, accountId, pageSize, isMore);
                    }
                    return Observable.concat(
                            loadCache(type),
                            fetchRemote(type, accountId, pageSize, isMore)
                    );
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(informationInfo -> {
                    if (!isMore) {
                        items.clear();
                    }
                    List<InformationInfo.ItemsBean> information = informationInfo.getItems();
                    if (information != null) {
                        for (InformationInfo.ItemsBean item : information) {
                            items.add(new InformationEntry(2, item));
                        }
                    }

                    if (items.isEmpty()) {
                        items.add(new InformationEntry(6));
                    }

                    MessageListData messageListData = new MessageListData();
                    messageListData.setTotal(informationInfo != null ? informationInfo.getTotal() : 0);
                    messageListData.setMore(isMore);
                    messageListData.setItems(items);
                    return messageListData;
                });
    }

    /**
     * Fetches the network page for one type. A failed request passes its error on to the
     * subscriber. In a concat with the cache, the cached rows shown first stay.
     */
    private Observable<InformationInfo> fetchRemote(String type, int accountId, int pageSize, boolean isMore) {

        // doOnNext runs before the mapping loaders see the page, so the cache write and red-point
        // update come first.
        Observable<InformationInfo> remote = RetrofitManager.getInstance().create(ApiService.class)
                .getMessageList(type, accountId, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(informationInfo -> {
                    if (getView() != null && !isMore) {

                        // This save runs for every type on a fresh load, including an empty
                        // response, because it comes before the emptiness check below.
                        LocalDataCache.getInstance().saveInformation(informationInfo, type);

                        List<InformationInfo.ItemsBean> items = informationInfo.getItems();
                        if (items == null || items.isEmpty()) {
                            return;
                        }
                        InformationInfo.ItemsBean itemsBean = items.get(0);
                        // Only "4" updates the red point, using the first item of the page.
                        switch (type) {
                            case "3":
                            case "5":
                                LocalDataCache.getInstance().saveInformation(informationInfo, type);
                                break;
                            case "4":
                                RedPointManager.getInstance().updateUserMessage(itemsBean);
                                break;
                        }
                    }
                })
                .onErrorResumeNext(error -> {
                    return passOnError(error);
                });

        return remote;
    }


    /**
     * Passes the error on, so downstream receives onError.
     */
    private static ObservableSource passOnError(Throwable error) throws Exception {
        return Observable.error(error);
    }

    /**
     * Emits the stored page for type on the io scheduler; callers concat it before fetchRemote so
     * cached rows reach the view first.
     */
    private Observable<InformationInfo> loadCache(String type) {
        return LocalDataCache.getInstance().getInformation(type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }


    @Override
    public void markAsRead(long msgId, int isAll) {
        // Sends the read mark on the io scheduler and delivers on the main thread, bound to the
        // view's lifecycle; the reply is cast to CommonResult and not passed on to the view.
        RetrofitManager
                .getInstance()
                .create(ApiService.class)
                .markMessageRead(msgId, isAll)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleCommonResult((CommonResult) o);
                    }

                    public void handleCommonResult(CommonResult commonResult) {

                    }
                });
    }

}
