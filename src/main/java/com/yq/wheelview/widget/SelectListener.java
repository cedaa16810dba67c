/*
 * Reports a chosen item by its position and its displayed text.
 */
package com.yq.wheelview.widget;

public interface SelectListener {
    void onItemSelected(int index, String text);
}
