/*
 * Holds the app-wide event channels as public observable fields: code in one screen sets or posts
 * a value, and observers elsewhere react to it. Most fields are EventLiveData for one-shot
 * notifications. The MutableLiveData fields keep their last value as shared state, for example
 * unread counts and call details. Three MutableStateFlow fields are written only through the send
 * helpers at the bottom, which launch in viewModelScope. Punch report sync posts an event and also
 * keeps the bean in a pending slot that a screen can take later, and clear() puts a fixed set of
 * counters and list fields back to their defaults.
 */
package com.android.steadywork.app.event

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.steadywork.data.model.MessageCountBean
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.GroupSetSystemMsgBean
import com.android.steadywork.data.model.bean.bus.BoundAccountBus
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.chat.PunchReportSyncBean
import com.android.steadywork.data.model.bean.chat.RefreshChatListUserNameBean
import com.android.steadywork.data.model.bean.cloud.CloudInputFileBean
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsAndOrgBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.email.EmailAccountBean
import com.android.steadywork.data.model.bean.friend.RefreshExternalContactInfoBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.req.Net138CodeBean
import com.android.steadywork.data.model.bean.req.SendQrCodeReq
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.data.model.enums.ForceLogoutType
import com.im.imsdk.bean.message.SystemMessageBean
import com.im.imsdk.conversation.ConversationDeleteKey
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.entitys.MessageBean
import com.im.imsdk.message.SyncFriendSetBean
import com.im.imsdk.message.SyncMessageBean
import com.dalralia.data.model.MeetingDialogConfiguration
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * 全局事件通知
 */
class EventViewModel : BaseViewModel() {

    var loginSuccess = EventLiveData<Boolean>()

    var enterMainSuccess = EventLiveData<Boolean>()

    var switchCompanySuccess = EventLiveData<Boolean>()

    /***绑定账号成功通知 */
    var boundAccount = EventLiveData<BoundAccountBus>()

    /***密码设置成功 */
    var setPasswordSuccess = EventLiveData<Boolean>()

    /**
     * This is a MutableLiveData, so an observer that attaches late still receives the last value;
     * clear() sets it back to false.
     */
    var friendListChange = MutableLiveData<Boolean>()

    /**
     * Nullable so that clear() can store null; a screen that observes after clear() then gets null
     * instead of a conversation key left over from before.
     */
    var deleteConversation = MutableLiveData<ConversationDeleteKey?>()
    var removeGroupFromList = MutableLiveData<ConversationKey?>()

    var systemPhoneStatus = EventLiveData<Int?>()

    /***通话状态改变  见[CallStatusType] */
    var callPhoneStatus = EventLiveData<Int>().apply {
        // apply sets the starting value during construction, so a read made before any call event
        // returns the NOTHING type instead of null.
        value = CallStatusType.NOTHING.type
    }

    /**
     * 描述　:通话相关
     */

    /***通话界面UI改变 */
    var callUiChange = MutableLiveData<Boolean?>(false)
    /**
     * The call remote user, its id and the channel start empty and stay null until a call sets
     * them; nothing in clear() resets them.
     */
    var callRemoteUser = MutableLiveData<ContactUserBean?>()
    var callRemoteUserId = MutableLiveData<String?>()
    var callChannel = MutableLiveData<String?>()

    /***通话结束通知 */
    var callMeetingEnd = EventLiveData<String?>()

    /***是否处于最小化显示状态 */
    var callIsMinimized = MutableLiveData<Boolean?>(false)
    /**
     * Holds the float window text as state, next to callIsMinimized, which starts at false.
     */
    var callFloatWindowText = MutableLiveData<String?>()
    //通话页面显示时为 false（隐藏通话浮窗），关闭后为 true
    val callIsShowFloatWindow = EventLiveData<Boolean>()

    /** 基本通知相关 */

    /***未读消息数*/
    var totalUnreadCount = MutableLiveData<Int?>()

    /***未读消息*/
    var messageCount = MutableLiveData<MessageCountBean?>()

    /***待办未完成任务数*/
    var flowInstanceWaitCount = MutableLiveData<Int?>()

    /** 绩效待办总数量 */
    var performanceWaitCount = MutableLiveData<Int?>()

    /****退出通知*/
    var logoutEvent = EventLiveData<ForceLogoutType>()

    /** 强制登出的租户Id */
    var forceLogoutTenantId = MutableLiveData<Int?>()

    /**
     * Carries a nullable Net138CodeBean, so senders may post null.
     */
    var net138CodeEvent = EventLiveData<Net138CodeBean?>()

    //刷新消息列表置顶数目
    var refreshMessageTopCount = MutableLiveData<Boolean?>()

    //主页Tabar切换通知
    var changeMainTabBarIndex = EventLiveData<Int?>()

    //日程tabBar切换通知
    var changeScheduleTabBarIndex = EventLiveData<Int?>()

    /**
     * Carries a nullable String payload to the observers that close screens.
     */
    val finishActivity = EventLiveData<String?>()

    //根据用户id查询用户详情
    val searchUserInfoByImUserId = EventLiveData<String?>()

    /**
     * im相关的
     */
    //所有会话刷新
    var notifyConversationChanged = EventLiveData<Boolean?>()

    //聊天界面群信息刷新 或者个人信息
    var notifyChatViewChanged = EventLiveData<RefreshChatListUserNameBean>()

    //群组语音通话人数的状态
    var groupVoiceCallStatusList = UnPeekLiveData<List<VoiceCallUserStatusBean>?>()

    //同步某个会话的通知
    var syncEvent = EventLiveData<SyncMessageBean>()

    //会话列表拉取完成
    var conversationLoadCompletedEvent = EventLiveData<Boolean>()

    //同步好友好友变更
    var syncFriendSetChange = EventLiveData<SyncFriendSetBean?>()

    //添加好友成功
    var addFriendSuccessEvent = EventLiveData<String?>()

    //再次点击底部tab
    var mainTabClickAgainEvent = EventLiveData<Int?>()

    //根据 scheme 到特定页面
    var openPageBySchemeEvent = MutableLiveData<Uri>()
    /**
     * Kept apart from mainTabClickAgainEvent, so observers can tell a double click from a repeated
     * click.
     */
    var mainTabDoubleClickEvent = EventLiveData<Int?>()

    //群组名改变通知
    var groupNameChange = EventLiveData<SGroupInfoBean?>()

    //字体大小改变
    var appFontScaleEvent = EventLiveData<Boolean?>()

    //群组系统消息删除
    var groupMessageDelete = EventLiveData<SystemMessageBean?>()

    //群组系统消息清空
    var groupMessageClear = EventLiveData<SystemMessageBean?>()

    //免打扰设置
    var noDisturbEvent = EventLiveData<NoDisturbEvent?>()

    //群设置系统消息
    var groupSetSystemMsg = EventLiveData<GroupSetSystemMsgBean?>()

    /**
     * deleteByFriend carries a String, while addByFriend below carries only a Boolean flag.
     */
    var deleteByFriend = EventLiveData<String?>()

    var addByFriend = EventLiveData<Boolean?>()

    //选择userList
    var selectUserList = EventLiveData<SelectedUserBean?>()

    //选择联系人(回调联系人列表)
    var selectContactsBusy = EventLiveData<List<ContactUserBean>>()

    //选择联系人(回调联系人列表)
    var selectContactsBusyFilter = EventLiveData<List<ContactUserBean>?>()

    //选择userList
    var selectCalendarUser = EventLiveData<List<CalendarDetail.User>?>()

    //选择calendarUserPermissions
    var selectCalendarUserPermissions = EventLiveData<List<CalendarDetail.User>?>()

    //选择联系人(回调联系人列表)
    var selectContactsAndOrg = EventLiveData<List<SelectedContactsAndOrgBean>?>()

    //打卡筛选组织架构(部门)
    var punchFilterOrg = EventLiveData<List<SelectedContactsAndOrgBean>?>()

    //打卡报表同步通知
    var punchReportSyncEvent = EventLiveData<PunchReportSyncBean?>()

    //假期筛选组织架构(部门)
    var holidayFilterOrg = EventLiveData<List<SelectedContactsAndOrgBean>?>()

    //用户别名修改
    var userAliasChangedEvent = EventLiveData<ContactUserBean>()

    //刷新待办列表
    var refreshTodoList = EventLiveData<Boolean>()

    //刷新日历
    var refreshCalendar = EventLiveData<Boolean>()

    //刷新待办列表
    var refreshTodoHomeList = EventLiveData<Boolean>()

    //刷新待办列表
    var refreshTodoComplete = EventLiveData<Boolean>()

    //刷新待办列表
    var refreshTodoUnFinish = EventLiveData<Boolean>()

    //刷新待办列表
    var refreshTodoMyCreate = EventLiveData<Boolean>()

    //刷新日程TabBar
    var refreshTodoHomeListTab = EventLiveData<Int>()

    //切换成待办Tab的首页
    var selectCalendarHomeFragment = EventLiveData<Boolean>()
    /**
     * Carries a Boolean flag alongside selectCalendarHomeFragment for the calendar screens.
     */
    var switchCalendarView = EventLiveData<Boolean>()

    //删除好友申请通知
    var deleteFriendApply = EventLiveData<Long?>()

    /**
     * Uses the same Long payload type as deleteFriendApply, so agree and delete observers receive
     * the same kind of key.
     */
    var agreeFriendApply = EventLiveData<Long?>()

    /** 新的好友申请数量 */
    var newFriendRequestCountEvent = EventLiveData<Int>()

    /**发起加群请求数量*/
    var newInitiateJoinGroupCountEvent = EventLiveData<Int>()

    /**
     * Sent separately from conversationLoadCompletedEvent, so screens can wait on contact loading
     * and conversation loading independently.
     */
    var contactLoadCompletedEvent = EventLiveData<Boolean>()
    //企业应用变化
    var enterpriseAppChangeEvent = EventLiveData<Boolean?>()

    var showTodoReminderDialog = EventLiveData<Boolean>()

    var showScheduleReminderDialog = EventLiveData<Boolean>()

    //重置联系人界面
    val resetContactEvent = EventLiveData<Boolean>()

    /**
     * A Boolean trigger for returning to chat; h5SetAvatar below carries a String payload instead.
     */
    var backToChatEvent = EventLiveData<Boolean>()

    var h5SetAvatar = EventLiveData<String>()

    //主页抽屉栏锁定、是否允许快速划出或划入
    var mainDrawerLockEvent = EventLiveData<Boolean?>()

    //主页抽屉栏执行指定操作
    var mainDrawerOpenEvent = EventLiveData<Boolean?>()

    //主页抽屉栏全部打开或者全部关闭
    var mainDrawerIsOpenEvent = EventLiveData<Boolean?>()

    //主页抽屉栏位移偏移量
    var mainDrawerOffsetEvent = EventLiveData<Float>()

    //侧滑栏通知获取待处理
    var getFlowInstanceCountWithWaitEvent = EventLiveData<Boolean?>()

    //刷新群公告列表
    var callAppRefreshGroupNoticeListEvent = EventLiveData<Int?>()

    //邮件列表变化监听
    var refreshEmailFragmentEvent = EventLiveData<Boolean?>()

    //用于通知其他云盘组件，云盘文件下载监听
    var cloudDownloadChangedEvent = EventLiveData<Boolean?>()

    // WebView是否可以返回
    val homeCloudWebViewCanGoBackEvent = EventLiveData<Boolean?>()

    /**
     * The nested map is keyed by String, then Int, then String, ending in MessageBean. As a
     * StateFlow it starts at null and keeps only the latest map. Setting a map equal to the
     * current one does not reach collectors again.
     */
    val emojiMsgMapEvent = MutableStateFlow<Map<String, Map<Int, Map<String,MessageBean>>>?>(null)
    /**
     * Starts at null and is set only through sendReplayMsgEvent; new collectors receive the
     * current message at once.
     */
    val replayMsgEvent = MutableStateFlow<TUIMessageBean?>(null)

    //合并转发的 图片 或者 视频etc 下载完成
    val mergerImageDownloadSuccessEvent = MutableStateFlow<TUIMessageBean?>(null)

    /**
     * Carries a CancelSelectUserBean to the selection screens.
     */
    val cancelSelectUser = EventLiveData<CancelSelectUserBean>()

    /**
     * The map of Gifface entries is sent apart from the Boolean play flag below, so observers can
     * start or stop playback without a new map.
     */
    val svgaEmojiAnimate = EventLiveData<Map<String, FaceBean.Gifface>>()
    val isPlaySvgaEmojiAnimate = EventLiveData<Boolean>()

    /** 插入文件到邮件正文 */
    val insertFileToEmailContent = EventLiveData<String>()
    /**
     * The payload is a MutableList, so every observer gets the same list instance the sender
     * posted.
     */
    val uploadImages = EventLiveData<MutableList<CloudInputFileBean>>()

    /** 按tab回调的图片 */
    val uploadImagesByTab = EventLiveData<CloudUploadEvent>()

    /** 刷新邮件列表附件*/
    val refreshEmailAttachments = EventLiveData<Boolean>()
    /**
     * Carries an Int payload, while refreshEmailAttachments above carries only a Boolean.
     */
    val removeEmailAttachments = EventLiveData<Int>()

    /**
     * cancelQrcode below carries the whole SendQrCodeReq rather than a flag.
     */
    var seleWaterMark = EventLiveData<Boolean>()
    var cancelQrcode = EventLiveData<SendQrCodeReq>()


    /** MeetingSDK 通知 -----------------------------------------------------------------------------------*/
    val starList = ConcurrentHashMap.newKeySet<String>()
    /**
     * A LiveData from another package that starts at -1 rather than null, so readers can test for
     * an unset route without a null check.
     */
    var currentAgoraAudioRoute = com.dalralia.livedata.LiveData<Int?>(-1)

    //选中的主页的对应的Fragment类型
    var selectFragment = EventLiveData<FragmentBean>()
    /**
     * Uses the same FragmentBean payload as selectFragment, but for the pad full-screen pane.
     */
    var selectPadMainFullScreen = EventLiveData<FragmentBean>()
    //选中的近聊页面类型
    var selectHomePager = EventLiveData<Int>()

    //需要创建IM群组Id的外部联系人
    val needCreateImGroupIdExternalContacts = EventLiveData<List<ContactUserBean>?>()

    //底部tabBar样式更改通知
    var tabBarSettingChanged = EventLiveData<Boolean>()

    //tabBar 的角标数量更改
    var tabBaUnreadCountChanged = EventLiveData<Boolean>()

    //当前点击的会话
    var nowClickChatMessage = EventLiveData<ConversationInfo?>()

    //pad端切换考勤企业
    var changePadAttendanceCompany = EventLiveData<EnterpriseInfo?>()


    //抽屉的宽度
    var drawerLayoutWidth = EventLiveData<Int>()

    //刷新外部联系人信息
    var refreshExternalContactInfo = EventLiveData<RefreshExternalContactInfoBean>()

    //邮箱账号授权错误通知
    var emailAccountAuthErrorEvent = EventLiveData<EmailAccountBean>()

    /**
     * Carries the MeetingDialogConfiguration that observers use to show the audio dialog.
     */
    var showAudioDialog = EventLiveData<MeetingDialogConfiguration>()

    /**
     * 隐藏主页侧滑栏
     */
    var hideMainLeftMenuEvent = EventLiveData<Boolean?>()

    /**
     * 原会议结束，弹出另外一个新会议
     */
    var endMeetingToNewMeeting = EventLiveData<Boolean?>()

    /**
     * 置顶消息列表改变
     */
    var pinListChanged = EventLiveData<MutableList<Long>?>()

    //会议主持人改变
    var meetingHostChange = MutableLiveData<Boolean?>(false)
    /**
     * An UnPeekLiveData with no starting value, unlike meetingHostChange above, which starts at
     * false.
     */
    var meetingSettingClickDouble = UnPeekLiveData<Boolean?>()

    /**
     * Writes through value, which LiveData allows only on the main thread. Counts go to 0, flags
     * to false and the nullable beans to null. The call fields, the StateFlows,
     * pendingPunchReportSync and the other event fields are left as they are.
     */
    fun clear() {

        performanceWaitCount.value = 0
        flowInstanceWaitCount.value = 0
        totalUnreadCount.value = 0
        enterpriseAppChangeEvent.value = false
        resetContactEvent.value = false
        messageCount.value = null
        deleteConversation.value = null
        removeGroupFromList.value = null
        friendListChange.value = false
        refreshMessageTopCount.value = false

    }


    /** 打卡报表同步 ----------------------------------------------------------------------------- */
    var pendingPunchReportSync: PunchReportSyncBean? = null

    /**
     * Reads the slot and then empties it, so each bean is handed out once. For example,
     * notifyPunchReportSync(b) followed by two calls here returns b and then null.
     */
    fun consumePendingPunchReportSync(): PunchReportSyncBean? {
        val bean = pendingPunchReportSync
        pendingPunchReportSync = null
        return bean
    }

    /**
     * The bean is stored before posting, so consumePendingPunchReportSync() can already return it
     * when the posted value reaches observers. postValue hands delivery to the main thread, so any
     * thread may call this. If two posts arrive before delivery, observers and the slot both end
     * up with only the second bean.
     */
    fun notifyPunchReportSync(bean: PunchReportSyncBean) {
        pendingPunchReportSync = bean
        punchReportSyncEvent.postValue(bean)
    }

    /**
     * The returned Job lets callers wait for or cancel the update, and viewModelScope cancels it
     * when the ViewModel is cleared. emit on a MutableStateFlow does not suspend, so the coroutine
     * only moves the write off the caller's thread onto Dispatchers.IO.
     */
    fun sendEmojiMsgMapEvent(map: Map<String, Map<Int, Map<String,MessageBean>>>?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            emojiMsgMapEvent.emit(map)
        }
    }

    /**
     * Works the same way as sendEmojiMsgMapEvent. Emitting the same bean again while it is the
     * current value does not reach collectors.
     */
    fun sendMergerImageDownloadSuccessEvent(bean: TUIMessageBean?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            mergerImageDownloadSuccessEvent.emit(bean)
        }
    }

    /**
     * Works the same way as the two send helpers above; passing null resets replayMsgEvent to its
     * starting value.
     */
    fun sendReplayMsgEvent(bean: TUIMessageBean?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            replayMsgEvent.emit(bean)
        }
    }

}
