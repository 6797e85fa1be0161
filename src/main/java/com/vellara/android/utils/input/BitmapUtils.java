package com.vellara.android.utils.input;

import android.graphics.Bitmap;

/**
 * util.BitmapUtils under the names the newer code calls, with a plain scale.
 */
public class BitmapUtils extends com.vellara.android.util.BitmapUtils {

    public static Bitmap decodeScaledBitmap(String path, float width, float height) {
        return decodeScaled(path, (int) width, (int) height);
    }

    /**
     * The avatar form of the bitmap: its centre cut to a circle. Null stays null.
     */
    public static Bitmap toDisplayBitmap(Bitmap bitmap) {
        return toAvatarBitmap(bitmap);
    }

    /**
     * Scales to twice the given half width and half height: QrCodeUtils passes the logo's half
     * size and reads the logo's pixels across the whole centre square.
     */
    public static Bitmap scale(Bitmap bitmap, int halfWidth, int halfHeight) {
        return Bitmap.createScaledBitmap(bitmap, halfWidth * 2, halfHeight * 2, true);
    }
}
