/*
 * Serializable holder of a list of image strings; setImages keeps the caller's list itself, not a
 * copy, so later changes to that list show here.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PreviewBean implements Serializable {
    private ArrayList<String> images;

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
