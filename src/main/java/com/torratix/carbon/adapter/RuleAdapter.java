/*
 * Binds a list of carbon-rule entries to item_carbon_rule rows, showing one title and one
 * description per row.
 */
package com.torratix.carbon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.carbon.R;
import com.torratix.dtcommon.bean.CarbonRuleInfo;

import java.util.List;

/**
 * 碳币规则问答列表
 */
public class RuleAdapter extends BaseQuickAdapter<CarbonRuleInfo, BaseViewHolder> {

    public RuleAdapter(List<CarbonRuleInfo> rules) {
        super(R.layout.item_carbon_rule, rules);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarbonRuleInfo item) {
        // Both text views are set on every bind, so a recycled row never keeps the text of an
        // earlier item.
        helper.setText(R.id.tv_rule_title, item.getRuleTitle())
                .setText(R.id.tv_rule_des, item.getRuleDes());
    }
}
