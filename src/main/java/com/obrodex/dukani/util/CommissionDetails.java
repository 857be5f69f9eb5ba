package com.obrodex.dukani.util;

/**
 * Details a CommissionCallback hands back; the code reads none of its members.
 */
public class CommissionDetails {
}
