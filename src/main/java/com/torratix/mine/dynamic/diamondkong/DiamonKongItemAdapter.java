package com.torratix.mine.dynamic.diamondkong;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.mine.R;
import com.torratix.mine.bean.HomeListBean;

import java.util.List;

public class DiamonKongItemAdapter extends BaseQuickAdapter<HomeListBean.ItemBean, BaseHolder> {

    DiamonKongItemAdapter(List<HomeListBean.ItemBean> items) {
        super(R.layout.item_mine_diamondkong, items);

    }



    @Override
    protected void convert(BaseHolder helper, HomeListBean.ItemBean item) {
        // The holder type parameter makes the adapter create BaseHolder instances.
        bindItem((BaseHolder) helper, item);
    }

    protected void bindItem(BaseHolder viewHolder, final HomeListBean.ItemBean  data) {
        // The label view is visible only when the label has text.
        viewHolder.setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_label, data.getLabel())
                .setText(R.id.tv_des, data.getSubtitle())
                .setVisible(R.id.tv_label, !TextUtils.isEmpty(data.getLabel()));
        // A null or empty image becomes the empty string, so loadImage never receives null.
        String imageUrl = "";
        if (!TextUtils.isEmpty(data.getImage())) {
            imageUrl = data.getImage();
        }
        ImageLoader.loadImage(mContext, viewHolder.getView(R.id.iv_icon), imageUrl, false);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleJump(data);
            }
        });
    }

    private void handleJump(HomeListBean.ItemBean data) {
        // jumpType 1 opens a web URL and 2 a scheme; either is skipped when its target is empty. 3
        // opens a mini program, 8 a native page, and any other value does nothing.
        switch (data.getJumpType()) {
            case 1:
                if (!TextUtils.isEmpty(data.getUrl())) {
                    CategoryManager.openWeb(data.getUrl(), true);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(data.getScheme())) {
                    AppUtils.openScheme(mContext, data.getScheme());
                }
                break;
            case 3:
                AppUtils.openMiniProgram(data.getWechatOriginalId(), data.getWechatHomePageUrl(), data.getMiniprogramType());
                break;
            case 8:
                CategoryManager.openNativePage();
                break;
        }
    }

}
