/*
 * Binds each Item of an order to a recycled row showing its name, optional description, quantity
 * and total price. The row holder looks up its four text views once and sets their fonts in its
 * constructor, so binding only swaps text and visibility. Items without a quantity or total price
 * show those cells blank instead of failing.
 */
package com.obrodex.dukani.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodex.dukani.R;
import com.obrodex.dukani.model.Item;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.FontFunctions;

import java.util.List;

/**
 * Rows of one order under the Product / Qty / Price headers: its items, then its offers and
 * coupons (those have no quantity). A row's description shows under its name when it has one.
 */
public class OrderDetAdapter extends RecyclerView.Adapter<OrderDetAdapter.ViewHolder> {

    Context mContext;
    List<Item> mItemList;

    public OrderDetAdapter(Context context, List<Item> itemList) {
        this.mContext = context;
        this.mItemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Item item = mItemList.get(position);
        holder.tvItemName.setText(item.getItemName());
        // The description comes from the ingredients name; null and empty both count as absent.
        boolean hasDescription = item.getIngredientsName() != null && !item.getIngredientsName().isEmpty();
        // Text is cleared as well as hidden, because a recycled holder may still carry the
        // previous item's description; GONE also frees the space the line would take.
        holder.tvDescription.setText(hasDescription ? item.getIngredientsName() : "");
        holder.tvDescription.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        // A null quantity prints as blank rather than the text null; a quantity of 3 prints 3.
        holder.tvQty.setText(item.getQuantity() == null ? "" : String.valueOf(item.getQuantity()));
        // Currency formatting is left to CommonFunctions; a null total gives an empty cell.
        holder.tvItemPrice.setText(item.getTotalPrice() == null ? "" : CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(item.getTotalPrice()));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Declared as an inner class, not a static one, so its constructor can use the adapter's
     * context when it sets the fonts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemName, tvDescription, tvQty, tvItemPrice;

        public ViewHolder(View view) {
            super(view);
            tvItemName = view.findViewById(R.id.tvItemName);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvQty = view.findViewById(R.id.tvQty);
            tvItemPrice = view.findViewById(R.id.tvItemPrice);
            FontFunctions.getInstance().FontBabeNeueBold(mContext, tvItemName);
            FontFunctions.getInstance().FontSegoeSemiBold(mContext, tvQty);
            FontFunctions.getInstance().FontSegoeSemiBold(mContext, tvItemPrice);
        }
    }
}
