/*
 * Exercises the Home activity and its fragments. home() picks a shop type on PickService and
 * builds the Home that screen starts, and click() and drawer() are the tap helpers the other
 * catalog tests import. holdAnswers() parks the stub server on a request that does not answer
 * until released, so screens can be left while their own requests wait behind it. The tests cover
 * the retail and wholesale grids and search, the drawer sections, logout and language switching, a
 * section stored in preferences, screens left before their answers, and an unknown session being
 * sent to login.
 */
package com.obrodex.dukani.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.AddressAct;
import com.obrodex.dukani.acitivity.Home;
import com.obrodex.dukani.acitivity.ItemDetailsWholeSale;
import com.obrodex.dukani.acitivity.PickService;
import com.obrodex.dukani.api.CouponsAPI;
import com.obrodex.dukani.events.EBCalculateCart;
import com.obrodex.dukani.fragment.Bankcard;
import com.obrodex.dukani.fragment.FAQ;
import com.obrodex.dukani.fragment.HomePage;
import com.obrodex.dukani.fragment.HomePageWholesale;
import com.obrodex.dukani.fragment.WalletBalance;
import com.obrodex.dukani.model.Item;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.SessionManager;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.shop.ShopServer;

public class HomeTest extends AppTest {

    /** Picks the shop on PickService and opens the Home it starts. */
    static Home home(String service) {
        PickService pick = Robolectric.buildActivity(PickService.class).setup().get();
        // Any service name other than "wholesale" picks retail, and the chosen button decides
        // which fragment the Home opens on.
        click(pick.findViewById(service.equals("wholesale") ? R.id.btnWholesale : R.id.btnRetail));
        Intent open = nextStarted();
        assertEquals(Home.class.getName(), open.getComponent().getClassName());
        // The started intent is replayed into a new Home so the choice it carries reaches that
        // screen.
        return Robolectric.buildActivity(Home.class, open).setup().get();
    }

    /** Taps a view, then runs what the tap posted (the bound listeners ignore taps until then). */
    static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the tap posted on the main thread. Effects that
        // wait on the server still need the waitFor or settle calls the tests add.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the drawer entry (or sub-entry) with that label. */
    public static void drawer(Home home, String label) {
        // Searches the groups first and then each group's children, comparing the text1 of views
        // built fresh from the adapter, so entries are matched by the label they display.
        ExpandableListView list = home.findViewById(R.id.left_drawer);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // A group click needs the group's flat list position, which is computed from its
            // packed position.
            long packed = ExpandableListView.getPackedPositionForGroup(g);
            if (label.equals(text(adapter.getGroupView(g, false, null, list)))) {
                // performItemClick with a null view goes through the list's own click handling,
                // the same path a tap takes.
                list.performItemClick(null, list.getFlatListPosition(packed), g);
                settle();
                return;
            }
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (label.equals(text(adapter.getChildView(g, c, false, null, list)))) {
                    // The group is expanded first so the child has a place in the flat list to
                    // click.
                    list.expandGroup(g);
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                    settle();
                    return;
                }
            }
        }
        // Failing when no label matches keeps a renamed entry from letting a test pass without
        // navigating.
        throw new AssertionError("no drawer entry " + label);
    }

    /**
     * Holds the server's answers until the returned latch is counted down: the server answers one
     * request at a time, and this one waits.
     */
    public static CountDownLatch holdAnswers() throws InterruptedException {
        // holding signals that the server has taken the parked request; release lets it answer.
        CountDownLatch holding = new CountDownLatch(1), release = new CountDownLatch(1);
        // Registers a handler on a test-only path that blocks the server's thread until release,
        // then answers OK with no body.
        server.on("GET", "test/hold", call -> {
            holding.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                // Restores the thread's interrupt flag; the handler still answers.
                Thread.currentThread().interrupt();
            }
            return ShopServer.ok(null);
        });
        // A background thread sends the request, because openStream blocks until the answer
        // arrives and the caller must not block.
        new Thread(() -> {
            try {
                new URL(server.url() + ShopServer.API + "test/hold").openStream().close();
            } catch (IOException ignored) {
            }
        }).start();
        // Returns only once the server is inside the handler, so no request the test triggers next
        // can be answered ahead of the hold.
        holding.await();
        // Callers count this down in a finally block; otherwise the server would stay held.
        return release;
    }

    static String text(View row) {
        // Rows are read through the platform text1 id, so drawer rows must contain a TextView with
        // that id.
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void retailHomeShowsSearchesTheCategoryGridAndSharesTheApp() {
        signIn("731000001");
        Home home = home("retail");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePage);
        GridView grid = home.findViewById(R.id.gvMainCategory);
        waitFor(() -> grid.getAdapter() != null);
        // Three main categories come from the stub shop. Typing "dri" leaves one, and the grid
        // filters as the text changes, with no submit.
        assertEquals(3, grid.getAdapter().getCount());
        ((EditText) home.findViewById(R.id.edtSearch)).setText("dri");
        assertEquals(1, grid.getAdapter().getCount());

        // The invite button shares through a chooser whose wrapped text contains the app's package
        // id.
        click(home.findViewById(R.id.invitation));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.obrodex.dukani"));
    }

    @Test
    public void wholesaleHomeListsItsItemsAndSearchesThem() {
        signIn("731000002");
        Home home = home("wholesale");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePageWholesale);
        GridView grid = home.findViewById(R.id.gvMainCategory);
        // Waits for all three wholesale items, not just the adapter, so the search below filters
        // the full list.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        ((EditText) home.findViewById(R.id.edtSearch)).setText("sack");
        // "sack" matches two of the three items, with Rice Sack first.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Rice Sack", ((Item) grid.getAdapter().getItem(0)).getItemName());
        // A click on the row view itself opens the wholesale details screen.
        click(grid.getAdapter().getView(0, null, grid));
        Intent open = nextStarted();
        assertEquals(ItemDetailsWholeSale.class.getName(), open.getComponent().getClassName());
        ItemDetailsWholeSale details = Robolectric.buildActivity(ItemDetailsWholeSale.class, open).setup().get();
        TextView name = details.findViewById(R.id.tvItemName);
        waitFor(() -> name.getText().toString().equals("Rice Sack"));
        // the stock (60) bounds the count; a cart event totals the item; the count goes in the cart
        TextView qty = details.findViewById(R.id.tvQty);
        // The expected count is read from the screen rather than fixed, so the check holds for any
        // starting count.
        int count = Integer.parseInt(qty.getText().toString()) + 1;
        click(details.findViewById(R.id.ivIncrease));
        assertEquals(String.valueOf(count), qty.getText().toString());
        // Posting the cart event by hand makes the screen recompute its total; the button then
        // reads AddMore.
        EventBus.getDefault().post(new EBCalculateCart());
        assertEquals(Constants.AddMore, ((TextView) details.findViewById(R.id.btnAddMore)).getText().toString());
        click(details.findViewById(R.id.btnAddToCart));
        assertEquals(count, (int) CartDB.getInstance().GetItem("it-rice-sack").getQuantity());
        // an item the shop doesn't know: adding or rating before the screen closes does nothing
        ItemDetailsWholeSale missing = Robolectric.buildActivity(ItemDetailsWholeSale.class, new Intent().putExtra("item_key", "it-none")).setup().get();
        // The snackbar shows that the load failed before the taps below.
        waitFor(() -> snackbar(missing) != null);
        click(missing.findViewById(R.id.btnAddToCart));
        assertNull(CartDB.getInstance().GetItem("it-none"));
        click(missing.findViewById(R.id.llRatings));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.addReview));
        // The review dialog stays open because submitting did nothing for the missing item.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) home.findViewById(R.id.edtSearch)).setText("tea");
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvNoDataFound).getVisibility());
    }

    @Test
    public void drawerOpensTheAreasAndLogsOut() {
        signIn("731000003");
        Home home = home("retail");
        drawer(home, Constants.WalletBalance);
        // Each drawer tap swaps the fragment in the container and retitles the toolbar.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WalletBalance);
        drawer(home, Constants.FAQ);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FAQ);
        assertEquals(Constants.FAQ, ((TextView) home.findViewById(R.id.tlbar_text)).getText().toString());
        // the wallet's top-up button went with the wallet
        View add = home.findViewById(R.id.tlbar_add);
        assertEquals(View.INVISIBLE, add.getVisibility());
        // Hiding the button is not enough; its listener must be gone too, so a tap on that spot
        // does nothing.
        assertFalse(add.hasOnClickListeners());
        drawer(home, Constants.AddressBook);
        // The address book opens as its own activity, not as a fragment.
        assertEquals(AddressAct.class.getName(), nextStarted().getComponent().getClassName());
        drawer(home, Constants.Home);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePage);
        drawer(home, Constants.CouponCode);
        GridView coupons = home.findViewById(R.id.gvCoupons);
        waitFor(() -> coupons.getAdapter() != null);
        // Taps the first coupon by position; its full data travels as a serializable extra.
        coupons.performItemClick(null, 0, 0);
        Intent coupon = nextStarted();
        assertEquals("com.obrodex.dukani.acitivity.CouponDetails", coupon.getComponent().getClassName());
        assertEquals("KARIBU10", ((CouponsAPI.Data) coupon.getSerializableExtra("coupon")).getCouponCode());
        drawer(home, Constants.QRganeration);
        // This entry starts an activity by class name instead of swapping a fragment.
        assertEquals("com.obrodex.dukani.fragment.Qrfragment", nextStarted().getComponent().getClassName());

        drawer(home, Constants.Logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming logout clears the stored user key, finishes Home and starts login.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", SessionManager.User.getInstance().getKey());
        assertTrue(home.isFinishing());
        assertEquals("com.obrodex.dukani.acitivity.LoginActivity", nextStarted().getComponent().getClassName());

        // The language buttons still work on the finished Home. Arabic stores right-to-left and
        // restarts Home, and English sets left-to-right again.
        click(home.findViewById(R.id.btnArabic));
        assertEquals(ConstantsInternal.AppDirection.RTL, SessionManager.AppProperties.getInstance().getAppDirection());
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
        click(home.findViewById(R.id.btnEnglish));
        assertEquals(ConstantsInternal.AppDirection.LTR, SessionManager.AppProperties.getInstance().getAppDirection());
    }

    @Test
    public void screensLeftBeforeTheirAnswerStayQuiet() throws Exception {
        signIn("731000005");
        // Parks the server so every screen opened below gets no answer until each has been left.
        CountDownLatch release = holdAnswers();
        Home home;
        try {
            // Opens a wholesale Home and its Settings, then a retail Home cycling through four
            // sections, all while answers are held, so each fragment is replaced with its request
            // still pending.
            drawer(home("wholesale"), Constants.Settings);
            home = home("retail");
            for (String section : new String[] {Constants.WalletBalance, Constants.FavoriteList, Constants.FAQ, Constants.Home}) {
                drawer(home, section);
            }
        } finally {
            // Released in finally so a failing step cannot leave the server held.
            release.countDown();
        }
        // After release, the queued answers reach screens that are already gone. The test passes
        // if the last HomePage fills its grid and settling throws nothing.
        GridView grid = home.findViewById(R.id.gvMainCategory);
        waitFor(() -> grid.getAdapter() != null);
        settle();
    }

    @Test
    public void aScreenSendingTheUserBackNamesTheSection() {
        signIn("731000004");
        // The "Where" value in the login preferences names the section Home opens on first.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("Where", "getbankcard").commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Bankcard);
        // shown once: the next Home opens on the shop
        Home next = Robolectric.buildActivity(Home.class).setup().get();
        assertTrue(next.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePage);
    }

    @Test
    public void anUnknownSessionIsSentToLogin() {
        // There is no signIn here, so once its session check returns, Home finishes and hands over
        // to login.
        Home home = home("retail");
        waitFor(home::isFinishing);
        assertEquals("com.obrodex.dukani.acitivity.LoginActivity", nextStarted().getComponent().getClassName());
    }
}
