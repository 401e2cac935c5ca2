/*
 * Bridges the Utils.IHttpClient contract to the HttpClient library. It copies the headers, picks a
 * request builder from the method name, tags the call with the context and sends it
 * asynchronously. Success, an HTTP error, a missing response or an exception thrown while building
 * all end in callback.onFinish with a status code and a text body.
 */
package com.pelvalix.wlkt.common.http;

import android.content.Context;

import com.network.client.HttpClient;
import com.network.client.callback.TextCallback;
import com.network.client.model.RequestHeaders;
import com.network.client.request.HttpRequest;

import fcr.Utils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OkHttpClientAdapter implements Utils.IHttpClient {
    @Override
    public void doRequest(Context context, String method, String url, String data, Map<String, String> header, final Utils.ResponseCallback callback) {
        try {
            RequestHeaders headers = new RequestHeaders();
            if (header != null) {
                // The gzip Accept-Encoding entry is removed from the caller's own map, so the
                // caller sees the change, and it is never copied into the request headers.
                if ("gzip".equalsIgnoreCase(header.get("Accept-Encoding"))) {
                    header.remove("Accept-Encoding");
                }
                for (Map.Entry<String, String> headerEntry : header.entrySet()) {
                    headers.put(headerEntry.getKey(), headerEntry.getValue());
                }
            }

            HttpRequest builder;
            // Method names match only in lower case, so "GET" or a null method throws, and the
            // outer catch reports that as status 900.
            switch (method) {
                case "get": {
                    builder = HttpClient.get(url);
                    break;
                }
                case "post": {
                    builder = HttpClient.post(url).content(data);
                    break;
                }
                case "put": {
                    builder = HttpClient.put(url).content(data);
                    break;
                }
                case "delete": {
                    builder = HttpClient.delete(url).content(data);
                    break;
                }
                default:
                    throw new RuntimeException("UnSupport Method " + method);
            }
            builder
                    .headers(headers)
                    .tag(context)
                    .execute(new TextCallback() {

                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            callback.onFinish(response.code(), result);
                        }

                        // Reading the error body can fail; in that case the text of the original
                        // error is reported instead.
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            if (response != null) {
                                String result;
                                try {
                                    result = response.body().string();
                                } catch (Exception eIn) {
                                    result = e.toString();
                                }
                                callback.onFinish(response.code(), result);
                            }else{
                                // With no response there is no HTTP status, so 900 is reported,
                                // the same code the outer catch uses.
                                callback.onFinish(900, e.toString());
                            }
                        }
                    });
        } catch (Exception e) {
            callback.onFinish(900, e.toString());
        }
    }
}
