/*
 * Shows a receipt for one wallet operation, built from string extras in the launching Intent, and
 * lets the user share it as an image. onCreate reads eight extras, each falling back to an empty
 * string, and pairs each value view with a label from Constants. When the status equals either of
 * two literal failure labels, it switches to red text and failure backgrounds. The share button
 * renders the receipt layout over a background image into a bitmap, saves it as a PNG in the
 * cache, and offers it through a FileProvider URI in a chooser.
 */
package com.obrodex.dukani.acitivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrodex.dukani.R;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.MyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Walletbankpill extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvContinueShopping)
    TextView tvContinueShopping;
    @BindView(R.id.fabbank)
    FloatingActionButton sharbutton;
    @BindView(R.id.tvOrderstatusbank1)
    TextView tvOrderstatusbank1;
    @BindView(R.id.tvOrderstatusbank)
    TextView tvOrderstatusbank;
    @BindView(R.id.tvOrderServicebank)
    TextView tvOrderService;
    @BindView(R.id.tvOrderdatebank)
    TextView tvOrderdatebank;
    @BindView(R.id.tvOrderdatebank1)
    TextView tvOrderdatebank1;
    @BindView(R.id.tvOrderNumberbank)
    TextView tvOrderNumberbank;
    @BindView(R.id.tvOrderNumberbank1)
    TextView tvOrderNumberbank1;

    @BindView(R.id.tvNumberbankcard1)
    TextView tvNumberbankcard1;
    @BindView(R.id.tvNumberbankcard)
    TextView tvNumberbankcard;

    @BindView(R.id.tvvaluebank1)
    TextView tvvaluebank1;
    @BindView(R.id.tvvaluebank)
    TextView tvvaluebank;

    @BindView(R.id.tvfeebank1)
    TextView tvfeebank1;
    @BindView(R.id.tvfeebank)
    TextView tvfeebank;
    @BindView(R.id.tvmessgebank1)
    TextView tvmessgebank1;
    @BindView(R.id.tvmessegebank)
    TextView tvmessgebank;
    @BindView(R.id.sucessfulloperationbuttonbank)
    Button sucessfulloperationbuttonbank;

    @BindView(R.id.sucessfulloperationbuttonbank1)
    Button sucessfulloperationbuttonbank1;
    SharedPreferences sharedpreferences;
    public static final String LOGIN_SUCCESS = "login";
     /**
      * After onCreate none of these is null, because every extra without a value is replaced by an
      * empty string.
      */
     String trandate,ordernumber,pan,amount,fee,msg,status,servicename;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walletbankpill);
        ButterKnife.bind(this);

        CommonFunctions.getInstance().ChangeDirection(Walletbankpill.this);
        CommonFunctions.getInstance().ChangeFontActivity(Walletbankpill.this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(Walletbankpill.this, toolbar);

        // Checking both the extras bundle and the key avoids a NullPointerException when the
        // activity is started without extras or without this key.
        servicename=  (getIntent().getExtras()!=null && getIntent().getExtras().getString("service")!=null ) ?
                getIntent().getExtras().getString("service") : "";
        trandate=  (getIntent().getExtras()!=null && getIntent().getExtras().getString("date")!=null ) ?
                getIntent().getExtras().getString("date") : "";
        ordernumber=  (getIntent().getExtras()!=null && getIntent().getExtras().getString("order_number")!=null ) ?
                getIntent().getExtras().getString("order_number") : "";
        pan=  (getIntent().getExtras()!=null && getIntent().getExtras().getString("pan")!=null ) ?
                getIntent().getExtras().getString("pan") : "";
        amount=  (getIntent().getExtras()!=null && getIntent().getExtras().getString("amount")!=null ) ?
                getIntent().getExtras().getString("amount") : "";
        fee=  (getIntent().getExtras()!=null && getIntent().getExtras().getString("fee")!=null ) ?
                getIntent().getExtras().getString("fee") : "";
        msg=  (getIntent().getExtras()!=null && getIntent().getExtras().getString("msg")!=null ) ?
                getIntent().getExtras().getString("msg") : "";
        status=  (getIntent().getExtras()!=null && getIntent().getExtras().getString("status")!=null ) ?
                getIntent().getExtras().getString("status") : "";



        tvContinueShopping.setText(Constants.ContinueShopping);




        tvOrderstatusbank.setText( status);
        tvOrderstatusbank1.setText(Constants.Status);
        tvOrderService.setText(servicename);
        tvOrderdatebank1.setText(Constants.Date);
        tvOrderdatebank.setText(trandate);
        tvOrderNumberbank.setText(ordernumber);
        tvOrderNumberbank1.setText(Constants.operationnumber);


        tvNumberbankcard1.setText(Constants.cardid);
        tvNumberbankcard.setText(pan);



        tvfeebank1.setText(Constants.CommunicationMessagebalancefee);
        // Fee and amount arrive as raw strings and are formatted with the currency code only for
        // display; the stored fields keep the unformatted text.
        tvfeebank.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(fee));

        tvvaluebank1.setText(Constants.Amount);
        tvvaluebank.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(amount));

        tvmessgebank.setText(msg);
        tvmessgebank1.setText(Constants.msg);



        // status is never null here because of the empty-string default, so equals cannot throw;
        // any value other than the two exact labels keeps the default styling.
        if (status.equals("معاملة فاشلة")||status.equals("Failed")){
            tvOrderstatusbank.setTextColor(Color.RED);
            sucessfulloperationbuttonbank.setBackgroundResource(R.drawable.faildoperation);
            sucessfulloperationbuttonbank1.setBackgroundResource(R.drawable.faildoperation);


        }


        sharbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinearLayout scroll = (LinearLayout) findViewById(R.id.screeenshota);
                // The bitmap matches the layout's current size, so the layout must already be
                // measured, which it is by the time a user can tap. ARGB_4444 stores 2 bytes per
                // pixel, so a 1080×2000 layout needs about 4.3 MB.
                Bitmap bitmap = Bitmap.createBitmap(scroll.getWidth(), scroll.getHeight(),
                        Bitmap.Config.ARGB_4444);
                Canvas c = new Canvas(bitmap);

                Rect sourceRect = new Rect(0,0,scroll.getWidth(), scroll.getHeight());

                // The background is decoded on every tap and stretched over the whole bitmap (a
                // null source rect means the entire image) before the layout is drawn.
                Bitmap image = BitmapFactory.decodeResource(getResources(),
                        R.drawable.aminasucces);

                c.drawBitmap(image, null, sourceRect , null);


                // The layout is drawn after the background so that it lands on top, and its
                // transparent areas let the background show through.
                scroll.draw(c);
                try {
                    File file = new File(getApplicationContext().getCacheDir() , "images");
                    // Creates the images folder if it does not exist; if it already exists, the
                    // call does nothing.
                    file.mkdirs();

                    // The fixed file name means each share overwrites the previous image.
                    FileOutputStream out = new FileOutputStream(file+ "/image.png");
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File file = new File(getApplicationContext().getCacheDir() , "images");
                File filenew = new File(file , "image.png");
                // The authority must match a FileProvider configured for the app, and the file
                // must lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.obrodex.dukani.provider", filenew);
                if(uri != null){
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);

                    // temp permission for receiving app to read this file
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type is taken from the provider for this URI, so receiving apps see
                    // the PNG type rather than an unknown one.
                    share.setDataAndType(uri, getContentResolver().getType(uri));

                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Choose an app"));
                }

            }
        });


    }


    /**
     * Wired to two views through the binding class; back closes the receipt, and the confirm area
     * opens the service picker while leaving this screen on the back stack.
     */
    @OnClick({R.id.tlbar_back, R.id.llConfirmOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                finish();
                break;
            case R.id.llConfirmOrder:
                MyActivity.getInstance().LoadPickService(Walletbankpill.this);
                break;
        }
    }

}
