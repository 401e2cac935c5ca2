// Stand-in for the image-crop library's com.imagecrop.CropImage: an Activity without a screen of its
// own (the app asks for none: "Is_Show" false, "return-data" false). It takes the image at the
// intent's data URI, cuts the largest centred area of aspectX:aspectY, scales it to
// outputX x outputY, writes it in "outputFormat" (JPEG by default) to the MediaStore.EXTRA_OUTPUT
// URI and finishes with RESULT_OK and that URI as the result intent's action, or RESULT_CANCELED.
package com.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        new Thread(() -> {
            Uri output = null;
            try {
                output = crop(intent);
            } catch (IOException e) {
                Log.w("CropImage", "crop failed", e);
            }
            final Uri result = output;
            runOnUiThread(() -> {
                if (result != null) {
                    setResult(RESULT_OK, new Intent(result.toString()));
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            });
        }).start();
    }

    private Uri crop(Intent intent) throws IOException {
        Uri source = intent.getData();
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (source == null || output == null) {
            return null;
        }
        int aspectX = intent.getIntExtra("aspectX", 0);
        int aspectY = intent.getIntExtra("aspectY", 0);
        int outputX = intent.getIntExtra("outputX", 0);
        int outputY = intent.getIntExtra("outputY", 0);
        Object format = intent.getSerializableExtra("outputFormat");
        Bitmap.CompressFormat compressFormat = format instanceof Bitmap.CompressFormat
                ? (Bitmap.CompressFormat) format : Bitmap.CompressFormat.JPEG;

        Bitmap bitmap = decode(source, outputX, outputY);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = height * aspectX / aspectY;
            } else {
                cropHeight = width * aspectY / aspectX;
            }
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        int targetWidth = outputX > 0 ? outputX : cropWidth;
        int targetHeight = outputY > 0 ? outputY : cropHeight;

        Bitmap cropped = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(bitmap, new Rect(left, top, left + cropWidth, top + cropHeight),
                new Rect(0, 0, targetWidth, targetHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            cropped.compress(compressFormat, 90, out);
        }
        return output;
    }

    /** Decodes the source, sampled down while it stays at least twice the output size. */
    private Bitmap decode(Uri source, int outputX, int outputY) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        if (outputX > 0 && outputY > 0) {
            while (bounds.outWidth / (sample * 2) >= outputX * 2 && bounds.outHeight / (sample * 2) >= outputY * 2) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
