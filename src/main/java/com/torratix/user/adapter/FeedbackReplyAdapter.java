/*
 * Binds each reply of a feedback item to a list row that shows the reply text and its creation
 * time.
 */
package com.torratix.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.bean.FeedbackItemBean;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.user.R;

import java.util.List;

/**
 * 反馈详情里的回复列表
 */
public class FeedbackReplyAdapter extends BaseQuickAdapter<FeedbackItemBean.ReplysBean, BaseViewHolder> {

    public FeedbackReplyAdapter(List<FeedbackItemBean.ReplysBean> replys) {
        // Rows use item_feedback_reply, and the given list is handed to the base adapter.
        super(R.layout.item_feedback_reply, replys);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackItemBean.ReplysBean item) {
        // The raw createTime goes through AppUtils.formatDate before it is displayed.
        helper.setText(R.id.tv_reply_content, item.getContent())
                .setText(R.id.tv_reply_date, AppUtils.formatDate(item.getCreateTime()));
    }
}
