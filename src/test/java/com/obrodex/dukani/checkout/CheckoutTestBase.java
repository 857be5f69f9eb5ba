/*
 * Fills the cart for checkout tests by writing rows straight into CartDB, emptying it first so
 * every call leaves exactly the quantities asked for.
 */
package com.obrodex.dukani.checkout;

import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.callback.CartItemCallback;
import com.obrodex.dukani.util.CartDB;

/** The checkout tests' cart: rows written with CartDB as the item screens would. */
public abstract class CheckoutTestBase extends AppTest {

    /**
     * Listener for CartDB calls whose outcome the tests ignore; both callbacks do nothing.
     */
    public static final CartItemCallback.Listener NONE = new CartItemCallback.Listener() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
        }
    };

    /** Empties the cart, then puts the given numbers of rice sacks (1400) and coffee (650) in it. */
    public static void cart(int riceSacks, int coffee) {
        CartDB.getInstance().ClearItems(NONE);
        // A zero quantity adds no row, so cart(0, 1) holds only coffee and which item sits at row
        // 0 depends on what was added.
        if (riceSacks > 0) CartDB.getInstance().Add("it-rice-sack", "Rice sack", "25 kg", 1400.0, 12, "", riceSacks, NONE);
        if (coffee > 0) CartDB.getInstance().Add("it-coffee", "Coffee", "500 g", 650.0, 10, "", coffee, NONE);
    }
}
