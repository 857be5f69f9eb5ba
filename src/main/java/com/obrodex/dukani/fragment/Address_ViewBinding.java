/*
 * Binds the no-data text view and the address list view of an Address fragment from its layout.
 * unbind() nulls both fields and clears the target, throwing if called again.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class Address_ViewBinding implements Unbinder {
  private Address target;

  @UiThread
  public Address_ViewBinding(Address target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or of another view type.
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lvAddress, "field 'lvAddress'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Address target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoDataFound = null;
    target.lvAddress = null;
  }
}
