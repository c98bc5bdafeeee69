/*
 * Connects the fragment's seek bar to the prepared player. Positions dragged by the user are
 * stored in fragment.seekPosition, applied only when the drag ends, and playback then resumes if
 * the player was stopped.
 */
package com.library

import android.widget.SeekBar
import com.tencent.qcloud.tuikit.tuichat.component.video.proxy.IPlayer

internal class SeekChangeListener(
    private val fragment: VideoPreviewFragment,
    private val player: IPlayer?
) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Ignores programmatic changes, such as the progress timer moving the bar every tick.
        if (fromUser) {
            fragment.seekPosition = progress
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // When there is no player or the duration is not positive, the stored position waits for
        // the next drag.
        if (player != null && player.duration > 0) {
            player.seekTo(fragment.seekPosition)
            if (!player.isPlaying) {
                fragment.applyPlaybackState(1)
                player.start()
            }
        }
    }
}
