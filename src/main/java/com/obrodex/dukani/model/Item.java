/*
 * Holds one item's display values with plain accessors.
 */
package com.obrodex.dukani.model;

/**
 * One item as the lists show it (category listing, wholesale grid, favourites, order details).
 * quantity is the count in the cart, quantityInInventory the stock the server reports.
 */
public class Item {

    private String itemKey, itemName, itemSize, itemImage, ingredientsName;
    /**
     * The counts start at 0 rather than null, so callers can unbox and compare them before
     * anything is set.
     */
    private Integer quantity = 0, quantityInInventory = 0, isOffer = 0;
    /**
     * The prices and the rating also start at 0.0, so an item whose server record leaves some of
     * them out still reads as numbers.
     */
    private Double offerPrice = 0.0, itemPrice = 0.0, totalPrice = 0.0, rating = 0.0;
    /**
     * The primitive type means an item that was never marked reads as false.
     */
    private boolean favourite;

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemSize() {
        return itemSize;
    }

    public void setItemSize(String itemSize) {
        this.itemSize = itemSize;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public String getIngredientsName() {
        return ingredientsName;
    }

    public void setIngredientsName(String ingredientsName) {
        this.ingredientsName = ingredientsName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getQuantityInInventory() {
        return quantityInInventory;
    }

    public void setQuantityInInventory(Integer quantityInInventory) {
        this.quantityInInventory = quantityInInventory;
    }

    public Integer getIsOffer() {
        return isOffer;
    }

    public void setIsOffer(Integer isOffer) {
        this.isOffer = isOffer;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        // A null rating, as a missing JSON value gives, becomes 0.0, which keeps the non-null
        // default that getRating callers rely on.
        this.rating = rating == null ? 0.0 : rating;
    }

    public boolean getFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }
}
