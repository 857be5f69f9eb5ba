/*
 * Shows three radio buttons for the development, staging and production servers, each checked
 * according to the stored app mode. It writes the new mode whenever a button becomes checked. One
 * listener serves all three buttons, switches on the button id and acts only on the button being
 * checked.
 */
package com.obrodex.dukani.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.SessionManager;

/**
 * Chooses the server the app talks to: development, staging or production. The choice is kept in
 * the app settings, where ApiConfiguration reads it for every request.
 */
public class AppSettings extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.rdDevelopmentServer)
    RadioButton rdDevelopmentServer;
    @BindView(R.id.rdStagingServer)
    RadioButton rdStagingServer;
    @BindView(R.id.rdProductionServer)
    RadioButton rdProductionServer;

    /**
     * An empty public constructor, which the fragment framework needs in order to recreate the
     * fragment.
     */
    public AppSettings() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        CommonFunctions.getInstance().ChangeFontFragment(view);

        // Each button is checked only if it matches the stored mode, so a mode other than these
        // three would leave none checked.
        ConstantsInternal.AppMode appMode = SessionManager.AppProperties.getInstance().getAppMode();
        rdDevelopmentServer.setChecked(appMode == ConstantsInternal.AppMode.Development);
        rdStagingServer.setChecked(appMode == ConstantsInternal.AppMode.Staging);
        rdProductionServer.setChecked(appMode == ConstantsInternal.AppMode.Production);

        // Attached after the stored mode is shown, so showing it stores nothing.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking also fires this listener; returning early means only a button turning
                // on writes a mode.
                if (!isChecked) {
                    return;
                }
                // Ids not listed here fall through the switch and store nothing.
                switch (buttonView.getId()) {
                    case R.id.rdDevelopmentServer:
                        SessionManager.AppProperties.getInstance().setAppMode(ConstantsInternal.AppMode.Development);
                        break;
                    case R.id.rdStagingServer:
                        SessionManager.AppProperties.getInstance().setAppMode(ConstantsInternal.AppMode.Staging);
                        break;
                    case R.id.rdProductionServer:
                        SessionManager.AppProperties.getInstance().setAppMode(ConstantsInternal.AppMode.Production);
                        break;
                }
            }
        };
        // Sharing one listener across the three buttons keeps the mapping from id to mode in one
        // place.
        rdDevelopmentServer.setOnCheckedChangeListener(listener);
        rdStagingServer.setOnCheckedChangeListener(listener);
        rdProductionServer.setOnCheckedChangeListener(listener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, so the fragment keeps no references to the destroyed
        // view.
        unbinder.unbind();
    }
}
