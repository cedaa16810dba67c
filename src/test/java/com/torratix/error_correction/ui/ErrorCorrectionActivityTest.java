package com.torratix.error_correction.ui;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 纠错 on the line page: pick the wrong stop, describe it, the backend stores the report. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCorrectionActivityTest {

    @Test
    public void sendsTheChosenStopAndText() {
        BackendServer backend = AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
        info.setBuslineId("102");
        CategoryManager.openBuslineDetailPage(info);
        Activity line = AppTestSupport.next(host);
        AppTestSupport.settle(3000);
        assertTrue(AppTestSupport.click(line.getWindow().getDecorView(), "纠错"));
        Activity page = AppTestSupport.next(line);
        AppTestSupport.settle(3000);

        // No stop is chosen yet, so only the toast is checked; the result of this click is not
        // asserted.
        AppTestSupport.click(page.getWindow().getDecorView(), "提交");
        assertEquals("请选择有误的站点", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.click(page.getWindow().getDecorView(), "明月广场"));
        ((EditText) page.findViewById(com.torratix.error_correction.R.id.et_content)).setText("站牌位置不对");
        // 6/800 counts the six characters of the entered text against the displayed maximum of
        // 800.
        assertTrue(AppTestSupport.screen(page), AppTestSupport.screen(page).contains("明月广场, 站牌位置不对, 6/800"));
        AppTestSupport.click(page.getWindow().getDecorView(), "提交");
        AppTestSupport.settle(3000);
        // The report is read from the end of stored, so reports saved earlier do not affect the
        // check.
        JsonObject f = backend.stored.get(backend.stored.size() - 1);
        assertEquals("102 明月广场 站牌位置不对", f.get("routeId").getAsString() + " " + f.get("stopName").getAsString() + " " + f.get("content").getAsString());
        assertTrue(page.isFinishing());
    }
}
