/*
 * Drives the Cart screen over a cart filled through CheckoutTestBase.cart, checking the total it
 * shows, the quantity buttons, clearing, and the minimum-order check on confirm. Each test signs
 * in its own number and fills the cart before building Cart, so the screen reads those rows at
 * setup.
 */
package com.obrodex.dukani.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.Cart;
import com.obrodex.dukani.acitivity.ChooseDeliveryAddress;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CartTest extends CheckoutTestBase {

    @Test
    public void viewChangeAndEmptyTheCart() {
        signIn("741000001");
        cart(1, 2);
        Cart cart = Robolectric.buildActivity(Cart.class).setup().get();
        TextView total = cart.findViewById(R.id.tvOrderTotalValue);
        // One rice sack at 1400 plus two coffees at 650 gives 1400 + 1300 = 2700.
        assertTrue(total.getText().toString().startsWith("2700.00"));

        ListView list = cart.findViewById(R.id.lvCartItems);
        // Row 1 is the coffee, the second row cart() wrote; getView builds a fresh row bound to
        // that position.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.ivIncrease).performClick();
        // Raising coffee from 2 to 3 adds 650, so 2700 + 650 = 3350; the new total is polled
        // rather than asserted at once.
        waitFor(() -> total.getText().toString().startsWith("3350.00"));
        assertEquals("3", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvQty)).getText().toString());
        // Lowering the single rice sack removes its row, leaving three coffees: 3 × 650 = 1950.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ivDecrease).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1950.0, CommonFunctions.getInstance().getCartTotalAmount(), 0.001);

        cart.findViewById(R.id.llClearCart).performClick();
        // Clearing asks first, and the dialog's continue button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        waitFor(() -> cart.findViewById(R.id.llEmptyCart).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.findViewById(R.id.llCartDetails).getVisibility());
        assertTrue(CartDB.getInstance().GetCartItems().isEmpty());
    }

    @Test
    public void aTotalUnderTheMinimumOrderGoesNoFurther() {
        signIn("741000002");
        // The minimum order arrives after sign-in, so the test waits for Constants.MinOfOrder
        // before confirming.
        waitFor(() -> !Constants.MinOfOrder.isEmpty());
        cart(0, 1);
        Cart cart = Robolectric.buildActivity(Cart.class).setup().get();
        cart.findViewById(R.id.llConfirmOrder).performClick();
        settle();
        // One coffee is 650, under the 5000 minimum, so the snackbar names the minimum and no
        // screen is started.
        assertTrue(snackbar(cart).startsWith(Constants.MinOrder + "5000.00"));
        assertEquals(null, nextStarted());

        // Four rice sacks make 5600, over 5000; Cart is not rebuilt, so the check on confirm reads
        // the cart's current rows.
        cart(4, 0);
        cart.findViewById(R.id.llConfirmOrder).performClick();
        assertEquals(ChooseDeliveryAddress.class.getName(), nextStarted().getComponent().getClassName());
    }
}
