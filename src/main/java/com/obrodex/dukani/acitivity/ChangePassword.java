/*
 * Sets a new password for the signed-in user. initViews labels the form and hides the old-password
 * field when the session says the account has no password. ChangePassword checks the fields in
 * order, then sends the old password, the new one and the confirmation with the Change type. A
 * body status of 200 records in the session that the account now has a password and closes the
 * screen after a delay. A 401 signs the user out to login, and any other answer or failure shows a
 * message.
 */
package com.obrodex.dukani.acitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.api.ChangePasswordAPI;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the signed-in user's password: the old one (asked only when the account has one), the
 * new one and its confirmation. The save icon sends them with the Change type.
 */
public class ChangePassword extends AppCompatActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    ImageView tlbarBack;
    ImageView tlbarSave;
    TextView tlbarText;
    ImageView tlbarCart;
    TextView tvCartCount;
    FrameLayout flCart;
    Toolbar toolbar;
    ImageView ivLoginLogo;
    TextView tvChangePassword;
    EditText edOldPassword;
    EditText edNewPassword;
    EditText edConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // initViews below uses the bound fields, so binding must come first.
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);

        initViews();
    }

    public void initViews() {
        tlbarText.setText(Constants.ChangePassword);
        tvChangePassword.setText(Constants.ChangePassword);
        // The save icon submits the form; onViewClicked routes it to ChangePassword.
        tlbarSave.setVisibility(View.VISIBLE);
        edOldPassword.setHint(Constants.OldPassword);
        edNewPassword.setHint(Constants.NewPassword);
        edConfirmPassword.setHint(Constants.ConfirmPassword);
        // An account made by OTP or Facebook has no password yet, so there is none to confirm.
        edOldPassword.setVisibility(SessionManager.User.getInstance().getHasPassword() ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own snackbar. Values are
     * trimmed, so blank fields count as empty and leading or trailing spaces are not part of the
     * password that is sent.
     */
    private void ChangePassword() {
        String oldPassword = edOldPassword.getText().toString().trim();
        String newPassword = edNewPassword.getText().toString().trim();
        String confirmPassword = edConfirmPassword.getText().toString().trim();
        // The old password is required only while its field is shown; when the field is hidden,
        // its trimmed text is sent without a check.
        if (edOldPassword.getVisibility() == View.VISIBLE && oldPassword.isEmpty()) {
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.OldPasswordShouldNotBeEmpty);
        } else if (newPassword.isEmpty()) {
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.NewPasswordShouldNotBeEmpty);
        } else if (confirmPassword.isEmpty()) {
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.ConfirmPasswordShouldNotBeEmpty);
        } else if (!newPassword.equals(confirmPassword)) {
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.PasswordNotMatching);
        } else {
            CustomProgressDialog.getInstance().show(this);
            ApiConfiguration.getInstanceWithToken().getApiBuilder().create(ChangePasswordAPI.class)
                    .Update(oldPassword, newPassword, confirmPassword, ConstantsInternal.ChangePasswordType.Change.getValue())
                    .enqueue(new Callback<ChangePasswordAPI.ResponseChangePassword>() {
                        @Override
                        public void onResponse(Call<ChangePasswordAPI.ResponseChangePassword> call, Response<ChangePasswordAPI.ResponseChangePassword> response) {
                            CustomProgressDialog.getInstance().dismiss();
                            // Any 2xx shows the body's message, but only a body status of 200 also
                            // counts as success.
                            if (response.isSuccessful()) {
                                CommonFunctions.getInstance().ShowSnackBar(ChangePassword.this, response.body().getMessage());
                                if (response.body().getStatus() == 200) {
                                    // Once the flag is set, the next visit shows the old-password
                                    // field and requires it.
                                    SessionManager.User.getInstance().setHasPassword(true);
                                    CommonFunctions.getInstance().FinishActivityWithDelay(ChangePassword.this);
                                }
                            } else if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(ChangePassword.this);
                                finish();
                            } else {
                                // Any other non-2xx answer shows the HTTP reason phrase, not a
                                // message from the body.
                                CommonFunctions.getInstance().ShowSnackBar(ChangePassword.this, response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<ChangePasswordAPI.ResponseChangePassword> call, Throwable t) {
                            CustomProgressDialog.getInstance().dismiss();
                            // On a network or parsing failure the exception message is shown and
                            // the form stays open.
                            CommonFunctions.getInstance().ShowSnackBar(ChangePassword.this, t.getMessage());
                        }
                    });
        }
    }

    /**
     * The back icon closes the screen without saving.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                finish();
                break;
            case R.id.tlbar_save:
                ChangePassword();
                break;
        }
    }
}
