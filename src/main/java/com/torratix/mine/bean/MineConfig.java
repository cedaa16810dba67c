/*
 * Parsed form of the module list that makes up the "Mine" page, with each entry naming one module
 * by id plus its display flag and type.
 */
package com.torratix.mine.bean;

import java.util.List;

/**
 * assets/configMine.json：“我的”页面由哪些动态模块组成
 */
public class MineConfig {

    /**
     * Null if the JSON has no content key.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /** userinfo / checkin / diamondKong / functionlist */
        private String id;
        private boolean isShowCarbon;
        private int type;

        public String getId() {
            return id;
        }

        /**
         * Returns the isShowCarbon field, which is false when the key is absent.
         */
        public boolean isIsShowCarbon() {
            return isShowCarbon;
        }

        public int getType() {
            return type;
        }
    }
}
