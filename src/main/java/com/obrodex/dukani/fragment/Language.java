/*
 * Shows the current language, lets the user pick another in a single-choice dialog, and applies it
 * only on Submit. Until then the choice lives in selectedDirection, so closing the dialog or
 * leaving the screen changes nothing stored. Each direction maps to one language code: LTR to en,
 * RTL to ar.
 */
package com.obrodex.dukani.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

/**
 * Chooses the app language, English (left to right) or Arabic (right to left). Submitting stores
 * the choice as the login screen's toggle does, reloads the texts and restarts Home in it.
 */
public class Language extends Fragment {

    /** The choices, each shown in its own language. */
    private static final String[] LANGUAGES = {"English", "العربية"};

    Unbinder unbinder;
    @BindView(R.id.iv_loginLogo)
    ImageView ivLoginLogo;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tv_Language)
    TextView tvLanguage;
    @BindView(R.id.tvLanguageBox)
    LinearLayout tvLanguageBox;
    @BindView(R.id.tvSelectedLanguage)
    TextView tvSelectedLanguage;

    /**
     * The pending choice, seeded from the stored direction; index 0 of LANGUAGES means LTR and the
     * other index means RTL.
     */
    ConstantsInternal.AppDirection selectedDirection;

    public Language() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        unbinder = ButterKnife.bind(this, view);
        CommonFunctions.getInstance().ChangeFontFragment(view);
        tvLanguage.setText(Constants.Language);
        btnSubmit.setText(Constants.Submit);

        // Any direction other than LTR maps to index 1, so both the dialog and the label treat it
        // as the second language.
        selectedDirection = SessionManager.AppProperties.getInstance().getAppDirection();
        showSelected();

        tvLanguageBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(Constants.Language)
                        .setSingleChoiceItems(LANGUAGES, selectedDirection == ConstantsInternal.AppDirection.LTR ? 0 : 1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped index; only 0 and 1 exist, so the ternary
                                // covers both.
                                selectedDirection = which == 0 ? ConstantsInternal.AppDirection.LTR : ConstantsInternal.AppDirection.RTL;
                                showSelected();
                                // The dialog is dismissed on the tap itself, so a single choice
                                // needs no OK button.
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction and language code are stored before Constants.initViews reloads
                // the texts, so the reload reads the new setting.
                SessionManager.AppProperties.getInstance().setAppDirection(selectedDirection);
                SessionManager.AppProperties.getInstance().setLanguageCode(selectedDirection == ConstantsInternal.AppDirection.LTR ? "en" : "ar");
                Constants.initViews(getActivity());
                // Home is started and this activity is finished, so the new language applies on a
                // fresh screen and Back does not return to the old one.
                MyActivity.getInstance().Home(getActivity());
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * Uses the same index rule as the dialog, so the label always matches the pending choice.
     */
    private void showSelected() {
        tvSelectedLanguage.setText(LANGUAGES[selectedDirection == ConstantsInternal.AppDirection.LTR ? 0 : 1]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
