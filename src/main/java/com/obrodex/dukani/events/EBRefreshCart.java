package com.obrodex.dukani.events;

/**
 * Marker event with no fields; only its type matters.
 */
public class EBRefreshCart {
    // Event Bus
    // Refresh the cart
}
