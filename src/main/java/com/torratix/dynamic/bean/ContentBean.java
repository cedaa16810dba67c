package com.torratix.dynamic.bean;

/**
 * One module of a dynamic page (configHome.json "content"): its id ("search", "notice", "banner",
 * "diamondKong", "metro", "recommend", "bus"), display style and texts.
 */
public class ContentBean {
    private String id;
    private int type;
    private boolean close;
    private String title;
    private String subTitle;
    private int requestId;
    private String moreTitle;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isClose() {
        return close;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getMoreTitle() {
        return moreTitle;
    }
}
