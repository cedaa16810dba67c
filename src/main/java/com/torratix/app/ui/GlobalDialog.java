/*
 * Activity-based confirmation popup that shows a title and an optional message and reports the
 * user's choice as a GlobalDialogEvent on the default EventBus. ButterKnife.bind attaches the
 * views and the click handler after the layout is set, so the text views are touched only after
 * that. Choosing no just closes the popup; choosing yes also hands off to CategoryManager.navigate
 * and closes once navigation arrives.
 */
package com.torratix.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.app.R;
import com.torratix.dtcommon.event.GlobalDialogEvent;
import com.torratix.dtcommon.manager.CategoryManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义提示信息弹窗
 */
public class GlobalDialog extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.dialog_no)
    Button mDialogNo;
    @BindView(R.id.dialog_yes)
    Button mDialogYes;

    String title;
    String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.global_sure_dialog);
        CategoryManager.inject(this);
        ButterKnife.bind(this);
        // A null or empty title or content shows as empty text, and an empty content also hides
        // the message view entirely.
        mTvTitle.setText(!TextUtils.isEmpty(title) ? title : "");
        mTvText.setText(!TextUtils.isEmpty(content) ? content : "");
        mTvText.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.dialog_no, R.id.dialog_yes})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.dialog_no) {
            EventBus.getDefault().post(new GlobalDialogEvent(false));
            finish();
        } else if (i == R.id.dialog_yes) {
            EventBus.getDefault().post(new GlobalDialogEvent(true));
            // finish waits for onArrival, so the popup stays up until the next screen is reached.
            CategoryManager.navigate(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
