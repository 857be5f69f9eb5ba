// PLACEHOLDER(owner: upkeep)
package com.obrodex.dukani.fragment;

import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the upkeep area's order history, only for the listener type Bankcard names.
 */
public class Orders extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
