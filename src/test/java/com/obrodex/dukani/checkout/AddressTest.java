/*
 * Walks through the address book: listing, adding with a map point, changing the default and
 * deleting, all checked against the list the stub checkout module keeps for the user. The map step
 * runs without a drawn map. The Places shadow answers every geocoder search with one shared
 * Address whose point the test sets. mapStep() hands the map screen a GoogleMap built on a dynamic
 * proxy that records markers. add() chains the form and map screens through the intents
 * Robolectric records for results.
 */
package com.obrodex.dukani.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;

import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.AddAddress;
import com.obrodex.dukani.acitivity.AddressAct;
import com.obrodex.dukani.acitivity.MapsActivitywithresarch;
import com.obrodex.dukani.util.Constants;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import stubs.shop.CheckoutModule;
import stubs.shop.ShopServer;

/**
 * Installs the Places geocoder shadow for every test in this class.
 */
@Config(shadows = AddressTest.Places.class)
public class AddressTest extends CheckoutTestBase {

    /** This host's geocoder: every place searched is at the point the test gives. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Shared and mutable: every search returns this same object, so the point set last wins,
         * and nothing resets it between tests.
         */
        static Address place = new Address(Locale.ENGLISH);

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Ignores both the name and the limit.
            return Collections.singletonList(place);
        }
    }

    /**
     * The map step as a user takes it: a place typed in the search box, its point marked and
     * handed back. No map is drawn here (no Play services), so the test hands the screen its map.
     */
    static Intent mapStep(Intent map, double latitude, double longitude) {
        MapsActivitywithresarch screen = Robolectric.buildActivity(MapsActivitywithresarch.class, map).setup().get();
        List<MarkerOptions> marked = new ArrayList<>();
        // The proxy answers every camera-update call by wrapping its first argument, so the
        // screen's camera calls have an object to work with.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(AddressTest.class.getClassLoader(),
                new Class<?>[]{ICameraUpdateFactoryDelegate.class}, (proxy, method, args) -> ObjectWrapper.wrap(args[0])));
        // Every map call returns null except addMarker, which also records its options so the test
        // can read back the marker the search placed.
        screen.onMapReady(new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(AddressTest.class.getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addMarker")) marked.add((MarkerOptions) args[0]);
                    return null;
                })));
        // The point is set before the query is submitted because the search reads it then.
        Places.place.setLatitude(latitude);
        Places.place.setLongitude(longitude);
        ((SearchView) screen.findViewById(R.id.idSearchView)).setQuery("Kariakoo", true);
        assertEquals("Kariakoo", marked.get(0).getTitle());
        assertEquals(latitude, marked.get(0).getPosition().latitude, 1e-9);
        // The result the map screen set carries the point back to the form.
        return shadowOf(screen).getResultIntent();
    }

    /** Fills the address form opened by the screen's add, giving the map's point when asked. */
    static AddAddress add(Intent form, String name, double latitude, double longitude) {
        AddAddress screen = Robolectric.buildActivity(AddAddress.class, form).setup().get();
        // On creation the form starts the map screen for a result.
        Intent map = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MapsActivitywithresarch.class.getName(), map.getComponent().getClassName());
        // A latitude of 0 means no point: the map step is skipped and the form gets no location.
        if (latitude != 0) {
            shadowOf(screen).receiveResult(map, Activity.RESULT_OK, mapStep(map, latitude, longitude));
        }
        ((EditText) screen.findViewById(R.id.edtAddressContactName)).setText(name);
        ((EditText) screen.findViewById(R.id.edtAddressLine1)).setText("Mtaa wa Uhuru 12");
        ((EditText) screen.findViewById(R.id.edtCity)).setText("Dar es Salaam");
        // Only taps save; callers wait for the outcome themselves.
        screen.findViewById(R.id.btnSaveAddress).performClick();
        return screen;
    }

    @Test
    public void manageDeliveryAddresses() {
        ShopServer.User user = signIn("741000011");
        // The module's list is read live: it changes as the app saves and deletes, and the test
        // also clears it directly.
        List<CheckoutModule.Address> saved = server.module(CheckoutModule.class).addresses(user.key);
        AddressAct book = Robolectric.buildActivity(AddressAct.class).setup().get();
        // A new user has no addresses, so the empty message shows.
        waitFor(() -> book.findViewById(R.id.tvNoDataFound).getVisibility() == View.VISIBLE);

        book.findViewById(R.id.tlbar_save).performClick();
        Intent form = nextStarted();
        // The first address saved becomes the default, which the check on saved.get(0) below
        // confirms.
        AddAddress first = add(form, "Asha", -6.80, 39.27);
        waitFor(first::isFinishing);
        // With no map point the save is refused with a snackbar and the form stays open.
        AddAddress noPoint = add(form, "Juma", 0, 0);
        settle();
        assertEquals(Constants.PleaseSelectAValidDddress, snackbar(noPoint));
        // The same form intent with a point given saves and finishes.
        waitFor(add(form, "Juma", -6.77, 39.24)::isFinishing);
        assertEquals(2, saved.size());
        assertTrue(saved.get(0).isDefault);

        AddressAct again = Robolectric.buildActivity(AddressAct.class).setup().get();
        ListView list = again.findViewById(R.id.lvAddress);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Marking row 1 as default moves the flag off row 0 on the server.
        list.getAdapter().getView(1, null, list).findViewById(R.id.rbMarkAsDefault).performClick();
        waitFor(() -> saved.get(1).isDefault && !saved.get(0).isDefault);

        list.getAdapter().getView(0, null, list).findViewById(R.id.ivDelete).performClick();
        // Delete asks for confirmation first, and Continue sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        // Row 0 was the first address saved, so the second one remains.
        waitFor(() -> saved.size() == 1 && list.getAdapter().getCount() == 1);
        assertEquals("Juma", saved.get(0).contactName);

        // removed meanwhile on another device: the shop refuses, and its reason is shown
        saved.clear();
        list.getAdapter().getView(0, null, list).findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        waitFor(() -> "Please select an address to continue".equals(snackbar(again)));

        // a place searched before the map has loaded is still handed back
        MapsActivitywithresarch early = Robolectric.buildActivity(MapsActivitywithresarch.class).setup().get();
        // Only the latitude changes; the longitude stays from the last search because Places.place
        // is shared.
        Places.place.setLatitude(-6.81);
        ((SearchView) early.findViewById(R.id.idSearchView)).setQuery("Kariakoo", true);
        // With no map ready no marker is drawn, yet the result still carries -6.81 as the
        // latitude.
        assertEquals(-6.81, shadowOf(early).getResultIntent().getDoubleExtra("latitude", 0), 1e-9);
    }
}
