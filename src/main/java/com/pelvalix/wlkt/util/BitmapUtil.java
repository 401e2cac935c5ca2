/*
 * Encodes a Bitmap as JPEG bytes in memory at the given quality. The bytes are copied out of the
 * stream before it is flushed and closed, so an IOException from closing is only logged and the
 * encoded bytes are still returned.
 */
package com.pelvalix.wlkt.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * bitmap工具类
 */
public class BitmapUtil {

    /**
     * 根据压缩质量把bitmap转换为JPEG格式的byte数组
     * @param bitmap 要转换的bitmap
     * @param quality 质量(0-100)
     * @return byte数组
     */
    public static byte[] toBytes(@NonNull Bitmap bitmap, int quality) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        byte[] result = output.toByteArray();
        try {
            output.flush();
            output.close();
        } catch (IOException e) {
            WlktLogger.logClassTest(" bitmapToBytes IOException: " + Log.getStackTraceString(e));
            e.printStackTrace();
        }
        return result;
    }

}
