package com.torratix.realnameauthentication.sdk.core;

/**
 * Import name of {@link com.torratix.realnameauthentication.sdk.config.SdkSettings}; getInstance()
 * is inherited and returns that one instance.
 */
public final class SdkSettings extends com.torratix.realnameauthentication.sdk.config.SdkSettings {
    private SdkSettings() {
    }
}
