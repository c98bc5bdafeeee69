/*
 * Plays one app sound at a time and drives the vibrator, using state held in one object shared by
 * every caller. playMusic stops the previous player unless the request repeats it. It then builds
 * a new MediaPlayer from a raw resource and starts or cancels vibration. A player is released on
 * completion or by the next playMusic call; a looping player only by the latter. The request
 * returned by requestAudioFocus must be kept for abandonAudioFocusRequest.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import com.android.steadywork.R
import com.android.steadywork.app.App
import app.util.Logger

object MediaPlayerUtil {

    private var mMediaPlayer: MediaPlayer? = null
    private var isMediaPlaying = false
    private var vibrator: Vibrator? = null

    /**
     * Holds the resource id of the last player created; it is compared against the next request to
     * skip replays.
     */
    private var mFileResource = 0
    private var mFileName = ""


    private fun checkIsWired():Boolean{
        val audioManager: AudioManager = App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val targetDevices: Array<AudioDeviceInfo> = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        for (device in targetDevices) {
            // Wired headsets, wired headphones, and Bluetooth SCO and A2DP outputs all count as a
            // match.
            if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                || device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                || device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                || device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                return true
            }
        }
        return false
    }

    private fun getRingerMode(): Int {
        val audio = App.instance.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audio.ringerMode
    }

    private fun isSilentMode(): Boolean {
        val audio = App.instance.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audio.ringerMode == AudioManager.RINGER_MODE_SILENT
    }

    fun isAllowNotification():Boolean{
        return true
    }
    /*
     * 是否播放中
     * */
    fun isMediaPlaying():Boolean{
        return isMediaPlaying
    }

    fun playMusic(playSound: Boolean = false, looping: Boolean = false, fileResource: Int = 0, vibrate: Boolean = false,longVibration:Boolean = false,
                  type: Int = 8, vibrateDuration:Long = 100){
        try {
            if (mMediaPlayer != null) {
                // Asking again for the current resource, unless it is the calling tone, is
                // ignored. Asking for the message tone while any sound plays is also ignored. The
                // calling tone restarts from scratch.
                if ((fileResource == mFileResource && fileResource != R.raw.ringtone_call_calling)
                    || (fileResource == R.raw.ringtone_msg_received && mMediaPlayer!!.isPlaying)) {  // 同一铃声（呼叫铃声除外）或消息铃声正在播放时，直接返回
                    return
                }
                // The old player is released before any new one exists, even when playSound is
                // false, so a call without sound also stops playback.
                mMediaPlayer!!.release()
                mMediaPlayer = null
                isMediaPlaying = false
            }

            if (playSound) {

                mMediaPlayer = MediaPlayer()

                mFileResource = fileResource
                mMediaPlayer!!.setDataSource(
                    App.instance,
                    Uri.parse("android.resource://${App.instance.packageName}/${fileResource}")
                )
                // The type argument is used as the usage. The default 8 pairs it with sonification
                // content; any other value pairs it with speech.
                if (type == 8) {
                    mMediaPlayer!!.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(type)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    )
                } else {
                    mMediaPlayer!!.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(type)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build()
                    )
                }
                mMediaPlayer!!.setOnCompletionListener {
                    // This nulls the shared field, so a later call sees no player and skips the
                    // replay check.
                    if (mMediaPlayer != null) {
                        mMediaPlayer?.release()
                        mMediaPlayer = null
                        isMediaPlaying = false
                    }
                }
                // prepare is synchronous and throws on a bad source; the catch below then logs the
                // error, and no sound starts.
                mMediaPlayer!!.prepare()
                mMediaPlayer!!.isLooping = looping
                mMediaPlayer!!.start()
                isMediaPlaying = true
            }


            if (vibrator == null) {
                vibrator =
                    App.instance.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            }

            if (vibrator != null) {
                // Vibration needs both the flag and a non-silent ringer. Otherwise any running
                // vibration, including a repeating one, is cancelled.
                if (vibrate && !isSilentMode()) {
                    if (vibrator!!.hasVibrator()) {
                        // Patterns start with a delay. Long mode waits 1000 ms, buzzes 1500 ms and
                        // repeats from index 0 until cancelled. Short mode waits vibrateDuration,
                        // then buzzes 500 ms once.
                        if(longVibration) vibrator!!.vibrate(longArrayOf(1000, 1500), 0)
                        else vibrator!!.vibrate(longArrayOf(vibrateDuration, 500), -1)
                    }
                } else {
                    vibrator!!.cancel()
                }
            }
        } catch (e: Exception) {
            Logger.error("MainActivity","receiver mMediaPlayer Exception:  " + e.message)
            e.printStackTrace()
        }
    }
    fun requestAudioFocus(context: Context): AudioFocusRequest? {
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener { })
            .build()
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val res = audioManager.requestAudioFocus(focusRequest)
        // Focus is requested for voice communication; any result other than granted returns null.
        if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return focusRequest
        }
        return null
    }

    fun abandonAudioFocusRequest(context: Context, audioFocusRequest: AudioFocusRequest) {
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocusRequest(audioFocusRequest)
    }
    fun setPreferredDevice(targetDevice: AudioDeviceInfo) {
        // Applies only from API 28, and only to a player that currently exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mMediaPlayer?.setPreferredDevice(targetDevice)
        }
    }

    fun setMediaPlaying(isMediaPlaying: Boolean) {
        // Only the flag changes; the player itself is not touched.
        this.isMediaPlaying = isMediaPlaying
    }
}
