/*
 * Robolectric tests of the settings screen opened through CategoryManager.openSettingsPage:
 * choosing a ring type, logging out, and how the WeChat and refund rows read after a sign-in.
 * signInWithWechat logs in on the backend with a blocking Retrofit call, saves the returned
 * PersonInfo, and hands it to the screen's showLoginResult. openSettings opens a fresh settings
 * screen, and row reads all texts under one row. Each test starts the backend first and relies on
 * SpUtils values left by earlier steps of the same test.
 */
package com.torratix.user.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.ServiceConfigManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.TransferApi;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.user.R;
import com.torratix.user.account.AccountPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings screen with AccountPresenter: ring type stored on the backend, log out. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

    @Test
    public void picksSystemRingtoneThenLogsOut() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        SpUtils.putString("deviceId", "dev-settings");
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryManager.openSettingsPage(from, 1);
        Activity settings = AppTestSupport.next(from);
        AppTestSupport.settle(3000);
        assertTrue(AppTestSupport.screen(settings), AppTestSupport.screen(settings).contains("小云铃声"));

        settings.findViewById(com.torratix.user.R.id.pev_remindType).performClick();
        // The ring-type row opens an AlertDialog list, and clicking position 0 picks its first
        // entry.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        AppTestSupport.settle(3000);
        assertTrue(AppTestSupport.screen(settings), AppTestSupport.screen(settings).contains("系统铃声"));
        // Picking the first entry must store 5 as remind_type and relabel the row "系统铃声".
        assertEquals(5, SpUtils.getInt("remind_type", 0));

        settings.findViewById(com.torratix.user.R.id.tv_logout).performClick();
        // Log out clears the token without any settle, so it must happen inside the click.
        assertEquals("", SpUtils.getString("user_token", ""));
        assertTrue(settings.isFinishing());
    }

    /**
     * The WeChat stand-in refuses, so the test's own call does what AccountPresenter does with an
     * authorised WeChat sign-in: thirdPartyLogin on the backend, save, showLoginResult.
     */
    public static void signInWithWechat(SystemSettingActivity screen, String openId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("openId", openId);
        // The access token is derived from the id: "wx-open-i13-5" gives "at-wx-open-i13-5".
        params.put("accessToken", "at-" + openId);
        params.put("thirdPlatform", "appWechat");
        // blockingFirst holds the test thread until the backend answers, and an error answer
        // throws here.
        PersonInfo info = RetrofitManager.getInstance().create(TransferApi.class).thirdPartyLogin(params).blockingFirst();
        ServiceConfigManager.getInstance().savePersonInfo(info);
        screen.showLoginResult(info, AccountPresenter.WECHAT_LOGIN_TYPE);
    }

    private static Activity openSettings() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryManager.openSettingsPage(from, 1);
        return AppTestSupport.next(from);
    }

    private static String row(Activity settings, int id) {
        // Collects the texts of every view under the row into one string for a contains check.
        return AppTestSupport.texts(settings.findViewById(id)).toString();
    }

    /** After a WeChat sign-in the WeChat row reads bound and leads to un-authorise; log out clears it. */
    @Test
    public void wechatSignInShowsBoundRowUntilLogout() {
        AppTestSupport.backend();
        // Signs in on one screen, then opens a new one, so the rows are drawn from the saved
        // state.
        signInWithWechat((SystemSettingActivity) openSettings(), "wx-open-i13-5");
        Activity settings = openSettings();
        assertTrue(row(settings, R.id.pev_wechat), row(settings, R.id.pev_wechat).contains("已绑定"));
        settings.findViewById(R.id.pev_wechat).performClick();
        assertEquals(UnAuthActivity.class, AppTestSupport.next(settings).getClass());

        settings.findViewById(R.id.tv_logout).performClick();
        // Log out must also clear the saved WeChat uid and nickname, not only the token.
        assertEquals("", SpUtils.getString("user_wechatuid", ""));
        assertEquals("", SpUtils.getString("user_nickname", ""));
    }

    /** The refund row reads unbound without a refund account on the backend, bound with one. */
    @Test
    public void refundRowFollowsTheBackendsRefundAccount() {
        AppTestSupport.backend();
        Activity settings = openSettings();
        // The WeChat account has no refund account on the backend, so the row reads "未绑定" after
        // the click.
        signInWithWechat((SystemSettingActivity) settings, "wx-open-i13-6");
        settings.findViewById(R.id.pev_refund).performClick();
        AppTestSupport.settle(2000);
        assertTrue(row(settings, R.id.pev_refund), row(settings, R.id.pev_refund).contains("未绑定"));

        // Switching to the token's user, who has a refund account on the backend, makes a new
        // screen read "已绑定".
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        settings = openSettings();
        settings.findViewById(R.id.pev_refund).performClick();
        AppTestSupport.settle(2000);
        assertTrue(row(settings, R.id.pev_refund), row(settings, R.id.pev_refund).contains("已绑定"));
    }
}
