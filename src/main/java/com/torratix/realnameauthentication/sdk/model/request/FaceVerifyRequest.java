/*
 * Carries the living photo, order id and ID-card front photo for face verification, on top of the
 * common gateway fields that the UserRequest constructor fills in.
 */
package com.torratix.realnameauthentication.sdk.model.request;

public class FaceVerifyRequest extends UserRequest {

    public String livingPhoto;
    public String orderId;
    public String idCardFrontPhoto;

    public FaceVerifyRequest(String method, String token, String livingPhoto, String orderId, String idCardFrontPhoto) {
        super(method, token);
        this.livingPhoto = livingPhoto;
        this.orderId = orderId;
        this.idCardFrontPhoto = idCardFrontPhoto;
    }
}
