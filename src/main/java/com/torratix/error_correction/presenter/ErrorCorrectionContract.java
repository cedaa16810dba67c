/*
 * Pairs the view callbacks for submitting feedback with the presenter that does the work: the
 * presenter sends text-only or image-bearing feedback and reports back through showLoading and
 * onSubmitSuccess.
 */
package com.torratix.error_correction.presenter;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface ErrorCorrectionContract {

    interface View2 extends BaseView{
        void onSubmitSuccess();

        void showLoading(boolean show);
    }

    abstract class Presenter extends BasePresenter{
        abstract void submitFeedback(Map<String,String> params);

        abstract void submitFeedbackWithImages(Map<String,String> params,ArrayList<String> imagePath);
    }

}
