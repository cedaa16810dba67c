/*
 * Plain holder for the picture, text, source mark and target url shared by the ad channels; each
 * field starts null and is set and read only through its accessor pair, with no checks.
 */
package com.torratix.common_advert.data;

/**
 * Fields every ad channel fills: picture, text, source mark and target url.
 */
public class BaseAdvertItem {
    private String image;
    private String text;
    private String adSourceMark;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAdSourceMark() {
        return adSourceMark;
    }

    public void setAdSourceMark(String adSourceMark) {
        this.adSourceMark = adSourceMark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
