/*
 * Shows a screen of carbon-coin rule questions and answers. initView sets the header, attaches a
 * vertical list backed by RuleAdapter over ruleList, adds a footer view, and then calls loadRules.
 * loadRules builds seven title strings and seven answer strings around the coin name from
 * AppConfig. It pairs them by position into CarbonRuleInfo objects and appends each one to
 * ruleList on the main thread. The back icon closes the screen.
 */
package com.torratix.carbon.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torratix.carbon.R;
import com.torratix.carbon.R2;
import com.torratix.carbon.adapter.RuleAdapter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CarbonRuleInfo;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.ui.iconfont.IconFontView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;

/**
 * @description 碳币相关规则
 */
public class CarbonRuleActivity extends BaseMvpActivity<BasePresenter> {

    /**
     * These view fields are filled from R.id lookups by CarbonRuleActivity_ViewBinding; they are
     * null before binding and after unbind.
     */
    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.recy_rule)
    RecyclerView mRecyRule;

    // adapter
    private RuleAdapter ruleAdapter;
    // data source
    private ArrayList<CarbonRuleInfo> ruleList = new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_carbon_rule;
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(R.string.carbon_rule);
        mRecyRule.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        // The adapter starts out empty; rows appear later as loadRules adds to the shared list.
        ruleAdapter = new RuleAdapter(ruleList);
        mRecyRule.setAdapter(ruleAdapter);
        // The footer is inflated with the RecyclerView's parent so it gets layout params, but it
        // is not attached (false) because the adapter takes it next.
        View rootView = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_carbon_rule_foot, (ViewGroup) mRecyRule.getParent(), false);
        // The footer is added before any rule exists, so it is in place when the seven rows
        // arrive.
        ruleAdapter.addFooterView(rootView);
        // loadRules is called last so that ruleAdapter is already set when the first item is
        // delivered.
        loadRules();
    }

    /**
     * 异步合并加载碳币规则
     */
    private void loadRules() {
        // Each title is a format string whose %1$s is replaced by the coin name; the order must
        // match desArr because items are paired by index.
        String[] titles = new String[]{String.format("什么是%1$s？", AppConfig.getInstance().getCarbonCoinName()),
                String.format("%1$s有什么作用？", AppConfig.getInstance().getCarbonCoinName()),
                String.format("如何获取%1$s？", AppConfig.getInstance().getCarbonCoinName()),
                String.format("%1$s任务规则？", AppConfig.getInstance().getCarbonCoinName()),
                String.format("在哪查看%1$s使用记录？", AppConfig.getInstance().getCarbonCoinName()),
                String.format("%1$s有效期？", AppConfig.getInstance().getCarbonCoinName()),
                String.format("%1$s能否转让或直接兑换？", AppConfig.getInstance().getCarbonCoinName())};


        // The seven answers line up with titles by index, for example desArr[2] answers titles[2],
        // the how-to-obtain question.
        String[] desArr = new String[]{AppConfig.getInstance().getCarbonCoinName() + "是在本应用内部循环流通的虚拟货币。",
                "用户可在绿色商城内使用" + AppConfig.getInstance().getCarbonCoinName() + "兑换其他等值商品、卡券、公益项目等。",
                ("（1）通过完成" + AppConfig.getInstance().getCarbonCoinName() + "任务获取" + AppConfig.getInstance().getCarbonCoinName() +
                        "：点击绿色商城的" + AppConfig.getInstance().getCarbonCoinName() + "任务按钮，查看" +
                        AppConfig.getInstance().getCarbonCoinName() + "任务，达成任务要求后点击领取按钮即可获取碳币。\n（2）签到获取" +
                        AppConfig.getInstance().getCarbonCoinName() + "，详情请在签到日历右上角点击查看签到规则。"),
                ("（1）一次性任务：完善头像、性别、生日信息，即可获得100" + AppConfig.getInstance().getCarbonCoinName() +
                        "；首次设置登录密码可获得20碳币；首次设置常用地址可获得20碳币。\n（2）可重复任务：分享应用给好友获得20" +
                        AppConfig.getInstance().getCarbonCoinName() + "，每日可完成1次，一个用户最多可以享受50次；购买心享巴士车票每消费" +
                        "1元可获得2" + AppConfig.getInstance().getCarbonCoinName() + "，乘车验票成功后即可获得" + AppConfig.getInstance().getCarbonCoinName() + "。"),
                ("点击绿色商城的" + AppConfig.getInstance().getCarbonCoinName() + "明细按钮可查看" + AppConfig.getInstance().getCarbonCoinName() +
                        "获得及使用明细；点击绿色商城的兑换记录按钮可查看已用" + AppConfig.getInstance().getCarbonCoinName() + "兑换的商品。"),
                (AppConfig.getInstance().getCarbonCoinName() + "暂无过期日期。"),
                ("目前暂不支持账户之间互相转让" + AppConfig.getInstance().getCarbonCoinName() + "。" + AppConfig.getInstance().getCarbonCoinName() + "无法兑换现金。")};


        // zip takes one element from each array per emission and stops when the shorter array
        // ends, so 7 titles and 7 answers give seven CarbonRuleInfo objects in order.
        Observable.zip(Observable.fromArray(titles), Observable.fromArray(desArr),
                new BiFunction<String, String, CarbonRuleInfo>() {

                    @Override
                    public CarbonRuleInfo apply(String title, String des) throws Exception {
                        CarbonRuleInfo carbonRuleInfo = new CarbonRuleInfo();
                        carbonRuleInfo.setRuleTitle(title);
                        carbonRuleInfo.setRuleDes(des);
                        return carbonRuleInfo;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<CarbonRuleInfo>() {
                    // observeOn moves this callback to the main thread, so the rows are added
                    // after initView has returned.
                    @Override
                    public void onNext(CarbonRuleInfo carbonRuleInfo) {
                        ruleList.add(carbonRuleInfo);
                        // This is called once per item, so the list refreshes seven times, and the
                        // footer is redrawn with it.
                        ruleAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void initOnClick() {
        // The activity itself is the listener; onClick below picks the action by view id.
        mIfvBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back icon is handled here; every click first passes through super.onClick.
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }


}
