/*
 * Links OTPVerificationRegistration's BindView fields and click handler to the views in its
 * layout, and undoes that link in unbind. The constructor looks up each view by id under the
 * source view and stores it in the activity's package-visible field; ButterKnife's Utils throws
 * when a required view is missing or has the wrong type. Three views get a click listener that
 * forwards to onViewClicked, and their references are kept here so unbind can remove those
 * listeners. unbind may run only once; a second call throws.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.obrodex.dukani.R;

public class OTPVerificationRegistration_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so its null state marks whether the
   * bindings are still live.
   */
  private OTPVerificationRegistration target;

  /**
   * This field and the next two keep the back, request-call and terms views, in that order, so
   * unbind can detach their listeners.
   */
  private View view7f0a0612;

  private View view7f0a0605;

  private View view7f0a0622;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding;
   * onCreate calls setContentView before ButterKnife.bind.
   */
  @UiThread
  public OTPVerificationRegistration_ViewBinding(OTPVerificationRegistration target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPVerificationRegistration_ViewBinding(final OTPVerificationRegistration target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; castView then checks the type and names the
    // field in its error.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    view7f0a0612 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOTPMessage = Utils.findRequiredViewAsType(source, R.id.tvOTPMessage, "field 'tvOTPMessage'", TextView.class);
    target.tvEnterFourDigitCode = Utils.findRequiredViewAsType(source, R.id.tvEnterFourDigitCode, "field 'tvEnterFourDigitCode'", TextView.class);
    target.txtPinEntry = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'txtPinEntry'", PinEntryEditText.class);
    target.tvResendOTPMessage = Utils.findRequiredViewAsType(source, R.id.tvResendOTPMessage, "field 'tvResendOTPMessage'", TextView.class);
    target.firstBar = Utils.findRequiredViewAsType(source, R.id.firstBar, "field 'firstBar'", ProgressBar.class);
    target.tvDidntReceiveTheCall = Utils.findRequiredViewAsType(source, R.id.tvDidntReceiveTheCall, "field 'tvDidntReceiveTheCall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRequestACall, "field 'tvRequestACall' and method 'onViewClicked'");
    target.tvRequestACall = Utils.castView(view, R.id.tvRequestACall, "field 'tvRequestACall'", TextView.class);
    view7f0a0605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvByEnteringVerificationCode = Utils.findRequiredViewAsType(source, R.id.tvByEnteringVerificationCode, "field 'tvByEnteringVerificationCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition' and method 'onViewClicked'");
    target.tvTermsAndCondition = Utils.castView(view, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition'", TextView.class);
    view7f0a0622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llResend = Utils.findRequiredViewAsType(source, R.id.llResend, "field 'llResend'", LinearLayout.class);
    target.Whatsapp = Utils.findRequiredViewAsType(source, R.id.whatsapp_link, "field 'Whatsapp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPVerificationRegistration target = this.target;
    // target is nulled just below, so a repeated unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views; code that reads them after unbind sees
    // null.
    target.tlbarBack = null;
    target.tlbarText = null;
    target.toolbar = null;
    target.tvOTPMessage = null;
    target.tvEnterFourDigitCode = null;
    target.txtPinEntry = null;
    target.tvResendOTPMessage = null;
    target.firstBar = null;
    target.tvDidntReceiveTheCall = null;
    target.tvRequestACall = null;
    target.tvByEnteringVerificationCode = null;
    target.tvTermsAndCondition = null;
    target.llResend = null;
    target.Whatsapp = null;

    // Removing the listeners drops their hold on the activity through target.
    view7f0a0612.setOnClickListener(null);
    view7f0a0612 = null;
    view7f0a0605.setOnClickListener(null);
    view7f0a0605 = null;
    view7f0a0622.setOnClickListener(null);
    view7f0a0622 = null;
  }
}
