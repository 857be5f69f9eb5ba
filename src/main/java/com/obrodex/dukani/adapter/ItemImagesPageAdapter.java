/*
 * Gives the banner slider one page per image path, binding the path at the requested position to
 * the slider's image holder.
 */
package com.obrodex.dukani.adapter;

import android.content.Context;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * The item's pictures for the details screen's slider, one page per image path.
 */
public class ItemImagesPageAdapter extends SliderAdapter {

    Context mContext;
    String[] imagePaths;

    public ItemImagesPageAdapter(Context mContext, String[] imagePaths) {
        this.mContext = mContext;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getItemCount() {
        return imagePaths.length;
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        // Positions run from 0 to length minus 1, as reported by getItemCount, so the array must
        // be set before the slider asks for pages.
        imageSlideViewHolder.bindImageSlide(imagePaths[position]);
    }
}
