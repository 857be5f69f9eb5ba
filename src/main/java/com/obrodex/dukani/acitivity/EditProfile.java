/*
 * Shows and edits the signed-in user's name, mobile number with dialing code, and email. onCreate
 * binds the views and fills them from the cached session user. At the same time it requests the
 * profile from the server, and the reply overwrites the name, number and email fields. The
 * country-code row opens a picker built from a server country list, and Save validates the inputs
 * and posts the update. Each request shows the shared progress dialog, and a 401 reply logs the
 * user out and opens the login screen instead of showing an error.
 */
package com.obrodex.dukani.acitivity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.api.CountryAPI;
import com.obrodex.dukani.api.ProfileAPI;
import com.obrodex.dukani.api.ProfileUpdateApi;
import com.obrodex.dukani.events.EBProfile;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CountryPickerDialogCustom;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;
import com.mikelau.countrypickerx.Country;
import com.mikelau.countrypickerx.CountryPickerCallbacks;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The view fields are package-private and unannotated; ButterKnife.bind finds
 * EditProfile_ViewBinding by class name, and that class assigns the fields directly.
 */
public class EditProfile extends AppCompatActivity {

   ImageView tlbarBack;
   TextView tlbarText;
   Toolbar toolbar;
   TextView tvPersonalInformation;
   EditText edName;
   LinearLayout llName;
   EditText edMobileNumber;
   EditText edEmailID;
   LinearLayout llEmailAddress;
   Button btnSave;
   TextView tvCountryCode;
   ImageView ivCountryFlag;
   LinearLayout llLinears;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before binding, since the binding searches the window's decor view
      // for each id.
      setContentView(R.layout.activity_editprofile);
      ButterKnife.bind(this);
      CommonFunctions.getInstance().ChangeFontActivity(this);
      CommonFunctions.getInstance().ChangeDirection(this);
      // Needs the toolbar field, so it must come after ButterKnife.bind.
      CommonFunctions.getInstance().ChangeToolbarLanguage(EditProfile.this, toolbar);
        // The call is asynchronous: initView below runs first with the session values, and the
        // server values replace them when the response arrives.
        callProfileApi();
      initView();

      // setLayoutDirection exists only from API 17, hence the guard; it keeps the country code and
      // number row left to right, with the number left-aligned, whatever direction the rest of the
      // screen uses.
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
      {
         llLinears.setLayoutDirection(ViewGroup.LAYOUT_DIRECTION_LTR);
         edMobileNumber.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      }

   }

   /**
    * Fetches the country list with the client built without a token, then opens a picker limited
    * to those countries; picking one sets the flag image and the dialing-code text that Save later
    * sends.
    */
   private void LoadCountry() {
      CustomProgressDialog.getInstance().show(this);
      Retrofit retrofit = ApiConfiguration.getInstance().getApiBuilder();
      CountryAPI postAPI = retrofit.create(CountryAPI.class);
      Call<CountryAPI.ResponseCountry> call = postAPI.Get();
      call.enqueue(new Callback<CountryAPI.ResponseCountry>() {
         @Override
         public void onResponse(Call<CountryAPI.ResponseCountry> call, Response<CountryAPI.ResponseCountry> response) {
            if (response.isSuccessful()) {
               if (response.body().getStatus() == 200) {
                  CustomProgressDialog.getInstance().dismiss();

                  if (response.body().getData() != null) {
                     // Builds a JSON object from ISO code to dialing code by string concatenation.
                     // Entries A/1 and B/2 give {"A":"1","B":"2",}, and the regex then removes the
                     // final comma, giving {"A":"1","B":"2"}. An empty list gives "{" and then
                     // "{}", since there is no comma to strip.
                     String js = "{";
                     for (CountryAPI.Data data : response.body().getData()) {
                        js = js + "\"" + data.getCountryIsoCode() + "\"" + ":" + "\"" + data.getCountryCode() + "\"" + ",";
                     }
                     js = js.replaceAll(",$", "");
                     js = js + "}";
                     CountryPickerDialogCustom countryPickerDialog = new CountryPickerDialogCustom(
                             EditProfile.this, new CountryPickerCallbacks() {
                        @Override
                        public void onCountrySelected(Country country, int flagResId) {
                           ivCountryFlag.setImageResource(flagResId);
                           // The plus sign is added here and in initView; callUpdateProfileApi
                           // relies on it being the first character.
                           tvCountryCode.setText("+" + country.getDialingCode());
                        }
                     }, false, js);
                     countryPickerDialog.show();
                  } else {
                     CommonFunctions.getInstance().ShowSnackBar(EditProfile.this, response.body().getMessage());
                     CustomProgressDialog.getInstance().dismiss();
                  }
               } else {
                  CommonFunctions.getInstance().ShowSnackBar(EditProfile.this, response.body().getMessage());
                  CustomProgressDialog.getInstance().dismiss();
               }
            } else {
               // A 401 means the session is no longer accepted, so the stored session is cleared
               // and the user is sent to login instead of seeing a message.
               if (response.code() == 401) {
                  SessionManager.getInstance().Logout();
                  MyActivity.getInstance().LoadLogin(EditProfile.this);
                  finish();
               } else {
                  CommonFunctions.getInstance().ShowSnackBar(EditProfile.this, response.message());
                  CustomProgressDialog.getInstance().dismiss();
               }
            }
         }

         @Override
         public void onFailure(Call<CountryAPI.ResponseCountry> call, Throwable t) {
            CustomProgressDialog.getInstance().dismiss();
            CommonFunctions.getInstance().ShowSnackBar(EditProfile.this, t.getMessage());

         }
      });
   }

   private void initView() {
      tlbarText.setText(Constants.Profile);
      tvPersonalInformation.setText(Constants.PersonalInformation);
      edName.setHint(Constants.Name);
      edMobileNumber.setHint(Constants.MobileNumber);
      edEmailID.setHint(Constants.Email);
      btnSave.setText(Constants.Save);
      // The flag resource id comes from the "abc" preferences under "flagID", and is 0 when none
      // was stored.
      SharedPreferences sharedPreferences=getSharedPreferences("abc",MODE_PRIVATE);
      int flagID=sharedPreferences.getInt("flagID",0);
      edName.setText(SessionManager.User.getInstance().getFirstName());
      edMobileNumber.setText(SessionManager.User.getInstance().getMobile());
      ivCountryFlag.setImageResource(flagID);
      // Prefixes "+" so the text has the same form the picker sets.
      tvCountryCode.setText("+"+SessionManager.User.getInstance().getMobileCode());
      edEmailID.setText(SessionManager.User.getInstance().getEmail());
   }

   /**
    * Click target for the three views wired by the binding: back closes the screen, Save validates
    * and submits, and the country-code row opens the picker.
    */
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.tlbar_back:
            finish();
            break;
         case R.id.btnSave:
            callUpdateProfileApi();
            break;
         case R.id.llCountryCode:
            LoadCountry();
            break;
      }
   }

    String oldMobileNumber="";
    private void callProfileApi() {
        CustomProgressDialog.getInstance().show(this);
        // Uses the token-carrying client, unlike LoadCountry.
        Retrofit retrofit = ApiConfiguration.getInstanceWithToken().getApiBuilder();
        ProfileAPI postAPI = retrofit.create(ProfileAPI.class);
        Call<ProfileAPI.ResponseProfile> call = postAPI.Get();
        call.enqueue(new Callback<ProfileAPI.ResponseProfile>() {
            @Override
            public void onResponse(Call<ProfileAPI.ResponseProfile> call, Response<ProfileAPI.ResponseProfile> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        // Only these three fields are refreshed; the flag and dialing code keep
                        // the values set by initView.
                        edName.setText(response.body().getData().getFirstName());
                        edMobileNumber.setText(response.body().getData().getMobileNumber());
                        edEmailID.setText(response.body().getData().getEmail());
                        CustomProgressDialog.getInstance().dismiss();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(EditProfile.this, response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(EditProfile.this);
                        finish();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(EditProfile.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileAPI.ResponseProfile> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(EditProfile.this, t.getMessage());

            }
        });
    }

   /**
    * The checks run in order and stop at the first failure: blank name, then blank number, then
    * length. Only the emptiness checks trim, so "12345" (5 characters) fails the 7 to 15 length
    * rule, while "  1234567" passes it.
    */
   private void callUpdateProfileApi() {
      if ( edName.getText().toString().trim().isEmpty()) {
         CommonFunctions.getInstance().ShowSnackBar(this, Constants.PleaseEnterTheName);
      }else if ( edMobileNumber.getText().toString().trim().isEmpty()) {
         CommonFunctions.getInstance().ShowSnackBar(this, Constants.PleaseEnterTheMobileNumber);
      }
      else if ((edMobileNumber.getText().toString().length()<7)||(edMobileNumber.getText().toString().length()>15)) {
         CommonFunctions.getInstance().ValidField(this, Constants.MobileNumber);
      }
      else {
         CustomProgressDialog.getInstance().show(this);
         Retrofit retrofit = ApiConfiguration.getInstanceWithToken().getApiBuilder();
         ProfileUpdateApi postAPI = retrofit.create(ProfileUpdateApi.class);
         // substring(1) drops the leading "+", so "+44" is sent as "44".
         Call<ProfileUpdateApi.ResponseProfileUpdate> call = postAPI.Update(edName.getText().toString(), "",
                 tvCountryCode.getText().toString().substring(1), edMobileNumber.getText().toString(),edEmailID.getText().toString());
         call.enqueue(new Callback<ProfileUpdateApi.ResponseProfileUpdate>() {
            @Override
            public void onResponse(Call<ProfileUpdateApi.ResponseProfileUpdate> call, Response<ProfileUpdateApi.ResponseProfileUpdate> response) {
               if (response.isSuccessful()) {
                  if (response.body().getStatus() == 200) {
                     CustomProgressDialog.getInstance().dismiss();

                     // When the server reports that the number changed, the session is not updated
                     // here; the OTP screen receives the code with its "+" and the new number, and
                     // this screen closes.
                     if (response.body().getData().getMobileNumberChanged()) {
                        Bundle data = new Bundle();
                        data.putString("otp", "");
                        data.putString("country_code", tvCountryCode.getText().toString());
                        data.putString("mobile_number", edMobileNumber.getText().toString());
                        data.putInt("verification_type", ConstantsInternal.OTPVerificationType.MobileNumberChanged.getValue());
                        MyActivity.getInstance().OTPVerification(EditProfile.this, data);
                        CommonFunctions.getInstance().FinishActivityWithDelay(EditProfile.this);
                     } else {
                        // On a plain update, the cached session user takes the entered values, and
                        // EBProfile is posted so EventBus subscribers can refresh what they show
                        // of the profile.
                        SessionManager.User.getInstance().setFirstName(edName.getText().toString());
                        SessionManager.User.getInstance().setEmailAddress(edEmailID.getText().toString());
                         SessionManager.User.getInstance().setMobileNumber(edMobileNumber.getText().toString());
                        EventBus.getDefault().post(new EBProfile());
                        CommonFunctions.getInstance().ShowSnackBar(EditProfile.this, response.body().getMessage());
                        CommonFunctions.getInstance().FinishActivityWithDelay(EditProfile.this);
                     }
                  } else {
                     CommonFunctions.getInstance().ShowSnackBar(EditProfile.this, response.body().getMessage());
                     CustomProgressDialog.getInstance().dismiss();
                  }
               } else {
                  if (response.code() == 401) {
                     SessionManager.getInstance().Logout();
                     MyActivity.getInstance().LoadLogin(EditProfile.this);
                     finish();
                  } else {
                     CommonFunctions.getInstance().ShowSnackBar(EditProfile.this, response.message());
                     CustomProgressDialog.getInstance().dismiss();
                  }
               }
            }

            @Override
            public void onFailure(Call<ProfileUpdateApi.ResponseProfileUpdate> call, Throwable t) {
               CustomProgressDialog.getInstance().dismiss();
               CommonFunctions.getInstance().ShowSnackBar(EditProfile.this, t.getMessage());

            }
         });
      }


   }

}
