/*
 * Lists the pickup branches and stores the chosen one in the cart. onCreate sets up the search box
 * and the list, then fetches the branches once through BranchesAPI while a progress dialog shows;
 * the result is kept in mBranches. ShowBranches filters that list on every change of the search
 * text and rebuilds the adapter. A row click writes the pickup data to SessionManager.Cart and
 * closes the screen.
 */
package com.obrodex.dukani.acitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.api.BranchesAPI;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the branch to collect the order from: the cart becomes a pickup order at that branch, with
 * the branch's address and location in place of a delivery address. The search box narrows the
 * list by name or address.
 */
public class PickupLocations extends AppCompatActivity {

    // Views are bound by PickupLocations_ViewBinding
    ListView lvBranches;
    ImageView tlbarBack;
    TextView tlbarText;
    TextView tvNoBranchess;
    Toolbar toolbar;
    AutoCompleteTextView acSearchLocation;

    /**
     * Starts empty, so a search typed before the fetch returns shows the no-branches text; the
     * server's list later replaces it whole.
     */
    List<BranchesAPI.Data> mBranches = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_locations);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbarText);
        tlbarText.setText(Constants.PickUpAddress);
        tlbarText.setVisibility(View.VISIBLE);
        tvNoBranchess.setText(Constants.NoNearByBranches);
        // Stays hidden until the first filter run decides whether anything matched.
        tvNoBranchess.setVisibility(View.GONE);
        acSearchLocation.setHint(Constants.Search);
        acSearchLocation.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Every edit filters the full fetched list again; the typed text is never sent to
                // the server.
                ShowBranches();
            }
        });
        lvBranches.setOnItemClickListener((parent, view, position, id) -> {
            // The item comes from the adapter of the filtered list, so the position refers to the
            // rows shown, not to mBranches.
            BranchesAPI.Data branch = (BranchesAPI.Data) parent.getItemAtPosition(position);
            // Pickup replaces delivery: the address key is emptied, and the address text and
            // coordinates come from the branch, so branch A with address B gives the PickUp label,
            // ": A," and B on the next line.
            SessionManager.Cart.getInstance().setOrderType(ConstantsInternal.OrderType.PickUp.getValue());
            SessionManager.Cart.getInstance().setBranchKey(branch.getBranchKey());
            SessionManager.Cart.getInstance().setAddressKey("");
            SessionManager.Cart.getInstance().setAddress(Constants.PickUp + ": " + branch.getBranchName() + ",\n" + branch.getBranchAddress());
            // Coordinates are stored as strings through String.valueOf.
            SessionManager.Cart.getInstance().setLatitude(String.valueOf(branch.getLatitude()));
            SessionManager.Cart.getInstance().setLongitude(String.valueOf(branch.getLongitude()));
            finish();
        });

        // The dialog is dismissed in both callbacks, so it comes down however the call ends.
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(BranchesAPI.class).Get().enqueue(new Callback<BranchesAPI.ResponseBranches>() {
            @Override
            public void onResponse(Call<BranchesAPI.ResponseBranches> call, Response<BranchesAPI.ResponseBranches> response) {
                CustomProgressDialog.getInstance().dismiss();
                // Success needs both an HTTP success and a status of 200 inside the body.
                if (response.isSuccessful() && response.body().getStatus() == 200) {
                    mBranches = response.body().getData();
                    ShowBranches();
                } else {
                    // For a body status other than 200 the server's message is shown; for an HTTP
                    // error, the response's status message.
                    CommonFunctions.getInstance().ShowSnackBar(PickupLocations.this, response.isSuccessful() ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<BranchesAPI.ResponseBranches> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                // On a network or parsing failure the exception message is shown and the list
                // stays as it was.
                CommonFunctions.getInstance().ShowSnackBar(PickupLocations.this, t.getMessage());
            }
        });
    }

    /** The branches whose name or address holds the search text. */
    void ShowBranches() {
        // Trimmed and lower-cased, so matching ignores case and outer spaces; a blank search keeps
        // every branch.
        String search = acSearchLocation.getText().toString().trim().toLowerCase();
        List<BranchesAPI.Data> shown = new ArrayList<>();
        for (BranchesAPI.Data branch : mBranches) {
            // Matching uses the branch's toString, the same text the ArrayAdapter shows in each
            // row; typing "nor" keeps a branch whose text contains "North".
            if (branch.toString().toLowerCase().contains(search)) {
                shown.add(branch);
            }
        }
        // A new adapter each time replaces the old rows with the filtered ones.
        lvBranches.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shown));
        // The no-branches text shows whenever nothing matches, including before the fetch returns
        // and after a failed fetch.
        tvNoBranchess.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tlbar_back) {
            finish();
        }
    }
}
