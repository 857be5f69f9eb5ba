/*
 * Connects the Cart screen's layout views to fields on a Cart instance and forwards clicks from
 * four of them (the back icon, confirm-order, clear-cart and start-shopping containers) to the one
 * Cart.onViewClicked(View) handler. The constructor finds each view by resource id, checks its
 * class and stores it on the target. It throws IllegalStateException as soon as a view is missing
 * or has the wrong type. unbind undoes this exactly once: it nulls every bound field and removes
 * the four click listeners.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class Cart_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled in. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private Cart target;

  /**
   * Each clickable view is also kept as a plain View so unbind can detach its listener, which
   * captures the target.
   */
  private View tlbarBackView;

  private View llConfirmOrderView;

  private View llClearCartView;

  private View llStartShoppingView;

  /**
   * Binds against the activity's decor view. It must run after the content layout is set, or the
   * first required lookup throws IllegalStateException.
   */
  public Cart_ViewBinding(Cart target) {
    this(target, target.getWindow().getDecorView());
  }

  public Cart_ViewBinding(final Cart target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent under source, and the
    // message includes this description string.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in one step; a layout element of another
    // class makes this throw IllegalStateException.
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvCartItems = Utils.findRequiredViewAsType(source, R.id.lvCartItems, "field 'lvCartItems'", ListView.class);
    target.tvConfirmOrder = Utils.findRequiredViewAsType(source, R.id.tvConfirmOrder, "field 'tvConfirmOrder'", TextView.class);
    // All four listeners call the same onViewClicked and pass the clicked view, which is the only
    // argument that tells the sources apart.
    view = Utils.findRequiredView(source, R.id.llConfirmOrder, "field 'llConfirmOrder' and method 'onViewClicked'");
    target.llConfirmOrder = Utils.castView(view, R.id.llConfirmOrder, "field 'llConfirmOrder'", LinearLayout.class);
    llConfirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tvOrderTotal, "field 'tvOrderTotal'", TextView.class);
    target.tvOrderTotalValue = Utils.findRequiredViewAsType(source, R.id.tvOrderTotalValue, "field 'tvOrderTotalValue'", TextView.class);
    target.tvClearCart = Utils.findRequiredViewAsType(source, R.id.tvClearCart, "field 'tvClearCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llClearCart, "field 'llClearCart' and method 'onViewClicked'");
    target.llClearCart = Utils.castView(view, R.id.llClearCart, "field 'llClearCart'", LinearLayout.class);
    llClearCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlbarSave = Utils.findRequiredViewAsType(source, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
    target.tlbarCart = Utils.findRequiredViewAsType(source, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    target.flCart = Utils.findRequiredViewAsType(source, R.id.flCart, "field 'flCart'", FrameLayout.class);
    target.llCartDetails = Utils.findRequiredViewAsType(source, R.id.llCartDetails, "field 'llCartDetails'", LinearLayout.class);
    target.llEmptyCart = Utils.findRequiredViewAsType(source, R.id.llEmptyCart, "field 'llEmptyCart'", LinearLayout.class);
    target.tvStartShopping = Utils.findRequiredViewAsType(source, R.id.tvStartShopping, "field 'tvStartShopping'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llStartShopping, "field 'llStartShopping' and method 'onViewClicked'");
    target.llStartShopping = Utils.castView(view, R.id.llStartShopping, "field 'llStartShopping'", LinearLayout.class);
    llStartShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStartShoppingParent = Utils.findRequiredViewAsType(source, R.id.llStartShoppingParent, "field 'llStartShoppingParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Cart target = this.target;
    // A repeat call finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarBack = null;
    target.tlbarText = null;
    target.toolbar = null;
    target.lvCartItems = null;
    target.tvConfirmOrder = null;
    target.llConfirmOrder = null;
    target.tvOrderTotal = null;
    target.tvOrderTotalValue = null;
    target.tvClearCart = null;
    target.llClearCart = null;
    target.tlbarSave = null;
    target.tlbarCart = null;
    target.tvCartCount = null;
    target.flCart = null;
    target.llCartDetails = null;
    target.llEmptyCart = null;
    target.tvStartShopping = null;
    target.llStartShopping = null;
    target.llStartShoppingParent = null;

    // Listeners are removed after the fields are nulled. Each anonymous listener still holds the
    // target, so leaving it attached would keep the screen reachable from its views.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
    llConfirmOrderView.setOnClickListener(null);
    llConfirmOrderView = null;
    llClearCartView.setOnClickListener(null);
    llClearCartView = null;
    llStartShoppingView.setOnClickListener(null);
    llStartShoppingView = null;
  }
}
