/*
 * Shows one lost-and-found notice. CategoryManager.inject runs first in initView, then the detail
 * request reads id once, bound to the activity's lifecycle. On success showItem fills title,
 * details, date and one ImageView per image URL. No presenter is used, and the header's back icon
 * finishes the screen.
 */
package com.torratix.lost_and_found.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.lost_and_found.R;
import com.torratix.lost_and_found.bean.LostAndFoundDetailInfo;
import com.torratix.lost_and_found.bean.LostAndFoundMultiBean;
import com.torratix.lost_and_found.net.LostAndFoundApi;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 失物招领详情：按 id（CategoryManager.launchLostAndFoundDetail）取一条，显示标题、日期、详情和图片。
 */
public class LostAndFoundDetailActivity extends BaseMvpActivity {
    String id;

    @Override
    protected BasePresenter initPresenter() {
        // The base class receives no presenter; this screen makes its own request in initView.
        return null;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_lost_and_found_detail;
    }

    @Override
    public void initView() {
        // Has to run before the request below, because the request reads id.
        CategoryManager.inject(this);
        ((TextView) findViewById(R.id.tv_headerTitle)).setText("失物招领");
        RetrofitManager.getInstance().create(LostAndFoundApi.class).getLostAndFoundDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseConsumer<LostAndFoundDetailInfo>() {
                    @Override
                    public void onNext(LostAndFoundDetailInfo info) {
                        // A response without an item leaves the screen with only its header title.
                        if (info.getItem() != null) {
                            showItem(info.getItem());
                        }
                    }
                });
    }

    @Override
    public void initOnClick() {
        findViewById(R.id.ifv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    private void showItem(LostAndFoundMultiBean.ItemBean item) {
        ((TextView) findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.tv_des)).setText(item.getDetails());
        // createTime holds epoch milliseconds as text; parseLong turns it into a Date, formatted
        // in the device's default time zone. An empty or null value leaves the date view
        // untouched.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            ((TextView) findViewById(R.id.tv_date)).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(item.getCreateTime()))));
        }
        // Images are appended in list order. showItem runs once per successful load, so nothing is
        // cleared first.
        LinearLayout images = findViewById(R.id.ll_imgs);
        if (item.getImages() != null) {
            for (String url : item.getImages()) {
                ImageView image = new ImageView(this);
                // Lets each image keep its aspect ratio when its size is fitted.
                image.setAdjustViewBounds(true);
                images.addView(image);
                // route_activity_default is handed to ImageLoader as the default image for this
                // URL.
                ImageLoader.load(this, image, url, R.drawable.route_activity_default);
            }
        }
    }
}
