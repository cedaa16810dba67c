/*
 * Read-only holder of a user profile under item: a numeric id, a token, a nickname, an icon path,
 * a mobile number, a birthday, and wechatUid and alipayUid strings.
 */
package com.torratix.dtcommon.bean;

public class PersonInfo {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    /**
     * Every field except id is a getter-only string, so any absent value reads as null while id
     * reads as 0; callers must null-check item as well before reaching these.
     */
    public static class ItemBean {
        private int id;
        private String token;
        private String nickname;
        private String iconPath;
        private String mobile;
        private String birthday;
        private String wechatUid;
        private String alipayUid;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getWechatUid() {
            return wechatUid;
        }

        public String getAlipayUid() {
            return alipayUid;
        }
    }
}
