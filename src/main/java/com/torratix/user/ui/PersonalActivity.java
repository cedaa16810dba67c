/*
 * Shows the signed-in user's profile from the person_info JSON kept in SpUtils, then asks
 * PersonalPresenter to refresh it and the common places; presenter callbacks update the rows.
 * Clicks start an avatar upload, the nickname page, a birthday picker, real-name authentication or
 * map-based place adding. The real-name id number and name stored by showRealNameInfo decide
 * whether a click starts authentication or shows the existing record.
 */
package com.torratix.user.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.user.R;
import com.torratix.user.account.PersonalContract;
import com.torratix.user.account.PersonalPresenter;
import com.torratix.user.ui.view.PersonalEntryView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人信息：头像、昵称、生日、实名认证状态与常用地点（我的页用户卡片进入）。
 */
public class PersonalActivity extends BaseMvpActivity implements PersonalContract.View2, View.OnClickListener {

    /**
     * Request code for the nickname page. onActivityResult does not check it, so any OK result
     * rereads the cached profile.
     */
    static final int REQUEST_NICKNAME = 1;

    private String idNumber;
    private String idName;

    /**
     * Casts the base presenter; this is valid because initPresenter always returns a
     * PersonalPresenter.
     */
    private PersonalPresenter presenter() {
        return (PersonalPresenter) mPresenter;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PersonalPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_personal;
    }

    @Override
    public void initView() {
        // Fills the rows from the cache first, so the page is not blank while the presenter loads.
        onInfoRefreshed();
        presenter().loadPersonInfo();
        presenter().loadCommonPositions();
        presenter().refreshCommonPositions();
    }

    @Override
    public void initOnClick() {
        // The mobile row gets no listener.
        for (int id : new int[]{R.id.ifv_back, R.id.pev_avatar, R.id.pev_nickname, R.id.pev_birthday, R.id.pev_realname, R.id.pev_add_position}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the real-name row reflects an authentication finished on
        // another screen.
        presenter().startRealNameAuth();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.pev_avatar) {
            CategoryManager.selectPhotos(false).subscribe(r -> {
                if (r.isSuccess()) {
                    // The picker result is a JSON array of paths, and only the first path is
                    // uploaded.
                    presenter().uploadAvatar(new Gson().fromJson(r.getData(), String[].class)[0]);
                }
            });
        } else if (id == R.id.pev_nickname) {
            CategoryManager.openInformationPageWithType("nickname", this, REQUEST_NICKNAME);
        } else if (id == R.id.pev_birthday) {
            // The picker opens on today's date.
            Calendar c = Calendar.getInstance();
            // The picker's month is zero-based, hence m + 1; month 0 and day 5 give the suffix
            // -01-05.
            new DatePickerDialog(this, (view, y, m, d) -> presenter().updateBirthday(String.format("%d-%02d-%02d", y, m + 1, d)),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.pev_realname) {
            // With no id number yet, the presenter starts authentication; otherwise the auth page
            // opens with the stored name and id.
            if (TextUtils.isEmpty(idNumber)) {
                presenter().openRealNameAuth(this);
            } else {
                startActivity(new Intent().setClassName(this, CategoryManager.AUTH_REQUEST)
                        .putExtra("realName", idName).putExtra("idCard", idNumber));
            }
        } else if (id == R.id.pev_add_position) {
            CategoryManager.openMapSelectPosition().subscribe(r -> {
                if (r.isSuccess()) {
                    // The map page returns the chosen place as JSON.
                    CommonPositionInfo.ItemsBean position = new Gson().fromJson(r.getData(), CommonPositionInfo.ItemsBean.class);
                    position.setType(3); // 其他常用地点，如换乘页所读
                    presenter().addCommonPosition(position);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            onInfoRefreshed();
        }
    }

    @Override
    public void onInfoRefreshed() {
        // When no profile has been stored, parsing yields null and the rows are left as they are.
        PersonInfo.ItemBean info = new Gson().fromJson(SpUtils.getString("person_info", ""), PersonInfo.ItemBean.class);
        if (info == null) {
            return;
        }
        ((PersonalEntryView) findViewById(R.id.pev_nickname)).setDes(info.getNickname());
        ((PersonalEntryView) findViewById(R.id.pev_mobile)).setDes(info.getMobile());
        ((PersonalEntryView) findViewById(R.id.pev_birthday)).setDes(info.getBirthday());
        // The avatar loads only when a path is present; otherwise the layout's image stays.
        if (!TextUtils.isEmpty(info.getIconPath())) {
            Glide.with(this).load(info.getIconPath()).into((ImageView) findViewById(R.id.iv_avatar));
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    /**
     * Reads the birthday from the user_birthday preference rather than from the picker.
     */
    @Override
    public void onBirthdayUpdated() {
        ((PersonalEntryView) findViewById(R.id.pev_birthday)).setDes(SpUtils.getString("user_birthday", ""));
    }

    @Override
    public void onGenderUpdated() {
    }

    @Override
    public void showCommonPositions(ArrayList<CommonPositionInfo.ItemsBean> positions) {
        // The list is rebuilt from scratch on each call, so repeated loads do not duplicate rows.
        LinearLayout list = findViewById(R.id.ll_positions);
        list.removeAllViews();
        for (CommonPositionInfo.ItemsBean p : positions) {
            TextView tv = new TextView(this);
            // Type 1 gets a home prefix and type 2 a company prefix; any other type, including 3,
            // gets none.
            tv.setText((p.getType() == 1 ? "家：" : p.getType() == 2 ? "公司：" : "") + p.getName());
            list.addView(tv);
        }
    }

    @Override
    public void showRealNameInfo(String idNumber, String idName) {
        // Kept for the real-name click handler.
        this.idNumber = idNumber;
        this.idName = idName;
        ((PersonalEntryView) findViewById(R.id.pev_realname)).setDes(TextUtils.isEmpty(idNumber) ? "去认证" : "已认证");
    }
}
