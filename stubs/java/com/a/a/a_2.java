// Stands in for the obfuscated OkGo global settings (com.a.a.a_2): timeouts, retry count and trusted
// certificates of the one OkHttpClient that com.network.client sends requests with.
package com.a.a;

import android.app.Application;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private Application application;
    private long connectTimeout = 60 * 1000L;
    private long readTimeout = 60 * 1000L;
    private long writeTimeout = 60 * 1000L;
    private int retryCount;
    private SSLContext sslContext;
    private X509TrustManager trustManager;
    private OkHttpClient client;

    private a_2() {
    }

    /** init */
    public static void a(Application application) {
        INSTANCE.application = application;
    }

    /** getInstance */
    public static a_2 a() {
        return INSTANCE;
    }

    /** Connect timeout in milliseconds. */
    public synchronized a_2 c(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    /** Read timeout in milliseconds. */
    public synchronized a_2 a(long millis) {
        readTimeout = millis;
        client = null;
        return this;
    }

    /** Write timeout in milliseconds. */
    public synchronized a_2 b(long millis) {
        writeTimeout = millis;
        client = null;
        return this;
    }

    /** How many times a request that failed without a response is sent again. */
    public synchronized a_2 a(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /** Trusts only the given X.509 certificates for https; none keeps the system's trust. */
    public synchronized a_2 a(InputStream... certificates) {
        if (certificates == null || certificates.length == 0) {
            sslContext = null;
            trustManager = null;
        } else {
            try {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null);
                for (int i = 0; i < certificates.length; i++) {
                    keyStore.setCertificateEntry("certificate" + i, factory.generateCertificate(certificates[i]));
                }
                TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustFactory.init(keyStore);
                trustManager = (X509TrustManager) trustFactory.getTrustManagers()[0];
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustFactory.getTrustManagers(), null);
            } catch (GeneralSecurityException | java.io.IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        client = null;
        return this;
    }

    public synchronized int getRetryCount() {
        return retryCount;
    }

    /** The client built from the current settings. */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            if (sslContext != null) {
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            }
            client = builder.build();
        }
        return client;
    }
}
