/*
 * Binds and releases the seven view fields of an Addbalancephone fragment. The constructor looks
 * up each id in the inflated layout and assigns the view to the fragment's matching field.
 * unbind() nulls those fields and clears the target, so it works only once per binding.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class Addbalancephone_ViewBinding implements Unbinder {
  private Addbalancephone target;

  @UiThread
  public Addbalancephone_ViewBinding(Addbalancephone target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that error.
    target.tvWalletBalanceValue = Utils.findRequiredViewAsType(source, R.id.tvWalletBalanceValue, "field 'tvWalletBalanceValue'", TextView.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tvWalletBalance, "field 'tvWalletBalance'", TextView.class);
    target.nomany = Utils.findRequiredViewAsType(source, R.id.nomany, "field 'nomany'", TextView.class);
    target.chooserequerdservice = Utils.findRequiredViewAsType(source, R.id.chooserequerdservice, "field 'chooserequerdservice'", TextView.class);
    target.balanceservice = Utils.findRequiredViewAsType(source, R.id.balanceservice, "field 'balanceservice'", RecyclerView.class);
    target.raseeddetalistransaction = Utils.findRequiredViewAsType(source, R.id.raseeddetalistransaction, "field 'raseeddetalistransaction'", TextView.class);
    target.raseeddetalistransaction1 = Utils.findRequiredViewAsType(source, R.id.raseeddetalistransaction1, "field 'raseeddetalistransaction1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Addbalancephone target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.tvWalletBalanceValue = null;
    target.tvWalletBalance = null;
    target.nomany = null;
    target.chooserequerdservice = null;
    target.balanceservice = null;
    target.raseeddetalistransaction = null;
    target.raseeddetalistransaction1 = null;
  }
}
