package com.torratix.realnameauthentication.sdk.api;

/**
 * Import name of {@link com.torratix.realnameauthentication.sdk.core.AuthService}; getInstance()
 * and AuthResultListener are inherited from it, so every name reaches the one instance.
 */
public final class AuthService extends com.torratix.realnameauthentication.sdk.core.AuthService {
    private AuthService() {
    }
}
