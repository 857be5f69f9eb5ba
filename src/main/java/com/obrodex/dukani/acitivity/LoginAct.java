/*
 * Hosts a login started from inside the app. On first creation it starts the login form for a
 * result, and whatever result comes back closes this host as well. A recreated instance does not
 * start the form again, and the toolbar back arrow also just closes it.
 */
package com.obrodex.dukani.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;

/**
 * Logging in from inside the app: opens the login form with from="loginact", so a login there
 * posts EBLogin and returns here instead of going to PickService; this host then closes too,
 * back to the screen that needed the login.
 */
public class LoginAct extends AppCompatActivity {

    /**
     * Request code that matches the form's result to this host.
     */
    private static final int LOGIN = 1;

    ImageView tlbarBack;
    ImageView tlbarSave;
    TextView tlbarText;
    ImageView tlbarCart;
    Toolbar toolbar;
    FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        tlbarText.setText(Constants.SignIn);
        // Only on a fresh start; after recreation the form is still above this host, so starting
        // it again would stack a second one.
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from", "loginact");
            startActivityForResult(intent, LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, success or cancel, ends the host, so backing out of the form does not
        // leave the user here.
        if (requestCode == LOGIN) {
            finish();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                finish();
                break;
        }
    }
}
