/*
 * Adds no behaviour: its constructor passes the context and items straight to OrderDetAdapter,
 * which inflates and binds every row.
 */
package com.obrodex.dukani.adapter;

import android.content.Context;

import com.obrodex.dukani.model.Item;

import java.util.List;

/**
 * The order details rows under the name OrderDetails declares its field with; OrderDetAdapter
 * does the work.
 */
public class OrdersDetailsAdapter extends OrderDetAdapter {

    public OrdersDetailsAdapter(Context context, List<Item> itemList) {
        super(context, itemList);
    }
}
