/*
 * Tracks microphone mute, speaker mode and whether a wired or Bluetooth headset is connected, and
 * applies mute and speaker changes to AudioManager. Mute and speaker start from the cached meeting
 * settings and change through the toggle methods and resetAudioSettings. Headset flags come from
 * an initial output scan and are then kept current by a broadcast receiver and an
 * AudioDeviceCallback, both registered in setupAudioDetection and released in destroy. Changes go
 * to one AudioStateListener, which has to be set before setupAudioDetection for the initial scan
 * result to reach it.
 */
package com.dalralia.ui.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.android.steadywork.app.util.CacheUtil

/**
 * 音频设备管理类
 * 负责处理麦克风、扬声器和耳机的相关逻辑
 */
class AudioDeviceManager(private val context: Context) {

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // 状态
    private var microphoneMuted = !CacheUtil.meetingSet.autoMicOn
    /**
     * Like microphoneMuted above, this starts from the cached meeting settings only; AudioManager
     * is not touched until a toggle or reset runs.
     */
    private var isSpeakerOn = CacheUtil.meetingSet.autoSpeakerOn
    /**
     * The two headset flags are set only by the receiver, the device callback and the initial device scan.
     * toggleAudioOutput refuses to switch while either is true.
     */
    private var isBluetoothHeadsetOn = false
    private var isWiredHeadsetOn = false

    // 广播接收器
    private var headsetReceiver: BroadcastReceiver? = null

    // 音频设备移除回调
    private val deviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
            // Only a removal that includes an A2DP device triggers a recheck; the flag is then
            // recomputed from the outputs still present, so it stays true while another A2DP or
            // SCO output remains, and the wired flag is left alone.
            if (removedDevices?.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP } == true) {
                isBluetoothHeadsetOn = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
                    it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                }
                audioStateListener?.onAudioDeviceChanged(isWiredHeadsetOn || isBluetoothHeadsetOn)
            }
        }
    }

    // 状态变化监听器
    private var audioStateListener: AudioStateListener? = null

    /**
     * 设置音频状态变化监听器
     */
    fun setAudioStateListener(listener: AudioStateListener) {
        this.audioStateListener = listener
    }

    /**
     * 切换麦克风状态
     * @param mute true 表示静音，false 表示取消静音
     */
    fun toggleMicrophone(mute: Boolean): Boolean {
        // The field is updated only if the system call did not throw; on failure false is returned
        // and the field keeps its old value.
        try {
            // 设置麦克风静音状态
            audioManager.isMicrophoneMute = mute
            microphoneMuted = mute
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 切换麦克风的开关状态
     */
    fun toggleMicrophone(): Boolean {
        // Returns the resulting muted flag: false becomes true and true is returned; if the inner
        // call fails, the old state comes back unchanged.
        toggleMicrophone(!microphoneMuted);
        return microphoneMuted
    }

    /**
     * 切换音频输出（扬声器模式）
     */
    fun toggleAudioOutput(): Boolean {
        if (isWiredHeadsetOn || isBluetoothHeadsetOn) {
            // 如果有耳机，不能切换扬声器模式
            return false
        } else {
            // 切换扬声器模式
            isSpeakerOn = !isSpeakerOn

            // Speaker on pairs with MODE_NORMAL and speaker off with MODE_IN_COMMUNICATION; the
            // listener hears only about real switches, never about a headset refusal.
            if (isSpeakerOn) {
                audioManager.isSpeakerphoneOn = true
                audioManager.mode = AudioManager.MODE_NORMAL
            } else {
                audioManager.isSpeakerphoneOn = false
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            }

            audioStateListener?.onSpeakerToggled(isSpeakerOn)
            return true
        }
    }

    /**
     * 设置音频设备检测
     */
    fun setupAudioDetection() {
        // 创建广播接收器
        headsetReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    AudioManager.ACTION_HEADSET_PLUG -> {
                        // 有线耳机插拔事件
                        val headsetState = intent.getIntExtra("state", -1)
                        // A missing state extra gives -1, which matches neither branch, so the
                        // event is ignored.
                        when (headsetState) {
                            0 -> { // 拔出耳机
                                isWiredHeadsetOn = false
                                audioStateListener?.onAudioDeviceChanged(false)
                            }

                            1 -> { // 插入耳机
                                isWiredHeadsetOn = true
                                audioStateListener?.onAudioDeviceChanged(true)
                            }
                        }
                    }

                    AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                        // 蓝牙SCO音频状态变化
                        val state = intent.getIntExtra(
                            AudioManager.EXTRA_SCO_AUDIO_STATE,
                            AudioManager.SCO_AUDIO_STATE_ERROR
                        )
                        // Only CONNECTED and DISCONNECTED change the flag; other SCO states,
                        // including the ERROR default used for a missing extra, are ignored.
                        when (state) {
                            AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                                isBluetoothHeadsetOn = true
                                audioStateListener?.onAudioDeviceChanged(true)
                            }

                            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                                isBluetoothHeadsetOn = false
                                // On SCO loss the report falls back to the wired flag, so an
                                // attached wired headset still counts as an external device.
                                audioStateListener?.onAudioDeviceChanged(isWiredHeadsetOn)
                            }
                        }
                    }
                }
            }
        }

        // 注册广播接收器
        val filter = IntentFilter()
        filter.addAction(AudioManager.ACTION_HEADSET_PLUG)
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        context.registerReceiver(headsetReceiver, filter)
        audioManager.registerAudioDeviceCallback(deviceCallback, null)

        // 检查初始状态
        checkInitialAudioDeviceState()
    }

    /**
     * 检查初始音频设备状态
     */
    private fun checkInitialAudioDeviceState() {
        // 使用新的API检查音频设备状态
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        // The scan only sets flags to true and never clears them; hasHeadphones becomes true if
        // any wired headset, wired headphones, A2DP or SCO output is present.
        var hasHeadphones = false
        for (device in devices) {
            when (device.type) {
                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> {
                    isWiredHeadsetOn = true
                    hasHeadphones = true
                }

                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> {
                    isBluetoothHeadsetOn = true
                    hasHeadphones = true
                }
            }
        }

        // Reports once even when false, so the listener always gets a starting state.
        audioStateListener?.onAudioDeviceChanged(hasHeadphones)
    }

    /**
     * 重置音频状态
     */
    fun resetAudioSettings() {
        // 关闭蓝牙耳机模式
        audioManager.mode = AudioManager.MODE_NORMAL

        // 设置扬声器默认关闭
        audioManager.isSpeakerphoneOn = false
        // Resetting the field with the system setting means the next toggleAudioOutput turns the
        // speaker on.
        isSpeakerOn = false

        // 关闭蓝牙音频
        audioManager.isBluetoothScoOn = false
        // Stops Bluetooth SCO routing; the listener is not notified and both headset flags keep
        // their values.
        audioManager.stopBluetoothSco()

        // 重置麦克风状态
        audioManager.isMicrophoneMute = false
        microphoneMuted = false
    }

    /**
     * 销毁
     */
    fun destroy() {
        // Does nothing unless setupAudioDetection ran; headsetReceiver stays set afterwards, and
        // Context.unregisterReceiver throws for a receiver that is no longer registered, so call
        // this once per setup.
        headsetReceiver?.let {
            context.unregisterReceiver(it)
            audioManager.unregisterAudioDeviceCallback(deviceCallback)
        }
    }

    /**
     * 音频设备状态变化监听器接口
     */
    interface AudioStateListener {
        /**
         * hasExternalDevice is true when a wired or Bluetooth headset is treated as connected.
         */
        fun onAudioDeviceChanged(hasExternalDevice: Boolean)
        fun onSpeakerToggled(isOn: Boolean)
    }

    /**
     * 获取麦克风状态
     */
    fun isMicrophoneMuted(): Boolean = microphoneMuted

    /**
     * 获取麦克风状态
     */
    fun getMicrophoneMuted(): Boolean = microphoneMuted

    /**
     * 获取扬声器状态
     */
    fun isSpeakerOn(): Boolean = isSpeakerOn

    /**
     * 获取有线耳机状态
     */
    fun isWiredHeadsetOn(): Boolean = isWiredHeadsetOn

    /**
     * 获取蓝牙耳机状态
     */
    fun isBluetoothHeadsetOn(): Boolean = isBluetoothHeadsetOn
}
