/*
 * Connects a HomePage fragment to the views of its inflated layout, including the invetation image
 * bound to R.id.invitation. The constructor looks up each required view by id, checks its type and
 * assigns it to the matching field; unbind sets every one of those fields back to null. Each
 * lookup throws if the id is missing or the view has a different type, and the message names the
 * field. llBottomCart gets a debounced listener that forwards clicks to the target's
 * onViewClicked.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class HomePage_ViewBinding implements Unbinder {
  private HomePage target;

  /**
   * Kept only so that unbind can remove the click listener after the target's field has been
   * cleared.
   */
  private View llBottomCartView;

  @UiThread
  public HomePage_ViewBinding(final HomePage target, View source) {
    this.target = target;

    View view;
    target.gvMainCategory = Utils.findRequiredViewAsType(source, R.id.gvMainCategory, "field 'gvMainCategory'", GridView.class);
    target.Whatsapp = Utils.findRequiredViewAsType(source, R.id.whatsapp_link, "field 'Whatsapp'", ImageView.class);
    target.invetation = Utils.findRequiredViewAsType(source, R.id.invitation, "field 'invetation'", ImageView.class);
    target.tlbarCart = Utils.findRequiredViewAsType(source, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    target.flCart = Utils.findRequiredViewAsType(source, R.id.flCart, "field 'flCart'", FrameLayout.class);
    target.tvTotalCartPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalCartPrice, "field 'tvTotalCartPrice'", TextView.class);
    target.tlbarArrow = Utils.findRequiredViewAsType(source, R.id.tlbar_arrow, "field 'tlbarArrow'", ImageView.class);
    target.flArrow = Utils.findRequiredViewAsType(source, R.id.flArrow, "field 'flArrow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.llBottomCart, "field 'llBottomCart' and method 'onViewClicked'");
    target.llBottomCart = Utils.castView(view, R.id.llBottomCart, "field 'llBottomCart'", LinearLayout.class);
    llBottomCartView = view;
    // Debouncing ignores further clicks until the current one has been handled, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePage target = this.target;
    // Clearing target on the first call makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMainCategory = null;
    target.Whatsapp = null;
    target.invetation = null;
    target.tlbarCart = null;
    target.tvCartCount = null;
    target.flCart = null;
    target.tvTotalCartPrice = null;
    target.tlbarArrow = null;
    target.flArrow = null;
    target.llBottomCart = null;
    target.btnOrder = null;
    target.tvNoDataFound = null;

    // Removing the listener drops its reference to the captured target fragment.
    llBottomCartView.setOnClickListener(null);
    llBottomCartView = null;
  }
}
