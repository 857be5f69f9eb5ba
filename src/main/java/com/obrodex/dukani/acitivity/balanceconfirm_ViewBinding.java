/*
 * Binds the views of a balanceconfirm screen into that object's fields, wires two click handlers,
 * and undoes both on unbind. Each view is looked up by resource id under a root view and assigned
 * to its field. The back button and the llConfirmOrder view also get a debouncing listener that
 * forwards to target.onViewClicked. The binding keeps the target and those two views so unbind can
 * null every field and detach both listeners. Unbind may run once after construction; a second
 * call throws.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrodex.dukani.R;

public class balanceconfirm_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how unbind detects a repeated call.
   */
  private balanceconfirm target;

  /**
   * Kept so unbind can remove the listener set on the back button.
   */
  private View view7f090385;

  /**
   * Kept so unbind can remove the listener set on the llConfirmOrder view.
   */
  private View view7f0901f9;

  /**
   * Uses the activity's window decor view as root, so setContentView must already have run, or the
   * required lookups below find nothing and throw.
   */
  @UiThread
  public balanceconfirm_ViewBinding(balanceconfirm target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public balanceconfirm_ViewBinding(final balanceconfirm target, View source) {
    this.target = target;

    // Scratch reference reused for the two views that also receive click listeners.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    // Fetched as a plain View first so one reference can be cast into the field, given a listener
    // and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    view7f090385 = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the single onViewClicked method receives both views'
        // clicks and can tell them apart.
        target.onViewClicked(v);
      }
    });
    target.tvContinueShopping = Utils.findRequiredViewAsType(source, R.id.tvContinueShopping, "field 'tvContinueShopping'", TextView.class);
    target.tvvalue1 = Utils.findRequiredViewAsType(source, R.id.tvvalue1, "field 'tvvalue1'", TextView.class);
    target.tvvalue = Utils.findRequiredViewAsType(source, R.id.tvvalue, "field 'tvvalue'", TextView.class);
    target.tvfee1 = Utils.findRequiredViewAsType(source, R.id.tvfee1, "field 'tvfee1'", TextView.class);
    target.tvfee = Utils.findRequiredViewAsType(source, R.id.tvfee, "field 'tvfee'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderNumber1 = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber1, "field 'tvOrderNumber1'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tvNumber1, "field 'tvNumber1'", TextView.class);
    target.tvOrderdate = Utils.findRequiredViewAsType(source, R.id.tvOrderdate, "field 'tvOrderdate'", TextView.class);
    target.tvOrderdate1 = Utils.findRequiredViewAsType(source, R.id.tvOrderdate1, "field 'tvOrderdate1'", TextView.class);
    target.tvOrderService = Utils.findRequiredViewAsType(source, R.id.tvOrderService, "field 'tvOrderService'", TextView.class);
    target.tvOrderstatus = Utils.findRequiredViewAsType(source, R.id.tvOrderstatus, "field 'tvOrderstatus'", TextView.class);
    target.tvOrderstatus1 = Utils.findRequiredViewAsType(source, R.id.tvOrderstatus1, "field 'tvOrderstatus1'", TextView.class);
    target.tvwaat1 = Utils.findRequiredViewAsType(source, R.id.tvwaat1, "field 'tvwaat1'", TextView.class);
    target.tvwaat = Utils.findRequiredViewAsType(source, R.id.tvwaat, "field 'tvwaat'", TextView.class);
    target.tvadad = Utils.findRequiredViewAsType(source, R.id.tvadad, "field 'tvadad'", TextView.class);
    target.tvadad1 = Utils.findRequiredViewAsType(source, R.id.tvadad1, "field 'tvadad1'", TextView.class);
    target.tvwater1 = Utils.findRequiredViewAsType(source, R.id.tvwater1, "field 'tvwater1'", TextView.class);
    target.tvwater = Utils.findRequiredViewAsType(source, R.id.tvwater, "field 'tvwater'", TextView.class);
    target.tvnameowner1 = Utils.findRequiredViewAsType(source, R.id.tvnameowner1, "field 'tvnameowner1'", TextView.class);
    target.tvnamrowner = Utils.findRequiredViewAsType(source, R.id.tvnamrowner, "field 'tvnamrowner'", TextView.class);
    target.tvcode1 = Utils.findRequiredViewAsType(source, R.id.tvcode1, "field 'tvcode1'", TextView.class);
    target.tvcode = Utils.findRequiredViewAsType(source, R.id.tvcode, "field 'tvcode'", TextView.class);
    target.tvactualvalue1 = Utils.findRequiredViewAsType(source, R.id.tvactualvalue1, "field 'tvactualvalue1'", TextView.class);
    target.tvactualvalue = Utils.findRequiredViewAsType(source, R.id.tvactualvalue, "field 'tvactualvalue'", TextView.class);
    target.tvmessge1 = Utils.findRequiredViewAsType(source, R.id.tvmessge1, "field 'tvmessge1'", TextView.class);
    target.tvmessege = Utils.findRequiredViewAsType(source, R.id.tvmessege, "field 'tvmessege'", TextView.class);
    target.sucessfulloperationbutton = Utils.findRequiredViewAsType(source, R.id.sucessfulloperationbutton, "field 'sucessfulloperationbutton'", Button.class);
    target.sucessfulloperationbutton1 = Utils.findRequiredViewAsType(source, R.id.sucessfulloperationbutton1, "field 'sucessfulloperationbutton1'", Button.class);
    // The field name and the id differ here: sharbutton is bound to R.id.fab.
    target.sharbutton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'sharbutton'", FloatingActionButton.class);
    // This view is bound only for its click; no field of target receives it.
    view = Utils.findRequiredView(source, R.id.llConfirmOrder, "method 'onViewClicked'");
    view7f0901f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can be cleared on that instance after the binding itself is
    // marked cleared.
    balanceconfirm target = this.target;
    // After the first unbind this.target is null, so any later call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields read as null, so code using them after unbind
    // must check for that.
    target.toolbar = null;
    target.tlbarText = null;
    target.tlbarBack = null;
    target.tvContinueShopping = null;
    target.tvvalue1 = null;
    target.tvvalue = null;
    target.tvfee1 = null;
    target.tvfee = null;
    target.tvOrderNumber = null;
    target.tvOrderNumber1 = null;
    target.tvNumber = null;
    target.tvNumber1 = null;
    target.tvOrderdate = null;
    target.tvOrderdate1 = null;
    target.tvOrderService = null;
    target.tvOrderstatus = null;
    target.tvOrderstatus1 = null;
    target.tvwaat1 = null;
    target.tvwaat = null;
    target.tvadad = null;
    target.tvadad1 = null;
    target.tvwater1 = null;
    target.tvwater = null;
    target.tvnameowner1 = null;
    target.tvnamrowner = null;
    target.tvcode1 = null;
    target.tvcode = null;
    target.tvactualvalue1 = null;
    target.tvactualvalue = null;
    target.tvmessge1 = null;
    target.tvmessege = null;
    target.sucessfulloperationbutton = null;
    target.sucessfulloperationbutton1 = null;
    target.sharbutton = null;

    // Listeners are removed because the anonymous listeners hold target, and the views would
    // otherwise keep it reachable.
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
  }
}
