/*
 * SVGA player callback that, once playback finishes, asks the fragment to remove the animation
 * view as a success and then closes the source stream; pause, repeat and step events do nothing.
 */
package com.android.steadywork.ui.fragment.chat

import com.opensource.svgaplayer.SVGACallback
import java.io.InputStream

class GroupChatFragmentSvgaFinishCallback(private val fragment: GroupChatFragment,private val inputStream: InputStream) : SVGACallback {

    override fun onFinished() {
        fragment.removeView(playSuccess = true)
        inputStream.close()
    }
    override fun onPause() {}
    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {}
}
