/*
 * Answers whether external storage is mounted and turns a Uri into a file-system path. A file Uri
 * gives its path directly, and a content Uri is resolved through the media DATA column.
 */
package com.vellara.android.utils.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * External storage and file-path helpers.
 */
public class FileUtils {

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The file path behind a file:// or content:// uri; null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is taken as a bare path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // A provider without the DATA column, or with no rows, gives null; the cursor
                    // is closed in every case.
                    if (column >= 0 && cursor.moveToFirst()) {
                        return cursor.getString(column);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // Any other scheme ends here.
        return null;
    }
}
