/*
 * Shows the meeting's participant list and lets the user manage one person, or everyone at once,
 * through dialogs that turn into requests on RequestRealTimeViewModel. newInstance packs the list,
 * meeting id and host flag into arguments, and initRecycleView reads them back in initView. A row
 * tap opens the manager dialog only when the permission check passes, and the chosen label picks
 * the request to send. createObserver handles each result: two FIFO queues pair every mic or
 * camera request with its result, and setHostTargetId tells the set-host result whose role
 * changed. updateData lets the owner replace the list and host flag while the fragment is
 * attached.
 */
package com.dalralia.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showMeetingAllOffDialog
import com.android.steadywork.app.ext.showMeetingEditNickNameDialog
import com.android.steadywork.app.ext.showMeetingInManagerDialog
import com.android.steadywork.app.ext.showSelectShareMeeting
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentPeopleInMeetingBinding
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import com.dalralia.adapter.PeopleInMeetingAdapter
import com.dalralia.data.model.CameraReq.CameraOperation
import com.dalralia.data.model.MicReq.MicOperation
import com.dalralia.data.model.PeopleMeetingBean
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.manager.ConferenceController
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * The one-argument getParcelableArrayList used in initRecycleView is deprecated on newer Android
 * versions, so its warning is suppressed for the class.
 */
@Suppress("DEPRECATION")
class PeopleInMeetingFragment :
    BaseFragment<PunchStatisticsPersonDetailViewModel, FragmentPeopleInMeetingBinding>() {

    private val adapter: PeopleInMeetingAdapter by lazy { PeopleInMeetingAdapter() }
    private val requestRealTimeViewmodel: RequestRealTimeViewModel by viewModels()
    private var isSelf: Boolean = false
    /**
     * Every getMeetingMic call that gets as far as sending appends one entry, and every mic
     * result, success or error, removes one. Results are matched to requests by order: a self
     * unmute followed by muting another user queues [true, false], so only the first result
     * toggles local voice.
     */
    private val pendingMicIsSelf = ArrayDeque<Boolean>()
    /**
     * Works like the mic queue, fed by getMeetingCamera and by the open-video branch of the
     * manager dialog.
     */
    private val pendingCameraIsSelf = ArrayDeque<Boolean>()
    /**
     * Set just before each set-host request and read by the set-host observer.
     */
    private var setHostTargetId: String? = null

    var meetingId: String = ""
    var meIsHost: Boolean = false
    /**
     * Evaluated once when the fragment is constructed; neither updateData nor a set-host result
     * changes it afterwards.
     */
    var meIsOriginalHost: Boolean =
        ConferenceController.instance.roomState.originalHost.get() == ConferenceController.instance.userState.myUserId.get()

    /**
     * The owner sets this to receive the index picked in the share dialog opened by
     * joinMeetingClick.
     */
    var onJoinMeetingClickListener: OnJoinMeetingClickListener? = null

    @SuppressLint("SuspiciousIndentation")
    private fun initRecycleView() {
        mDatabind.recyclerView.adapter = adapter
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        arguments?.run {
            // Without a list argument the adapter keeps its current, initially empty, data.
            getParcelableArrayList<PeopleMeetingBean>(LIST_KEY)?.apply {
                adapter.setList(this)
            }
        }
        // Missing arguments fall back to an empty meeting id and non-host.
        meetingId = arguments?.getString(MEETING_ID) ?: ""
        meIsHost = arguments?.getBoolean(IS_HOST) ?: false
        // The host flag is copied into the view model because the visibility lines below, and the
        // later refreshes, read it from there.
        mViewModel.isHost().set(meIsHost)

        mDatabind.openMuteState.visibility = if (mViewModel.isHost().get()) View.VISIBLE else View.GONE
        mDatabind.closeMuteState.visibility = if (mViewModel.isHost().get()) View.VISIBLE else View.GONE
        adapter.setOnItemClickListener { _, _, position ->
            var item = adapter.getItem(position)
            // Each mic or camera request queues whether it was for this user, and its result
            // toggles local media only for such a request.
            isSelf = item.userId == ConferenceController.instance.userState.myUserId.get()
            //仅主持人、原主持人（针对当前主持人）或本人可打开管理弹窗
            if (meIsHost || (meIsOriginalHost && item.isHost) || isSelf) {
                // The two extra flags tell the dialog whether this row's user is the current
                // screen sharer and whether the row's appId is "anonymous". The callback gets back
                // the chosen option's label, which is matched against string resources below, so
                // each label the dialog shows must equal one of these strings to do anything.
                showMeetingInManagerDialog(meIsHost, item.mic, item.cam, isSelf, meIsOriginalHost,
                        item.userId == ConferenceController.instance.roomState.screenShareId.get(),item.appId == "anonymous"
                ){ text ->
                    when (text) {
                        getString(R.string.join_meet_mute_cancel) -> {
                            // Passing mute = true selects MicOperation.Open for the user
                            // themselves or UnmuteUser for someone else inside getMeetingMic.
                            getMeetingMic(false, true, item.unmute, isSelf, item)
                        }

                        getString(R.string.meeting_bt_mute_state) -> {
                            // mute = false selects Close for the user themselves or MuteUser for
                            // someone else.
                            getMeetingMic(false, false, item.unmute, isSelf, item)
                        }

                        getString(R.string.meeting_manager_select_name) -> {
                            // Hosts may always rename; anyone else needs the room's canChangeName
                            // flag.
                            if (!meIsHost && !ConferenceController.instance.roomState.canChangeName.get()){
                                ToastUtil.showToast(R.string.meeting_manager_mute_self_tip2)
                            }else{
                                showMeetingEditNickNameDialog(item.name){ line ->
                                    requestRealTimeViewmodel.getMeetingSelectUserName(meetingId, line, item.userId)
                                }
                            }
                        }

                        getString(R.string.meeting_manager_select_author) -> {
                            // The target is stored before the request so the result handler can
                            // tell whether this client became host.
                            setHostTargetId = item.userId
                            requestRealTimeViewmodel.getMeetingSetHost(
                                meetingId, item.userId
                            )
                        }
                        getString(R.string.meeting_manager_del_room) -> {
                            requestRealTimeViewmodel.getMeetingRemove(
                                meetingId, item.userId
                            )
                        }

                        getString(R.string.meeting_bt_close_video) -> {
                            // getMeetingCamera queues the self flag itself, so nothing is queued
                            // here.
                            getMeetingCamera(isSelf, item.userId)

                        }

                        getString(R.string.meeting_bt_open_video) -> {
                            // Non-hosts can open video only when the room's canOpenCamera flag
                            // allows it.
                            if (!meIsHost && !ConferenceController.instance.roomState.canOpenCamera.get()){
                                ToastUtil.showToast(R.string.meeting_manager_mute_self_tip1)
                            }else{
                                // This branch calls the view model directly, so it must queue the
                                // self flag itself to keep the camera queue aligned with results.
                                pendingCameraIsSelf.addLast(isSelf)
                                requestRealTimeViewmodel.getMeetingCamera(
                                    meetingId,
                                    CameraOperation.Open.value,
                                    item.userId
                                )
                            }
                        }

                        getString(R.string.meeting_old_host_back) -> {
                            // Reclaiming host targets this user, so a true result sets meIsHost to
                            // true.
                            setHostTargetId = ConferenceController.instance.userState.myUserId.get()
                            requestRealTimeViewmodel.getMeetingSetHost(
                                meetingId,
                                ConferenceController.instance.userState.myUserId.get()!!
                            )
                        }

                        getString(R.string.meeting_bt_close_share_screen) -> {
                            // Ends the current share with HostUnshare; no user id is passed, so
                            // the request names only the meeting.
                            requestRealTimeViewmodel.getMeetingShareScreen(
                                meetingId,
                                ShareScreenReq.ShareScreenOperation.HostUnshare.value
                            )

                        }

                    }
                }
            }

        }
    }

    companion object {
        const val LIST_KEY = "list"
        const val MEETING_ID = "meetingId"
        const val IS_HOST = "isHost"
        /**
         * The list is copied into an ArrayList<Parcelable> because that is the type
         * putParcelableArrayList takes; initRecycleView reads it back under the same keys.
         */
        fun newInstance(
            list: MutableList<PeopleMeetingBean>,
            meetingId: String,
            isHost: Boolean
        ): PeopleInMeetingFragment {
            val args = Bundle()
            val fragment = PeopleInMeetingFragment()
            args.putParcelableArrayList(LIST_KEY, ArrayList<Parcelable>(list))
            args.putString(MEETING_ID, meetingId)
            args.putBoolean(IS_HOST, isHost)
            fragment.arguments = args
            return fragment
        }
    }


    override fun createObserver() {
        super.createObserver()
        // Success is ignored, and only error codes 105 and 104 show a toast; any other error
        // passes silently.
        requestRealTimeViewmodel.meetingShareScreenResult.observe(this) {
            parseState(it, { data ->
            }, { error ->
                if (error.errCode == 105) {
                    ToastUtil.showToast(getString(R.string.can_not_share_tips))
                }
                if (error.errCode == 104) {
                    ToastUtil.showToast(getString(R.string.user_share_screen))
                }

            })
        }

        // Both branches dequeue one entry, so an error does not shift later results onto the wrong
        // request. switchVoice runs only when the dequeued entry says the request was for this
        // user.
        requestRealTimeViewmodel.meetingMicResult.observe(this) {
            parseState(it, { data ->
                if (pendingMicIsSelf.removeFirstOrNull() == true) {
                    ConferenceController.instance.mediaController.switchVoice()
                }

            }, { error ->
                pendingMicIsSelf.removeFirstOrNull()
                showToast(error)
            })
        }

        requestRealTimeViewmodel.meetingCameraResult.observe(this) {
            parseState(it, { data ->
                if (pendingCameraIsSelf.removeFirstOrNull() == true && data) {
                    ConferenceController.instance.mediaController.switchVideo()
                }

            }, { error ->
                pendingCameraIsSelf.removeFirstOrNull()
                showToast(error)
            })
        }

        requestRealTimeViewmodel.meetingRemoveResult.observe(this) {
            parseState(it, { data ->
                ToastUtil.showToast(getString(R.string.remove_successfully))
            }, { error ->
                showToast(error)
            })
        }

        requestRealTimeViewmodel.meetingSetHostResult.observe(this) {
            parseState(it, { data ->
                if(data){
                    // A true set-host result marks this client as host only when it was the
                    // target, and shows or hides the mute-all controls accordingly.
                    meIsHost = setHostTargetId == ConferenceController.instance.userState.myUserId.get()
                    mViewModel.isHost().set(meIsHost)
                    mDatabind.openMuteState.visibility = if (mViewModel.isHost().get()) View.VISIBLE else View.GONE
                    mDatabind.closeMuteState.visibility = if (mViewModel.isHost().get()) View.VISIBLE else View.GONE
                }
            }, { error ->
                showToast(error)
            })
        }

        // A successful rename does nothing here; the shown name changes only when updateData
        // receives a new list.
        requestRealTimeViewmodel.meetingSelectUserNameResult.observe(this) {
            parseState(it, { data ->
            }, { error ->
                showToast(error)
            })
        }

    }

    /**
     * Queues the self flag and then picks Close for the user's own camera or CloseUser for someone
     * else's, always naming targetUserId.
     */
    fun getMeetingCamera(isSelf: Boolean, targetUserId: String) {
        pendingCameraIsSelf.addLast(isSelf)
        if (isSelf) {
            requestRealTimeViewmodel.getMeetingCamera(
                meetingId,
                CameraOperation.Close.value,
                targetUserId
            )
        } else {
            requestRealTimeViewmodel.getMeetingCamera(
                meetingId,
                CameraOperation.CloseUser.value,
                targetUserId
            )
        }
    }

    /**
     * Builds one mic request and queues whether it was for this user. With isAll, mute = true
     * sends MuteAll and false sends UnmuteAll, with an empty user id and a false entry. For the
     * user's own mic, mute = true needs canUnMuted; if it is off, a toast is shown and the method
     * returns before queueing, so no entry is left without a result. The unmute flag is always
     * passed through unchanged.
     */
    fun getMeetingMic(
        isAll: Boolean, mute: Boolean, unmute: Boolean,
        isSelf: Boolean = false, bean: PeopleMeetingBean?
    ) {
        if (isAll) {
            var operation = if (mute) MicOperation.MuteAll else MicOperation.UnmuteAll
            pendingMicIsSelf.addLast(false)
            requestRealTimeViewmodel.getMeetingMic(
                meetingId, unmute,
                operation.value, ""
            )
        } else {
            if (isSelf) {
                val operation = if (mute) {
                    if (!ConferenceController.instance.roomState.canUnMuted.get()) {
                        ToastUtil.showToast(R.string.meeting_manager_mute_self_tip3)
                        return
                    }else {
                        MicOperation.Open
                    }

                } else {
                    MicOperation.Close
                }
                pendingMicIsSelf.addLast(true)
                requestRealTimeViewmodel.getMeetingMic(
                    meetingId,
                    unmute,
                    operation.value,
                    bean?.userId ?: ""
                )
            } else {
                val operation = if (mute) MicOperation.UnmuteUser else MicOperation.MuteUser
                pendingMicIsSelf.addLast(false)
                requestRealTimeViewmodel.getMeetingMic(
                    meetingId,
                    unmute,
                    operation.value,
                    bean?.userId ?: ""
                )
            }
        }

    }

    /**
     * initRecycleView must run first because it reads the arguments and sets the host state and
     * visibility; ProxyClick then serves the layout's click bindings.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initRecycleView()
        mDatabind.click = ProxyClick()
    }

    inner class ProxyClick {
        /**
         * Sends UnmuteAll with unmute set to true.
         */
        fun micOnClick() {
            getMeetingMic(true, false, true, bean = null)
        }

        fun micOffClick() {
            // The dialog's boolean answer is sent as the unmute flag along with MuteAll.
            showMeetingAllOffDialog { line ->
                getMeetingMic(true, true, line, bean = null)
            }
        }

        fun joinMeetingClick() {
            // The index chosen in the share dialog is forwarded only if a listener is set.
            showSelectShareMeeting {index ->
                onJoinMeetingClickListener?.onJoinMeetingClick(index)
            }
        }

    }

    interface OnJoinMeetingClickListener {
        fun onJoinMeetingClick(index: Int)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: MutableList<PeopleMeetingBean>, meIsHost: Boolean) {
        // Returns without changing anything unless the fragment is added, not detached and has a
        // context.
        if (!isAdded || isDetached || context == null) return
        this.meIsHost = meIsHost
        mViewModel.isHost().set(meIsHost)
        mDatabind.openMuteState.visibility = if (mViewModel.isHost().get()) View.VISIBLE else View.GONE
        mDatabind.closeMuteState.visibility = if (mViewModel.isHost().get()) View.VISIBLE else View.GONE
        // The adapter's data is emptied and refilled, then setList gets a fresh copy made by
        // toMutableList rather than the caller's list, and notifyDataSetChanged redraws every row.
        adapter.data.clear()
        adapter.data.addAll(data)
        adapter.setList(data.toMutableList())
        adapter.notifyDataSetChanged()
    }
}
