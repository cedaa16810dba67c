package com.torratix.mine.api;

import com.torratix.mine.bean.HomeListBean;
import com.torratix.mine.bean.ListInfoBean;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * “我的”页面接口
 */
public interface MineApi {

    /** 金刚区入口 */
    @GET("mine/getHomeList")
    Observable<HomeListBean> getHomeList();

    /** 功能列表 */
    @GET("mine/getListInfo")
    Observable<ListInfoBean> getListInfo();
}
