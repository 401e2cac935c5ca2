// Stands in for the OkGo 2 string callback under its renamed package (com.network.client.callback.TextCallback):
// told on the main thread how a request ended.
package com.network.client.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class TextCallback {

    /** A 2xx answer, with its body text. */
    public abstract void onSuccess(String body, Call call, Response response);

    /** Any other answer (its body still unread), or a failure with no answer (response null). */
    public abstract void onError(Call call, Response response, Exception e);
}
