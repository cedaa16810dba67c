/*
 * Shows the sign-in carbon-coin rules as one block of text rather than a list. initView sets the
 * header title, builds a single string of six numbered questions and answers with the coin name
 * from AppConfig inserted in each, and puts it into mTvCardbonRule. There is no asynchronous
 * loading and no adapter, unlike CarbonRuleActivity. The back icon closes the screen.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.carbon.R;
import com.torratix.carbon.R2;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.ui.iconfont.IconFontView;

/**
 * @description 签到领碳币规则
 */
public class CarbonSignRuleActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.tv_carbon_rule)
    TextView mTvCardbonRule;
    @BindView(R2.id.ll_root)
    LinearLayout mRoot;

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_carbon_single_rule;
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(R.string.sign_rule);
        // Line breaks come from the embedded \n characters: each numbered question starts on a new
        // line and its answer follows on the next. AppConfig is read at every insertion, so the
        // coin name is taken fresh each time initView runs. The closing line marked with * is a
        // note about updating and interpreting the rules.
        String carbonRule = "1.什么是" + AppConfig.getInstance().getCarbonCoinName() +
                "？\n" + AppConfig.getInstance().getCarbonCoinName() + "是对用户签到、乘车支付、分享应用等行为的奖励。\n2." + AppConfig.getInstance().getCarbonCoinName() +
                "有什么作用？\n用户可在绿色商城内使用" + AppConfig.getInstance().getCarbonCoinName() + "兑换乘车券、实物商品、虚拟权益等。" +
                "\n3.如何获取" + AppConfig.getInstance().getCarbonCoinName() + "？\n完成签到、新手任务、每日任务、限时任务可以获得相应的" + AppConfig.getInstance().getCarbonCoinName() +
                "奖励，以及参与不定期开展的运营活动有机会获得" + AppConfig.getInstance().getCarbonCoinName() + "。" +
                "\n4.在哪查看" + AppConfig.getInstance().getCarbonCoinName() + "使用记录？\n5." + AppConfig.getInstance().getCarbonCoinName() + "的有效期？\n" +
                "每年获得的" + AppConfig.getInstance().getCarbonCoinName() + "，有效期至当年年底，例如在2019年获得的" +
                AppConfig.getInstance().getCarbonCoinName() + "，将统一在2019年12月31日清零。" +
                "\n6." + AppConfig.getInstance().getCarbonCoinName() + "能否转让？\n目前暂不支持账户之间互相转让" + AppConfig.getInstance().getCarbonCoinName() + "。" +
                "\n*示例出行可根据运营情况对" + AppConfig.getInstance().getCarbonCoinName() +
                "规则进行更新调整，并有权在法律法规许可范围内对" + AppConfig.getInstance().getCarbonCoinName() + "规则进行解释。";
        // The text is set only once, in initView; nothing else on this screen changes it.
        mTvCardbonRule.setText(carbonRule);
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back icon finishes the activity; any other id is left to super.onClick.
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }


}
