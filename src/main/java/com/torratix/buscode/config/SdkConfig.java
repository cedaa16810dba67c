/*
 * Process-wide, eagerly created singleton holding the access id, type, token and application
 * Context; setters copy values in and getInstance() gives every caller the same object.
 */
package com.torratix.buscode.config;

import android.content.Context;

public class SdkConfig {

    private int type;
    private String accessId;
    private Context context;
    private String token;

    public int getType() {
        return type;
    }

    public String getAccessId() {
        return accessId;
    }

    public Context getContext() {
        return context;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setContext(Context mContext) {
        // Keeping only the application Context stops the singleton from retaining a short-lived
        // Context such as an Activity; a null argument throws NullPointerException.
        this.context = mContext.getApplicationContext();
    }

    /**
     * Copies both values now, so later changes to the Credentials object are not seen here.
     */
    public void setCredentials(Credentials credentials) {
        this.accessId = credentials.getAccessId();
        this.type = credentials.getType();
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    private SdkConfig() {}

    private static final SdkConfig INSTANCE = new SdkConfig();
}
