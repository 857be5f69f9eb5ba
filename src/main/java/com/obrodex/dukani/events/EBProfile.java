package com.obrodex.dukani.events;

/**
 * Empty class; posting it is the entire signal.
 */
public class EBProfile {
    //    Event Bus event to update account info
}
