/*
 * Sends profile updates and code checks to the server and reports the outcomes to
 * UserInfoContract.View2. Each method runs its request on the io scheduler, moves to the main
 * thread, and binds to the view's lifecycle through RxTransformerUtils. The view is touched only
 * while getView() is non-null. Profile responses are written to the UserManager singleton before
 * the view callbacks fire.
 */
package com.torratix.user.account;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.manager.UserManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.TransferApi;
import com.torratix.dtcommon.utils.RxTransformerUtils;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter extends UserInfoContract.Presenter {

    /**
     * Kept for the presenter's lifetime and used only after getView() has been checked.
     */
    private UserInfoContract.View2 view;

    public UserInfoPresenter(UserInfoContract.View2 view) {
        this.view = view;
    }

    /**
     * Any emitted CommonResult triggers onPasswordChanged; its result code is not read here, so
     * only a stream error reaches onError, which calls BaseObserver's handling.
     */
    @Override
    public void verifyCode(String code) {
        RetrofitManager.getInstance()
                .create(TransferApi.class)
                .verifyCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformerUtils.<CommonResult>bindLifecycle(view))
                .subscribe(new BaseObserver<CommonResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        if (getView() != null) {
                            view.onPasswordChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void updateUserInfo(Map<String, String> params) {
        // Sends the caller's params map as given and expects the updated PersonInfo in reply, so
        // no second fetch is needed.
        RetrofitManager.getInstance()
                .create(TransferApi.class)
                .updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformerUtils.<PersonInfo>bindLifecycle(view))
                .subscribe(new BaseObserver<PersonInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonInfo personInfo) {
                        if (getView() != null) {
                            // The profile is saved in UserManager before the callbacks run, and
                            // both onAvatarUpdated and onInfoUpdated fire on every successful
                            // update, whichever fields changed.
                            UserManager.getInstance().savePersonInfo(personInfo);
                            view.onAvatarUpdated();
                            view.onInfoUpdated();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After BaseObserver's handling the view gets onUpdateError; no loading
                        // indicator is used anywhere in this class.
                        super.onError(t);
                        if (getView() != null) {
                            view.onUpdateError();
                        }
                    }
                });
    }

    @Override
    public void updateUserExtra(Map<String, String> params) {
        // Same flow as updateUserInfo but against the updateUserExtra endpoint, with the same
        // cache write and the same two success callbacks.
        RetrofitManager.getInstance()
                .create(TransferApi.class)
                .updateUserExtra(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformerUtils.<PersonInfo>bindLifecycle(view))
                .subscribe(new BaseObserver<PersonInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonInfo personInfo) {
                        if (getView() != null) {
                            UserManager.getInstance().savePersonInfo(personInfo);
                            view.onAvatarUpdated();
                            view.onInfoUpdated();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (getView() != null) {
                            view.onUpdateError();
                        }
                    }
                });
    }
}
