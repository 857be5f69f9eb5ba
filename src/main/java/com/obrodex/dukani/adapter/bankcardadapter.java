/*
 * Shows each saved bank card as a row with its number, name and expiry, and wires two actions to
 * each row. Tapping the Edit label sets the card form's static update flag and asks MyActivity to
 * open it with the card's extras; tapping the row starts CardDeatalis with the same extras. Both
 * actions build their Bundle through extras, which showlistcard also uses, so the key names must
 * stay in step with the screens that read them.
 */
package com.obrodex.dukani.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.CardDeatalis;
import com.obrodex.dukani.acitivity.addnewcard;
import com.obrodex.dukani.model.bankcardmodel;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.MyActivity;

import java.util.List;

/**
 * Rows of "Manage bank cards". A tap on a row opens the card's details; its Edit label opens the
 * card form in update mode. Both hand on the card as "Cardname", "pan" and "Exptdate" ("YYYY/MM").
 */
public class bankcardadapter extends BaseAdapter
{

    Context mContext;
    List<bankcardmodel> mcardList;

    public bankcardadapter(Context context, List<bankcardmodel> mcardList)
    {
        this.mContext = context;
        this.mcardList = mcardList;
    }

    @Override
    public int getCount()
    {
        return mcardList.size();
    }

    @Override
    public bankcardmodel getItem(int position)
    {
        return mcardList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Reuses the offered row when there is one; every text and listener below is set again so
        // no old card's data is left.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.adapter_bankcard, parent, false);
        // Final so the click listeners below capture the card at this position.
        final bankcardmodel card = getItem(position);
        ((TextView) view.findViewById(R.id.tvCardPan)).setText(card.getPan());
        ((TextView) view.findViewById(R.id.tvCardName)).setText(card.getCardname());
        ((TextView) view.findViewById(R.id.tvCardDate)).setText(card.getExptdate());
        TextView tvCardEdit = (TextView) view.findViewById(R.id.tvCardEdit);
        tvCardEdit.setText(Constants.Edit);
        // Listeners are replaced on every bind, so a recycled row never keeps a previous card's
        // actions.
        tvCardEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The update flag is a static field on addnewcard and is set before the screen
                // opens, so the form sees update mode when it starts.
                addnewcard.isupdate = 1;
                MyActivity.getInstance().Addcard(mContext, extras(card));
            }
        });
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mContext.startActivity(new Intent(mContext, CardDeatalis.class).putExtras(extras(card)));
            }
        });
        return view;
    }

    /**
     * Package-private and static so showlistcard can build the same three-key Bundle; each call
     * makes a new Bundle, so a caller may add keys without affecting other rows.
     */
    static Bundle extras(bankcardmodel card)
    {
        Bundle bundle = new Bundle();
        bundle.putString("Cardname", card.getCardname());
        bundle.putString("pan", card.getPan());
        bundle.putString("Exptdate", card.getExptdate());
        return bundle;
    }
}
