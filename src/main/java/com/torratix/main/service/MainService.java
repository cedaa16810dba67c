/*
 * Retrofit GET endpoints for the main screen, each giving an RxJava Observable of the parsed body.
 * The paths start with a slash, so they resolve from the host root of the base URL and not from
 * any path it carries.
 */
package com.torratix.main.service;

import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.MainIcon;
import com.torratix.dtcommon.bean.RedPointBean;
import com.torratix.dtcommon.bean.UnReadMessageInfo;
import com.torratix.dynamic.bean.HomeConfig;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Server data of the main screen.
 */
public interface MainService {

    /**
     * The global configuration arrives as a list of entries, which the presenter hands to
     * ConfigRefresher.
     */
    @GET("/v2/app/globalConfig")
    Observable<List<AppGlobalConfigEntity>> getGlobalConfig();

    @GET("/v2/app/homeConfig")
    Observable<HomeConfig> getHomeConfig();

    @GET("/v2/app/mainIcon")
    Observable<MainIcon> getMainIcons();

    /**
     * The server's latest change times per tab, used for the tab red points.
     */
    @GET("/v2/app/redPoints")
    Observable<RedPointBean> getRedPoints();

    /** The latest message of each message-centre category ("4", "3", "5"). */
    @GET("/v2/message/unread")
    Observable<UnReadMessageInfo> getUnReadMessages();

    @GET("/v2/information/popup")
    Observable<InformationInfo> getAdvertisement();

    /**
     * Several notices come in one answer; the presenter joins their titles one a line.
     */
    @GET("/v2/notice/home")
    Observable<HomeNoticeInfo> getNotice();
}
