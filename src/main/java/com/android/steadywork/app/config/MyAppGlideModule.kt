/*
 * Configures Glide for the whole app. It sizes the memory cache, bitmap pool and array pool from a
 * MemorySizeCalculator, and it sends URL loads through an OkHttp client from HttpClientFactory.
 * Glide reads this module through the @GlideModule annotation and applies both overrides when it
 * initializes.
 */
package com.android.steadywork.app.config

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import app.download.HttpClientFactory
import java.io.InputStream

@GlideModule
class MyAppGlideModule : AppGlideModule() {

    private var diskCacheSizeBytes = (1024 * 1024 * 200).toLong() // 200M

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The cache and pool sizes are given as multiples of one full-screen bitmap. The max-size
        // multipliers cap their total as a fraction of the app's memory class, using a smaller
        // fraction on low-memory devices.
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(10f)
            .setBitmapPoolScreens(10f)
            .setMaxSizeMultiplier(0.8f)
            .setLowMemoryMaxSizeMultiplier(0.6f)
            .setArrayPoolSize(0b110010000000000000000000).build() // 50M
        // Each pool is created from the calculator's results, so the multipliers above bound all
        // three.
        builder.setMemoryCache(LruResourceCache(calculator.memoryCacheSize.toLong()))
        builder.setBitmapPool(LruBitmapPool(calculator.bitmapPoolSize.toLong()))
        builder.setArrayPool(LruArrayPool(calculator.arrayPoolSizeInBytes))
        // Only errors from Glide are logged.
        builder.setLogLevel(Log.ERROR)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Loads of GlideUrl into an InputStream go through OkHttpUrlLoader, using the client built by
        // HttpClientFactory.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(HttpClientFactory.createDefaultClient()))
    }

}
