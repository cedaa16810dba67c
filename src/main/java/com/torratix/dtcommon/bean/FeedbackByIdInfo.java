/*
 * Wraps a single FeedbackItemBean behind a read-only getter.
 */
package com.torratix.dtcommon.bean;

public class FeedbackByIdInfo {
    private FeedbackItemBean item;

    public FeedbackItemBean getItem() {
        return item;
    }
}
