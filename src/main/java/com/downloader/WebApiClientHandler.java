/*
 * Receives the login outcome, the user id and the authorization string from WebApiClient.
 */
package com.downloader;

public interface WebApiClientHandler {
    void onFinished(boolean cond, int userId, String authorization);
}
