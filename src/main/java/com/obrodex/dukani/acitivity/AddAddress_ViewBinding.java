/*
 * Connects the AddAddress screen to its layout: the constructor finds each required view under a
 * root view, stores it in the matching field of the activity, and gives the back, save and
 * save-address views a click listener that calls the activity's onViewClicked. unbind undoes all
 * of this at once, nulling every field and removing the three listeners, and it may run only once
 * per binding.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class AddAddress_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddAddress target;

  /**
   * Raw views of the three clickable controls, kept apart from the activity's typed fields so
   * unbind can still detach their listeners after those fields are nulled.
   */
  private View tlbarBackView;

  private View tlbarSaveView;

  private View btnSaveAddressView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found; the activity must already have its content view set.
   */
  public AddAddress_ViewBinding(AddAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes the Utils call throw
   * with the quoted field description, so the layout and these fields must change together.
   */
  public AddAddress_ViewBinding(final AddAddress target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    // The debouncing listener lets one click through and drops repeats until the main thread moves
    // on, so a double tap does not call onViewClicked twice; the view passed on lets onViewClicked
    // tell the three controls apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tlbar_save, "field 'tlbarSave' and method 'onViewClicked'");
    target.tlbarSave = Utils.castView(view, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
    tlbarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views fetched directly as their type get no listener; only the three views above report
    // clicks.
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtAddressLine1 = Utils.findRequiredViewAsType(source, R.id.edtAddressLine1, "field 'edtAddressLine1'", EditText.class);
    target.edtAddressLine2 = Utils.findRequiredViewAsType(source, R.id.edtAddressLine2, "field 'edtAddressLine2'", EditText.class);
    target.edtArea = Utils.findRequiredViewAsType(source, R.id.edtArea, "field 'edtArea'", EditText.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", EditText.class);
    target.edtCountry = Utils.findRequiredViewAsType(source, R.id.edtCountry, "field 'edtCountry'", EditText.class);
    target.edtDetails = Utils.findRequiredViewAsType(source, R.id.edtDetails, "field 'edtDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSaveAddress, "field 'btnSaveAddress' and method 'onViewClicked'");
    target.btnSaveAddress = Utils.castView(view, R.id.btnSaveAddress, "field 'btnSaveAddress'", Button.class);
    btnSaveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlbarCart = Utils.findRequiredViewAsType(source, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
    target.edtAddressContactName = Utils.findRequiredViewAsType(source, R.id.edtAddressContactName, "field 'edtAddressContactName'", EditText.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    target.flCart = Utils.findRequiredViewAsType(source, R.id.flCart, "field 'flCart'", FrameLayout.class);
    target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tvAddressType, "field 'tvAddressType'", TextView.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rbHome, "field 'rbHome'", RadioButton.class);
    target.rbWork = Utils.findRequiredViewAsType(source, R.id.rbWork, "field 'rbWork'", RadioButton.class);
    target.rbOthers = Utils.findRequiredViewAsType(source, R.id.rbOthers, "field 'rbOthers'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AddAddress target = this.target;
    // The target is cleared before anything else, so a repeated unbind throws instead of clearing
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarBack = null;
    target.tlbarSave = null;
    target.tlbarText = null;
    target.toolbar = null;
    target.edtAddressLine1 = null;
    target.edtAddressLine2 = null;
    target.edtArea = null;
    target.edtCity = null;
    target.edtCountry = null;
    target.edtDetails = null;
    target.btnSaveAddress = null;
    target.tlbarCart = null;
    target.edtAddressContactName = null;
    target.tvCartCount = null;
    target.flCart = null;
    target.tvAddressType = null;
    target.rbHome = null;
    target.rbWork = null;
    target.rbOthers = null;

    // Listeners are removed through the stored views because the activity's fields were just
    // cleared; without this the views would keep the listeners, which capture the activity.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
    tlbarSaveView.setOnClickListener(null);
    tlbarSaveView = null;
    btnSaveAddressView.setOnClickListener(null);
    btnSaveAddressView = null;
  }
}
