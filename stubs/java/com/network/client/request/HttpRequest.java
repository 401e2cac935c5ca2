// Stands in for the OkGo 2 request builder under its renamed package (com.network.client.request.HttpRequest):
// method, url, headers and text body, sent asynchronously through OkHttp with the settings of com.a.a.a_2;
// the callback is told on the main thread.
package com.network.client.request;

import android.os.Handler;
import android.os.Looper;

import com.network.client.callback.TextCallback;
import com.network.client.model.RequestHeaders;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequest {

    private final String method;
    private final String url;
    private RequestHeaders headers = new RequestHeaders();
    private Object tag;
    private String content;

    public HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** The body text, sent with the request's content-type header. */
    public HttpRequest content(String content) {
        this.content = content;
        return this;
    }

    public HttpRequest headers(RequestHeaders headers) {
        this.headers = headers;
        return this;
    }

    public HttpRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final TextCallback callback) {
        final com.a.a.a_2 settings = com.a.a.a_2.a();
        Headers requestHeaders = headers.toHeaders();
        RequestBody body = null;
        if (content != null) {
            String contentType = requestHeaders.get("Content-Type");
            body = RequestBody.create(contentType == null ? null : MediaType.parse(contentType), content);
        } else if ("POST".equals(method) || "PUT".equals(method)) {
            // a post without content goes with an empty body
            body = RequestBody.create(null, new byte[0]);
        }
        Request request = new Request.Builder()
                .url(url)
                .headers(requestHeaders)
                .method(method, body)
                .tag(tag)
                .build();
        settings.getClient().newCall(request).enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries < settings.getRetryCount()) {
                    retries++;
                    call.clone().enqueue(this);
                } else {
                    MainThread.HANDLER.post(() -> callback.onError(call, null, e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        String text = response.body().string();
                        MainThread.HANDLER.post(() -> callback.onSuccess(text, call, response));
                    } else {
                        // The body is read into memory here, off the main thread, so the callback can still read it.
                        ResponseBody errorBody = response.body();
                        Response answer = response.newBuilder()
                                .body(ResponseBody.create(errorBody.contentType(), errorBody.bytes()))
                                .build();
                        Exception error = new IOException("HTTP " + response.code() + " " + response.message());
                        MainThread.HANDLER.post(() -> callback.onError(call, answer, error));
                    }
                } catch (IOException e) {
                    MainThread.HANDLER.post(() -> callback.onError(call, null, e));
                }
            }
        });
    }

    private static final class MainThread {
        static final Handler HANDLER = new Handler(Looper.getMainLooper());
    }
}
