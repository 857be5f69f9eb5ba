/*
 * Connects the forgot-password layout to ForgotPassword. The constructor stores eleven required
 * views in the activity's fields and sends clicks on the back and save toolbar icons to
 * onViewClicked through debouncing listeners. unbind clears the target, nulls those fields and
 * removes the two listeners, and it throws if it is called a second time.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  /**
   * The clickable back and save views are kept here so unbind can remove their listeners after the
   * activity fields are nulled.
   */
  private View view7f090385;

  private View view7f09038b;

  /**
   * Uses the decor view as the search root, so the layout must already be set.
   */
  public ForgotPassword_ViewBinding(ForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes any of these lookups throw, which ends the
   * construction.
   */
  public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    view7f090385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save icon's listener is what starts ChangePassword through the activity's onViewClicked
    // switch.
    view = Utils.findRequiredView(source, R.id.tlbar_save, "field 'tlbarSave' and method 'onViewClicked'");
    target.tlbarSave = Utils.castView(view, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
    view7f09038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.tlbarCart = Utils.findRequiredViewAsType(source, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    target.flCart = Utils.findRequiredViewAsType(source, R.id.flCart, "field 'flCart'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Views with no click handler are only found, cast and stored.
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_loginLogo, "field 'ivLoginLogo'", ImageView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_ForgetPassword, "field 'tvForgetPassword'", TextView.class);
    target.edNewPassword = Utils.findRequiredViewAsType(source, R.id.edNewPassword, "field 'edNewPassword'", EditText.class);
    target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edConfirmPassword, "field 'edConfirmPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgotPassword target = this.target;
    // The cleared target marks the binding as used, so a repeated call stops here.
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
    target.tvForgetPassword = null;
    target.edNewPassword = null;
    target.edConfirmPassword = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
    view7f09038b.setOnClickListener(null);
    view7f09038b = null;
  }
}
