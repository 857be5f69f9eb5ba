/*
 * Connects the password-change screen's layout views to fields of a ChangePassword instance and
 * routes clicks on the toolbar back and save icons to its onViewClicked(View) handler. The
 * constructor finds each view by id and checks its class, throwing IllegalStateException if one is
 * missing or mismatched. unbind nulls those fields, detaches both listeners, and can run only
 * once.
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

public class ChangePassword_ViewBinding implements Unbinder {
  private ChangePassword target;

  /**
   * Kept only so unbind can clear the listeners set on the two clickable icons.
   */
  private View tlbarBackView;

  private View tlbarSaveView;

  public ChangePassword_ViewBinding(ChangePassword target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassword_ViewBinding(final ChangePassword target, View source) {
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
    // On this screen the save icon is clickable. It is fetched with findRequiredView and cast
    // separately so the raw View stays available for the listener.
    view = Utils.findRequiredView(source, R.id.tlbar_save, "field 'tlbarSave' and method 'onViewClicked'");
    target.tlbarSave = Utils.castView(view, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
    tlbarSaveView = view;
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
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_loginLogo, "field 'ivLoginLogo'", ImageView.class);
    target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tvChangePassword, "field 'tvChangePassword'", TextView.class);
    // The three password inputs are cast to EditText. The layout must declare each as EditText or
    // a subclass, or binding throws IllegalStateException.
    target.edOldPassword = Utils.findRequiredViewAsType(source, R.id.edOldPassword, "field 'edOldPassword'", EditText.class);
    target.edNewPassword = Utils.findRequiredViewAsType(source, R.id.edNewPassword, "field 'edNewPassword'", EditText.class);
    target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edConfirmPassword, "field 'edConfirmPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePassword target = this.target;
    // Throws on a repeat call because the first call already nulled target.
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
    target.tvChangePassword = null;
    target.edOldPassword = null;
    target.edNewPassword = null;
    target.edConfirmPassword = null;

    // Detaching the listeners drops the reference to the screen that they hold through the views.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
    tlbarSaveView.setOnClickListener(null);
    tlbarSaveView = null;
  }
}
