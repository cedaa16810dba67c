/*
 * Shows a recommendation block: header texts set by the Builder and a vertical list loaded from
 * the server for the builder's requestId. The view starts hidden. A view model keyed by requestId
 * fetches one RecommendBean. The observer then either fills the adapter and shows the block, or
 * clears it and hides it. Tapping a row opens its url through CategoryManager when the url is not
 * empty.
 */
package com.torratix.home.view.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.dynamic.base.BaseBuilder;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.home.service.DynamicHomeService;
import com.torratix.home.view.recommend.bean.RecommendBean;
import com.torratix.ride_ui.R;

import java.util.ArrayList;

/**
 * 运营推荐：标题、副标题、"更多"文字和推荐列表（operateRec/getOperateRecList?type=requestId）
 */
public class RecommendView extends BaseDynamicView {

    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvMore;
    private RecommendAdapter adapter;
    private int requestId;

    public RecommendView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dynamic_recommend;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvMore = findViewById(R.id.tv_more);
        RecyclerView recyclerView = findViewById(R.id.rv_recommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the list does not scroll on its own inside the page's
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new RecommendAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            // position indexes the adapter's current data, which the observer replaces with each
            // answer.
            String url = adapter.getData().get(position).getUrl();
            // A row without a url ignores the tap.
            if (!TextUtils.isEmpty(url)) {
                CategoryManager.openUrl(url, true);
            }
        });
        recyclerView.setAdapter(adapter);
        setVisibility(GONE);
    }

    @Override
    protected void initData() {
        // The model is keyed by requestId, so blocks with different ids on one page keep separate
        // data, and blocks with the same id share it.
        RecommendViewModel viewModel = getViewModel("recommend" + requestId, RecommendViewModel.class);
        viewModel.data.observe(lifecycleOwner, bean -> {
            // A null bean, null items and an empty item list all hide the block.
            boolean empty = bean == null || bean.getItems() == null || bean.getItems().isEmpty();
            setVisibility(empty ? GONE : VISIBLE);
            // An empty new list is passed in place of null, so the adapter always receives a list.
            adapter.setNewData(empty ? new ArrayList<>() : bean.getItems());
        });
        viewModel.load(requestId);
    }

    /**
     * Null and empty text both hide the TextView, so header lines not given to the Builder take no
     * space.
     */
    private static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public static class RecommendViewModel extends BaseViewModel {
        final MutableLiveData<RecommendBean> data = new MutableLiveData<>();

        /**
         * type is the view's requestId; each successful answer replaces data.
         */
        void load(int type) {
            RetrofitManager.getInstance().create(DynamicHomeService.class).getOperateRecList(type)
                    .compose(rxSchedulerHelper())
                    .subscribe(new BaseConsumer<RecommendBean>() {
                        @Override
                        public void onNext(RecommendBean bean) {
                            data.setValue(bean);
                        }
                    });
        }
    }

    static class RecommendAdapter extends BaseQuickAdapter<RecommendBean.ItemsBean, BaseViewHolder> {
        RecommendAdapter() {
            super(R.layout.item_home_recommend, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendBean.ItemsBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            ImageView image = helper.getView(R.id.iv_image);
            // The placeholder drawable is passed to ImageLoader together with the image address.
            ImageLoader.load(image.getContext(), image, item.getImage(), R.drawable.shape_home_ad_default_img);
        }
    }

    public static class Builder extends BaseBuilder {
        private String title;
        private String subTitle;
        private int requestId;
        private String more;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setRequestId(int requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setMore(String more) {
            this.more = more;
            return this;
        }

        public RecommendView builder() {
            RecommendView view = new RecommendView(mContext);
            // A style of 0 or less keeps the view's default style.
            if (style > 0) {
                view.setStyle(style);
            }
            // initData reads this value to pick the view model key and the request type.
            view.requestId = requestId;
            // These calls use tvTitle, tvSubTitle and tvMore, so they depend on initView having
            // bound those fields during construction.
            setTextOrHide(view.tvTitle, title);
            setTextOrHide(view.tvSubTitle, subTitle);
            setTextOrHide(view.tvMore, more);
            return view;
        }
    }
}
