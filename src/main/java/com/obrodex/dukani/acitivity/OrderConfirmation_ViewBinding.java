/*
 * Wires the order confirmation screen's views into the fields of an OrderConfirmation activity,
 * and sends clicks on its back button and its confirm-order layout to the activity's
 * onViewClicked. The constructor looks up each view by id in a source view and assigns it to the
 * matching target field. It also keeps the two clickable views so that their listeners can be
 * removed later. unbind reverses this by nulling the target fields and detaching both listeners,
 * and it may run only once per binding.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class OrderConfirmation_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private OrderConfirmation target;

  /**
   * Held only so that unbind can detach the click listener; the target's own tlbarBack field is
   * nulled separately.
   */
  private View tlbarBackView;

  private View llConfirmOrderView;

  /**
   * Binds against the activity's window decor view, so every id below must exist somewhere in the
   * activity's content.
   */
  public OrderConfirmation_ViewBinding(OrderConfirmation target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmation_ViewBinding(final OrderConfirmation target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent, rather
    // than leaving a null field; castView likewise throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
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
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_loginLogo, "field 'ivLoginLogo'", ImageView.class);
    target.tvSuccessMessage1 = Utils.findRequiredViewAsType(source, R.id.tvSuccessMessage1, "field 'tvSuccessMessage1'", TextView.class);
    target.tvSuccessMessage2 = Utils.findRequiredViewAsType(source, R.id.tvSuccessMessage2, "field 'tvSuccessMessage2'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tvDeliveryDate, "field 'tvDeliveryDate'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTime, "field 'tvDeliveryTime'", TextView.class);
    target.tvCommunicationMessage = Utils.findRequiredViewAsType(source, R.id.tvCommunicationMessage, "field 'tvCommunicationMessage'", TextView.class);
    target.tvContinueShopping = Utils.findRequiredViewAsType(source, R.id.tvContinueShopping, "field 'tvContinueShopping'", TextView.class);
    // The confirm layout is the second clickable view; both listeners call the same onViewClicked,
    // which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.llConfirmOrder, "field 'llConfirmOrder' and method 'onViewClicked'");
    target.llConfirmOrder = Utils.castView(view, R.id.llConfirmOrder, "field 'llConfirmOrder'", LinearLayout.class);
    llConfirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmation target = this.target;
    // A second call throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarBack = null;
    target.tlbarSave = null;
    target.tlbarText = null;
    target.tlbarCart = null;
    target.tvCartCount = null;
    target.flCart = null;
    target.toolbar = null;
    target.ivLoginLogo = null;
    target.tvSuccessMessage1 = null;
    target.tvSuccessMessage2 = null;
    target.tvOrderNumber = null;
    target.tvDeliveryDate = null;
    target.tvDeliveryTime = null;
    target.tvCommunicationMessage = null;
    target.tvContinueShopping = null;
    target.llConfirmOrder = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
    llConfirmOrderView.setOnClickListener(null);
    llConfirmOrderView = null;
  }
}
