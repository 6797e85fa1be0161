/*
 * Each call records the URL that a view now wants and answers from the LRU cache when it can.
 * Otherwise it fetches on a three-thread pool and posts the decoded bitmap back to the main
 * looper. The posted step checks the view's recorded URL again, so a result that arrives after a
 * newer request for the same view is dropped rather than shown.
 */
package com.vellara.android.utils.input;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into ImageViews: fetched and decoded on background threads, kept in a
 * memory cache, shown on the main thread. A view shows the placeholder (if given) while loading
 * and when loading fails; a newer request for the same view wins over an older one.
 */
public class ImageLoader {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Bounded at 4 MiB of bitmap bytes, because sizeOf counts getByteCount rather than entries.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** The URL each view waits for. */
    private static final Map<ImageView, String> REQUESTS = new WeakHashMap<ImageView, String>();

    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }

    public static void load(Context context, final String url, final ImageView imageView, final int placeholder) {
        // Recorded before anything else, so any fetch still in flight for this view sees a
        // different URL and is discarded.
        REQUESTS.put(imageView, url);
        // LruCache rejects null keys, so a null URL skips the lookup.
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // A placeholder of 0 keeps whatever the view showed before.
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        // A null or empty URL ends with the placeholder, and nothing is fetched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the view's latest URL is applied; a failed fetch (null bitmap)
                        // leaves the placeholder and caches nothing.
                        if (!url.equals(REQUESTS.get(imageView))) {
                            return;
                        }
                        REQUESTS.remove(imageView);
                        if (bitmap != null) {
                            CACHE.put(url, bitmap);
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }

    public static void display(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }

    /**
     * Any failure to open, read or decode yields null; decodeStream itself returns null for data
     * it cannot decode.
     */
    private static Bitmap fetch(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
