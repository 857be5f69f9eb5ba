/*
 * Turns a list of Walletlist entries into list rows, inflating a row only when no recycled view is
 * offered. Position 0 is treated as a header: its values are shown as given, in black bold type.
 * Every later position is a transaction whose sign and colour depend on whether its credit field
 * parses to a positive number.
 */
package com.obrodex.dukani.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrodex.dukani.R;
import com.obrodex.dukani.model.Walletlist;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.FontFunctions;

import java.util.List;

/**
 * Rows of the wallet history. Row 0 is the header whose fields hold the column labels; each other
 * row is a transaction, its value shown with a sign: green for a credit, red for a debit.
 */
public class WalletAdapter extends BaseAdapter
{

    Context mContext;
    List<Walletlist> mWalletList;

    public WalletAdapter(Context context, List<Walletlist> mWalletList)
    {
        this.mContext = context;
        this.mWalletList = mWalletList;
    }

    @Override
    public int getCount()
    {
        return mWalletList.size();
    }

    @Override
    public Walletlist getItem(int position)
    {
        return mWalletList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Reuses the offered row when there is one, so every field below must be set again on each
        // bind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.adapter_wallet, parent, false);
        TextView tvType = (TextView) view.findViewById(R.id.tvWalletType);
        TextView tvExpiry = (TextView) view.findViewById(R.id.tvWalletExpiry);
        TextView tvValue = (TextView) view.findViewById(R.id.tvWalletValue);
        TextView tvDate = (TextView) view.findViewById(R.id.tvWalletDate);
        Walletlist item = getItem(position);
        tvType.setText(item.getType());
        tvExpiry.setText(item.getOrderDateTime());
        tvDate.setText(item.getCreatedate());
        // Only the first position is the header, so the list must begin with the label entry;
        // otherwise the labels would be drawn as a transaction and a transaction as labels.
        if (position == 0)
        {
            tvValue.setText(item.getOrdertotal());
            tvValue.setTextColor(Color.BLACK);
            FontFunctions.getInstance().FontBabeNeueBold(mContext, tvType);
            FontFunctions.getInstance().FontBabeNeueBold(mContext, tvExpiry);
            FontFunctions.getInstance().FontBabeNeueBold(mContext, tvValue);
            FontFunctions.getInstance().FontBabeNeueBold(mContext, tvDate);
        } else
        {
            // A credit of 25.5 gives + in dark green; zero, negative, null or unparseable credit
            // text counts as a debit and gives - in red. The amount shown is the order total, not
            // the credit.
            boolean credit = amount(item.getCredit()) > 0;
            tvValue.setText((credit ? "+ " : "- ") + CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(item.getOrdertotal()));
            // The colour is set on every bind because a recycled view may come from the header
            // row, which was drawn in black.
            tvValue.setTextColor(credit ? Color.parseColor("#006400") : Color.RED);
        }
        return view;
    }

    /**
     * Parses the text as a double and returns 0 for null or non-numeric text, since both throw a
     * RuntimeException; a bad value then reads as a debit instead of stopping the row from
     * drawing.
     */
    private static double amount(String text)
    {
        try
        {
            return Double.parseDouble(text);
        } catch (RuntimeException e)
        {
            return 0;
        }
    }
}
