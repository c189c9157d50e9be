/*
 * Redirects every request to a server named in a system property.
 */
package com.cybevo.common.https.tools;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The app's server setting: when the system property {@code belrato.server} holds an address
 * (e.g. {@code http://127.0.0.1:8080}), every request of every HTTP client the app builds goes to
 * that server, keeping its path and query; unset, the addresses in the code stand.
 */
public final class ServerSetting {
    public static final String PROPERTY = "belrato.server";

    private ServerSetting() {
    }

    /** Adds the redirect to a client builder; every client of the app is built through here. */
    public static OkHttpClient.Builder redirect(OkHttpClient.Builder builder) {
        // The redirect is added at the point of the call, so interceptors added later run after
        // it, and network interceptors see the redirected address.
        return builder.addInterceptor(chain -> {
            // The property is read on every request, so a change takes effect without rebuilding
            // any client. A value that HttpUrl.parse rejects gives null and leaves the request
            // alone.
            HttpUrl server = System.getProperty(PROPERTY) == null ? null : HttpUrl.parse(System.getProperty(PROPERTY));
            if (server == null) {
                return chain.proceed(chain.request());
            }
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        });
    }
}
