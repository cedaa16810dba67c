/*
 * Pages a list of POI stations as cards in a ViewPager, using either a bus layout or a bike
 * layout. Pages removed in destroyItem go onto a recycle list, and instantiateItem reuses them
 * before inflating new ones, finding each page's StationViewHolder through its view tag. Each page
 * also stores its current position under a second tag, which onClick reads to report which item
 * was clicked. notifyDataSetChanged sets a counter that makes getItemPosition report the next
 * pages as gone, so the pager rebuilds them with fresh data.
 */
package com.torratix.homemap.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.torratix.dtcommon.map.MapUtils;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.homemap.R;
import com.torratix.homemap.bean.MyPoiItem;
import com.torratix.homemap.holder.StationViewHolder;
import com.torratix.homemap.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class MapCardAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Read only in bus mode: when it is false, station names are cut at their first "(".
     */
    private boolean trimTitle;
    /**
     * Used only in bike mode to compute each card's distance. Pages that already exist keep the
     * distance from when they were built.
     */
    private LatLng userLocation;
    private ArrayList<MyPoiItem> items;
    private LinkedList<View> recycledViews = new LinkedList<>();
    private ItemClickListener listener;
    private boolean busMode;
    /**
     * Number of upcoming getItemPosition calls that will still answer POSITION_NONE.
     */
    private int pendingRefreshCount = 0;

    public MapCardAdapter(ArrayList<MyPoiItem> items, ItemClickListener listener, boolean busMode, boolean trimTitle) {
        this.items = items;
        this.listener = listener;
        this.busMode = busMode;
        this.trimTitle = trimTitle;
    }

    public void setUserLocation(LatLng userLocation) {
        this.userLocation = userLocation;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;
        container.removeView(v);
        // keep the removed page for reuse
        recycledViews.add(v);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v;
        StationViewHolder holder;
        if (recycledViews.size() == 0) {
            v = View.inflate(AppUtils.getContext(), R.layout.view_map_card_item, null);
            holder = new StationViewHolder(v);
            v.setTag(holder);
        } else {
            // A reused page keeps the holder set when it was first inflated, so everything below
            // must overwrite its old content.
            v = recycledViews.removeFirst();
            holder = (StationViewHolder) v.getTag();
        }
        // Set again on every bind so that a recycled page reports its new position when clicked.
        v.setTag(R.id.map_item_position, position);

        MyPoiItem itemPos = items.get(position);
        if (busMode) {
            if (itemPos.isFavorite()) {
                holder.bicycleIcon.setImageResource(R.drawable.map_bus_like);
            } else {
                holder.bicycleIcon.setImageResource(R.drawable.map_turn_bus);
            }
        } else {
            holder.bicycleIcon.setImageResource(R.drawable.map_turn_bike);
        }

        // Bus cards hide the counts and show the item's own distance. Bike cards show the counts,
        // with a null count shown as "0", and a distance measured from userLocation.
        if (busMode) {
            holder.rentCount.setVisibility(View.GONE);
            holder.restoreCount.setVisibility(View.GONE);
            holder.distance.setText(AppUtils.formatDistance(itemPos.getDistance()));
        } else {
            holder.rentCount.setVisibility(View.VISIBLE);
            holder.restoreCount.setVisibility(View.VISIBLE);
            holder.rentCount.setText(String.format("\u53ef\u501f: %s", itemPos.getRentcount() == null ? "0" : itemPos.getRentcount()));
            holder.restoreCount.setText(String.format("\u53ef\u8fd8: %s", itemPos.getRestorecount() == null ? "0" : itemPos.getRestorecount()));
            int distance = (int) Math.abs(AMapUtils.calculateLineDistance(userLocation, MapUtils.toLatLng(itemPos.getLatLonPoint())));
            holder.distance.setText(AppUtils.formatDistance(distance));
        }

        String itemTitle = itemPos.getTitle();
        if(busMode) {
            // For example, "Central Station(East)" becomes "Central Station". On this path the
            // title must not be null, or contains throws.
            if (!trimTitle) {
                // drop the bracketed suffix of the station name
                if (itemTitle.contains("(")) {
                    int index = itemTitle.indexOf("(");
                    itemTitle = itemTitle.substring(0, index);
                }
                holder.stationName.setText(itemTitle);
            }else{
                holder.stationName.setText(itemTitle);
            }
        }else{
            holder.stationName.setText(itemTitle);
        }

        // Removes labels left over from an earlier binding of a recycled page.
        holder.flowLayout.removeAllViews();
        if (!TextUtils.isEmpty(itemPos.getSnippet())) {
            String[] lineNums = itemPos.getSnippet().split(";");
            // The set drops repeated line numbers and does not keep their order. For example,
            // "12;5;12" yields one label for "12" and one for "5", in an unspecified order.
            Set<String> lineNumsUnique = new HashSet<>(Arrays.asList(lineNums));
            for (String lineNum : lineNumsUnique) {

                TextView t = new TextView(AppUtils.getContext());
                t.setText(lineNum);
                t.setIncludeFontPadding(false);
                t.setTextColor(AppUtils.getContext().getResources().getColor(R.color.CA4A9B0));
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.44f);
                holder.flowLayout.addView(t);
            }
        }
        container.addView(v);
        v.setOnClickListener(this);
        return v;
    }

    @Override
    public void notifyDataSetChanged() {
        // With three items, the next three getItemPosition calls return POSITION_NONE, and later
        // calls fall back to the default.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // force existing pages to be rebuilt after notifyDataSetChanged
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is always an Integer set in instantiateItem, so the unboxing cast holds for
            // pages made by this adapter.
            int position = (int) v.getTag(R.id.map_item_position);
            listener.onItemClick(v, position);
        }
    }
}
