/*
 * Supplies UserView with two LiveData values: whether the user passed real-name authentication,
 * and the latest carbon information. checkRealNameAuth chains a token request from BusCodeManager
 * into AuthService. requestCarbonInfo calls the carbon API through Retrofit. syncCarbonTask is an
 * Rx chain that logs tourists in before opening the carbon page. Results are published with
 * setValue, which LiveData permits only on the main thread.
 */
package com.torratix.mine.dynamic.user;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.dtcommon.bean.CarbonInformation;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.BusCodeManager;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.realnameauthentication.sdk.service.AuthService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.json.JSONException;
import org.json.JSONObject;

public class UserViewModel extends BaseViewModel {

  private MutableLiveData<Boolean> authStatus = new MutableLiveData<>();
  private MutableLiveData<CarbonInformation> carbonInfo = new MutableLiveData<>();

  public MutableLiveData<Boolean> getAuthStatus() {
    return authStatus;
  }

  public MutableLiveData<CarbonInformation> getCarbonInfo() {
    return carbonInfo;
  }

  public void checkRealNameAuth() {
    // When the feature is off in AppConfig, authStatus is not touched and UserView's observer is
    // not called.
    if (!AppConfig.getInstance().isRealNameAuthEnabled()) {
      return;
    }
    if (isTourist()) {
      // Tourists are reported as not authenticated without any network call.
      authStatus.setValue(false);
      return;
    }
    BusCodeManager.getInstance().requestBusCodeToken(new BusCodeManager.BusCodeCallback() {
      @Override
      public void onSuccess(String token) {
        queryAuthStatus(token);
      }

      // A token failure leaves authStatus unchanged.
      @Override
      public void onFailure(String message) {
      }
    });
  }

  /**
   * 请求减碳值接口
   */
  public void requestCarbonInfo() {
    // Tourists get no request, so carbonInfo keeps any earlier value.
    if (isTourist()) {
      return;
    }
    RetrofitManager.getInstance().create(ApiService.class)
        .getCarbonInformation()
        .compose(rxSchedulerHelper())
        .subscribe(new BaseObserver() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Object commonResult) {
            // onNext receives an Object, so the response is cast. A response of any other type
            // throws ClassCastException here.
            CarbonInformation carbonInformation =
                (CarbonInformation) commonResult;
            updateCarbonInfo(carbonInformation);
          }

          public void updateCarbonInfo(CarbonInformation response) {
            carbonInfo.setValue(response);
          }
        });
  }

  private void queryAuthStatus(String busCodeToken) {
    AuthService.getInstance().checkAuth(busCodeToken, new AuthService.AuthResultListener() {
      @Override
      public void onResult(String result) {
        // An empty result, or one that fails to parse as JSON, leaves authStatus unchanged.
        if (!TextUtils.isEmpty(result)) {
          try {
            JSONObject jsonObject = new JSONObject(result);
            String ret_code = jsonObject.optString("ret_code");
            // Only the exact string "90000" counts as authenticated. A missing key yields "" from
            // optString and therefore false.
            if ("90000".equals(ret_code)) {
              authStatus.setValue(true);
            } else {
              authStatus.setValue(false);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  /**
   * 游客先登录，成功后进入减碳值页面
   */
  public void syncCarbonTask() {
    // isTourist is read once, at the moment the chain is built.
    Observable.just(isTourist())
        .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
          @Override
          public ObservableSource<Boolean> apply(Boolean isTourist) throws Exception {
            if (isTourist) {
              // This analytics event is recorded only for tourists, before the login screen opens.
              AppUtils.onEvent("MoreVCUnLogin");
            }
            // Tourists wait for the login result and pass its success flag on. Logged-in users
            // pass true at once.
            return isTourist
                ? CategoryManager.loginForResult().map(new Function<PermissionResult, Boolean>() {
              @Override
              public Boolean apply(PermissionResult result)
                  throws Exception {
                return result.isSuccess();
              }
            })
                : Observable.just(true);
          }
        })
        .filter(new Predicate<Boolean>() {
          @Override
          public boolean test(Boolean granted) throws Exception {
            // A false login result is dropped here, so the carbon page opens only after a
            // successful login.
            return granted;
          }
        })
        .subscribe(new BaseConsumer() {
          @Override
          public void onNext(Object result) {
            onAuthChecked((Boolean) result);
          }

          public void onAuthChecked(Boolean granted) {
              // Reached only for true values, because of the filter above.
              CategoryManager.openCarbonPage();
          }
        });
  }

}
