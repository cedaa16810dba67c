/*
 * Carries the ID-card back photo and its order id, on top of the common gateway fields that the
 * UserRequest constructor fills in.
 */
package com.torratix.realnameauthentication.sdk.model.request;

public class IdCardBackRequest extends UserRequest {

    public String idCardBackPhoto;
    public String orderId;

    public IdCardBackRequest(String method, String token, String idCardBackPhoto, String orderId) {
        super(method, token);
        this.idCardBackPhoto = idCardBackPhoto;
        this.orderId = orderId;
    }
}
