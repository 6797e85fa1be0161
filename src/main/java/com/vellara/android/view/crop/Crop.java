/*
 * Gathers the source Uri, output Uri and aspect into one template Intent as the builder calls
 * arrive. Each start call copies the template, targets CropImageActivity and launches it for a
 * result. The static getters read that result back.
 */
package com.vellara.android.view.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Starts CropImageActivity on an image: new Crop(source).output(target).asSquare().start(activity).
 * The result comes back with request code REQUEST_CROP: RESULT_OK with getOutput, or RESULT_ERROR
 * (404) with getError.
 */
public class Crop {

    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;
    /**
     * Package-private extra keys shared with CropImageActivity, which reads the aspect pair as 0
     * when asSquare was not called.
     */
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_ERROR = "error";

    private final Intent cropIntent = new Intent();

    public Crop(Uri source) {
        cropIntent.setData(source);
    }

    public Crop output(Uri output) {
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    public Crop asSquare() {
        cropIntent.putExtra(EXTRA_ASPECT_X, 1);
        cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    public void start(Fragment fragment) {
        fragment.startActivityForResult(getIntent(fragment.getActivity()), REQUEST_CROP);
    }

    private Intent getIntent(Context context) {
        // Copies the template, so one Crop can be started more than once without the class being
        // set on the template itself.
        return new Intent(cropIntent).setClass(context, CropImageActivity.class);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        // The activity stores the thrown exception as a Serializable extra; this casts it back.
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
