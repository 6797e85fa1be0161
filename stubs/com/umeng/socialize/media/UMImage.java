// Stand-in for the Umeng share SDK v6 (com.umeng.socialize.media.UMImage), which no registry serves: the picture
// of a share, a drawable id or an image URL (no platform receives it here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
