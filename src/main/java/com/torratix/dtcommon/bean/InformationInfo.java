/*
 * Holds a count plus a list of entries, each with an id, title, summary, time, status and several
 * jump targets: an H5 link, WeChat ids and url, a miniprogram type and a scheme.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;
import java.util.List;

public class InformationInfo {
    /**
     * total is stored apart from items, so it need not equal items.size().
     */
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Serializable so one entry can be passed on alone; BuslineInformationInfo reuses this type
     * for its single item.
     */
    public static class ItemsBean implements Serializable {
        /**
         * id and createTime are long, unlike the int fields, so values above Integer.MAX_VALUE
         * fit.
         */
        private long id;
        private String title;
        private String abstractInfo;
        private long createTime;
        private boolean end;
        private String type;
        private int status;
        private int jumpType;
        private String h5;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        private int miniprogramType;
        private String scheme;
        /**
         * image is a list of strings and may be null or empty.
         */
        private List<String> image;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAbstractInfo() {
            return abstractInfo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public boolean isEnd() {
            return end;
        }

        public String getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getH5() {
            return h5;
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

        public List<String> getImage() {
            return image;
        }
    }
}
