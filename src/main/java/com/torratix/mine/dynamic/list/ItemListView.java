/*
 * Lists the personal-center menu rows in a RecyclerView and acts on taps. initData wires the view
 * model's item LiveData to the list and its market LiveData to a market chooser, then builds the
 * adapter with 8dp spacer views above and below; refresh fetches the rows. A tap may first send a
 * tourist to login, then dispatches on the row's jump type. Sharing needs storage permission,
 * shows a share dialog and reports a completed share through the view model. Rating asks the view
 * model for installed markets and opens this app's detail page in the chosen one.
 */
package com.torratix.mine.dynamic.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.bean.MarketInfo;
import com.torratix.dtcommon.impl.ShareCallbackImpl;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.ServiceConfigManager;
import com.torratix.dtcommon.rx.rxalertview.RxAlertBuilder;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.rx.rxpage.RxPagePermissions;
import com.torratix.dtcommon.ui.view.ViewEmpty;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.mine.R;
import com.torratix.mine.R2;
import com.torratix.mine.adapter.ItemListAdapter;
import com.torratix.mine.bean.ListInfoBean;
import com.midanor.socialshare.ShareBuilder;
import com.google.gson.Gson;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class ItemListView extends BaseDynamicView implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R2.id.recy_more)
    RecyclerView mRecyMore;

    /**
     * Assigned in initData; refresh and row taps both dereference it.
     */
    private ItemListViewModel viewModel;

    /**
     * Backing list shared with the adapter by reference, so it is mutated in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<ListInfoBean.Item> items = new ArrayList<>();

    private ItemListAdapter adapter;

    public ItemListView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_layout_list;
    }

    @Override
    protected void initData() {
        viewModel = getViewModel(ItemListViewModel.class);
        viewModel.getItems().observe(lifecycleOwner, (Observer<List<ListInfoBean.Item>>) items -> updateItems(items));
        viewModel.getMarkets().observe(lifecycleOwner,(Observer<List<MarketInfo>>) markets -> chooseMarket(markets));
        // style is supplied by the base dynamic view and is passed through unchanged.
        adapter = new ItemListAdapter(items, style);
        adapter.addHeaderView(new ViewEmpty(AppUtils.getContext(), AppUtils.dp2px(8.0F)));
        adapter.addFooterView(new ViewEmpty(AppUtils.getContext(), AppUtils.dp2px(8.0F)));
        adapter.setOnItemClickListener(this);
        mRecyMore.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        mRecyMore.setNestedScrollingEnabled(false);
        mRecyMore.setAdapter(adapter);
    }

    private void updateItems(List<ListInfoBean.Item> items) {
        // A null or empty result is ignored, so rows already shown stay on screen.
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        viewModel.fetchItems();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rejects positions beyond the data rows before items.get, which would otherwise throw.
        if (position >= items.size()) {
            return;
        }
        ListInfoBean.Item item = items.get(position);
        if (item == null) {
            return;
        }
        // Only needLogin equal to 1 triggers the check; a tourist is sent to login and the tap's
        // target is not opened.
        if (item.getNeedLogin() == 1 && viewModel.isTourist()) {
            CategoryManager.startLogin();
            return;
        }
        // Types 1 and 3 open a web page or mini program, 4 to 7 each log an event before acting,
        // and any other type is ignored.
        switch (item.getJumpType()) {
            case 1:
                if (!TextUtils.isEmpty(item.getUrl())) {
                    CategoryManager.openWeb(item.getUrl(), true);
                }
                break;
            case 3:
                AppUtils.openMiniProgram(item.getWechatOriginalId(), item.getWechatHomePageUrl(), item.getMiniprogramType());
                break;
            case 4:
                AppUtils.onEvent("MoreVCShare");
                shareApp();
                break;
            case 5:
                AppUtils.onEvent("MoreVCFeedback");
                openFeedback();
                break;
            case 6:
                AppUtils.onEvent("MoreVCMarket");
                // The result does not return here: loadMarkets posts to the markets LiveData,
                // whose observer set in initData calls chooseMarket.
                viewModel.loadMarkets(getContext());
                break;
            case 7:
                AppUtils.onEvent("MoreVCAbout");
                CategoryManager.startAbout();
                break;
        }
    }

    private void openFeedback() {
        CategoryManager.startFeedback();
    }

    /**
     * Permission result data is parsed from JSON into a status, and only HAVE_PERMISSION
     * continues. The share dialog is then shown, and only a true result reaches markShared.
     */
    private void shareApp() {
        RxPagePermissions
                .requestStoragePermissionSecond()
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return toStatus((PermissionResult) o);
                    }

                    public PermissionStatus toStatus(PermissionResult ret) throws Exception {
                        return new Gson().fromJson(ret.getData(), PermissionStatus.class);
                    }
                })
                .filter(new Predicate() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return isHavePermission((PermissionStatus) o);
                    }

                    public boolean isHavePermission(PermissionStatus status) throws Exception {
                        return status == PermissionStatus.HAVE_PERMISSION;
                    }
                })
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return createShare((PermissionStatus) o);
                    }

                    public ObservableSource<Boolean> createShare(PermissionStatus status) throws Exception {
                        // The carbon-share option is offered only when the service switch is off
                        // and carbon_share is still false; markShared sets that flag to true, so
                        // later shares no longer offer it.
                        boolean carbonShared = SpUtils.getBoolean("carbon_share",false);
                        return new ShareBuilder().setCarbonShare(!ServiceConfigManager.getInstance().isSwitchOn() && !carbonShared)
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setListener(new ShareCallbackImpl())
                                .show(AppUtils.getContext());
                    }
                })
                .filter(new Predicate() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return isTrue((Boolean) o);
                    }

                    public boolean isTrue(Boolean result) throws Exception {
                        return result;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer() {
                    @Override
                    public void onNext(Object o) {
                        Boolean result = (Boolean) o;
                        handleShared(result);
                    }

                    public void handleShared(Boolean result) {
                        viewModel.markShared();
                    }
                });
    }


    /**
     * With exactly one market the detail page opens at once; otherwise a dialog lists market names
     * in list order, and its index selects the same entry. E.g. for markets [X, Y, Z], picking the
     * third row emits 2 and opens Z's pkgName.
     */
    public void chooseMarket(List<MarketInfo> markets) {
        int marketSize = markets.size();
        String packageId ;
        // This app's own package name, used as the page to show inside whichever market is chosen.
        packageId = com.torratix.dtcommon.manager.AppConfig.getInstance().getAppPackageName();
        if (marketSize == 1) {
            AppUtils.launchAppDetail(getContext(), packageId, markets.get(0).pkgName);
        } else {
            String[] items = new String[marketSize];
            for (int i = 0; i < marketSize; i++) {
                items[i] = markets.get(i).appName;
            }
            new RxAlertBuilder().setItems(items)
                    .show(getActivity())
                    .filter(new Predicate() {
                        @Override
                        public boolean test(Object o) throws Exception {
                            return isSelected((Integer) o);
                        }
                        public boolean isSelected(Integer index) throws Exception {
                            // An index of -1 from the dialog is filtered out, so nothing opens
                            // when no row is chosen.
                            return index != -1;
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseConsumer() {
                        @Override
                        public void onNext(Object o) {
                            Integer index = (Integer) o;
                            onSelected(index);
                        }
                        public void onSelected(Integer index) {
                            AppUtils.launchAppDetail(getContext(), packageId, markets.get(index).pkgName);
                        }
                    });
        }
    }

    public void release() {

    }


}
