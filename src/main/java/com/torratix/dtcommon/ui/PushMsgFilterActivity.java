package com.torratix.dtcommon.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Opens what a push message points at ("extra", JSON): its "url" as a web page, else its message
 * category ("type"), else the message centre. Shows nothing itself.
 */
public class PushMsgFilterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extra = getIntent().getStringExtra("extra");
        LogUtils.d("PushMsgFilterActivity", "extra:" + extra);
        String url = null;
        String type = null;
        try {
            JsonObject json = JsonParser.parseString(extra).getAsJsonObject();
            url = json.has("url") && !json.get("url").isJsonNull() ? json.get("url").getAsString() : null;
            type = json.has("type") && !json.get("type").isJsonNull() ? json.get("type").getAsString() : null;
        } catch (Exception ignored) {
            // not JSON: open the message centre
        }
        if (!TextUtils.isEmpty(url)) {
            CategoryManager.openUrl(url, false);
        } else if (!TextUtils.isEmpty(type)) {
            CategoryManager.openCategory(type);
        } else {
            CategoryManager.openMessageCenter();
        }
        finish();
    }
}
