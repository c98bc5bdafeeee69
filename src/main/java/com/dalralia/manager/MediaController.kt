/*
 * Wraps the RTC engine and Android's AudioManager for a conference: it picks the audio output
 * route, switches camera and microphone, and runs a screen share as a second connection on the
 * same engine. Methods read flags such as isVideoEnable, captureAudioAudio, mResolution and
 * roomProcess from shared state holders, and they write back route choices, share markers and the
 * local user's cam and mic entries. A share starts with joinChannelScreenCapture, which fills
 * shareRoomEngine and shareRtcConnection. stopScreenCapture or hostStopScreenCapture restore the
 * main connection's publish flags and then release the share, and destroy also gives up audio
 * focus.
 */
package com.dalralia.manager

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.util.Log
import android.view.TextureView
import com.android.steadywork.app.App
import com.android.steadywork.app.util.MediaPlayerUtil
import com.dalralia.config.MeetingConfig
import com.dalralia.data.enum_.AudioType
import com.dalralia.data.enum_.ResolutionType
import com.dalralia.services.MediaProjectionService
import com.dalralia.state.ConferenceState
import com.dalralia.state.ViewState
import com.dalralia.util.ScreenUtil
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.ScreenCaptureParameters
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import kotlin.math.floor
import kotlin.math.sqrt

class MediaController(
  conferenceState: ConferenceState,
  engine: RtcEngine
) : Controller(conferenceState, engine) {

  /**
   * Null until joinChannelScreenCapture runs. Every use is a safe call, so share-only methods skip
   * the engine call before a share has started.
   */
  private var shareRoomEngine: RtcEngineEx? = null

  /**
   * Names the share's channel and uid. The Ex calls use it to reach the share connection rather
   * than the main one.
   */
  private var shareRtcConnection: RtcConnection? = null

  /**
   * Asks for full focus as voice-communication speech. The listener ignores focus changes, so
   * losing focus never changes routing or muting here.
   */
  val mAudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
    .setAudioAttributes(
      AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
        .build()
    )
    .setOnAudioFocusChangeListener { }
    .build()

  /**
   * 设置音频输出通道：1 听筒，2 扬声器，3 蓝牙，4 有线耳机
   */
  fun setAudioRoute(router: Int, model: Int) {
    // model is only logged; the route comes from router alone.
    Log.e("setAudioRoute" ,"route = $router    index = $model")
    // Recorded before any branch, so even a router outside 1 to 4 is stored here, although no
    // route is applied for it.
    ConferenceController.instance.mediaState.mCurrentAudioRoute.set(router)
    val audioManager = App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // From Android S onward only devices usable for communication are listed; below S, any output
    // device counts. On the S path, setCommunicationDevice can only take a device from this list.
    val list: List<AudioDeviceInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      audioManager.availableCommunicationDevices
    } else {
      audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
    }
    val hasWiredHeadset = list.any {
      it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
    }
    val hasBluetooth = list.any {
      it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
    }
    // Communication mode is set before any branch, because setCommunicationDevice and the
    // speakerphone/SCO toggles below act on voice-call routing.
    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    Log.e(TAG, "setAudioRoute:   mode  ${audioManager.mode}")
    when (router) {
      1 -> {
        // While MediaPlayerUtil is playing, the matching device is handed to it as well, so player
        // output follows the chosen route.
        if (MediaPlayerUtil.isMediaPlaying()) {
          val device = list.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
          if (device != null) {
            MediaPlayerUtil.setPreferredDevice(device)
          }
        }
        ConferenceController.instance.mediaState.currentAgoraAudioRoute.set(Constants.AUDIO_ROUTE_EARPIECE)
        mMediaState.selectAudioRoute.set(1)
        // Inside the room, the engine routes the call unless a wired headset is present. Example:
        // in room, no headset → engine earpiece route and return; outside the room → the
        // AudioManager path below.
        if (mViewState.roomProcess.get() == ViewState.RoomProcess.IN && !hasWiredHeadset) {
          Log.e("setAudioRoute", "听筒设置成功 = " + mRoomEngine.setRouteInCommunicationMode(Constants.AUDIO_ROUTE_EARPIECE))
          return
        }
        // On S and later, the earpiece is chosen as the communication device. If none is listed,
        // nothing is routed, but the method still returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
          val device = list.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
          if (device != null) {
            audioManager.setCommunicationDevice(device)
          }
          return
        }
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        // Below S, the earpiece is reached by turning off both Bluetooth SCO and the speakerphone.
        audioManager.stopBluetoothSco()
        audioManager.isSpeakerphoneOn = false
      }
      2 -> {
        if (MediaPlayerUtil.isMediaPlaying()) {
          val device = list.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
          if (device != null) {
            MediaPlayerUtil.setPreferredDevice(device)
          }
        }
        ConferenceController.instance.mediaState.currentAgoraAudioRoute.set(Constants.AUDIO_ROUTE_SPEAKERPHONE)
        mMediaState.selectAudioRoute.set(2)
        // The engine is used only when in the room with no wired headset, or whenever Bluetooth is
        // present. Example: outside the room, no Bluetooth → the AudioManager speaker path; in the
        // room with a Bluetooth device → the engine path.
        if (!hasBluetooth && (mViewState.roomProcess.get() != ViewState.RoomProcess.IN || hasWiredHeadset)) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            val device = list.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
            if (device != null) {
              audioManager.setCommunicationDevice(device)
            }
            return
          }
          audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
          audioManager.stopBluetoothSco()
          audioManager.isSpeakerphoneOn = true
          return
        }
        Log.e("setAudioRoute", "设置成扬声器 = " + mRoomEngine.setRouteInCommunicationMode(Constants.AUDIO_ROUTE_SPEAKERPHONE))
      }
      3 -> {
        if (MediaPlayerUtil.isMediaPlaying()) {
          val device = list.firstOrNull {
            it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
          }
          if (device != null) {
            MediaPlayerUtil.setPreferredDevice(device)
          }
        }
        ConferenceController.instance.mediaState.currentAgoraAudioRoute.set(Constants.AUDIO_ROUTE_HEADSET_BLUETOOTH)
        // Routes 3 and 4 store -1 here, while 1 and 2 store their own number.
        mMediaState.selectAudioRoute.set(-1)
        // Any in-room Bluetooth request goes through the engine, whatever devices are listed.
        if (mViewState.roomProcess.get() == ViewState.RoomProcess.IN) {
          Log.e("setAudioRoute", "设置成蓝牙 = " + mRoomEngine.setRouteInCommunicationMode(Constants.AUDIO_ROUTE_HEADSET_BLUETOOTH))
          return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
          val device = list.firstOrNull {
            it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
          }
          if (device != null) {
            audioManager.setCommunicationDevice(device)
          }
          return
        }
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        // Below S, Bluetooth is reached by starting SCO and turning off the speakerphone.
        audioManager.startBluetoothSco()
        audioManager.isSpeakerphoneOn = false
      }
      4 -> {
        if (MediaPlayerUtil.isMediaPlaying()) {
          val device = list.firstOrNull { it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES }
          if (device != null) {
            MediaPlayerUtil.setPreferredDevice(device)
          }
        }
        ConferenceController.instance.mediaState.currentAgoraAudioRoute.set(Constants.AUDIO_ROUTE_HEADSET)
        mMediaState.selectAudioRoute.set(-1)
        // The AudioManager path runs only outside the room with no Bluetooth device; in every
        // other case the engine routes to the headset.
        if (!hasBluetooth && mViewState.roomProcess.get() != ViewState.RoomProcess.IN) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            val device = list.firstOrNull { it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES }
            if (device != null) {
              audioManager.setCommunicationDevice(device)
            }
            return
          }
          audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
          audioManager.stopBluetoothSco()
          audioManager.isSpeakerphoneOn = false
          return
        }
        Log.e("setAudioRoute", "有线耳机 = " + mRoomEngine.setRouteInCommunicationMode(Constants.AUDIO_ROUTE_HEADSET))
      }
    }
  }

  /**
   * 媒体声音
   */
  fun setAudioRoute(isSpeaker: Boolean) {
      // Sets the engine's default route as well as the current one, so later audio starts on the
      // same output.
      mRoomEngine.setDefaultAudioRoutetoSpeakerphone(isSpeaker)
      mRoomEngine.setEnableSpeakerphone(isSpeaker)
  }

  // 检测是否连接了蓝牙设备
  private fun isBluetoothHeadsetConnected(): Boolean {
    val audioManager = App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // On S and later this checks the devices that are present; below S it reads the SCO and A2DP
    // flags instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      val list =
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
      for (audioDevice in list) {
        if (audioDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || audioDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
          return true
        }
      }
      return false
    } else {
      return audioManager.isBluetoothScoOn || audioManager.isBluetoothA2dpOn
    }
  }

  /**
   * Clears the stored projection first, then stops capture and leaves only the share connection;
   * the main connection stays joined. The engine calls are skipped if no share was joined, but the
   * service is still stopped.
   */
  private fun releaseScreenCaptureRtcResources() { // 释放屏幕共享相关的资源
    ConferenceController.instance.mediaState.mediaProjection.set(null)
    shareRoomEngine?.stopScreenCapture()
    shareRoomEngine?.leaveChannelEx(shareRtcConnection)
    stopMediaProjectionService()
  }

  /**
   * 备注：销毁的时候使用
   */
  fun destroy() {
    // A full stop runs when a share is flagged or a projection is still stored; only when neither
    // holds is the projection service just stopped.
    if (!mRoomState.captureScreenIng.get()) {
      if (mMediaState.mediaProjection.get() == null) {
        stopMediaProjectionService()
      } else {
        stopScreenCapture()
      }
    } else {
      stopScreenCapture()
    }

    destroyAudioFocus()
    // Leaves the route state at the engine default for the next session.
    mMediaState.currentAgoraAudioRoute.set(Constants.AUDIO_ROUTE_DEFAULT)
  }

  /**
   * 释放音频焦点
   */
  fun destroyAudioFocus() {
    if (mAudioFocusRequest != null) {
      var audioManager =
        App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
      audioManager.abandonAudioFocusRequest(mAudioFocusRequest)
    }
  }

  fun disableAudio() {
    mRoomEngine.disableAudio()
  }

  fun disableVideo() {
    mRoomEngine.disableVideo()
  }

  fun enableAudio() {
    mRoomEngine.enableAudio()
  }

  fun enableLocalVideo(enable: Boolean) {
    // Turns local capture on or off and sets whether the main connection publishes the camera
    // track. Only that field is set in these options.
    mRoomEngine.enableLocalVideo(enable)
    val channelMediaOptions = ChannelMediaOptions()
    channelMediaOptions.publishCameraTrack = enable
    mRoomEngine.updateChannelMediaOptions(channelMediaOptions)
  }

  fun enableVideo() {
    mRoomEngine.enableVideo()
  }

  /**
   * 屏幕共享主持人主动关闭影片
   */
  fun hostStopScreenCapture(){
    // Puts the main connection back to camera and mic publishing as the current flags say, with no
    // screen tracks. Unlike stopScreenCapture, this leaves the share markers and the user list as
    // they are.
    val channelMediaOptions = ChannelMediaOptions()
    channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
    channelMediaOptions.publishCameraTrack = mMediaState.isVideoEnable.get()
    channelMediaOptions.publishMicrophoneTrack = mMediaState.isAudioEnable.get()
    channelMediaOptions.publishScreenCaptureVideo = false
    channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
    channelMediaOptions.publishScreenCaptureAudio = false
    mRoomEngine.updateChannelMediaOptions(channelMediaOptions)
    releaseScreenCaptureRtcResources()
  }

  /**
   * 检测是否连接了蓝牙设备
   */
  fun isBluetoothHeadsetOn(): Boolean {
    // Returns true if any listed device is Bluetooth SCO or A2DP. The device list is chosen the
    // same way as in setAudioRoute.
    val audioManager = App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var list: List<AudioDeviceInfo>
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      list = audioManager.availableCommunicationDevices
    } else {
      list = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
    }
    if (list.isEmpty()) {
      return false
    }
    for (audioDevice in list) {
      if (audioDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || audioDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
        return true
      }
    }
    return false
  }

  /**
   * 检测（Wired）耳机设备
   */
  fun isWiredHeadsetOn(): Boolean {
    // Returns true if any listed device is a wired headset or wired headphones; an empty list
    // gives false.
    val audioManager = App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var list: List<AudioDeviceInfo>
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      list = audioManager.availableCommunicationDevices
    } else {
      list = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
    }
    if (list.isEmpty()) {
      return false
    }
    for (audioDevice in list) {
      if (audioDevice.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || audioDevice.type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
        return true
      }
    }
    return false
  }

  // join shareCall
  fun joinChannelScreenCapture(token: String, localUid: Int) {
    // The share uses the same engine instance as the room, seen through RtcEngineEx, so it can
    // hold a second connection (shareRtcConnection) next to the main one.
    shareRoomEngine = mRoomEngine as RtcEngineEx
    // The share connection only sends: both auto-subscribes are off so it receives no room
    // streams, and camera and mic are off so only the screen is published.
    shareRoomEngine?.setDefaultAudioRoutetoSpeakerphone(true)
    shareRoomEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
    // Volume reports every 200 ms with smoothing factor 3; the final true asks for local voice
    // detection.
    shareRoomEngine?.enableAudioVolumeIndication(200, 3, true) // 设置音量指示
    val channelMediaOptions = ChannelMediaOptions()
    channelMediaOptions.autoSubscribeAudio = false
    channelMediaOptions.autoSubscribeVideo = false
    channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER // 屏幕分享用户必须是分享者
    channelMediaOptions.publishCameraTrack = false
    channelMediaOptions.publishMicrophoneTrack = false
    channelMediaOptions.publishScreenCaptureVideo = true
    channelMediaOptions.publishScreenCaptureAudio =  mMediaState.captureAudioAudio.get()
    shareRtcConnection = RtcConnection()
    // The share joins the same meeting channel as the room, under its own localUid.
    shareRtcConnection?.channelId = ConferenceController.instance.roomState.meetingId.get()
    shareRtcConnection?.localUid = localUid
    val result =
      shareRoomEngine?.joinChannelEx(token, shareRtcConnection, channelMediaOptions, shareEventHandler)
    // A return of 0 means the join request was accepted. Any other result, or a missing engine,
    // stops the projection service instead of starting capture.
    if (result != null && result == 0) {
      val currentResolution = mRoomState.mResolution.get()
      // Any resolution other than LD uses the 1080×1920 budget.
      val (currentMinLength, currentMaxLength) = if (currentResolution != ResolutionType.LD.type) {
        Pair(1080, 1920) // 高清
      } else {
        Pair(720, 1280) // 流畅
      }
      // The capture size keeps the screen's height/width ratio with an area just under the budget.
      // Example: 1080×2340 screen, HD → factor 2.1667, (2073600−10000)/2.1667 ≈ 952431, sqrt ≈
      // 975.9 → width 975, 975×2.1667 = 2112.5 → height 2112.
      val factor = (ScreenUtil.getScreenHeight(App.instance).toDouble() / ScreenUtil.getScreenWidth(App.instance))
      val newProductQuantity = currentMinLength * currentMaxLength - 10000
      val newX = sqrt((newProductQuantity / factor))
      val newXFloor = floor(newX).toInt()
      val newY = newXFloor * factor
      val newYFloor = floor(newY).toInt()
      shareRoomEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
      shareRoomEngine?.setDefaultAudioRoutetoSpeakerphone(true)
      val parameters = ScreenCaptureParameters().apply {
        captureVideo = true // 是否采集屏幕视频。
        // System sound is always captured; whether it is published depends on captureAudioAudio
        // below.
        captureAudio = true // 是否采集系统声音。
        videoCaptureParameters.apply {
          width = newXFloor // 采集的视频流的分辨率的宽度，单位为像素
          height = newYFloor // 采集的视频流的分辨率的高度，单位为像素
          framerate = MeetingConfig.frameRate // 采集屏幕的帧率，单位为 fps。
        }
      }
      // Precondition: a MediaProjection must already be stored in mediaState before this call,
      // because capture starts from it.
      shareRoomEngine?.setExternalMediaProjection(ConferenceController.instance.mediaState.mediaProjection.get())
      shareRoomEngine?.startScreenCapture(parameters)
      val shareChannelMediaOptions = ChannelMediaOptions()
      shareChannelMediaOptions.publishScreenCaptureVideo = true // 该用户发布共享屏幕视频轨道
      shareChannelMediaOptions.publishScreenCaptureAudio = mMediaState.captureAudioAudio.get() // 该用户发布共享屏幕音频轨道
      shareChannelMediaOptions.publishMicrophoneTrack = false
      // This re-applies the publish flags on shareRtcConnection after capture starts, so screen audio
      // follows the current captureAudioAudio value.
      shareRoomEngine?.updateChannelMediaOptionsEx(shareChannelMediaOptions, shareRtcConnection)
    } else {
      stopMediaProjectionService()
    }
  }

  /**
   * Affects playback of every remote user on the main connection, including users who join later.
   */
  fun muteAllRemoteAudio(isMute: Boolean) {
    mRoomEngine.muteAllRemoteAudioStreams(isMute)
  }

  /**
   * Called from the share handler's token-expiry path through the polling controller; before a
   * share exists the engine call is skipped.
   */
  fun refreshShareAgoraTokenEx(agoraToken: String) {
    // Only the token is set. The options are applied to shareRtcConnection, so the main connection's
    // token is not touched.
    val channelMediaOptions = ChannelMediaOptions()
    channelMediaOptions.token = agoraToken
    shareRoomEngine?.updateChannelMediaOptionsEx(channelMediaOptions, shareRtcConnection)
  }

  fun removeShareScreenPeople() {
    // Finds the attendee whose mUid equals the share uid. If none matches, the share markers are
    // left as they are.
    val shareAttendee = mUserState.allUsers.list.firstOrNull {
      it.mUid == mRoomState.screenShareMuid.get()
    }
    if (shareAttendee != null) { // 成员列表移除
      mRoomState.captureScreenIng.set(false)
      mRoomState.screenShareId.set("")
      mRoomState.screenShareMuid.set(0)
      mUserState.allUsers.remove(shareAttendee)
    }
  }

  fun requestAudioFocus(): Boolean { // 尝试获取音频焦点
    var audioManager = App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val result = audioManager.requestAudioFocus(mAudioFocusRequest)
    // Any result other than granted returns false.
    return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED // 是否成功
  }

  fun setLocalAudioMute(isMute: Boolean) {
    val channelMediaOptions = ChannelMediaOptions()
    channelMediaOptions.publishMicrophoneTrack = !isMute
    // The main connection never publishes screen audio; that audio goes only on the share
    // connection.
    channelMediaOptions.publishScreenCaptureAudio = false
    mRoomEngine.updateChannelMediaOptions(channelMediaOptions) // 同步更新
  }

  fun setMuteLocalVideoStream(isMute: Boolean) {
    mRoomEngine.muteLocalVideoStream(isMute)
  }

  fun setMuteRemoteVideoStream(userId: Int, isMute: Boolean) {
    mRoomEngine.muteRemoteVideoStream(userId, isMute)
  }

  fun setRemoteAudioMute(uid: Int, isMute: Boolean) {
    mRoomEngine.muteRemoteAudioStream(uid, isMute)
  }

  /**
   * 设置分辨率
   */
  fun setResolution() {
    // The camera encoder is updated every time; the screen capture size changes only while a share
    // is running.
    setVideoResolution()
    setScreenCaptureResolution()
  }

  /**
   * 设置屏幕共享的系统音频路由
   */
  fun setScreenCaptureAudioRoute(isSpeaker: Boolean) {
    val channelMediaOptions = ChannelMediaOptions()
    // The flag decides whether the share connection publishes captured system audio; it does not
    // change the output device.
    channelMediaOptions.publishScreenCaptureAudio = isSpeaker
    channelMediaOptions.publishMicrophoneTrack = false
    shareRoomEngine?.updateChannelMediaOptionsEx(channelMediaOptions,shareRtcConnection)
  }

  /**
   * 设置屏幕共享的视频分辨率
   */
  fun setScreenCaptureResolution() {
    // This only has an effect while a share is running. Otherwise shareRoomEngine and
    // shareRtcConnection may not describe a live capture.
    if(mRoomState.captureScreenIng.get()){
      val currentResolution = mRoomState.mResolution.get()
      // Same sizing as joinChannelScreenCapture, so a resolution change gives the same capture
      // size a fresh share would get.
      val (currentMinLength,currentMaxLength) = if (currentResolution != ResolutionType.LD.type){
        Pair(1080,1920) // 高清
      }else{
        Pair(720,1280) // 流畅
      }
      val factor = (ScreenUtil.getScreenHeight(App.instance).toDouble() / ScreenUtil.getScreenWidth(App.instance))
      val newProductQuantity = currentMinLength * currentMaxLength - 10000
      val newX = sqrt((newProductQuantity / factor))
      val newXFloor = floor(newX).toInt()
      val newY = newXFloor * factor
      val newYFloor = floor(newY).toInt()
      // Only the video capture size and frame rate are sent here; capture keeps running.
      val screenCaptureParameters = ScreenCaptureParameters()
      val videoCaptureParameters = ScreenCaptureParameters.VideoCaptureParameters().apply {
        width = newXFloor// 采集的视频流的分辨率的宽度，单位为像素
        height = newYFloor // 采集的视频流的分辨率的高度，单位为像素
        framerate = MeetingConfig.frameRate // 采集屏幕的帧率，单位为 fps。
      }
      screenCaptureParameters.videoCaptureParameters = videoCaptureParameters
      shareRoomEngine?.updateScreenCaptureParameters(screenCaptureParameters)
    }
  }

  /**
   * 设置视频分辨率
   */
  fun setVideoResolution() {
    val videoEncoderConfiguration = VideoEncoderConfiguration()
    videoEncoderConfiguration.frameRate = MeetingConfig.frameRate
    val currentResolution = mRoomState.mResolution.get()
    // Every value other than LD gets 1920×1080; LD gets 1280×720.
    if (currentResolution != ResolutionType.LD.type){
      videoEncoderConfiguration.dimensions = VideoEncoderConfiguration.VD_1920x1080
    }else{
      videoEncoderConfiguration.dimensions = VideoEncoderConfiguration.VD_1280x720
    }
    mRoomEngine.setVideoEncoderConfiguration(videoEncoderConfiguration)
  }

  fun setupLocalVideo(textureView: TextureView, localUid: Int) {
    // Hidden mode fills the view and crops whatever overflows.
    mRoomEngine.setupLocalVideo(VideoCanvas(textureView, Constants.RENDER_MODE_HIDDEN, localUid))
  }

  fun setupRemoteVideo(textureView: TextureView, localUid: Int, renderMode: Int) {
    mRoomEngine.setupRemoteVideo(
      VideoCanvas(
        textureView,
        renderMode,
        localUid
      )
    )
  }

  /**
   * 在屏幕共享连接上设置远端视频
   */
  fun setupRemoteVideoEx(textureView: TextureView, localUid: Int, renderMode: Int) {
    // Binds the view on the share connection, not the main one. Before a share has started, the
    // engine call is skipped.
    shareRoomEngine?.setupRemoteVideoEx(
      VideoCanvas(
        textureView,
        renderMode,
        localUid
      ), shareRtcConnection
    )
  }

  /**
   * 观众进入直播间以后，如何进行拉流操作
   */
  fun startPlayRemoteVideo(
    userId: Int,
    videoStreamType: Constants.VideoStreamType,
    videoView: TextureView
  ) {
    Log.d(TAG, "startPlayRemoteVideo userId=$userId videoStreamType=$videoStreamType videoView=$videoView")
    // videoStreamType is only logged; the view is bound to userId in hidden mode on the main
    // connection.
    mRoomEngine.setupRemoteVideo(VideoCanvas(videoView, Constants.RENDER_MODE_HIDDEN, userId))
  }

  /**
   * 开启预览
   */
  fun startPreview() {
    mRoomEngine.startPreview()
  }

  fun stopMediaProjectionService() {
    // Safe to call when the service is not running; stopService then just returns false.
    val serviceIntent = Intent(App.instance, MediaProjectionService::class.java)
    App.instance.stopService(serviceIntent) // 调用 stopService 停止服务。
  }

  fun stopPlayRemoteVideo(
    userId: Int,
    videoStreamType: Constants.VideoStreamType,
    videoView: TextureView
  ) {
    Log.d(TAG, "stopPlayRemoteVideo userId=$userId videoStreamType=$videoStreamType videoView=$videoView")
    // A null view unbinds the user's remote video from its previous view.
    mRoomEngine.setupRemoteVideo(VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, userId))
  }

  /**
   * 停止预览
   */
  fun stopPreview() {
    mRoomEngine.stopPreview()
  }

  fun stopScreenCapture() {
    // 停止屏幕共享并移除人员
    removeShareScreenPeople()
    mRoomState.screenShareId.set("")
    mRoomState.captureScreenIng.set(false)
    mRoomState.screenShareMuid.set(0)
    val channelMediaOptions = ChannelMediaOptions()
    channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
    channelMediaOptions.publishCameraTrack = mMediaState.isVideoEnable.get()
    channelMediaOptions.publishMicrophoneTrack = mMediaState.isAudioEnable.get()
    channelMediaOptions.publishScreenCaptureVideo = false
    channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
    channelMediaOptions.publishScreenCaptureAudio = false
    mRoomEngine.updateChannelMediaOptions(channelMediaOptions)
    releaseScreenCaptureRtcResources()
  }

  /**
   * 切换声音路由
   */
  fun switchAudioRoute() {
    // Flips the stored speaker flag, applies it to the engine, and records the matching AudioType
    // in mediaConfig.
    val isSpeakerType = mMediaState.isSpeakerType.get()
    val newState = !isSpeakerType

    setAudioRoute(newState)

    ConferenceController.instance.mediaState.mediaConfig.get()
      .audioType = if (newState) AudioType.speaker else AudioType.earpiece

    mMediaState.isSpeakerType.set(newState)
  }
  /**
   * 切换相机
   */
  fun switchCamera() {
    // The front-camera flag is kept by toggling, so it matches the camera only if it started in
    // step with it.
    val currentMode = mMediaState.isFrontCamera.get()
    val newState = !currentMode
    mRoomEngine.switchCamera()
    mMediaState.isFrontCamera.set(newState)
  }

  /**
   * 切换屏幕共享的系统声音
   */
  fun switchScreenCaptureVoiceAudioRoute() {
    // Flips captureAudioAudio and publishes or stops screen audio to match, so the flag and the
    // share connection stay in step.
    if (mMediaState.captureAudioAudio.get()) {
      mMediaState.captureAudioAudio.set(false)
      setScreenCaptureAudioRoute(false)
    } else {
      mMediaState.captureAudioAudio.set(true)
      setScreenCaptureAudioRoute(true)
    }
  }

  fun switchVideo() {
    // Reads the flag from ConferenceController's media state and writes it through mMediaState.
    // The local user's cam entry is then updated in the list, and change() is called with it.
    val currentCameraEnable = ConferenceController.instance.mediaState.isVideoEnable.get()
    // 用户状态
    if (currentCameraEnable) {
      enableLocalVideo(false)
      mMediaState.isVideoEnable.set(false)
      // 用户状态
      val userList = ConferenceController.instance.userState.allUsers.list
      val selfUser = userList?.firstOrNull {
        it.userId == ConferenceController.instance.userState.myUserId.get()
      }
      if (selfUser != null) {
        selfUser.cam = false
        ConferenceController.instance.userState.allUsers.change(selfUser)
      }
    } else {
      enableLocalVideo(true)
      mMediaState.isVideoEnable.set(true)
      // 用户状态
      val userList = ConferenceController.instance.userState.allUsers.list
      val selfUser = userList?.firstOrNull {
        it.userId == ConferenceController.instance.userState.myUserId.get()
      }
      if (selfUser != null) {
        selfUser.cam = true
        ConferenceController.instance.userState.allUsers.change(selfUser)
      }
    }
  }

  fun switchVoice() {
    // Same pattern as switchVideo for the microphone: it stores the flag, sets the main
    // connection's publishing, and then updates the local user's mic entry.
    val currentAudioEnable = ConferenceController.instance.mediaState.isAudioEnable.get()
    // 用户状态
    if (currentAudioEnable) { // 关闭麦克风
      mMediaState.isAudioEnable.set(false)
      setLocalAudioMute(true)
      val userList = ConferenceController.instance.userState.allUsers.list

      val selfUser = userList?.firstOrNull {
        it.userId == ConferenceController.instance.userState.myUserId.get()
      }
      if (selfUser != null) {
        selfUser.mic = false
        ConferenceController.instance.userState.allUsers.change(selfUser)
      }
    } else { // 开启麦克风
      mMediaState.isAudioEnable.set(true)
      setLocalAudioMute(false)
      // 用户状态
      val userList = ConferenceController.instance.userState.allUsers.list
      val selfUser = userList?.firstOrNull {
        it.userId == ConferenceController.instance.userState.myUserId.get()
      }
      if (selfUser != null) {
        selfUser.mic = true
        ConferenceController.instance.userState.allUsers.change(selfUser)
      }
    }
  }

  /**
   * Receives callbacks for the share connection only, given to joinChannelEx. Apart from token
   * expiry, the callbacks only pass through to the base class or do nothing.
   */
  private val shareEventHandler = object : IRtcEngineEventHandler() {
    override fun onConnectionStateChanged(state: Int, reason: Int) {
      super.onConnectionStateChanged(state, reason)
    }

    override fun onError(err: Int) {
      super.onError(err)
    }

    override fun onFirstLocalAudioFramePublished(elapsed: Int) {
      super.onFirstLocalAudioFramePublished(elapsed)
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {

    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
      super.onLeaveChannel(stats)
    }

    override fun onLocalAudioStateChanged(state: Int, error: Int) {
      super.onLocalAudioStateChanged(state, error)
    }

    override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {
      super.onRemoteVideoStats(stats)
    }

    override fun onRenewTokenResult(token: String?, code: Constants.RenewTokenErrorCode?) {
      super.onRenewTokenResult(token, code)
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
      super.onTokenPrivilegeWillExpire(token)
      // The share connection's token is refreshed separately from the main connection's.
      // refreshShareAgoraTokenEx applies it to shareRtcConnection.
      ConferenceController.instance.pollingController.refreshAgoraTokenByShare()
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
    }
  }

  companion object {
    /**
     * Log tag for this controller's messages; setAudioRoute also logs under its own tag.
     */
    const val TAG = "MediaController"
  }
}
