package com.obrodex.dukani.events;

/**
 * Has no fields; subscribers receive only the notification itself.
 */
public class EBModifiers {
    //    Event Bus event to update modifier details
}
