package com.torratix.lost_and_found.presenter;

import com.torratix.dtcommon.base.BaseView;
import com.torratix.lost_and_found.bean.HandleLostAndFoundInfo;
import com.torratix.lost_and_found.bean.LostAndFoundInfo;

public interface LostAndFoundContract {
    interface View2 extends BaseView {
        /**
         * A failed load: true when it was a load-more, false when it was a refresh.
         */
        void onLoadResult(boolean failed);

        void showList(LostAndFoundInfo lostAndFoundInfo);

        void showHandleResult(HandleLostAndFoundInfo handleLostAndFoundInfo);
    }
}
