/*
 * Read-only nested holder: the outer item carries three entries of the same inner type, one each
 * for personal, notice and activity messages, and each entry has a creation time and a title.
 */
package com.torratix.dtcommon.bean;

public class MessageInfo {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private UserMsgTypeActivityBean userMsgTypePersonal;
        private UserMsgTypeActivityBean userMsgTypeNotice;
        private UserMsgTypeActivityBean userMsgTypeActivity;

        public UserMsgTypeActivityBean getUserMsgTypePersonal() {
            return userMsgTypePersonal;
        }

        public UserMsgTypeActivityBean getUserMsgTypeNotice() {
            return userMsgTypeNotice;
        }

        public UserMsgTypeActivityBean getUserMsgTypeActivity() {
            return userMsgTypeActivity;
        }

        /**
         * All three message kinds share this one type despite its name; createTime is a long whose
         * unit the class does not fix, and it reads 0 when absent.
         */
        public static class UserMsgTypeActivityBean {
            private long createTime;
            private String title;

            public long getCreateTime() {
                return createTime;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
