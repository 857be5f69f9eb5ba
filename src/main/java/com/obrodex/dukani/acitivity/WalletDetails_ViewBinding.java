/*
 * Wires WalletDetails' view fields to the views in its layout. The one-argument constructor uses
 * the activity's decor view as the search root. The two-argument constructor looks up each id and
 * casts it, failing if a view is missing or of the wrong type. unbind nulls the fields and may run
 * only once.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class WalletDetails_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WalletDetails target;

  @UiThread
  public WalletDetails_ViewBinding(WalletDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetails_ViewBinding(WalletDetails target, View source) {
    this.target = target;

    target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lvwalletOrders, "field 'lvOrders'", ListView.class);
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.tvnodataFoundwallet = Utils.findRequiredViewAsType(source, R.id.tvnodataFoundwallet, "field 'tvnodataFoundwallet'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlbarBack = Utils.findRequiredViewAsType(source, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    WalletDetails target = this.target;
    // Guards against double unbinding, which would otherwise silently null already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOrders = null;
    target.tlbarText = null;
    target.tvnodataFoundwallet = null;
    target.toolbar = null;
    target.tlbarBack = null;
  }
}
