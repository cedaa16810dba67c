package com.torratix.advert.loader;

import android.view.ViewGroup;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.app.ui.NotificationDialog;
import com.torratix.dtcommon.net.retrofit.IflyException;
import com.torratix.gdt.ui.GdtView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** In-content advert slots: the backend names the channel; the ad stand-ins answer no ad. */
@RunWith(RobolectricTestRunner.class)
public class AdvertLoaderTest {

    @Test
    public void slotsFollowTheBackendChannelAndNoAdIsReported() {
        AppTestSupport.backend();
        NotificationDialog activity = Robolectric.buildActivity(NotificationDialog.class).setup().get();
        List<AdvertItemInfo> items = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        AdvertLoader.getInstance().loadAdvertSlotOne(activity).subscribe(items::add, errors::add);
        AdvertLoader.getInstance().loadAdvertSlotThree(activity).subscribe(items::add, errors::add);
        AppTestSupport.settle(1500);
        // slot 1 takes the backend's channel 6 (GDT): an item the page shows as a GdtView
        assertEquals(1, items.size());
        assertTrue(items.get(0).isGdtBoolean());
        // slot 3 always asks iFly, whose stand-in has no ad: the "no advert" error the pages test for
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof IflyException);
        assertEquals(0, ((IflyException) errors.get(0)).getCode());

        GdtView gdt = new GdtView(activity);
        gdt.loadAd("1");
        AppTestSupport.settle(300);
        assertFalse(gdt.isAdLoaded());
        assertEquals(0, ((ViewGroup) gdt.findViewById(com.torratix.gdt.R.id.container)).getChildCount());
    }
}
