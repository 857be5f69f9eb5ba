/*
 * Binds the views of the AddMoney screen into its fields and sends clicks on two of them to its
 * onViewClicked, then undoes both in unbind. The constructor looks up each required view by id
 * under the given root, and fails with the quoted field description if a view is missing or has
 * the wrong type. The two clickable views are also kept in this class so unbind can detach their
 * listeners. unbind may run only once after construction; a second call throws
 * IllegalStateException because target is already cleared.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class AddMoney_ViewBinding implements Unbinder {
  private AddMoney target;

  /**
   * Kept so unbind can still reach the back view after target.tlbarBack has been set to null.
   */
  private View viewTlbarBack;

  private View viewBtnProceed;

  @UiThread
  public AddMoney_ViewBinding(AddMoney target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMoney_ViewBinding(final AddMoney target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    viewTlbarBack = view;
    // DebouncingOnClickListener ignores a repeat click that comes before the previous one has been
    // dispatched. The back view and the proceed button both call the same onViewClicked and pass
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvEnterAnAmount = Utils.findRequiredViewAsType(source, R.id.tvEnterAnAmount, "field 'tvEnterAnAmount'", TextView.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'edAmount'", EditText.class);
    target.btnCurrency = Utils.findRequiredViewAsType(source, R.id.btnCurrency, "field 'btnCurrency'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
    viewBtnProceed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutradio = Utils.findRequiredViewAsType(source, R.id.layoutradiogroup, "field 'layoutradio'", LinearLayout.class);
    target.tvChoosePaymentMethode = Utils.findRequiredViewAsType(source, R.id.tvChoosePaymentMethode, "field 'tvChoosePaymentMethode'", TextView.class);
    target.walletbalancevalue = Utils.findRequiredViewAsType(source, R.id.walletbalancevalue, "field 'walletbalancevalue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoney target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any second unbind fail at the check above instead
    // of touching fields again.
    this.target = null;

    target.tlbarBack = null;
    target.tlbarText = null;
    target.toolbar = null;
    target.tvEnterAnAmount = null;
    target.edAmount = null;
    target.btnCurrency = null;
    target.btnProceed = null;
    target.layoutradio = null;
    target.tvChoosePaymentMethode = null;
    target.walletbalancevalue = null;

    // The listeners are removed through the saved View references, so this works even though the
    // target fields were already set to null above.
    viewTlbarBack.setOnClickListener(null);
    viewTlbarBack = null;
    viewBtnProceed.setOnClickListener(null);
    viewBtnProceed = null;
  }
}
