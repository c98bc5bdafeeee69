package app.download;

import app.http.b0_2;
import app.http.w;

import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

    public static final String SSL_PROTOCOL = "SSL";

    public static b0_2 createDefaultClient() {
        // A timeout of 0 or less builds with builder defaults and ignores trustConfig.
        final int TIMEOUT = -1;
        return createClient(TIMEOUT, null);
    }

    public static b0_2 createClient(int timeout, w trustConfig) {
        return buildClient(timeout, trustConfig);
    }

    public static b0_2 buildClient(int timeout, w trustConfig) {
        b0_2.a_2 builder = new b0_2.a_2();
        // Only a positive timeout applies trustConfig and sets three builder values, each in
        // seconds.
        if (timeout > 0) {
            return builder.c(trustConfig)
                    .k(timeout, TimeUnit.SECONDS)
                    .R0(timeout, TimeUnit.SECONDS)
                    .j0(timeout, TimeUnit.SECONDS)
                    .l0(false)
                    .f();
        } else {
            return builder.f();
        }
    }
}
