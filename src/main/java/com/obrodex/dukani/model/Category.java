package com.obrodex.dukani.model;

public class Category {
}
