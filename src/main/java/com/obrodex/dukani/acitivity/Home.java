/*
 * Hosts the main navigation: a toolbar, a drawer built from a list of Entry objects, and a
 * container where the chosen fragment is shown. onCreate builds the entries and hands them to the
 * expandable DrawerAdapter. It then reads a one-time value from the login preferences and opens
 * either a wallet sub-entry or the home entry. open() turns an entry's target into a fragment
 * swap, an activity start or one of the named actions, and show() resets the toolbar before each
 * swap. The entry list is shared state: its order fixes the drawer order and the indexes used for
 * the startup choice.
 */
package com.obrodex.dukani.acitivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.obrodex.dukani.R;
import com.obrodex.dukani.fragment.AppSettings;
import com.obrodex.dukani.fragment.Addbalancephone;
import com.obrodex.dukani.fragment.Bankcard;
import com.obrodex.dukani.fragment.FAQ;
import com.obrodex.dukani.fragment.FavouriteItem;
import com.obrodex.dukani.fragment.HomeCategory;
import com.obrodex.dukani.fragment.HomePage;
import com.obrodex.dukani.fragment.HomePageWholesale;
import com.obrodex.dukani.fragment.Language;
import com.obrodex.dukani.fragment.Orders;
import com.obrodex.dukani.fragment.Profile;
import com.obrodex.dukani.fragment.Settings;
import com.obrodex.dukani.fragment.WalletBalance;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Main shell after a service is picked: toolbar with search field, a drawer whose entries open
 * the app's screens and fragments, and the fragment container. The "login" preferences tell it
 * the shop ("service": retail or wholesale) and, when another screen sends the user back here,
 * the section to show ("Where").
 */
public class Home extends AppCompatActivity {

    /**
     * Preferences file name; PickService writes the same "login" file by its literal name, so the
     * two must stay equal.
     */
    public static final String LOGIN_SUCCESS = "login";

    TextView tlbarText;
    TextView versionnummber;
    ImageView tlbarLogo;
    Toolbar toolbar;
    FrameLayout container;
    ExpandableListView leftDrawer;
    NavigationView navView;
    DrawerLayout drawerLayout;
    FrameLayout flAdd;
    EditText edtSearch;
    Button btnEnglish;
    Button btnArabic;

    /**
     * One drawer line: its label, what it opens (a fragment class shown in the container, an
     * activity class, or "home", "qr", "terms", "share", "logout"), and its sub-entries.
     */
    static class Entry {
        final String label;
        /**
         * Either a Class or a String; open() casts any non-Class target to String, so a target of
         * another type would throw a ClassCastException there.
         */
        final Object target;
        final List<Entry> children;

        Entry(String label, Object target, Entry... children) {
            this.label = label;
            this.target = target;
            // A line without sub-entries gets an empty list, and that empty list is what makes a
            // click on it open the entry instead of expanding it.
            this.children = Arrays.asList(children);
        }
    }

    /**
     * Index order matters: position 0 must stay the home entry and position 4 the wallet group,
     * whose children onCreate opens by index.
     */
    final List<Entry> entries = new ArrayList<>();
    /**
     * Uptime of the last back press that showed the hint; 0 until the first one.
     */
    long lastBackPress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        Constants.initViews(this);
        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbarText);

        try {
            versionnummber.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty version label if the package cannot be looked up.
            versionnummber.setText("");
        }
        tlbarLogo.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        // Each button stores the direction and language code, then restarts Home so the whole
        // layout is rebuilt in that direction.
        btnEnglish.setOnClickListener(v -> switchLanguage(ConstantsInternal.AppDirection.LTR, "en"));
        btnArabic.setOnClickListener(v -> switchLanguage(ConstantsInternal.AppDirection.RTL, "ar"));

        entries.add(new Entry(Constants.Home, "home"));
        entries.add(new Entry(Constants.Profile, Profile.class));
        entries.add(new Entry(Constants.Orders, Orders.class));
        entries.add(new Entry(Constants.AddressBook, AddressAct.class));
        // The wallet group's empty-string target is never opened, since a group with children only
        // expands.
        entries.add(new Entry(Constants.Wallet, "",
                new Entry(Constants.WalletBalance, WalletBalance.class),
                new Entry(Constants.bankcard, Bankcard.class),
                new Entry(Constants.chooserequerdservice, Addbalancephone.class),
                new Entry(Constants.QRganeration, "qr")));
        entries.add(new Entry(Constants.FavoriteList, FavouriteItem.class));
        entries.add(new Entry(Constants.CouponCode, HomeCategory.class));
        entries.add(new Entry(Constants.FAQ, FAQ.class));
        entries.add(new Entry(Constants.Terms, "terms"));
        entries.add(new Entry(Constants.Settings, Settings.class));
        entries.add(new Entry(Constants.Language, Language.class));
        entries.add(new Entry(Constants.AppSettings, AppSettings.class));
        entries.add(new Entry(Constants.ShareApp, "share"));
        entries.add(new Entry(Constants.Logout, "logout"));
        leftDrawer.setAdapter(new DrawerAdapter());
        // Returning false lets the list expand a group that has children; returning true consumes
        // the click after opening a leaf.
        leftDrawer.setOnGroupClickListener((parent, v, group, id) -> {
            if (!entries.get(group).children.isEmpty()) return false;
            open(entries.get(group));
            return true;
        });
        leftDrawer.setOnChildClickListener((parent, v, group, child, id) -> {
            open(entries.get(group).children.get(child));
            return true;
        });

        // a screen that sent the user back here names the section to show, once
        SharedPreferences prefs = getSharedPreferences(LOGIN_SUCCESS, Context.MODE_PRIVATE);
        String where = prefs.getString("Where", "");
        // Cleared with commit before the branch below, so a later start of Home without a new
        // value lands on the home page.
        prefs.edit().putString("Where", "").commit();
        // The values map to wallet children by index: SELECTEDVALUE to WalletBalance (4,0),
        // getbankcard to Bankcard (4,1), 3 to Addbalancephone (4,2); anything else, including the
        // empty default, opens the home entry.
        if (where.equals("SELECTEDVALUE")) {
            open(entries.get(4).children.get(0));
        } else if (where.equals("getbankcard")) {
            open(entries.get(4).children.get(1));
        } else if (where.equals("3")) {
            open(entries.get(4).children.get(2));
        } else {
            open(entries.get(0));
        }
    }

    /** Whether the shop picked on PickService is the wholesale one. */
    public static boolean isWholesale(Context context) {
        // With no choice stored, the default RETAIL makes the check false.
        return context.getSharedPreferences(LOGIN_SUCCESS, Context.MODE_PRIVATE).getString(PickService.SERVICE, PickService.RETAIL).equals(PickService.WHOLESALE);
    }

    /** Shows or opens what a drawer entry names, then closes the drawer. */
    void open(Entry entry) {
        // The drawer closes first so it does not stay over the new content, even when an activity
        // is started.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (entry.target instanceof Class) {
            Class<?> screen = (Class<?>) entry.target;
            // Fragment classes are built by name through the fragment factory, which needs a
            // public no-argument constructor; any other class is started as an activity.
            if (Fragment.class.isAssignableFrom(screen)) {
                show(getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), screen.getName()), entry.label);
            } else {
                startActivity(new Intent(this, screen));
            }
            return;
        }
        // A string target not listed here only closes the drawer.
        switch ((String) entry.target) {
            case "home":
                // The shop is checked at click time from the stored service, so the same entry
                // shows the retail or the wholesale page.
                show(isWholesale(this) ? new HomePageWholesale() : new HomePage(), entry.label);
                break;
            case "qr":
                MyActivity.getInstance().Qrfragmen(this, new Bundle());
                break;
            case "terms":
                MyActivity.getInstance().TermsCondition(this, new Bundle());
                break;
            case "share":
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "enjoy by shopping from your home\n" + " استمتع بالتسوق من منزلك\n" + " https://play.google.com/store/apps/details?id=com.obrodex.dukani ");
                startActivity(Intent.createChooser(share, "share the app URL"));
                break;
            case "logout":
                // Logout happens only after confirmation: the session is cleared, the login screen
                // started and Home closed; No just dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setMessage(Constants.DoYouWantTologout)
                        .setPositiveButton(Constants.Yes, (dialog, which) -> {
                            SessionManager.getInstance().Logout();
                            MyActivity.getInstance().LoadLogin(this);
                            finish();
                        })
                        .setNegativeButton(Constants.No, null)
                        .show();
                break;
        }
    }

    /**
     * commitNow runs the replace at once, so the fragment's views exist when show returns; like
     * any commitNow it throws if called after the activity has saved its state.
     */
    private void show(Fragment fragment, String title) {
        // the search field serves the shop pages only; a fragment that wants the toolbar button sets it
        ImageView add = toolbar.findViewById(R.id.tlbar_add);
        add.setVisibility(View.INVISIBLE);
        add.setOnClickListener(null);
        edtSearch.setText("");
        // Any fragment other than the two shop pages hides the search field and removes its space.
        edtSearch.setVisibility(fragment instanceof HomePage || fragment instanceof HomePageWholesale ? View.VISIBLE : View.GONE);
        tlbarText.setText(title);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    }

    private void switchLanguage(ConstantsInternal.AppDirection direction, String code) {
        SessionManager.AppProperties.getInstance().setAppDirection(direction);
        SessionManager.AppProperties.getInstance().setLanguageCode(code);
        // Texts are reloaded for the new language, then a fresh Home is started and this one
        // closed so every view is built again.
        Constants.initViews(this);
        MyActivity.getInstance().Home(this);
        finish();
    }

    /** Back closes the drawer; pressed twice it goes back to picking a service. */
    @Override
    public void onBackPressed() {
        // An open drawer takes the press without arming the double-press timer.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (SystemClock.uptimeMillis() - lastBackPress < 2000) {
            MyActivity.getInstance().LoadPickService(this);
            finish();
        } else {
            lastBackPress = SystemClock.uptimeMillis();
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.PleaseclickBACKagaintoGoService);
        }
    }

    /**
     * Presents the entries as an expandable list: groups are the top-level entries and children
     * their sub-entries, each drawn as one text line from a platform layout.
     */
    class DrawerAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return entries.size();
        }

        @Override
        public int getChildrenCount(int group) {
            return entries.get(group).children.size();
        }

        @Override
        public Entry getGroup(int group) {
            return entries.get(group);
        }

        @Override
        public Entry getChild(int group, int child) {
            return entries.get(group).children.get(child);
        }

        @Override
        public long getGroupId(int group) {
            // Positions serve as ids; they stay stable because entries are only added in onCreate.
            return group;
        }

        @Override
        public long getChildId(int group, int child) {
            return child;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
            return label(view, parent, android.R.layout.simple_expandable_list_item_1, getGroup(group).label);
        }

        @Override
        public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
            return label(view, parent, android.R.layout.simple_list_item_1, getChild(group, child).label);
        }

        private View label(View view, ViewGroup parent, int layout, String text) {
            // Reuses the recycled row when one is given; both platform layouts hold a text1 view.
            if (view == null) view = getLayoutInflater().inflate(layout, parent, false);
            ((TextView) view.findViewById(android.R.id.text1)).setText(text);
            return view;
        }

        @Override
        public boolean isChildSelectable(int group, int child) {
            // Children must be selectable, or the child click listener set in onCreate would never
            // be called.
            return true;
        }
    }
}
