/*
 * Keeps one conference session for the whole process, built around a single Agora RtcEngine. On
 * first access it creates the engine with RoomEngineObserver as its event handler and gives that
 * same engine and one shared ConferenceState to five sub-controllers. To enter a meeting,
 * setJoinConfig makes sure a meeting token is cached. doSetJoinConfig then writes room and media
 * settings into the shared state, joins the channel named by the meeting id, starts polling and
 * calls onReady. release destroys the sub-controllers, clears the singleton and leaves the
 * channel, so the next getInstance builds a new controller and engine.
 */
package com.dalralia.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import com.android.steadywork.app.App
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.util.ToastUtil
import com.dalralia.config.MeetingConfig
import com.dalralia.data.enum_.AudioType
import com.dalralia.data.model.MeetingCreateBean
import com.dalralia.manager.observer.RoomEngineObserver
import com.dalralia.state.ConferenceState
import com.dalralia.state.ViewState
import com.dalralia.util.MeetingCacheUtil
import com.dalralia.viewmodel.request.RequestAuthViewModel
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.video.VideoEncoderConfiguration
import me.hgj.jetpackmvvm.state.ResultState

class ConferenceController {
    companion object {
        const val TAG: String = "ConferenceController"

        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: ConferenceController? = null

        @JvmStatic
        fun getInstance(): ConferenceController {
            // Double-checked locking: the unlocked read of the volatile field covers the common
            // case, and the second check inside synchronized stops two threads that both saw null
            // from building two engines.
            return INSTANCE ?: synchronized(this) {
                var instance =
                    INSTANCE
                if (instance == null) {
                    instance =
                        ConferenceController()
                    INSTANCE =
                        instance
                }
                instance
            }
        }

        /** Kotlin callers' name for getInstance(). */
        val instance: ConferenceController
            /**
             * Gives Java callers a static-style accessor named instance that returns the same
             * object as getInstance().
             */
            @JvmName("instance") get() = getInstance()
    }

    /**
     * The one state object shared by the observer and every sub-controller, so a callback written
     * by one is seen by all.
     */
    private val mConferenceState: ConferenceState = ConferenceState()

    private val mRequestAuthViewModel = RequestAuthViewModel()

    /**
     * The application context is held, not an activity, so the static singleton keeps no screen
     * alive.
     */
    private val mContext: Context = App.instance.applicationContext

    /**
     * Created before init runs, because property initializers execute in declaration order and
     * init passes this observer to the engine.
     */
    private val mObserver = RoomEngineObserver(mConferenceState)

    private var mRoomEngine: RtcEngine? = null
    private val mViewController: ViewController
    private val mMediaController: MediaController
    private val mRoomController: RoomController
    private val mUserController: UserController
    private val mPollingController: PollingController

    /**
     * Builds an engine in communication profile with the default audio scenario; every engine
     * callback goes to the given handler.
     */
    fun initRtcEngine(handler: IRtcEngineEventHandler): RtcEngine {
        val config = RtcEngineConfig().apply {
            mContext = this@ConferenceController.mContext
            mAppId = AppConfig.AGORA_APP_ID
            mChannelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION
            mEventHandler = handler
            mAudioScenario = Constants.AudioScenario.getValue(Constants.AudioScenario.DEFAULT)
        }
        return RtcEngine.create(config)
    }

    fun joinChannel(token: String, uid: Int) {
        // Reuses the engine from init, which the sub-controllers also hold; one is built only
        // when none exists.
        if (mRoomEngine == null) {
            mRoomEngine = initRtcEngine(mObserver)
        }
        mediaController.requestAudioFocus()
        mRoomEngine?.setDefaultAudioRoutetoSpeakerphone(true)
        // Broadcaster role lets the user publish later; nothing local is published at join time,
        // since the options below turn every publish flag off and only auto-subscribe to remote
        // audio and video.
        mRoomEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        // 设置音频音量提示的时间间隔
        mRoomEngine?.enableAudioVolumeIndication(
            200,
            3,
            true
        )
        val options = ChannelMediaOptions().apply {
            autoSubscribeVideo = true
            autoSubscribeAudio = true
            publishMicrophoneTrack = false
            publishCameraTrack = false
            publishScreenCaptureVideo = false
            publishScreenCaptureAudio = false
        }
        mRoomEngine?.enableAudio()
        mRoomEngine?.enableVideo()
        val configuration = VideoEncoderConfiguration().apply {
            frameRate = MeetingConfig.frameRate
            dimensions = VideoEncoderConfiguration.VD_1280x720
        }
        mRoomEngine?.setVideoEncoderConfiguration(configuration)
        // The channel name is read from roomState.meetingId, so it must be set before this call,
        // as doSetJoinConfig does.
        val res = mRoomEngine?.joinChannel(token, roomState.meetingId.get(), uid, options)
        // A zero return only means the engine accepted the request; a null engine gives a null
        // result and takes the failure branch, logging res as null.
        if (res == 0) {
            mViewController.updateRoomProcess(ViewState.RoomProcess.IN)
            Log.i(TAG, "joinChannel 成功")
        } else {
            mViewController.updateRoomProcess(ViewState.RoomProcess.NONE)
            Log.e(TAG, "joinChannel 失败 res:  " + res + " ")
        }
    }

    init {
        // The engine is built here and then passed with !! to each sub-controller; the assignment
        // just before makes those assertions hold, and all five share this one engine.
        mRoomEngine = initRtcEngine(mObserver)
        mViewController =
            ViewController(
                mConferenceState,
                mRoomEngine!!
            )
        mMediaController =
            MediaController(
                mConferenceState,
                mRoomEngine!!
            )
        mRoomController =
            RoomController(
                mConferenceState,
                mRoomEngine!!
            )
        mUserController =
            UserController(
                mConferenceState,
                mRoomEngine!!
            )

        mPollingController =
            PollingController(
                mConferenceState,
                mRoomEngine!!
            )

    }

    fun release() {
        Log.d(TAG, "release")
        destroyInstance()
    }

    /**
     * Sub-controllers are destroyed first, then the singleton is cleared, and the engine stops
     * preview and leaves the channel. After this, rtcEngine returns null while the sub-controllers
     * keep their own engine references.
     */
    private fun destroyInstance() {
        mRoomController.destroy()
        mUserController.destroy()
        mViewController.destroy()
        mMediaController.destroy()
        mPollingController.destroy()
        INSTANCE = null
        mRoomEngine?.stopPreview()
        mRoomEngine?.leaveChannel()
        mRoomEngine = null
    }


    fun setJoinConfig(isJoin: Boolean, bean: MeetingCreateBean, isCameraOpened:Boolean, isSpeakerOpened: Boolean, audioTypeIsSpeaker:Boolean, onReady: (() -> Unit)? = null) {
        val token = MeetingCacheUtil.getToken()
        // With no cached token, one is fetched first and the join continues only on success; on
        // error the observer is removed, the error is shown, the room process is reset to NONE and
        // onReady is never called.
        if (TextUtils.isEmpty(token)) {
            // Registered with observeForever because the controller has no lifecycle owner. Both
            // terminal branches remove it, and the Success branch removes it before joining so a
            // later emission cannot trigger a second join.
            val observer = object : Observer<ResultState<String?>> {
                override fun onChanged(resultState: ResultState<String?>) {
                    when (resultState) {
                        is ResultState.Loading -> {

                        }
                        is ResultState.Success -> {
                            MeetingCacheUtil.setToken(resultState.data)
                            mRequestAuthViewModel.getMeetingTokenResult.removeObserver(this)
                            doSetJoinConfig(isJoin, bean, isCameraOpened, isSpeakerOpened, audioTypeIsSpeaker, onReady)
                        }
                        is ResultState.Error -> {
                            mRequestAuthViewModel.getMeetingTokenResult.removeObserver(this)
                            Log.e(TAG, "getMeetingToken 失败: " + resultState.error.errorMsg)
                            ToastUtil.showToast(resultState.error.errorMsg)
                            mViewController.updateRoomProcess(ViewState.RoomProcess.NONE)
                        }
                    }
                }

            }
            mRequestAuthViewModel.getMeetingTokenResult.observeForever(observer)
            mRequestAuthViewModel.getMeetingToken()
        } else {
            doSetJoinConfig(isJoin, bean, isCameraOpened, isSpeakerOpened, audioTypeIsSpeaker, onReady)
        }
    }
    /**
     * Every step goes through getInstance(), so it acts on whatever singleton is current when it
     * runs. Settings are written before joinChannel so the meeting id is in place as the channel
     * name; the audio type is stored only after joining and starting polling.
     */
    private fun doSetJoinConfig(isJoin: Boolean, bean: MeetingCreateBean, isCameraOpened:Boolean, isSpeakerOpened: Boolean, audioTypeIsSpeaker:Boolean, onReady: (() -> Unit)? = null) {
        ConferenceController.getInstance().roomState.roomType.set(if (isJoin) 1 else 0)
        ConferenceController.getInstance().mediaState.mediaConfig.get().cameraOpened = isCameraOpened
        ConferenceController.getInstance().mediaState.mediaConfig.get().speakerOpened = isSpeakerOpened
        ConferenceController.getInstance().roomState.meetingId.set(bean.meetingId)
        ConferenceController.getInstance().roomState.imGroupId.set(bean.imGroupId)
        ConferenceController.getInstance().joinChannel(bean.agoraToken, bean.mUid)
        ConferenceController.getInstance().pollingController.startMeetingPollingTimerTask()
        ConferenceController.getInstance().mediaState.mediaConfig.get().audioType =
            if (audioTypeIsSpeaker) {
                AudioType.speaker
            } else {
                AudioType.earpiece
            }
        onReady?.invoke()
    }


    /**
     * Builds a new list on each read; it holds RECORD_AUDIO and CAMERA on every SDK level.
     */
    val requiredPermissions: List<String>
        get() {
            val permissions = ArrayList<String>()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
                permissions.add(Manifest.permission.CAMERA)
            } else {
                permissions.add(Manifest.permission.RECORD_AUDIO)
                permissions.add(Manifest.permission.CAMERA)
            }
            return permissions
        }
    val mediaController: com.dalralia.manager.MediaController
        get() = mMediaController
    val viewController: com.dalralia.manager.ViewController
        get() = mViewController
    val roomController: com.dalralia.manager.RoomController
        get() = mRoomController
    val userController: com.dalralia.manager.UserController
        get() = mUserController
    val pollingController: com.dalralia.manager.PollingController
        get() = mPollingController

    /**
     * Null after release, until a new instance creates its own engine.
     */
    val rtcEngine: RtcEngine?
        get() = mRoomEngine

    val roomState: com.dalralia.state.RoomState
        get() = mConferenceState.roomState

    val userState: com.dalralia.state.UserState
        get() = mConferenceState.userState

    val viewState: com.dalralia.state.ViewState
        get() = mConferenceState.viewState

    val mediaState: com.dalralia.state.MediaState
        get() = mConferenceState.mediaState
    val pollingState: com.dalralia.state.PollingState
        get() = mConferenceState.pollingState
}
