/*
 * Lets a user type a new password twice and send it from the toolbar save icon to the
 * change-password endpoint with the Forgot type. onCreate inflates the layout, fills the view
 * fields through ButterKnife.bind and then sets texts and visibility in initViews. Clicks reach
 * onViewClicked through ForgotPassword_ViewBinding. The network result decides the next screen: a
 * body status of 200 closes this screen and opens the pick-service screen, HTTP 401 logs out and
 * opens login, and any other outcome only shows a message.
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

public class ForgotPassword extends AppCompatActivity {

    /**
     * Package-private so the binding class in the same package can assign them. They are null
     * before bind and after unbind.
     */
    ImageView tlbarBack;
    ImageView tlbarSave;
    TextView tlbarText;
    ImageView tlbarCart;
    TextView tvCartCount;
    FrameLayout flCart;
    Toolbar toolbar;
    ImageView ivLoginLogo;
    TextView tvForgetPassword;
    EditText edNewPassword;
    EditText edConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Has to follow setContentView and come before the CommonFunctions calls below, which use
        // the toolbar field that bind fills in.
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        initViews();
    }

    /**
     * initialize all views and their texts
     */
    public void initViews() {
        tvForgetPassword.setHint(Constants.ForgotPasswordContent);
        tlbarText.setText(Constants.ForgotPassword);
        tlbarText.setVisibility(View.VISIBLE);
        // The save icon is the only trigger for ChangePassword, so it must be visible on this
        // screen.
        tlbarSave.setVisibility(View.VISIBLE);
        edNewPassword.setHint(Constants.Password);
        edConfirmPassword.setHint(Constants.ConfirmPassword);
    }

    /**
     * check new password and confirm password are same or not
     * if same then call API
     */
    private void ChangePassword() {
        // Both checks use trimmed text, so a field holding only spaces counts as empty. For
        // example, "abc " and "abc" match and "abc" is what gets sent.
        if (!edNewPassword.getText().toString().trim().isEmpty() && !edConfirmPassword.getText().toString().trim().isEmpty()) {
            if (edNewPassword.getText().toString().trim().equals(edConfirmPassword.getText().toString().trim())) {
                // Shown before the asynchronous call. The callback branches dismiss it once the
                // server answers.
                CustomProgressDialog.getInstance().show(this);
                ChangePasswordAPI getApiService = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(ChangePasswordAPI.class);
                // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure
                // on the main thread, so the callbacks can touch views.
                getApiService.Update("", edNewPassword.getText().toString().trim(),edConfirmPassword.getText().toString().trim(),
                        ConstantsInternal.ChangePasswordType.Forgot.getValue()).enqueue(new Callback<ChangePasswordAPI.ResponseChangePassword>() {
                    @Override
                    public void onResponse(Call<ChangePasswordAPI.ResponseChangePassword> call, Response<ChangePasswordAPI.ResponseChangePassword> response) {
                        // isSuccessful covers HTTP 2xx only. The body's own status field then
                        // separates an accepted change (200) from one the server rejected with a
                        // message.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == 200) {
                                CommonFunctions.getInstance().ShowSnackBar(ForgotPassword.this, response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();
                                // Schedules this screen to close, then starts the pick-service
                                // screen right away.
                                CommonFunctions.getInstance().FinishActivityWithDelay(ForgotPassword.this);
                                MyActivity.getInstance().LoadPickService(ForgotPassword.this);
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(ForgotPassword.this, response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        } else {
                            // HTTP 401 ends the session: the stored session is cleared, login is
                            // opened and this screen finishes instead of showing an error.
                            if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(ForgotPassword.this);
                                finish();
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(ForgotPassword.this, response.message());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangePasswordAPI.ResponseChangePassword> call, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        // Reached on network or conversion errors. The exception message is shown
                        // as-is.
                        CommonFunctions.getInstance().ShowSnackBar(ForgotPassword.this, t.getMessage());
                    }
                });
            } else {
                CommonFunctions.getInstance().ShowSnackBar(this, Constants.PasswordNotMatching);
            }
        } else {
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.NewPasswordShouldNotBeEmpty);
        }
    }

    public void onViewClicked(View view) {
        // Only the back and save icon ids do anything; clicks from any other view fall through.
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
