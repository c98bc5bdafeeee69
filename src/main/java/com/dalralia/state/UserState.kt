/*
 * Holds observable state about the meeting's users: attendee lists, volume readings, which user
 * fills the big view, and events about the user's own mic. Volume lists reach screens by another
 * path: upDataUserVolumeInfoFlow turns each list into JSON and emits the string into a shared
 * flow, read through userVolumeInfoFlow.
 */
package com.dalralia.state

import com.android.steadywork.app.util.CacheUtil
import com.dalralia.data.enum_.MeetingRole
import com.dalralia.data.model.Attendee
import com.dalralia.data.model.PeopleMeetingBean
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.livedata.LiveData
import com.dalralia.livedata.LiveListData

import kotlinx.coroutines.channels.BufferOverflow

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import java.util.ArrayList

import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.ext.util.toJson

class UserState {

    var allUsers = LiveListData<Attendee>()
    var originalList = LiveListData<Attendee>()
    var allOutPeopleList: MutableList<PeopleMeetingBean> = ArrayList()
    var userVolumeInfo = LiveData(UserVolumeInfo("", 0))
    var selfVolumeInfo = LiveData(UserVolumeInfo("", 0))

    var temporaryVolume = LiveData(false)
    var bigUserPosition = LiveData(0)
    var bigUserId = LiveData("")
    var bigMUid = LiveData(-1)
    var shareType = LiveData(ShareScreenReq.ShareScreenOperation.None.value)
    /**
     * Read from the cached meeting settings once, when this UserState is built; later cache
     * changes only reach it if it is set again.
     */
    var canDoubleClick = LiveData(CacheUtil.getMeetingSet().canDoubleClick)


    /**
     * The 128 is the replay count, so each new collector first gets up to the 128 latest JSON
     * strings; with DROP_OLDEST the oldest is discarded instead of an emit waiting.
     */
    private val _userVolumeInfoFlow = MutableSharedFlow<String>(128, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val userVolumeInfoFlow: SharedFlow<String> = _userVolumeInfoFlow.asSharedFlow()
    var myUserId = LiveData("")
    var myMUid = LiveData(0)
    var allPushing = LiveListData<String>()
    var isLockScreen: UnPeekLiveData<Boolean> = UnPeekLiveData<Boolean>().apply { value = false }
    var speakerItem = LiveData(false)

    /** The server accepted the user's own mic switch (false): the meeting screen switches the local mic. */
    val muteFailedOnRemoteMic = UnPeekLiveData<Boolean>()

    /** The server refused the user's own mic switch (false): the meeting screen restores its mic icon. */
    val failedOnMuteByHand = UnPeekLiveData<Any>()

    /** Why the user's own mic switch was refused (code 7: not allowed to unmute). */
    val muteSystemError = UnPeekLiveData<AppException>()

    /** 发言角色(MeetingRole.value) */
    var audioRole = LiveData(MeetingRole.Speaker.value)

    /**
     * Mutable, so update can rewrite both fields in place on the same instance.
     */
    data class UserVolumeInfo(var userId: String, var volume: Int) {
        fun update(userId: String, volume: Int) {
            this.userId = userId;
            this.volume = volume;
        }
    }

    /**
     * tryEmit does not suspend and, with DROP_OLDEST, succeeds even when the buffer is full; an
     * empty list is still serialised and emitted.
     */
    fun upDataUserVolumeInfoFlow(userVolumeList: List<UserVolumeInfo>) {
        _userVolumeInfoFlow.tryEmit(userVolumeList.toJson())
    }
}
