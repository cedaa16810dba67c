package com.torratix.buslinedetail.ui;

import android.app.Activity;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.manager.CategoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The line page as the home bus card opens it: times, approaching buses, stops, bus types. */
@RunWith(RobolectricTestRunner.class)
public class BuslineDetailActivityTest {

    @Test
    public void showsTheLinesTimesBusesAndStops() {
        AppTestSupport.backend();
        // The router info carries an action only in this test; the second test leaves the action
        // unset and still expects the same page.
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
        info.setAction("com.midanor.publictransport.HOME_LINE");
        info.setBuslineId("101");
        info.setBuslineName("1路");
        CategoryManager.openBusLine(info);
        Activity page = AppTestSupport.next(host);
        AppTestSupport.settle(3000);
        String s = AppTestSupport.screen(page);
        // 1路 forward, buses at 0.4 and 3.2 stops along, counted to the terminal (stop 6).
        assertTrue(s, s.contains("1路 北站→新城管委, 换向, 纠错, 首班 06:00, 末班 21:00")
                && s.contains("5站/") && s.contains("编号TX101, 测A-10101") && s.contains("2站/")
                && s.contains("1. 北站") && s.contains("6. 新城管委") && s.contains("无障碍空调车"));
    }

    @Test
    public void switchesToTheOppositeDirectionAndBack() {
        AppTestSupport.backend();
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
        info.setBuslineId("101");
        info.setBuslineName("1路");
        CategoryManager.openBusLine(info);
        Activity page = AppTestSupport.next(host);
        AppTestSupport.settle(2000);
        // Each toggle is followed by a 2000 ms settle before the screen is read, so the reloaded
        // stops are shown. The second toggle must restore the forward heading.
        assertTrue(AppTestSupport.click(page.getWindow().getDecorView(), "换向"));
        AppTestSupport.settle(2000);
        String s = AppTestSupport.screen(page);
        assertTrue(s, s.contains("1路 新城管委→北站") && s.contains("1. 新城管委") && s.contains("6. 北站"));
        assertTrue(AppTestSupport.click(page.getWindow().getDecorView(), "换向"));
        AppTestSupport.settle(2000);
        assertTrue(AppTestSupport.screen(page).contains("1路 北站→新城管委"));
    }
}
