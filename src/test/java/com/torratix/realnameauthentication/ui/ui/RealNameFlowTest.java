package com.torratix.realnameauthentication.ui.ui;

import android.app.Activity;
import android.widget.EditText;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.BusCodeManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.realnameauthentication.ui.R;
import com.torratix.realnameauthentication.ui.view.MultiInputLayout;
import com.torratix.user.ui.PersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** J51: the real-name flow from the personal screen's real-name row, checked by the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RealNameFlowTest {

    private static String submit(Activity flow, String name, String id) {
        ((MultiInputLayout) flow.findViewById(R.id.mil_name)).getEditText().setText(name);
        ((MultiInputLayout) flow.findViewById(R.id.mil_idcard)).getEditText().setText(id);
        flow.findViewById(R.id.btn_auth).performClick();
        AppTestSupport.settle(3000);
        return AppTestSupport.screen(flow);
    }

    @Test
    public void wrongIdFailsAndRetryWithValidIdSucceeds() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        BusCodeManager.getInstance().initRealNameAuth();
        Activity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        personal.findViewById(com.torratix.user.R.id.pev_realname).performClick();
        AppTestSupport.settle(3000);
        Activity flow = AppTestSupport.next(personal);
        assertTrue(String.valueOf(flow), flow instanceof BaseActivity);

        String shown = submit(flow, "张三", "110105194912310021");
        assertTrue(shown, shown.contains("身份信息校验失败"));
        flow.findViewById(R.id.btn_result).performClick();
        AppTestSupport.settle(500);

        shown = submit(flow, "张三", "11010519491231002X");
        assertTrue(shown, shown.contains("实名认证成功"));
        flow.findViewById(R.id.btn_result).performClick();
        assertTrue(flow.isFinishing());
    }
}
