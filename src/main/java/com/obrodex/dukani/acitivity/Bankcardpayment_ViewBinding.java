/*
 * Connects each view field of Bankcardpayment to the view with its layout id, found under a given
 * root, and clears those fields again in unbind. The constructor performs every lookup at once, so
 * each id must exist in the inflated layout before it runs.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class Bankcardpayment_ViewBinding implements Unbinder {
  private Bankcardpayment target;

  /**
   * Uses the activity window's decor view as the root, so lookups cover the whole content view set
   * by setContentView.
   */
  public Bankcardpayment_ViewBinding(Bankcardpayment target) {
    this(target, target.getWindow().getDecorView());
  }

  public Bankcardpayment_ViewBinding(Bankcardpayment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.panimage = Utils.findRequiredViewAsType(source, R.id.panimage, "field 'panimage'", TextView.class);
    target.nameimage = Utils.findRequiredViewAsType(source, R.id.nameimage, "field 'nameimage'", TextView.class);
    target.changecardlable = Utils.findRequiredViewAsType(source, R.id.changecardlable, "field 'changecardlable'", TextView.class);
    target.dateimage = Utils.findRequiredViewAsType(source, R.id.dateimage, "field 'dateimage'", TextView.class);
    target.tvConfirmOrder = Utils.findRequiredViewAsType(source, R.id.tvConfirmOrder, "field 'tvConfirmOrder'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlbarBack = Utils.findRequiredViewAsType(source, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    target.changecard = Utils.findRequiredViewAsType(source, R.id.changecard, "field 'changecard'", LinearLayout.class);
    target.llConfirmpaymentpybankcard = Utils.findRequiredViewAsType(source, R.id.llConfirmpaymentpybankcard, "field 'llConfirmpaymentpybankcard'", LinearLayout.class);
    // The layout id pindata fills the field named pinvalue.
    target.pinvalue = Utils.findRequiredViewAsType(source, R.id.pindata, "field 'pinvalue'", EditText.class);
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.walletfeeview = Utils.findRequiredViewAsType(source, R.id.walletfeeview, "field 'walletfeeview'", TextView.class);
  }

  @Override
  public void unbind() {
    Bankcardpayment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references after unbinding.
    target.panimage = null;
    target.nameimage = null;
    target.changecardlable = null;
    target.dateimage = null;
    target.tvConfirmOrder = null;
    target.toolbar = null;
    target.tlbarBack = null;
    target.changecard = null;
    target.llConfirmpaymentpybankcard = null;
    target.pinvalue = null;
    target.tlbarText = null;
    target.walletfeeview = null;
  }
}
