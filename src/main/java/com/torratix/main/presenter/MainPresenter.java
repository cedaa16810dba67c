package com.torratix.main.presenter;

import android.app.Activity;
import android.content.Intent;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.MainIcon;
import com.torratix.dtcommon.bean.RedPointBean;
import com.torratix.dtcommon.bean.UnReadMessageInfo;
import com.torratix.dtcommon.bean.VersionInfo;
import com.torratix.dtcommon.event.ConfigUpdateEvent;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.skin.ConfigRefresher;
import com.torratix.dtcommon.event.UnReadMessageEvent;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.RedPointManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dynamic.bean.HomeConfig;
import com.torratix.main.service.MainService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the main screen's server data and hands it to the view.
 */
public class MainPresenter extends BasePresenter<MainContract.View2> {

    private final MainContract.View2 view;
    private HomeConfig homeConfig;

    public MainPresenter(MainContract.View2 view) {
        this.view = view;
    }

    private <T> Observable<T> io(Observable<T> source) {
        return source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<T>bindToLifecycle(view));
    }

    private MainService service() {
        return RetrofitManager.getInstance().create(MainService.class);
    }

    public void requestHomeConfig() {
        // The server's global configuration (ads on, bus code, web token list...) is kept in the
        // database, where ConfigRefresher reads it.
        io(service().getGlobalConfig()).subscribe(new BaseConsumer<List<AppGlobalConfigEntity>>() {
            @Override
            public void onNext(List<AppGlobalConfigEntity> entries) {
                new ConfigRefresher().refresh(entries);
            }
        });
        io(service().getHomeConfig()).subscribe(new BaseConsumer<HomeConfig>() {
            @Override
            public void onNext(HomeConfig config) {
                homeConfig = config;
                EventBus.getDefault().post(new ConfigUpdateEvent());
            }
        });
    }

    /** The server's home config, once fetched (ConfigUpdateEvent tells it has come). */
    public HomeConfig getHomeConfig() {
        return homeConfig;
    }

    public void checkVersion() {
        io(RetrofitManager.getInstance().create(ApiService.class).getVersionInfo(AppUtils.getVersionName()))
                .subscribe(new BaseConsumer<VersionInfo>() {
                    @Override
                    public void onNext(VersionInfo versionInfo) {
                        if (getView() != null) {
                            view.onVersionChecked(versionInfo);
                        }
                    }
                });
    }

    /**
     * The tabs' red points: the server's latest change times go to RedPointManager, which
     * compares them with the times the user last opened each tab; the latest message of each
     * message category, compared with the cached lists, gives the Mine tab's message point.
     */
    public void requestUnreadMessage() {
        io(service().getRedPoints()).subscribe(new BaseConsumer<RedPointBean>() {
            @Override
            public void onNext(RedPointBean bean) {
                RedPointManager.getInstance().updateRedPoints(bean.getItem());
                EventBus.getDefault().post(new UnReadMessageEvent());
            }
        });
        io(service().getUnReadMessages()).subscribe(new BaseConsumer<UnReadMessageInfo>() {
            @Override
            public void onNext(UnReadMessageInfo info) {
                RedPointManager.getInstance().updateUnReadMessages(info.getItems());
            }
        });
    }

    public void requestAdvertisement() {
        io(service().getAdvertisement()).subscribe(new BaseConsumer<InformationInfo>() {
            @Override
            public void onNext(InformationInfo info) {
                if (getView() != null) {
                    view.showAdvertisement(info.getItems() == null ? new ArrayList<>() : new ArrayList<>(info.getItems()));
                }
            }
        });
    }

    /**
     * The home notices are shown once, in the notification dialog (one title a line).
     */
    public void requestNotice() {
        if (AppConfig.getInstance().isNoticeShown()) {
            return;
        }
        io(service().getNotice()).subscribe(new BaseConsumer<HomeNoticeInfo>() {
            @Override
            public void onNext(HomeNoticeInfo notice) {
                if (getView() == null || AppConfig.getInstance().isNoticeShown() || notice.getItem() == null
                        || notice.getItem().getNotices() == null || notice.getItem().getNotices().isEmpty()) {
                    return;
                }
                StringBuilder titles = new StringBuilder();
                for (HomeNoticeInfo.ItemBean n : notice.getItem().getNotices()) {
                    titles.append(titles.length() > 0 ? "\n" : "").append(n.getTitle());
                }
                AppConfig.getInstance().markNoticeShown();
                Activity activity = (Activity) view;
                Intent intent = new Intent().setClassName(activity, "com.torratix.app.ui.NotificationDialog");
                activity.startActivity(intent.putExtra("title", titles.toString()));
            }
        });
    }

    public void requestMainIcons() {
        io(service().getMainIcons()).subscribe(new BaseConsumer<MainIcon>() {
            @Override
            public void onNext(MainIcon mainIcon) {
                if (getView() != null) {
                    view.showMainIcons(mainIcon);
                }
            }
        });
    }

    /**
     * Opens the bus-code payment page, growing from the pay button's centre (x, y).
     */
    public void openAliPay(int x, int y) {
        if (getView() == null) {
            return;
        }
        Activity activity = (Activity) view;
        Intent intent = new Intent().setClassName(activity, "com.torratix.buscode.ui.PayBusCodeActivity");
        activity.startActivity(intent.putExtra("x", x).putExtra("y", y));
    }

    /**
     * Called on resume and on every tab switch: red points are brought up to date.
     */
    public void refresh() {
        requestUnreadMessage();
    }
}
