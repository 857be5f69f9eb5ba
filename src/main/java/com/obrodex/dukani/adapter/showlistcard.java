package com.obrodex.dukani.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrodex.dukani.R;
import com.obrodex.dukani.model.bankcardmodel;
import com.obrodex.dukani.util.MyActivity;

import java.util.List;

/**
 * Rows of the card picker of the card payment. A tap pays with that card: the payment screen is
 * opened again with the card as "pan", "Cardname" and "Exptdate".
 */
public class showlistcard extends BaseAdapter
{

    Context mContext;
    List<bankcardmodel> mcardList;

    public showlistcard(Context context, List<bankcardmodel> mcardList)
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
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.adapter_bankcard, parent, false);
        final bankcardmodel card = getItem(position);
        ((TextView) view.findViewById(R.id.tvCardPan)).setText(card.getPan());
        ((TextView) view.findViewById(R.id.tvCardName)).setText(card.getCardname());
        ((TextView) view.findViewById(R.id.tvCardDate)).setText(card.getExptdate());
        view.findViewById(R.id.tvCardEdit).setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bundle bundle = bankcardadapter.extras(card);
                bundle.putString("paymentamount", "");
                MyActivity.getInstance().Bankcardpayment(mContext, bundle);
            }
        });
        return view;
    }
}
