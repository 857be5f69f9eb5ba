/*
 * Performs the same view lookups and click wiring for an OTPVerification activity. It binds the
 * same layout ids into same-named fields and routes clicks on the back, request-call and terms
 * views to that activity's onViewClicked(View). OTPVerification must therefore declare fields
 * tlbarBack through Whatsapp with matching types, plus an accessible onViewClicked. The
 * constructor binds everything; unbind clears the fields and listeners and may run only once.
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

public class OTPVerification_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it before anything else.
   */
  private OTPVerification target;

  /**
   * With the next two fields, keeps the three views given click listeners so that unbind can reach
   * them again.
   */
  private View view7f0a0612;

  private View view7f0a0605;

  private View view7f0a0622;

  /**
   * Binds against the decor view, which can find the views only after the activity has set its
   * content view.
   */
  @UiThread
  public OTPVerification_ViewBinding(OTPVerification target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPVerification_ViewBinding(final OTPVerification target, View source) {
    this.target = target;

    View view;
    // Views that also take a click listener are fetched with findRequiredView and cast separately,
    // so the same reference can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    view7f0a0612 = view;
    // Each listener passes the clicked view to target.onViewClicked, where a switch on getId
    // chooses the action.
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
    // findRequiredViewAsType does the lookup and the type check together; a view that has the id
    // but another class throws instead of binding.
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
    OTPVerification target = this.target;
    // Because target is nulled below, a second unbind call throws here instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, code in the activity that reads a bound field gets null.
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

    // Each kept view has its listener cleared before the reference is dropped, so the view no
    // longer holds the activity.
    view7f0a0612.setOnClickListener(null);
    view7f0a0612 = null;
    view7f0a0605.setOnClickListener(null);
    view7f0a0605 = null;
    view7f0a0622.setOnClickListener(null);
    view7f0a0622 = null;
  }
}
