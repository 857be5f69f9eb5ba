/*
 * ButterKnife binding for Bankcard: the constructor finds the empty-state text and the card list
 * in the inflated view and stores them in the fragment's fields, and unbind sets those fields back
 * to null.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class Bankcard_ViewBinding implements Unbinder {
    private Bankcard target;

    @UiThread
    public Bankcard_ViewBinding(Bankcard target, View source) {
        this.target = target;

        target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
        target.lvABankcard = Utils.findRequiredViewAsType(source, R.id.lvABankcard, "field 'lvABankcard'", ListView.class);
    }

    @Override
    public void unbind() {
        Bankcard target = this.target;
        // Unbinding is allowed once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoDataFound = null;
        target.lvABankcard = null;
    }
}
