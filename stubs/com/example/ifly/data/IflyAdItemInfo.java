// Stand-in for the iFly ad module (ad server): one ad item (never produced by the stand-in).
package com.example.ifly.data;

import com.torratix.adver.core.AdManager;

public class IflyAdItemInfo {
    private AdManager.AdverData adverData;
    private String image;
    private String text;
    private String adSourceMark;

    public AdManager.AdverData getAdverData() { return adverData; }
    public void setAdverData(AdManager.AdverData adverData) { this.adverData = adverData; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getAdSourceMark() { return adSourceMark; }
    public void setAdSourceMark(String adSourceMark) { this.adSourceMark = adSourceMark; }
}
