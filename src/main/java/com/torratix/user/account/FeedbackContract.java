/*
 * Pairs the feedback view with its presenter: the view shows a loaded feedback item, a load error
 * and loading state, while the presenter base loads a feedback by id, rates it and submits an
 * update.
 */
package com.torratix.user.account;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.FeedbackItemBean;

import java.util.Map;

public interface FeedbackContract {
    interface FeedbackView extends BaseView {
        void showFeedbackItem(FeedbackItemBean item, boolean needResetRate);

        void showLoading(boolean needHide);

        void hideLoading();

        void showLoadError();
    }

    abstract class FeedbackPresenterBase extends BasePresenter {
        abstract void loadFeedback(int id);

        abstract void rateFeedback(long id, int rating);

        abstract void submitFeedback(Map<String, String> map);
    }
}
