/*
 * Carries the ID-card front photo and its order id, on top of the common gateway fields that the
 * UserRequest constructor fills in.
 */
package com.torratix.realnameauthentication.sdk.model.request;

public class IdCardFrontRequest extends UserRequest {

    public String idCardFrontPhoto;
    public String orderId;

    public IdCardFrontRequest(String method, String token, String idCardFrontPhoto, String orderId) {
        super(method, token);
        this.idCardFrontPhoto = idCardFrontPhoto;
        this.orderId = orderId;
    }
}
