/*
 * Shows feedback types as a sectioned list: header rows carry a section title, and ordinary rows
 * carry a type's title.
 */
package com.torratix.user.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.bean.FeedbackTypeSection;
import com.torratix.user.R;

import java.util.ArrayList;

/**
 * 反馈类型：分组标题 + 类型格子
 */
public class FeedbackTypeAdapter extends BaseSectionQuickAdapter<FeedbackTypeSection, BaseViewHolder> {

    public FeedbackTypeAdapter(ArrayList<FeedbackTypeSection> sections) {
        // The first layout is for type rows and the second is for section headers.
        super(R.layout.item_feedback_type, R.layout.item_feedback_type_section, sections);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, FeedbackTypeSection item) {
        helper.setText(R.id.tv_section_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackTypeSection item) {
        // Type rows read the wrapped type from the section's t field.
        helper.setText(R.id.tv_type_title, item.t.getTitle());
    }
}
