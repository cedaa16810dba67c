/*
 * Renders the user header of the "mine" page: avatar, nickname or login prompt, real-name badge,
 * edit icon and a carbon-coin line. refresh copies profile values from SpUtils straight into the
 * widgets and asks UserViewModel for carbon and authentication data. Those answers come back later
 * through the LiveData observers registered in initData. A "getCarbonInformation" bus message also
 * triggers another carbon request. initData must run before refresh, because refresh uses
 * viewModel, which initData assigns. Clicks lead either to login or to the view model's carbon
 * flow.
 */
package com.torratix.mine.dynamic.user;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torratix.dtcommon.bean.CarbonInformation;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.CircleTransform;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.dynamic.base.MessageBus;
import com.torratix.mine.R;

public class UserView extends BaseDynamicView {
    private UserViewModel viewModel;
    /**
     * Set by the page that creates this view. Together with the tourist check it decides whether
     * the carbon detail row is visible.
     */
    private boolean showCarbon;
    /**
     * Holds the last carbon item received, or null when the response or its item was missing. Read
     * by updateCarbonDescription.
     */
    private CarbonInformation.ItemBean carbonItem;

    @BindView(3392)
    LinearLayout mCarbonDetailLayout;
    @BindView(3305)
    ImageView mIvAuth;
    @BindView(3330)
    ImageView mIvEdit;
    @BindView(3360)
    ImageView mIvUserIcon;
    @BindView(3964)
    TextView mTvLoginAndReg;
    @BindView(4005)
    TextView mTvUnLoginDes;


    public UserView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_layout_user;
    }

    @Override
    public void initView() {
        // All four click targets route to this view's onClick, which tells them apart by view id.
        mIvUserIcon.setOnClickListener(this);
        mIvEdit.setOnClickListener(this);
        mTvLoginAndReg.setOnClickListener(this);
        mCarbonDetailLayout.setOnClickListener(this);
    }

    public void setIsShowCarbon(boolean showCarbon) {
        this.showCarbon = showCarbon;
    }

    @Override
    protected void initData() {
        viewModel = getViewModel(UserViewModel.class);
        viewModel.getAuthStatus().observe(lifecycleOwner, this::updateAuthIcon);
        viewModel.getCarbonInfo().observe(lifecycleOwner, this::updateCarbon);
        // The bus payload is ignored, so any message on this channel simply re-requests carbon
        // data.
        MessageBus.getInstance().with("getCarbonInformation", Integer.class).observe(lifecycleOwner, this::onCarbonRequested);
    }

    private void onCarbonRequested(Integer cmd) {
        viewModel.requestCarbonInfo();
    }

    @Override
    public void refresh() {
        loadUserIcon();
        updateUserInfo();
        // These two calls return nothing. Their results arrive later through the observers set up
        // in initData.
        viewModel.requestCarbonInfo();
        viewModel.checkRealNameAuth();
    }

    private void updateCarbon(CarbonInformation information) {
        // Example: a response whose item is null gives enabled false. carbonItem is then cleared
        // and both stored flags become false.
        boolean enabled = information != null && information.getItem() != null;
        carbonItem = enabled ? information.getItem() : null;
        // The && short-circuits, so getItem() is dereferenced only after enabled has shown it to
        // be non-null.
        SpUtils.putBoolean("carbon_sign", enabled && information.getItem().isSign());
        SpUtils.putBoolean("carbon_share", enabled && information.getItem().isShare());
        updateCarbonDescription();
    }

    private void updateCarbonDescription() {
        // Tourists see the login prompt. Logged-in users see the coin count joined directly to the
        // configured coin name, for example 12 followed by the name with no space. With no carbon
        // item the text is empty.
        mTvUnLoginDes.setText(viewModel.isTourist()
                ? getResources().getString(R.string.login_get_carbon)
                : carbonItem != null ?
                String.valueOf(carbonItem.getCarbonCoinCount()).concat(AppConfig.getInstance().getCarbonCoinName())
                : "");
    }

    /**
     * Computed once when the class loads: 66 dp converted to pixels, used for both the avatar's
     * width and height.
     */
    private static final int avatarSize = AppUtils.dp2px(66.0F);

    private void loadUserIcon() {
        // The placeholder drawable stands in until, or unless, the stored path loads.
        String userIcon = SpUtils.getString("user_icon_path", "");
        RequestOptions options = new RequestOptions().override(avatarSize, avatarSize)
                .centerCrop()
                .transform(new CircleTransform())
                .placeholder(R.drawable.user_icon);
        Glide.with(this).load(userIcon).apply(options).into(mIvUserIcon);
    }

    private void updateUserInfo() {
        // The nickname falls back to the stored mobile number, then to an empty string.
        String userNickName = SpUtils.getString("user_nickname",
                SpUtils.getString("user_mobile", ""));
        mTvLoginAndReg.setText(viewModel.isTourist()
                ? getResources().getString(R.string.loginAndReg)
                : userNickName);
        mIvEdit.setVisibility(viewModel.isTourist() ? View.GONE : View.VISIBLE);
        // The row needs both the page's showCarbon flag and a logged-in user.
        mCarbonDetailLayout.setVisibility(showCarbon && !viewModel.isTourist() ? View.VISIBLE : View.GONE);
    }

    private void updateAuthIcon(Boolean authState) {
        // Guards against an observer call arriving after unbind has set mIvAuth to null.
        if (mIvAuth == null) {
            return;
        }
        if (authState) {
            mIvAuth.setVisibility(View.VISIBLE);
        } else {
            mIvAuth.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The name text, the avatar and the edit icon all lead to the same login action.
        if (id == R.id.tv_loginAndReg || id == R.id.iv_userIcon || id == R.id.iv_edit) {
            openLogin();
        } else if (id == R.id.ll_carbon_detail) {
            openCarbonDetail();
        }
    }


    private void openLogin() {
        CategoryManager.startLogin();
    }

    private void openCarbonDetail() {
        // The view model handles tourists by asking for login first and opening the carbon page
        // only on success.
        viewModel.syncCarbonTask();
    }

}
