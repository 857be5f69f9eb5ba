/*
 * Connects the home screen's layout to Home by finding twelve required views and storing them in
 * the activity's fields. It attaches no listeners, so unbind only clears the target and nulls
 * those fields, and a second unbind throws.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.obrodex.dukani.R;

public class Home_ViewBinding implements Unbinder {
  private Home target;

  /**
   * Searches the window's decor view, which holds the drawer and navigation view as well as the
   * content, so the layout must already be set.
   */
  public Home_ViewBinding(Home target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws, and the activity's
   * later fields are then left unset.
   */
  public Home_ViewBinding(Home target, View source) {
    this.target = target;

    // Every view is found and cast in one step, since none of them gets a click handler from this
    // class.
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.versionnummber = Utils.findRequiredViewAsType(source, R.id.versionnummber, "field 'versionnummber'", TextView.class);
    target.tlbarLogo = Utils.findRequiredViewAsType(source, R.id.tlbar_logo, "field 'tlbarLogo'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.leftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'leftDrawer'", ExpandableListView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.flAdd = Utils.findRequiredViewAsType(source, R.id.flAdd, "field 'flAdd'", FrameLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.btnEnglish = Utils.findRequiredViewAsType(source, R.id.btnEnglish, "field 'btnEnglish'", Button.class);
    target.btnArabic = Utils.findRequiredViewAsType(source, R.id.btnArabic, "field 'btnArabic'", Button.class);
  }

  @Override
  public void unbind() {
    Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    // Activity code that reads these fields after unbind gets null.
    target.tlbarText = null;
    target.versionnummber = null;
    target.tlbarLogo = null;
    target.toolbar = null;
    target.container = null;
    target.leftDrawer = null;
    target.navView = null;
    target.drawerLayout = null;
    target.flAdd = null;
    target.edtSearch = null;
    target.btnEnglish = null;
    target.btnArabic = null;
  }
}
