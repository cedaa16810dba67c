/*
 * Requests a bus-code token through BusCodeManager for a signed-in and a signed-out user,
 * collecting each callback as a string and settling so the backend reply arrives. A second request
 * for the same user must give the identical single result. An empty token must end in one failure
 * callback.
 */
package com.torratix.dtcommon.manager;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bus-code token for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class BusCodeManagerTest {

    /**
     * Each call gets a fresh list, and failures are recorded with their error text, so the
     * signed-out case can compare the whole list as one string.
     */
    private static List<String> request() {
        final List<String> out = new ArrayList<>();
        BusCodeManager.getInstance().requestBusCodeToken(new BusCodeManager.BusCodeCallback() {
            @Override
            public void onSuccess(String token) {
                out.add("ok " + token);
            }

            @Override
            public void onFailure(String error) {
                out.add("fail " + error);
            }
        });
        AppTestSupport.settle(1500);
        return out;
    }

    @Test
    public void signedInUserGetsOneStableTokenAndSignedOutUserNone() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        List<String> first = request();
        assertTrue(first.toString(), first.size() == 1 && first.get(0).startsWith("ok ") && first.get(0).length() > 20);
        assertEquals(first, request());

        SpUtils.putString("user_token", "");
        assertEquals("[fail 空数据]", request().toString());
    }
}
