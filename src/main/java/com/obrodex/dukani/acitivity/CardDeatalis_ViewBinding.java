/*
 * Connects each view field of CardDeatalis to the view with its layout id under a root view, and
 * nulls those fields in unbind. Every lookup runs in the constructor, so a missing id fails there
 * at once.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class CardDeatalis_ViewBinding implements Unbinder {
  private CardDeatalis target;

  /**
   * Uses the window's decor view as the lookup root, which covers the whole content view.
   */
  public CardDeatalis_ViewBinding(CardDeatalis target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookup order differs from the field order in CardDeatalis; each field is set on its own,
   * so the order has no effect.
   */
  public CardDeatalis_ViewBinding(CardDeatalis target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.cardnameholderdetails = Utils.findRequiredViewAsType(source, R.id.cardnameholderdetails, "field 'cardnameholderdetails'", TextView.class);
    target.cardnameholdervalue = Utils.findRequiredViewAsType(source, R.id.cardnameholdervalue, "field 'cardnameholdervalue'", TextView.class);
    target.cardpandetails = Utils.findRequiredViewAsType(source, R.id.cardpandetails, "field 'cardpandetails'", TextView.class);
    target.cardpanValue = Utils.findRequiredViewAsType(source, R.id.cardpanValue, "field 'cardpanValue'", TextView.class);
    target.expieryDatedetails = Utils.findRequiredViewAsType(source, R.id.expieryDatedetails, "field 'expieryDatedetails'", TextView.class);
    target.panimage = Utils.findRequiredViewAsType(source, R.id.panimage, "field 'panimage'", TextView.class);
    target.nameimage = Utils.findRequiredViewAsType(source, R.id.nameimage, "field 'nameimage'", TextView.class);
    target.dateimage = Utils.findRequiredViewAsType(source, R.id.dateimage, "field 'dateimage'", TextView.class);
    target.expirtDateValue = Utils.findRequiredViewAsType(source, R.id.expirtDateValue, "field 'expirtDateValue'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlbarBack = Utils.findRequiredViewAsType(source, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    target.tlbarsave = Utils.findRequiredViewAsType(source, R.id.tlbar_save, "field 'tlbarsave'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardDeatalis target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are nulled so the activity no longer holds its views.
    target.cardnameholderdetails = null;
    target.cardnameholdervalue = null;
    target.cardpandetails = null;
    target.cardpanValue = null;
    target.expieryDatedetails = null;
    target.panimage = null;
    target.nameimage = null;
    target.dateimage = null;
    target.expirtDateValue = null;
    target.toolbar = null;
    target.tlbarBack = null;
    target.tlbarsave = null;
  }
}
