// Stands in for the OkGo 2 request headers under its renamed package (com.network.client.model.RequestHeaders).
package com.network.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

public class RequestHeaders {

    private final Map<String, String> values = new LinkedHashMap<>();

    public void put(String name, String value) {
        values.put(name, value);
    }

    /** The headers as OkHttp sends them. */
    public Headers toHeaders() {
        return Headers.of(values);
    }
}
