package com.torratix.homemap.bean;

/**
 * Server answer for the advert under the periphery grid. item is null when there is no advert.
 */
public class MapSurroundingAd {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private String image;
        /**
         * 0 web page, 1 WeChat mini program, 2 scheme.
         */
        private int jumpType;
        private String url;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        private int miniprogramType;
        private String scheme;

        public String getImage() {
            return image;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getUrl() {
            return url;
        }

        public String getWechatOriginalId() {
            return wechatOriginalId;
        }

        public String getWechatHomePageUrl() {
            return wechatHomePageUrl;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
