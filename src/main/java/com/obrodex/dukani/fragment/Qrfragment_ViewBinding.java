/*
 * Fills a Qrfragment object's view fields from a view tree and clears them on unbind. The
 * one-argument constructor takes the target's window decor view as the root and hands off to the
 * two-argument one. That constructor requires each id to exist with the stated widget type. No
 * click listeners are set, so unbind only nulls the nine fields, and it may run once per instance.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class Qrfragment_ViewBinding implements Unbinder {
  private Qrfragment target;

  @UiThread
  public Qrfragment_ViewBinding(Qrfragment target) {
    // The decor view is the top of the window, so every id in the window's content can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Qrfragment_ViewBinding(Qrfragment target, View source) {
    this.target = target;

    // The field qrimagegeneration is bound to the id qr; field and id names also differ for
    // tlbartext.
    target.qrimagegeneration = Utils.findRequiredViewAsType(source, R.id.qr, "field 'qrimagegeneration'", ImageView.class);
    target.qrreload = Utils.findRequiredViewAsType(source, R.id.qrreload, "field 'qrreload'", ImageView.class);
    target.tvWalletBalanceinparcode = Utils.findRequiredViewAsType(source, R.id.tvWalletBalanceinparcode, "field 'tvWalletBalanceinparcode'", TextView.class);
    target.textqr = Utils.findRequiredViewAsType(source, R.id.textqr, "field 'textqr'", TextView.class);
    target.reloadtext = Utils.findRequiredViewAsType(source, R.id.reloadtext, "field 'reloadtext'", TextView.class);
    target.qrtimer = Utils.findRequiredViewAsType(source, R.id.qrtimer, "field 'qrtimer'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlbar_back = Utils.findRequiredViewAsType(source, R.id.tlbar_back, "field 'tlbar_back'", ImageView.class);
    target.tlbartext = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbartext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Qrfragment target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrimagegeneration = null;
    target.qrreload = null;
    target.tvWalletBalanceinparcode = null;
    target.textqr = null;
    target.reloadtext = null;
    target.qrtimer = null;
    target.toolbar = null;
    target.tlbar_back = null;
    target.tlbartext = null;
  }
}
