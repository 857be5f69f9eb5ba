/*
 * Shows the saved addresses inside the container and lets the user add one. onCreate sets up the
 * toolbar, turns the save icon into an add button that opens the address form in Add mode, and
 * places the Address fragment. The back icon closes the screen.
 */
package com.obrodex.dukani.acitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.fragment.Address;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.MyActivity;

/**
 * The delivery address book: hosts the Address fragment; the toolbar's add icon opens the
 * address form.
 */
public class AddressAct extends AppCompatActivity {

    // Views are bound by AddressAct_ViewBinding
    ImageView tlbarBack;
    ImageView tlbarSave;
    TextView tlbarText;
    ImageView tlbarCart;
    Toolbar toolbar;
    FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbarText);
        tlbarText.setText(Constants.AddressBook);
        tlbarText.setVisibility(View.VISIBLE);
        tlbarCart.setVisibility(View.GONE);
        tlbarSave.setImageResource(R.drawable.ic_addaddress);
        // The add button sends only "from". Because the bundle has no coordinates, the form opens
        // the map first.
        tlbarSave.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("from", ConstantsInternal.Address.Add.getValue());
            MyActivity.getInstance().AddAddressMap(this, bundle);
        });
        // Runs only on a first start, so after recreation the restored fragment is kept rather
        // than replaced by a new Address.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new Address()).commit();
        }
    }

    /**
     * Only the back icon is handled; any other click routed here does nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tlbar_back) {
            finish();
        }
    }
}
