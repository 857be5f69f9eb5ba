/*
 * Holds one line of the checkout request as it will be written to JSON.
 */
package com.obrodex.dukani.model;

/**
 * One cart line in the checkout request. Gson writes the fields under their own names, so the
 * server reads item_key, item_price (unit price) and quantity.
 */
public class CheckoutItemDetails {

    private String item_key;
    /**
     * CartDB.GetItems fills this from the stored unit price, so the server multiplies by quantity
     * itself.
     */
    private Double item_price;
    private Integer quantity;

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public Double getItem_price() {
        return item_price;
    }

    public void setItem_price(Double item_price) {
        this.item_price = item_price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
