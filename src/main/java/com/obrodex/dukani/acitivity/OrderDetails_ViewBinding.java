/*
 * Binds the order details screen's toolbar views, item list and column header text views into an
 * OrderDetails activity, and sends back-button clicks to its onViewClicked. The constructor fills
 * each field by id from a source view and keeps the back button so that unbind can detach its
 * listener after nulling the fields. unbind may run only once per binding.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class OrderDetails_ViewBinding implements Unbinder {
  private OrderDetails target;

  private View tlbarBackView;

  public OrderDetails_ViewBinding(OrderDetails target) {
    // Uses the window decor view as the source, so the lookups search the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetails_ViewBinding(final OrderDetails target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here with the field name in the message, so a
    // layout change shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tlbarSave = Utils.findRequiredViewAsType(source, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.tlbarCart = Utils.findRequiredViewAsType(source, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    target.flCart = Utils.findRequiredViewAsType(source, R.id.flCart, "field 'flCart'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The RecyclerView is looked up by the id recycler_view, which differs from the field name
    // orderItems.
    target.orderItems = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'orderItems'", RecyclerView.class);
    target.tvNameHeader = Utils.findRequiredViewAsType(source, R.id.tvNameHeader, "field 'tvNameHeader'", TextView.class);
    target.tvQtyHeader = Utils.findRequiredViewAsType(source, R.id.tvQtyHeader, "field 'tvQtyHeader'", TextView.class);
    target.tvPriceHeader = Utils.findRequiredViewAsType(source, R.id.tvPriceHeader, "field 'tvPriceHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetails target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarBack = null;
    target.tlbarSave = null;
    target.tlbarText = null;
    target.tlbarCart = null;
    target.tvCartCount = null;
    target.flCart = null;
    target.toolbar = null;
    target.orderItems = null;
    target.tvNameHeader = null;
    target.tvQtyHeader = null;
    target.tvPriceHeader = null;

    // Clearing the listener stops the back view from holding the activity through the anonymous
    // class.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
  }
}
