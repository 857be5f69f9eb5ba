package com.obrodex.dukani.events;

/**
 * Empty marker class; its type alone identifies the event.
 */
public class EBLogin {
    // Event Bus event posted after login
}
