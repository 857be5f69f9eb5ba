/*
 * Fills FavouriteItem's view fields from its inflated layout and routes clicks on the bottom cart
 * bar to onViewClicked. The constructor finds each view by id and throws, naming the field, if a
 * view is missing or has the wrong type. The list field comes from the view with id lvAddress.
 * unbind nulls every field and removes the click listener. A binding can be cleared once; a second
 * unbind throws IllegalStateException.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class FavouriteItem_ViewBinding implements Unbinder {
    private FavouriteItem target;

    /**
     * Holds the clickable bar so unbind can detach its listener after the field on the target is
     * nulled.
     */
    private View view7f0901f6;

    @UiThread
    public FavouriteItem_ViewBinding(final FavouriteItem target, View source) {
        this.target = target;

        View view;
        target.lvItems = Utils.findRequiredViewAsType(source, R.id.lvAddress, "field 'lvItems'", ListView.class);
        target.tvnodataFound = Utils.findRequiredViewAsType(source, R.id.tvnodataFound, "field 'tvnodataFound'", TextView.class);
        target.tlbarCart = Utils.findRequiredViewAsType(source, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
        target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
        target.flCart = Utils.findRequiredViewAsType(source, R.id.flCart, "field 'flCart'", FrameLayout.class);
        target.tvTotalCartPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalCartPrice, "field 'tvTotalCartPrice'", TextView.class);
        target.tlbarArrow = Utils.findRequiredViewAsType(source, R.id.tlbar_arrow, "field 'tlbarArrow'", ImageView.class);
        target.flArrow = Utils.findRequiredViewAsType(source, R.id.flArrow, "field 'flArrow'", FrameLayout.class);
        // Found once and used twice, as the llBottomCart field and as the click source.
        view = Utils.findRequiredView(source, R.id.llBottomCart, "field 'llBottomCart' and method 'onViewClicked'");
        target.llBottomCart = Utils.castView(view, R.id.llBottomCart, "field 'llBottomCart'", LinearLayout.class);
        view7f0901f6 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap opens the cart once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FavouriteItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call reaches the throw
        // above.
        this.target = null;

        target.lvItems = null;
        target.tvnodataFound = null;
        target.tlbarCart = null;
        target.tvCartCount = null;
        target.flCart = null;
        target.tvTotalCartPrice = null;
        target.tlbarArrow = null;
        target.flArrow = null;
        target.llBottomCart = null;

        // Removing the listener drops its reference to the fragment.
        view7f0901f6.setOnClickListener(null);
        view7f0901f6 = null;
    }
}
