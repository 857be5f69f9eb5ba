// Small working replacement for the bannerslider library (not served): see README.md, Stand-ins.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.Slider;

/**
 * Small working replacement for the bannerslider library (not served by Maven Central): one page
 * of the slider; binding an image loads it into the page through the service given to
 * Slider.init.
 */
public class ImageSlideViewHolder {

    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    public void bindImageSlide(String url) {
        Slider.getImageLoadingService().loadImage(url, imageView);
    }

    public void bindImageSlide(int resource) {
        Slider.getImageLoadingService().loadImage(resource, imageView);
    }

    public void bindImageSlide(String url, int placeHolder, int errorDrawable) {
        Slider.getImageLoadingService().loadImage(url, placeHolder, errorDrawable, imageView);
    }
}
