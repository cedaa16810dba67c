/*
 * Wrapper whose item describes one start page: an image type and image, a channel code, a show
 * time, an advertising flag and a url.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;

public class StartPageInfo {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    /**
     * Only this inner item is serializable, not the outer wrapper, so code that writes one out
     * must pass the item itself; showTime is an int whose unit the class leaves open.
     */
    public static class ItemBean implements Serializable {
        private int imageType;
        private String image;
        private String channelCode;
        private int showTime;
        private boolean advertising;
        private String url;

        public int getImageType() {
            return imageType;
        }

        public String getImage() {
            return image;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public int getShowTime() {
            return showTime;
        }

        public boolean isAdvertising() {
            return advertising;
        }

        public String getUrl() {
            return url;
        }
    }
}
