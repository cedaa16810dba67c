/*
 * List section entry that is either a header with a title and a more flag, or a wrapped
 * FeedbackType.
 */
package com.torratix.dtcommon.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FeedbackTypeSection extends SectionEntity<FeedbackType> {
    private boolean isMore;

    public FeedbackTypeSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * Item rows leave isMore false.
     */
    public FeedbackTypeSection(FeedbackType type) {
        super(type);
    }

    public boolean isIsMore() {
        return isMore;
    }
}
