/*
 * ButterKnife binding for CategoryItem: the constructor finds the list, which has the layout id
 * lvAddress, and the empty-state text, and stores them in the fragment's fields; unbind sets them
 * back to null and throws if it is called a second time.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class CategoryItem_ViewBinding implements Unbinder {
    private CategoryItem target;

    @UiThread
    public CategoryItem_ViewBinding(CategoryItem target, View source) {
        this.target = target;

        target.lvItems = Utils.findRequiredViewAsType(source, R.id.lvAddress, "field 'lvItems'", ListView.class);
        target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvItems = null;
        target.tvNoDataFound = null;
    }
}
