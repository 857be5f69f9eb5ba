package com.obrodex.dukani.adapter;

/**
 * The type of ItemListing's adapter field for its expandable item list (exItemListing); the
 * listing shows its items in tabs, so nothing builds one and no member is called.
 */
public class ItemListAdapter {
}
