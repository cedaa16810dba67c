/*
 * Declares a message-list view that receives pages or a failure flag, and a presenter that must
 * load paged messages by type and mark messages read; MessagePresenter implements it and passes
 * isMore back to setLoadFailed.
 */
package com.torratix.message.presenter;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.message.model.MessageListData;

public interface MessageCenterContract {

    interface View2 extends BaseView {

        void showList(MessageListData messageListData);

        void setLoadFailed(boolean isMore);
    }


    abstract class Presenter extends BasePresenter {

        abstract void loadMessages(int accountId, int pageSize, String type, boolean isMore);

        abstract void markAsRead(long msgId, int isAll);
    }

}
