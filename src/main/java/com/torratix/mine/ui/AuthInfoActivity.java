/*
 * Shows an already-authenticated screen with the user's round avatar from the stored path, the
 * real name with every character after the first masked, and the ID card text unchanged.
 * CategoryManager.inject runs first in initView, before realName and idCard are read. The back
 * icon is the only click target and closes the activity.
 */
package com.torratix.mine.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.CircleTransform;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.mine.R;
import com.torratix.ui.iconfont.IconFontView;
import com.ta.utdid2.android.utils.StringUtils;

public class AuthInfoActivity extends BaseMvpActivity<BasePresenter> implements
        View.OnClickListener, BaseView {


    @BindView(3263)
    IconFontView mIfvBack;
    @BindView(3954)
    TextView mTvHeaderTitle;
    @BindView(3360)
    ImageView ivUserIcon;
    @BindView(3980)
    TextView tvRealName;
    @BindView(3959)
    TextView tvIdCard;

    /**
     * Null or empty values here render as empty text rather than being masked.
     */
    String realName, idCard;

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<BaseView>();
    }

    @Override
    public int initLayout() {
        return R.layout.layout_realname_auth_info;
    }

    @Override
    public void initView() {
        CategoryManager.inject(this);
        mTvHeaderTitle.setText(getResources().getString(R.string.auth_already));
        String userIcon = SpUtils.getString("user_icon_path", "");
        // Sized at 58 dp, cropped and made circular, with the default icon shown until the stored
        // path loads.
        RequestOptions options = new RequestOptions()
                .override(AppUtils.dp2px(58.0F), AppUtils.dp2px(58.0F))
                    .centerCrop()
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.user_icon);
        Glide.with(this).load(userIcon).apply(options).into(ivUserIcon);

        tvRealName.setText(TextUtils.isEmpty(realName) ? "" : maskName(realName));
        tvIdCard.setText(TextUtils.isEmpty(idCard) ? "" : idCard);
    }

    /**
     * Keeps the first character and replaces each remaining one with '*', so "abcd" becomes
     * "a***". Null, empty and one-character input come back unchanged.
     */
    public static String maskName(String userName){
        if(StringUtils.isEmpty(userName) || 1 == userName.length()){
            return userName;
        }
        String name = userName.substring(0,1);
        // A new char array is filled with '\0', so replacing "\0" yields exactly length minus one
        // stars.
        char[] mask = new char[userName.length() - 1];
        name += new String(mask).replace("\0", "*");
        return name;
    }

    @Override
    public void initOnClick() {
        // Only the back icon gets a listener.
        mIfvBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

}
