/*
 * Runs a signed-in user's cart through the checkout screens, each started by Robolectric from the
 * intent the screen before it started: the address summary, the delivery time grids, CheckOut with
 * its payment methods, vouchers and wallet switch, and OrderConfirmation. The static helpers are
 * shared with the card tests, and confirm returns the order the server stored, so tests check its
 * total, payment option, slot and address. As the asserted totals show, cart(3, 2) comes to 5500;
 * a Grid1 or Grid2 slot adds 200 for delivery, the Grid1fast slot 400, and pickup nothing.
 */
package com.obrodex.dukani.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.obrodex.dukani.R;
import com.obrodex.dukani.checkout.CheckoutTestBase;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.SessionManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.shop.CatalogModule;
import stubs.shop.CheckoutModule;
import stubs.shop.ShopServer;
import stubs.shop.WalletModule;

/** Checking out: delivery address, time slot, payment, confirmation, against the shop server. */
public class CheckoutFlowTest extends CheckoutTestBase {

    /** An address the user saved before (the address book's own test adds them through the app). */
    static CheckoutModule.Address address(ShopServer.User user, double latitude, double longitude) {
        // The address goes on the server, and the same street, key and coordinates go into the
        // session cart, so the checkout screens start with it chosen without passing through
        // ChooseAddress.
        CheckoutModule.Address address = new CheckoutModule.Address();
        address.contactName = "Asha";
        address.street = "Mtaa wa Uhuru 12";
        address.city = "Dar es Salaam";
        address.latitude = latitude;
        address.longitude = longitude;
        server.module(CheckoutModule.class).addresses(user.key).add(address);
        SessionManager.Cart.getInstance().setAddress(address.street);
        SessionManager.Cart.getInstance().setAddressKey(address.key);
        // The session keeps coordinates as strings: -6.80 becomes "-6.8".
        SessionManager.Cart.getInstance().setLatitude(String.valueOf(latitude));
        SessionManager.Cart.getInstance().setLongitude(String.valueOf(longitude));
        return address;
    }

    /** The cart's address (or branch) as chosen, Proceed: the summary screen, once answered. */
    static ChooseDeliveryAddress proceed() {
        // Started with an empty extras bundle; the summary works from the session cart.
        ChooseDeliveryAddress summary = Robolectric.buildActivity(ChooseDeliveryAddress.class, new Intent().putExtras(new Bundle())).setup().get();
        summary.findViewById(R.id.btnProceed).performClick();
        return summary;
    }

    static ChooseDeliveryTime toDeliveryTime() {
        proceed();
        // A one-element array, so the lambda can keep the intent it takes.
        Intent[] next = new Intent[1];
        // nextStarted consumes the intent, so it is stored the moment it is non-null.
        waitFor(() -> (next[0] = nextStarted()) != null);
        return Robolectric.buildActivity(ChooseDeliveryTime.class, next[0]).setup().get();
    }

    /** Picks the first time of the given grid and proceeds: the CheckOut screen, started. */
    static CheckOut toCheckOut(ChooseDeliveryTime time, int grid) {
        ((GridView) time.findViewById(grid)).performItemClick(null, 0, 0);
        // Proceed is pressed only once the chosen slot's payment details have arrived.
        waitFor(() -> !time.data2.getPaymentDetails().isEmpty());
        time.findViewById(R.id.btnProceed).performClick();
        CheckOut checkOut = Robolectric.buildActivity(CheckOut.class, nextStarted()).setup().get();
        // The payment methods are added to layoutradio only when they arrive; pay reads them from
        // there.
        waitFor(() -> checkOut.layoutradio.getChildCount() > 0);
        return checkOut;
    }

    static void pay(CheckOut checkOut, String method) {
        // The methods' radio group is the first child. Labels are compared after trimming, so "
        // Card " matches "Card"; if none matches, nothing is clicked and no method is chosen.
        RadioGroup methods = (RadioGroup) checkOut.layoutradio.getChildAt(0);
        for (int i = 0; i < methods.getChildCount(); i++) {
            if (((RadioButton) methods.getChildAt(i)).getText().toString().trim().equals(method)) methods.getChildAt(i).performClick();
        }
    }

    /** Opens the voucher list and waits for the shop's vouchers. */
    static ListView vouchers(CheckOut checkOut) {
        checkOut.findViewById(R.id.tvApplyVoucher).performClick();
        // Waits until the dialog's list exists and has an adapter, that is, until the vouchers
        // have loaded.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lvList) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvList)).getAdapter() != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.lvList);
    }

    /** Confirms the order: the server's new order, as OrderConfirmation shows its number. */
    static CheckoutModule.Order confirm(CheckOut checkOut, ShopServer.User user) {
        // A live list: its size before the click tells the new order apart, and the last entry is
        // taken as that order.
        List<CheckoutModule.Order> orders = server.module(CheckoutModule.class).orders(user.key);
        int before = orders.size();
        checkOut.findViewById(R.id.llConfirmOrder).performClick();
        waitFor(() -> orders.size() > before && checkOut.isFinishing());
        Intent confirmation = nextStarted();
        assertEquals(OrderConfirmation.class.getName(), confirmation.getComponent().getClassName());
        OrderConfirmation screen = Robolectric.buildActivity(OrderConfirmation.class, confirmation).setup().get();
        CheckoutModule.Order order = orders.get(orders.size() - 1);
        assertEquals(Constants.OrderNumber + ": " + order.number, ((TextView) screen.findViewById(R.id.tvOrderNumber)).getText().toString());
        // Placing the order empties the local cart.
        assertTrue(CartDB.getInstance().GetCartItems().isEmpty());
        return order;
    }

    @Test
    public void checkOutWithDeliveryAddressTimeSlotAndCash() {
        ShopServer.User user = signIn("741000021");
        CheckoutModule.Address home = address(user, -6.80, 39.27);
        cart(3, 2);
        ChooseDeliveryAddress summary = Robolectric.buildActivity(ChooseDeliveryAddress.class, new Intent().putExtras(new Bundle())).setup().get();
        // Change opens ChooseAddress; clicking its first row stores that address's key and closes
        // the screen.
        summary.findViewById(R.id.btnChange).performClick();
        ChooseAddress choose = Robolectric.buildActivity(ChooseAddress.class, nextStarted()).setup().get();
        ListView list = choose.findViewById(R.id.lvAddress);
        waitFor(() -> list.getAdapter() != null);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(home.key, SessionManager.Cart.getInstance().getAddressKey());
        assertTrue(choose.isFinishing());

        ChooseDeliveryTime time = toDeliveryTime();
        // Proceeding before a slot is picked is refused with a snackbar.
        time.findViewById(R.id.btnProceed).performClick();
        settle();
        assertEquals(Constants.PleaseSelectDeliveryTime, snackbar(time));
        CheckOut checkOut = toCheckOut(time, R.id.Grid2);
        // Likewise, confirming with no payment method is refused.
        checkOut.findViewById(R.id.llConfirmOrder).performClick();
        settle();
        assertEquals(Constants.PleaseSelectThePaymentMethod, snackbar(checkOut));
        pay(checkOut, "Cash on Delivery");
        int coffee = server.module(CatalogModule.class).stock("it-coffee");
        // the coffee sold out but one meanwhile: the server's refusal shows, and no order
        server.module(CatalogModule.class).take("it-coffee", coffee - 1);
        try {
            checkOut.findViewById(R.id.llConfirmOrder).performClick();
            waitFor(() -> "Item it-coffee is not available".equals(snackbar(checkOut)));
            assertTrue(server.module(CheckoutModule.class).orders(user.key).isEmpty());
        } finally {
            // Puts back what was taken even if the refusal check fails, so later steps and tests
            // see the full stock: with 10 at the start, 10 becomes 1, then 10 again.
            server.module(CatalogModule.class).product("it-coffee").stock += coffee - 1;
        }
        CheckoutModule.Order order = confirm(checkOut, user);
        // The confirmed order lowered the stock by two: 10 becomes 8.
        assertEquals(coffee - 2, server.module(CatalogModule.class).stock("it-coffee"));
        assertEquals(CheckoutModule.CASH, order.paymentOption);
        // 5500 for the items plus 200 for delivery in a Grid2 slot.
        assertEquals(5500 + 200, order.total, 0.001);
        // The slot is stored as its date followed by the first time of Grid2.
        assertTrue(order.deliveryTime.endsWith(" 09:00 - 12:00"));
        assertEquals(home.key, order.addressKey);
    }

    @Test
    public void checkOutPayingFromTheWallet() {
        ShopServer.User user = signIn("741000022");
        address(user, -6.80, 39.27);
        // 10000 in the wallet is enough to cover the whole order.
        server.module(WalletModule.class).credit(user.key, 10000, "Top-up");
        cart(3, 2);
        CheckOut checkOut = toCheckOut(toDeliveryTime(), R.id.Grid1fast);
        ListView vouchers = vouchers(checkOut);
        vouchers.getAdapter().getView(0, null, vouchers).findViewById(R.id.btnApply).performClick();
        // The Grid1fast slot gives 5500 + 400 = 5900, and the voucher takes 550, leaving 5350; the
        // wait also covers the switch being added.
        waitFor(() -> checkOut.data.getTotalValue() == 5500 + 400 - 550 && checkOut.tvwalletsatupquetion.getChildCount() > 1);
        // The wallet switch is the second child of that layout.
        Switch wallet = (Switch) checkOut.tvwalletsatupquetion.getChildAt(1);
        // on and off again: the wallet pays nothing, so a method is asked for
        wallet.setChecked(true);
        waitFor(() -> checkOut.paymentOption == CheckoutModule.WALLET);
        wallet.setChecked(false);
        checkOut.findViewById(R.id.llConfirmOrder).performClick();
        settle();
        assertEquals(Constants.PleaseSelectThePaymentMethod, snackbar(checkOut));
        wallet.setChecked(true);
        waitFor(() -> checkOut.paymentOption == CheckoutModule.WALLET && checkOut.layoutradio.getVisibility() != View.VISIBLE);
        // the wallet amount took the voucher's place in coupon_code
        assertEquals("", ((TextView) checkOut.findViewById(R.id.tvCouponValue)).getText().toString());
        CheckoutModule.Order order = confirm(checkOut, user);
        // The wallet covers the whole 5900 without the voucher's 550, so the total is 0 and the
        // balance falls from 10000 to 4100.
        assertEquals(5500 + 400, order.walletUsed, 0.001);
        assertEquals(0, order.total, 0.001);
        // The fast slot is stored as "fast", not as a date and time.
        assertEquals("fast", order.deliveryTime);
        assertEquals(4100, server.module(WalletModule.class).balance(user.key), 0.001);
    }

    @Test
    public void applyAVoucher() {
        ShopServer.User user = signIn("741000023");
        address(user, -6.80, 39.27);
        cart(3, 2);
        CheckOut checkOut = toCheckOut(toDeliveryTime(), R.id.Grid1);
        ListView vouchers = vouchers(checkOut);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The shop offers two vouchers; the first one is KARIBU10.
        assertEquals(2, vouchers.getAdapter().getCount());
        vouchers.getAdapter().getView(0, null, vouchers).findViewById(R.id.btnApply).performClick();
        assertEquals("KARIBU10", ((TextView) checkOut.findViewById(R.id.tvCouponValue)).getText().toString());
        // Applying closes the dialog and takes 550 off 5700, leaving 5150.
        waitFor(() -> !dialog.isShowing() && checkOut.data.getTotalValue() == 5500 + 200 - 550);
        pay(checkOut, "Cash on Delivery");
        CheckoutModule.Order order = confirm(checkOut, user);
        assertEquals("KARIBU10", order.couponCode);
        assertEquals(550, order.discount, 0.001);
        assertEquals(5500 + 200 - 550, order.total, 0.001);
    }

    @Test
    public void chooseBranchPickup() {
        ShopServer.User user = signIn("741000024");
        cart(3, 2);
        ChooseAddress choose = Robolectric.buildActivity(ChooseAddress.class).setup().get();
        choose.findViewById(R.id.tvPickup).performClick();
        PickupLocations pickup = Robolectric.buildActivity(PickupLocations.class, nextStarted()).setup().get();
        ListView branches = pickup.findViewById(R.id.lvBranches);
        waitFor(() -> branches.getAdapter() != null && branches.getAdapter().getCount() == 2);
        ((EditText) pickup.findViewById(R.id.acSearchLocation)).setText("mikoch");
        assertEquals(1, branches.getAdapter().getCount());
        branches.performItemClick(null, 0, 0);
        // Picking a branch closes the screen and makes the cart's order type a pickup.
        assertTrue(pickup.isFinishing());
        assertEquals(ConstantsInternal.OrderType.PickUp.getValue(), SessionManager.Cart.getInstance().getOrderType());

        // no fast slot for a pickup: the day grids still refresh the (empty) fast grid
        ChooseDeliveryTime time = toDeliveryTime();
        assertEquals(View.VISIBLE, time.tvNoDatafast.getVisibility());
        CheckOut checkOut = toCheckOut(time, R.id.Grid2);
        pay(checkOut, "Cash on Delivery");
        CheckoutModule.Order order = confirm(checkOut, user);
        assertEquals(CheckoutModule.PICKUP, order.orderType);
        assertEquals("br-mikocheni", order.branchKey);
        // A pickup adds no delivery fee: the total is the items' 5500.
        assertEquals(5500, order.total, 0.001);
    }

    @Test
    public void aTimeSlotTheShopRefusesShowsItsReason() {
        ShopServer.User user = signIn("741000026");
        address(user, -6.80, 39.27);
        cart(3, 2);
        ChooseDeliveryTime time = toDeliveryTime();
        // the coffee sells out while the user picks a time
        CatalogModule.Product coffee = server.module(CatalogModule.class).product("it-coffee");
        // The stock is kept so the finally block can restore it.
        int stock = coffee.stock;
        coffee.stock = 1;
        try {
            ((GridView) time.findViewById(R.id.Grid2)).performItemClick(null, 0, 0);
            // Picking the slot asks the server, whose refusal names the item.
            waitFor(() -> "Item it-coffee is not available".equals(snackbar(time)));
        } finally {
            coffee.stock = stock;
        }
    }

    @Test
    public void anAddressOutsideTheDeliveryDomainGoesNoFurther() {
        ShopServer.User user = signIn("741000025");
        // Coordinates that lie outside the shop's delivery area.
        address(user, -3.37, 36.68);
        cart(3, 2);
        ChooseDeliveryAddress summary = proceed();
        waitFor(() -> CheckoutModule.OUT_OF_DOMAIN.equals(snackbar(summary)));
        // After the refusal, no next screen is started.
        assertEquals(null, nextStarted());
    }
}
