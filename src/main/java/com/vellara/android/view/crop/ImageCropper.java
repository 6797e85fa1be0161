package com.vellara.android.view.crop;

import android.net.Uri;

/**
 * The older screens' name for Crop.
 */
public class ImageCropper extends Crop {

    public ImageCropper(Uri source) {
        super(source);
    }
}
