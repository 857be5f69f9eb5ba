/*
 * Contract for list entries that report a view type and build their own row View.
 */
package com.obrodex.dukani.inter;

import android.view.LayoutInflater;
import android.view.View;

public interface Item {

    public int getViewType();

    public View getView(LayoutInflater inflater, View convertView);

}
