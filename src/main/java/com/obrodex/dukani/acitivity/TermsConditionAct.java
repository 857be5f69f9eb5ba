/*
 * Hosts the TermsAndCondition fragment in the container view and passes "from" =
 * "termsconditionact" in its arguments. Direction and toolbar language are applied first. The
 * toolbar title is set but then hidden, and the back arrow, bound through
 * TermsConditionAct_ViewBinding, closes the screen.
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
import com.obrodex.dukani.fragment.TermsAndCondition;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.FontFunctions;

public class TermsConditionAct extends AppCompatActivity {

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

        // Must precede ChangeToolbarLanguage and the title calls, which read the toolbar and
        // tlbarText fields assigned here.
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(TermsConditionAct.this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(TermsConditionAct.this,toolbar);

        Bundle bundle = new Bundle();
        bundle.putString("from", "termsconditionact");
        TermsAndCondition fragment = new TermsAndCondition();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        tlbarText.setText(Constants.TermsAndCondition);
        tlbarText.setVisibility(View.GONE);
        FontFunctions.getInstance().FontBalooBhaijaan(this,tlbarText);
    }

    /**
     * Called by the back-arrow listener in TermsConditionAct_ViewBinding; tlbar_back is the only
     * id that listener can deliver.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                finish();
                break;
        }
    }
}
