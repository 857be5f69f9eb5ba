/*
 * Holds a category's key, name and image through plain getters and setters.
 */
package com.obrodex.dukani.model;

/**
 * A sub-category as a tab of the item listing: the key of ConstantsInternal.listData, compared
 * by identity.
 */
public class Category {

    /**
     * None of the fields has a default, so each stays null until its setter is called.
     */
    private String categoryKey, categoryName, categoryImage;

    public String getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }
}
