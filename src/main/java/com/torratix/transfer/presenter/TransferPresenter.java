/*
 * Presenter for the transfer screen that builds one combined list for the view from two sources:
 * saved addresses, fetched from the server or the local cache, and locally stored trip history.
 * Each loader parses its source into positionItems or historyItems on the main thread, then
 * rebuilds listItems as all address rows followed by all history rows and passes that list to the
 * view. Refreshing one part therefore keeps the other part as it was last built. Address changes
 * go to the server, and the full address list is then refetched and cached, while a view is
 * attached, before display. A single advert is held in advertItem, which bindAdvert and detachView
 * both guard with this object's lock.
 */
package com.torratix.transfer.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.advert.loader.AdvertLoader;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.IflyAdInfoBean;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.TransFragmentItem;
import com.torratix.dtcommon.bean.TransferHistoryMultipleItem;
import com.torratix.dtcommon.net.retrofit.ApiException;
import com.torratix.dtcommon.net.retrofit.IflyException;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;
import com.torratix.dtcommon.net.retrofit.cache.TransferApi;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.transfer.R;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TransferContract.Presenter for a View2. Each loader follows the same pattern: fetch
 * with the io scheduler, rebuild the shared lists after switching to the main thread, then pass
 * listItems to the view only if it is still attached.
 */
public class TransferPresenter extends TransferContract.Presenter {

    /**
     * History rows from the last loadHistory call: each valid entry, then a trailing clear row
     * when there is at least one entry. They are kept so an address reload can rebuild listItems
     * without rereading history.
     */
    private ArrayList<TransferHistoryMultipleItem> historyItems = new ArrayList<>();

    /**
     * Address rows from the last loadPositions call, starting with the home and company rows. They
     * are kept so a history reload can rebuild listItems without refetching addresses.
     */
    private ArrayList<TransferHistoryMultipleItem> positionItems = new ArrayList<>();

    /**
     * The one list passed to the view on every update. It is cleared and refilled in place as
     * positionItems then historyItems, so the view receives the same instance across rebuilds.
     */
    private ArrayList<TransferHistoryMultipleItem> listItems = new ArrayList<>();

    /**
     * Typed view used by every callback. The subscribers test getView() from the parent presenter
     * for null, but then call this field.
     */
    private TransferContract.View2 view;

    public TransferPresenter(TransferContract.View2 view) {
        this.view = view;
    }

    /**
     * 刷新历史记录
     */
    @Override
    public void refreshHistory() {
        // Subscribes on the io scheduler and converts the result after observeOn, so loadHistory
        // changes the shared lists on the main thread. The subscription is bound to the view's
        // lifecycle.
        LocalDataCache.getInstance().getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HistoryInfo, ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public ArrayList<TransferHistoryMultipleItem> apply(HistoryInfo historyInfo) throws Exception {
                        // Rebuilds historyItems and listItems. The returned list also holds the
                        // current address rows.
                        loadHistory(historyInfo);
                        return listItems;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        showItems(multipleItems);
                    }

                    private void showItems(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        // Skips the update once the view has been detached.
                        if (getView() != null)
                            view.showList(multipleItems);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * 删除历史记录
     */
    @Override
    public void deleteHistory(HistoryInfo.ItemsBean item) {
        // The cache delete is issued before the reread below is built, so the list that follows is
        // read after this call.
        LocalDataCache.getInstance().deleteHistoryItem(item);

        LocalDataCache.getInstance().getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HistoryInfo, ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public ArrayList<TransferHistoryMultipleItem> apply(HistoryInfo historyInfo) throws Exception {
                        loadHistory(historyInfo);
                        return listItems;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows the loading state while the reread runs. onNext and onError both
                        // turn it off again.
                        if (getView() != null)
                            view.setLoading(true);
                    }

                    @Override
                    public void onNext(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        showItems(multipleItems);
                    }

                    private void showItems(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        if (getView() != null) {
                            view.setLoading(false);
                            view.showList(multipleItems);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Lets the base observer handle the error first, then clears the loading
                        // state so the view is not left busy.
                        super.onError(throwable);
                        if (getView() != null) {
                            view.setLoading(false);
                        }
                    }
                });

    }

    @Override
    public void removeHistory(int index) {
        // Removes by position in the cached history rather than by item, then rereads the whole
        // history as deleteHistory does.
        LocalDataCache.getInstance().removeHistoryAt(index);

        LocalDataCache.getInstance().getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HistoryInfo, ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public ArrayList<TransferHistoryMultipleItem> apply(HistoryInfo historyInfo) throws Exception {
                        loadHistory(historyInfo);
                        return listItems;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (getView() != null)
                            view.setLoading(true);
                    }

                    @Override
                    public void onNext(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        showItems(multipleItems);
                    }

                    private void showItems(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        if (getView() != null) {
                            view.setLoading(false);
                            view.showList(multipleItems);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (getView() != null) {
                            view.setLoading(false);
                        }
                    }
                });

    }

    /**
     * 加载历史记录列表
     */
    private void loadHistory(HistoryInfo historyInfo) {
        // Starts empty each time, so a null or empty history leaves only the address rows in
        // listItems.
        historyItems.clear();

        if (historyInfo != null && historyInfo.getItems() != null && !historyInfo.getItems().isEmpty()) {
            for (int i = 0; i < historyInfo.getItems().size(); i++) {
                HistoryInfo.ItemsBean itemsBean = historyInfo.getItems().get(i);
                // Only type 3 entries whose content contains the separator become rows; every
                // other entry is left out of this list.
                if (itemsBean != null && itemsBean.getType() == 3 && itemsBean.getContent() != null && itemsBean.getContent().contains("|&|")) {
                    final String content = itemsBean.getContent();
                    // The separator is escaped because split takes a regex. "A|&|B" gives
                    // ["A","B"] and is kept. "A|&|" gives ["A"] because split drops trailing empty
                    // strings, so its length is 1 and it is skipped. "|&|B" gives ["","B"] and
                    // fails the emptiness check.
                    final String[] contents = content.split("\\|&\\|");
                    if (contents.length > 1) {// 起点和终点都不为空
                        if (!TextUtils.isEmpty(contents[0]) && !TextUtils.isEmpty(contents[1])) {
                            // Copies the id, the full unsplit content and both coordinate pairs.
                            // The row kind passed below is 3, the same value as the source type.
                            TransFragmentItem item = new TransFragmentItem();
                            item.setId(itemsBean.getId());
                            item.setContent(itemsBean.getContent());
                            item.setDepartureLatitude(itemsBean.getDepartureLatitude());
                            item.setDepartureLongitude(itemsBean.getDepartureLongitude());
                            item.setDestinationLatitude(itemsBean.getDestinationLatitude());
                            item.setDestinationLongitude(itemsBean.getDestinationLongitude());
                            historyItems.add(new TransferHistoryMultipleItem(3, item));
                        }
                    }
                }
            }
        }
        // Only the first history row has no divider; three rows get false, true, true.
        for (int i = 0; i < historyItems.size(); i++) {
            historyItems.get(i).getTransfragmentItem().setShowDivider(i != 0);
        }
        // The kind 2 clear row is added only when there is history and always goes last. It comes
        // after the divider loop, so that loop never touches it.
        if (!historyItems.isEmpty()) {
            historyItems.add(new TransferHistoryMultipleItem(2, AppUtils.getString(R.string.history_clear)));
        }
        // Addresses always come before history. Both parts are copied from the kept lists, so this
        // works whichever loader ran last.
        listItems.clear();
        listItems.addAll(positionItems);
        listItems.addAll(historyItems);
    }

    /**
     * 刷新常用地址
     */
    @Override
    public void refreshPositions() {
        // Fetches saved addresses from the server. The cache write runs before observeOn, and the
        // list is built on the main thread.
        RetrofitManager.getInstance().getService(TransferApi.class)
                .getPositions()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<CommonPositionInfo>() {
                    @Override
                    public void accept(CommonPositionInfo commonPositionInfo) throws Exception {
                        // Writes the cache only while a view is attached, so a response that
                        // arrives after detach is not cached here.
                        if (getView() != null)
                            LocalDataCache.getInstance().saveCommonPosition(commonPositionInfo);// 更新常用地址缓存
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CommonPositionInfo, ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public ArrayList<TransferHistoryMultipleItem> apply(CommonPositionInfo commonPositionInfo) throws Exception {
                        // Rebuilds positionItems and listItems. History rows from the last history
                        // load stay after them.
                        loadPositions(commonPositionInfo);
                        return listItems;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<ArrayList<TransferHistoryMultipleItem>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        showItems(multipleItems);
                    }

                    private void showItems(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        if (getView() != null)
                            view.showList(multipleItems);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * 加载常用地址
     */
    private void loadPositions(CommonPositionInfo commonPositionInfo) {
        // A response without items is treated as empty, which still yields the home, company and
        // closing rows.
        List<CommonPositionInfo.ItemsBean> items = commonPositionInfo.getItems() != null ? commonPositionInfo.getItems() : new ArrayList<>();
        positionItems.clear();

        // The home and company rows are created up front and added whether or not they get filled.
        // Only home shows the empty view, and only company shows a divider.
        TransFragmentItem home = new TransFragmentItem();
        home.setShowDivider(false);
        home.setShowEmptyView(true);
        TransFragmentItem company = new TransFragmentItem();
        company.setShowDivider(true);
        company.setShowEmptyView(false);

        // Fixed order: home as kind 6, company as kind 7, then type 3 addresses in response order
        // as kind 5, then a closing row of kind 4.
        positionItems.add(new TransferHistoryMultipleItem(6, home));
        positionItems.add(new TransferHistoryMultipleItem(7, company));

        for (CommonPositionInfo.ItemsBean item : items) {
            // Each type 3 entry adds its own row. Types 1 and 2 overwrite the home and company
            // rows, so if several entries share type 1 the last one wins. Other types are ignored.
            if (item.getType() == 3) {
                TransFragmentItem commonItem = new TransFragmentItem();
                commonItem.setShowDivider(true);
                commonItem.setShowEmptyView(false);
                commonItem.setContent(item.getName());
                commonItem.setId(item.getId());
                // Saved addresses fill only the destination coordinates.
                commonItem.setDestinationLatitude(item.getLat());
                commonItem.setDestinationLongitude(item.getLng());
                positionItems.add(new TransferHistoryMultipleItem(5, commonItem));
            } else if (item.getType() == 1) {
                home.setContent(item.getName());
                home.setId(item.getId());
                home.setDestinationLatitude(item.getLat());
                home.setDestinationLongitude(item.getLng());
            } else if (item.getType() == 2) {
                company.setContent(item.getName());
                company.setId(item.getId());
                company.setDestinationLatitude(item.getLat());
                company.setDestinationLongitude(item.getLng());
            }
        }
        // Blank row placed after all the addresses, so it sits between the address rows and the
        // history rows in listItems.
        TransFragmentItem emptyItem = new TransFragmentItem();

        positionItems.add(new TransferHistoryMultipleItem(4, emptyItem));

        buildAdvertItem();
        // Same combine step as loadHistory, so the history rows survive an address reload.
        listItems.clear();
        listItems.addAll(positionItems);
        listItems.addAll(historyItems);
    }

    @Override
    public void showCachedPositions() {
        // Shows addresses from the local cache without a network call. No onError is overridden
        // here, so errors go to BaseObserver's own onError.
        LocalDataCache.getInstance().getCommonPosition()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CommonPositionInfo, ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public ArrayList<TransferHistoryMultipleItem> apply(CommonPositionInfo commonPositionInfo) throws Exception {
                        loadPositions(commonPositionInfo);
                        return listItems;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        showItems(multipleItems);
                    }

                    private void showItems(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        if (getView() != null)
                            view.showList(multipleItems);
                    }
                });
    }

    /**
     * 添加新的常用地址
     */
    @Override
    public void addPosition(CommonPositionInfo.ItemsBean item) {
        // Every request field is a string; numbers go through String.valueOf, and the fixed
        // carbonCoinTaskVer value is sent with every add.
        final ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", String.valueOf(item.getType()));
        params.put("name", item.getName());
        params.put("lat", String.valueOf(item.getLat()));
        params.put("lng", String.valueOf(item.getLng()));
        params.put("carbonCoinTaskVer", "02");
        RetrofitManager.getInstance().getService(TransferApi.class)
                .addPosition(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<CommonResult, ObservableSource<CommonPositionInfo>>() {
                    @Override
                    public ObservableSource<CommonPositionInfo> apply(CommonResult commonResult) throws Exception {
                        // A result of 0 counts as success and chains a fresh address fetch, so the
                        // view shows the server's list rather than a local insert. Any other
                        // result becomes an ApiException carrying that code and message, which
                        // skips the cache and list steps.
                        if (commonResult.getResult() == 0) {
                            return RetrofitManager.getInstance().getService(TransferApi.class)
                                    .getPositions();
                        } else {
                            return Observable.error(new ApiException(commonResult.getResult(), commonResult.getMessage()));
                        }
                    }
                })
                .doOnNext(new Consumer<CommonPositionInfo>() {
                    @Override
                    public void accept(CommonPositionInfo commonPositionInfo) throws Exception {
                        // As in refreshPositions, the cache is updated before observeOn and only
                        // while a view is attached.
                        if (getView() != null)
                            LocalDataCache.getInstance().saveCommonPosition(commonPositionInfo);// 更新常用地址缓存
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CommonPositionInfo, ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public ArrayList<TransferHistoryMultipleItem> apply(CommonPositionInfo commonPositionInfo) throws Exception {
                        loadPositions(commonPositionInfo);
                        return listItems;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<ArrayList<TransferHistoryMultipleItem>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        showItems(multipleItems);
                    }

                    private void showItems(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        if (getView() != null)
                            view.showList(multipleItems);
                    }

                });
    }

    @Override
    public void deletePosition(int id) {
        // Same chain as addPosition, with a delete request first and a loading indicator added.
        RetrofitManager.getInstance().getService(TransferApi.class)
                .deletePosition(id)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<CommonResult, ObservableSource<CommonPositionInfo>>() {
                    @Override
                    public ObservableSource<CommonPositionInfo> apply(CommonResult commonResult) throws Exception {
                        if (commonResult.getResult() == 0) {
                            return RetrofitManager.getInstance().getService(TransferApi.class)
                                    .getPositions();
                        } else {
                            return Observable.error(new ApiException(commonResult.getResult(), commonResult.getMessage()));
                        }
                    }
                })
                .doOnNext(new Consumer<CommonPositionInfo>() {
                    @Override
                    public void accept(CommonPositionInfo commonPositionInfo) throws Exception {
                        if (getView() != null)
                            LocalDataCache.getInstance().saveCommonPosition(commonPositionInfo);// 更新常用地址缓存
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CommonPositionInfo, ArrayList<TransferHistoryMultipleItem>>() {
                    @Override
                    public ArrayList<TransferHistoryMultipleItem> apply(CommonPositionInfo commonPositionInfo) throws Exception {
                        loadPositions(commonPositionInfo);
                        return listItems;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<ArrayList<TransferHistoryMultipleItem>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading turns on at subscribe time, before the delete request is sent.
                        // It turns off on the list update or on error.
                        if (getView() != null)
                            view.setLoading(true);
                    }

                    @Override
                    public void onNext(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        showItems(multipleItems);
                    }

                    private void showItems(ArrayList<TransferHistoryMultipleItem> multipleItems) {
                        if (getView() != null) {
                            view.setLoading(false);
                            view.showList(multipleItems);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (getView() != null) {
                            view.setLoading(false);
                        }
                    }

                });
    }

    @Override
    public void loadLocation() {
        // Reads the cached location. This uses a plain Observer, so failures are handled only by
        // the onError below.
        LocalDataCache.getInstance().getLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new Observer<LocationInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (getView() != null)
                            view.setLoading(true);
                    }

                    @Override
                    public void onNext(LocationInfo locationInfo) {
                        showLocation(locationInfo);
                    }

                    private void showLocation(LocationInfo locationInfo) {
                        if (getView() != null) {
                            view.setLoading(false);
                            // A null location is reported as a location error, the same as a
                            // failed read.
                            if (locationInfo != null) {
                                view.showLocation(locationInfo);
                            } else {
                                view.showLocationError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any read failure clears loading and shows the location error.
                        if (getView() != null) {
                            view.setLoading(false);
                            view.showLocationError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void saveHistory(HistoryInfo.ItemsBean item) {
        // 保存到本地
        LocalDataCache.getInstance().saveHistoryItem(item);
        // The item is saved locally before this check, so tourists keep local history but send
        // nothing to the server.
        if (isTourist()) {//判断是否是游客
            return;
        }
        // 保存到服务器
        final ArrayMap<String, String> params = new ArrayMap<>();
        // Sends the same fields that loadHistory reads from cached entries, each converted with
        // String.valueOf.
        params.put("type", String.valueOf(item.getType()));
        params.put("content", String.valueOf(item.getContent()));
        params.put("departureLatitude", String.valueOf(item.getDepartureLatitude()));
        params.put("departureLongitude", String.valueOf(item.getDepartureLongitude()));
        params.put("destinationLatitude", String.valueOf(item.getDestinationLatitude()));
        params.put("destinationLongitude", String.valueOf(item.getDestinationLongitude()));

        RetrofitManager.getInstance().getService(ApiService.class)
                .addHistory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view, FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<AddHistoryInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddHistoryInfo addHistoryInfo) {
                        onAdded(addHistoryInfo);
                    }

                    private void onAdded(AddHistoryInfo addHistoryInfo) {
                    }
                });
    }

    /**
     * The advert currently held. It is set in bindAdvert and cleared in detachView, both under
     * this object's lock. buildAdvertItem, clickAdvert and exposeAdvert read it without the lock.
     */
    private AdvertItemInfo advertItem;

    @Override
    public void loadAdvert(Activity activity) {
        // Loads one advert. bindAdvert runs in the map before the switch to the main thread, and
        // the lifecycle binding is placed before observeOn.
        AdvertLoader.getInstance().loadAdvertSlotOne(activity)
                .subscribeOn(Schedulers.io())
                .map(itemInfo -> bindAdvert(itemInfo))
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<TransFragmentItem>() {
                    @Override
                    public void onNext(TransFragmentItem transFragmentItem) {
                        showAdvertItem(transFragmentItem);
                    }

                    private void showAdvertItem(TransFragmentItem transFragmentItem) {
                        view.showAdvert(transFragmentItem);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only an IflyException with code 0 shows the advert error; other failures
                        // are ignored here.
                        if (throwable instanceof IflyException) {
                            int code = ((IflyException) throwable).getCode();
                            if (code == 0) {
                                view.showAdvertError();
                            }
                        }
                    }
                });
    }

    /**
     * The lock pairs with detachView. If the view is already gone, the new advert is released at
     * once and a new empty item is returned. Otherwise the advert is stored, and a later
     * detachView releases it.
     */
    private TransFragmentItem bindAdvert(AdvertItemInfo itemInfo) throws Exception {
        synchronized (this) {
            if (getView() == null) {
                AdvertLoader.getInstance().releaseAdvert(itemInfo);
                return new TransFragmentItem();
            }
            advertItem = itemInfo;
        }
        // Built outside the lock; it reads the field that was just stored.
        return buildAdvertItem();
    }

    /**
     * 构建广告数据
     */
    private TransFragmentItem buildAdvertItem() {
        // Without an advert this returns a new item with nothing set on it.
        TransFragmentItem item = new TransFragmentItem();
        if (advertItem == null) {
            return item;
        }

        // Copies the text, image and source mark into a bean that is stored as JSON in the item's
        // content, so the list row carries the advert as a string.
        IflyAdInfoBean adInfo = new IflyAdInfoBean();
        adInfo.setText(advertItem.getText());
        adInfo.setImage(advertItem.getImage());
        adInfo.setAdSourceMark(advertItem.getAdSourceMark());
        // Adverts flagged by isGdtBoolean are marked twice: through the ad type inside the JSON,
        // and on the item itself.
        if (advertItem.isGdtBoolean()) {
            adInfo.setAdType("1");
            item.setGDTBoolean(true);
        }
        String json = new Gson().toJson(adInfo, IflyAdInfoBean.class);
        item.setShowDivider(true);
        item.setContent(json);

        return item;

    }

    @Override
    public void clickAdvert(View view) {
        // Ignores clicks when no advert is held, whether none has loaded yet or it was released on
        // detach, and ignores a null view.
        if (advertItem == null || view == null) {
            return;
        }
        AdvertLoader.getInstance().showAdvertWithContext(view.getContext(), view, advertItem);
    }

    @Override
    public void exposeAdvert(View view) {
        // Reports the advert as shown on the given view only while one is held.
        if (advertItem != null) {
            AdvertLoader.getInstance().showAdvert(view, advertItem);
        }
    }

    @Override
    public void detachView() {
        // The parent detaches first, then the advert is released under the same lock that
        // bindAdvert takes. A bind running at the same moment has either stored its advert before
        // this block, so it is released here, or it checks the view after this block.
        super.detachView();
        synchronized (this) {
            if (advertItem != null) {
                AdvertLoader.getInstance().releaseAdvert(advertItem);
            }
            // Cleared so later clicks, exposures and list rebuilds no longer use the released
            // advert.
            advertItem = null;
        }
    }


}
