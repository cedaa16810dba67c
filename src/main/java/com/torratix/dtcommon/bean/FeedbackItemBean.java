/*
 * Serializable feedback record: id, status and reply status ints, a long createTime, text, an
 * image list and a list of replies, each reply carrying its own text and time.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;
import java.util.List;

public class FeedbackItemBean implements Serializable {
    private int id;
    private int status;
    private int replyStatus;
    private long createTime;
    private String content;
    private List<String> image;
    private List<ReplysBean> replys;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImage() {
        return image;
    }

    public List<ReplysBean> getReplys() {
        return replys;
    }

    /**
     * Must be Serializable as well, since the replys list is serialized along with the record.
     */
    public static class ReplysBean implements Serializable {
        private String content;
        private long createTime;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
