/*
 * Connects each view field of addnewcard to the view with the matching id in its layout, and
 * disconnects them again. ButterKnife.bind(this) in addnewcard.onCreate goes through this binding,
 * so the fields are set before that method uses them. unbind may be called only once.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class addnewcard_ViewBinding implements Unbinder {
  private addnewcard target;

  public addnewcard_ViewBinding(addnewcard target) {
    // Without an explicit root view, lookups search the activity window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public addnewcard_ViewBinding(addnewcard target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type, so layout mismatches surface at bind time.
    target.tlbarSave = Utils.findRequiredViewAsType(source, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlbarBack = Utils.findRequiredViewAsType(source, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    target.months = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'months'", Spinner.class);
    target.years = Utils.findRequiredViewAsType(source, R.id.month, "field 'years'", Spinner.class);
    target.cardname = Utils.findRequiredViewAsType(source, R.id.cardname, "field 'cardname'", EditText.class);
    target.cardid = Utils.findRequiredViewAsType(source, R.id.cardid, "field 'cardid'", EditText.class);
    target.expirydate = Utils.findRequiredViewAsType(source, R.id.expirydate, "field 'expirydate'", TextView.class);
    target.lable1 = Utils.findRequiredViewAsType(source, R.id.lable, "field 'lable1'", TextView.class);
    target.lable2 = Utils.findRequiredViewAsType(source, R.id.lable2, "field 'lable2'", TextView.class);
  }

  @Override
  public void unbind() {
    addnewcard target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarSave = null;
    target.toolbar = null;
    target.tlbarBack = null;
    target.months = null;
    target.years = null;
    target.cardname = null;
    target.cardid = null;
    target.expirydate = null;
    target.lable1 = null;
    target.lable2 = null;
  }
}
