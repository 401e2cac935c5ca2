// Stand-in for the (obfuscated) image loader com.b.a.b.d_2: loads an http(s) URL, a file:// URI or
// a plain path into an ImageView on background threads (decoding with BitmapFactory) and sets the
// result, or the options' empty-URI / failure image, on the main thread.
package com.b.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.b.a.b.a.h;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 {
    private static final String TAG = "ImageLoader";
    private static final int THREADS = 3;
    private static volatile d_2 instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The URI each view waits for; a view reused for another URI ignores the older result. */
    private final Map<ImageView, String> pending = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private e_2 configuration;
    private ExecutorService executor;

    public static d_2 a() {
        if (instance == null) {
            synchronized (d_2.class) {
                if (instance == null) {
                    instance = new d_2();
                }
            }
        }
        return instance;
    }

    /** Takes the configuration; later calls keep the first one. */
    public synchronized void a(e_2 configuration) {
        if (this.configuration != null) {
            return;
        }
        this.configuration = configuration;
        BlockingQueue<Runnable> queue = configuration.taskOrder == h.LIFO
                ? new LifoQueue() : new LinkedBlockingQueue<Runnable>();
        executor = new ThreadPoolExecutor(THREADS, THREADS, 0L, TimeUnit.MILLISECONDS, queue, runnable -> {
            Thread thread = new Thread(runnable, TAG);
            thread.setPriority(configuration.threadPriority);
            return thread;
        });
    }

    public void a(String uri, ImageView view) {
        a(uri, view, null);
    }

    public void a(String uri, ImageView view, c_2 options) {
        if (configuration == null) {
            a(new e_2.a_2(view.getContext()).c());
        }
        final c_2 opts = options != null ? options : configuration.defaultOptions;
        if (uri == null || uri.isEmpty()) {
            pending.remove(view);
            if (opts.emptyUriImage != 0) {
                view.setImageResource(opts.emptyUriImage);
            } else {
                view.setImageDrawable(null);
            }
            return;
        }
        Bitmap cached = opts.cacheInMemory ? configuration.memoryCache.get(uri) : null;
        if (cached != null) {
            pending.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        pending.put(view, uri);
        if (opts.loadingImage != 0) {
            view.setImageResource(opts.loadingImage);
        }
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        final int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        final int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = load(uri, opts, width, height);
            } catch (IOException e) {
                Log.w(TAG, "cannot load " + uri, e);
            }
            final Bitmap result = bitmap;
            mainHandler.post(() -> {
                if (!uri.equals(pending.get(view))) {
                    return;
                }
                pending.remove(view);
                if (result != null) {
                    view.setImageBitmap(result);
                } else if (opts.failImage != 0) {
                    view.setImageResource(opts.failImage);
                }
            });
        });
    }

    /** Reads and decodes the image, sampled down to about the target size. */
    private Bitmap load(String uri, c_2 options, int width, int height) throws IOException {
        if (configuration.writeLogs) {
            Log.d(TAG, "load " + uri);
        }
        byte[] data = read(uri, options);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        decode.inPreferredConfig = options.config;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        if (options.cacheInMemory) {
            configuration.memoryCache.put(uri, bitmap);
        }
        return bitmap;
    }

    private byte[] read(String uri, c_2 options) throws IOException {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            File cacheFile = new File(new File(configuration.context.getCacheDir(), "images"),
                    configuration.fileNameGenerator.a(uri));
            if (options.cacheOnDisk && cacheFile.isFile()) {
                return readAll(new FileInputStream(cacheFile));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
                }
                byte[] data = readAll(connection.getInputStream());
                if (options.cacheOnDisk) {
                    cacheFile.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(cacheFile)) {
                        out.write(data);
                    }
                }
                return data;
            } finally {
                connection.disconnect();
            }
        }
        String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
        return readAll(new FileInputStream(path));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }

    /** Work queue handing out the newest task first. */
    private static class LifoQueue extends LinkedBlockingDeque<Runnable> {
        @Override
        public boolean offer(Runnable runnable) {
            return offerFirst(runnable);
        }
    }
}
