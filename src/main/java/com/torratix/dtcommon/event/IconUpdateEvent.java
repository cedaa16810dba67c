package com.torratix.dtcommon.event;

import com.torratix.dtcommon.bean.MainIcon;
import java.util.List;

/** New bottom-tab icons (data.tab), or null data to restore the default icons. */
public class IconUpdateEvent {
    private DataBean data;

    public IconUpdateEvent(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MainIcon.ItemBean> tab;

        public DataBean(List<MainIcon.ItemBean> tab) {
            this.tab = tab;
        }

        public List<MainIcon.ItemBean> getTab() {
            return tab;
        }
    }
}
