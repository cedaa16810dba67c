/*
 * Assigns ItemListView's RecyclerView field from the recy_more view under a source view, which is
 * the view itself in the one-argument constructor, and sets it to null on unbind.
 * findRequiredViewAsType throws if the view is missing or has another type.
 */
package com.torratix.mine.dynamic.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.mine.R;

public class ItemListView_ViewBinding implements Unbinder {
    private ItemListView target;

    public ItemListView_ViewBinding(ItemListView target) {
        this(target, target);
    }

    public ItemListView_ViewBinding(ItemListView target, View source) {
        this.target = target;

        target.mRecyMore = Utils.findRequiredViewAsType(source, R.id.recy_more, "field 'mRecyMore'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ItemListView target = this.target;
        // unbind may run only once; after the first call target is null and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyMore = null;
    }
}
