/*
 * Holds one cart line's values once they have been copied out of the Realm cart, so adapters read
 * plain values. It has no setters, and CartDB builds it in a single constructor call.
 */
package com.obrodex.dukani.model;

/**
 * One row of the cart screen, read from CartDB. totalPrice is the unit price times the quantity.
 */
public class CartItem {

    private String itemKey, itemName, itemSize, itemImage;
    /**
     * userScope is copied from the stored row's coupon scope; CartDB gives new rows the All scope.
     */
    private Integer quantity, userScope;
    /**
     * Already multiplied by the quantity: a unit price of 2.5 with quantity 3 arrives as 7.5.
     */
    private Double totalPrice;

    public CartItem(String itemKey, String itemName, String itemSize, String itemImage,
                    Integer quantity, Double totalPrice, Integer userScope) {
        this.itemKey = itemKey;
        this.itemName = itemName;
        this.itemSize = itemSize;
        this.itemImage = itemImage;
        this.quantity = quantity;
        this.totalPrice = totalPrice;
        this.userScope = userScope;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemSize() {
        return itemSize;
    }

    public String getItemImage() {
        return itemImage;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public Integer getUserScope() {
        return userScope;
    }
}
