// Small working replacement for the bannerslider library (not served): see README.md, Stand-ins.
package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Small working replacement for the bannerslider library (not served by Maven Central): the image
 * loader the app registers with Slider.init; the slider's pages load their images through it.
 */
public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);

    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
