/*
 * Binds choosebankcard's list, toolbar and back icon by resource id, and clears those fields on
 * unbind. The one-argument constructor uses the window's decor view as root, so the layout must be
 * set first. Unbind may run once; a second call throws.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class choosebankcard_ViewBinding implements Unbinder {
  private choosebankcard target;

  @UiThread
  public choosebankcard_ViewBinding(choosebankcard target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public choosebankcard_ViewBinding(choosebankcard target, View source) {
    this.target = target;

    // Each lookup is required and throws, naming the field, if the id is missing or the view has
    // another type.
    target.lvABankcard = Utils.findRequiredViewAsType(source, R.id.listcard, "field 'lvABankcard'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlbarBack = Utils.findRequiredViewAsType(source, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    choosebankcard target = this.target;
    // After the first unbind this.target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvABankcard = null;
    target.toolbar = null;
    target.tlbarBack = null;
  }
}
