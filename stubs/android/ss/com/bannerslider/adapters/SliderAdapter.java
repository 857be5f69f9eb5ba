// Small working replacement for the bannerslider library (not served): see README.md, Stand-ins.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Small working replacement for the bannerslider library (not served by Maven Central): tells the
 * slider how many images it pages and binds each page's image.
 */
public abstract class SliderAdapter {
    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
