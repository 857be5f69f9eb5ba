package com.obrodex.dukani.checkout;

import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.callback.CartItemCallback;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.Constants;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The checkout tests' cart: rows written with CartDB as the item screens would. */
abstract class CheckoutTestBase extends AppTest {

    static final CartItemCallback.Listener NONE = new CartItemCallback.Listener() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
        }
    };

    /** The first application of a run starts before AppTest sets the server: load the links again. */
    @Before
    public void links() {
        if (Constants.MinOfOrder.isEmpty()) Constants.initViews(RuntimeEnvironment.getApplication());
    }

    /** Empties the cart, then puts the given quantities of rice (12000) and sugar (3000) in it. */
    static void cart(int rice, int sugar) {
        CartDB.getInstance().ClearItems(NONE);
        if (rice > 0) CartDB.getInstance().Add("itm-rice-5kg", "Rice 5 kg", "5 kg", 12000.0, 50, "", rice, NONE);
        if (sugar > 0) CartDB.getInstance().Add("itm-sugar-1kg", "Sugar", "1 kg", 3000.0, 50, "", sugar, NONE);
    }
}
