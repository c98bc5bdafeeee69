/*
 * Keeps the state of one meeting room as observable fields, each starting from an empty string,
 * false, zero or an enum type value. init copies the server's MeetingFullBean into most of them in
 * one pass and works out the user's own sub from the attendee list. Fields that init leaves alone,
 * such as the room name, resolution or room style, keep their defaults until other code sets them.
 */
package com.dalralia.state

import com.dalralia.data.enum_.BigItemType
import com.dalralia.data.enum_.ResolutionType
import com.dalralia.data.model.MeetingFullBean
import com.dalralia.livedata.LiveData

class RoomState {

    var roomId: LiveData<String> = LiveData("")
    var roomName: LiveData<String> = LiveData("")
    var startTime: LiveData<String> = LiveData("")
    var hostSub: LiveData<String> = LiveData("")
    var hostName: LiveData<String> = LiveData("")
    var originalHost: LiveData<String> = LiveData("")
    var screenShareId: LiveData<String> = LiveData("")
    var canShare: LiveData<Boolean> = LiveData(false)
    var canChangeName: LiveData<Boolean> = LiveData(false)
    var canUnMuted: LiveData<Boolean> = LiveData(false)
    var canOpenCamera: LiveData<Boolean> = LiveData(false)
    var isEnd: LiveData<Boolean> = LiveData(false)
    var mutedAll: LiveData<Boolean> = LiveData(false)
    var title: LiveData<String> = LiveData("")
    var totalTime: LiveData<String> = LiveData("")
    var psw: LiveData<String> = LiveData("")
    var meetingId: LiveData<String> = LiveData("")
    var imGroupId: LiveData<String> = LiveData("")

    /**
     * 我自己房间的底标
     */
    var mySub: LiveData<String> = LiveData("")
    var roomType: LiveData<Int> = LiveData(0)
    var captureScreenIng: LiveData<Boolean> = LiveData(false)
    var captureScreenListUserId: LiveData<String> = LiveData("")

    /**
     * Starts at the LD resolution type, and the big item starts at the Share type; init changes
     * neither.
     */
    var mResolution: LiveData<Int> = LiveData(ResolutionType.LD.type)
    var bigItemType: LiveData<Int> = LiveData(BigItemType.Share.type)
    var screenShareMuid: LiveData<Int> = LiveData(0)

    var meetingEnd: LiveData<Int> = LiveData(0)

    var oldHostName: LiveData<String> = LiveData("")

    /***
     * 房间风格, 默认0
     */
    var roomStyle: LiveData<Int> = LiveData(0)

    /**
     * Can be called again with a new bean: every field it sets is overwritten, while the rest keep
     * whatever they held.
     */
    fun init(bean: MeetingFullBean) {
        screenShareMuid.set(bean.screenShareMuid)
        roomId.set(bean.number)
        mutedAll.set(bean.mutedAll)
        isEnd.set(bean.isEnd)
        hostSub.set(bean.hostId)
        originalHost.set(bean.originalHostId)
        screenShareId.set(bean.screenShareId)
        canShare.set(bean.canShare)
        canChangeName.set(bean.canChangeName)
        canOpenCamera.set(bean.canOpenCamera)
        canUnMuted.set(bean.canUnMuted)
        title.set(bean.title)
        startTime.set(bean.startTime)
        totalTime.set(bean.totalTime)
        psw.set(bean.psw)
        // Takes the sub of the first attendee whose userId equals bean.myUserId; if attendees is
        // null or nobody matches, null is what gets set.
        mySub.set(bean.attendees
            ?.firstOrNull { it.userId == bean.myUserId }?.sub)
    }

}
