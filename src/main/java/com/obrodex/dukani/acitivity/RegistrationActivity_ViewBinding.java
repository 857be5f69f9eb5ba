/*
 * Connects RegistrationActivity's view fields to the views in its layout and routes clicks back to
 * it. The constructor looks up each id in source, casts it to the field's type and assigns it. The
 * back arrow, sign-up button and country-code row also get a listener that calls onViewClicked.
 * unbind reverses this by nulling the target's fields and detaching the three listeners; it may
 * run only once.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  /**
   * Kept so unbind can still reach these views to remove their listeners after the target's fields
   * are cleared.
   */
  private View tlbarBackView;
  private View btnSignUpView;
  private View llCountryCodeView;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // With no source given, lookups run against the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so a quick
    // double tap does not send onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, and throws if the view is missing
    // or has another type.
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    target.edMobileNumber = Utils.findRequiredViewAsType(source, R.id.edMobileNumber, "field 'edMobileNumber'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edConfirmPassword, "field 'edConfirmPassword'", EditText.class);
    target.edReferralCode = Utils.findRequiredViewAsType(source, R.id.edReferralCode, "field 'edReferralCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp' and method 'onViewClicked'");
    target.btnSignUp = Utils.castView(view, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llCountryCode, "field 'llCountryCode' and method 'onViewClicked'");
    target.llCountryCode = Utils.castView(view, R.id.llCountryCode, "field 'llCountryCode'", LinearLayout.class);
    llCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvConfirmTermsCondition = Utils.findRequiredViewAsType(source, R.id.tvConfirmTermsCondition, "field 'tvConfirmTermsCondition'", TextView.class);
    target.llLinears = Utils.findRequiredViewAsType(source, R.id.llLinears, "field 'llLinears'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarBack = null;
    target.tlbarText = null;
    target.toolbar = null;
    target.tvSignUp = null;
    target.edName = null;
    target.edMobileNumber = null;
    target.edEmail = null;
    target.edPassword = null;
    target.edConfirmPassword = null;
    target.edReferralCode = null;
    target.btnSignUp = null;
    target.tvCountryCode = null;
    target.ivCountryFlag = null;
    target.llCountryCode = null;
    target.tvConfirmTermsCondition = null;
    target.llLinears = null;

    // Detaching the listeners drops their references to target, so these views no longer hold the
    // Activity.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    llCountryCodeView.setOnClickListener(null);
    llCountryCodeView = null;
  }
}
