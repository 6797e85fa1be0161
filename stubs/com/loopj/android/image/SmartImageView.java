// Stand-in for loopj's SmartImageView (com.loopj.android.image.SmartImageView), which no registry serves: an
// ImageView that loads its URL on a background thread, decodes it and shows it on the UI thread (the fallback
// drawable when loading fails). Loaded images are kept in a memory cache unless setIsCache(false).
// a(String, int) is the obfuscated name the app calls for setImageUrl(String, Integer).
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartImageView extends ImageView {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(4);
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(32);

    private boolean isCache = true;
    private String currentUrl;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }

    public void setImageUrl(String url) {
        setImageUrl(url, null);
    }

    public void a(String url, int fallbackResource) {
        setImageUrl(url, fallbackResource);
    }

    public void setImageUrl(final String url, final Integer fallbackResource) {
        currentUrl = url;
        Bitmap cached = isCache && url != null ? CACHE.get(url) : null;
        if (cached != null) {
            setImageBitmap(cached);
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(url).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    // No image: the fallback is shown below.
                }
                final Bitmap loaded = bitmap;
                if (loaded != null && isCache) {
                    CACHE.put(url, loaded);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A later setImageUrl wins over a load still under way.
                        if (url == null ? currentUrl != null : !url.equals(currentUrl)) {
                            return;
                        }
                        if (loaded != null) {
                            setImageBitmap(loaded);
                        } else if (fallbackResource != null) {
                            setImageResource(fallbackResource);
                        }
                    }
                });
            }
        });
    }
}
