// Stand-in for the iFly ad module (ad server): one ad item (never produced by the stand-in).
package com.example.ifly.data;

import com.torratix.adver.core.AdManager;

public class IflyAdItemInfo {
    private AdManager.AdverData adverData;
    private String image;
    private String text;
    private String adSourceMark;

    public AdManager.AdverData getAdverData() { return adverData; }
    public String getImage() { return image; }
    public String getText() { return text; }
    public String getAdSourceMark() { return adSourceMark; }
}
