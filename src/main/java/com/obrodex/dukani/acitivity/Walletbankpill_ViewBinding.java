/*
 * Binds Walletbankpill's fields and click handlers to its layout. Each field is looked up by id
 * with a type check, and the lookup fails with an exception naming the field if the view is
 * missing. The back and confirm views get debouncing click listeners that both forward to
 * onViewClicked, which tells them apart by id. These two views are kept in fields so unbind can
 * detach their listeners. unbind clears every field and listener and throws if it is called a
 * second time.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrodex.dukani.R;

public class Walletbankpill_ViewBinding implements Unbinder {
  private Walletbankpill target;

  /**
   * Kept only so unbind can remove the click listener it attached; unbind also sets it back to
   * null.
   */
  private View tlbarBackView;

  private View llConfirmOrderView;

  @UiThread
  public Walletbankpill_ViewBinding(Walletbankpill target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Walletbankpill_ViewBinding(final Walletbankpill target, View source) {
    this.target = target;

    // Reused for both clickable lookups; each result is also stored in its own field before the
    // local is overwritten.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvContinueShopping = Utils.findRequiredViewAsType(source, R.id.tvContinueShopping, "field 'tvContinueShopping'", TextView.class);
    target.tvOrderstatusbank1 = Utils.findRequiredViewAsType(source, R.id.tvOrderstatusbank1, "field 'tvOrderstatusbank1'", TextView.class);
    target.tvOrderstatusbank = Utils.findRequiredViewAsType(source, R.id.tvOrderstatusbank, "field 'tvOrderstatusbank'", TextView.class);
    // The layout id and the field name differ here, as they also do for fabbank/sharbutton and
    // tvmessegebank/tvmessgebank, so renaming either side means updating this lookup.
    target.tvOrderService = Utils.findRequiredViewAsType(source, R.id.tvOrderServicebank, "field 'tvOrderService'", TextView.class);
    target.tvOrderdatebank = Utils.findRequiredViewAsType(source, R.id.tvOrderdatebank, "field 'tvOrderdatebank'", TextView.class);
    target.tvOrderdatebank1 = Utils.findRequiredViewAsType(source, R.id.tvOrderdatebank1, "field 'tvOrderdatebank1'", TextView.class);
    target.tvOrderNumberbank = Utils.findRequiredViewAsType(source, R.id.tvOrderNumberbank, "field 'tvOrderNumberbank'", TextView.class);
    target.tvOrderNumberbank1 = Utils.findRequiredViewAsType(source, R.id.tvOrderNumberbank1, "field 'tvOrderNumberbank1'", TextView.class);
    target.tvNumberbankcard1 = Utils.findRequiredViewAsType(source, R.id.tvNumberbankcard1, "field 'tvNumberbankcard1'", TextView.class);
    target.tvNumberbankcard = Utils.findRequiredViewAsType(source, R.id.tvNumberbankcard, "field 'tvNumberbankcard'", TextView.class);
    target.tvvaluebank1 = Utils.findRequiredViewAsType(source, R.id.tvvaluebank1, "field 'tvvaluebank1'", TextView.class);
    target.tvvaluebank = Utils.findRequiredViewAsType(source, R.id.tvvaluebank, "field 'tvvaluebank'", TextView.class);
    target.tvfeebank1 = Utils.findRequiredViewAsType(source, R.id.tvfeebank1, "field 'tvfeebank1'", TextView.class);
    target.tvfeebank = Utils.findRequiredViewAsType(source, R.id.tvfeebank, "field 'tvfeebank'", TextView.class);
    target.sharbutton = Utils.findRequiredViewAsType(source, R.id.fabbank, "field 'sharbutton'", FloatingActionButton.class);
    target.tvmessgebank1 = Utils.findRequiredViewAsType(source, R.id.tvmessgebank1, "field 'tvmessgebank1'", TextView.class);
    target.tvmessgebank = Utils.findRequiredViewAsType(source, R.id.tvmessegebank, "field 'tvmessgebank'", TextView.class);
    target.sucessfulloperationbuttonbank = Utils.findRequiredViewAsType(source, R.id.sucessfulloperationbuttonbank, "field 'sucessfulloperationbuttonbank'", Button.class);
    target.sucessfulloperationbuttonbank1 = Utils.findRequiredViewAsType(source, R.id.sucessfulloperationbuttonbank1, "field 'sucessfulloperationbuttonbank1'", Button.class);
    // The description string only appears in the exception message when the view is missing; it
    // names the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "method 'onViewClicked'");
    tlbarBackView = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap does not open
    // the service picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is final so the anonymous listener can capture it; the listener therefore keeps
        // the activity reachable until unbind removes it.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llConfirmOrder, "method 'onViewClicked'");
    llConfirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Walletbankpill target = this.target;
    // A null target means unbind already ran; throwing stops the view fields below from being
    // dereferenced after they were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvContinueShopping = null;
    target.tvOrderstatusbank1 = null;
    target.tvOrderstatusbank = null;
    target.tvOrderService = null;
    target.tvOrderdatebank = null;
    target.tvOrderdatebank1 = null;
    target.tvOrderNumberbank = null;
    target.tvOrderNumberbank1 = null;
    target.tvNumberbankcard1 = null;
    target.tvNumberbankcard = null;
    target.tvvaluebank1 = null;
    target.tvvaluebank = null;
    target.tvfeebank1 = null;
    target.tvfeebank = null;
    target.sharbutton = null;
    target.tvmessgebank1 = null;
    target.tvmessgebank = null;
    target.sucessfulloperationbuttonbank = null;
    target.sucessfulloperationbuttonbank1 = null;

    // Removing the listeners drops the views' references to the activity captured in them, and
    // only then are the stored views themselves released.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
    llConfirmOrderView.setOnClickListener(null);
    llConfirmOrderView = null;
  }
}
