/*
 * Connects WalletBalance's view fields to the views of an inflated layout and later clears them.
 * The constructor looks up each id in the source view and casts it to the field's type. unbind
 * sets each of those fields back to null and drops the target reference, so the bindings can be
 * cleared only once.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class WalletBalance_ViewBinding implements Unbinder {
  private WalletBalance target;

  public WalletBalance_ViewBinding(WalletBalance target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the id is missing or has the
    // wrong view type.
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tvWalletBalance, "field 'tvWalletBalance'", TextView.class);
    target.walletdetalistransaction = Utils.findRequiredViewAsType(source, R.id.walletdetalistransaction, "field 'walletdetalistransaction'", LinearLayout.class);
    target.qrrequest = Utils.findRequiredViewAsType(source, R.id.qrrequest, "field 'qrrequest'", LinearLayout.class);
    target.tvWalletBalanceContent = Utils.findRequiredViewAsType(source, R.id.tvWalletBalanceContent, "field 'tvWalletBalanceContent'", TextView.class);
    target.tvWalletBalanceValue = Utils.findRequiredViewAsType(source, R.id.tvWalletBalanceValue, "field 'tvWalletBalanceValue'", TextView.class);
    target.walletdetalistransactionsentanse = Utils.findRequiredViewAsType(source, R.id.walletdetalistransactionsentanse, "field 'walletdetalistransactionsentanse'", TextView.class);
    target.qrrequesttext = Utils.findRequiredViewAsType(source, R.id.qrrequesttext, "field 'qrrequesttext'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletBalance target = this.target;
    // The target is cleared on the first unbind, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails fast and this binder no longer holds the
    // fragment.
    this.target = null;

    target.tvWalletBalance = null;
    target.walletdetalistransaction = null;
    target.qrrequest = null;
    target.tvWalletBalanceContent = null;
    target.tvWalletBalanceValue = null;
    target.walletdetalistransactionsentanse = null;
    target.qrrequesttext = null;
  }
}
