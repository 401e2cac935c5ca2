package com.pelvalix.wlkt.network;

import com.pelvalix.wlkt.download.DownloadManager;

/**
 * The class server's file cache: its address and the login's authorization go to the downloader.
 */
public class HttpManager {

    private static final HttpManager instance = new HttpManager();

    public static HttpManager getInstance() {
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        DownloadManager.getInstance().setClassServerPath(baseUrl);
    }

    public void setAuthorization(String authorization) {
        DownloadManager.getInstance().setToken(authorization);
    }
}
