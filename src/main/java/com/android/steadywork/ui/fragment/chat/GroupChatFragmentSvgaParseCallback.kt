/*
 * Receives a parsed SVGA animation and, while the host activity is alive, plays it exactly once on
 * the fragment's image view, handing the stream to the finish callback to close after playback.
 */
package com.android.steadywork.ui.fragment.chat

import android.app.Activity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.util.Logger
import java.io.InputStream

class GroupChatFragmentSvgaParseCallback(
        private val activity: Activity,
        private val fragment: GroupChatFragment,
        private val inputStream: InputStream
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            fragment.svgaImageView?.apply {
                loops = 1
                setVideoItem(videoItem)
                callback = GroupChatFragmentSvgaFinishCallback(fragment, inputStream)
                startAnimation()
            }
        } else {
            // A finishing or destroyed activity skips playback and reports the removal as
            // unsuccessful.
            fragment.removeView(playSuccess = false)
        }
    }

    /**
     * Parse failures are only logged under the fragment's TAG.
     */
    override fun onError() {
        Logger.error(fragment.TAG, "SVGA解析失败")
    }
}
