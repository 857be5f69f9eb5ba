/*
 * Attaches the LoginActivity views to the activity's fields and gives nine of them debounced click
 * listeners. Each listener passes the clicked view to the one onViewClicked method, which must
 * tell the views apart by id. The two-argument constructor does every lookup at once from a root
 * view. The one-argument form uses the window's decor view, so it must run after the content
 * layout is set. unbind is the only teardown: it sets each activity field to null, removes each
 * listener through the views saved in the private fields, and throws if it is called twice.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and this also blocks a second unbind.
   */
  private LoginActivity target;

  /**
   * These View fields hold the clickable views apart from the activity's own fields, so unbind can
   * still reach them after those fields are cleared.
   */
  private View tlbarBackView;

  private View tvForgotPasswordView;

  private View btnOkayView;

  private View tvLoginByPasswordView;

  private View ivFacebookView;

  private View llFacebookView;

  private View llRegisterView;

  private View llCountryCodeView;

  private View ivCountryFlagView;

  /**
   * Convenience form for an activity that searches the whole window from its decor view.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order with no rollback, so a missing id partway through leaves the earlier
   * fields already set on the target.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent and puts the quoted field and method names in
    // the message. castView then checks the found view against the field's declared type.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPleaseEnterYourPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPleaseEnterYourPhoneNumber, "field 'tvPleaseEnterYourPhoneNumber'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    target.edMobileNumber = Utils.findRequiredViewAsType(source, R.id.edMobileNumber, "field 'edMobileNumber'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    // The forgot-password, OK, login-by-password, Facebook, register, country-code and flag views
    // all get the same forwarding listener as the back button.
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onViewClicked'");
    target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOkay, "field 'btnOkay' and method 'onViewClicked'");
    target.btnOkay = Utils.castView(view, R.id.btnOkay, "field 'btnOkay'", Button.class);
    btnOkayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginByPassword, "field 'tvLoginByPassword' and method 'onViewClicked'");
    target.tvLoginByPassword = Utils.castView(view, R.id.tvLoginByPassword, "field 'tvLoginByPassword'", TextView.class);
    tvLoginByPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // view1 and view2 are bound as plain View because no narrower type is requested.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_Or, "field 'tvOr'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.ivFacebook, "field 'ivFacebook' and method 'onViewClicked'");
    target.ivFacebook = Utils.castView(view, R.id.ivFacebook, "field 'ivFacebook'", ImageView.class);
    ivFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound to the whatsapp_link id under the field name Whatsapp, with no click listener attached
    // here.
    target.Whatsapp = Utils.findRequiredViewAsType(source, R.id.whatsapp_link, "field 'Whatsapp'", ImageView.class);
    target.tvLoginWithFacebook = Utils.findRequiredViewAsType(source, R.id.tvLoginWithFacebook, "field 'tvLoginWithFacebook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFacebook, "field 'llFacebook' and method 'onViewClicked'");
    target.llFacebook = Utils.castView(view, R.id.llFacebook, "field 'llFacebook'", LinearLayout.class);
    llFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNotaDukaniYet = Utils.findRequiredViewAsType(source, R.id.tvNotaDukaniYet, "field 'tvNotaDukaniYet'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llRegister, "field 'llRegister' and method 'onViewClicked'");
    target.llRegister = Utils.castView(view, R.id.llRegister, "field 'llRegister'", LinearLayout.class);
    llRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCountryCode, "field 'llCountryCode' and method 'onViewClicked'");
    target.llCountryCode = Utils.castView(view, R.id.llCountryCode, "field 'llCountryCode'", LinearLayout.class);
    llCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCountryFlag, "field 'ivCountryFlag' and method 'onViewClicked'");
    // ivCountryFlag is typed as Button, so the view with this id in the layout must be a Button or
    // the cast throws.
    target.ivCountryFlag = Utils.castView(view, R.id.ivCountryFlag, "field 'ivCountryFlag'", Button.class);
    ivCountryFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last bindings only fill fields, and this class sends no clicks from them.
    target.tlbarLangswitchToggle = Utils.findRequiredViewAsType(source, R.id.tlbar_langswitch_toggle, "field 'tlbarLangswitchToggle'", ToggleButton.class);
    target.llLinears = Utils.findRequiredViewAsType(source, R.id.llLinears, "field 'llLinears'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the resets below still reach the
    // activity.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets, any code that reads the activity's view fields sees null.
    target.tlbarBack = null;
    target.tlbarText = null;
    target.toolbar = null;
    target.tvPleaseEnterYourPhoneNumber = null;
    target.tvCountryCode = null;
    target.edMobileNumber = null;
    target.edPassword = null;
    target.tvForgotPassword = null;
    target.llPassword = null;
    target.btnOkay = null;
    target.tvLoginByPassword = null;
    target.view1 = null;
    target.tvOr = null;
    target.view2 = null;
    target.ivFacebook = null;
    target.Whatsapp = null;
    target.tvLoginWithFacebook = null;
    target.llFacebook = null;
    target.tvNotaDukaniYet = null;
    target.tvRegister = null;
    target.llRegister = null;
    target.llCountryCode = null;
    target.ivCountryFlag = null;
    target.tlbarLangswitchToggle = null;
    target.llLinears = null;

    // Listeners are removed through the saved views, because the activity's fields are already
    // null at this point.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    btnOkayView.setOnClickListener(null);
    btnOkayView = null;
    tvLoginByPasswordView.setOnClickListener(null);
    tvLoginByPasswordView = null;
    ivFacebookView.setOnClickListener(null);
    ivFacebookView = null;
    llFacebookView.setOnClickListener(null);
    llFacebookView = null;
    llRegisterView.setOnClickListener(null);
    llRegisterView = null;
    llCountryCodeView.setOnClickListener(null);
    llCountryCodeView = null;
    ivCountryFlagView.setOnClickListener(null);
    ivCountryFlagView = null;
  }
}
