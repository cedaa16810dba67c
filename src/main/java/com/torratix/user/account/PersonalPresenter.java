/*
 * Presents the personal profile screen: it loads and updates the user's profile (birthday, gender,
 * avatar), manages the saved common positions, and starts real-name verification. Each profile or
 * position method builds an RxJava chain that does the network or cache work on the io scheduler.
 * A doOnNext step writes any fresh PersonInfo or CommonPositionInfo into the shared UserManager or
 * LocalDataCache singletons. The chain then switches to the main thread, applies bindLifecycle
 * with the view, and reports through the View2 callbacks. Update calls check the server result
 * code and, when it is 0, fetch the full record again, so the cache and view show what the server
 * stored. The real-name flows first get a token from BusCodeManager and pass it to the auth SDK.
 */
package com.torratix.user.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.BusCodeManager;
import com.torratix.dtcommon.manager.UserManager;
import com.torratix.dtcommon.net.RequestParams;
import com.torratix.dtcommon.net.retrofit.ApiException;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;
import com.torratix.dtcommon.net.retrofit.cache.TransferApi;
import com.torratix.dtcommon.utils.BitmapUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxTransformerUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.realnameauthentication.sdk.service.AuthService;
import com.torratix.realnameauthentication.ui.ui.AuthFlowHolder;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalPresenter extends PersonalContract.Presenter {

    /**
     * Screen callbacks; every stream callback in this class uses this reference only while
     * getView() is non-null.
     */
    private PersonalContract.View2 view;

    public PersonalPresenter(PersonalContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadPersonInfo() {
        // Fetches the profile without a loading indicator. onInfoRefreshed is passed no data, but
        // the PersonInfo is already saved in UserManager when it fires, because doOnNext runs
        // before observeOn hands the item to the main thread. Errors go to BaseObserver's default
        // onError.
        RetrofitManager.getInstance()
                .create(TransferApi.class)
                .getPersonInfo()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(PersonInfo personInfo) throws Exception {
                        //更新缓存数据
                        LogUtils.debug("PersonalPresenter", "changePhoto.doOnNext===" + Thread.currentThread().getName());
                        // The cache write is also gated on getView(), so a response that arrives
                        // while getView() is null is neither cached nor shown.
                        if (getView() != null) {
                            UserManager.getInstance().savePersonInfo(personInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformerUtils.<PersonInfo>bindLifecycle(view))
                .subscribe(new BaseObserver<PersonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonInfo personInfo) {
                        //视图数据刷新
                        if (getView() != null) {
                            view.onInfoRefreshed();
                        }
                    }
                });
    }

    @Override
    public void updateBirthday(String date) {
        // Only the birthday field is sent, and the date string goes to the server as given, with
        // no format check here.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("birthday", date);
        // Every update, upload and add request in this class sends carbonCoinTaskVer with the
        // fixed value 02.
        params.put("carbonCoinTaskVer", "02");
        RetrofitManager.getInstance()
                .create(TransferApi.class)
                .updatePersonInfo(params)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<CommonResult>() {
                    @Override
                    public void accept(CommonResult commonResult) throws Exception {
                        // A non-zero result becomes an ApiException, so the failure goes to
                        // onError instead of onNext. For example, result 0 stores the date and
                        // leads to onBirthdayUpdated, while result 3 raises ApiException(3,
                        // message) and only hides the loading indicator.
                        if (commonResult.getResult() != 0) {
                            throw new ApiException(commonResult.getResult(), commonResult.getMessage());
                        }
                        // The date is stored locally under user_birthday only after the server has
                        // accepted it, and only while getView() is non-null.
                        if (getView() != null) {
                            SpUtils.putString("user_birthday", date);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformerUtils.bindLifecycle(view))
                .subscribe(new BaseObserver<CommonResult>() {
                    // Loading is shown on subscribe and hidden in both onNext and onError, so
                    // success and failure both clear it.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        if (getView() != null) {
                            view.showLoading(false);
                            view.onBirthdayUpdated();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first, so BaseObserver's shared error handling
                        // happens before the loading indicator is hidden.
                        super.onError(t);
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                    }
                });
    }

    @Override
    public void updateGender(final String gender) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Maps the label to the server code: "男" gives 1, "女" gives 2, and any other string,
        // including null, gives 0. The code is sent as a string, for example "2".
        params.put("gender", String.valueOf("男".equals(gender) ? 1 : "女".equals(gender) ? 2 : 0));
        params.put("carbonCoinTaskVer", "02");
        RetrofitManager.getInstance()
                .create(TransferApi.class)
                .updatePersonInfo(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<CommonResult, ObservableSource<PersonInfo>>() {

                    @Override
                    public ObservableSource<PersonInfo> apply(CommonResult commonResult) throws Exception {
                        // After the update succeeds with result 0, the full profile is fetched
                        // again so the cache and view show the stored gender.
                        if (commonResult.getResult() == 0) {
                            return RetrofitManager.getInstance()
                                    .create(TransferApi.class)
                                    .getPersonInfo();
                        } else {
                            // A non-zero result ends the chain with an ApiException, so no
                            // re-fetch or cache write happens and onError hides the loading
                            // indicator.
                            return Observable.error(new ApiException(commonResult.getResult(),
                                    commonResult.getMessage()));
                        }
                    }
                })
                .doOnNext(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(PersonInfo personInfo) throws Exception {
                        //更新缓存数据
                        LogUtils.debug("PersonalPresenter", "changePhoto.doOnNext===" + Thread.currentThread().getName());
                        if (getView() != null) {
                            UserManager.getInstance().savePersonInfo(personInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformerUtils.<PersonInfo>bindLifecycle(view))
                .subscribe(new BaseObserver<PersonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(PersonInfo personInfo) {
                        if (getView() != null) {
                            view.showLoading(false);
                            // After loading is hidden, the view gets onInfoRefreshed first and
                            // then onGenderUpdated.
                            view.onInfoRefreshed();
                            view.onGenderUpdated();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                    }
                });
    }

    @Override
    public void uploadAvatar(String path) {
        // Recompresses the chosen image, uploads it as multipart form data, and on a 0 result
        // fetches and caches the profile again. A null path makes Observable.just throw at once,
        // before anything subscribes.
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String srcImgPath) throws Exception {
                        // The output file is the source path itself, so the compressed JPEG
                        // replaces the original image on disk.
                        final File outFile = new File(srcImgPath);

                        // When decoding returns null, the file is returned untouched and its
                        // original bytes are uploaded.
                        final Bitmap bitmap = BitmapUtils.decodeBitmap(srcImgPath);
                        if (bitmap != null) {
                            if (outFile.exists()) {
                                //noinspection ResultOfMethodCallIgnored
                                outFile.delete();
                            }
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(outFile);
                                // Writes at JPEG quality 20 on Bitmap's 0 to 100 scale, which
                                // shrinks the file at the cost of detail.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fos);
                                fos.flush();
                            } catch (FileNotFoundException e) {
                                Logger.e(e, "Documents can't find");
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        Logger.e(e, "IO exception");
                                    }
                                }
                            }
                            return outFile;
                        }
                        return outFile;
                    }
                })
                .flatMap(new Function<File, ObservableSource<CommonResult>>() {
                    @Override
                    public ObservableSource<CommonResult> apply(File file) throws Exception {
                        // Extra form fields: the fixed task version plus whatever
                        // RequestParams.addCommonParams adds to the map. Each entry becomes its
                        // own text part after the avatar part.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("carbonCoinTaskVer", "02");
                        RequestParams.addCommonParams(map);

                        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                        }
                        MultipartBody body = bodyBuilder.build();
                        return RetrofitManager.getInstance()
                                .create(TransferApi.class)
                                .uploadAvatar(body);
                    }
                })
                .flatMap(new Function<CommonResult, ObservableSource<PersonInfo>>() {
                    @Override
                    public ObservableSource<PersonInfo> apply(CommonResult commonResult) throws Exception {
                        // Same rule as the other updates: only result 0 leads to a fresh profile
                        // fetch, and any other code becomes an ApiException for onError.
                        if (commonResult.getResult() == 0) {
                            return RetrofitManager.getInstance()
                                    .create(TransferApi.class)
                                    .getPersonInfo();
                        } else {
                            return Observable.error(new ApiException(commonResult.getResult(),
                                    commonResult.getMessage()));
                        }
                    }
                })
                .doOnNext(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(PersonInfo userInfo) throws Exception {
                        //更新缓存数据
                        LogUtils.debug("PersonalPresenter", "changePhoto.doOnNext===" + Thread.currentThread().getName());
                        if (getView() != null) {
                            UserManager.getInstance().savePersonInfo(userInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformerUtils.<PersonInfo>bindLifecycle(view))
                .subscribe(new BaseObserver<PersonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(PersonInfo personInfo) {
                        if (getView() != null) {
                            view.showLoading(false);
                            // Only onInfoRefreshed is called; there is no separate avatar callback
                            // in this flow.
                            view.onInfoRefreshed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                    }
                });
    }

    @Override
    public void refreshCommonPositions() {
        // Fetches the saved positions from the server, writes the whole response to
        // LocalDataCache, and shows only the item list. Its onError override only calls
        // BaseObserver's handling.
        RetrofitManager.getInstance()
                .create(TransferApi.class)
                .getCommonPositions()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<CommonPositionInfo>() {
                    @Override
                    public void accept(CommonPositionInfo commonPositionInfo) throws Exception {
                        if (getView() != null) {
                            LocalDataCache.getInstance().saveCommonPosition(commonPositionInfo);
                        }
                    }
                })
                .map(new Function<CommonPositionInfo, ArrayList<CommonPositionInfo.ItemsBean>>() {
                    @Override
                    public ArrayList<CommonPositionInfo.ItemsBean> apply(CommonPositionInfo commonPositionInfo) throws Exception {
                        // A null items list becomes an empty list, so the view always gets a
                        // non-null list; a non-null list is cast to ArrayList as it is.
                        return (ArrayList<CommonPositionInfo.ItemsBean>) (commonPositionInfo.getItems() != null ? commonPositionInfo.getItems() : new ArrayList<CommonPositionInfo.ItemsBean>());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformerUtils.<ArrayList<CommonPositionInfo.ItemsBean>>bindLifecycle(view))
                .subscribe(new BaseObserver<ArrayList<CommonPositionInfo.ItemsBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<CommonPositionInfo.ItemsBean> positionInfos) {
                        if (getView() != null) {
                            view.showCommonPositions(positionInfos);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void loadCommonPositions() {
        // Shows positions from LocalDataCache, the same store that refreshCommonPositions and
        // addCommonPosition write to, without making a network call.
        LocalDataCache.getInstance().getCommonPosition()
                .subscribeOn(Schedulers.io())
                .map(new Function<CommonPositionInfo, ArrayList<CommonPositionInfo.ItemsBean>>() {
                    @Override
                    public ArrayList<CommonPositionInfo.ItemsBean> apply(CommonPositionInfo commonPositionInfo) throws Exception {
                        return (ArrayList<CommonPositionInfo.ItemsBean>) (commonPositionInfo.getItems() != null ? commonPositionInfo.getItems() : new ArrayList<CommonPositionInfo.ItemsBean>());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformerUtils.<ArrayList<CommonPositionInfo.ItemsBean>>bindLifecycle(view))
                .subscribe(new BaseObserver<ArrayList<CommonPositionInfo.ItemsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<CommonPositionInfo.ItemsBean> positionInfos) {
                        if (getView() != null) {
                            view.showCommonPositions(positionInfos);
                        }
                    }
                });
    }

    @Override
    public void addCommonPosition(final CommonPositionInfo.ItemsBean positionInfo) {
        // Sends the new position's type, name and coordinates as strings; lat and lng go through
        // String.valueOf, so a latitude of 31.23 is sent as "31.23".
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(positionInfo.getType()));
        params.put("name", positionInfo.getName());
        params.put("lat", String.valueOf(positionInfo.getLat()));
        params.put("lng", String.valueOf(positionInfo.getLng()));
        params.put("carbonCoinTaskVer", "02");
        RetrofitManager.getInstance()
                .create(TransferApi.class)
                .addCommonPosition(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<CommonResult, ObservableSource<CommonPositionInfo>>() {
                    @Override
                    public ObservableSource<CommonPositionInfo> apply(CommonResult commonResult) throws Exception {
                        // After a successful add, the full list is fetched again instead of
                        // appending locally, so the cache and view hold the server's list.
                        if (commonResult.getResult() == 0) {
                            return RetrofitManager.getInstance()
                                    .create(TransferApi.class)
                                    .getCommonPositions();
                        } else {
                            return Observable.error(new ApiException(commonResult.getResult(),
                                    commonResult.getMessage()));
                        }
                    }
                })
                .doOnNext(new Consumer<CommonPositionInfo>() {
                    @Override
                    public void accept(CommonPositionInfo commonPositionInfo) throws Exception {
                        if (getView() != null) {
                            LocalDataCache.getInstance().saveCommonPosition(commonPositionInfo);
                        }
                    }
                })
                .map(new Function<CommonPositionInfo, ArrayList<CommonPositionInfo.ItemsBean>>() {
                    @Override
                    public ArrayList<CommonPositionInfo.ItemsBean> apply(CommonPositionInfo commonPositionInfo) throws Exception {
                        return (ArrayList<CommonPositionInfo.ItemsBean>) (commonPositionInfo.getItems() != null ? commonPositionInfo.getItems() : new ArrayList<CommonPositionInfo.ItemsBean>());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformerUtils.<ArrayList<CommonPositionInfo.ItemsBean>>bindLifecycle(view))
                .subscribe(new BaseObserver<ArrayList<CommonPositionInfo.ItemsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<CommonPositionInfo.ItemsBean> itemsBeans) {
                        if (getView() != null) {
                            view.showCommonPositions(itemsBeans);
                        }
                    }
                });
    }

    @Override
    public void startRealNameAuth() {
        // Does nothing when AppConfig reports that real-name auth is not needed. Otherwise it
        // requests a token and, on success, queries the current verification result. A token
        // failure is ignored, so the view gets no callback.
        if (AppConfig.getInstance().needRealNameAuth()) {
            BusCodeManager.getInstance().requestBusCodeToken(new BusCodeManager.BusCodeCallback() {
                @Override
                public void onSuccess(String token) {
                    verifyRealName(token);
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }

    /**
     * 验证实名认证并获取信息
     */
    private void verifyRealName(String token) {
        // Asks the auth SDK for the result tied to this token and parses the JSON string it
        // returns.
        AuthService.getInstance().requestAuthResult(token, new AuthService.AuthResultListener() {
            @Override
            public void onResult(String s) {
                // A null or empty result leaves the view untouched.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String retCode = jsonObject.optString("ret_code");
                        // Only a ret_code of exactly "90000" shows id_number and id_name. Any
                        // other code, including a missing one, which optString returns as an empty
                        // string, clears both fields with empty strings.
                        if ("90000".equals(retCode)) {
                            if (getView() != null) {
                                String idNumber = jsonObject.optString("id_number");
                                String idName = jsonObject.optString("id_name");
                                view.showRealNameInfo(idNumber, idName);
                            }
                        } else {
                            if (getView() != null) {
                                view.showRealNameInfo("", "");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void openRealNameAuth(final Activity activity) {
        // Unlike startRealNameAuth, this does not check AppConfig.needRealNameAuth. It always
        // requests a token and, on success, opens the auth SDK flow on the given activity. A token
        // failure is dropped without any callback.
        BusCodeManager.getInstance().requestBusCodeToken(new BusCodeManager.BusCodeCallback() {
            @Override
            public void onSuccess(String token) {
                //进入实名认证SDK
                AuthFlowHolder.startAuth(token, activity);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
