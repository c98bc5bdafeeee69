/*
 * Adds the auth token, a country code and a fixed set of device and app descriptors as headers to
 * every request before passing it on. Values come from `CacheUtil`, `App` and `AppConfig` at the
 * time of each call.
 */
package com.android.steadywork.app.network

import android.text.TextUtils
import com.android.steadywork.app.App
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.util.CacheUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 请求添加header
 */
class MyHeadInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()

        // The Authorization header is added only when a cached token exists; otherwise the request
        // goes out without it.
        if (!TextUtils.isEmpty(CacheUtil.getToken())) {
            builder.addHeader("Authorization", "Bearer ${CacheUtil.getToken()}").build()
        }

        // 若未手动传递则默认添加默认区号
        if (chain.request().header("CountryCode")?.isEmpty() != false) {
            // Reached when the request carries no `CountryCode` header or an empty one, since a
            // null check result also counts as not false.
            val countryCode = CacheUtil.getConfigCountryCode()
            // `header` replaces any existing empty value instead of appending; when the cached
            // code is empty, the configured default is used.
            builder.header("CountryCode",countryCode.ifEmpty {
                AppConfig.defaultCountryCode
            }).build()
        }

        // `addHeader` appends, so a request that already carries one of these names will send both
        // values.
        builder.addHeader("DeviceId", App.myDeviceId).build()
        builder.addHeader("DeviceModel", App.deviceModel).build()
        builder.addHeader("DeviceName", App.deviceName).build()
        builder.addHeader("OSType", "2").build()
        builder.addHeader("OSVersion", App.OSVersion).build()
        builder.addHeader("TotalMemory", App.totalMemory).build()
        builder.addHeader("IsEmulator", if (App.isRunOnEmulator) "1" else "0").build()
        builder.addHeader("IsTablet", if (App.isRunOnTablet) "1" else "0").build()
        builder.addHeader("Brand", App.deviceBrand).build()
        builder.addHeader("AppVersion", App.appVersion).build()
        // The language sent comes from a cached setting, not the system locale.
        builder.addHeader("Accept-Language", CacheUtil.getServerLanguage(App.instance.applicationContext)).build()
        builder.addHeader("x-api-version", AppConfig.getApiVersion()).build()
        builder.addHeader("isGooglePlayServices", App.isGooglePlayServices.toString())
        builder.addHeader("BundleId", "com.diffusion.steadywork")
        builder.addHeader("Platform", "1")

        // The headers take effect only through this final build; the earlier `build` calls leave
        // the builder itself in place.
        return chain.proceed(builder.build())
    }
}
