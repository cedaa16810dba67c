/*
 * Mutable ad record of four strings, text, image, source mark and type, each with a getter and a
 * setter so it can be filled field by field.
 */
package com.torratix.dtcommon.bean;

public class IflyAdInfoBean {
    private String text;
    private String image;
    private String adSourceMark;
    private String adType;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAdSourceMark() {
        return adSourceMark;
    }

    public void setAdSourceMark(String adSourceMark) {
        this.adSourceMark = adSourceMark;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
