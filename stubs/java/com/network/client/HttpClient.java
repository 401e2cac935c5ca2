// Stands in for the OkGo 2 request entry point under its renamed package (com.network.client.HttpClient):
// one asynchronous request per call, sent with the client configured in com.a.a.a_2.
package com.network.client;

import com.network.client.request.HttpRequest;

public final class HttpClient {

    private HttpClient() {
    }

    public static HttpRequest get(String url) {
        return new HttpRequest("GET", url);
    }

    public static HttpRequest post(String url) {
        return new HttpRequest("POST", url);
    }

    public static HttpRequest put(String url) {
        return new HttpRequest("PUT", url);
    }

    public static HttpRequest delete(String url) {
        return new HttpRequest("DELETE", url);
    }
}
