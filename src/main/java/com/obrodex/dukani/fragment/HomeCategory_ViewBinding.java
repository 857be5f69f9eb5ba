/*
 * Fills HomeCategory's coupon grid and login-coupon message fields from the views with those ids,
 * and throws if either view is missing or of the wrong type. unbind nulls both fields; a second
 * unbind throws IllegalStateException.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class HomeCategory_ViewBinding implements Unbinder {
  private HomeCategory target;

  @UiThread
  public HomeCategory_ViewBinding(HomeCategory target, View source) {
    this.target = target;

    target.gvCoupons = Utils.findRequiredViewAsType(source, R.id.gvCoupons, "field 'gvCoupons'", GridView.class);
    target.tvLoginCouponMessage = Utils.findRequiredViewAsType(source, R.id.tvLoginCouponMessage, "field 'tvLoginCouponMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCategory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call reaches the throw above.
    this.target = null;

    target.gvCoupons = null;
    target.tvLoginCouponMessage = null;
  }
}
