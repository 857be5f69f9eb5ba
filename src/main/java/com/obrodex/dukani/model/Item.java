package com.obrodex.dukani.model;

public class Item {
}
