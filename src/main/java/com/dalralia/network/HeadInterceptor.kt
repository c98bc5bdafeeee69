/*
 * Adds identifying headers to every outgoing request, then passes the rebuilt request down the
 * OkHttp chain. The Authorization bearer header is set only when a meeting token is cached. An
 * empty country code falls back to the configured default. The remaining headers carry device,
 * app, language and API-version values, read from App, CacheUtil and AppConfig each time a request
 * passes through.
 */
package com.dalralia.network

import android.content.Context
import android.text.TextUtils

import okhttp3.Interceptor
import okhttp3.Response

import com.android.steadywork.app.App
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.util.CacheUtil
import com.dalralia.util.MeetingCacheUtil

import java.io.IOException

class HeadInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any existing value with the same name, so these values override
        // headers set on the original request.
        val builder = chain.request().newBuilder()// 添加请求头
        if (!TextUtils.isEmpty(MeetingCacheUtil.getToken())) {
            builder.header("Authorization", "Bearer " + MeetingCacheUtil.getToken()).build()
        }
        // For example, an empty cached country code sends AppConfig.defaultCountryCode instead.
        val countryCode = CacheUtil.getConfigCountryCode()
        // CountryCode
        builder.header(
            "CountryCode",
            if (countryCode.isEmpty()) AppConfig.defaultCountryCode else countryCode
        ).build()
        builder.header("DeviceId", App.myDeviceId).build()
        builder.header("DeviceModel", App.deviceModel).build()
        builder.header("DeviceName", App.deviceName).build()
        builder.header("OSType", "2").build()
        builder.header("OSVersion", App.OSVersion).build()
        builder.header("TotalMemory", App.totalMemory).build()
        builder.header("IsEmulator", if (App.isRunOnEmulator) "1" else "0").build()
        builder.header("IsTablet", if (App.isRunOnTablet) "1" else "0").build()
        builder.header("Brand", App.deviceBrand).build()
        builder.header("AppVersion", App.appVersion).build()
        val mContext: Context = App.instance.applicationContext
        // accept-language
        builder.header("Accept-Language", CacheUtil.getServerLanguage(mContext)).build()

        // x-api-version
        builder.header("x-api-version", AppConfig.getMeetingApiVersion()).build()
        builder.header("isGooglePlayServices", App.isGooglePlayServices.toString())
        // Unlike the other device and app headers, BundleId is a fixed string and is not read from
        // App.
        builder.header("BundleId", "com.example.workspace")
        // intercept
        return chain.proceed(builder.build())
    }
}
