/*
 * Binds the views of the system setting screen to a SystemSettingActivity's fields and routes
 * their clicks to it, using ButterKnife helpers. The constructor looks up each required view in
 * the source tree, casts it when the activity keeps a typed field for it, and attaches a
 * debouncing click listener that calls target.onViewClicked with the clicked view. The view with
 * id tv_cancellation_phone also gets a long-click listener. Views that carry listeners are kept in
 * private fields so that unbind can detach them. unbind may run once: it clears the target's
 * fields and the listeners, and a second call throws.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.user.R;
import com.torratix.user.ui.view.PersonalEntryView;
import com.torratix.user.ui.view.SwitchView;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and cleared first in unbind, so a null value
   * marks a binding that is already released.
   */
  private SystemSettingActivity target;

  /**
   * Holders for each view that received a listener. They exist only so unbind can remove those
   * listeners, and all ten are nulled there.
   */
  private View viewLoginPassword;

  private View viewAlipay;

  private View viewWeChat;

  private View viewRemindType;

  private View viewRefreshTime;

  private View viewRefund;

  private View viewLogout;

  private View viewBack;

  private View viewSetting;

  private View viewCancellationPhone;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing from source. The quoted description is
    // used only in that error message.
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider,  "field 'mViewDivider'");
    // view is reused for every clickable entry: it is looked up, cast into the activity field,
    // saved for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.pev_login_password, "field 'mPevLoginPassword' and method 'onViewClicked'");
    target.mPevLoginPassword = Utils.castView(view, R.id.pev_login_password, "field 'mPevLoginPassword'", PersonalEntryView.class);
    viewLoginPassword = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap runs onViewClicked once. Every entry shares this one handler, which must tell the
    // entries apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pev_alipay, "field 'mPevAlipay' and method 'onViewClicked'");
    target.mPevAlipay = Utils.castView(view, R.id.pev_alipay, "field 'mPevAlipay'", PersonalEntryView.class);
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pev_wechat, "field 'mPevWeChat' and method 'onViewClicked'");
    target.mPevWeChat = Utils.castView(view, R.id.pev_wechat, "field 'mPevWeChat'", PersonalEntryView.class);
    viewWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pev_remindType, "field 'mPevRemindType' and method 'onViewClicked'");
    target.mPevRemindType = Utils.castView(view, R.id.pev_remindType, "field 'mPevRemindType'", PersonalEntryView.class);
    viewRemindType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pev_refreshTime, "field 'mPevRefreshTime' and method 'onViewClicked'");
    target.mPevRefreshTime = Utils.castView(view, R.id.pev_refreshTime, "field 'mPevRefreshTime'", PersonalEntryView.class);
    viewRefreshTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pev_refund, "field 'mPevRefundAccount' and method 'onViewClicked'");
    target.mPevRefundAccount = Utils.castView(view, R.id.pev_refund, "field 'mPevRefundAccount'", PersonalEntryView.class);
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four bindings are display-only and get no listener, so unbind only nulls them.
    target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_floatview_hint, "field 'rlHint'", RelativeLayout.class);
    target.mSVShow = Utils.findRequiredViewAsType(source, R.id.switchview_show_floatview, "field 'mSVShow'", SwitchView.class);
    target.mSVShowBackground = Utils.findRequiredViewAsType(source, R.id.switchview_show_background, "field 'mSVShowBackground'", SwitchView.class);
    target.rlCancellationHint = Utils.findRequiredViewAsType(source, R.id.rl_cancellation_hint, "field 'rlCancellationHint'", RelativeLayout.class);
    // The back icon, tv_setting and the cancellation phone text have listeners but no activity
    // field, so only the private holders keep them.
    view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation_phone, "method 'onViewClicked' and method 'onLongClicked'");
    viewCancellationPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This listener is not debounced and returns whatever onLongClicked returns. Returning true
    // consumes the long press, so no click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it here before
    // doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.mTvHeaderTitle = null;
    target.mViewDivider = null;
    target.mPevLoginPassword = null;
    target.mPevAlipay = null;
    target.mPevWeChat = null;
    target.mPevRemindType = null;
    target.mPevRefreshTime = null;
    target.mPevRefundAccount = null;
    target.mTvLogout = null;
    target.rlHint = null;
    target.mSVShow = null;
    target.mSVShowBackground = null;
    target.rlCancellationHint = null;

    // Each listener captures target, so the listeners are removed before their holders are nulled;
    // otherwise the views would still reach the activity.
    viewLoginPassword.setOnClickListener(null);
    viewLoginPassword = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWeChat.setOnClickListener(null);
    viewWeChat = null;
    viewRemindType.setOnClickListener(null);
    viewRemindType = null;
    viewRefreshTime.setOnClickListener(null);
    viewRefreshTime = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    // This is the only view with two listeners, so both are cleared.
    viewCancellationPhone.setOnClickListener(null);
    viewCancellationPhone.setOnLongClickListener(null);
    viewCancellationPhone = null;
  }
}
