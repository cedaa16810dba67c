/*
 * Builds the "mine" page from configMine.json. Each content entry becomes a dynamic view (user
 * header, check-in, icon grid or function list) stacked in a container under a navigation bar. A
 * RefreshEvent refreshes every such view, and other EventBus events release views or forward work
 * to DynamicMoreViewModel. The fragment also runs QR scanning: the bar's scan button starts
 * DtCapureActivity, whose result reaches handleScanResult through onActivityResult or through the
 * ScanCallback methods. The capture screen is held weakly so the fragment can close it, restart
 * its preview or mark a failure.
 */
package com.torratix.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.torratix.dtcommon.base.BaseViewModelFragment;
import com.torratix.dtcommon.bean.ScanResultBean;
import com.torratix.dtcommon.bean.ScanResultWrapper;
import com.torratix.dtcommon.event.CarbonTaskDoneEvent;
import com.torratix.dtcommon.event.RefreshEvent;
import com.torratix.dtcommon.event.UnReadMessageEvent;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.skin.LocationManager;
import com.torratix.dtcommon.ui.DtCapureActivity;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.JumpUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.ScanUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.dynamic.config.ConfigLoader;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.mine.R;
import com.torratix.mine.bean.MineConfig;
import com.torratix.mine.dynamic.diamondkong.MineDiamonKongView;
import com.torratix.mine.dynamic.list.ItemListView;
import com.torratix.mine.dynamic.navigation.NavigatView;
import com.torratix.mine.dynamic.signin.SigninView;
import com.torratix.mine.dynamic.user.UserView;
import com.torratix.mine.ui.view.CarbonGuideDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicMoreFragment extends BaseViewModelFragment implements
    CaptureActivity.ScanCallback {


  /**
   * Created in initView before the config is rendered, because the "userinfo" entry binds its
   * config onto it.
   */
  private NavigatView navigationView;
  private ItemListView itemListView;
  /**
   * These two views are kept so an UnReadMessageEvent can release them.
   */
  private MineDiamonKongView diamondKongView;

  @BindView(3095)
  LinearLayout mContainter;
  @BindView(3370)
  FrameLayout mNavigation;
  @BindView(3371)
  ConstraintLayout mRootLayout;
  /**
   * Non-null once the guide has been shown in this fragment, which blocks a second showing.
   */
  private CarbonGuideDialog carbonGuideDialog;

  private DynamicMoreViewModel viewModel;

  @Override
  public int initLayout() {
    return R.layout.dynamic_fragment_more;
  }

  @Override
  public void initView() {
    navigationView = new NavigatView(getActivity());
    // The fragment is the scan click listener, so the bar's scan icon arrives in onClick below.
    navigationView.setClickScanListener(this);
    mNavigation.addView(navigationView);

    loadMineConfig();


  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_scan) {
      startScan();
    }
  }

  /**
   * Matched in onActivityResult to tell the scanner's result apart from other activity results.
   */
  private int scanRequestCode = 101;

  private void startScan() {
    // The fragment is also passed as the callback. The capture screen therefore registers itself
    // through onCaptureCreated and may deliver results through onScanResult.
    DtCapureActivity.start(getActivity(), scanRequestCode, this);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == scanRequestCode) {
      if (resultCode == Activity.RESULT_OK) {
        // Missing data or extras end silently, without telling the scanner.
        if (data == null) {
          return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
          return;
        }
        handleScanResult(bundle);
      }
    }
  }

  private void handleScanResult(Bundle bundle) {
    String result = bundle.getString("result");
    LogUtils.e("onActivityResult", "result:" + result);
    // Empty input returns without any feedback to the scanner.
    if (result == null || TextUtils.isEmpty(result)) {
      return;
    }
    try {
      // ScanUtils.decode turns the raw text into JSON. An empty result, a null parse, or any
      // exception below marks the scan as failed.
      String json = ScanUtils.decode(result);
      if (TextUtils.isEmpty(json)){
        showScanFailed();
        return;
      }
      Gson gson = new Gson();
      ScanResultBean bean = gson.fromJson(json, ScanResultBean.class);
      if (bean == null) {
        showScanFailed();
        return;
      }
      // jumpType 1 opens an in-app path, 2 a web page, 3 a mini program and 4 a URL scheme; any
      // other value does nothing. A missing path object counts as failure, while empty targets
      // only restart the preview.
      switch (bean.getJumpType()) {
        case 1:
          ScanResultBean.PathBean pathBean = bean.getPath();
          if (pathBean == null) {
            showScanFailed();
            return;
          }
          String path = pathBean.getAndroid();
          if (TextUtils.isEmpty(path)) {
            restartScanPreview();
            break;
          }
          // The path goes into the wrapper as value, with the optional param as data, and the
          // whole wrapper is serialised to JSON for JumpUtils.check.
          ScanResultWrapper resultWrapper = new ScanResultWrapper();
          ScanResultWrapper.Param param = new ScanResultWrapper.Param();
          param.setValue(path);
          if (bean.getParam() != null) {
            param.setData(bean.getParam());
          }
          resultWrapper.setParams(param);
          JumpUtils.check(gson.toJson(resultWrapper), new JumpUtils.ResultCallback() {
            @Override
            public void onResult(boolean success) {
              // A rejected jump keeps the scanner open for another try, and an accepted one closes
              // it.
              if (!success) {
                restartScanPreview();
              } else {
                closeScanner();
              }
            }
          });
          break;
        case 2:
          if (!TextUtils.isEmpty(bean.getUrl())) {
            closeScanner();
            CategoryManager.openWebPage(bean.getUrl(), false);
          } else {
            restartScanPreview();
          }
          break;
        case 3:
          // Both the original id and the home-page URL are required. The mini-program type is
          // passed as given.
          if (!TextUtils.isEmpty(bean.getWechatOriginalId())
              && !TextUtils.isEmpty(bean.getWechatHomePageUrl())) {
            closeScanner();
            AppUtils.openMiniProgram(bean.getWechatOriginalId(),
                bean.getWechatHomePageUrl(),
                bean.getMiniprogramType());
          } else {
            restartScanPreview();
          }
          break;
        case 4:
          if (!TextUtils.isEmpty(bean.getScheme())) {
            // Unlike cases 2 and 3, the scanner is not closed before the scheme opens.
            AppUtils.openScheme(getContext(), bean.getScheme());
          } else {
            restartScanPreview();
          }
          break;
      }
    } catch (Exception e) {
      showScanFailed();
      e.printStackTrace();
    }
  }

  private void closeScanner() {
    // This helper and the two below do nothing when no capture screen has registered or it has
    // been collected.
    if (scanActivity == null || scanActivity.get() == null) {
      return;
    }
    scanActivity.get().finish();
  }


  /**
   * Casts the registered capture screen to DtCapureActivity, so that helper needs the screen to be
   * of that type.
   */
  private void showScanFailed() {
    if (scanActivity == null || scanActivity.get() == null) {
      return;
    }
    ((DtCapureActivity) scanActivity.get()).onScanFailed();
  }


  private void restartScanPreview() {
    if (scanActivity == null || scanActivity.get() == null) {
      return;
    }
    scanActivity.get().restartPreviewAfterDelay(100L);
  }

  private void loadMineConfig() {
    // A null result from the loader renders nothing.
    ConfigLoader configLoader = new ConfigLoader(AppUtils.getContext());
    MineConfig config = configLoader.load("configMine.json", MineConfig.class);
    if (config != null) {
      renderContent(config.getContent());
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = getViewModel(DynamicMoreViewModel.class);
    // Registered here and unregistered in onDestroy, so events can arrive while the fragment's
    // view is gone. The RefreshEvent handler therefore checks mBind before touching views.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Page start and page end are paired in onResume and onPause under the same page name.
    MobclickAgent.onPageStart("MinePage");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("MinePage");
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(UnReadMessageEvent unReadMessageEvent) {
      if (diamondKongView != null) {
          diamondKongView.release();
      }
      if (itemListView != null) {
          itemListView.release();
      }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(RefreshEvent refreshEvent) {
    // The refresh is skipped while mBind is null.
    if (mBind != null) {
      refreshData();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(CarbonTaskDoneEvent carbonSyncEvent) {
    // Only the task id from the event is passed on to the view model.
    viewModel.refreshAuth(carbonSyncEvent.getTaskId());
  }


  public void showCarbonGuide(View target) {
    // Shown at most once. The stored flag is set when the dialog is dismissed, and the non-null
    // field blocks a repeat in this fragment even before dismissal.
    if (!SpUtils.getBoolean("is_showed_carbon_signin_guide_tip", false) && carbonGuideDialog == null) {
      carbonGuideDialog = (CarbonGuideDialog) new CarbonGuideDialog(getActivity()).attachTo(target);
      carbonGuideDialog.show();
      carbonGuideDialog.setOnDismissListener((dialog) ->
              SpUtils.putBoolean("is_showed_carbon_signin_guide_tip", true));
    }
  }

  public void renderContent(List<MineConfig.ContentBean> content) {
        // The container is cleared first, so calling this again replaces the views rather than
        // appending. Null or empty content leaves the container empty.
        mContainter.removeAllViews();
        if (content == null || content.size() <= 0) {
            return;
        }
        for (int i = 0; i < content.size(); i++) {
            MineConfig.ContentBean contentBean = content.get(i);
            if (contentBean == null) {
                continue;
            }
            // Unknown ids return null and are skipped, as are null entries.
            BaseDynamicView itemView = createItemView(contentBean);
            if (itemView != null) {
                mContainter.addView(itemView);
            }
        }
    }

  private BaseDynamicView createItemView(MineConfig.ContentBean contentBean) {
    BaseDynamicView itemView = null;
    // Switching on a String calls its hashCode, so an entry with a null id throws
    // NullPointerException.
    switch (contentBean.getId()) {
      case "userinfo":
        itemView = new UserView(getActivity());
        ((UserView) itemView).setIsShowCarbon(contentBean.isIsShowCarbon());
        // The "userinfo" entry also configures the navigation bar. If that entry appears twice,
        // the last one wins.
        navigationView.bindConfig(contentBean);
        break;
      case "checkin":
        itemView = new SigninView(getActivity());
        break;
      case "diamondKong":
        itemView = new MineDiamonKongView(getActivity());
        diamondKongView = (MineDiamonKongView) itemView;
        break;
      case "functionlist":
        itemView = new ItemListView(getActivity());
        // Only the function list receives a style, taken from the entry's type.
        itemView.setStyle(contentBean.getType());
        itemListView = (ItemListView) itemView;
        break;
    }
        return itemView;
    }


  @Override
  public void refreshData() {
    dismissLoading();
    // Location tracking starts on every refresh, before any view refreshes.
    LocationManager.getInstance().startLocation();
    refreshViews();
  }

  public void refreshViews() {
    try {
      // Every BaseDynamicView child refreshes itself. Then the navigation frame's first child, the
      // NavigatView added in initView, is refreshed too.
      for (int i = 0; i < mContainter.getChildCount(); i++) {
        View view = mContainter.getChildAt(i);
        if (view instanceof BaseDynamicView) {
          ((BaseDynamicView) view).refresh();
        }
      }
      ((BaseDynamicView) mNavigation.getChildAt(0)).refresh();
    } catch (Exception e) {
      // Any exception, such as a failed cast or a null navigation child, is printed and skips the
      // refreshes that remain.
      e.printStackTrace();
    }

  }

  /**
   * Weak, so a finished capture screen can be collected. Set only by onCaptureCreated.
   */
  private WeakReference<CaptureActivity> scanActivity;

  @Override
  public void onCaptureCreated(CaptureActivity activity) {
    scanActivity = new WeakReference<CaptureActivity>(activity);
  }

  @Override
  public void onScanResult(Bundle bundle) {
    // Null bundles are ignored; otherwise the result takes the same path as one from
    // onActivityResult.
    if (bundle == null) {
      return;
    }
    handleScanResult(bundle);
  }
}
