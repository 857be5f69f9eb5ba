/*
 * Connects FacebookConfirmation to its layout. The constructor finds each required view under a
 * root view, casts it to the field's type and stores it on the activity. It also gives the back
 * icon, the OK button and the country code row a debounced click listener that forwards to
 * onViewClicked. unbind reverses all of this exactly once, clearing every field and listener.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class FacebookConfirmation_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks this binding as
   * spent.
   */
  private FacebookConfirmation target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View tlbarBackView;
  private View btnOkView;
  private View llCountryCodeView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public FacebookConfirmation_ViewBinding(FacebookConfirmation target) {
    this(target, target.getWindow().getDecorView());
  }

  public FacebookConfirmation_ViewBinding(final FacebookConfirmation target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on OK starts only one registration.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, and fails if the view is missing or
    // of a different type.
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvFacebookConfimation = Utils.findRequiredViewAsType(source, R.id.tvFacebookConfimation, "field 'tvFacebookConfimation'", TextView.class);
    target.edFirstName = Utils.findRequiredViewAsType(source, R.id.edFirstName, "field 'edFirstName'", EditText.class);
    target.edLastName = Utils.findRequiredViewAsType(source, R.id.edLastName, "field 'edLastName'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", EditText.class);
    target.edMobileNumber = Utils.findRequiredViewAsType(source, R.id.edMobileNumber, "field 'edMobileNumber'", EditText.class);
    target.edReferralCode = Utils.findRequiredViewAsType(source, R.id.edReferralCode, "field 'edReferralCode'", EditText.class);
    target.tvConfirmTermsCondition = Utils.findRequiredViewAsType(source, R.id.tvConfirmTermsCondition, "field 'tvConfirmTermsCondition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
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
  }

  @Override
  public void unbind() {
    FacebookConfirmation target = this.target;
    // A second call to unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarBack = null;
    target.tlbarText = null;
    target.toolbar = null;
    target.tvFacebookConfimation = null;
    target.edFirstName = null;
    target.edLastName = null;
    target.edEmail = null;
    target.edMobileNumber = null;
    target.edReferralCode = null;
    target.tvConfirmTermsCondition = null;
    target.btnOk = null;
    target.tvCountryCode = null;
    target.ivCountryFlag = null;
    target.llCountryCode = null;

    // Removing the listeners releases the anonymous listener objects, which each hold a reference
    // to the activity.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llCountryCodeView.setOnClickListener(null);
    llCountryCodeView = null;
  }
}
