package com.obrodex.dukani.events;

/**
 * Carries no status value; subscribers must read the state elsewhere.
 */
public class EBPendingStatusUpdated {
    // Event Bus event posted when the pending status is updated
}
