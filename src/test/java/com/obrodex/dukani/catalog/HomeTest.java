package com.obrodex.dukani.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.Home;
import com.obrodex.dukani.fragment.HomePage;
import com.obrodex.dukani.fragment.HomePageWholesale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

    static Home home(String service) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("service", service).commit();
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    /** Taps a view, then runs what the tap posted (the bound listeners ignore taps until then). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void retailHomeShowsTheCategoryGrid() {
        signIn("711000001");
        Home home = home("retail");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePage);
        GridView grid = home.findViewById(R.id.gvMainCategory);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void wholesaleHomeShowsItsItems() {
        signIn("711000002");
        Home home = home("wholesale");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePageWholesale);
        GridView grid = home.findViewById(R.id.gvMainCategory);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
    }
}
