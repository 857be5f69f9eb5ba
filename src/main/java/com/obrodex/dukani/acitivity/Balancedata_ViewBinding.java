/*
 * Fills the Balancedata activity's annotated view fields from a root view and clears them again in
 * unbind. Each field is looked up by id and fails with the quoted description if the view is
 * missing or has the wrong type. No listeners are set here, because Balancedata wires its own
 * clicks in onCreate. The field walletbalancevalue is bound from the id yourwalletbalance, so
 * renaming either side means changing this mapping.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrodex.dukani.R;

public class Balancedata_ViewBinding implements Unbinder {
  private Balancedata target;

  @UiThread
  public Balancedata_ViewBinding(Balancedata target) {
    // Searches from the window's decor view, so Balancedata must call setContentView before
    // binding, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Balancedata_ViewBinding(Balancedata target, View source) {
    this.target = target;

    target.servicechoosed = Utils.findRequiredViewAsType(source, R.id.servicechoosed, "field 'servicechoosed'", SimpleDraweeView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlbarSave = Utils.findRequiredViewAsType(source, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", EditText.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", EditText.class);
    target.tlbar_back = Utils.findRequiredViewAsType(source, R.id.tlbar_back, "field 'tlbar_back'", ImageView.class);
    target.walletbalancevalue = Utils.findRequiredViewAsType(source, R.id.yourwalletbalance, "field 'walletbalancevalue'", TextView.class);
    target.transactionfeeview = Utils.findRequiredViewAsType(source, R.id.transactionfeeview, "field 'transactionfeeview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Balancedata target = this.target;
    // A second unbind throws here because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.servicechoosed = null;
    target.toolbar = null;
    target.tlbarSave = null;
    target.phonenumber = null;
    target.balance = null;
    target.tlbar_back = null;
    target.walletbalancevalue = null;
    target.transactionfeeview = null;
  }
}
