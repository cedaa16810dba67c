/*
 * Builds its tabs in code, each a vertical LinearLayout holding a FrameLayout (the icon plus a
 * hidden point) and a title, and finds those views again purely by child index. Selection, style
 * and the per-position icon bitmaps are state that refresh reapplies to every tab, and each setter
 * that changes them ends by calling refresh. Icons come from two sparse arrays keyed by tab index,
 * and a tab without a bitmap shows a colored oval instead.
 */
package com.torratix.ui.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.ui.DensityUtils;
import com.torratix.ui.point.DtPointView;

import java.util.List;

/**
 * Bottom navigation bar: one tab (icon, title, red point) per title, laid out in a row. Style 1
 * leaves the middle tab without an icon, because the page shows its pay button over it; style 2
 * shows every tab alike. Icons from the server are placed by their icon location (tab index + 1).
 */
public class DtTabIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private int style = 1;
    /**
     * -1 means no tab is selected yet. setTitles keeps this value, so if the new tab count no
     * longer reaches it, no tab is highlighted.
     */
    private int selected = -1;
    private OnTabChangedListener listener;
    /**
     * Keyed by 0-based tab index, which is the icon location minus 1. Entries survive setTitles
     * and apply to whichever tab ends up at that index.
     */
    private final SparseArray<Bitmap> defaultIcons = new SparseArray<>();
    private final SparseArray<Bitmap> selectedIcons = new SparseArray<>();

    public DtTabIndicator(Context context) {
        this(context, null);
    }

    public DtTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Style only decides whether the middle icon is hidden, and refresh applies the change at
     * once.
     */
    public void setStyle(int style) {
        this.style = style;
        refresh();
    }

    public int getStyle() {
        return style;
    }

    /** Builds one tab per title, replacing the existing tabs. */
    public void setTitles(List<String> titles) {
        // Old tabs go away together with their red points and any updated titles. Icons and
        // selection are reapplied from stored state by refresh at the end.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            int pad = DensityUtils.dp2px(getContext(), 4);
            tab.setPadding(0, pad, 0, pad);

            FrameLayout iconBox = new FrameLayout(getContext());
            int iconSize = DensityUtils.dp2px(getContext(), 24);
            ImageView icon = new ImageView(getContext());
            iconBox.addView(icon, new FrameLayout.LayoutParams(iconSize, iconSize));
            DtPointView point = new DtPointView(getContext());
            point.setVisibility(GONE);
            iconBox.addView(point, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            tab.addView(iconBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(11);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelect(position);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    /** The tab position for a requested start tab: itself when it exists, else 0. */
    public int getTabPosition(int tab) {
        // An out-of-range request, such as 5 with four tabs, falls back to the first tab.
        return tab >= 0 && tab < getChildCount() ? tab : 0;
    }

    /** Marks the tab selected and tells the listener. */
    public void setTabSelect(int position) {
        // Out-of-range positions are ignored. Selecting the current tab again still notifies the
        // listener.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        selected = position;
        refresh();
        if (listener != null) {
            listener.onTabChanged(position);
        }
    }

    public void setOnTabChangedListner(OnTabChangedListener listener) {
        this.listener = listener;
    }

    public void setRedPoint(int position, boolean show) {
        if (position >= 0 && position < getChildCount()) {
            tabPoint(position).setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** Applies updated tab names: a non-empty String at index i becomes tab i's title. */
    public void setIconUpdateEvent(List<?> tabs) {
        // Stops at the shorter of the list and the tab count. Entries that are not Strings or are
        // empty leave that title unchanged.
        for (int i = 0; i < tabs.size() && i < getChildCount(); i++) {
            Object item = tabs.get(i);
            if (item instanceof String && !((String) item).isEmpty()) {
                tabTitle(i).setText((String) item);
            }
        }
    }

    /** Drops the icons loaded from the server and shows the built-in ones again. */
    public void resetIcons() {
        defaultIcons.clear();
        selectedIcons.clear();
        refresh();
    }

    public void setDefaultIcon(Bitmap bitmap, String name, int iconLocation) {
        // Icon location is 1-based, so location 1 means tab 0. The bitmap is stored even if no tab
        // exists at that index yet, and it applies once setTitles builds enough tabs.
        int position = iconLocation - 1;
        defaultIcons.put(position, bitmap);
        if (position >= 0 && position < getChildCount() && name != null && !name.isEmpty()) {
            tabTitle(position).setText(name);
        }
        refresh();
    }

    public void setSelectedIcon(Bitmap bitmap, int iconLocation) {
        selectedIcons.put(iconLocation - 1, bitmap);
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean isSelected = i == selected;
            ImageView icon = tabIcon(i);
            // Style 1 hides only the exact middle of an odd tab count, such as index 2 of five
            // tabs; with an even count nothing is hidden. INVISIBLE keeps the tab's height
            // unchanged.
            boolean middle = style == 1 && i == getChildCount() / 2 && getChildCount() % 2 == 1;
            icon.setVisibility(middle ? INVISIBLE : VISIBLE);
            // A selected tab uses its selected bitmap when one exists and otherwise its default
            // bitmap.
            Bitmap bitmap = isSelected && selectedIcons.get(i) != null ? selectedIcons.get(i) : defaultIcons.get(i);
            if (bitmap != null) {
                icon.setImageBitmap(bitmap);
            } else {
                // A new oval drawable, colored like the title, stands in for a missing bitmap on
                // each refresh.
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(isSelected ? COLOR_SELECTED : COLOR_NORMAL);
                icon.setImageDrawable(dot);
            }
            tabTitle(i).setTextColor(isSelected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private FrameLayout iconBox(int i) {
        // Child 0 of a tab is the icon box and child 1 is the title, matching the order in which
        // setTitles adds them; changing that order breaks these lookups.
        return (FrameLayout) ((LinearLayout) getChildAt(i)).getChildAt(0);
    }

    private ImageView tabIcon(int i) {
        return (ImageView) iconBox(i).getChildAt(0);
    }

    private View tabPoint(int i) {
        return iconBox(i).getChildAt(1);
    }

    private TextView tabTitle(int i) {
        return (TextView) ((LinearLayout) getChildAt(i)).getChildAt(1);
    }
}
