/*
 * Hosts the authentication steps. It reads the token passed by AuthFlowHolder.startAuth, uses the
 * same value as the verification token, and adds IdCardFragment as the first step in the
 * containter view. On session expiry it shows a toast and closes, and when it finishes for good it
 * drops AuthFlowHolder.current.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torratix.realnameauthentication.ui.R;

/**
 * 实名认证页面，承载各步骤的 Fragment（第一步：姓名与身份证号）。
 */
public class BaseActivity extends AppCompatActivity {

    public static final String EXTRA_TOKEN = "token";

    public String token;
    public String orderId;
    /** 核验请求使用的令牌 */
    public String authParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_layout_activity_main);
        token = getIntent().getStringExtra(EXTRA_TOKEN);
        authParam = token;
        // Adds the fragment only on first creation. After a recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.containter, new IdCardFragment()).commit();
        }
    }

    /** 令牌过期：提示后关闭，重新进入时会获取新令牌 */
    public void onSessionExpired() {
        Toast.makeText(this, "认证已过期，请重新进入", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destruction for a configuration change is not finishing, so the flow survives rotation
        // and is cleared only when the activity really goes away.
        if (isFinishing()) {
            AuthFlowHolder.current = null;
        }
    }
}
