/*
 * A Realm-stored item row holding a key, name, size, image path, quantity, stock quantity, price
 * and a user scope value, identified by its integer sNo. The empty constructor lets Realm build
 * instances when it reads rows. The full constructor fills every field at once. The getters and
 * setters only read and write the fields.
 */
package com.obrodex.dukani.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Items extends RealmObject {
    /**
     * sNo is the Realm primary key, so each stored Items needs a distinct sNo.
     */
    @PrimaryKey()
    private Integer sNo;
    private String itemKey, itemName, itemSize, itemImagePath;
    /**
     * These are boxed types, so any of them may be null, and callers must check before unboxing.
     */
    private Integer quantity, userScope, stockQuantity;
    private Double price;

    /**
     * Realm needs this no-argument constructor to create objects.
     */
    public Items() {
    }

    /**
     * The argument order differs from the field order: quantity, stockQuantity and price come
     * before itemImagePath, and userScope comes last, so swapped arguments compile silently.
     */
    public Items(Integer sNo, String itemKey, String itemName,
                 String itemSize, Integer quantity, Integer stockQuantity, Double price,
                 String itemImagePath, Integer userScope) {
        this.sNo = sNo;
        this.itemKey = itemKey;
        this.itemName = itemName;
        this.itemSize = itemSize;
        this.quantity = quantity;
        this.stockQuantity = stockQuantity;
        this.price = price;
        this.itemImagePath = itemImagePath;
        this.userScope = userScope;
    }

    public Integer getsNo() {
        return sNo;
    }

    public void setsNo(Integer sNo) {
        this.sNo = sNo;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemSize() {
        return itemSize;
    }

    public void setItemSize(String itemSize) {
        this.itemSize = itemSize;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getItemImagePath() {
        return itemImagePath;
    }

    public void setItemImagePath(String itemImagePath) {
        this.itemImagePath = itemImagePath;
    }

    public Integer getUserScope() {
        return userScope;
    }

    public void setUserScope(Integer userScope) {
        this.userScope = userScope;
    }

    public Integer getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }
}
