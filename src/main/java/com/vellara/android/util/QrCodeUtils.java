/*
 * Adds createQrCode, which passes content, logo and colour unchanged to the inherited encode and
 * returns its bitmap.
 */
package com.vellara.android.util;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;

/**
 * The older name of utils.input.QrCodeUtils.
 */
public class QrCodeUtils extends com.vellara.android.utils.input.QrCodeUtils {

    public static Bitmap createQrCode(String content, Bitmap logo, int color) throws WriterException {
        return encode(content, logo, color);
    }
}
