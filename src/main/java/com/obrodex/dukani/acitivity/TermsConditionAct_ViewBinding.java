/*
 * Assigns TermsConditionAct's toolbar views and container from the layout and sends back-arrow
 * clicks to onViewClicked. Only tlbar_back gets a listener; the save and cart icons are bound as
 * fields but have no click handling. unbind clears every field and detaches the back listener, and
 * throws IllegalStateException if called twice.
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

public class TermsConditionAct_ViewBinding implements Unbinder {
  private TermsConditionAct target;

  private View tlbarBackView;

  @UiThread
  public TermsConditionAct_ViewBinding(TermsConditionAct target) {
    // Looks up views in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsConditionAct_ViewBinding(final TermsConditionAct target, View source) {
    this.target = target;

    View view;
    // Throws if tlbar_back is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tlbarSave = Utils.findRequiredViewAsType(source, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.tlbarCart = Utils.findRequiredViewAsType(source, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // container is the view the activity's fragment transaction replaces into.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsConditionAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarBack = null;
    target.tlbarSave = null;
    target.tlbarText = null;
    target.tlbarCart = null;
    target.toolbar = null;
    target.container = null;

    // Removing the listener drops its reference to target, so the view no longer holds the
    // Activity after unbind.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
  }
}
