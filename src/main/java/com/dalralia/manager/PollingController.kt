/*
 * Keeps a conference's local state in step with a meeting server by polling it once a second and
 * applying each response to the shared room, user, media and polling state. A timer tick calls
 * pollingRequest on every tick and fullRequest on every 30th tick. Responses land in
 * MutableLiveData fields, and forever-observers registered once from the constructor apply them. A
 * full snapshot reorders the attendee list or diffs it against the shown list; an incremental
 * response replays events newer than stateVersion. Screen-share events add or remove a copy of the
 * sharer's row just below the local user's row. Other observers pass refreshed tokens to the RTC
 * engine and report system-call microphone occupation to the server. destroy stops the timer and
 * detaches the observers.
 */
package com.dalralia.manager

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.util.Logger
import com.android.steadywork.app.App
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.android.steadywork.app.service.MeetingForegroundService
import com.dalralia.data.enum_.BigItemType
import com.dalralia.data.enum_.CallType
import com.dalralia.data.enum_.RoomStyleType
import com.dalralia.data.model.Attendee
import com.dalralia.data.model.CallStateBean
import com.dalralia.data.model.CameraReq
import com.dalralia.data.model.Event
import com.dalralia.data.model.MeetingDialogConfiguration
import com.dalralia.data.model.MeetingFullBean
import com.dalralia.data.model.MeetingHostNtfBean
import com.dalralia.data.model.MeetingPollingBean
import com.dalralia.data.model.MeetingRemoveReq
import com.dalralia.data.model.MeetingRoomStateReq
import com.dalralia.data.model.MicOccupiedReq
import com.dalralia.data.model.MicReq
import com.dalralia.data.model.ResolutionReq
import com.dalralia.data.model.SelectHostPolling
import com.dalralia.data.model.SelectNameReq
import com.dalralia.data.model.ShareScreenPollReq
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.network.meetingApiService
import com.dalralia.state.ConferenceState
import io.agora.rtc2.RtcEngine
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.state.ResultState
import com.android.steadywork.app.manger.MicrophoneMonitor
import com.android.steadywork.app.manger.OccupiedState
import com.blankj.utilcode.util.GsonUtils
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timerTask

/**
 * Construction creates the microphone monitor and registers the result observers at once, so the
 * instance reacts to LiveData posts before startMeetingPollingTimerTask is ever called.
 */
class PollingController(conferenceState: ConferenceState, engine: RtcEngine) :
    Controller(conferenceState, engine) {
    /**
     * The last full snapshot applied by the full-result observer. It stays null until the first
     * successful full response.
     */
    var meetingFullBean: MeetingFullBean? = null
    /**
     * A fresh Timer is built on every start because a cancelled java.util.Timer cannot schedule
     * tasks again.
     */
    private var mMeetingPollingTimer: Timer? = null
    /**
     * This task runs on the Timer's own background thread, so each request and each microphone
     * check starts off the main thread.
     */
    private var mMeetingPollingTimerTask: TimerTask? = null
    private var fullIndex = 0
    /**
     * Tick counter, incremented before the modulo test. Ticks 1 to 29 only poll, and tick 30 sends
     * a full request as well as the poll. The counter is not reset when the timer restarts, so the
     * 30-tick cycle carries on across restarts.
     */
    private var pollIndex = 0
    /**
     * Receives incremental polling responses. Only meetingPollingResultObserver consumes them.
     */
    var meetingPollingResult: MutableLiveData<ResultState<MeetingPollingBean>> =
        MutableLiveData()
    /**
     * Fed by fullRequest and also by pollingRequest while no version is known yet, so both paths
     * end in the same snapshot handling.
     */
    var meetingFullResult: MutableLiveData<ResultState<MeetingFullBean>> = MutableLiveData()
    /**
     * Result of the main-channel token refresh. Its observer hands a non-empty token to
     * mRoomEngine.renewToken.
     */
    var refreshAgoraTokenResult: MutableLiveData<ResultState<String>> = MutableLiveData()
    /**
     * Result of the screen-share channel token refresh. Its observer hands a non-empty token to
     * the media controller's share refresh.
     */
    var refreshAgoraTokenByShareResult: MutableLiveData<ResultState<String>> =
        MutableLiveData()
    /**
     * Result of reporting the local mic-occupied flag. Its observer parses the state and takes no
     * further action.
     */
    var micOccupiedResult: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    /**
     * Checked once per timer tick. The tick uses a safe call, so a null monitor only skips the
     * check.
     */
    var microphoneMonitor: MicrophoneMonitor? = null

    /**
     * Each observer is kept in a field so destroy can remove exactly the instance it registered,
     * and then null it.
     */
    var systemCallingObserver: Observer<OccupiedState>? = null
    var meetingFullResultObserver: Observer<ResultState<MeetingFullBean>>? = null
    var meetingPollingResultObserver: Observer<ResultState<MeetingPollingBean>>? = null
    var refreshAgoraTokenResultObserver: Observer<ResultState<String>>? = null
    var refreshAgoraTokenResultByShareObserver: Observer<ResultState<String>>? = null
    var micOccupiedObserver: Observer<ResultState<Boolean>>? = null


    /**
     * The monitor is created before the observers are registered. Neither step depends on a
     * meeting id.
     */
    init {
        initMicrophoneMonitor()
        createObserver()
    }

    /**
     * Does nothing while meetingId is null. The request's outcome goes to meetingFullResult rather
     * than being returned.
     */
    private fun fullRequest() {
        Log.e(TAG, "fullRequest")
        mRoomState.meetingId.get()?.let {
            request({ meetingApiService.getMeetingFull(it) }, meetingFullResult, false, "")
        }
    }

    /**
     * An empty version means no full snapshot has finished yet, because only the full-result
     * observer writes the version. In that case a full request is sent instead of a poll.
     */
    private fun pollingRequest() {
        mRoomState.meetingId.get()?.let {
            if (mPollingState.version.isEmpty()) {
                request(
                    { meetingApiService.getMeetingFull(it) },
                    meetingFullResult,
                    false,
                    ""
                )
                return
            }
            Logger.debug(TAG, "pollingRequest 请求的版本号 ： = ${mPollingState.version}")
            // Sends the last known version so the response carries events after it. The polling
            // observer then replaces the stored version with the one in the response.
            request(
                {
                    meetingApiService.getMeetingPolling(it, mPollingState.version)
                },
                meetingPollingResult,
                false,
                ""
            )
        }
    }

    /**
     * Tells the server whether the local microphone is taken by a system call. It is driven from
     * the systemCallIng observer and does nothing without a meeting id.
     */
    private fun setSystemMicPhone(isOccupied: Boolean) {
        mRoomState.meetingId.get()?.let {
            request({
                meetingApiService.setMicOccupied(
                    it,
                    MicOccupiedReq(
                        isOccupied
                    )
                )
            }, micOccupiedResult, false, "")
        }
    }

    /**
     * Passes 0 as the second argument. refreshAgoraTokenByShare passes the screen-share muid
     * instead, which keeps the two refreshes apart.
     */
    fun refreshAgoraToken() {
        mRoomState.meetingId.get()?.let {
            request(
                { meetingApiService.refreshAgoraToken(it, 0) },
                refreshAgoraTokenResult,
                false,
                ""
            )
        }
    }

    /**
     * Uses the current screenShareMuid, so it has to be called while share state is still set.
     * After cleanScreenData has run, the muid is 0.
     */
    fun refreshAgoraTokenByShare() {
        mRoomState.meetingId.get()?.let {
            request(
                { meetingApiService.refreshAgoraToken(it, mRoomState.screenShareMuid.get()) },
                refreshAgoraTokenByShareResult,
                false,
                ""
            )
        }
    }

    fun startMeetingPollingTimerTask() {
        Log.e(TAG, "startMeetingPollingTimerTask")

        // Cancels any running timer first, so repeated starts leave only one task ticking.
        stopMeetingPollingTimerTask()

        mMeetingPollingTimer = Timer()
        mMeetingPollingTimerTask = timerTask {
            // At one tick per second, this sends a full request roughly every 30 seconds alongside
            // the normal poll.
            if (++pollIndex % 30 == 0) fullRequest()    //每隔30s 请求一次全量接口
            pollingRequest()
            microphoneMonitor?.check()  //麦克风静音检测
        }
        // The values are copied to locals so they can be smart-cast before scheduling, because the
        // fields are mutable.
        val tempTimerTask = mMeetingPollingTimerTask
        val tempTimer = mMeetingPollingTimer
        if (tempTimer != null && tempTimerTask != null) {
            // Date() as the first run time makes the first tick run at once; later ticks follow at
            // a fixed 1000 ms period.
            tempTimer.schedule(tempTimerTask, Date(), 1000)
        }
    }

    /**
     * Before any start both fields are null, so the call does nothing. The fields keep their
     * cancelled objects until the next start replaces them.
     */
    fun stopMeetingPollingTimerTask() {
        mMeetingPollingTimer?.cancel()
        mMeetingPollingTimerTask?.cancel()
    }


    /**
     * Records the share in room state. For a remote sharer, it puts a copy of the sharer's row
     * flagged isShareScreen right after the local user's row. The copy carries the share muid as
     * both mUid and userId string, so it has its own identity apart from the sharer's own row.
     * When the local user is the sharer, only the four room fields are set.
     */
    private fun startScreenData(screenShareId: String?, it: ShareScreenPollReq) {
        //房间的共享参数
        mRoomState.screenShareId.set(screenShareId)
        mRoomState.screenShareMuid.set(it.screenShareMuid)
        mRoomState.captureScreenIng.set(true)

        //非自己  特殊处理 将分享的人放到放到自己的下面
        if (screenShareId != mUserState.myUserId.get()) {
            // The local user's index is taken before any list change. With the local user at index
            // 0, the copy goes to index 1.
            val myUserIndex =
                mUserState.allUsers.list.indexOfFirst { it.userId == mUserState.myUserId.get() }

            for ((index, attendee) in mUserState.allUsers.list.withIndex()) {
                //找到分享用户的index
                if (attendee.userId == screenShareId) {
                    //保存分享
                    mRoomState.captureScreenListUserId.set(attendee.userId)

                    // The copy is a new object, so flags set on it do not touch the sharer's own
                    // row.
                    val attendeeCopy = attendee.copy(
                        isShareScreen = true,
                        mUid = it.screenShareMuid,
                        userId = it.screenShareMuid.toString()
                    )

                    if ((index) == myUserIndex) {
                        if (mUserState.allUsers.size > 1) {
                            mUserState.allUsers.insert(myUserIndex + 1, attendeeCopy)
                        } else  //只有主持人一个人
                            mUserState.allUsers.add(attendeeCopy)

                    } else {
                        // Moves the sharer's own row to just after the local user. The copy is
                        // then inserted at that same index, which pushes the sharer one place
                        // down, so the order becomes local user, copy, sharer.
                        if (index != 0) {
                            //自己不在第一位
                            mUserState.allUsers.move(index, myUserIndex + 1)
                        }

                        mUserState.allUsers.insert(
                            myUserIndex + 1,
                            attendeeCopy
                        )
                    }

                    //update大小窗口
                    val myLockScreen = mUserState.isLockScreen.value
                    // A locked layout keeps its current big and small arrangement. The return also
                    // ends the method, so the big-view switch below is skipped.
                    if (myLockScreen != null && myLockScreen) return

                    // The layout switches to the share view only when the room's big-item
                    // preference is Share.
                    if (mRoomState.bigItemType.get() != BigItemType.Share.type) return

                    mRoomState.roomStyle.set(RoomStyleType.big.type)
                    // The id passed is the copy's userId, which is the share muid as a string, so
                    // the big view shows the shared screen rather than the sharer's camera.
                    ConferenceController.instance.userController.setBigOneUser(
                        it.screenShareMuid.toString(),
                        2
                    )
                    // Only the first row matching the sharer is handled.
                    break
                }

            }
        }
    }

    /**
     * Undoes startScreenData. It returns a big layout showing the share to the small layout, drops
     * the copy row, puts the sharer's row back at its snapshot position, clears the share fields,
     * and stops local capture if the local user was sharing.
     */
    private fun endScreenData() {
        var removeIndex = 0
        // Computed before cleanScreenData runs, because that call clears screenShareId and
        // captureScreenIng, which this test reads. captureScreenIng must hold a value, because the
        // code applies !! to it.
        val isScreen =
            mRoomState.screenShareId.get() == mUserState.myUserId.get() && (mRoomState.captureScreenIng.get()!! || ConferenceController.instance.mediaState.mediaProjection.get() != null)

        //特殊处理 如果当前为大窗口 关闭成为小窗口
        if (mUserState.allUsers.list.size > 0 &&
            (mRoomState.screenShareMuid.get() == mUserState.allUsers.list[0].mUid ||
                    mUserState.allUsers.list[0].isShareScreen)
        ) {
            // The first row being the share copy means the share fills the big view. Resetting the
            // style, the big user id and the position goes back to the small layout.
            mRoomState.roomStyle.set(RoomStyleType.small.type)
            mUserState.bigUserId.set("")
            mUserState.bigUserPosition.set(0)
        }

        // Matches by the share muid or by the isShareScreen flag, so the copy is found whichever
        // field identifies it.
        val find = mUserState.allUsers.list.find {
            it.mUid == mRoomState.screenShareMuid.get() || it.isShareScreen
        }
        if (find != null) mUserState.allUsers.remove(find)

        //遍历 找到那个旧的屏幕共享的人
        for ((index, attendee) in mUserState.allUsers.list.withIndex()) {
            // The sharer's target position is its index in originalList, the order of the last
            // full snapshot.
            if (attendee.userId == mRoomState.captureScreenListUserId.get() && index != 0) {
                //如果存在列表中
                removeIndex =
                    mUserState.originalList.list.indexOfFirst { it.userId == mRoomState.captureScreenListUserId.get() }
                // If that snapshot index still fits in the list, the row moves there. Otherwise it
                // is removed and appended: with a snapshot index of 5 and a list of 4 rows, the
                // sharer ends up last.
                if (removeIndex < mUserState.allUsers.list.size) {
                    mUserState.allUsers.move(index, removeIndex)
                    break
                } else {
                    mUserState.allUsers.remove(attendee)
                    mUserState.allUsers.add(attendee)
                    break
                }
            }
        }

        //更新item的状态
        Handler(Looper.getMainLooper()).postDelayed({
            // This runs on the main thread 1 ms later, after the moves above, and only when more
            // than one row remains.
            if (mUserState.allUsers.list.size > 1)
                mUserState.allUsers.rangeChanged(0, 1)
        }, 1)


        //主持人结束的共享处理
        cleanScreenData()

        // Uses the value computed before the share fields were cleared, so the local capture stops
        // only when this user was the sharer.
        if (isScreen) ConferenceController.instance.mediaController.hostStopScreenCapture()
    }

    /**
     * Resets the four share fields to their idle values: false, empty id, empty id, muid 0. Both
     * endScreenData and destroy rely on this.
     */
    private fun cleanScreenData() {
        mRoomState.captureScreenIng.set(false)
        mRoomState.captureScreenListUserId.set("")
        mRoomState.screenShareId.set("")
        mRoomState.screenShareMuid.set(0)

    }

    /**
     * Each block registers only when its LiveData has no observers. The result LiveData belong to
     * this instance, but mViewState.systemCallIng does not: if another observer is already
     * attached to it, no system-call observer is registered here, and systemCallingObserver stays
     * null.
     */
    private fun createObserver() {
        if (!meetingFullResult.hasObservers()) {
            //全量接口返回
            meetingFullResultObserver = Observer {
                // parseState sends a success to the first lambda and an error to the second. A
                // failed full request is only logged, and the version stays as it was.
                parseState(it, { meetingFullBeanData ->
                    meetingFullBean = meetingFullBeanData

                    // Room state is rebuilt from the snapshot before the attendee list is touched,
                    // because the list code reads hostSub, bigItemType and the share fields.
                    mRoomState.init(meetingFullBeanData)
                    mUserState.myUserId.set(meetingFullBeanData.myUserId)
                    val attendees = meetingFullBeanData.attendees
                    Logger.debug(TAG, "全量接口： = ${meetingFullBeanData.toJson()}")

                    //全量 将自己移到第一位
                    val myIndex =
                        attendees?.indexOfFirst { it.userId == meetingFullBeanData.myUserId } ?: 0
                    // Moves the local user to the front. For example, [A, me, B] with myIndex 1
                    // becomes [me, A, B]. An index of 0 or -1 (not found) leaves the order
                    // unchanged.
                    if (myIndex > 0) {
                        attendees?.removeAt(myIndex)?.let { attendees.add(0, it) }
                    }


                    //全量 将主持人移到第二位
                    val hostIndex =
                        attendees?.indexOfFirst { it.userId == meetingFullBeanData.hostId } ?: 0
                    // Moves the host to index 1 only when it sits further back. For example, [me,
                    // A, H] becomes [me, H, A]. A host at index 0 (the local user) or already at
                    // index 1 stays put.
                    if (hostIndex > 1) {
                        attendees?.removeAt(hostIndex)?.let { attendees.add(1, it) }
                    }

                    //标记主持人
                    attendees?.forEachIndexed { index, it ->
                        if (it.userId == meetingFullBeanData.hostId) {
                            // Every row with the host's id is flagged. If several rows match,
                            // hostName takes the name of the last one.
                            attendees[index].isHost = true
                            mRoomState.hostName.set(attendees[index].name)
                        }
                    }

                    //音视频状态更新
                    attendees?.find { it.userId == meetingFullBeanData.myUserId }?.let {
                        // The local audio and video flags and the local mUid are seeded from the
                        // server's row for this user.
                        mMediaState.isAudioEnable.set(it.mic)
                        mMediaState.isVideoEnable.set(it.cam)
                        mUserState.myMUid.set(it.mUid)
                    }

                    //原始列表更新
                    mUserState.originalList.replaceAll(attendees)

                    //更新大小窗口为打开共享的模式
                    if (mUserState.allUsers.list.isEmpty()) {
                        // A share counts as active when the snapshot has a non-empty screenShareId
                        // or a positive muid. This branch runs only while the shown list is still
                        // empty, which is the first snapshot.
                        if ((!TextUtils.isEmpty(meetingFullBeanData.screenShareId) || meetingFullBeanData.screenShareMuid > 0) && attendees != null) {
                            //该用户排到自己的下面去
                            val myUserIndex =
                                attendees.indexOfFirst { it.userId == mUserState.myUserId.get() }

                            //该用户排到自己的下面去
                            for (attendee in attendees) {
                                //找到分享用户的index
                                if (attendee.userId == meetingFullBeanData.screenShareId) {
                                    //保存分享
                                    mRoomState.captureScreenListUserId.set(attendee.userId)

                                    // This builds the same copy row as startScreenData, with the
                                    // share muid as both userId string and mUid.
                                    val attendeeCopy = attendee.copy(
                                        isShareScreen = true,
                                        userId = meetingFullBeanData.screenShareMuid.toString(),
                                        mUid = meetingFullBeanData.screenShareMuid,
                                    )

                                    // For [me, A, S] with myUserIndex 0: removing S gives [me, A];
                                    // adding S at 1 gives [me, S, A]; adding the copy at 1 gives
                                    // [me, copy, S, A]. Every path below then leaves the loop with
                                    // break, so iteration does not go on over the changed list.
                                    if (attendees.size > 1) {
                                        attendees.remove(attendee)
                                        attendees.add(myUserIndex + 1, attendee)
                                        attendees.add(myUserIndex + 1, attendeeCopy)
                                    } else  //只有主持人一个人
                                        attendees.add(attendeeCopy)

                                    // Capture is marked active even when the layout switch below
                                    // is skipped, so later diffs keep the copy row out of the
                                    // removed set.
                                    mRoomState.captureScreenIng.set(true)
                                    //update大小窗口
                                    val myLockScreen = mUserState.isLockScreen.value
                                    // The copy is already in the list at this point, so a locked
                                    // layout still shows the share row; only the big-view switch
                                    // is skipped.
                                    if (myLockScreen != null && myLockScreen) break

                                    if (mRoomState.bigItemType.get() != BigItemType.Share.type) break

                                    mRoomState.roomStyle.set(RoomStyleType.big.type)
                                    // The big view shows the copy's id. The second argument is 1
                                    // here, and 2 on the event path in startScreenData.
                                    ConferenceController.instance.userController.setBigOneUser(
                                        meetingFullBeanData.screenShareMuid.toString(),
                                        1
                                    )
                                    break
                                }

                            }

                        }

                        //全量列表初始化
                        mRoomState.mResolution.set(meetingFullBeanData.resolution)
                        // setResolution runs after mResolution is stored, so the media controller
                        // applies the snapshot's value.
                        ConferenceController.instance.mediaController.setResolution()
                        // The reordered attendees, which may include the share copy, become the
                        // shown list in one replace.
                        mUserState.allUsers.replaceAll(attendees)
                    } else {
                        if (attendees != null) {
                            //差异化更新
                            val allUsersTemp = mUserState.allUsers.list
                            // Later snapshots are diffed by userId instead of replacing the list,
                            // so existing row objects and their positions are kept.
                            val result =
                                diffLists(allUsersTemp, attendees)     //每次全量比较

                            //新增id的
                            val addAttendees = result.first
                            // New attendees are appended at the end. They are not placed next to
                            // the host or the local user.
                            for (attendee in addAttendees) {
                                mUserState.allUsers.insert(mUserState.allUsers.list.size, attendee)
                            }

                            //移除id的
                            val removeAttendees = result.second
                            // The local user's absence from a later snapshot sets meetingEnd to 1.
                            if (removeAttendees.find { it.userId == mUserState.myUserId.get() } != null)
                                mRoomState.meetingEnd.set(1)

                            // Removes rows by userId. A userId with no match in the shown list is
                            // skipped.
                            for (attendee in removeAttendees) {
                                mUserState.allUsers.list.firstOrNull { attendee.userId == it.userId }
                                    ?.let { mUserState.allUsers.remove(it) }
                            }

                            //修改非Id的
                            val updateAttendees = result.third
                            // Only the new side of each changed pair is used. Its fields are
                            // copied into the existing row object, so references to that row stay
                            // valid.
                            val temp = arrayListOf<Attendee>()
                            for (updateAttendee in updateAttendees) {
                                temp.add(updateAttendee.second)
                            }

                            for (attendee in temp) {
                                val find = mUserState.allUsers.list.firstOrNull {
                                    attendee.userId == it.userId
                                }
                                if (find != null) {
                                    find.mUid = attendee.mUid
                                    find.deviceId = attendee.deviceId
                                    find.avatar = attendee.avatar
                                    find.name = attendee.name
                                    find.status = attendee.status
                                    find.cam = attendee.cam
                                    find.mic = attendee.mic
                                    find.unmute = attendee.unmute
                                    // Host status is recomputed from hostSub rather than taken
                                    // from the server's row. isOccupied and isCall are not among
                                    // the copied fields.
                                    find.isHost = attendee.userId == mRoomState.hostSub.get()
                                }
                            }

                        }
                    }
                    // The version is stored last, and only on success. Once it is non-empty,
                    // pollingRequest switches to incremental polls.
                    fullIndex++
                    mPollingState.version = meetingFullBeanData.version
                }, {
                    Logger.debug(TAG, "全量报错 = ${it.toJson()}")
                })
            }
            meetingFullResult.observeForever(meetingFullResultObserver!!)
        }

        if (!meetingPollingResult.hasObservers()) {
            //轮询接口返回
            meetingPollingResultObserver = Observer {
                // The response version replaces the stored one before the events are applied.
                // stateVersion, tracked apart from it, decides which events run.
                parseState(it, { meetingPollingBean ->

                    //设置轮询状态
                    mPollingState.version = meetingPollingBean.version

                    Logger.debug(TAG, "返回的数据 ： = ${meetingPollingBean.toJson()}")

                    //events列表存在数据
                    if (meetingPollingBean.events.isNotEmpty())
                        for (event in meetingPollingBean.events) {

                            // Only events newer than stateVersion are applied, and stateVersion
                            // then rises to each event's version. With stateVersion 12 and events
                            // 11, 12 and 13, only event 13 runs, and stateVersion ends at 13. An
                            // event type with no matching branch still advances the counter.
                            if (event.version > mPollingState.stateVersion) {
                                when (event.eventType) {

                                    //有人加入
                                    Event.eventTypeOperation.Join.value -> {
                                        //解析eventData
                                        if (!TextUtils.isEmpty(event.eventData)) {
                                            // A Join event carries a full Attendee in eventData.
                                            // Empty eventData skips the event entirely.
                                            val joinEvent =
                                                GsonUtils.fromJson(
                                                    event.eventData,
                                                    Attendee::class.java
                                                )

                                            Logger.debug(TAG, "有人加入的解析： = ${joinEvent.toJson()}")

                                            //判断列表中是否存在该id
                                            val attendeeFind = mUserState.allUsers.list.find {
                                                // A join under an id already in the list updates
                                                // that row in place. A new id is added to both
                                                // originalList and allUsers.
                                                it.userId == joinEvent.userId
                                            }
                                            //存在该用户
                                            if (attendeeFind != null) {
                                                //判断用户id存在
                                                if (mUserState.myUserId.get() == joinEvent.userId && App.myDeviceId != joinEvent.deviceId) {
                                                    //离开 ：其他设备登录
                                                    mRoomState.meetingEnd.set(2)
                                                    // The local account joining again from a different
                                                    // deviceId sets meetingEnd to 2 and shows the
                                                    // same-account dialog. The row is still updated
                                                    // below.
                                                    eventViewModel.showAudioDialog.postValue(
                                                        MeetingDialogConfiguration(
                                                            true, MeetingDialogConfiguration.dialogType.joinMeetingToSameAccount.value
                                                        )
                                                    )
                                                }

                                                val find = mUserState.allUsers.list.find {
                                                    it.userId == joinEvent.userId
                                                }
                                                //将更新的数据插入进去
                                                if (find != null) {
                                                    // Every shown field, including occupation and call
                                                    // state, is taken from the join data. isHost is
                                                    // recomputed from hostSub.
                                                    find.avatar = joinEvent.avatar
                                                    find.name = joinEvent.name

                                                    find.status = joinEvent.status
                                                    find.mic = joinEvent.mic
                                                    find.mUid = joinEvent.mUid
                                                    find.cam = joinEvent.cam
                                                    find.unmute = joinEvent.unmute
                                                    find.isOccupied = joinEvent.isOccupied
                                                    find.isCall = joinEvent.isCall
                                                    find.isHost =
                                                        joinEvent.userId == mRoomState.hostSub.get()

                                                    mUserState.allUsers.change(find)
                                                }

                                            } else {
                                                //不存在 直接添加用户
                                                mUserState.originalList.add(joinEvent)
                                                mUserState.allUsers.add(joinEvent)
                                            }

                                        }

                                    }

                                    //有人离开
                                    Event.eventTypeOperation.Leave.value -> {
                                        // A leaving user keeps a row, but with mic, camera, status
                                        // and isCall cleared. The row is updated in place rather
                                        // than removed.
                                        val leave =
                                            mUserState.allUsers.list.find {
                                                it.userId == event.userId
                                            }

                                        if (leave != null) {
                                            Logger.debug(TAG, "离开了房间 ： = ${leave.name}  ${leave.isCall}")
                                            leave.mic = false
                                            leave.cam = false
                                            leave.status = 0
                                            leave.isCall = 0
                                            mUserState.allUsers.change(leave)
                                        }

                                        val myUserId = mUserState.myUserId.get()
                                        // If the leaving user is the local user, meetingEnd is set
                                        // to 2.
                                        if (myUserId == event.userId) {
                                            mRoomState.meetingEnd.set(2)
                                        }
                                    }

                                    //麦克风操作
                                    Event.eventTypeOperation.MicOperation.value -> {
                                        //解析eventData
                                        if (!TextUtils.isEmpty(event.eventData)) {
                                            // Open and Close apply to the event's sender
                                            // (event.userId). MuteUser and UnmuteUser apply to
                                            // micReq.targetUserId. An operation value not listed
                                            // here does nothing.
                                            val micReq = GsonUtils.fromJson(
                                                event.eventData,
                                                MicReq::class.java
                                            )
                                            Logger.debug(TAG, "解析声音操作的数据 ： = ${micReq.toJson()}")
                                            when (micReq.operation) {
                                                //单独操作 打开麦克风
                                                MicReq.MicOperation.Open.value -> {
                                                    val userOpenM = mUserState.allUsers.list.find {
                                                        it.userId == event.userId
                                                    }
                                                    if (userOpenM != null) {
                                                        userOpenM.mic = true
                                                        mUserState.allUsers.change(userOpenM)
                                                    }

                                                }

                                                //单独操作 关闭麦克风
                                                MicReq.MicOperation.Close.value -> {
                                                    val userCloseM = mUserState.allUsers.list.find {
                                                        it.userId == event.userId
                                                    }
                                                    if (userCloseM != null) {
                                                        userCloseM.mic = false
                                                        mUserState.allUsers.change(userCloseM)
                                                    }

                                                }

                                                //全体静音
                                                MicReq.MicOperation.MuteAll.value -> {
                                                    // canUnMuted is set to false first, then to
                                                    // allowSelfUnMute after the loop, so the final room
                                                    // value follows the request.
                                                    ConferenceController.instance.roomState.canUnMuted.set(
                                                        false
                                                    )

                                                    for (attendee in mUserState.allUsers.list) {
                                                        // Host rows are skipped, so a mute-all never touches
                                                        // the host's mic or unmute flag.
                                                        if (attendee.isHost) continue

                                                        //主持人点击全体静音 关闭自己的麦克风  显示弹窗
                                                        if (attendee.userId == mUserState.myUserId.get()) {
                                                            // The dialog appears only if the local mic was on.
                                                            // The local audio is muted whether or not it was on.
                                                            if (attendee.mic) {
                                                                //为开启 弹窗提示
                                                                eventViewModel.showAudioDialog.postValue(
                                                                    MeetingDialogConfiguration(
                                                                            true, MeetingDialogConfiguration.dialogType.hostClickMuteAll.value
                                                                        )
                                                                )
                                                            }

                                                            //静音自己
                                                            mMediaState.isAudioEnable.set(false)
                                                            ConferenceController.instance.mediaController.setLocalAudioMute(
                                                                true
                                                            )
                                                        }

                                                        // Each non-host row loses its mic, and whether it
                                                        // may unmute itself follows allowSelfUnMute.
                                                        attendee.mic = false

                                                        //如果主持人允许解锁 则不锁定
                                                        attendee.unmute = micReq.allowSelfUnMute

                                                        mUserState.allUsers.change(attendee)
                                                    }

                                                    mRoomState.canUnMuted.set(micReq.allowSelfUnMute)


                                                }

                                                //全体解除静音
                                                MicReq.MicOperation.UnmuteAll.value -> {
                                                    // Sets canUnMuted to true and changes only the
                                                    // unmute permission on every row, host included. No
                                                    // mic is turned on.
                                                    ConferenceController.instance.roomState.canUnMuted.set(
                                                        true
                                                    )

                                                    for (attendee in mUserState.allUsers.list) {
                                                        attendee.unmute = micReq.allowSelfUnMute
                                                        mUserState.allUsers.change(attendee)
                                                        // The local non-host user is prompted only when
                                                        // their mic is still off.
                                                        if (attendee.userId == mUserState.myUserId.get() && !attendee.mic && !attendee.isHost) {
                                                            //弹窗提示 请打开麦克风
                                                            eventViewModel.showAudioDialog.postValue(
                                                                MeetingDialogConfiguration(
                                                                    true, MeetingDialogConfiguration.dialogType.AllVoice.value
                                                                )
                                                            )
                                                        }
                                                    }
                                                }

                                                //单独静音用户
                                                MicReq.MicOperation.MuteUser.value -> {
                                                    // Clears the target's mic and sets its self-unmute
                                                    // permission. If the target is the local user, a
                                                    // dialog is shown and local audio is muted through
                                                    // the media controller.
                                                    val userMute =
                                                        mUserState.allUsers.list.find { it.userId == micReq.targetUserId }
                                                    if (userMute != null) {
                                                        userMute.mic = false
                                                        userMute.unmute = micReq.allowSelfUnMute
                                                        mUserState.allUsers.change(userMute)
                                                        if (micReq.targetUserId == mUserState.myUserId.get()) {
                                                            eventViewModel.showAudioDialog.postValue(
                                                                MeetingDialogConfiguration(
                                                                    true, MeetingDialogConfiguration.dialogType.hostCloseYourAudio.value
                                                                )
                                                            )
                                                            mMediaState.isAudioEnable.set(false)
                                                            ConferenceController.instance.mediaController.setLocalAudioMute(
                                                                true
                                                            )
                                                        }
                                                    }
                                                }

                                                //单独解除用户请静音
                                                MicReq.MicOperation.UnmuteUser.value -> {
                                                    // Changes only the target's unmute permission. The
                                                    // local user is prompted when they are the target
                                                    // and their mic is off.
                                                    val userMute = mUserState.allUsers.list.find {
                                                        it.userId == micReq.targetUserId
                                                    }

                                                    if (userMute != null) {
                                                        userMute.unmute = micReq.allowSelfUnMute
                                                        mUserState.allUsers.change(userMute)
                                                        if (micReq.targetUserId == mUserState.myUserId.get() && !userMute.mic) {
                                                            //弹窗提示 请打开麦克风
                                                            eventViewModel.showAudioDialog.postValue(
                                                                MeetingDialogConfiguration(
                                                                    true, MeetingDialogConfiguration.dialogType.OneYour.value
                                                                )
                                                            )
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }

                                    //相机操作
                                    Event.eventTypeOperation.CameraOperation.value -> {
                                        // Open and Close apply to the event's sender. CloseUser
                                        // applies to cameraReq.targetUserId.
                                        if (!TextUtils.isEmpty(event.eventData)) {
                                            val cameraReq = GsonUtils.fromJson(
                                                event.eventData, CameraReq::class.java
                                            )

                                            Logger.debug(TAG, "解析视频操作的数据 ： = ${cameraReq.toJson()}")
                                            when (cameraReq.operation) {
                                                //打开相机
                                                CameraReq.CameraOperation.Open.value -> {
                                                    val userOpenC = mUserState.allUsers.list.find {
                                                        it.userId == event.userId
                                                    }
                                                    if (userOpenC != null) {
                                                        userOpenC.cam = true
                                                        mUserState.allUsers.change(userOpenC)
                                                    }

                                                }
                                                //关闭相机
                                                CameraReq.CameraOperation.Close.value -> {
                                                    val userCloseC = mUserState.allUsers.list.find {
                                                        it.userId == event.userId
                                                    }
                                                    if (userCloseC != null) {
                                                        userCloseC.cam = false
                                                        mUserState.allUsers.change(userCloseC)
                                                    }
                                                }

                                                //关闭用户的相机
                                                CameraReq.CameraOperation.CloseUser.value -> {
                                                    val userMute = mUserState.allUsers.list.find {
                                                        it.userId == cameraReq.targetUserId
                                                    }

                                                    if (userMute != null) {
                                                        userMute.cam = false

                                                        // If the target is the local user, local video is
                                                        // also disabled in the media controller and a dialog
                                                        // is shown.
                                                        if (cameraReq.targetUserId == mUserState.myUserId.get()) {
                                                            mMediaState.isVideoEnable.set(false)
                                                            //关闭摄像头
                                                            ConferenceController.instance.mediaController.enableLocalVideo(
                                                                false
                                                            )
                                                            //弹窗提示
                                                            eventViewModel.showAudioDialog.postValue(
                                                                MeetingDialogConfiguration(
                                                                    true, MeetingDialogConfiguration.dialogType.hostCloseYourVideo.value
                                                                )
                                                            )
                                                        }

                                                        mUserState.allUsers.change(userMute)

                                                    }
                                                }
                                            }

                                        }
                                    }

                                    //屏幕共享操作
                                    Event.eventTypeOperation.ScreenShareOperation.value -> {
                                        // Share, PcStopShare and any other operation take three
                                        // different branches. Every operation that is neither
                                        // Share nor PcStopShare ends the current share.
                                        if (!TextUtils.isEmpty(event.eventData)) {
                                            val shareReq = GsonUtils.fromJson(
                                                event.eventData,
                                                ShareScreenPollReq::class.java
                                            )

                                            // When the sender is the host and a share is already
                                            // active, through the capture flag or a non-empty
                                            // screenShareId, the old share is ended before the
                                            // host's share starts. Otherwise startScreenData runs
                                            // directly on top of whatever share state exists.
                                            Logger.debug(TAG, "解析屏幕共享的数据 ： = ${shareReq.toJson()}")

                                            //打开共享
                                            if (shareReq.operation == ShareScreenReq.ShareScreenOperation.Share.value) {
                                                //当前是他人分享      或者其他手机分享
                                                if (event.userId == mRoomState.hostSub.get() && (mRoomState.captureScreenIng.get() == true || !TextUtils.isEmpty(
                                                        mRoomState.screenShareId.get()
                                                    ))
                                                ) {
                                                    //处理主持人分享 切换 之前其他分享过的
                                                    val shareOtherUser =
                                                        mUserState.allUsers.list.find { (it.userId == mRoomState.screenShareId.get()) }
                                                    if (shareOtherUser != null) {
                                                        // The local user is told the host took over only
                                                        // when they were the previous sharer.
                                                        if (shareOtherUser.userId == mUserState.myUserId.get()) {
                                                            //弹窗提示 主持人打开共享
                                                            eventViewModel.showAudioDialog.postValue(
                                                                MeetingDialogConfiguration(
                                                                    true, MeetingDialogConfiguration.dialogType.hostTakeUpShare.value
                                                                )
                                                            )
                                                        }
                                                    }

                                                    //停止之前分享
                                                    endScreenData()

                                                    //开始新的分享
                                                    startScreenData(event.userId, shareReq)
                                                } else
                                                    startScreenData(event.userId, shareReq)


                                            } else if (shareReq.operation == ShareScreenReq.ShareScreenOperation.PcStopShare.value) {
                                                //PC关闭分享
                                                val find =
                                                    mUserState.allUsers.list.find {
                                                        it.userId == event.userId
                                                    }
                                                // PcStopShare only shows a dialog with the sender's
                                                // name. It leaves share state and the list as they
                                                // are.
                                                if (find != null) {
                                                    eventViewModel.showAudioDialog.postValue(
                                                        MeetingDialogConfiguration(
                                                            true, MeetingDialogConfiguration.dialogType.pcStopShare.value, find.name
                                                        )
                                                    )
                                                }
                                            } else {
                                                // The local user is told the host ended their share
                                                // only for HostUnshare while they are the sharer.
                                                // endScreenData runs for every operation that
                                                // reaches this branch.
                                                if (shareReq.operation == ShareScreenReq.ShareScreenOperation.HostUnshare.value &&
                                                    mRoomState.screenShareId.get() == mUserState.myUserId.get()
                                                ) {
                                                    //弹窗提示 结束屏幕共享
                                                    eventViewModel.showAudioDialog.postValue(
                                                        MeetingDialogConfiguration(
                                                            true, MeetingDialogConfiguration.dialogType.hostCloseYourShare.value
                                                        )
                                                    )
                                                }
                                                //关闭共享
                                                endScreenData()
                                            }

                                        }
                                    }

                                    //修改用户名
                                    Event.eventTypeOperation.ChangeUserName.value -> {
                                        if (!TextUtils.isEmpty(event.eventData)) {
                                            val changeReq = GsonUtils.fromJson(
                                                event.eventData, SelectNameReq::class.java
                                            )

                                            Logger.debug(TAG, "解析改名的数据 ： = ${changeReq.toJson()}")

                                            // Renames the target user's row in place. An unknown
                                            // target id changes nothing.
                                            val changeName = mUserState.allUsers.list.find {
                                                it.userId == changeReq.targetUserId
                                            }

                                            if (changeName != null) {
                                                changeName.name = changeReq.name
                                                mUserState.allUsers.change(changeName)
                                            }
                                        }
                                    }

                                    //修改主持人
                                    Event.eventTypeOperation.SetHost.value -> {
                                        //解析eventData
                                        if (!TextUtils.isEmpty(event.eventData)) {
                                            val setHostReq = GsonUtils.fromJson(
                                                event.eventData,
                                                SelectHostPolling::class.java
                                            )

                                            Logger.debug(TAG, "解析更改主持人的数据 ： = ${setHostReq.toJson()}")

                                            // hostSub is updated first, so later isHost
                                            // recomputations in diffs and joins follow the new
                                            // host.
                                            mRoomState.hostSub.set(setHostReq.targetUserId)

                                            val targetUser =
                                                mUserState.allUsers.list.find { it.userId == setHostReq.targetUserId }
                                            if (targetUser != null) {
                                                mRoomState.hostName.set(targetUser.name)
                                            }

                                            //找到老的主持人 去除掉他的Host
                                            val oldHost = mUserState.allUsers.list.find {
                                                it.userId == setHostReq.oldHostId
                                            }
                                            // The old host's name is kept in oldHostName before
                                            // their flag is cleared.
                                            if (oldHost != null) {
                                                oldHost.isHost = false
                                                mRoomState.oldHostName.set(oldHost.name)
                                                mUserState.allUsers.change(oldHost)
                                            }
                                            val newHost = mUserState.allUsers.list.find {
                                                it.userId == setHostReq.targetUserId
                                            }

                                            //找到新的主持人
                                            if (newHost != null) {
                                                newHost.isHost = true
                                                mUserState.allUsers.change(newHost)
                                                // The yourAreHost dialog appears when the local user
                                                // is the new host, the original host and the sender
                                                // of the event. Any other case that makes the local
                                                // user host shows selectHost.
                                                if (setHostReq.targetUserId == mUserState.myUserId.get() && mUserState.myUserId.get() == mRoomState.originalHost.get() && mUserState.myUserId.get() == event.userId) {
                                                    //弹窗提示 恭喜您成为新的主持人
                                                    eventViewModel.showAudioDialog.postValue(
                                                        MeetingDialogConfiguration(
                                                            true, MeetingDialogConfiguration.dialogType.yourAreHost.value
                                                        )
                                                    )
                                                } else if (setHostReq.targetUserId == mUserState.myUserId.get()) {
                                                    //弹窗提示  您被设置为新的主持人
                                                    eventViewModel.showAudioDialog.postValue(
                                                        MeetingDialogConfiguration(
                                                            true, MeetingDialogConfiguration.dialogType.selectHost.value
                                                        )
                                                    )
                                                }

                                            }

                                            //修改列表的 新的主持人到第二个位置
                                            if (setHostReq.targetUserId != mUserState.myUserId.get()) {
                                                // A new host other than the local user is moved to
                                                // index 1, behind the local user's row at index 0.
                                                val find = mUserState.allUsers.list.find {
                                                    it.userId == setHostReq.targetUserId
                                                }
                                                if (find != null) {
                                                    mUserState.allUsers.remove(find)
                                                    mUserState.allUsers.insert(
                                                        1, find
                                                    )
                                                }
                                            }

                                            // The "no longer host" dialog needs both: the local
                                            // user was the old host, and revoke is set.
                                            if (setHostReq.oldHostId == mUserState.myUserId.get() && setHostReq.revoke) {
                                                //弹窗提示 您已不再是主持人
                                                eventViewModel.showAudioDialog.postValue(
                                                    MeetingDialogConfiguration(
                                                        true, MeetingDialogConfiguration.dialogType.selectOldHost.value
                                                    )
                                                )
                                            }


                                        }
                                        // Posted for every SetHost event, even one with empty
                                        // eventData.
                                        eventViewModel.meetingHostChange.postValue(true)
                                    }

                                    // A meeting-end event sets meetingEnd to 1, the same value
                                    // used when the local user is removed.
                                    Event.eventTypeOperation.MeetingEnd.value -> {
                                        //会议结束
                                        mRoomState.meetingEnd.set(1)
                                    }

                                    //踢出成员
                                    Event.eventTypeOperation.Remove.value -> {
                                        //解析eventData
                                        if (!TextUtils.isEmpty(event.eventData)) {
                                            // A removed user's row stays in the list with mic,
                                            // camera and status cleared. meetingEnd becomes 1 only
                                            // when the target is the local user.
                                            val removeEvent = GsonUtils.fromJson(
                                                event.eventData, MeetingRemoveReq::class.java
                                            )

                                            Logger.debug(TAG, "解析移除某人的数据 ： = ${removeEvent.toJson()}")

                                            val localUser = mUserState.allUsers.list.find {
                                                it.userId == removeEvent.targetUserId
                                            }

                                            if (localUser != null) {
                                                localUser.mic = false
                                                localUser.cam = false
                                                localUser.status = 0
                                                mUserState.allUsers.change(localUser)

                                                if (removeEvent.targetUserId == mUserState.myUserId.get()) {
                                                    mRoomState.meetingEnd.set(1)
                                                }

                                            }
                                        }
                                    }

                                    //会议信息更改
                                    Event.eventTypeOperation.MeetingInfoChange.value -> {
                                        //解析eventData
                                        if (!TextUtils.isEmpty(event.eventData)) {
                                            val meetingEvent = GsonUtils.fromJson(
                                                event.eventData,
                                                MeetingRoomStateReq::class.java
                                            )

                                            Logger.debug(TAG, "解析房间信息更改的数据 ： = ${meetingEvent.toJson()}")

                                            // The room's title and its four permission flags are
                                            // overwritten from the event.
                                            mRoomState.run {
                                                title.set(meetingEvent.title)
                                                canChangeName.set(meetingEvent.canChangeName)
                                                canOpenCamera.set(meetingEvent.canOpenCamera)
                                                canShare.set(meetingEvent.canShare)
                                                canUnMuted.set(meetingEvent.canUnMuted)
                                            }
                                            // canUnMuted true lets every row unmute itself. false
                                            // clears the permission on non-host rows only. Every
                                            // row is passed to change either way.
                                            mUserState.allUsers.list.forEach {
                                                if (meetingEvent.canUnMuted) {
                                                    it.unmute = true
                                                } else {
                                                    if (!it.isHost)
                                                        it.unmute = false
                                                }

                                                mUserState.allUsers.change(it)
                                            }

                                            //设置不能分享了
                                            if (!meetingEvent.canShare && mRoomState.captureScreenIng.get()!! && mRoomState.hostSub.get() != mRoomState.screenShareId.get()) {
                                                // Runs only when sharing was disabled, a share is in
                                                // progress, and the sharer is not the host.
                                                val localUser = mUserState.allUsers.list.find {
                                                    it.userId == mRoomState.screenShareId.get()
                                                }

                                                if (localUser != null) {
                                                    // The local user gets the "share closed by host"
                                                    // dialog only if they were the sharer.
                                                    if (localUser.userId == mUserState.myUserId.get()) {
                                                        //您的屏幕分享已被主持人关闭
                                                        eventViewModel.showAudioDialog.postValue(
                                                            MeetingDialogConfiguration(
                                                                true, MeetingDialogConfiguration.dialogType.hostStetingRoomCloseShare.value
                                                            )
                                                        )
                                                    }
                                                }
                                                endScreenData()
                                            }

                                            //设置不能摄像头
                                            if (!meetingEvent.canOpenCamera) {
                                                // Turns off the camera flag on each non-host row
                                                // that had it on. The local user also gets a dialog.
                                                for (it in mUserState.allUsers.list) {
                                                    if (!it.isHost) {
                                                        if (it.cam) {
                                                            it.cam = false

                                                            if (it.userId == mUserState.myUserId.get()) {
                                                                eventViewModel.showAudioDialog.postValue(
                                                                    MeetingDialogConfiguration(
                                                                        true, MeetingDialogConfiguration.dialogType.hostStetingRoomCloseVideo.value
                                                                    )
                                                                )
                                                            }

                                                            mUserState.allUsers.change(it)
                                                        }
                                                    }
                                                }
                                            }

                                        }

                                    }

                                    //主持人相关操作的通知
                                    Event.eventTypeOperation.MeetingHostNtf.value -> {
                                        //谁谁 拒绝了您的麦克风申请
                                        if (mUserState.myUserId.get() == mRoomState.hostSub.get() && !TextUtils.isEmpty(
                                                event.eventData
                                            )
                                        ) {
                                            // Host notifications are parsed only when the local
                                            // user is the host (hostSub), so other users ignore
                                            // them.
                                            val meetingHostNtf = GsonUtils.fromJson(
                                                event.eventData, MeetingHostNtfBean::class.java
                                            )

                                            Logger.debug(TAG, "仅主持人才解析的数据 ： = ${meetingHostNtf.toJson()}")

                                            // Only the refuse_mic type is handled. It shows the
                                            // refusing user's name when that user is in the list.
                                            when (meetingHostNtf?.type) {
                                                //拒绝麦克风申请
                                                MeetingHostNtfBean.typeOperation.refuse_mic.value -> {
                                                    val refusingUser =
                                                        mUserState.allUsers.list.find { meetingHostNtf.value == it.userId }

                                                    if (refusingUser != null) {
                                                        //弹窗提示
                                                        eventViewModel.showAudioDialog.postValue(
                                                            MeetingDialogConfiguration(
                                                                true, MeetingDialogConfiguration.dialogType.refuseMicToHost.value, refusingUser.name
                                                            )
                                                        )

                                                    }
                                                }

                                            }
                                        }
                                    }

                                    //系统电话
                                    Event.eventTypeOperation.MicOccupied.value -> {
                                        // Events sent by the local user are ignored, because the
                                        // local row's isOccupied is set by the systemCallIng
                                        // observer.
                                        if (event.userId != mUserState.myUserId.get() && !TextUtils.isEmpty(
                                                event.eventData
                                            )
                                        ) {
                                            val micOccupiedReq = GsonUtils.fromJson(
                                                event.eventData, MicOccupiedReq::class.java
                                            )

                                            Logger.debug(TAG, "由系统电话得解析 ： = ${micOccupiedReq.toJson()}")

                                            //其他人的电话开关状态
                                            micOccupiedReq?.apply {
                                                val change = mUserState.allUsers.list.find {
                                                    event.userId == it.userId
                                                }

                                                if (change != null) {
                                                    change.isOccupied = isOccupied
                                                    mUserState.allUsers.change(change)
                                                }
                                            }

                                        }
                                    }
                                    // Call-state events set isCall to the event's operation value.
                                    Event.eventTypeOperation.MeetingCallState.value -> {
                                        //用户的呼叫状态
                                        if (!TextUtils.isEmpty(event.eventData)) {
                                            val callState = GsonUtils.fromJson(
                                                event.eventData, CallStateBean::class.java
                                            )

                                            Logger.debug(TAG, "用户的呼叫状态解析 ： = ${callState.toJson()}")

                                            with(callState) {
                                                when (operation) {

                                                    // A reject, plain or busy, marks the sender's own
                                                    // row. Any other operation marks each row in
                                                    // targetUserIds. A null list changes nothing.
                                                    CallType.Reject.type, CallType.RejectByBusy.type -> {
                                                        val find = mUserState.allUsers.list.find {
                                                            it.userId == event.userId
                                                        }
                                                        if (find != null) {
                                                            find.isCall = operation
                                                            mUserState.allUsers.change(find)
                                                        }
                                                    }

                                                    else -> {
                                                        targetUserIds?.forEach { targetUserId ->
                                                            val find = mUserState.allUsers.list.find {
                                                                it.userId == targetUserId
                                                            }

                                                            if (find != null) {
                                                                find.isCall = operation
                                                                mUserState.allUsers.change(find)
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }

                                    }
                                    // The new resolution is stored before setResolution runs, as
                                    // on the full-snapshot path.
                                    Event.eventTypeOperation.MeetingResolution.value -> {
                                        //分辨率改变
                                        if (!TextUtils.isEmpty(event.eventData)) {
                                            val resolution = GsonUtils.fromJson(
                                                event.eventData, ResolutionReq::class.java
                                            )

                                            Logger.debug(TAG, "分辨率改变的解析 ： = ${resolution.toJson()}")

                                            mRoomState.mResolution.set(resolution.resolution)
                                            ConferenceController.instance.mediaController.setResolution()
                                        }
                                    }
                                }
                            }

                            //更新状态的版中
                            if (mPollingState.stateVersion < event.version) mPollingState.stateVersion =
                                event.version

                        }
                }, {
                    // Only codes 106 and 113 act on an error. Any other failed poll is just
                    // logged, and the timer keeps polling.
                    Logger.debug(TAG, "轮询接口报错 ： = ${it.toJson()}")

                    // 106 shows the hostEndMeeting dialog and 113 shows the hostRemoveMeeting
                    // dialog. After that both take the same exit path.
                    if (it.errCode == 106 || it.errCode == 113) {
                        //“离开房间” / 主动踢人
                        if (it.errCode == 106) {
                            //会议被结束
                            eventViewModel.showAudioDialog.postValue(
                                MeetingDialogConfiguration(
                                    true, MeetingDialogConfiguration.dialogType.hostEndMeeting.value
                                )
                            )
                        } else if (it.errCode == 113) {
                            //被 HOST踢出房间
                            eventViewModel.showAudioDialog.postValue(
                                MeetingDialogConfiguration(
                                    true, MeetingDialogConfiguration.dialogType.hostRemoveMeeting.value
                                )
                            )
                        }

                        // When the meeting window is minimized, the projection service is stopped
                        // and the conference controller released. Otherwise meetingEnd is set to
                        // 2. The float manager is destroyed in both cases.
                        if (InAppMeetingFloatManager.isMinimized()) {
                            ConferenceController.instance.mediaController.stopMediaProjectionService()
                            ConferenceController.instance.release()
                        } else mRoomState.meetingEnd.set(2)
                        InAppMeetingFloatManager.destroy()
                    }

                })
            }
            // Registered with observeForever, so it stays attached until destroy removes it.
            meetingPollingResult.observeForever(meetingPollingResultObserver!!)
        }

        if (!refreshAgoraTokenResult.hasObservers()) {
            //刷新声网Token   主会议
            refreshAgoraTokenResultObserver = Observer {
                // An empty token is ignored, which leaves the engine's current token in place.
                parseState(it, { agoraToken ->
                    if (agoraToken.isNotEmpty()) mRoomEngine.renewToken(agoraToken)
                })
            }
            refreshAgoraTokenResult.observeForever(refreshAgoraTokenResultObserver!!)
        }

        if (!refreshAgoraTokenByShareResult.hasObservers()) {
            //刷新声网Token   共享会议
            refreshAgoraTokenResultByShareObserver = Observer {
                // The share-channel token goes to the media controller instead of mRoomEngine.
                parseState(it, { agoraToken ->
                    if (agoraToken.isNotEmpty()) ConferenceController.instance.mediaController.refreshShareAgoraTokenEx(
                        agoraToken
                    )
                })
            }
            refreshAgoraTokenByShareResult.observeForever(refreshAgoraTokenResultByShareObserver!!)
        }

        if (!mViewState.systemCallIng.hasObservers()) {
            systemCallingObserver = Observer { callState ->
                when (callState) {
                    // CALL reports the mic as occupied, starts the system-mic countdown and flags
                    // the local row. DEF does nothing. Any other state reverses all three.
                    OccupiedState.CALL -> {
                        setSystemMicPhone(true)
                        ConferenceController.instance.viewController.startSysTemMicCountdown()

                        val myUser =
                            mUserState.allUsers.list.find { it.userId == mUserState.myUserId.get() }
                        if (myUser != null) {
                            myUser.isOccupied = true
                            mUserState.allUsers.change(myUser)
                        }
                    }

                    OccupiedState.DEF -> {

                    }

                    else -> {
                        setSystemMicPhone(false)
                        ConferenceController.instance.viewController.stopSysTemMicCountdown()

                        val myUser =
                            mUserState.allUsers.list.find { it.userId == mUserState.myUserId.get() }
                        if (myUser != null) {
                            myUser.isOccupied = false
                            mUserState.allUsers.change(myUser)
                        }
                    }
                }
            }
            mViewState.systemCallIng.observeForever(systemCallingObserver!!)
        }

        if (!micOccupiedResult.hasObservers()) {
            //更改系统电话
            micOccupiedObserver = Observer {
                // Parsing the state is the only action here. Success and failure of the
                // mic-occupied report change nothing locally.
                parseState(it, {})
            }

            micOccupiedResult.observeForever(micOccupiedObserver!!)
        }
    }

    /**
     * Stops polling, clears share state, detaches all six observers it may hold and stops the
     * foreground service. The observer fields are nulled, so a second call removes nothing. The
     * polling versions and the user lists are not reset.
     */
    fun destroy() {
        Logger.debug(TAG, "destroy")
        // The timer is stopped before the observers are removed.
        stopMeetingPollingTimerTask()
        cleanScreenData()

        // Only the observer instance this controller stored is removed from each LiveData.
        meetingFullResultObserver?.let { meetingFullResult.removeObserver(it) }
        meetingFullResultObserver = null

        meetingPollingResultObserver?.let { meetingPollingResult.removeObserver(it) }
        meetingPollingResultObserver = null

        refreshAgoraTokenResultObserver?.let { refreshAgoraTokenResult.removeObserver(it) }
        refreshAgoraTokenResultObserver = null

        refreshAgoraTokenResultByShareObserver?.let {
            refreshAgoraTokenByShareResult.removeObserver(
                it
            )
        }
        refreshAgoraTokenResultByShareObserver = null

        systemCallingObserver?.let { mViewState.systemCallIng.removeObserver(it) }
        systemCallingObserver = null

        micOccupiedObserver?.let { micOccupiedResult.removeObserver(it) }
        micOccupiedObserver = null

        // The meeting foreground service is stopped even if no polling was ever started.
        MeetingForegroundService.stopService(App.instance.applicationContext)
    }

    /**
     * Each call replaces the monitor with a new one, and the next timer tick checks the new
     * monitor.
     */
    fun initMicrophoneMonitor() {
        microphoneMonitor = MicrophoneMonitor(App.instance)
    }

    /**
     * 0 =  新加入的用户
     * 1 = 离开的用户
     *  2== 有改变的用户Pair  <旧和新>
     */
    fun diffLists(
        local: List<Attendee>,
        remote: List<Attendee>
    ): Triple<List<Attendee>, List<Attendee>, List<Pair<Attendee, Attendee>>> {
        //本地列表的
        val localMap = local.associateBy { it.userId }

        //远端列表的
        val remoteMap = remote.associateBy { it.userId }

        // 找到新增的用户
        val added = (remoteMap.keys - localMap.keys).map { remoteMap[it]!! }

        // 找到移除的用户
        val removed = (localMap.keys - remoteMap.keys).map { localMap[it]!! }.toMutableList()
        //先找到这个分享者 是否被移除了，如果存在。就卡他的remove
        if (mRoomState.screenShareMuid.get()!! > 0 && mRoomState.captureScreenIng.get()!!)
            // diffLists keys both lists by userId; if an id repeats, associateBy keeps its last
            // row. Local ids {me, A, B} against remote {me, B, C} give added [C] and removed [A].
            // While a share is active, any local row whose mUid equals the share muid is taken out
            // of removed, so the share copy survives a full diff.
            removed.removeIf {
                // Both screenShareMuid and captureScreenIng must hold values, because the
                // condition applies !! to them.
                it.mUid == mRoomState.screenShareMuid.get()
            }

        // 找到更新的用户
        val updated = localMap.keys.intersect(remoteMap.keys).mapNotNull {
            // Both lookups succeed because the key comes from the intersection of the two key
            // sets.
            val oldAttendee = localMap[it]!!
            val newAttendee = remoteMap[it]!!
            //有改变的
            if (oldAttendee != newAttendee) Pair(oldAttendee, newAttendee) else null
        }

        // A pair is included only when Attendee's equals reports the two rows as different.
        // Identical rows produce no update.
        return Triple(added, removed, updated)
    }


}
