/*
 * Pairs a delivery time string with its id. Both values stay null until they are set.
 */
package com.obrodex.dukani.model;

public class DeliveryTime {

    private String Id;
    private String deliveryTime;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
