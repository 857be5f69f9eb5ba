/*
 * Binds three radio buttons of an AppSettings fragment from its layout and releases them in
 * unbind(). A binding can be unbound once, because the target is cleared and a repeat call throws
 * IllegalStateException.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class AppSettings_ViewBinding implements Unbinder {
  private AppSettings target;

  @UiThread
  public AppSettings_ViewBinding(AppSettings target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a RadioButton, naming the field in the
    // message.
    target.rdDevelopmentServer = Utils.findRequiredViewAsType(source, R.id.rdDevelopmentServer, "field 'rdDevelopmentServer'", RadioButton.class);
    target.rdStagingServer = Utils.findRequiredViewAsType(source, R.id.rdStagingServer, "field 'rdStagingServer'", RadioButton.class);
    target.rdProductionServer = Utils.findRequiredViewAsType(source, R.id.rdProductionServer, "field 'rdProductionServer'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdDevelopmentServer = null;
    target.rdStagingServer = null;
    target.rdProductionServer = null;
  }
}
