/*
 * Builds message list pages for the view from a local cache and the network. loadMessages sends
 * typeId "3" through loadType and every other type through loadMergedMessages, which zips a single
 * top entry from type "4" (loadTopMessage) with the requested type's rows (loadCacheFirst). On a
 * fresh load with an empty backing list, each loader puts a cache read before the network fetch,
 * so the view can receive two pages in a row; load-more requests go to the network only.
 * pageItems, topItems, cachedItems and mergedItems persist between calls and decide what is
 * appended and whether the cache is read again.
 */
package com.torratix.message.presenter;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.RedPointManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.message.model.InformationEntry;
import com.torratix.message.model.MessageListData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MessageMergePresenter extends MessageMergeContract.Presenter {
    private MessageMergeContract.View2 view;

    /**
     * Rows for typeId "3": cleared on a fresh load, appended to on load-more. Because loadType
     * adds a placeholder when the list would end up empty, the list stays non-empty after the
     * first page, so later fresh loads skip the cache.
     */
    private ArrayList<InformationEntry> pageItems = new ArrayList<>();

    // 合并消息，包含置顶消息以及其他消息
    private ArrayList<InformationEntry> mergedItems = new ArrayList<>();
    /**
     * Holds at most one entry and is rebuilt on every emission; while it is empty, the next call
     * reads the cache first.
     */
    private ArrayList<InformationEntry> topItems = new ArrayList<>();
    /**
     * Rows for the non-"3" type in the merged view. No placeholder is added here, so the list can
     * stay empty, and the cache is then read again on the next fresh load.
     */
    private ArrayList<InformationEntry> cachedItems = new ArrayList<>();

    public MessageMergePresenter(MessageMergeContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadMessages(int accountId, int pageSize, String type, boolean isMore) {
        // The type is chosen inside the stream, so both branches run on the io scheduler set below
        // and share the same error and lifecycle handling.
        Observable.just(type)
                .map(s -> "3".equals(type))
                .flatMap(aBoolean -> {
                    if (aBoolean) {
                        return loadType(type, accountId, pageSize, isMore);
                    } else {
                        return loadMergedMessages(type, accountId, pageSize, isMore);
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
                        // Each emission, whether cached or from the network, replaces what the
                        // view shows.
                        if (getView() != null) {
                            view.showList(listData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            // isMore is passed back so the view can tell which kind of request
                            // failed.
                            view.setLoadFailed(isMore);
                        }
                    }
                });

    }

    /**
     * 先加载缓存，再拉取网络数据；加载更多或已有数据时直接读取网络
     */
    public Observable<MessageListData> loadType(String typeId, int accountId, int pageSize, boolean isMore) {
        return Observable.just(isMore)
                .flatMap(aBoolean -> {
                    if (isMore || !pageItems.isEmpty()) {// 加载更多，跳过加载缓存，直接读取远程
                        return fetchRemote(typeId, accountId, pageSize, isMore);
                    }
                    return Observable.concat(
                            loadCache(typeId),
                            fetchRemote(typeId, accountId, pageSize, isMore)
                    );
                })
                .map(informationInfo -> {
                    // A fresh load replaces the rows and a load-more appends. In the
                    // cache-then-network concat, the network page clears the cached rows: 3 cached
                    // rows are shown first, then a 5-row response leaves 5 rows.
                    if (!isMore) {
                        pageItems.clear();
                    }
                    List<InformationInfo.ItemsBean> information = informationInfo.getItems();
                    if (information != null) {
                        for (InformationInfo.ItemsBean item : information) {
                            // Entry type 7 is used when the configured product id equals "371000",
                            // otherwise 2; equals is called on getProductId(), so that value must
                            // not be null.
                            if (AppConfig.getInstance().getProductId().equals("371000")) {
                                pageItems.add(new InformationEntry(7, item));
                            } else {
                                pageItems.add(new InformationEntry(2, item));
                            }
                        }
                    }
                    // This happens only when no rows remain after this step; on a load-more, the
                    // earlier rows keep the list non-empty.
                    if (pageItems.isEmpty()) {
                        pageItems.add(new InformationEntry(6));
                    }

                    MessageListData messageListData = new MessageListData();
                    messageListData.setTotal(informationInfo != null ? informationInfo.getTotal() : 0);
                    messageListData.setMore(isMore);
                    // A copy goes to the view, so later clears and appends to pageItems don't
                    // change a page already shown; more echoes the request flag.
                    messageListData.setItems(new ArrayList<>(pageItems));
                    return messageListData;
                });
    }

    /**
     * 合并置顶消息（类型 4）与其他消息
     */
    public Observable<MessageListData> loadMergedMessages(String typeId, int accountId, int pageSize, boolean isMore) {
        // zip pairs the n-th emission of each side, so a merged list appears only after both sides
        // have emitted. If one side fails, the merged stream ends with that error. If only one
        // side reads the cache, its cache emission pairs with the other
        // side's network emission.
        return Observable.zip(loadTopMessage("4", accountId, pageSize, isMore),
                    loadCacheFirst(typeId, accountId, pageSize, isMore),
                    (topMessages, messageListData) -> {
                        // mergedItems is rebuilt from scratch for each zipped pair, top entry
                        // first and then the other rows. Load-more paging comes from cachedItems,
                        // which already holds the earlier pages.
                        mergedItems.clear();
                        // 置顶消息
                        mergedItems.addAll(topMessages.getItems());
                        // 其他消息
                        mergedItems.addAll(messageListData.getItems());


                        // The placeholder is added only here, after merging, so one type-6 entry
                        // is shown when both sides are empty.
                        if (mergedItems.isEmpty()) {
                            mergedItems.add(new InformationEntry(6));
                        }
                        MessageListData listData = new MessageListData();
                        listData.setItems(new ArrayList<>(mergedItems));
                        listData.setMore(isMore);
                        // The top side's total is its entry count (0 or 1), so a server total of
                        // 20 with one top entry gives 21.
                        listData.setTotal(messageListData.getTotal() + topMessages.getTotal());
                        return listData;
                    });
    }

    /**
     * 加载其他消息，先加载缓存，再拉取网络数据
     */
    public Observable<MessageListData> loadCacheFirst(String typeId, int accountId, int pageSize, boolean isMore) {
        return Observable.just(isMore)
                .flatMap(aBoolean -> {
                    if (isMore || !cachedItems.isEmpty()) {
                        return fetchRemote(typeId, accountId, pageSize, isMore);
                    }
                    return Observable.concat(
                            loadCache(typeId),
                            fetchRemote(typeId, accountId, pageSize, isMore)
                    );
                })
                .map(informationInfo -> {
                    if (!isMore) {
                        cachedItems.clear();
                    }
                    List<InformationInfo.ItemsBean> information = informationInfo.getItems();
                    if (information != null) {
                        for (InformationInfo.ItemsBean item : information) {
                            // Rows are typed by the item's own type field: "1" becomes entry type
                            // 5, "2" becomes 4, and any other value is dropped, so the total can
                            // exceed the row count.
                            switch (item.getType()) {
                                case "1":
                                    cachedItems.add(new InformationEntry(5, item));
                                    break;
                                case "2":
                                    cachedItems.add(new InformationEntry(4, item));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    MessageListData listData = new MessageListData();
                    // The live cachedItems list is passed, not a copy; the zip function copies it
                    // into mergedItems, and more is left false because the merged result sets it.
                    listData.setItems(cachedItems);
                    listData.setTotal(informationInfo != null ? informationInfo.getTotal() : 0);
                    return listData;
                });
    }

    /**
     * 组装置顶消息
     */
    public Observable<MessageListData> loadTopMessage(String typeId, int accountId, int pageSize, boolean isMore) {
        return Observable.just(isMore)
                .flatMap(aBoolean -> {
                    if (isMore || !topItems.isEmpty()) {// 加载更多，跳过加载缓存，直接读取远程
                        return fetchRemote(typeId, accountId, pageSize, isMore);
                    }

                    return Observable.concat(
                            loadCache(typeId),
                            fetchRemote(typeId, accountId, pageSize, isMore)
                    );
                })
                .map(informationInfo -> {
                    // The list is cleared even on load-more, so the top entry is re-taken from the
                    // latest response and never accumulates.
                    topItems.clear();

                    List<InformationInfo.ItemsBean> information = informationInfo.getItems();
                    if (information != null) {
                        if (information.size() != 0) {  //  只添加第一条服务端返回的消息
                            InformationInfo.ItemsBean itemsBean = information.get(0);
                            InformationEntry activity = new InformationEntry(3, itemsBean);
                            // Selected mirrors the user-message red point state read at build
                            // time.
                            activity.setSelected(RedPointManager.getInstance().isUserMessageRedPoint());
                            topItems.add(activity);
                        }
                    }

                    MessageListData messageListData = new MessageListData();
                    messageListData.setItems(topItems);
                    // The total counts the entries held, not the server total, so it is 0 or 1.
                    messageListData.setTotal(topItems.size());
                    return messageListData;
                });
    }

    /**
     * A failed request passes its error on. Side effects run only on a fresh load with a view
     * attached and a non-empty response.
     */
    private Observable<InformationInfo> fetchRemote(String typeId, int accountId, int pageSize, boolean isMore) {

        // Requests one page for typeId. Each response passes through doOnNext before it reaches
        // the caller's map, so cache writes and red-point updates happen before the page is built.
        Observable<InformationInfo> remote = RetrofitManager.getInstance().create(ApiService.class)
                .getMessageList(typeId, accountId, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(informationInfo -> {
                    LogUtils.debug("MessageCenterPresenter", "读取网络 type->" + typeId);
                    if (getView() != null && !isMore) {
                        List<InformationInfo.ItemsBean> items = informationInfo.getItems();
                        if (items == null || items.isEmpty()) {
                            return;
                        }
                        InformationInfo.ItemsBean itemsBean = items.get(0);
                        // Cache writes happen only for "3" and "5"; "4" only updates the red point
                        // from the first item, and any other typeId has no side effect beyond the
                        // log line.
                        switch (typeId) {
                            case "3":
                                LocalDataCache.getInstance().saveInformation(informationInfo, typeId);
                                RedPointManager.getInstance().updateActivityMessage(itemsBean);
                                break;
                            case "4":
                                RedPointManager.getInstance().updateUserMessage(itemsBean);
                                break;
                            case "5":
                                LocalDataCache.getInstance().saveInformation(informationInfo, typeId);
                                RedPointManager.getInstance().updateNotificationMessage(itemsBean);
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
     * error() rather than never(): the failure reaches the subscriber so the view can show it.
     */
    private static ObservableSource passOnError(Throwable error) throws Exception {
        return Observable.error(error);
    }

    /**
     * Emits the stored InformationInfo for typeId on the io scheduler and logs each emission; the
     * concat callers place it before the network fetch.
     */
    private Observable<InformationInfo> loadCache(String typeId) {
        return LocalDataCache.getInstance().getInformation(typeId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(informationInfo -> {
                    LogUtils.debug("MessageCenterPresenter", "读取缓存 type->" + typeId);
                });
    }

}
