/*
 * Binds the AddressAct screen's toolbar views and content container into its fields, sends clicks
 * on the back view to its onViewClicked, and reverses both in unbind. Each lookup searches the
 * given root by id and fails with the quoted description if the view is absent or has the wrong
 * type. Only the back view gets a listener, so it is the only view this class keeps in a field of
 * its own.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class AddressAct_ViewBinding implements Unbinder {
  private AddressAct target;

  private View viewTlbarBack;

  @UiThread
  public AddressAct_ViewBinding(AddressAct target) {
    // Uses the window's decor view as the root, so the layout must be set before this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAct_ViewBinding(final AddressAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    viewTlbarBack = view;
    // Debounced, so a fast double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tlbarSave = Utils.findRequiredViewAsType(source, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.tlbarCart = Utils.findRequiredViewAsType(source, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAct target = this.target;
    // A second unbind throws here because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarBack = null;
    target.tlbarSave = null;
    target.tlbarText = null;
    target.tlbarCart = null;
    target.toolbar = null;
    target.container = null;

    // Uses the saved reference because target.tlbarBack was set to null just above.
    viewTlbarBack.setOnClickListener(null);
    viewTlbarBack = null;
  }
}
