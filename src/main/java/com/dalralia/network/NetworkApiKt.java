/*
 * Exposes a single lazily built ApiService for meeting calls, created on first access against the
 * meeting base URL.
 */
package com.dalralia.network;

import com.android.steadywork.app.config.UrlConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

public final class NetworkApiKt {

    /**
     * SYNCHRONIZED mode makes concurrent first callers build the service once and all receive that
     * same instance.
     */
    @NotNull
    private final static Lazy<ApiService> meetingApiServiceDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, NetworkApiKt::createMeetingApiService);

    @NotNull
    public static final ApiService getMeetingApiService() {
        return meetingApiServiceDelegate.getValue();
    }

    private static final ApiService createMeetingApiService() {
        return NetworkApi.Companion.getINSTANCE().getApi(ApiService.class, UrlConfig.INSTANCE.getMeetingBaseUrl());
    }
}
