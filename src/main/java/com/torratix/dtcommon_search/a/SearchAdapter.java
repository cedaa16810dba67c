/*
 * Binds SearchMultiBean rows to layouts by item type. One text layout serves lines, places and
 * history, while stations, the clear row and the advert each have their own. convert reads the
 * payload that matches the row's type and fills the texts through bindText. Station rows connect
 * their come-here button to the listener given to setOnStationClickListener.
 */
package com.torratix.dtcommon_search.a;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.dtcommon_search.R;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.dtcommon_search.listener.OnStationClickListener;

import java.util.List;

/**
 * Rows of a DtSearchView: bus lines (2), stations with a "come here" button (3), map places
 * (4, 18), history entries (9, 15, 16, 17), the "clear history" row (10) and an advert slot (14).
 */
public class SearchAdapter extends BaseMultiItemQuickAdapter<SearchMultiBean, BaseHolder> {
    /**
     * Read at click time, so a listener set after rows are bound still gets clicks; while it is
     * null, clicks are ignored.
     */
    private OnStationClickListener stationClickListener;

    public SearchAdapter(List<SearchMultiBean> data) {
        super(data);
        // Eight types share search_item_text, so they share its view ids and go through bindText.
        addItemType(2, R.layout.search_item_text);
        addItemType(3, R.layout.search_item_station);
        addItemType(4, R.layout.search_item_text);
        addItemType(18, R.layout.search_item_text);
        addItemType(9, R.layout.search_item_text);
        addItemType(15, R.layout.search_item_text);
        addItemType(16, R.layout.search_item_text);
        addItemType(17, R.layout.search_item_text);
        addItemType(10, R.layout.search_item_clear);
        addItemType(14, R.layout.search_item_ad);
    }

    public void setOnStationClickListener(OnStationClickListener listener) {
        this.stationClickListener = listener;
    }

    /** Redraws all rows. */
    public void refresh() {
        // Rebinds every row, since no changed positions are tracked.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseHolder helper, SearchMultiBean item) {
        switch (item.getItemType()) {
            case 2: {
                RouteBean line = item.getLineItem();
                // A missing line leaves both texts empty; otherwise the subtitle joins origin and
                // terminal, e.g. "A - B".
                bindText(helper, line != null ? line.getRouteName() : "",
                        line != null ? line.getOrigin() + " - " + line.getTerminal() : "", item);
                break;
            }
            case 3: {
                final SearchStopInfo.ItemsBean station = item.getStationItem();
                helper.setText(R.id.tv_station, station != null ? station.getName() : "");
                helper.setVisible(R.id.dtdivider, item.isShowDivider());
                // A new listener is set on each bind because holders are reused; the final station
                // it captures belongs to the row being bound now.
                helper.getView(R.id.tv_come_here).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (stationClickListener != null) {
                            stationClickListener.onStationClick(v, station);
                        }
                    }
                });
                break;
            }
            case 4:
            case 18:
                // Types 4 and 18 both show the place's title and snippet.
                bindText(helper, item.getPoiItem() != null ? item.getPoiItem().getTitle() : "",
                        item.getPoiItem() != null ? item.getPoiItem().getSnippet() : "", item);
                break;
            case 9:
            case 15:
            case 16:
            case 17: {
                HistoryInfo.ItemsBean history = item.getHistoryItem();
                // A null history or content gives an empty title; "A|&|B" shows as "A → B", and
                // history rows never show a subtitle.
                String content = history != null && history.getContent() != null ? history.getContent() : "";
                // Route history is stored as "start|&|end".
                bindText(helper, content.replace("|&|", " → "), "", item);
                break;
            }
            default:
                // Types 10 and 14 end up here, so their layouts appear as inflated, with nothing
                // bound.
                break;
        }
    }

    /**
     * The subtitle view is hidden when the text is null or empty, and the divider follows the
     * item's showDivider flag.
     */
    private void bindText(BaseHolder helper, String title, String subTitle, SearchMultiBean item) {
        helper.setText(R.id.tv_search_title, title);
        helper.setText(R.id.tv_search_sub, subTitle);
        helper.setVisible(R.id.tv_search_sub, !TextUtils.isEmpty(subTitle));
        helper.setVisible(R.id.dtdivider, item.isShowDivider());
    }
}
