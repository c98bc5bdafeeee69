/*
 * Builds the ApiService once, on the first getApiService call, from NetworkApi's shared instance
 * and the configured base URL. The SYNCHRONIZED lazy lets only one thread run createApiService,
 * and every later call returns that same object.
 */
package com.android.steadywork.app.network;

import com.android.steadywork.app.config.AppConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

public final class NetworkApiKt {
    @NotNull
    private static final Lazy apiService$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> {
        return createApiService();
    });

    private static final ApiService createApiService() {
        NetworkApi companion = NetworkApi.Companion.getINSTANCE();
        return companion.getApi(ApiService.class, AppConfig.Companion.getCONFIG_URL());
    }

    @NotNull
    public static final ApiService getApiService() {
        return (ApiService) apiService$delegate.getValue();
    }
}
