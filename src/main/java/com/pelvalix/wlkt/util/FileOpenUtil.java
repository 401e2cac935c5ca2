/*
 * Builds a view intent for a local file, typed by its extension, and shows a toast when no app
 * accepts it.
 */
package com.pelvalix.wlkt.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.pelvalix.wlkt.view.ToastUtil;

import java.io.File;

public class FileOpenUtil {

    /**
     * Opens the file in an app that shows its type (by the file's extension).
     */
    public static void openFile(Context context, String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        // MIME lookup by extension is case sensitive, so "PDF" is lowered to "pdf" first.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed when the context is not an activity, since starting an activity from such a
        // context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), type == null ? "*/*" : type);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(context, "没有可以打开此文件的应用");
        }
    }
}
