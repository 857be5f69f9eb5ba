/*
 * Lists main categories with image, title and description, reusing rows through a ViewHolder in
 * the view tag. Tapping a row clears the cart's delivery details in SessionManager.Cart: address,
 * branch, address key and coordinates. It also sets the order type to delivery. Then it opens the
 * item listing through MyActivity, passing the category key and name in a Bundle.
 */
package com.obrodex.dukani.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrodex.dukani.R;
import com.obrodex.dukani.api.CategoryMainAPI;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    Context mContext;
    private LayoutInflater inflater = null;
    Typeface mTypeface;
    List<CategoryMainAPI.Data> mCategoryList;
    private int lastPosition = -1;


    public CategoryAdapter(Context mContext, List<CategoryMainAPI.Data> mCategoryList) {
        this.mContext = mContext;
        this.mCategoryList = mCategoryList;
    }

    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    @Override
    public CategoryMainAPI.Data getItem(int i) {
        return mCategoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            // With a null parent, the root's layout_* attributes from the XML are not applied to
            // the row.
            view = inflater.inflate(R.layout.adapter_maincategory, null);

            holder.ivItemImage = view.findViewById(R.id.ivItemImage);
            holder.tvTitle = view.findViewById(R.id.tvTitle);
            holder.tvDescription = view.findViewById(R.id.tvDescription);

            // Fonts are set only when the row is first inflated; recycled rows keep them.
            FontFunctions.getInstance().FontBalooBhaijaan(mContext, holder.tvTitle);
            FontFunctions.getInstance().FontBabeNeueBold(mContext, holder.tvDescription);

            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        holder.tvTitle.setText(getItem(position).getCategoryName());
        holder.tvDescription.setText(getItem(position).getCategoryDesc());

        // Fixing both texts at two lines keeps every row the same height whatever the text length.
        holder.tvTitle.setLines(2);
        holder.tvDescription.setLines(2);

        CommonFunctions.getInstance().LoadImageByFresco(holder.ivItemImage, getItem(position).getCategoryImage());

        // The click listener is replaced on every bind so it captures the position the row
        // currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ViewHolder holder = (ViewHolder) view.getTag();

                // Choosing a category resets the cart's location choices, so the listing starts as
                // a delivery order with no address or branch selected.
                SessionManager.Cart.getInstance().setAddress("");
                SessionManager.Cart.getInstance().setBranchKey("");
                SessionManager.Cart.getInstance().setOrderType(ConstantsInternal.OrderType.Delivery.getValue());
                SessionManager.Cart.getInstance().setAddressKey("");
                // Coordinates are stored as strings, and "0.0" is written for both.
                SessionManager.Cart.getInstance().setLatitude("0.0");
                SessionManager.Cart.getInstance().setLongitude("0.0");

                Bundle in = new Bundle();
                // The tapped category's key and name travel under these two string keys.
                in.putString("parent_category_key", getItem(position).getCategoryKey());
                in.putString("parent_category_name", getItem(position).getCategoryName());

                MyActivity.getInstance().ItemListing(mContext, in);
            }
        });

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public class ViewHolder {
        SimpleDraweeView ivItemImage;
        TextView tvTitle, tvDescription;
    }
}
