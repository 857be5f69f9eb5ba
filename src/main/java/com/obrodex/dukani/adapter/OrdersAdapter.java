/*
 * Shows a list of OrdersList entries as rows with order number, source, order status, payment
 * status, amount and date, with coloured status values. Rows are reused through a ViewHolder kept
 * in the view's tag. Fixed labels and fonts are set once at inflation, while per-order values and
 * colours are set on every bind. A tap on the row or its details button opens order details with
 * the order's key under "order_key".
 */
package com.obrodex.dukani.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrodex.dukani.R;
import com.obrodex.dukani.model.OrdersList;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.MyActivity;

import java.util.List;

public class OrdersAdapter extends BaseAdapter
{

    Context mContext;
    List<OrdersList> mOrdersList;
    Typeface mTypeface;

    public OrdersAdapter(Context context, List<OrdersList> mOrdersList)
    {
        this.mContext = context;
        this.mOrdersList = mOrdersList;
    }

    @Override
    public int getCount()
    {
        // Unlike ItemListingAdapter, there is no null check, so the list passed in must not be
        // null.
        return mOrdersList.size();
    }

    @Override
    public OrdersList getItem(int position)
    {
        return mOrdersList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position, so it is not stable when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {

        return 1;
    }

    private LayoutInflater inflater = null;
    private int lastPosition = -1;

    public View getView(final int position, View convertView, ViewGroup parent)
    {

        final View view;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = new ViewHolder();
        // Only a new row gets its views looked up and its label texts and fonts set; a recycled
        // row keeps them and returns its holder through the tag.
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.adapter_orderlist, null);
            holder.tvOrders = (TextView) view.findViewById(R.id.tvOrders);
            holder.tvOrderssource = (TextView) view.findViewById(R.id.tvOrderssource);
            holder.detalisicon = (TextView) view.findViewById(R.id.detalisicon);
            holder.tvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
            holder.tvOrdersourceId = (TextView) view.findViewById(R.id.tvOrdersourceId);
            holder.tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            holder.tvStatuspay = (TextView) view.findViewById(R.id.tvStatuspay);
            holder.tvStatusValuepay = (TextView) view.findViewById(R.id.tvStatusValuepay);
            holder.tvStatusValue = (TextView) view.findViewById(R.id.tvStatusValue);
            holder.tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            holder.tvAmountValue = (TextView) view.findViewById(R.id.tvAmountValue);
            holder.tvOrderDate = (TextView) view.findViewById(R.id.tvOrderDate);
            holder.tvOrderDateValue = (TextView) view
                    .findViewById(R.id.tvOrderDateValue);
            holder.btnDetails = (Button) view.findViewById(R.id.btnDetails);

            // Label texts come from Constants with a ": " suffix added for the field captions.
            holder.detalisicon.setText(Constants.details);
            holder.tvOrders.setText(Constants.Order);
            holder.btnDetails.setText(Constants.Details);
            holder.tvStatus.setText(Constants.orderstatus + ": ");
            holder.tvOrderssource.setText(Constants.tvOrderssource + ": ");
            holder.tvStatuspay.setText(Constants.orderstatuspay + ": ");
            holder.tvAmount.setText(Constants.Amount + ": ");
            holder.tvOrderDate.setText(Constants.OrderDate + ": ");


            FontFunctions.getInstance().FontBabeNeueBold(mContext,holder.tvOrders);
            FontFunctions.getInstance().FontBabeNeueBold(mContext,holder.tvOrderssource);
            FontFunctions.getInstance().FontBabeNeueBold(mContext,holder.tvOrderId);
            FontFunctions.getInstance().FontBabeNeueBold(mContext,holder.tvOrdersourceId);
            FontFunctions.getInstance().FontBabeNeueBold(mContext,holder.btnDetails);

            FontFunctions.getInstance().FontSegoeSemiBold(mContext,holder.tvStatus);
            FontFunctions.getInstance().FontSegoeSemiBold(mContext,holder.tvStatuspay);
            FontFunctions.getInstance().FontSegoeSemiBold(mContext,holder.tvStatusValue);
            FontFunctions.getInstance().FontSegoeSemiBold(mContext,holder.tvStatusValuepay);

            FontFunctions.getInstance().FontSegoeSemiBold(mContext,holder.tvOrderDate);
            FontFunctions.getInstance().FontSegoeSemiBold(mContext,holder.tvOrderDateValue);
            FontFunctions.getInstance().FontSegoeSemiBold(mContext,holder.tvAmount);
            FontFunctions.getInstance().FontSegoeSemiBold(mContext,holder.tvAmountValue);

            view.setTag(holder);
        } else
        {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Per-order values are written on every bind so a recycled row never shows the previous
        // order's data.
        holder.tvOrderId.setText(getItem(position).getOrderNumber());
        holder.tvOrdersourceId.setText(getItem(position).getSource());
        holder.tvStatusValue.setText(getItem(position).getStatus());
        holder.tvStatusValuepay.setText(getItem(position).getPaymentstatus());
        holder.tvAmountValue.setText(getItem(position).getOrderAmount());
        holder.tvOrderDateValue.setText(getItem(position).getOrderDate());

        // Status is green unless, after trimming, it equals "Rejected" or the Arabic string beside
        // it; for example " Rejected " trims to a match and is shown red. Color is set in both
        // branches so recycled rows don't keep the old colour.
        if (!getItem(position).getStatus().trim().equals("Rejected") &&


                !getItem(position).getStatus().trim().equals("ملغي")){
            holder.tvStatusValue.setTextColor(Color.GREEN);
        }
            else{
            holder.tvStatusValue.setTextColor(Color.RED);
        }

        // Payment status uses the same rule: red for "Not Pay" or its Arabic counterpart,
        // otherwise the hex green.
        if (!getItem(position).getPaymentstatus().trim().equals("Not Pay") &&

                !getItem(position).getPaymentstatus().trim().equals("غير مدفوع")){
            holder.tvStatusValuepay.setTextColor(Color.parseColor("#5C8F41"));
        }
        else{
            holder.tvStatusValuepay.setTextColor(Color.RED);
        }

        // Both the row and the button open the same details screen. Position is final, so each
        // bind's listener captures the order now shown.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bundle mBundle = new Bundle();
                mBundle.putString("order_key", getItem(position).getOrderKey());
                MyActivity.getInstance().OrderDetails(mContext, mBundle);
            }
        });
        holder.btnDetails.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bundle mBundle = new Bundle();
                mBundle.putString("order_key", getItem(position).getOrderKey());
                MyActivity.getInstance().OrderDetails(mContext, mBundle);
            }
        });
        return view;
    }

    /**
     * Caches a row's child views and is stored as the row view's tag.
     */
    public class ViewHolder
    {
        TextView tvOrders, tvOrderId, tvOrdersourceId, tvOrderssource,detalisicon, tvStatus,tvStatuspay,tvStatusValuepay;
        TextView tvAmount, tvAmountValue, tvStatusValue;
        TextView tvOrderDate, tvOrderDateValue;
        Button btnDetails;
        LinearLayout llStatus;
    }
    
}
