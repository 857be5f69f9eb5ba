/*
 * Tests order history, order details, FAQ, language, app settings and token expiry, each hosted in
 * a plain activity or built from an intent, against the stub shop server. host puts a fragment
 * into an empty AppCompatActivity so fragment screens can be tested alone; placeOrder creates an
 * order on the server over HTTP so the history has a new entry. Tests that need data sign in
 * first; the language and settings tests only touch local settings.
 */
package com.obrodex.dukani.upkeep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.OrderDetails;
import com.obrodex.dukani.fragment.AppSettings;
import com.obrodex.dukani.fragment.FAQ;
import com.obrodex.dukani.fragment.Language;
import com.obrodex.dukani.fragment.Orders;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.SessionManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.shop.ShopServer;

/** Account upkeep screens that any activity can host, against the shop server. */
public class UpkeepTest extends AppTest {

    static AppCompatActivity host(Fragment fragment) {
        // setup runs the activity to resumed; commitNow adds the fragment at once, so its views
        // can be found as soon as host returns.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Places a pickup order paid in cash through the shop's checkout, as CheckOut would. */
    static void placeOrder(ShopServer.User user) throws Exception {
        // Posts straight to the checkout endpoint with the user's bearer token, without going
        // through the app's screens.
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + ShopServer.API + "checkout/confirm").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.setRequestProperty("Authorization", "Bearer " + user.token);
        // One item, it-rice-sack with quantity 4, at branch br-kariakoo, delivered tomorrow in the
        // 09:00 - 12:00 slot.
        post.getOutputStream().write(("{\"items\":[{\"item_key\":\"it-rice-sack\",\"quantity\":4}],\"order_type\":2,"
                + "\"branch_key\":\"br-kariakoo\",\"delivery_time\":\"" + java.time.LocalDate.now().plusDays(1) + " 09:00 - 12:00\",\"payment_option\":1}").getBytes(StandardCharsets.UTF_8));
        // Both the HTTP code and the status in the JSON body must be 200 for the order to count as
        // placed.
        assertEquals(200, post.getResponseCode());
        assertTrue(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":200"));
    }

    @Test
    public void orderHistoryListsTheUsersOrdersAndOpensOne() throws Exception {
        placeOrder(signIn("700000601"));
        AppCompatActivity activity = host(new Orders());
        ListView list = activity.findViewById(R.id.lvList);
        waitFor(() -> list.getAdapter() != null);
        // the order just placed, then the older (seeded) one
        assertEquals(2, list.getAdapter().getCount());
        View placed = list.getAdapter().getView(0, null, list);
        // The new order is Pending and unpaid, shown as "Not Pay".
        assertEquals(ConstantsInternal.OrderStatus.Pending.toString(), ((TextView) placed.findViewById(R.id.tvStatusValue)).getText().toString());
        assertEquals("Not Pay", ((TextView) placed.findViewById(R.id.tvStatusValuepay)).getText().toString());
        placed.findViewById(R.id.btnDetails).performClick();
        // Details are built from the intent the new order's button started.
        ViewGroup costs = Robolectric.buildActivity(OrderDetails.class, nextStarted()).setup().get().findViewById(R.id.llCostingDynamic);
        // Cost rows are added as details load; four appear, and row index 2, child index 2 holds
        // the discount.
        waitFor(() -> costs.getChildCount() == 4);
        // nothing was taken off this cash order: its discount is no "-0.00"
        assertEquals("0.00 TZS", ((TextView) ((ViewGroup) costs.getChildAt(2)).getChildAt(2)).getText().toString());
        // The second row is the older rejected order DK-1002.
        View rejected = list.getAdapter().getView(1, null, list);
        assertEquals("DK-1002", ((TextView) rejected.findViewById(R.id.tvOrderId)).getText().toString());
        TextView status = rejected.findViewById(R.id.tvStatusValue);
        assertEquals(ConstantsInternal.OrderStatus.Rejected.toString(), status.getText().toString());
        // the payment status's colour goes to its own view, the order status stays red
        assertEquals(Color.RED, status.getCurrentTextColor());
        assertEquals(Color.parseColor("#5C8F41"), ((TextView) rejected.findViewById(R.id.tvStatusValuepay)).getCurrentTextColor());
        rejected.findViewById(R.id.btnDetails).performClick();
        // The button starts OrderDetails with the order's key in "order_key", the same extra the
        // details test passes directly.
        Intent details = nextStarted();
        assertEquals("com.obrodex.dukani.acitivity.OrderDetails", details.getComponent().getClassName());
        assertEquals("ord-601-1", details.getStringExtra("order_key"));
    }

    @Test
    public void orderDetailsShowItemsOffersOnlineCouponsAndCosts() {
        signIn("700000602");
        OrderDetails activity = Robolectric.buildActivity(OrderDetails.class, new Intent().putExtra("order_key", "ord-602-1")).setup().get();
        RecyclerView items = activity.findViewById(R.id.recycler_view);
        waitFor(() -> items.getAdapter() != null);
        // the rice, the offer and the online-item coupon; the discount coupon is no row
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("DK-1001", ((TextView) activity.findViewById(R.id.tvOrderId)).getText().toString());
        assertEquals(ConstantsInternal.OrderStatus.Delivered.toString(), ((TextView) activity.findViewById(R.id.tvStatusValue)).getText().toString());
        ViewGroup costs = activity.findViewById(R.id.llCostingDynamic);
        // Three cost rows; row 1's second child is the coupon-discount label, drawn red.
        assertEquals(3, costs.getChildCount());
        TextView discount = (TextView) ((ViewGroup) costs.getChildAt(1)).getChildAt(1);
        assertEquals("Coupon discount", discount.getText().toString());
        assertEquals(Color.RED, discount.getCurrentTextColor());
    }

    @Test
    public void faqShowsEachQuestionWithItsAnswer() {
        signIn("700000603");
        AppCompatActivity activity = host(new FAQ());
        ExpandableListView list = activity.findViewById(R.id.lvFAQ);
        // The adapter is set once the FAQ loads: three questions, with the first group's first
        // child its answer.
        waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals("How do I pay for my order?", list.getExpandableListAdapter().getGroup(0));
        assertTrue(((String) list.getExpandableListAdapter().getChild(0, 0)).contains("wallet"));
    }

    @Test
    public void languageScreenSwitchesToEnglishAndRestartsHome() {
        // No sign-in: the screen only changes local settings.
        AppCompatActivity activity = host(new Language());
        activity.findViewById(R.id.tvLanguageBox).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking item 0 of the dialog's list selects English.
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals("English", ((TextView) activity.findViewById(R.id.tvSelectedLanguage)).getText().toString());
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(ConstantsInternal.AppDirection.LTR, SessionManager.AppProperties.getInstance().getAppDirection());
        assertEquals("en", SessionManager.AppProperties.getInstance().getLanguageCode());
        // Constants.Orders is reloaded in the chosen language, so its value shows the strings were
        // switched.
        assertEquals("Order History", Constants.Orders);
        // Home is restarted and this activity finishes, so the new language applies from a fresh
        // Home.
        assertEquals("com.obrodex.dukani.acitivity.Home", nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appSettingsStoresTheChosenServer() {
        AppCompatActivity activity = host(new AppSettings());
        // Staging is preselected; clicking production stores Production in AppProperties.
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.rdStagingServer)).isChecked());
        activity.findViewById(R.id.rdProductionServer).performClick();
        assertEquals(ConstantsInternal.AppMode.Production, SessionManager.AppProperties.getInstance().getAppMode());
    }

    @Test
    public void anExpiredTokenLogsOut() {
        // The token the server holds for this user is changed, so the app's stored token is no
        // longer accepted.
        signIn("700000604").token = "expired-on-the-server";
        AppCompatActivity activity = host(new Orders());
        waitFor(activity::isFinishing);
        // The Orders request is refused, so the session's access token is cleared, login starts
        // with CLEAR_TASK set, and the hosting activity finishes.
        assertEquals("", SessionManager.User.getInstance().getAccessToken());
        Intent login = nextStarted();
        assertEquals("com.obrodex.dukani.acitivity.LoginActivity", login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
