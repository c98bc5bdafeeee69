/*
 * Keeps call audio on the loudspeaker. init switches the audio manager to communication mode and
 * listens for headset plug events, and every plug or unplug event turns the speakerphone back on.
 * release undoes both steps, unregistering the listener and returning the mode to normal, so it
 * belongs after init on the same instance. enableSpeakerphone and disableSpeakerphone can also be
 * called directly, and they catch and log any failure.
 */
package com.android.steadywork.app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.util.Log

class AudioRouteController(private val context: Context) {

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var headsetPlugReceiver: BroadcastReceiver? = null

    fun init() {
        // 设置音频模式为通话模式
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        // 注册耳机插拔监听器
        registerHeadsetReceiver()
    }

    private fun registerHeadsetReceiver() {
        headsetPlugReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    if (Intent.ACTION_HEADSET_PLUG == it.action) {
                        // A state of 0 means unplugged and 1 means plugged; a missing extra reads
                        // as -1 and is only logged.
                        when (it.getIntExtra("state", -1)) {
                            0 -> {
                                // 耳机拔出时强制使用扬声器
                                Log.d("AudioRoute", "耳机已拔出")
                                enableSpeakerphone()
                            }

                            1 -> {
                                Log.d("AudioRoute", "耳机已插入，仍强制使用扬声器")
                                enableSpeakerphone()
                            }

                            else -> {
                                Log.d("AudioRoute", "未知耳机状态")
                            }
                        }
                    }
                }
            }
        }
        val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        // ACTION_HEADSET_PLUG is a sticky broadcast, so registering also delivers the current
        // headset state at once and the speaker is forced on right away.
        context.registerReceiver(headsetPlugReceiver, filter)
    }

    fun enableSpeakerphone() {
        try {
            // 强制清除通信设备设置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12 and later, any device chosen through setCommunicationDevice is
                // cleared before the speakerphone flag is set.
                audioManager.clearCommunicationDevice()
            }

            // 设置为扬声器模式
            audioManager.isSpeakerphoneOn = true
            Log.d("AudioRoute", "扬声器已开启")

        } catch (e: Exception) {
            Log.e("AudioRoute", "切换扬声器失败: ${e.message}")
        }
    }

    fun disableSpeakerphone() {
        try {
            // 关闭扬声器
            audioManager.isSpeakerphoneOn = false
            Log.d("AudioRoute", "扬声器已关闭")

        } catch (e: Exception) {
            Log.e("AudioRoute", "关闭扬声器失败: ${e.message}")
        }
    }

    fun release() {
        // 注销广播接收器
        headsetPlugReceiver?.let {
            // Nulling the field makes a second release skip unregistering, since
            // unregisterReceiver throws for a receiver that is no longer registered.
            context.unregisterReceiver(it)
            headsetPlugReceiver = null
        }

        // 重置音频设置
        audioManager.mode = AudioManager.MODE_NORMAL
    }
}
