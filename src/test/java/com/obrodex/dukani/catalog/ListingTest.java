/*
 * Tests the item-listing screen that a main category opens. listing() builds it from the category
 * extras and waits until the tab pager has an adapter. tab(), names() and row() reach the list
 * inside each tab's fragment to read and tap it. The tests cover browsing into tabs and details, a
 * listing left before its answer, search across tabs, the price and rating filters, cart changes
 * from rows, and favourites shown in Home. Lists are read through their adapters and views built
 * fresh from them, so no layout pass is needed.
 */
package com.obrodex.dukani.catalog;

import static com.obrodex.dukani.catalog.HomeTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.FilterActivity;
import com.obrodex.dukani.acitivity.Home;
import com.obrodex.dukani.acitivity.ItemListing;
import com.obrodex.dukani.fragment.FavouriteItem;
import com.obrodex.dukani.model.Item;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.headerlistview.SlidingTabLayout;

import android.widget.GridView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ListingTest extends AppTest {

    static ItemListing listing(String parentKey) {
        // Only the key picks what is listed; the name extra is fixed to Shop.
        Intent intent = new Intent().putExtra("parent_category_key", parentKey).putExtra("parent_category_name", "Shop");
        ItemListing listing = Robolectric.buildActivity(ItemListing.class, intent).setup().get();
        // Waits for the pager adapter, then settles so the tab fragments have views for tab() to
        // read.
        waitFor(() -> ((ViewPager) listing.findViewById(R.id.view_pager)).getAdapter() != null);
        settle();
        return listing;
    }

    /** The item list of the tab at pos ("All" is 0). */
    static ListView tab(ItemListing listing, int pos) {
        // Tab fragments are found by their "pos" argument rather than by fragment order. A tab
        // whose fragment was never created fails with "no tab".
        for (Fragment f : listing.getSupportFragmentManager().getFragments()) {
            // Each tab's list uses the lvAddress id.
            if (f.getArguments() != null && f.getArguments().getInt("pos") == pos) return f.getView().findViewById(R.id.lvAddress);
        }
        throw new AssertionError("no tab " + pos);
    }

    static String names(ListView list) {
        StringBuilder out = new StringBuilder();
        // A list with no adapter yields an empty string, the same as an empty list;
        // searchNarrowsEveryTab relies on that for tab 2.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.append(out.length() > 0 ? "," : "").append(((Item) list.getAdapter().getItem(i)).getItemName());
        }
        return out.toString();
    }

    static View row(ListView list, int position) {
        // Each call builds a new row from the adapter. Taps on it fire the adapter's listeners
        // without the row being on screen, and they reflect the data as it stands at that call.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void browseCategoryThenSubCategoryTabThenItemDetails() {
        signIn("732000001");
        Home home = HomeTest.home("retail");
        GridView grid = home.findViewById(R.id.gvMainCategory);
        waitFor(() -> grid.getAdapter() != null);
        // The first main category carries the key ct-fresh, which the started intent is checked
        // for.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent open = nextStarted();
        assertEquals(ItemListing.class.getName(), open.getComponent().getClassName());
        assertEquals("ct-fresh", open.getStringExtra("parent_category_key"));

        ItemListing listing = Robolectric.buildActivity(ItemListing.class, open).setup().get();
        waitFor(() -> ((ViewPager) listing.findViewById(R.id.view_pager)).getAdapter() != null);
        settle();
        // "All" and the two sub-categories with items (Herbs has none)
        SlidingTabLayout tabs = listing.findViewById(R.id.tab_host);
        assertEquals(3, tabs.getTabStrip().getChildCount());
        assertEquals("Fruit", ((TextView) tabs.getTabStrip().getChildAt(1)).getText().toString());
        // Clicking the third child of the tab strip moves the pager to position 2.
        tabs.getTabStrip().getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) listing.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Tomatoes,Onions", names(tab(listing, 2)));
        // "All" lists every sub-category's items in tab order: the fruit first, then the two from
        // tab 2.
        assertEquals("Bananas,Mangoes,Oranges,Tomatoes,Onions", names(tab(listing, 0)));

        // Row 1 of the Fruit tab is the mango, whose key the details intent carries.
        row(tab(listing, 1), 1).performClick();
        Intent details = nextStarted();
        assertEquals("com.obrodex.dukani.acitivity.ItemDetails", details.getComponent().getClassName());
        assertEquals("it-mango", details.getStringExtra("item_key"));
    }

    @Test
    public void leavingBeforeTheCategoriesAnswerBuildsNoTabs() throws Exception {
        signIn("732000006");
        // the shop holds its answer until the user has left
        CountDownLatch release = HomeTest.holdAnswers();
        ActivityController<ItemListing> controller;
        try {
            Intent intent = new Intent().putExtra("parent_category_key", "ct-fresh").putExtra("parent_category_name", "Shop");
            // setup() returns with the category request queued behind the hold, and the screen is
            // destroyed before the release.
            controller = Robolectric.buildActivity(ItemListing.class, intent).setup();
            controller.pause().stop().destroy();
        } finally {
            release.countDown();
        }
        // The progress dialog closing shows that the late answer came back; settling then lets any
        // pending work run.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        settle();
        // The destroyed screen must not have built its pager from the late answer.
        assertNull(((ViewPager) controller.get().findViewById(R.id.view_pager)).getAdapter());
    }

    @Test
    public void searchNarrowsEveryTab() {
        signIn("732000002");
        ItemListing listing = listing("ct-pantry");
        ((EditText) listing.findViewById(R.id.edtSearch)).setText("RI");
        settle();
        assertEquals("Basmati Rice", names(tab(listing, 0)));
        assertEquals("", names(tab(listing, 2)));
        ((EditText) listing.findViewById(R.id.edtSearch)).setText("");
        settle();
        assertEquals("Basmati Rice,Maize Flour,Sunflower Oil", names(tab(listing, 0)));
    }

    @Test
    public void filterByPriceThenByRating() {
        signIn("732000003");
        ItemListing listing = listing("ct-drinks");
        // Tapping the search frame opens the filter screen.
        click(listing.findViewById(R.id.flSearch));
        Intent open = nextStarted();
        assertEquals(FilterActivity.class.getName(), open.getComponent().getClassName());

        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
        ((android.widget.RadioButton) filter.findViewById(R.id.rbPriceAll)).setChecked(false);
        ((android.widget.RadioButton) filter.findViewById(R.id.rbPrice4)).setChecked(true);
        // Saving finishes the filter screen, and the listing already open is filtered again.
        click(filter.findViewById(R.id.tlbar_save));
        settle();
        assertTrue(filter.isFinishing());
        // bucket 4 is 101 to 500: the tea (120) only
        assertEquals("Black Tea", names(tab(listing, 0)));

        // ratings come from the server with the listing: rate the coffee, then ask for 4 stars
        DetailsTest.rate(this, "it-coffee", 4.5f);
        // A new listing is built so its items carry the coffee's new rating from the server.
        ItemListing rated = listing("ct-drinks");
        // The filter screen is built with an empty intent, and the check below is on the listing
        // built last.
        FilterActivity stars = Robolectric.buildActivity(FilterActivity.class, new Intent()).setup().get();
        click(stars.findViewById(R.id.ll4Star));
        click(stars.findViewById(R.id.tlbar_save));
        settle();
        assertEquals("Ground Coffee", names(tab(rated, 0)));
    }

    @Test
    public void addToCartFromTheListThenTakeOut() {
        signIn("732000004");
        ItemListing listing = listing("ct-fresh");
        ListView fruit = tab(listing, 1);
        // Each tap uses a freshly built row, so it is bound to the current cart count; two
        // increases make 2.
        click(row(fruit, 0).findViewById(R.id.ivIncrease));
        click(row(fruit, 0).findViewById(R.id.ivIncrease));
        settle();
        assertEquals(2, (int) CartDB.getInstance().GetItem("it-banana").getQuantity());
        // The bottom cart bar becomes visible once the cart holds items.
        assertEquals(View.VISIBLE, listing.findViewById(R.id.llBottomCart).getVisibility());
        click(row(fruit, 0).findViewById(R.id.ivDecrease));
        assertEquals(1, (int) CartDB.getInstance().GetItem("it-banana").getQuantity());
        // out of stock: the oranges can't go in
        click(row(fruit, 2).findViewById(R.id.ivIncrease));
        settle();
        assertNull(CartDB.getInstance().GetItem("it-orange"));
        // The refusal message is the quantity template filled with "0".
        assertEquals(java.text.MessageFormat.format(com.obrodex.dukani.util.Constants.YouCantAddMoreThanXQuantity, "0"), snackbar(listing));
        // Takes the bananas from 1 back to 0.
        click(row(fruit, 0).findViewById(R.id.ivDecrease));
    }

    @Test
    public void favouriteFromTheListShowsInFavouritesThenGoes() {
        signIn("732000005");
        ItemListing listing = listing("ct-pantry");
        ListView grains = tab(listing, 1);
        // Row 1 of the grains tab is the maize flour.
        click(row(grains, 1).findViewById(R.id.ivFavourite));
        // Waits until the adapter's item shows the favourite flag set.
        waitFor(() -> ((Item) grains.getAdapter().getItem(1)).getFavourite());

        Home home = HomeTest.home("retail");
        // The favourites section of a retail Home lists the flour.
        HomeTest.drawer(home, com.obrodex.dukani.util.Constants.FavoriteList);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavouriteItem);
        ListView favourites = home.findViewById(R.id.lvAddress);
        waitFor(() -> favourites.getAdapter() != null);
        assertEquals("Maize Flour", names(favourites));

        click(row(favourites, 0).findViewById(R.id.ivFavourite));
        // Unfavouriting from the favourites list flips the item's flag, but the empty message is
        // only checked after the section is opened again.
        waitFor(() -> !((Item) favourites.getAdapter().getItem(0)).getFavourite());
        HomeTest.drawer(home, com.obrodex.dukani.util.Constants.FavoriteList);
        settle();
        // The reopened section has no favourites left, so its empty message shows.
        waitFor(() -> home.findViewById(R.id.tvnodataFound).getVisibility() == View.VISIBLE);
    }
}
