/*
 * Logs in through a native client handle. Login records the handler and starts the native call,
 * and onFinished passes the success flag, user id and authorization string to that handler.
 * Dispose releases the handle once.
 */
package com.downloader;

public class WebApiClient {

    private long client = 0;
    private WebApiClientHandler handler = null;

    public WebApiClient() {
        client = Create();
    }

    public void Dispose() {
        if (client != 0)
        {
            Release(client);
            client = 0;
        }
    }

    public void Login(String user, String password, WebApiClientHandler handler) {
        this.handler = handler;
        Login(client, user, password);
    }

    private void onFinished(boolean condition, int userId, String authorization) {
        handler.onFinished(condition, userId, authorization);
    }

    private native long Create();
    private native int Release(long client);
    private native void Login(long client, String user, String password);
}
