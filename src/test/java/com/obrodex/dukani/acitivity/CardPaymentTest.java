/*
 * Takes a signed-in user's cart through address, time slot and the card method to the payment
 * SDK's card screen, then pays, cancels or is declined there. A gateway is started before each
 * test and stopped after it. cardScreen keeps the CheckOut screen, its launch intent and the live
 * order list in fields, so each test can hand the card screen's result back to CheckOut and see
 * whether an order appeared.
 */
package com.obrodex.dukani.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obrodex.dukani.CardGateway;
import com.obrodex.dukani.R;
import com.obrodex.dukani.checkout.CheckoutTestBase;
import com.obrodex.dukani.util.Constants;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import net.galnevex.paymentsdk.flow.pay.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.gateway.GatewayStub;
import stubs.shop.CheckoutModule;
import stubs.shop.ShopServer;

/** Checking out by card (payment option 11): the SDK's card screen against the gateway stand-in. */
public class CardPaymentTest extends CheckoutTestBase {

    private GatewayStub gateway;
    /**
     * The checkout module's live list for this user, read later to see whether an order was
     * placed.
     */
    private List<CheckoutModule.Order> orders;
    private CheckOut checkOut;
    private Intent launch;

    @Before
    public void startGateway() throws IOException {
        gateway = CardGateway.start();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    /** The user's cart at CheckOut, paid by card: the card screen the app launched. */
    private PaymentActivity cardScreen(String mobile) {
        ShopServer.User user = signIn(mobile);
        orders = server.module(CheckoutModule.class).orders(user.key);
        CheckoutFlowTest.address(user, -6.80, 39.27);
        cart(3, 2);
        checkOut = CheckoutFlowTest.toCheckOut(CheckoutFlowTest.toDeliveryTime(), R.id.Grid2);
        // The gateway keys go into CheckOut before confirming, since confirming by card launches
        // the card screen.
        CardGateway.keysIn(checkOut);
        CheckoutFlowTest.pay(checkOut, "Card");
        checkOut.findViewById(R.id.llConfirmOrder).performClick();
        // Confirming by card starts the SDK screen rather than placing an order; its intent is
        // kept for returnTo.
        launch = nextStarted();
        return CardGateway.open(launch);
    }

    @Test
    public void payByCardThenTheOrderIsConfirmed() throws IOException {
        PaymentActivity pay = cardScreen("718000001");
        CardGateway.pay(pay, "confirm");
        CardGateway.returnTo(checkOut, launch, pay);
        // The toast shows the gateway's paid status as CheckOut received it.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"status\": \"Paid\""));
        // The order reaches the server only after CheckOut gets the payment result, and CheckOut
        // then finishes.
        waitFor(() -> checkOut.isFinishing() && !orders.isEmpty());
        OrderConfirmation screen = Robolectric.buildActivity(OrderConfirmation.class, nextStarted()).setup().get();
        assertEquals(Constants.OrderNumber + ": " + orders.get(0).number, ((TextView) screen.findViewById(R.id.tvOrderNumber)).getText().toString());
        assertEquals(CheckoutModule.CARD, orders.get(0).paymentOption);
    }

    @Test
    public void cancelledCardScreenPlacesNoOrder() {
        PaymentActivity pay = cardScreen("718000002");
        pay.findViewById(R.id.cancelButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CardGateway.returnTo(checkOut, launch, pay);
        assertEquals(Constants.Cancel, ShadowToast.getTextOfLatestToast());
        // Settles so that an order placed late would show before the list is checked.
        settle();
        assertTrue(orders.isEmpty());
        assertFalse(checkOut.isFinishing());
    }

    @Test
    public void declinedThreeDSecureKeepsTheCardForm() throws IOException {
        PaymentActivity pay = cardScreen("718000003");
        CardGateway.pay(pay, "decline");
        // the SDK goes back to its form (no result for CheckOut) and shows the gateway's answer a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The snackbar joins the gateway's status code and message on two lines.
        assertEquals("401\nDeclined", ((TextView) pay.getErrorSnackbar().getView().findViewById(R.id.gd_snackbar_text)).getText().toString());
        // The form stays shown so the user can try the card again.
        assertEquals(View.VISIBLE, pay.paymentFormScrollView.getVisibility());
        assertFalse(pay.isFinishing());
    }
}
