package com.obrodex.dukani.upkeep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Switch;
import android.widget.TextView;

import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.ChangePassword;
import com.obrodex.dukani.acitivity.Home;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.shop.ShopServer;

/** Upkeep entries of Home's drawer: settings (newsletter). */
public class HomeDrawerTest extends AppTest {

    static void openFromDrawer(Home home, String label) {
        ExpandableListView drawer = home.findViewById(R.id.left_drawer);
        ExpandableListAdapter adapter = drawer.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            TextView row = adapter.getGroupView(group, false, null, drawer).findViewById(android.R.id.text1);
            if (row.getText().toString().equals(label)) {
                drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
                return;
            }
        }
        fail("no drawer entry " + label);
    }

    @Test
    public void settingsSwitchTheNewsletterAndOpenChangePassword() {
        ShopServer.User user = signIn("700000621");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        openFromDrawer(home, Constants.Settings);
        Switch subscribe = home.findViewById(R.id.swSubscribe);
        subscribe.performClick();
        waitFor(() -> user.newsletter && SessionManager.User.getInstance().getNewsLetterSubScribed().equals("1"));
        subscribe.performClick();
        waitFor(() -> !user.newsletter && SessionManager.User.getInstance().getNewsLetterSubScribed().equals("0"));
        home.findViewById(R.id.tvChangePassword).performClick();
        assertEquals(ChangePassword.class.getName(), nextStarted().getComponent().getClassName());
    }
}
