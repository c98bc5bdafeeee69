/*
 * Loads one preview picture into the photo fragment. It sets the thumbnail bounds for the view's
 * transition and tags the root view with the URL. It then chooses GIF or static-image loading
 * through the shared `ZoomMediaLoader`.
 */
package com.android.steadywork.ui.fragment.me

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.me.PreviewPictureInfo
import com.previewlibrary.view.BasePhotoFragment
import com.previewlibrary.wight.SmoothImageView
import com.previewlibrary.ZoomMediaLoader
import java.util.Locale

class PreviewPictureFragment : BasePhotoFragment() {

    fun setData(imageUrl: PreviewPictureInfo) {
        val smoothImageView = view?.findViewById<SmoothImageView>(R.id.photoView)
        smoothImageView?.setThumbRect(imageUrl.bounds)
        rootView.tag = imageUrl.url
        // The test is a lowercase substring match, so "A.GIF" and "x.gif?size=1" both take the GIF
        // path. GIFs are shown without zoom.
        if (imageUrl.url.lowercase(Locale.ROOT).contains(".gif")) {
            //Gif图不可缩放
            smoothImageView?.isZoomable = false
            //加载Gif图
            ZoomMediaLoader.getInstance().getLoader().displayGifImage(this@PreviewPictureFragment, imageUrl.url, smoothImageView, mySimpleTarget)
        } else {
            ZoomMediaLoader.getInstance().getLoader().displayImage(this@PreviewPictureFragment, imageUrl.url, smoothImageView, mySimpleTarget)
        }
    }
}
