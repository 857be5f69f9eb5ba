/*
 * Takes a wallet payment from a bank card: it shows the card, takes a PIN, encrypts it and sends a
 * charge request. onCreate reads the card from the intent extras and starts the default-card
 * fetch, whose status-200 response stores the server's RSA public key and shows the wallet fee.
 * Tapping confirm checks the PIN. calldonechargeApi then makes a fresh UUID, passes it with the
 * PIN and the stored key to getIPINBlock, and sends the ciphertext, the displayed PAN, the amount
 * and the UUID. The charge reads publickeyfromserver when confirm is tapped, so it relies on the
 * fetch having returned; a 200 result opens the receipt screen with a bundle.
 */
package com.obrodex.dukani.acitivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.api.Defualtcard;
import com.obrodex.dukani.api.WalletbankcardpaymentAPI;
import com.obrodex.dukani.fragment.Bankcard;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Bankcardpayment extends AppCompatActivity {
    /**
     * The charge sends this view's text, not panKey, as the card number, so the card last
     * displayed here is the one charged, whether it came from the extras or the default card.
     */
    @BindView(R.id.panimage)   TextView panimage;
    @BindView(R.id.nameimage)
    TextView nameimage;
    @BindView(R.id.changecardlable)
    TextView changecardlable;
    @BindView(R.id.dateimage)
    TextView dateimage;
    @BindView(R.id.tvConfirmOrder)
    TextView tvConfirmOrder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tlbar_back)
    ImageView tlbarBack;
    @BindView(R.id.changecard)
    LinearLayout changecard;
    @BindView(R.id.llConfirmpaymentpybankcard)
    LinearLayout llConfirmpaymentpybankcard;
    @BindView(R.id.pindata)
    EditText pinvalue;
    /**
     * These three default to empty strings; all three empty means the extras named no card, and
     * only then is the default card displayed.
     */
    String panKey="";
    String cardname="";
    String expierydate="";
    /**
     * Static, so the value is shared by all instances and kept after the activity closes; onCreate
     * overwrites it from Constants.walletamountbankcard each time.
     */
    public static String paymentamount="";
    /**
     * Written only by a status-200 default-card response and read at confirm time; because it is
     * static, a new instance starts with the previous key until its own fetch returns.
     */
    public static String publickeyfromserver="";
    @BindView(R.id.tlbar_text)
    TextView tlbarText;
    SharedPreferences sharedpreferences;
    @BindView(R.id.walletfeeview)
    TextView walletfeeview;
  public static int havepublickey=0;
    /**
     * Name of the SharedPreferences file that receives the "Where" entry when the server reports
     * no default card.
     */
    public static final String LOGIN_SUCCESS = "login";
    /**
     * Base64 ciphertext from the latest confirm, or an empty string when getIPINBlock caught an
     * exception.
     */
    public static String ipinencrepted="";
    /**
     * Regenerated on every confirm; the same value is put before the PIN ahead of encryption and
     * is also sent as its own charge parameter.
     */
    public static String uuid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcardpayment);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        // Each extra falls back to an empty string when the bundle is absent or the key is
        // missing, so starting without extras leaves all three empty.
        panKey=getIntent().getExtras()!=null && getIntent().getExtras().getString("pan")!=null
                ?getIntent().getExtras().getString("pan"):"";
        cardname=getIntent().getExtras()!=null && getIntent().getExtras().getString("Cardname")!=null
                ?getIntent().getExtras().getString("Cardname"):"";
        expierydate=getIntent().getExtras()!=null && getIntent().getExtras().getString("Exptdate")!=null
                ?getIntent().getExtras().getString("Exptdate"):"";
        // Read once here; a later change to the constant does not reach the charge or the receipt
        // bundle.
        paymentamount=Constants.walletamountbankcard;
        pinvalue.setHint(Constants.Password);
        changecardlable.setText(Constants.Changecard);
        tvConfirmOrder.setText(Constants.Confirmation);

        // The fetch runs asynchronously and the listeners are attached right after it starts, so
        // confirm can be tapped before the public key has arrived.
        callcarddefualtApi();

        // Back opens the add-money screen through MyActivity instead of calling finish(); the
        // bundle holds only one empty key.
        tlbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b=new Bundle();
                b.putString("","");
                MyActivity.getInstance().AddMoney(Bankcardpayment.this,b);
            }
        });
        // Opens the bank-card chooser through MyActivity with the same one-empty-key bundle.
        changecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b=new Bundle();
                b.putString("","");
                MyActivity.getInstance().choosebankcard(Bankcardpayment.this,b);
            }
        });
        llConfirmpaymentpybankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blank check uses trimmed text and the length check uses untrimmed text. So
                // "12" fails, but "  12" (two spaces, length 4) passes and the spaces go into the
                // PIN block.
                if(pinvalue.getText().toString().trim().equals("")){
                    CommonFunctions.getInstance().ShowSnackBar(Bankcardpayment.this, Constants.ipinrequested);
                }
               else if(pinvalue.getText().toString().length()<4){
                    CommonFunctions.getInstance().ShowSnackBar(Bankcardpayment.this, Constants.ipinrequested);
                    CommonFunctions.getInstance().HideSoftKeyboard(Bankcardpayment.this);
                }
               else {
                    CommonFunctions.getInstance().HideSoftKeyboard(Bankcardpayment.this);
                    calldonechargeApi();
                }
            }
        });
    }

    /**
     * Extras are shown if any one of the three is non-empty. The default card is always fetched,
     * and shown only when all three are empty. Only the fetch sets publickeyfromserver and the
     * wallet fee text.
     */
    private void callcarddefualtApi() {
        if(!(panKey.equals("") && cardname.equals("") && expierydate.equals(""))){
            panimage.setText(panKey);
            nameimage.setText(cardname);
            dateimage.setText(expierydate);
        }
        // The public key and the wallet fee come only with the default card, so they are fetched
        // for a card chosen in the extras too.
        {
            // The dialog is dismissed on every outcome except HTTP 401, where the activity opens
            // login and finishes instead.
            CustomProgressDialog.getInstance().show(this);
            ApiConfiguration.getInstanceWithToken().getApiBuilder().create(Defualtcard.class)
                    .Get(SessionManager.User.getInstance().getKey())
                    .enqueue(new Callback<Defualtcard.ResponseOrders>() {
                        @Override
                        public void onResponse(Call<Defualtcard.ResponseOrders> call, Response<Defualtcard.ResponseOrders> response) {

                            if (response.isSuccessful()) {
                                if (response.body().getStatus() == 200) {
                                    // Key and fee are stored before the default-card check, so
                                    // they are set even when the no-card branch sends the user to
                                    // the home screen.
                                    publickeyfromserver=response.body().getData().getPublic_key();
                                    walletfeeview.setText(Constants.CommunicationMessagebalancefee+ CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(response.body().getData().getWallet_fee()));
                                    // String concatenation turns a null default card into the text
                                    // "null", and that text is how a missing card is detected; the
                                    // flag and the "Where" entry are written before Home is
                                    // opened.
                                    if((""+response.body().getData().getDefault_card()).trim().equals("null")){
                                        Bankcard.fromwallet=1;
                                        sharedpreferences = getSharedPreferences(LOGIN_SUCCESS, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Where","getbankcard");
                                        // commit() returns only after the write completes, so the
                                        // entry is stored before Home is started.
                                        editor.commit();
                                        MyActivity.getInstance().Home(Bankcardpayment.this);
                                    }else if(panKey.equals("") && cardname.equals("") && expierydate.equals("")){
                                        // The empty-string prefix shows a null field as the text
                                        // "null".
                                        panimage.setText(""+response.body().getData().getDefault_card().getPan());
                                        nameimage.setText(""+response.body().getData().getDefault_card().getCardname());
                                        dateimage.setText(""+response.body().getData().getDefault_card().getExptdate());

                                    }
                                CustomProgressDialog.getInstance().dismiss();
                        }else {
                                // HTTP succeeded but the body status was not 200, so the body's
                                // own message is shown.
                                CommonFunctions.getInstance().ShowSnackBar(Bankcardpayment.this, response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        }else{
                                // On 401 the session is cleared, the login screen opened and this
                                // activity finished.
                                if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(Bankcardpayment.this);
                                finish();

                                    } else{
                                    CommonFunctions.getInstance().ShowSnackBar(Bankcardpayment.this, response.message());
                                    CustomProgressDialog.getInstance().dismiss();
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<Defualtcard.ResponseOrders> call, Throwable t) {
                            CustomProgressDialog.getInstance().dismiss();
                            // Network or conversion failure: the throwable's message is shown as
                            // is.
                            CommonFunctions.getInstance().ShowSnackBar(Bankcardpayment.this, t.getMessage());
                        }

                    });
        }

    }

    // RSA-encrypts nonce + PIN with the server's public key; returns an empty string if encryption fails
    public String getIPINBlock(String pinblockuserinput, String publickey,String nounceval) {
        // Stays empty unless doFinal succeeds, so any caught exception below yields an empty
        // string.
        String successpinblockencrepted="";
        // The key must be Base64 of a DER X.509 SubjectPublicKeyInfo, the form X509EncodedKeySpec
        // parses.
        byte[] publicBytes = Base64.decode(publickey, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicBytes);
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        PublicKey pubKey = null;
        try {
            pubKey = keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        try {
            // PKCS#1 v1.5 padding limits plaintext to the key length in bytes minus 11. For
            // example, a 2048-bit key takes up to 245 bytes, while a 36-character UUID plus a
            // 4-digit PIN is 40 bytes.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // The nonce comes first, then the PIN, encoded with the platform default charset
            // (UTF-8 on Android).
            byte[] cipherText = cipher.doFinal((nounceval+pinblockuserinput).getBytes());
             // Base64.DEFAULT adds a newline after every 76 characters and at the end, so a
             // 256-byte ciphertext becomes 344 characters over several lines.
             successpinblockencrepted = new String(Base64.encode(cipherText, Base64.DEFAULT));

        } catch (NoSuchAlgorithmException nsaex) {
            nsaex.printStackTrace();
        } catch (NoSuchPaddingException nspex) {
            nspex.printStackTrace();
        } catch (InvalidKeyException ikex) {
            ikex.printStackTrace();
        } catch (IllegalBlockSizeException ibsex) {
            ibsex.printStackTrace();
        } catch (BadPaddingException bpex) {
            bpex.printStackTrace();
        }
        return successpinblockencrepted;
    }

    private void calldonechargeApi() {
        CommonFunctions.getInstance().HideSoftKeyboard(Bankcardpayment.this);
        // A new UUID for each attempt, so retrying with the same PIN produces a different block.
        uuid= UUID.randomUUID().toString();
        ipinencrepted=getIPINBlock(pinvalue.getText().toString(),publickeyfromserver,uuid.trim());
      CustomProgressDialog.getInstance().show(this);
        // Sends the user key, the PAN text currently displayed, the encrypted block, the stored
        // amount and the same UUID that was used as the nonce.
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(WalletbankcardpaymentAPI.class)
                .WalletCharge(SessionManager.User.getInstance().getKey(),panimage.getText().toString(),
                        ipinencrepted, paymentamount,uuid)
                .enqueue(new Callback<WalletbankcardpaymentAPI.ResponseAddress>() {
                    @Override
                    public void onResponse(Call<WalletbankcardpaymentAPI.ResponseAddress> call, Response<WalletbankcardpaymentAPI.ResponseAddress> response) {

                        if (response.isSuccessful()) {
                            // A non-200 status closes the progress dialog and shows the body's
                            // message.
                            if (response.body().getStatus() == 200) {
                                CustomProgressDialog.getInstance().dismiss();
                                // The receipt bundle takes the amount from paymentamount rather
                                // than from the response; every other field comes from the
                                // response data.
                                Bundle bundle = new Bundle();
                                bundle.putString("status", response.body().getData().getStatus());
                                bundle.putString("order_number", response.body().getData().getOrder_number());
                                bundle.putString("service", response.body().getData().getService());
                                bundle.putString("date", response.body().getData().getTrandate());
                                bundle.putString("pan", response.body().getData().getPan());
                                bundle.putString("amount", paymentamount);
                                bundle.putString("fee", response.body().getData().getTranfee());
                                bundle.putString("msg", response.body().getData().getMessage());
                                MyActivity.getInstance().Walletbankpill(Bankcardpayment.this,bundle);
                                CommonFunctions.getInstance().ShowSnackBar(Bankcardpayment.this, response.body().getData().getMessage());
                            } else {
                                CustomProgressDialog.getInstance().dismiss();
                                CommonFunctions.getInstance().ShowSnackBar(Bankcardpayment.this, response.body().getMessage());
                            }}
                            else {
                                // Same 401 handling as the default-card fetch: logout, login
                                // screen and finish, without dismissing the dialog.
                                if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(Bankcardpayment.this);
                                finish();

                            } else{
                                CustomProgressDialog.getInstance().dismiss();
                                CommonFunctions.getInstance().ShowSnackBar(Bankcardpayment.this, response.message());
                                 }}
                    }
                    @Override
                    public void onFailure(Call<WalletbankcardpaymentAPI.ResponseAddress> call, Throwable t) {
                        // Failure dismisses the dialog and shows the throwable's message; the
                        // charge is not retried.
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(Bankcardpayment.this, t.getMessage());
                    }
                });

    }
}
