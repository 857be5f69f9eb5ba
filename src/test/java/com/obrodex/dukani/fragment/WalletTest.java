/*
 * Exercises the wallet screens against the stub shop server and card gateway: each test signs in
 * its own number, drives a screen by clicks and typed text, then checks what it shows, which
 * screen it starts next, and the balance WalletModule holds for the user. Server answers arrive
 * asynchronously, so results are polled with waitFor or flushed with settle before a snackbar is
 * read. Static fields on Constants and on screen classes are set before a screen is built, since
 * the screens read them during setup.
 */
package com.obrodex.dukani.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.CardGateway;
import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.AddMoney;
import com.obrodex.dukani.acitivity.CardDeatalis;
import com.obrodex.dukani.acitivity.Home;
import com.obrodex.dukani.acitivity.addnewcard;
import com.obrodex.dukani.acitivity.Balancedata;
import com.obrodex.dukani.acitivity.Bankcardpayment;
import com.obrodex.dukani.acitivity.WalletDetails;
import com.obrodex.dukani.acitivity.Walletbankpill;
import com.obrodex.dukani.catalog.HomeTest;
import com.obrodex.dukani.api.AddnewcardAPI;
import com.obrodex.dukani.api.CardList;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

import net.galnevex.paymentsdk.flow.pay.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.gateway.GatewayStub;
import stubs.shop.ShopServer;
import stubs.shop.WalletModule;

/** The wallet's jobs against the shop server: top-up, card payment, history, bills, QR code. */
public class WalletTest extends AppTest {

    /**
     * The stub server's wallet module; balances, credits, debits and QR codes are read and set on
     * it directly by user key.
     */
    private static WalletModule wallet() {
        return server.module(WalletModule.class);
    }

    /**
     * Polls until an activity is started whose class name ends with screen and returns its Intent;
     * intents for other screens taken from nextStarted on the way are dropped.
     */
    private static Intent started(String screen) {
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent().getClassName().endsWith(screen));
        return next[0];
    }

    @Test
    public void topUpInCashOpensTheConfirmation() {
        ShopServer.User user = signIn("757000001");
        AddMoney screen = Robolectric.buildActivity(AddMoney.class).setup().get();
        LinearLayout methods = screen.findViewById(R.id.layoutradiogroup);
        // The payment methods load into one RadioGroup; its first option is picked before the
        // amount is typed.
        waitFor(() -> methods.getChildCount() == 1);
        ((RadioGroup) methods.getChildAt(0)).getChildAt(0).performClick();
        ((EditText) screen.findViewById(R.id.edAmount)).setText("2500");
        screen.findViewById(R.id.btnProceed).performClick();
        started("acitivity.OrderConfirmation");
        // The confirmation follows, and the server now holds 2500 as the user's balance.
        assertEquals(2500, wallet().balance(user.key), 0.001);
    }

    @Test
    public void topUpAndCardFormRefuseBadInput() {
        ShopServer.User user = signIn("757000009");
        AddMoney screen = Robolectric.buildActivity(AddMoney.class).setup().get();
        LinearLayout methods = screen.findViewById(R.id.layoutradiogroup);
        waitFor(() -> methods.getChildCount() == 1);
        EditText amount = screen.findViewById(R.id.edAmount);
        amount.setText("60000");
        // No method is picked yet and 60000 still gets the limit message, so the limit is checked
        // before the method.
        screen.findViewById(R.id.btnProceed).performClick();
        settle();
        assertEquals(Constants.limitthewalletbalance, snackbar(screen));
        amount.setText("100");
        screen.findViewById(R.id.btnProceed).performClick();
        settle();
        assertEquals(Constants.PleaseSelectThePaymentMethod, snackbar(screen));
        // "." with no method gets the amount message, so an unparseable amount is refused before
        // the method check too.
        amount.setText(".");
        screen.findViewById(R.id.btnProceed).performClick();
        settle();
        assertEquals(Constants.PleaseEnterTheAmountcorrect, snackbar(screen));
        assertEquals(0, wallet().balance(user.key), 0.001);

        // Static, so it carries from test to test; 0 opens the form for a new card.
        addnewcard.isupdate = 0;
        addnewcard form = Robolectric.buildActivity(addnewcard.class).setup().get();
        ((EditText) form.findViewById(R.id.cardid)).setText("41112222");
        ((EditText) form.findViewById(R.id.cardname)).setText("Short");
        form.findViewById(R.id.tlbar_save).performClick();
        settle();
        // Eight digits are too few; the message ends with the count typed, 8.
        assertEquals(Constants.Pleaseaddseventeennumber + 8, snackbar(form));
        // typed with spaces the number passes the length check, and the server's refusal shows
        ((EditText) form.findViewById(R.id.cardid)).setText("4111 2222 3333 4444");
        form.findViewById(R.id.tlbar_save).performClick();
        waitFor(() -> "Please enter a valid card number".equals(snackbar(form)));
        // After the refusal the progress dialog is closed and the form stays open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
    }

    @Test
    public void topUpThroughTheCardGateway() throws Exception {
        ShopServer.User user = signIn("757000008");
        // The gateway stub runs for this test only; finally stops it even when an assertion fails.
        GatewayStub gateway = CardGateway.start();
        try {
            Constants.currencyRate = "1";
            AddMoney screen = Robolectric.buildActivity(AddMoney.class).setup().get();
            LinearLayout methods = screen.findViewById(R.id.layoutradiogroup);
            waitFor(() -> methods.getChildCount() == 1);
            // The gateway keys go into the screen before the third payment option, index 2, is
            // chosen.
            CardGateway.keysIn(screen);
            ((RadioGroup) methods.getChildAt(0)).getChildAt(2).performClick();
            ((EditText) screen.findViewById(R.id.edAmount)).setText("300");
            screen.findViewById(R.id.btnProceed).performClick();
            // PaymentActivity is opened from the launch intent, paid, and its result handed back
            // to AddMoney, which then starts the confirmation.
            Intent launch = started("PaymentActivity");
            PaymentActivity pay = CardGateway.open(launch);
            CardGateway.pay(pay, "confirm");
            CardGateway.returnTo(screen, launch, pay);
            started("acitivity.OrderConfirmation");
            assertEquals(300, wallet().balance(user.key), 0.001);
        } finally {
            gateway.stop();
        }
    }

    /** Home, sent to a wallet section as the wallet screens send the user back. */
    private static ActivityController<Home> home(String where) {
        // commit writes synchronously, so Home reads the section at setup; the controller is
        // returned so a test can pause and resume Home.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("Where", where).commit();
        return Robolectric.buildActivity(Home.class).setup();
    }

    @Test
    public void balanceShownInHome() {
        ShopServer.User user = signIn("757000006");
        // The credit is made on the server only, so the figure Home shows must come from its own
        // request.
        wallet().credit(user.key, 1200, "Top-up: cash");
        Home home = home("SELECTEDVALUE").get();
        TextView balance = home.findViewById(R.id.tvWalletBalanceValue);
        waitFor(() -> balance.getText().toString().startsWith("1200.00"));
        home.findViewById(R.id.tlbar_add).performClick();
        started("acitivity.AddMoney");
    }

    @Test
    public void cardAddedEditedAndViewed() throws Exception {
        ShopServer.User user = signIn("757000007");
        ActivityController<Home> controller = home("getbankcard");
        Home home = controller.get();
        home.findViewById(R.id.tlbar_add).performClick();
        // The form is built from the intent Home started, so it gets whatever extras Home put in
        // it.
        addnewcard form = Robolectric.buildActivity(addnewcard.class, started("addnewcard")).setup().get();
        ((EditText) form.findViewById(R.id.cardid)).setText("5500111122223333");
        ((EditText) form.findViewById(R.id.cardname)).setText("Asha Master");
        ((Spinner) form.findViewById(R.id.month)).setSelection(3);
        form.findViewById(R.id.tlbar_save).performClick();
        waitFor(form::isFinishing);

        // Pausing and resuming Home makes it fetch the card list again, now holding the new card.
        controller.pause().resume();
        ListView cards = home.findViewById(R.id.lvABankcard);
        waitFor(() -> cards.getAdapter() != null);
        View row = cards.getAdapter().getView(0, null, cards);
        // The spinner with id month was set to position 3, and the row shows the current year plus
        // three with month 01.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) + 3) + "/01", ((TextView) row.findViewById(R.id.tvCardDate)).getText().toString());

        row.findViewById(R.id.tvCardEdit).performClick();
        form = Robolectric.buildActivity(addnewcard.class, started("addnewcard")).setup().get();
        // In edit mode the card number is fixed; only the name changes.
        assertFalse(form.findViewById(R.id.cardid).isEnabled());
        ((EditText) form.findViewById(R.id.cardname)).setText("Asha Salary");
        form.findViewById(R.id.tlbar_save).performClick();
        waitFor(form::isFinishing);
        // The saved name is read back through the card list API, not from the screen.
        CardList.Data saved = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(CardList.class).Get(user.key).execute().body().getData().get(0);
        assertEquals("Asha Salary", saved.getCardname());

        // The row view built before the edit is clicked; it opens the details screen with the full
        // card number.
        row.performClick();
        CardDeatalis details = Robolectric.buildActivity(CardDeatalis.class, started("CardDeatalis")).setup().get();
        assertEquals("5500111122223333", ((TextView) details.findViewById(R.id.cardpanValue)).getText().toString());
    }

    @Test
    public void cardPaymentWithPinAndWrongPinRefused() throws Exception {
        ShopServer.User user = signIn("757000002");
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(AddnewcardAPI.class)
                .AddCard(user.key, "4111222233334444", "2031-08", "Asha Visa").execute();
        // Amount the card payment screen charges, set before it is built.
        Constants.walletamountbankcard = "5000";
        Bankcardpayment screen = Robolectric.buildActivity(Bankcardpayment.class).setup().get();
        TextView pan = screen.findViewById(R.id.panimage);
        // The screen loads the user's card from the server; the PIN is typed only once its number
        // shows.
        waitFor(() -> pan.getText().toString().equals("4111222233334444"));
        EditText pin = screen.findViewById(R.id.pindata);

        pin.setText("9999");
        screen.findViewById(R.id.llConfirmpaymentpybankcard).performClick();
        // A wrong PIN still opens the result screen, with status Failed and the server's message,
        // and nothing is credited.
        Intent refused = started("Walletbankpill");
        assertEquals("Failed", refused.getStringExtra("status"));
        assertEquals("Incorrect PIN", refused.getStringExtra("msg"));
        assertEquals(0, wallet().balance(user.key), 0.001);

        pin.setText("1234");
        screen.findViewById(R.id.llConfirmpaymentpybankcard).performClick();
        Intent paid = started("Walletbankpill");
        assertEquals("Successful", paid.getStringExtra("status"));
        assertEquals(5000, wallet().balance(user.key), 0.001);

        // the receipt is shared as a picture through the app's FileProvider
        Walletbankpill receipt = Robolectric.buildActivity(Walletbankpill.class, paid).setup().get();
        // The share goes through a chooser; the intent wrapped in its EXTRA_INTENT carries the
        // image in EXTRA_STREAM.
        receipt.findViewById(R.id.fabbank).performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obrodex.dukani.provider", image.getAuthority());

        // the card picked from the list in a fresh process: the bank's key and the fee come all the same
        Bankcardpayment.publickeyfromserver = "";
        // The static key is emptied and the card passed through extras, as when it is picked from
        // the list; the fee text appearing shows the screen fetched what it needs before paying.
        Bankcardpayment chosen = Robolectric.buildActivity(Bankcardpayment.class, new Intent().putExtra("pan", "4111222233334444")
                .putExtra("Cardname", "Asha Visa").putExtra("Exptdate", "2031/08")).setup().get();
        TextView fee = chosen.findViewById(R.id.walletfeeview);
        waitFor(() -> !fee.getText().toString().isEmpty());
        ((EditText) chosen.findViewById(R.id.pindata)).setText("1234");
        chosen.findViewById(R.id.llConfirmpaymentpybankcard).performClick();
        assertEquals("Successful", started("Walletbankpill").getStringExtra("status"));
        // A second payment of 5000 on top of the first: 5000 + 5000 = 10000.
        assertEquals(10000, wallet().balance(user.key), 0.001);
    }

    @Test
    public void historyListsTopUpsAndBills() throws Exception {
        ShopServer.User user = signIn("757000003");
        wallet().credit(user.key, 800, "Top-up: cash");
        wallet().debit(user.key, 300, "Bill: LUKU electricity 12345678901");
        WalletDetails screen = Robolectric.buildActivity(WalletDetails.class).setup().get();
        ListView rows = screen.findViewById(R.id.lvwalletOrders);
        waitFor(() -> rows.getAdapter() != null);
        // Three rows, one more than the credit and debit made here; the bill sits at index 1.
        assertEquals(3, rows.getAdapter().getCount());
        View bill = rows.getAdapter().getView(1, null, rows);
        assertEquals("Bill: LUKU electricity 12345678901", ((TextView) bill.findViewById(R.id.tvWalletType)).getText().toString());
        // Debits show with a leading minus and two decimals.
        assertTrue(((TextView) bill.findViewById(R.id.tvWalletValue)).getText().toString().startsWith("- 300.00"));
    }

    @Test
    public void billPaidFromTheWalletWithinTheProviderLimit() throws Exception {
        ShopServer.User user = signIn("757000004");
        // 200000 is more than the 150000 tried below, so that refusal comes from the provider
        // limit, not the balance.
        wallet().credit(user.key, 200000, "Top-up: cash");
        Home host = home("3").get();
        RecyclerView providers = host.findViewById(R.id.balanceservice);
        waitFor(() -> providers.getAdapter() != null);
        // A RecyclerView makes its child views only when laid out, so it is measured and laid out
        // at a fixed size before its first provider is clicked.
        providers.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        providers.layout(0, 0, 1000, 400);
        providers.getChildAt(0).performClick();
        Intent provider = started("Balancedata");

        Balancedata screen = Robolectric.buildActivity(Balancedata.class, provider).setup().get();
        ((EditText) screen.findViewById(R.id.phonenumber)).setText("754000111");
        ((EditText) screen.findViewById(R.id.balance)).setText("150000");
        screen.findViewById(R.id.tlbar_save).performClick();
        settle();
        // 150000 is over the provider limit of 100000, shown with the currency code, and nothing
        // leaves the wallet.
        assertEquals(Constants.limitthbalance + CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode("100000"), snackbar(screen));

        ((EditText) screen.findViewById(R.id.balance)).setText("10000");
        screen.findViewById(R.id.tlbar_save).performClick();
        Intent receipt = started("balanceconfirm");
        assertEquals("Successful", receipt.getStringExtra("order_status"));
        // 200000 - 10000 = 190000.
        assertEquals(190000, wallet().balance(user.key), 0.001);

        // the balance went on an order meanwhile: the server's refusal shows and the screen is free
        wallet().debit(user.key, 185000, "Order DK1");
        // Debiting 185000 more leaves 5000, under the 10000 bill, so the server refuses and this
        // same screen shows its message.
        screen.findViewById(R.id.tlbar_save).performClick();
        waitFor(() -> "Your wallet balance is not sufficient".equals(snackbar(screen)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void qrCodeRenewedAfterItExpires() {
        ShopServer.User user = signIn("757000005");
        ActivityController<Qrfragment> controller = Robolectric.buildActivity(Qrfragment.class).setup();
        Qrfragment screen = controller.get();
        // The code is fetched asynchronously, and the server maps it to the user's key.
        waitFor(() -> !screen.parcode.isEmpty());
        String first = screen.parcode;
        assertEquals(user.key, wallet().qrHolder(first));
        // Tapping before the code expires keeps the same code.
        screen.qrimagegeneration.performClick();
        assertEquals(first, screen.parcode);

        // Idling the main looper 61 seconds runs its delayed tasks just past a minute, after which
        // the reload prompt shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, screen.reloadtext.getVisibility());
        screen.qrimagegeneration.performClick();
        waitFor(() -> !screen.parcode.equals(first));
        // The renewed code replaces the old one on the server, which no longer maps the first.
        assertNull(wallet().qrHolder(first));
        assertEquals(user.key, wallet().qrHolder(screen.parcode));
    }

    @Test
    public void anExpiredSessionSendsTheOpenWalletScreenToLogin() throws Exception {
        ShopServer.User user = signIn("757000010");
        // Server answers are held until the latch counts down, so Home changes section twice and
        // the user is removed before any request is answered; finally releases them even if a step
        // throws.
        CountDownLatch release = HomeTest.holdAnswers();
        Home home;
        try {
            home = home("getbankcard").get();
            HomeTest.drawer(home, Constants.chooserequerdservice);
            HomeTest.drawer(home, Constants.WalletBalance);
            server.users.remove(user.key);
        } finally {
            release.countDown();
        }
        // the card list and the services answer a screen the user left
        waitFor(home::isFinishing);
        // settle lets any answers still pending run after Home has finished.
        settle();

        // A fresh QR screen also meets the missing user and finishes, closing its dialog and
        // starting login.
        Qrfragment qr = Robolectric.buildActivity(Qrfragment.class).setup().get();
        waitFor(qr::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("com.obrodex.dukani.acitivity.LoginActivity", nextStarted().getComponent().getClassName());
    }
}
