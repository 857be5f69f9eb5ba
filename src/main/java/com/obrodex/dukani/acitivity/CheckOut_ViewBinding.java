/*
 * Wires the checkout screen's toolbar, coupon, order summary, payment, loyalty points, wallet
 * setup and confirm-order footer views into a CheckOut instance. Only the back icon and the
 * confirm-order container get click listeners, and both forward to CheckOut.onViewClicked(View).
 * Every other view is a plain lookup that throws IllegalStateException if its id is missing from
 * the layout or the view has another class. unbind clears all bound fields and both listeners, and
 * it fails on a second call.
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

public class CheckOut_ViewBinding implements Unbinder {
  private CheckOut target;

  /**
   * Raw references to the two clickable views, kept so unbind can remove their listeners.
   */
  private View tlbarBackView;

  private View llConfirmOrderView;

  public CheckOut_ViewBinding(CheckOut target) {
    // Looks views up from the window's decor view, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckOut_ViewBinding(final CheckOut target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // On this screen the save icon is bound only as a field, with no click handler.
    target.tlbarSave = Utils.findRequiredViewAsType(source, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.tlbarCart = Utils.findRequiredViewAsType(source, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    // This id is cast to LinearLayout, so the matching layout element must be a LinearLayout or a
    // subclass.
    target.tvwalletsatupquetion = Utils.findRequiredViewAsType(source, R.id.tvwalletsatupquetion, "field 'tvwalletsatupquetion'", LinearLayout.class);
    target.flCart = Utils.findRequiredViewAsType(source, R.id.flCart, "field 'flCart'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvApplyVoucher = Utils.findRequiredViewAsType(source, R.id.tvApplyVoucher, "field 'tvApplyVoucher'", TextView.class);
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tvCouponValue, "field 'tvCouponValue'", TextView.class);
    target.tvCouponEdit = Utils.findRequiredViewAsType(source, R.id.tvCouponEdit, "field 'tvCouponEdit'", TextView.class);
    target.llCouponCodeDetails = Utils.findRequiredViewAsType(source, R.id.llCouponCodeDetails, "field 'llCouponCodeDetails'", LinearLayout.class);
    target.tvOrderSummary = Utils.findRequiredViewAsType(source, R.id.tvOrderSummary, "field 'tvOrderSummary'", TextView.class);
    target.llCostingDynamic = Utils.findRequiredViewAsType(source, R.id.llCostingDynamic, "field 'llCostingDynamic'", LinearLayout.class);
    target.tvChoosePaymentMethode = Utils.findRequiredViewAsType(source, R.id.tvChoosePaymentMethode, "field 'tvChoosePaymentMethode'", TextView.class);
    target.llLoyalityPoints = Utils.findRequiredViewAsType(source, R.id.llLoyalityPoints, "field 'llLoyalityPoints'", LinearLayout.class);
    target.tvLoyalityPoints = Utils.findRequiredViewAsType(source, R.id.tvLoyalityPoints, "field 'tvLoyalityPoints'", TextView.class);
    target.llTotalFooter = Utils.findRequiredViewAsType(source, R.id.llTotalFooter, "field 'llTotalFooter'", LinearLayout.class);
    target.tvConfirmOrder = Utils.findRequiredViewAsType(source, R.id.tvConfirmOrder, "field 'tvConfirmOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llConfirmOrder, "field 'llConfirmOrder' and method 'onViewClicked'");
    target.llConfirmOrder = Utils.castView(view, R.id.llConfirmOrder, "field 'llConfirmOrder'", LinearLayout.class);
    llConfirmOrderView = view;
    // Debounced: clicks that arrive before the listener's posted re-enable runs are dropped, so a
    // quick double tap on confirm order reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field and id differ here: txtjson is found under R.id.textresponse and layoutradio under
    // R.id.layoutradiogroup. Renaming either id means editing these lookups, not the field names.
    target.txtjson = Utils.findRequiredViewAsType(source, R.id.textresponse, "field 'txtjson'", TextView.class);
    target.layoutradio = Utils.findRequiredViewAsType(source, R.id.layoutradiogroup, "field 'layoutradio'", LinearLayout.class);
    target.tvwalletsatup = Utils.findRequiredViewAsType(source, R.id.tvwalletsatup, "field 'tvwalletsatup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckOut target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarBack = null;
    target.tlbarSave = null;
    target.tlbarText = null;
    target.tlbarCart = null;
    target.tvCartCount = null;
    target.tvwalletsatupquetion = null;
    target.flCart = null;
    target.toolbar = null;
    target.tvApplyVoucher = null;
    target.tvCouponValue = null;
    target.tvCouponEdit = null;
    target.llCouponCodeDetails = null;
    target.tvOrderSummary = null;
    target.llCostingDynamic = null;
    target.tvChoosePaymentMethode = null;
    target.llLoyalityPoints = null;
    target.tvLoyalityPoints = null;
    target.llTotalFooter = null;
    target.tvConfirmOrder = null;
    target.llConfirmOrder = null;
    target.txtjson = null;
    target.layoutradio = null;
    target.tvwalletsatup = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
    llConfirmOrderView.setOnClickListener(null);
    llConfirmOrderView = null;
  }
}
