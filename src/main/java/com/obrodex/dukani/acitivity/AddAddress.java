/*
 * Fills in and submits the address form. onCreate labels the views and fills them from the
 * launching extras. On a first start without a usable point it asks the map screen for one, and
 * onActivityResult stores the returned coordinates in the latitude and longitude fields.
 * SaveAddress checks the name, the first line, the city and the point, in that order. It then
 * sends every field with the session user's key and addressKey, which is empty for a new address.
 * A body status of 200 closes the form, a 401 signs the user out to login, and anything else shows
 * a message.
 */
package com.obrodex.dukani.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.api.SaveAddressAPI;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The address form (MyActivity.AddAddressMap). It reads the extras AddressAdapter's edit sends
 * (from, address_key, contact_name, latitude, "logitude", address_type_id); without a map point it
 * first opens the map (MapsActivitywithresarch), whose result gives the point.
 */
public class AddAddress extends AppCompatActivity {

    /**
     * Request code for the map screen; onActivityResult only accepts results that carry it.
     */
    static final int MAP_POINT = 1;

    // Views are bound by AddAddress_ViewBinding
    ImageView tlbarBack;
    ImageView tlbarSave;
    TextView tlbarText;
    ImageView tlbarCart;
    TextView tvCartCount;
    FrameLayout flCart;
    Toolbar toolbar;
    EditText edtAddressLine1;
    EditText edtAddressLine2;
    EditText edtArea;
    EditText edtCity;
    EditText edtCountry;
    EditText edtDetails;
    EditText edtAddressContactName;
    Button btnSaveAddress;
    TextView tvAddressType;
    RadioButton rbHome;
    RadioButton rbWork;
    RadioButton rbOthers;

    /**
     * Stays empty unless the form was opened in update mode with a key; it is sent as it is on
     * save.
     */
    String addressKey = "";
    /**
     * Zero in either coordinate means no point has been chosen yet; both onCreate and SaveAddress
     * test for this.
     */
    double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // toolbar and tlbarText are null until this call binds them, and the calls below use them.
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbarText);

        // With no extras an empty Bundle is read, so every read below falls back to its default:
        // add mode, an empty name, type 1 and coordinates of 0, which opens the map.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // A missing "from" reads as 0, so update mode is on only when "from" equals the Update
        // value.
        boolean update = extras.getInt("from") == ConstantsInternal.Address.Update.getValue();
        tlbarText.setText(update ? Constants.UpdateAddress : Constants.AddAddress);
        tlbarText.setVisibility(View.VISIBLE);
        tlbarCart.setVisibility(View.GONE);
        edtAddressContactName.setHint(Constants.Name);
        edtAddressLine1.setHint(Constants.AddressLine1);
        edtAddressLine2.setHint(Constants.AddressLine2);
        edtArea.setHint(Constants.Area);
        edtCity.setHint(Constants.City);
        edtCountry.setHint(Constants.Country);
        edtDetails.setHint(Constants.Details);
        btnSaveAddress.setText(Constants.SaveAddress);

        // In add mode the key is always empty, even if the extras carry one; a null key in update
        // mode also becomes empty.
        addressKey = update && extras.getString("address_key") != null ? extras.getString("address_key") : "";
        edtAddressContactName.setText(extras.getString("contact_name", ""));
        latitude = extras.getDouble("latitude");
        longitude = extras.getDouble("logitude");
        // Type 2 checks Work and 3 checks Others. Any other number, including the default 1 for a
        // missing extra, checks Home; for example, type 5 shows Home and is later saved as 1.
        int type = extras.getInt("address_type_id", 1);
        rbHome.setChecked(type != 2 && type != 3);
        rbWork.setChecked(type == 2);
        rbOthers.setChecked(type == 3);
        // Runs only on a first start, so a recreated form does not open the map again. Either
        // coordinate at exactly 0 counts as no point; for example, latitude 24.7 with "logitude" 0
        // still opens the map.
        if (savedInstanceState == null && (latitude == 0 || longitude == 0)) {
            startActivityForResult(new Intent(this, MapsActivitywithresarch.class), MAP_POINT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled map, or a result with no data, leaves the coordinates as they were, so
        // SaveAddress still refuses a zero point. The result is read with the same "logitude" key
        // as the extras, and a missing value gives 0.
        if (requestCode == MAP_POINT && resultCode == RESULT_OK && data != null) {
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("logitude", 0);
        }
    }

    /**
     * Handles the back icon, the save icon and the save button; both save views run the same
     * SaveAddress.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                finish();
                break;
            case R.id.tlbar_save:
            case R.id.btnSaveAddress:
                SaveAddress();
                break;
        }
    }

    private void SaveAddress() {
        // Checks stop at the first empty field and name it in the EmptyField message. Values are
        // trimmed first, so a field holding only spaces counts as empty.
        if (edtAddressContactName.getText().toString().trim().isEmpty()) {
            CommonFunctions.getInstance().EmptyField(this, Constants.Name);
            return;
        }
        if (edtAddressLine1.getText().toString().trim().isEmpty()) {
            CommonFunctions.getInstance().EmptyField(this, Constants.AddressLine1);
            return;
        }
        if (edtCity.getText().toString().trim().isEmpty()) {
            CommonFunctions.getInstance().EmptyField(this, Constants.City);
            return;
        }
        // The point must be set, either by the extras or by the map result, before anything is
        // sent.
        if (latitude == 0 || longitude == 0) {
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.PleaseSelectAValidDddress);
            return;
        }
        // Reverses the mapping in onCreate: Work gives 2, Others gives 3, and Home or no checked
        // button gives 1.
        int type = rbWork.isChecked() ? 2 : rbOthers.isChecked() ? 3 : 1;
        // Both callbacks dismiss this dialog first, so it closes on every path.
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(SaveAddressAPI.class)
                .Save(SessionManager.User.getInstance().getKey(), addressKey, edtAddressContactName.getText().toString().trim(),
                        edtAddressLine1.getText().toString().trim(), edtAddressLine2.getText().toString().trim(),
                        edtArea.getText().toString().trim(), edtCity.getText().toString().trim(),
                        edtCountry.getText().toString().trim(), edtDetails.getText().toString().trim(), type, latitude, longitude)
                .enqueue(new Callback<SaveAddressAPI.ResponseSaveAddress>() {
                    @Override
                    public void onResponse(Call<SaveAddressAPI.ResponseSaveAddress> call, Response<SaveAddressAPI.ResponseSaveAddress> response) {
                        CustomProgressDialog.getInstance().dismiss();
                        // Success needs both an HTTP 2xx and a body status of 200. A 2xx with any
                        // other status shows the body's message and keeps the form open.
                        if (response.isSuccessful() && response.body().getStatus() == 200) {
                            finish();
                        } else if (response.code() == 401) {
                            SessionManager.getInstance().Logout();
                            MyActivity.getInstance().LoadLogin(AddAddress.this);
                            finish();
                        } else {
                            CommonFunctions.getInstance().ShowSnackBar(AddAddress.this, response.isSuccessful() ? response.body().getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveAddressAPI.ResponseSaveAddress> call, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        // On a network or parsing failure the exception message is shown and the
                        // form stays open for another try.
                        CommonFunctions.getInstance().ShowSnackBar(AddAddress.this, t.getMessage());
                    }
                });
    }
}
