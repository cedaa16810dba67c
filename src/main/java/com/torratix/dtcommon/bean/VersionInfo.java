/*
 * Wrapper whose item gives a version string, a mustUpdate flag and a download URL string;
 * mustUpdate reads false when absent, and the two strings read null.
 */
package com.torratix.dtcommon.bean;

public class VersionInfo {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private String version;
        private boolean mustUpdate;
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersion() {
            return version;
        }

        public boolean isMustUpdate() {
            return mustUpdate;
        }
    }
}
