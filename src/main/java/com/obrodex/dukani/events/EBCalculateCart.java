package com.obrodex.dukani.events;

/**
 * Has no fields; only the posting itself signals the change.
 */
public class EBCalculateCart {
    // Event Bus
    // Recalculate the order summary when the cart changes
}
