/*
 * Shows one equity item as picture and title and opens its detail page on tap. The click listener
 * reads the item field bound last, so each bindData call changes where the next tap goes.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.bean.PayBusEquity;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.ImageLoader;

/**
 * The bus-code page's equity advert (layout layout_payment_advert): the equity's picture and
 * title; a tap opens the equity's detail page.
 */
public class PaymentAdvertView extends FrameLayout {
    private final ImageView image;
    private final TextView title;
    private PayBusEquity.ItemBean item;

    public PaymentAdvertView(Context context) {
        this(context, null);
    }

    public PaymentAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attach set to true puts the layout inside this view, so the findViewById
        // calls below find its picture and title.
        LayoutInflater.from(context).inflate(R.layout.layout_payment_advert, this, true);
        image = findViewById(R.id.iv_payment_advert);
        title = findViewById(R.id.tv_payment_advert_title);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any bind, or after binding null, a tap is ignored.
                if (item != null) {
                    CategoryManager.openBusEquityDetail(item.getId());
                }
            }
        });
    }

    public void bindData(PayBusEquity.ItemBean item) {
        this.item = item;
        // Null clears the tap target but keeps the last title and picture on screen.
        if (item == null) {
            return;
        }
        title.setText(item.getTitle());
        // The default drawable shows while loading and on failure; nothing loads when the context
        // is a destroyed activity.
        ImageLoader.load(getContext(), image, item.getImage(), R.drawable.payment_advert_default);
    }
}
