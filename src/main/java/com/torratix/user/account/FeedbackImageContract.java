/*
 * Pairs the feedback-submit screen with a presenter that sends either text-only or text-plus-image
 * feedback and answers with loading and success callbacks.
 */
package com.torratix.user.account;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;

import java.util.List;

/**
 * 意见反馈提交
 */
public interface FeedbackImageContract {

    interface FeedbackImageView extends BaseView {

        void showLoading(boolean isLoading);

        void showSuccess();
    }

    abstract class FeedbackImagePresenterBase extends BasePresenter<FeedbackImageView> {

        public abstract void submitTextFeedback(String content, String typeStr);

        /**
         * SuggestSubmitActivity calls this only when it holds at least one image path.
         */
        public abstract void submitImageFeedback(String content, String typeStr, List<String> pathList);
    }
}
