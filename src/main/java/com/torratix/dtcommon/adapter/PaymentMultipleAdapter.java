/*
 * Binds the payment page's multi-type list. Only item type 1 is registered and drawn: an equity
 * row showing the bean's title, with its image loaded through ImageLoader and
 * payment_advert_default passed as the fallback drawable.
 */
package com.torratix.dtcommon.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.bean.PayBusEquity;
import com.torratix.dtcommon.bean.PaymentMultipleItem;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.dtcommon.vholder.BaseHolder;

import java.util.List;

/**
 * The bus-code page's list under the QR code. Type 1 rows are bus equities (layout
 * list_item_bus_equity): picture and title.
 */
public class PaymentMultipleAdapter extends BaseMultiItemQuickAdapter<PaymentMultipleItem, BaseHolder> {

    public PaymentMultipleAdapter(List<PaymentMultipleItem> data) {
        super(data);
        addItemType(1, R.layout.list_item_bus_equity);
    }

    @Override
    protected void convert(BaseHolder helper, PaymentMultipleItem item) {
        if (item.getItemType() == 1) {
            PayBusEquity.ItemBean bean = item.getItemBean();
            // A row without a bean keeps whatever the recycled view last showed, because binding
            // stops before the text or image is set.
            if (bean == null) {
                return;
            }
            helper.setText(R.id.tv_equity_title, bean.getTitle());
            ImageLoader.load(mContext, helper.getView(R.id.iv_equity_icon), bean.getImage(), R.drawable.payment_advert_default);
        }
    }
}
