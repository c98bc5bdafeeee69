/*
 * Builds OkHttp clients. A positive timeout sets the same number of seconds for connect, write and
 * read, adds the given interceptor and turns off retry on connection failure. Any other value
 * returns a client with OkHttp's defaults.
 */
package app.download;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientFactory {

    public static final String SSL_PROTOCOL = "SSL";

    public static OkHttpClient createDefaultClient() {
        // The value is non-positive, so the default client takes the plain-builder branch.
        final int TIMEOUT = -1;
        return createClient(TIMEOUT, null);
    }

    public static OkHttpClient createClient(int timeout, Interceptor trustConfig) {
        return buildClient(timeout, trustConfig);
    }

    public static OkHttpClient buildClient(int timeout, Interceptor trustConfig) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (timeout > 0) {
            return builder.addInterceptor(trustConfig)
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
        } else {
            return builder.build();
        }
    }
}
