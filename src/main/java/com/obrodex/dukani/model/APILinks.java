/*
 * Plain data holder for one link entry: a numeric id plus a key and value string. The fields are
 * package-private, so classes in this package may set them without the setters.
 */
package com.obrodex.dukani.model;

public class APILinks {
    Integer id;
    String link_key;
    String link_value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLink_key() {
        return link_key;
    }

    public void setLink_key(String link_key) {
        this.link_key = link_key;
    }

    public String getLink_value() {
        return link_value;
    }

    public void setLink_value(String link_value) {
        this.link_value = link_value;
    }
}
