/*
 * Declares the view and presenter for the merged message list; MessageMergePresenter implements
 * loadMessages and reports failures through setLoadFailed with the same isMore flag.
 */
package com.torratix.message.presenter;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.message.model.MessageListData;

public interface MessageMergeContract {

    interface View2 extends BaseView {

        void showList(MessageListData messageListData);

        void setLoadFailed(boolean isMore);
    }


    abstract class Presenter extends BasePresenter {

        abstract void loadMessages(int accountId, int pageSize, String type, boolean isMore);

    }

}
