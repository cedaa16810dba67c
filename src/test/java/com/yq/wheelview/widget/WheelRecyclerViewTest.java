/*
 * Robolectric tests of WheelRecyclerView built from an attribute set, as a layout would give it.
 * The wheel helper sets itemOffset 1, itemHeight 30dp and three colours, puts the wheel in a frame
 * 300px wide, and idles the looper so that the wheel is measured. The first test scrolls by one
 * and a third rows and checks the snap, the listener and the colour of the centre row; the second
 * checks an empty wheel.
 */
package com.yq.wheelview.widget;

import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.yq.wheelview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The wheel as a layout declares it: its own attributes, then a fling that snaps to a row. */
@RunWith(RobolectricTestRunner.class)
public class WheelRecyclerViewTest {

    private static WheelRecyclerView wheel(List<String> data) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemOffset, "1").addAttribute(R.attr.itemHeight, "30dp")
                .addAttribute(R.attr.selectTextColor, "#ff0000").addAttribute(R.attr.unSelectTextColor, "#00ff00")
                .addAttribute(R.attr.firstTextColor, "#0000ff").build();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WheelRecyclerView wheel = new WheelRecyclerView(host, attrs);
        wheel.setData(data);
        android.widget.FrameLayout frame = new android.widget.FrameLayout(host);
        // With a WRAP_CONTENT height the wheel chooses its own height, which the first test
        // checks.
        frame.addView(wheel, new android.widget.FrameLayout.LayoutParams(300, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        host.setContentView(frame);
        ShadowLooper.idleMainLooper();
        return wheel;
    }

    @Test
    public void showsOffsetRowsEachSideAndSnapsToTheCentredRow() {
        final List<String> picked = new ArrayList<>();
        WheelRecyclerView wheel = wheel(Arrays.asList("5分钟", "10分钟", "15分钟"));
        int row = wheel.getMeasuredHeight() / 3;
        // One offset row on each side plus the selected row gives 3 rows of 30dp, so 90dp
        // converted to pixels, within 1px.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density * 90, wheel.getMeasuredHeight(), 1);
        wheel.setSelectListener((index, text) -> picked.add(index + " " + text));
        // A scroll of 1.33 rows passes row 1 by a third, so the snap must settle on index 1, not
        // 2.
        wheel.smoothScrollBy(0, row + row / 3);
        // Three one-second idles give the scroll and the snap time to finish.
        for (int i = 0; i < 3; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("1 10分钟"), picked.subList(0, 1));
        assertEquals(1, wheel.getSelectIndex());
        // Adapter position 2 holds index 1, because the one offset row pads the front: position =
        // index + itemOffset.
        TextView centre = (TextView) wheel.getLayoutManager().findViewByPosition(2);
        assertEquals("10分钟", centre.getText().toString());
        // #ff0000 from selectTextColor equals Color.RED.
        assertEquals(Color.RED, centre.getCurrentTextColor());
    }

    @Test
    public void emptyWheelLaysOutWithoutRows() {
        WheelRecyclerView wheel = wheel(new ArrayList<String>());
        // Scrolling an empty wheel must not throw, and the index must stay at 0.
        wheel.scrollBy(0, 10);
        assertEquals(0, wheel.getSelectIndex());
    }
}
