/*
 * Sends meeting-related API calls and publishes each outcome as a ResultState on its own
 * UnPeekLiveData field, so screens observe fields rather than receive return values. The two
 * creation paths first reload the enterprise app list through refreshEnterpriseAppThen, then
 * resolve the tenant and call doCreateMeeting, so a failed refresh and a failed creation both
 * arrive on createdMeetingResult. createdMeeting and joinNoMeeting read the ConferenceController
 * room state before acting, and show a caller-supplied dialog instead of creating or joining when
 * another meeting is active.
 */
package com.dalralia.viewmodel.request

import android.content.Intent
import android.text.TextUtils

import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.req.AddMeetingMember
import com.android.steadywork.data.model.bean.req.AddMeetingMembersReq
import com.android.steadywork.data.model.bean.req.CallMemberReq
import com.dalralia.data.model.DealnotificationReq
import com.dalralia.data.model.InMeetBean
import com.dalralia.data.model.JoinReq
import com.dalralia.data.model.MeetingCreateBean
import com.dalralia.data.model.MeetingMemberBean
import com.dalralia.data.model.QuickMeetingReq
import com.dalralia.data.model.SimpleInfoBean
import com.dalralia.manager.ConferenceController
import com.dalralia.state.ViewState
import com.dalralia.ui.activity.MeetingActivity

import com.blankj.utilcode.util.ActivityUtils

import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestMeetingJoinModel : BaseViewModel() {
    //创建会议
    var createdMeetingResult = UnPeekLiveData<ResultState<MeetingCreateBean>>()

    //加入会议
    var meetingJoinResult = UnPeekLiveData<ResultState<MeetingCreateBean>>()
    /**
     * Filled by getMeetingInfoByMeetingNum, which looks a meeting up by its number rather than by
     * id.
     */
    var simpleInfoResult = UnPeekLiveData<ResultState<SimpleInfoBean>>()

    //删除会议
    var deleteMeetingResult = UnPeekLiveData<ResultState<Any>>()

    //取消会议
    var cancelMeetingResult = UnPeekLiveData<ResultState<Any>>()

    var getScheduleResult = UnPeekLiveData<ResultState<ScheduleDetailResp>>()
    var getMemberResult = UnPeekLiveData<ResultState<MeetingMemberBean>>()
    var addMeetingMembersResult = UnPeekLiveData<ResultState<Any>>()
    var getNoticeResult = UnPeekLiveData<ResultState<Any>>()
    var getDealNoticeResult = UnPeekLiveData<ResultState<Any>>()
    /**
     * The payload type is nullable, so a success state may carry null and observers must handle
     * that case.
     */
    var getUserInProcessResult = UnPeekLiveData<ResultState<InMeetBean?>>()

    /**查询麦位是否被占用**/
    var micOccupiedResult = UnPeekLiveData<ResultState<Boolean>>()

    //取消会议
    fun cancelMeeting(id: String, entType: Int) {
        // This overload and the single-argument one below post to the same cancelMeetingResult, so
        // observers cannot tell which variant produced a result.
        request({ apiService.cancelMeeting(id) }, cancelMeetingResult, false, "", entType)
    }

    //删除会议
    fun deleteMeeting(id: String, entType: Int) {
        request({ apiService.deleteMeeting(id) }, deleteMeetingResult, false, "", entType)
    }

    //不需要传递entType参数
    fun cancelMeeting(id: String) {
        request({ apiService.cancelMeeting(id) }, cancelMeetingResult, false, "")
    }

    //不需要传递entType参数
    fun deleteMeeting(id: String) {
        request({ apiService.deleteMeeting(id) }, deleteMeetingResult, false, "")
    }

    /**
     * 构造快速会议请求体与应创建会议的租户 ID（拉取企业应用成功后再调用）
     */
    private fun buildQuickMeeting(
        allowMic: Boolean,
        allowCam: Boolean,
        meetingNameProvider: (String) -> String,
    ): Pair<QuickMeetingReq, Int> {
        // Resolved only after the enterprise app list has been refreshed, so the tenant reflects
        // that list, and the user info is read for that same tenant.
        val entId = appViewModel.resolveMeetingTenantId()
        var info = appViewModel.getMyUserInfo(entId)
        val nickName = info?.nickName
        // A missing nickname becomes an empty string, so the provider always receives a value: a
        // provider that appends " meeting" yields " meeting".
        val meetingName = meetingNameProvider.invoke(nickName ?: "")
        return QuickMeetingReq(meetingName, allowMic, allowCam) to entId
    }

    private fun doCreateMeeting(req: QuickMeetingReq, tenantId: Int) {
        // Passes true as the third argument, as joinMeeting and getMeetingInfoByMeetingNum do,
        // while the other calls here pass false.
        request({ apiService.createQuickMeeting(req, tenantId) }, createdMeetingResult, true, "")
    }

    /**
     * 先刷新企业应用列表，成功后再执行 [afterRefresh]；
     * 请求失败时通过 createdMeetingResult 返回错误。
     */
    private fun refreshEnterpriseAppThen(afterRefresh: () -> Unit) {
        request(
            { apiService.getEnterpriseApp(0) },
            {
                // A null list is applied as empty, and afterRefresh runs only in this success
                // branch, so no meeting is created when the refresh fails.
                appViewModel.applyEnterpriseAppListResponse(it.orEmpty())
                afterRefresh()
            },
            {
                // Refresh errors go to createdMeetingResult even though no creation request was
                // sent, which fits because only the creation methods use this helper.
                createdMeetingResult.value = ResultState.onAppError(it)
            },
            false
        )
    }

    fun addMeetingMembers(meetingId: String, contactUserBeanList: MutableList<ContactUserBean>) {
        val members = mutableListOf<AddMeetingMember>()
        // Builds one AddMeetingMember per contact in list order; an empty list still sends a
        // request with no members.
        contactUserBeanList.forEach {
            val addMeetingMember = AddMeetingMember(
                it.tenantId,
                it.userId,
                it.imUserId,
                it.nickName
            )
            members.add(addMeetingMember)
        }

        request(
            { apiService.addMeetingMembers(AddMeetingMembersReq(meetingId, members)) },
            addMeetingMembersResult,
            false,
            ""
        )
    }

    /**按给定请求创建会议**/
    fun createMeeting(req: QuickMeetingReq) {
        refreshEnterpriseAppThen {
            // Unlike createQuickMeeting, the request is used as given, and only the tenant is
            // resolved after the refresh.
            val entId = appViewModel.resolveMeetingTenantId()
            doCreateMeeting(req, entId)
        }
    }

    /**快速会议**/
    fun createQuickMeeting(
        allowMic: Boolean,
        allowCam: Boolean,
        meetingNameProvider: (String) -> String,
    ) {
        refreshEnterpriseAppThen {
            val (req, entId) = buildQuickMeeting(allowMic, allowCam, meetingNameProvider)
            doCreateMeeting(req, entId)
        }
    }

    /**
     * 在不进入会议情况下发起新会时，需判断是否正在会议或者悬浮会议未结束
     */
    fun createdMeeting(
        allowMic: Boolean,
        allowCam: Boolean,
        serMeetingId: String,
        meetingNameProvider: (String) -> String,
        onShowDialog: () -> Unit
    ) {
        val roomMeetingId = ConferenceController.instance.roomState.meetingId.get()
        val isInMeeting =
            ViewState.RoomProcess.IN == ConferenceController.instance.viewState.roomProcess.get()
        // The `!!` throws if the room meetingId is null. The dialog appears when the room has a
        // meeting id and is IN, or when serMeetingId is non-empty; with "" for both, a quick
        // meeting is created.
        if ((roomMeetingId!!.isNotEmpty() && isInMeeting) || serMeetingId.isNotEmpty()) {
            onShowDialog.invoke()
        } else {
            createQuickMeeting(allowMic, allowCam, meetingNameProvider)
        }
    }

    /**
     * 查询是否有通知过来的会议
     */
    fun getDealNotification(operation: Int) {
        request(
            { apiService.getDealNotification(DealnotificationReq(operation)) },
            getDealNoticeResult,
            false,
            ""
        )
    }

    //加入会议
    fun joinMeeting(join: JoinReq, tenantId: Int = appViewModel.currentTenantId.value ?: 0) {
        // The default tenant is read from currentTenantId at each call and becomes 0 when that
        // value is null.
        request({ apiService.join(join, tenantId) }, meetingJoinResult, true, "")
    }

    fun getMeetingInfoByMeetingNum(meetingNo: String) {
        request({ apiService.getsimpleinfo(meetingNo) }, simpleInfoResult, true, "")
    }

    fun getMeetingMember(id: String) {
        request({ apiService.getMeetingGroupMember(id) as BaseResponse<MeetingMemberBean> }, getMemberResult, false, "")
    }

    fun getMeetingScheduleById(id: String, showLoading: Boolean = false) {
        // The loading indicator is off unless the caller asks for it, unlike joinMeeting, which
        // always passes true.
        request({ apiService.getMeetingScheduleById(id) }, getScheduleResult, showLoading, "")
    }

    fun getNotify(req: CallMemberReq) {
        request({ apiService.getNotify(req) }, getNoticeResult, false, "")
    }

    fun getUserInProcess() {
        request({ apiService.getUserInProcess() }, getUserInProcessResult, false, "")
    }

    /**
     * 加入会议，如果已经处于会中，添加条件判断 (使用悬浮会议返回时不走加入接口)
     */
    fun joinNoMeeting(join: JoinReq, serMeetingId: String, onShowDialog: () -> Unit) {
        val roomMeetingId = ConferenceController.instance.roomState.meetingId.get()
        val isInMeeting =
            ViewState.RoomProcess.IN == ConferenceController.instance.viewState.roomProcess.get()
        // If the room is IN meeting "A", joining "A" skips the dialog, while joining "B" shows it.
        // A non-empty serMeetingId that differs from the room's meeting id also shows the dialog.
        if ((roomMeetingId!!.isNotEmpty() && roomMeetingId != join.meetingId && isInMeeting) ||
            (!TextUtils.isEmpty(serMeetingId) && serMeetingId != roomMeetingId)
        ) {
            onShowDialog.invoke()
        } else {
            //悬浮会议返回时
            if (InAppMeetingFloatManager.isMinimized()) {
                ActivityUtils.startActivity(Intent(App.instance, MeetingActivity::class.java))
            } else {
                joinMeeting(join)
            }
        }
    }
}
