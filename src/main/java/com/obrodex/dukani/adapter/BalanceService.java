/*
 * Shows service providers as Fresco-loaded images in a RecyclerView. Tapping a provider either
 * shows its message, when its trimmed status is "3", or packs its amount limits, fee, fields and
 * digit counts into a Bundle and opens the balance screen through MyActivity.
 */
package com.obrodex.dukani.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrodex.dukani.R;
import com.obrodex.dukani.model.balancelistmodel;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.MyActivity;

import java.util.List;

public class BalanceService extends RecyclerView.Adapter<BalanceService.MyViewHolder> {

    Context mContext;
    /**
     * Holds the most recently inflated row view.
     */
    public View itemView =null;

    /**
     * One Bundle is shared by all rows; each tap overwrites the same keys before the Bundle is
     * handed on.
     */
    Bundle bundle = new Bundle();

    private List<balancelistmodel> providerList;

    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageviewbalance;
        MyViewHolder(View view) {
            super(view);

            imageviewbalance=(SimpleDraweeView)view.findViewById(R.id.service);


        }
    }

    /**
     * Leaves the context and the provider list null.
     */
    public BalanceService(){



    }

    /**
     * Keeps the provider list by reference.
     */
    public BalanceService(Context mContext, List<balancelistmodel> providerList) {

        this.providerList = providerList;
        this.mContext=mContext;
    }


    @Override
    public BalanceService.MyViewHolder onCreateViewHolder(ViewGroup parent,final int i) {

        // attachToRoot is false so the RecyclerView adds the view itself.
        itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_balance_service, parent, false);

        return new BalanceService.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( BalanceService.MyViewHolder myViewHolder, final int position) {

        // The image is reloaded on each bind, so a recycled holder shows the newly bound provider.
        CommonFunctions.getInstance().LoadImageByFresco(myViewHolder.imageviewbalance, providerList.get(position).getImage());

        // A new listener replaces the old one on each bind and captures the bound position.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Status "3" only shows the provider's message as a snackbar and does not open the
                // balance screen.
                if(providerList.get(position).getStatus().trim().equals("3"))
                {
                    CommonFunctions.getInstance().ShowSnackBar(mContext,providerList.get(position).getMesseg());


                }
                else {


                    // The keys are read by the balance screen. "maxlength" takes getField_val and
                    // "minlength" takes getMin_digits.
                    bundle.putString("serviceprofiderid", providerList.get(position).getProviderid());
                    bundle.putString("Imagebalance", providerList.get(position).getImage());
                    bundle.putString("maxbalance", providerList.get(position).getMax_amount());
                    bundle.putString("minbalance", providerList.get(position).getMin_amount());
                    bundle.putString("field", providerList.get(position).getFields());
                    bundle.putString("transactionfee", providerList.get(position).getTrans_fee());
                    bundle.putString("maxlength", providerList.get(position).getField_val());
                    bundle.putString("minlength", providerList.get(position).getMin_digits());

                    MyActivity.getInstance().Balancedata(mContext, bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return providerList.size();
    }




    @Override
    public int getItemViewType(int position) {
        return position;
    }



}
