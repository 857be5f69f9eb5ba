package com.obrodex.dukani.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obrodex.dukani.model.Category;
import com.obrodex.dukani.model.Item;

import java.util.HashMap;
import java.util.List;

/**
 * The item listing as an expandable list: one group per category, its items as children.
 */
public class ItemListAdapter extends BaseExpandableListAdapter {

    Context mContext;
    List<Category> headers;
    HashMap<Category, List<Item>> children;

    public ItemListAdapter(Context mContext, List<Category> headers, HashMap<Category, List<Item>> children) {
        this.mContext = mContext;
        this.headers = headers;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int group) {
        List<Item> items = children.get(headers.get(group));
        return items == null ? 0 : items.size();
    }

    @Override
    public Category getGroup(int group) {
        return headers.get(group);
    }

    @Override
    public Item getChild(int group, int child) {
        return children.get(headers.get(group)).get(child);
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
        return text(view, parent, android.R.layout.simple_expandable_list_item_1, getGroup(group).getCategoryName());
    }

    @Override
    public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
        return text(view, parent, android.R.layout.simple_list_item_1, getChild(group, child).getItemName());
    }

    private View text(View view, ViewGroup parent, int layout, String text) {
        if (view == null) view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }
}
