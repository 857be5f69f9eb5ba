/*
 * Shows one centred TextView with a fixed placeholder text as the whole view, built in code rather
 * than inflated from a layout.
 */
package com.obrodex.dukani.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FragmentText extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The context comes from the container, so this view needs a container to be built.
        TextView t = new TextView(container.getContext());
        t.setText("Fragment content");
        t.setGravity(Gravity.CENTER);
        return t;
    }
}
