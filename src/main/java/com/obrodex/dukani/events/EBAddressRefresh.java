package com.obrodex.dukani.events;

/**
 * Carries no data; subscribers react to the event type alone.
 */
public class EBAddressRefresh {
// EventBus event to refresh the address list
}
