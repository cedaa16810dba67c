/*
 * Home icon grid: a five-column RecyclerView filled from getHomeIcons. The module starts hidden
 * and is shown only when the result has at least one item. refresh calls the suspend endpoint from
 * Java with a hand-made Continuation and posts the result to the main thread, where showIcons
 * swaps the adapter data. A tap on an icon is dispatched by its jumpType to a web page, a scheme
 * or a mini program.
 */
package com.torratix.home.view.diamondkong;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.dynamic.base.BaseBuilder;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.home.service.DynamicHomeService;
import com.torratix.home.view.diamondkong.bean.DiamondKongBean;
import com.torratix.ride_ui.R;

import java.util.ArrayList;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * 首页金刚位：图标网格，点击按 jumpType 打开网页、app 或小程序
 */
public class DiamondKongView extends BaseDynamicView {

    /**
     * Columns of the grid; for example 7 icons fill one row of 5 and a second row of 2.
     */
    private static final int SPAN_COUNT = 5;
    private IconAdapter adapter;

    public DiamondKongView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dynamic_diamondkong;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_icons);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        adapter = new IconAdapter();
        // position indexes the adapter's current data, which showIcons replaces on each refresh.
        adapter.setOnItemClickListener((a, view, position) -> onIconClick(adapter.getData().get(position)));
        recyclerView.setAdapter(adapter);
        // Hidden until a non-empty result arrives, so a failed or empty first load never shows an
        // empty grid.
        setVisibility(GONE);
    }

    @Override
    protected void initData() {
        refresh();
    }

    /**
     * getHomeIcons is a suspend function: its result comes to the continuation on Retrofit's
     * thread and is posted to the main thread.
     */
    @Override
    public void refresh() {
        // A new handler per call, bound to the main looper, because resumeWith may run off the
        // main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        RetrofitManager.getInstance().create(DynamicHomeService.class).getHomeIcons(new Continuation<DiamondKongBean>() {
            @Override
            public CoroutineContext getContext() {
                // An empty context adds no dispatcher, so the result arrives on whatever thread
                // completes the call.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                // A failed call arrives as Result.Failure and is turned into null, which hides the
                // module and drops the earlier icons.
                final DiamondKongBean bean = result instanceof Result.Failure ? null : (DiamondKongBean) result;
                handler.post(() -> showIcons(bean));
            }
        });
    }

    private void showIcons(DiamondKongBean bean) {
        // Null bean, null items and an empty list are treated alike.
        boolean empty = bean == null || bean.getItems() == null || bean.getItems().isEmpty();
        setVisibility(empty ? GONE : VISIBLE);
        // An empty list, not null, is handed over, so the adapter is cleared.
        adapter.setNewData(empty ? new ArrayList<>() : bean.getItems());
    }

    private void onIconClick(DiamondKongBean.ItemsBean item) {
        // jumpType 0 (absent) or any other value is ignored. Only type 1 checks for an empty url;
        // types 2 and 3 pass their fields on unchecked.
        switch (item.getJumpType()) {
            case 1://网页链接
                if (!TextUtils.isEmpty(item.getUrl())) {
                    CategoryManager.openUrl(item.getUrl(), true);
                }
                break;
            case 2://app链接
                AppUtils.jumpScheme(getContext(), item.getScheme());
                break;
            case 3://公众号小程序
                AppUtils.launchMiniProgram(item.getWechatOriginalId(), item.getWechatHomePageUrl(), item.getMiniprogramType());
                break;
            default:
                break;
        }
    }

    static class IconAdapter extends BaseQuickAdapter<DiamondKongBean.ItemsBean, BaseViewHolder> {
        IconAdapter() {
            // Starts with an empty list so getData is never null before the first result.
            super(R.layout.item_home_diamondkong, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, DiamondKongBean.ItemsBean item) {
            helper.setText(R.id.tv_name, item.getName());
            ImageView icon = helper.getView(R.id.iv_icon);
            // The shape drawable is the placeholder while the image loads or when it fails.
            ImageLoader.load(icon.getContext(), icon, item.getIcon(), R.drawable.shape_home_ad_default_img);
        }
    }

    public static class Builder extends BaseBuilder {

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public DiamondKongView build() {
            DiamondKongView view = new DiamondKongView(mContext);
            // A style of 0 or below keeps the view's default style.
            if (style > 0) {
                view.setStyle(style);
            }
            return view;
        }
    }
}
