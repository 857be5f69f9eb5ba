/*
 * Implements the banner slider's image loader with plain platform calls: a pooled background
 * thread downloads and decodes the picture, and a main-thread handler puts it into the view. The
 * view's tag holds the URL last asked for, so a late download for a reused view is dropped. The
 * overloads without a placeholder pass 0, which means no placeholder and no error image.
 */
package com.obrodex.dukani.acitivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads the slider's pictures into their ImageViews: the URL is read on a background thread and
 * the decoded picture set on the main thread; until then (or on error) the placeholder shows.
 */
public class PicassoImageLoadingService implements ImageLoadingService {

    /**
     * Shared by all instances: at most two downloads run at once and the rest wait in the queue.
     */
    private static final ExecutorService loader = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    Context context;

    public PicassoImageLoadingService(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        loadImage(url, 0, 0, imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        imageView.setImageResource(resource);
    }

    @Override
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        if (placeHolder != 0) imageView.setImageResource(placeHolder);
        // Marks which URL this view expects now; the main-thread check below compares against it.
        imageView.setTag(url);
        loader.execute(() -> {
            Bitmap bitmap = null;
            // Any failure, whether a bad URL, a network error or data that cannot be decoded, ends
            // with a null bitmap.
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
            final Bitmap loaded = bitmap;
            // View calls must happen on the main thread, hence the post.
            main.post(() -> {
                // For example, a view asked for A and then B has tag B when A finishes, so A's
                // picture is not shown.
                if (!url.equals(imageView.getTag())) return;
                if (loaded != null) {
                    imageView.setImageBitmap(loaded);
                } else if (errorDrawable != 0) {
                    imageView.setImageResource(errorDrawable);
                }
            });
        });
    }
}
