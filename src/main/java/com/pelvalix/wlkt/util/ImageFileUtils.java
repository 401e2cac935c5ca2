/*
 * Turns a picked image's URI into a file path, and names the fixed file that crops are written to.
 */
package com.pelvalix.wlkt.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class ImageFileUtils {

    /**
     * The file path of the picture an album pick returned.
     */
    public static String getImagePath(Context context, Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        // A file URI already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // For other URIs the path is read from the media store's DATA column of the first row;
        // with no cursor or no row the result stays null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Where the cropper writes the cropped picture.
     */
    public static String getCropFilePath() {
        // Always the same name in the temp dir, so each crop overwrites the previous one.
        return StorageUtils.getTempDir() + File.separator + "crop.jpg";
    }
}
