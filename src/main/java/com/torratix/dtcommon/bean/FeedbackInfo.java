package com.torratix.dtcommon.bean;

import java.util.List;

/** The signed-in user's feedback entries (api/feedback/list). */
public class FeedbackInfo {
    private List<FeedbackItemBean> items;

    public List<FeedbackItemBean> getItems() {
        return items;
    }
}
