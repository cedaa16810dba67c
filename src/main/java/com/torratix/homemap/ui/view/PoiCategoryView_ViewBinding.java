/*
 * Looks up the icon, title and list views by id inside a source view and stores them in
 * PoiCategoryView's fields. unbind clears those fields and can run only once.
 */
package com.torratix.homemap.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.homemap.R;
import com.torratix.ui.iconfont.IconFontView;

public class PoiCategoryView_ViewBinding implements Unbinder {
    private PoiCategoryView target;

    /**
     * Uses the view itself as the search root.
     */
    public PoiCategoryView_ViewBinding(PoiCategoryView target) {
        this(target, target);
    }

    public PoiCategoryView_ViewBinding(PoiCategoryView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or of another type; the quoted text
        // names the field in that error.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", IconFontView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PoiCategoryView target = this.target;
        // A second unbind throws, because the target was already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLogo = null;
        target.tvCategory = null;
        target.recyclerView = null;
    }
}
