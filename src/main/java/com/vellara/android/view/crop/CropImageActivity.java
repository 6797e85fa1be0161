/*
 * Does its whole job in onCreate and sets no content view. decode downsamples the source in two
 * stream passes, crop trims and scales the bitmap, and the result is compressed to the output Uri.
 * Any exception along the way becomes an error result carrying that exception.
 */
package com.vellara.android.view.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image of its intent data to the largest centred area of the asked aspect (the whole
 * image when none is asked), at most MAX_SIZE pixels a side, writes it as JPEG to the output Uri
 * and finishes with the result Crop describes.
 */
public class CropImageActivity extends Activity {

    private static final int MAX_SIZE = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            Bitmap cropped = crop(decode(intent.getData()),
                    intent.getIntExtra(Crop.EXTRA_ASPECT_X, 0), intent.getIntExtra(Crop.EXTRA_ASPECT_Y, 0));
            OutputStream out = getContentResolver().openOutputStream(output);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            // Catching Exception covers decode failures, stream errors and runtime errors alike.
            // finish runs in both cases, so the caller always gets a result.
            setResult(Crop.RESULT_ERROR, new Intent().putExtra(Crop.EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap decode(Uri source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(source);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = 1;
        // The first pass reads only the size. The sample size then doubles until the longest side
        // divided by it is at most 2048. Example: 5000x3000 tries 1 (5000) and 2 (2500), then
        // stops at 4, decoding about 1250x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE * 2) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = getContentResolver().openInputStream(source);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        return bitmap;
    }

    private static Bitmap crop(Bitmap bitmap, int aspectX, int aspectY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            // Compares width/height with aspectX/aspectY by cross-multiplying and cuts the
            // relatively longer side. Example: 1250x750 at 1:1 gives 1250 > 750, so width becomes
            // 750 and the crop starts at x = 250, y = 0.
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        // Only shrinks, never enlarges: a 750 side keeps scale 1, while a 2000 side gets 0.512 and
        // ends at 1024.
        float scale = Math.min(1f, (float) MAX_SIZE / Math.max(width, height));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                width, height);
        return scale < 1f ? Bitmap.createScaledBitmap(cropped, (int) (width * scale), (int) (height * scale), true) : cropped;
    }
}
