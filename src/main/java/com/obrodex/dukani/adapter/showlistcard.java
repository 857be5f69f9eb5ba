/*
 * Reuses bankcardadapter's row binding, then hides the Edit label and replaces the row tap. The
 * tap hands the chosen card to MyActivity's card payment with an empty payment amount.
 */
package com.obrodex.dukani.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrodex.dukani.R;
import com.obrodex.dukani.model.bankcardmodel;
import com.obrodex.dukani.util.MyActivity;

import java.util.List;

/**
 * Rows of the card picker of the card payment: the rows of bankcardadapter without their Edit
 * label. A tap pays with that card: the payment screen is opened again with the card as "pan",
 * "Cardname" and "Exptdate".
 */
public class showlistcard extends bankcardadapter
{

    public showlistcard(Context context, List<bankcardmodel> mcardList)
    {
        super(context, mcardList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // The parent sets the texts and both listeners; the row listener set below overrides the
        // parent's, which would otherwise open the card details.
        View view = super.getView(position, convertView, parent);
        final bankcardmodel card = getItem(position);
        // Hidden on every bind, since the parent binds the same layout with the label shown.
        view.findViewById(R.id.tvCardEdit).setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bundle bundle = bankcardadapter.extras(card);
                // Added to the fresh Bundle from extras, so the payment screen gets four keys,
                // with the amount as empty text rather than missing.
                bundle.putString("paymentamount", "");
                MyActivity.getInstance().Bankcardpayment(mContext, bundle);
            }
        });
        return view;
    }
}
