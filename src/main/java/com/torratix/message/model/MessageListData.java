/*
 * Carries a built list of message rows to a view, together with a total and a more flag; the
 * presenters fill more from the caller's load-more argument, not from the response.
 */
package com.torratix.message.model;

import java.util.ArrayList;

public class MessageListData {
    private ArrayList<InformationEntry> items;
    private int total;
    private boolean more;

    public ArrayList<InformationEntry> getItems() {
        return items;
    }

    public void setItems(ArrayList<InformationEntry> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean getMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
