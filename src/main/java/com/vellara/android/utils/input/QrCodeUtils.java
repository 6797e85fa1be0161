/*
 * Renders a string as a square QR code bitmap with a small icon painted over its centre. Each
 * overload asks ZXing for a bit matrix three fifths of the screen width wide, then fills an ARGB
 * pixel array row by row. Pixels inside the centre square come from the scaled icon, and the rest
 * take the foreground colour for set modules or the background colour otherwise. The overloads
 * differ only in where the foreground colour comes from.
 */
package com.vellara.android.utils.input;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.vellara.android.App;

import java.util.Hashtable;

public class QrCodeUtils
{
    /**
     * Opaque ARGB defaults for set and unset modules in the first encode overload; the second
     * keeps backgroundColor but takes its foreground as an argument.
     */
    private static int foregroundColor = 0xFFFF7800;
    private static int backgroundColor = 0xFFFFFFFF;

    /**
     * Computed once when the class is first loaded, so App.density must be set by then. It is both
     * the icon's scaled side and the half-width of the centre square.
     */
    private static final int logoSize = (int) (25 * App.density);

    @SuppressLint("NewApi")
    public static Bitmap encode(final String content, final Bitmap icon) throws WriterException {
        Bitmap smallIcon = BitmapUtils.scale(icon, logoSize, logoSize);
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        // Level H is ZXing's highest error correction level, which leaves the most redundancy for
        // the modules hidden under the icon.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        App.getInstance();
        // A 1080-pixel screen width requests 648 x 648; w and h are then read back from the matrix
        // rather than assumed.
        BitMatrix result = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, (int) App.screenWidth * 3 / 5, (int) App.screenWidth * 3 / 5, hints);
        int w = result.getWidth();
        int h = result.getHeight();
        int halfW = w / 2;
        int halfH = h / 2;
        // Pixels are stored row-major at y * w + x, which matches the stride w passed to
        // setPixels.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x > halfW - logoSize && x < halfW + logoSize && y > halfH - logoSize && y < halfH + logoSize) {
                    // Maps the pixel into icon coordinates by subtracting the square's corner at
                    // (halfW - logoSize, halfH - logoSize).
                    pixels[y * w + x] = smallIcon.getPixel(x - halfW + logoSize, y - halfH + logoSize);
                } else {
                    if (result.get(x, y)) {
                        pixels[y * w + x] = foregroundColor;
                    } else {
                        pixels[y * w + x] = backgroundColor;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    @SuppressLint("NewApi")
    public static Bitmap encode(final String content, final Bitmap icon, int fgColor) throws WriterException {
        Bitmap smallIcon = BitmapUtils.scale(icon, logoSize, logoSize);
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        App.getInstance();
        BitMatrix result = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, (int) App.screenWidth * 3 / 5, (int) App.screenWidth * 3 / 5, hints);
        int w = result.getWidth();
        int h = result.getHeight();
        int halfW = w / 2;
        int halfH = h / 2;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x > halfW - logoSize && x < halfW + logoSize && y > halfH - logoSize && y < halfH + logoSize) {
                    pixels[y * w + x] = smallIcon.getPixel(x - halfW + logoSize, y - halfH + logoSize);
                } else {
                    if (result.get(x, y)) {
                        pixels[y * w + x] = fgColor;
                    } else {
                        pixels[y * w + x] = backgroundColor;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
