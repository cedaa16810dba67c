/*
 * Serializable, read-only set of five share strings: type, title, content, url and image; any
 * getter returns null for a field that was never filled.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;

public class H5ShareBean implements Serializable {
    private String type;
    private String title;
    private String content;
    private String url;
    private String image;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
