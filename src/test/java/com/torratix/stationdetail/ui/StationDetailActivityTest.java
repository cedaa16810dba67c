/*
 * Opens the station page for stop 1001 through CategoryManager.openStationDetailPage, passing the
 * stop id in a StationDetailRouteInfo map, and reads its text. One test, signed in, checks the
 * line rows and flips the favourite label. The other runs without a token, taps a line's second
 * direction, and checks the line view and the local history it writes.
 */
package com.torratix.stationdetail.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;
import com.torratix.dtcommon.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The station page as the search results open it: its lines, then the favourite toggle. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailActivityTest {

    /** Opens stop 1001's page the way the app's rows do. */
    static Activity openStop1001() {
        // openStationDetailPage takes no context, so this bare host only gives next a screen to
        // look after.
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        HashMap<String, String> map = new HashMap<>();
        map.put("stopId", "1001");
        StationDetailRouteInfo info = new StationDetailRouteInfo();
        info.setMap(map);
        // The first argument is passed as false.
        CategoryManager.openStationDetailPage(false, info);
        Activity page = AppTestSupport.next(host);
        AppTestSupport.settle(1500);
        return page;
    }

    @Test
    public void showsTheStationsLinesAndKeepsAFavourite() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        Activity page = openStop1001();
        String s = AppTestSupport.screen(page);
        // Each line row must show its name with 正向 and 反向, and the favourite label must read 收藏
        // before the tap.
        assertTrue(s, s.contains("青松路口") && s.contains("1路, 正向, 反向") && s.contains("2路, 正向, 反向") && s.contains(", 收藏,"));

        page.findViewById(com.torratix.stationdetail.R.id.tv_favourite).performClick();
        AppTestSupport.settle(1500);
        s = AppTestSupport.screen(page);
        // After the favourite request settles, the label must have switched to 取消收藏.
        assertTrue(s, s.contains("取消收藏"));
    }

    @Test
    public void aTappedDirectionShowsThatLineAndIsRecorded() {
        AppTestSupport.backend(); // as a tourist: the line is kept in local history
        Activity page = openStop1001();
        ViewGroup routes = page.findViewById(com.torratix.stationdetail.R.id.ll_routes);
        // Each child of ll_routes is one line row: child 0 holds the line name, and child 2 is the
        // direction tapped below.
        ViewGroup line1 = (ViewGroup) routes.getChildAt(0);
        assertEquals("1路", ((TextView) line1.getChildAt(0)).getText().toString());
        line1.getChildAt(2).performClick(); // 反向
        AppTestSupport.settle(1500);
        String s = AppTestSupport.screen(page);
        // The view must show the line with its direction and its stops numbered from 1. to 6.
        assertTrue(s, s.contains("1路 新城管委→北站") && s.contains("1. 新城管委") && s.contains("6. 北站"));
        // With no token, the tapped line goes to LocalDataCache, and history item 0 must hold 1路.
        assertEquals("1路", LocalDataCache.getInstance().getHistory().blockingFirst().getItems().get(0).getContent());
    }
}
