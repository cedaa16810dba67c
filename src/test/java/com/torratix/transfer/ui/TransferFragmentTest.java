/*
 * Tests the transfer tab by taking fragment 1 from FragmentFactory and attaching it to a bare
 * AppCompatActivity in host. host also lays out the history RecyclerView so its rows get view
 * holders. Tests set up the backend, a token and sometimes a location, a saved trip or an ad
 * channel, then check the common places, the trip history and the advert slot. Tapping a place
 * opens TransferActivity and stores a trip that a freshly built tab shows. Adding a place goes
 * through SearchPositionActivity started for a result, and a long press followed by the confirm
 * button removes it.
 */
package com.torratix.transfer.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.homemap.ui.MapScreensTest;
import com.torratix.main.fragment.FragmentFactory;
import com.torratix.selectposition.ui.SearchPositionActivity;
import com.torratix.transferdetail.ui.TransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tab 1 of the main screen, made by FragmentFactory and hosted as MainActivity's pager does. */
@RunWith(RobolectricTestRunner.class)
public class TransferFragmentTest {

    private static AppCompatActivity host() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // createFragments returns the list, and item 1 must be a TransferFragment or the cast
        // fails.
        TransferFragment tab = (TransferFragment) new FragmentFactory().createFragments().get(1);
        // commitNow attaches the tab at once, and settling lets its loading fill the places and
        // history before the list is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppTestSupport.settle(1500);
        RecyclerView list = host.findViewById(com.torratix.transfer.R.id.recy_history);
        // RecyclerView creates no rows until it is measured and laid out; a 480 by 2000 px layout
        // makes findViewHolderForAdapterPosition return holders for the rows that fit instead of
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return host;
    }

    @Test
    public void commonPlaceTapPlansFromHereAndKeepsTheTrip() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        // The real location is set before the tab is built, so a place tap plans from here and the
        // stored trip later starts at 我的位置.
        CityManager.getInstance().setRealLocation(36.7872, 119.9601, "青松路口");
        AppCompatActivity host = host();
        String s = AppTestSupport.screen(host);
        assertTrue(s, s.contains("家") && s.contains("枫林小区") && s.contains("新城管委"));

        RecyclerView list = host.findViewById(com.torratix.transfer.R.id.recy_history);
        // Row 0 is the first common place, and its tap must open TransferActivity showing 枫林小区.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppTestSupport.settle(1000);
        Activity plans = AppTestSupport.next(host);
        assertEquals(TransferActivity.class, plans.getClass());
        assertTrue(AppTestSupport.screen(plans).contains("枫林小区"));

        // A second host builds a new tab, so the trip shown there must have been stored, not just
        // kept by the first tab.
        host = host();
        s = AppTestSupport.screen(host);
        // The stored trip is listed as its start and end joined by an arrow.
        assertTrue(s, s.contains("我的位置 → 枫林小区"));
    }

    @Test
    public void placeAddedThroughThePositionPickerIsKeptAndLongPressDeletesIt() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        AppCompatActivity host = host();
        assertTrue(AppTestSupport.click(host.getWindow().getDecorView(), "添加常用地址"));
        AppTestSupport.settle(300);
        // 添加常用地址 starts the picker for a result. The picker is built by hand from that intent,
        // searched as in SelectPositionTest, and its result fed back to host.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(host).getNextStartedActivityForResult();
        Activity search = Robolectric.buildActivity(SearchPositionActivity.class, request.intent).setup().get();
        ((EditText) search.findViewById(com.torratix.selectposition.R.id.et_search)).setText("面馆");
        // Advancing the looper by 400 ms before settling lets the delayed search run.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        AppTestSupport.settle(1500);
        MapScreensTest.tap(search, "青松面馆");
        Shadows.shadowOf(host).receiveResult(request.intent, Shadows.shadowOf(search).getResultCode(), Shadows.shadowOf(search).getResultIntent());
        AppTestSupport.settle(1500);
        RecyclerView list = host.findViewById(com.torratix.transfer.R.id.recy_history);
        // Layout is repeated after the list changes, so the new rows get holders before they are
        // read.
        list.layout(0, 0, 480, 2000);
        String s = AppTestSupport.screen(host);
        assertTrue(s, s.contains("青松面馆") && s.contains("枫林小区"));

        // Every adapter position is scanned for the row whose texts include 青松面馆; performLongClick
        // must report that the press was handled.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (AppTestSupport.texts(row).contains("青松面馆")) {
                assertTrue(row.performLongClick());
            }
        }
        // The long press opens a confirm dialog, and its tv_dialog_confirm button carries out the
        // deletion.
        ShadowDialog.getLatestDialog().findViewById(com.torratix.dtcommon.R.id.tv_dialog_confirm).performClick();
        AppTestSupport.settle(1500);
        list.layout(0, 0, 480, 2000);
        s = AppTestSupport.screen(host);
        // Only the added place must be gone, while 枫林小区 stays.
        assertTrue(s, !s.contains("青松面馆") && s.contains("枫林小区"));
    }

    @Test
    public void gdtAdvertSlotStaysHiddenWithoutAnAd() {
        // the backend names the GDT channel: the GDT stand-in answers no ad
        AppTestSupport.backend().data.getAsJsonObject("adChannels").addProperty("6", 6);
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        AppCompatActivity host = host();
        // With no ad returned, ll_advert must be GONE rather than only invisible.
        assertEquals(View.GONE, host.findViewById(com.torratix.transfer.R.id.ll_advert).getVisibility());
    }

    @Test
    public void advertSlotHidesWhenTheChannelHasNoAd() {
        // the backend names a channel other than GDT: the iFly stand-in answers no ad (IflyException 0)
        AppTestSupport.backend().data.getAsJsonObject("adChannels").addProperty("6", 1);
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        // A type-3 item whose two names are joined by |&| is saved before the tab is built; the
        // tab must list it as 青松路口 → 新城管委.
        HistoryInfo.ItemsBean trip = new HistoryInfo.ItemsBean();
        trip.setType(3);
        trip.setContent("青松路口|&|新城管委");
        LocalDataCache.getInstance().saveHistoryItem(trip);
        AppCompatActivity host = host();
        // The slot must be GONE while the places and the saved trip still show.
        assertEquals(View.GONE, host.findViewById(com.torratix.transfer.R.id.ll_advert).getVisibility());
        String s = AppTestSupport.screen(host);
        assertTrue(s, s.contains("家") && s.contains("枫林小区") && s.contains("青松路口 → 新城管委"));
    }
}
