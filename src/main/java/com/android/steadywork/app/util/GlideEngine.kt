/*
 * Plugs Glide into the picture selector's ImageEngine interface, so the picker's image loading
 * goes through one Glide-backed object. Each of the four load methods first checks the context
 * with ActivityCompatHelper.assertValidRequest and returns without loading if the check fails. The
 * load methods differ only in decode size, cropping and placeholder. Pause and resume forward to
 * Glide's request manager for the given context. The companion object creates one shared instance
 * lazily.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.widget.ImageView

import com.android.steadywork.R
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class GlideEngine() : ImageEngine {

    /**
     * 加载图片
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 加载图片
     */
    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Decodes as a bitmap at the caller's bounds instead of the view's measured size.
        Glide.with(context).asBitmap()
            .override(maxWidth, maxHeight)
            .load(url)
            .into(imageView)
    }

    /**
     * 加载相册目录封面
     */
    override fun loadAlbumCover(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // The 180x180 target is scaled by sizeMultiplier 0.5, so covers decode at 90x90. They are
        // then center-cropped, given 8-pixel rounded corners, and show the placeholder while
        // loading.
        Glide.with(context).asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView)
    }

    /**
     * 加载裁剪图片
     */
    override fun loadGridImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Grid cells load a 200x200 center-cropped image and show the placeholder until the load
        // completes.
        Glide.with(context).load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView)
    }

    override fun pauseRequests(context: Context?) {
        // The context must be non-null, because the !! throws NullPointerException before Glide is
        // reached.
        Glide.with(context!!).pauseRequests()
    }

    override fun resumeRequests(context: Context?) {
        Glide.with(context!!).resumeRequests()
    }

    companion object {

        /**
         * SYNCHRONIZED lazy init builds the engine once, on first access, even when several
         * threads race for it.
         */
        val instance: GlideEngine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GlideEngine()
        }
    }

}
