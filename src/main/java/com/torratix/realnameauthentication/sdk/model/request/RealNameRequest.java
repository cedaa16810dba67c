/*
 * Carries an ID-card number and a real name, on top of the common gateway fields that the
 * UserRequest constructor fills in.
 */
package com.torratix.realnameauthentication.sdk.model.request;

public class RealNameRequest extends UserRequest {

    public String idCardNo;
    public String realName;

    public RealNameRequest(String method, String token, String idCardNo, String realName) {
        super(method, token);
        this.idCardNo = idCardNo;
        this.realName = realName;
    }
}
