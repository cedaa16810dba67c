/*
 * Keeps the running authentication flow in the static current field and opens BaseActivity with
 * the token as an intent extra. BaseActivity clears current when it finishes for good, so current
 * holds the flow from startAuth until then.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * 当前的实名认证流程。startAuth 打开认证页面。
 */
public class AuthFlowHolder {

    public static AuthFlowHolder current;

    public final String token;

    private AuthFlowHolder(String token) {
        this.token = token;
    }

    public static void startAuth(String token, Activity activity) {
        // Set before the activity starts, so BaseActivity and its fragments can already read
        // current when they are created.
        current = new AuthFlowHolder(token);
        Intent intent = new Intent(activity, BaseActivity.class);
        intent.putExtra(BaseActivity.EXTRA_TOKEN, token);
        activity.startActivity(intent);
    }

    /** 认证成功后是否可以关闭认证页面 */
    public boolean canFinish() {
        return true;
    }
}
