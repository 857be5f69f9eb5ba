/*
 * Binds the address-chooser screen's toolbar title, logo, add icon, toolbar and address list into
 * a ChooseAddress instance, and unbind clears them again. No click listeners are attached, so no
 * raw views are kept. unbind only nulls fields and throws if it is called twice.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class ChooseAddress_ViewBinding implements Unbinder {
  private ChooseAddress target;

  public ChooseAddress_ViewBinding(ChooseAddress target) {
    // The lookup root is the window's decor view, so the layout must be set first or the first
    // lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAddress_ViewBinding(ChooseAddress target, View source) {
    this.target = target;

    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.tlbarLogo = Utils.findRequiredViewAsType(source, R.id.tlbar_logo, "field 'tlbarLogo'", ImageView.class);
    target.tlbarAdd = Utils.findRequiredViewAsType(source, R.id.tlbar_add, "field 'tlbarAdd'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lvAddress, "field 'lvAddress'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarText = null;
    target.tlbarLogo = null;
    target.tlbarAdd = null;
    target.toolbar = null;
    target.lvAddress = null;
  }
}
