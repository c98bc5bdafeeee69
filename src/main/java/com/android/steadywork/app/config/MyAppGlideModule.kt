package com.android.steadywork.app.config

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import k8.j_2
import k8.k_2
import l8.i
import l8.l_2
import network.HttpClientFactory
import o8.h
import x7.g_2
import y7.c_2
import y8.a_2
import java.io.InputStream

@c_2
class MyAppGlideModule : a_2() {

    /**
     * The value is multiplied as Int before toLong. 200 MiB is 209,715,200 bytes, which fits, but
     * anything past about 2047 MiB would overflow first.
     */
    private var diskCacheSizeBytes = (1024 * 1024 * 200).toLong() // 200M

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val calculator = l_2.a_2(context)
            .g(10f)
            .d(10f)
            .f(0.8f)
            .e(0.6f)
            .c(0b110010000000000000000000).a() // 50M
        builder.r(i(calculator.d().toLong()))
        builder.e(k_2(calculator.b().toLong()))
        builder.d(j_2(calculator.a()))
        builder.p(Log.ERROR)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: g_2) {
        // Loads of h into an InputStream go through OkHttpUrlLoader, using the client built by
        // HttpClientFactory.
        registry.y(h::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(HttpClientFactory.createClient()))
    }

}
