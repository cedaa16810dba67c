/*
 * Declares a view that receives a list of MessageEntry rows and a presenter base whose subclasses
 * must implement loadEntries.
 */
package com.torratix.message.presenter;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.message.model.MessageEntry;

import java.util.ArrayList;

public interface MessageListContract {

    interface View2 extends BaseView {

        void showEntries(ArrayList<MessageEntry> messageEntries);

    }


    abstract class Presenter extends BasePresenter {

        abstract void loadEntries();
    }

}
