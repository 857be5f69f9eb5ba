/*
 * Connects ChooseDeliveryAddress's view fields to the views in its layout and wires the change,
 * proceed and back views to its onViewClicked. The one-argument constructor searches the
 * activity's window decor view, so it must run after setContentView, which is why onCreate calls
 * ButterKnife.bind only after it. unbind clears every field and every click listener and may be
 * called only once.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class ChooseDeliveryAddress_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private ChooseDeliveryAddress target;

  /**
   * Holds the change button so unbind can remove its listener.
   */
  private View view7f090096;

  /**
   * Holds the proceed button so unbind can remove its listener.
   */
  private View view7f0900a3;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view7f090385;

  public ChooseDeliveryAddress_ViewBinding(ChooseDeliveryAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has the
   * wrong type, so the layout must contain every id used here.
   */
  public ChooseDeliveryAddress_ViewBinding(final ChooseDeliveryAddress target, View source) {
    this.target = target;

    View view;
    target.tvYourDeliveryLocation = Utils.findRequiredViewAsType(source, R.id.tvYourDeliveryLocation, "field 'tvYourDeliveryLocation'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
    target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tvAddressType, "field 'tvAddressType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // Clickable views are found as plain views first and then cast, so the same instance gets the
    // field, the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btnChange, "field 'btnChange'", Button.class);
    view7f090096 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap on proceed starts one checkout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    view7f090385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are bound but get no listener, so clicks on them reach no handler from this
    // binding.
    target.tlbarSave = Utils.findRequiredViewAsType(source, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.tlbarCart = Utils.findRequiredViewAsType(source, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    target.flCart = Utils.findRequiredViewAsType(source, R.id.flCart, "field 'flCart'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChooseDeliveryAddress target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released even while the activity object is still
    // reachable.
    target.tvYourDeliveryLocation = null;
    target.tvDeliveryAddress = null;
    target.tvAddressType = null;
    target.tvAddress = null;
    target.btnChange = null;
    target.btnProceed = null;
    target.tlbarBack = null;
    target.tlbarSave = null;
    target.tlbarText = null;
    target.tlbarCart = null;
    target.tvCartCount = null;
    target.flCart = null;
    target.toolbar = null;

    // The listeners are removed as well, because each anonymous listener holds a reference to the
    // target activity.
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
  }
}
