/*
 * Builds Retrofit services, plus the Gson and TLS socket factory they rely on. get creates a new
 * Retrofit on each call from App's current base URL and SSL OkHttp client. It adds RxJava2 call
 * adapters so Api methods return Observables, and SConvertFactory for parsing responses.
 */
package com.tencent.game.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.game.App;
import com.tencent.game.service.sconverter.SConvertFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {

    /**
     * Lenient Gson accepts relaxed JSON, such as unquoted strings; CacheManager and UserManager
     * use this same setup.
     */
    public static Gson buildGson() {
        return new GsonBuilder().setLenient().create();
    }

    public static <T> T get(Class<T> service) {
        // The base URL is read on every call, so a changed value applies to services created
        // afterwards. Retrofit rejects a base URL without a trailing slash, so B becomes B/.
        String baseUrl = App.getBaseUrl();
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(App.getSSLOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SConvertFactory.create(buildGson()))
                .build()
                .create(service);
    }

    /**
     * SSLSocketFactory that builds a TLS SSLContext with its own trust manager and hands every
     * socket and cipher-suite call to that context's factory.
     */
    public static class TLSSocketFactory extends SSLSocketFactory {
        private final X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        private final SSLSocketFactory delegate;

        public TLSSocketFactory() {
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                // Null key managers and a null random source make the context use its defaults.
                // Any failure here leaves the constructor as an IllegalStateException.
                sc.init(null, new TrustManager[]{trustManager}, null);
                delegate = sc.getSocketFactory();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Returns the same manager instance the SSLContext was initialised with, so a caller can
         * pair it with this factory.
         */
        public X509TrustManager getTrustMananger() {
            return trustManager;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return delegate.createSocket(s, host, port, autoClose);
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return delegate.createSocket(host, port);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return delegate.createSocket(host, port, localHost, localPort);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return delegate.createSocket(host, port);
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return delegate.createSocket(address, port, localAddress, localPort);
        }
    }
}
