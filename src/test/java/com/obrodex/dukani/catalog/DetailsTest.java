/*
 * Drives the retail item-details screen under Robolectric against the stub shop server that
 * AppTest provides. details() builds the screen from an intent and waits until the load either
 * fills the name or shows a toast. rate() taps through the ratings dialog on top of that, and
 * ListingTest reuses it. The tests cover showing pictures and adding to the cart, rating only
 * once, opening an item from a scanned barcode, and an unknown scanned key sending the user back
 * to Home. Each test first signs in with its own number.
 */
package com.obrodex.dukani.catalog;

import static com.obrodex.dukani.catalog.HomeTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.CustomScannerActivity;
import com.obrodex.dukani.acitivity.Home;
import com.obrodex.dukani.acitivity.ItemDetails;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DetailsTest extends AppTest {

    /**
     * Waits for either outcome of the load: a filled name for a known item, or any toast for one
     * that failed. This lets tests of missing keys return instead of waiting for a name that never
     * appears.
     */
    static ItemDetails details(Intent intent) {
        ItemDetails details = Robolectric.buildActivity(ItemDetails.class, intent).setup().get();
        TextView name = details.findViewById(R.id.tvItemName);
        waitFor(() -> name.getText().length() > 0 || ShadowToast.getLatestToast() != null);
        return details;
    }

    /**
     * Puts the key in the "item_key" extra, the same extra the scanner sets in the barcode test
     * below.
     */
    static ItemDetails details(String itemKey) {
        return details(new Intent().putExtra("item_key", itemKey));
    }

    /** Rates the item through its details screen; returns the message shown. */
    static String rate(AppTest test, String itemKey, float stars) {
        ItemDetails details = details(itemKey);
        click(details.findViewById(R.id.llRatings));
        // The dialog is taken as the latest one shown, so tapping llRatings must open it within
        // the click's looper idle.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        click(dialog.findViewById(R.id.addReview));
        // Waits past any add-to-cart message so the returned text is the rating reply: a prompt
        // for 0 stars and a thank-you for 3.5, as rateAnItemOnce expects.
        waitFor(() -> snackbar(details) != null && !snackbar(details).equals(Constants.AddedToCart));
        return snackbar(details);
    }

    @Test
    public void itemDetailsShowItsPicturesAndAddToCart() {
        signIn("713000001");
        ItemDetails details = details("it-rice");
        assertEquals("Basmati Rice", ((TextView) details.findViewById(R.id.tvItemName)).getText().toString());
        assertEquals("Pakistan", ((TextView) details.findViewById(R.id.tvItemcountryofbrith)).getText().toString());
        // The banner slider holds a ViewPager as its first child, and its adapter has one page per
        // picture of the rice, three here.
        ViewPager pages = (ViewPager) ((ViewGroup) details.findViewById(R.id.banner_slider1)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());

        // Two increases lead to 3 in the cart, so the count starts at 1: 1 + 1 + 1 = 3.
        click(details.findViewById(R.id.ivIncrease));
        click(details.findViewById(R.id.ivIncrease));
        click(details.findViewById(R.id.btnAddToCart));
        assertEquals(3, (int) CartDB.getInstance().GetItem("it-rice").getQuantity());
        assertEquals(Constants.AddedToCart, snackbar(details));
    }

    @Test
    public void rateAnItemOnce() {
        signIn("713000002");
        // Zero stars is refused with a prompt and records nothing, which is why the 3.5 rating
        // right after is still accepted.
        assertEquals("Please choose from 1 to 5 stars", rate(this, "it-tea", 0f));
        assertEquals("Thank you for rating Black Tea", rate(this, "it-tea", 3.5f));
        ItemDetails again = details("it-tea");
        // A fresh screen reads the stored rating back into the star bar, compared within 0.01.
        assertEquals(3.5f, ((RatingBar) again.findViewById(R.id.rbRatingStar)).getRating(), 0.01);
        click(again.findViewById(R.id.llRatings));
        // The second tap on the ratings row is refused on the screen with the already-rated
        // snackbar.
        assertEquals(Constants.YouAlreadyRatedThisItem, snackbar(again));
    }

    @Test
    public void scannedBarcodeOpensItsItemAndAddingReturnsHome() {
        signIn("713000003");
        // Grants camera permission before setup so the scanner starts with the camera allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CustomScannerActivity scanner = Robolectric.buildActivity(CustomScannerActivity.class).setup().get();
        // Feeds a decoded EAN-13 text straight to the scanner's callback without a camera; only
        // the text and format are given.
        scanner.callback.barcodeResult(new BarcodeResult(new Result("6001000000110", null, null, BarcodeFormat.EAN_13), null));
        Intent open = nextStarted();
        // The scanner finishes itself and passes the text on as the item key, with from_scanner
        // set so the details screen sends the user to Home after adding.
        assertTrue(scanner.isFinishing());
        assertEquals(ItemDetails.class.getName(), open.getComponent().getClassName());
        assertEquals("6001000000110", open.getStringExtra("item_key"));
        assertTrue(open.getBooleanExtra("from_scanner", false));

        ItemDetails details = details(open);
        assertEquals("Ground Coffee", ((TextView) details.findViewById(R.id.tvItemName)).getText().toString());
        click(details.findViewById(R.id.btnAddToCart));
        // Adding an item that came from the scanner starts Home instead of staying on the details
        // screen.
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unknownBarcodeGoesBackHome() {
        signIn("713000004");
        // An unknown key with from_scanner set: the screen shows the unavailable toast and starts
        // Home.
        ItemDetails details = details(new Intent().putExtra("item_key", "999").putExtra("from_scanner", true));
        assertEquals(Constants.unavailable, ShadowToast.getTextOfLatestToast());
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
        // the screen left behind Home shows no spinner, and its add button adds nothing
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The button can still be tapped on the screen left behind, and the cart must stay without
        // an entry for the key.
        click(details.findViewById(R.id.btnAddToCart));
        assertNull(CartDB.getInstance().GetItem("999"));
    }
}
