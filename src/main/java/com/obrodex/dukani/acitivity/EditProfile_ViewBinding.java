/*
 * Connects the edit-profile layout to an EditProfile instance. It looks up each required view in a
 * root view and assigns it to the matching field. Clicks on the back icon, the Save button and the
 * country-code row all go to the single onViewClicked, which tells them apart by id. unbind clears
 * every field and all three listeners, and may run only once.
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

public class EditProfile_ViewBinding implements Unbinder {
  private EditProfile target;

  /**
   * These view references are kept only so unbind can remove the listeners; the country-code row
   * has no field on the target.
   */
  private View tlbarBackView;

  private View btnSaveView;

  private View llCountryCodeView;

  /**
   * Defaults the root to the activity's decor view, the same root ButterKnife.bind(activity) uses.
   */
  public EditProfile_ViewBinding(EditProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfile_ViewBinding(final EditProfile target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    // Debouncing ignores a repeat click that arrives before the previous one has been dispatched,
    // which can keep a fast double tap on Save from sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.tvPersonalInformation, "field 'tvPersonalInformation'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.edMobileNumber = Utils.findRequiredViewAsType(source, R.id.edMobileNumber, "field 'edMobileNumber'", EditText.class);
    target.edEmailID = Utils.findRequiredViewAsType(source, R.id.edEmailID, "field 'edEmailID'", EditText.class);
    target.llEmailAddress = Utils.findRequiredViewAsType(source, R.id.llEmailAddress, "field 'llEmailAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
    target.llLinears = Utils.findRequiredViewAsType(source, R.id.llLinears, "field 'llLinears'", LinearLayout.class);
    // Described only as a method target, so the row is found and wired but not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.llCountryCode, "method 'onViewClicked'");
    llCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditProfile target = this.target;
    // A second call would find the target already null, so it throws instead of touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarBack = null;
    target.tlbarText = null;
    target.toolbar = null;
    target.tvPersonalInformation = null;
    target.edName = null;
    target.llName = null;
    target.edMobileNumber = null;
    target.edEmailID = null;
    target.llEmailAddress = null;
    target.btnSave = null;
    target.tvCountryCode = null;
    target.ivCountryFlag = null;
    target.llLinears = null;

    // Listener removal comes after the fields are cleared, and the stored view references are
    // dropped as well.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llCountryCodeView.setOnClickListener(null);
    llCountryCodeView = null;
  }
}
