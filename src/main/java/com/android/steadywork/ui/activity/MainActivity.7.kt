package com.android.steadywork.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.db.ContactUserDbController
import com.android.steadywork.app.db.ExternalFriendDbController
import com.android.steadywork.app.db.ExternalFriendDeleteDbController
import com.android.steadywork.app.db.SGroupsDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.onesignal.CallInAction
import com.android.steadywork.app.push.PushUtil
import com.android.steadywork.app.receiver.NetworkChangeMonitor
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.EmojiUtil
import com.android.steadywork.app.util.MediaPlayerUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.util.VoiceTelephoneTimerUtils
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.data.model.enums.UserInfoDisplayEnum
import com.android.steadywork.databinding.ActivityMainBinding
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.viewmodel.state.MainViewModel
import com.im.imsdk.appExt.NotificationApplicationType
import com.im.imsdk.bean.message.SystemMessageBean
import com.im.imsdk.bean.message.TelephoneMessage
import com.im.imsdk.bean.resp.UserCallStatusBean
import com.im.imsdk.conversation.Conversation
import com.im.imsdk.conversation.ConversationManager
import app.download.DownloadManager
import kotlin.jvm.internal.Ref
import java.io.File

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>()  {

    /**
     * This is non-null only between registerNetWorkChangeReceiver and
     * unregisterNetWorkChangeReceiver.
     */
    private var mNetworkChangeMonitor: NetworkChangeMonitor? = null

    // 使用 LinkedHashMap 按照插入顺序存储
    private fun mergeUserCallStatusBean(list: List<UserCallStatusBean>): List<UserCallStatusBean> {
        // 使用 LinkedHashMap 保证插入顺序
        val groupedMap = LinkedHashMap<String, UserCallStatusBean>()

        for (item in list) {
            // Items sharing channel, call time, caller and external user are the same call, so
            // they merge into one bean whose receiverIdList gathers every receiverId. For example,
            // two rows for channel "c" at 1000 with receivers "a" and "b" give one bean with [a,
            // b]. A null field becomes the text "null" in the key.
            val key = "${item.channelName}_${item.callTime}_${item.userId}_${item.externalUserId}"

            if (groupedMap.containsKey(key)) {
                // 如果 key 已经存在，更新现有项
                val existingItem = groupedMap[key]
                existingItem?.receiverIdList?.add(item.receiverId)
            } else {
                // 首次出现的 key，初始化接收者列表
                item.receiverIdList = mutableListOf(item.receiverId)
                // The first bean for a key is kept and mutated in place, and its old
                // receiverIdList is replaced. The output order follows each key's first
                // occurrence.
                groupedMap[key] = item
            }
        }

        // 返回合并后的数据列表，保持原始插入顺序
        return groupedMap.values.toMutableList()
    }

    private fun openChat(conversation: Conversation) {
        when (conversation.groupType) {
            // 默认会话类型
            0 -> startChatActivity(conversation.groupID,conversation.groupType,conversation.tenantId,conversation.groupName,false)
            // 应用内会话
            1 -> {
                //获取群组信息
                val groupInfo = SGroupManager.getGroupInfo(conversation.groupID,conversation.tenantId)
                if (groupInfo != null && (groupInfo.memberStatus == 3 || groupInfo.groupStatus == 3)){//成员已被移除或群组以及解散
                    ToastUtil.showToast(R.string.E35)
                    return
                }
                startChatActivity(conversation.groupID,conversation.groupType,conversation.tenantId,conversation.groupName,false)
            }
            // 功能通知会话类型
            7 -> {
                //获取群组信息
                val groupInfo = SGroupManager.getGroupInfo(conversation.groupID,conversation.tenantId)
                // Unlike type 1, a type 7 conversation with no cached group info opens nothing.
                if (groupInfo != null){
                    if (groupInfo.memberStatus == 3 || groupInfo.groupStatus == 3) {
                        ToastUtil.showToast(R.string.E35)
                        return
                    }
                    // This opens with the group's own type, tenant, name and no-disturb flag, not
                    // the conversation's.
                    startChatActivity(conversation.groupID,groupInfo.groupType, groupInfo.tenantId,groupInfo.groupName,groupInfo.isNoDisturb)
                }
            }
            // 应用通知会话类型
            8 -> {
                val groupInfo = SGroupManager.getGroupInfo(conversation.groupID,conversation.tenantId)
                if (groupInfo != null && (groupInfo.memberStatus == 3 || groupInfo.groupStatus == 3)) {
                    ToastUtil.showToast(R.string.E35)
                    return
                }
                // With no cached group info, type 0 is looked up. If that yields no name, the
                // conversation's own ID and tenant are used.
                val notificationApplicationType = if (groupInfo != null) groupInfo.applicationType else 0
                val enumConstant = NotificationApplicationType.fromType(notificationApplicationType)
                var notificationApplicationName = enumConstant?.name ?: ""
                //服务号单独展示
                if (!TextUtils.isEmpty(notificationApplicationName)){
                    // When the application type maps to a known enum constant, its name replaces
                    // groupID and tenant 0 is passed. Every conversation of that application type
                    // therefore opens the same chat.
                    startChatActivity(notificationApplicationName,conversation.groupType,0,conversation.groupName,false)
                }else{
                    startChatActivity(
                        conversation.groupID,
                        conversation.groupType,
                        conversation.tenantId,
                        conversation.groupName,
                        false
                    )
                }
            }
            // 应用通讯录会话类型
            11 -> startChatActivity(conversation.groupID,11,conversation.tenantId,conversation.groupName)
        }
    }

    /** 注册网络变化监听器 */
    private fun registerNetWorkChangeReceiver() {
        // The monitor gets the application instance, not this activity.
        mNetworkChangeMonitor = NetworkChangeMonitor(App.instance)
        mNetworkChangeMonitor?.register()
    }

    /** 反注册网络变化监听器 */
    private fun unregisterNetWorkChangeReceiver() {
        mNetworkChangeMonitor?.unregister()
        // Clearing the field makes a repeated unregister a no-op, and the next register creates a
        // fresh monitor.
        mNetworkChangeMonitor = null
    }

    /**
     * 得到推送action
     */
    private fun resolveCallInAction(intent: Intent): CallInAction? = CallInAction.fromAcceptIntent(intent)
        ?:let{
            // This is the fallback when the intent carries no accept data. A non-empty channel
            // means a group call is in progress, so the action is built from it. Otherwise there
            // is nothing to accept.
            if (!TextUtils.isEmpty(GroupVoiceCallManger.instance.channel)){
                // 创建一个新的CallInAction对象并返回
                CallInAction(
                    intent.action,
                    CallManager.mBusinessID,
                    GroupVoiceCallManger.instance.channel,
                    GroupVoiceCallManger.instance.myImUserId,
                    GroupVoiceCallManger.instance.fromImUserId
                )
            }else{
                null
            }
        }

    companion object {
        // 抽屉是否展开
        private var isDrawerOpen = false
        /**
         * Companion state belongs to the class, so this flag is shared by every MainActivity
         * instance and survives the activity being recreated.
         */
        public fun isDrawerOpen(): Boolean {
            return isDrawerOpen
        }
        public fun setDrawerOpen(isFull: Boolean) {
            isDrawerOpen = isFull
        }
        private fun cacheInitialData() {
            // 加载表情数据
            EmojiUtil.faceMap
            // These values are read and discarded so the maps are built now rather than on first
            // use.
            EmojiUtil.quickEmojiMap
            // 设置缓存中的租户信息列表
            appViewModel.let {
                //判断用户当前环境是否已经读取过租户列表
                if (it.enterpriseList.value.isNullOrEmpty()){//没有读取过
                    // 从缓存中获取租户列表
                    CacheUtil.getEnterpriseList().let { enterpriseList ->
                        //对租户列表进行排序
                        if (enterpriseList.size >1){
                            // The cached list is sorted in place by ascending tenantId. The value
                            // is posted only when the current one is null or empty, so a list
                            // already loaded is never replaced.
                            enterpriseList.sortBy { enterprise -> enterprise.tenantId }
                        }
                        //保存租户列表
                        it.enterpriseList.postValue(enterpriseList)
                    }
                }
            }
            // 从缓存中获取所有通讯录用户的信息
            ContactUserDbController.get().searchAll().let {
                // Internal and external contacts go through the same save call with the same flag.
                if (it.isNotEmpty()){ //内部联系人
                    // 保存通讯录用户信息到内存，更新内存数据
                    appViewModel.saveContactUserInfo(it,false)
                }
            }
            // 缓存本地磁盘的外部联系人信息
            ExternalFriendDbController.get().searchAll().let {
                if (it.isNotEmpty()){ //外部联系人
                    // 保存外部联系人信息到内存，更新内存数据
                    appViewModel.saveContactUserInfo(it,false)
                }
            }

            SGroupsDbController.get().searchAll().let { sGroups ->
                SGroupManager.savaSGroupInfo(sGroups,false)
            }

            // 缓存已删除的外部联系人
            ExternalFriendDeleteDbController.get().searchAll().let {
                // The key is imUserId and myTenantId joined by "_", for example "u1_3". A later
                // row with the same key overwrites an earlier one.
                it.forEach {  deleteBean ->
                    appViewModel.externalFriendDeleteKeyIMUserIdMap[deleteBean.imUserId + "_" +deleteBean.myTenantId] = deleteBean
                }
            }

        }


        /**
         * 处理响铃音乐
         */
        private fun resolveHangupRingtone(
            telephoneMessage: TelephoneMessage, myTenantId: Int
        ) {
            // 获取联系人用户信息
            appViewModel.getContactUserInfo(
                telephoneMessage.fromId,
                myTenantId
            )?.let { getContactUserInfo ->
                // 播放响铃声提示
                if (!getContactUserInfo.isNoDisturb) {// 免打扰关闭，播放声音
                    MediaPlayerUtil.playMusic(true, false, R.raw.ringtone_call_hangup)
                } else {// 免打扰开启，不播放声音
                    // playMusic() with no arguments is also used to stop the ring. A muted known
                    // caller hears no hang-up tone, while an unknown caller always does.
                    MediaPlayerUtil.playMusic()
                }
            } ?: run {// 播放响铃声提示
                MediaPlayerUtil.playMusic(true, false, R.raw.ringtone_call_hangup)
            }
        }

        /**
         * 发送通话忙线消息
         */
        private fun sendBusyCallMessage(activity: MainActivity,
            telephoneMessage: TelephoneMessage,
            myImUserId: String
        ) {
            // 避免无效访问
            if (activity.isDestroyed) return
            // 标记该通话为忙线状态
            eventViewModel.callPhoneStatus.postValue(CallStatusType.BUSY.type)
            // 停止播放 Ring
            MediaPlayerUtil.playMusic()
            // 群通话时发送忙线消息
            telephoneMessage.groupId?.let {
                //发送群组忙线id消息
                GroupVoiceCallManger.instance.sendIMNormalMessage(it,
                    myImUserId,
                    (if (telephoneMessage.fromId == myImUserId)
                        telephoneMessage.customContentBean.friendUserId
                    else
                        myImUserId)!!,
                    (if (telephoneMessage.fromId == myImUserId)
                        myImUserId
                    else
                        telephoneMessage.customContentBean.friendUserId)!!,
                    105,
                    (VoiceTelephoneTimerUtils.getTime() / 1000).toInt(),
                    telephoneMessage.customContentBean.businessID,
                    telephoneMessage.customContentBean.channelType,
                    null
                )
            }
        }


        private fun handleCallInvite(
            shouldShowNotification: Ref.BooleanRef,
            activity: MainActivity,
            systemMessageBean: SystemMessageBean,
            tenantId: Int
        ) {
            // 检查是否应该显示通话来电通知
            if (shouldShowNotification.element) {
                // 播放响铃
                MediaPlayerUtil.playMusic(
                    MediaPlayerUtil.isAllowNotification(),
                    true,
                    R.raw.ringtone_call_calling,
                    MediaPlayerUtil.isAllowNotification(),
                    true
                )
                // 启动群通话Activity
                val intent = Intent(activity, GroupVoiceCallActivity::class.java).apply {
                    // These extra keys must match the names the call screen reads.
                    putExtra("groupId", systemMessageBean.groupId)
                    putExtra("myTenantId", tenantId)
                    putExtra("fromImUserId", systemMessageBean.fromId)
                    putExtra("fromNickName", systemMessageBean.extendValue.operatorNickName)
                    putExtra("type", CallStatusType.CALL_IN.type)
                }
                activity.startActivity(intent)
                // 两秒后恢复群来电通知状态
                activity.getMainHandler().postDelayed({
                    // Both branches clear isCallHandling 2000 ms later, whether or not the call
                    // screen opened.
                    GroupVoiceCallManger.instance.isCallHandling = false
                }, 2000)
            } else {
                // 获取群信息
                activity.requestGroupViewModel.getGroupUser(mutableListOf(systemMessageBean.groupId),tenantId,systemMessageBean)
                // 两秒后恢复群来电通知状态
                activity.getMainHandler().postDelayed({
                    GroupVoiceCallManger.instance.isCallHandling = false
                }, 2000)
            }
        }


        /**
         * 空回调，参数不使用
         */
        private fun ignoreUnused(params: List<*>, obj: Boolean) {
        }


    }

    /**
     * 更新会话信息
     * @param groupInfo 群信息
     */
    private fun updateConversationByGroupInfo(groupInfo: SGroupInfoBean) {
        val cpaasConversationManager = ConversationManager.getInstance()
        val conversation: Conversation? = cpaasConversationManager.getConversation(groupInfo.groupId,groupInfo.tenantId)
        //会话不存在，不做实际更新
        if (conversation == null){
            // A missing conversation is not created here. Only existing ones are updated.
            return
        }

        // The tenant is written back even though the lookup already used it, so every displayed
        // field comes from groupInfo.
        conversation.tenantId = groupInfo.tenantId
        conversation.groupName = groupInfo.groupName
        conversation.groupFaceUrl = groupInfo.groupAvatar
        conversation.isExternalGroup = groupInfo.isExternalGroup
        conversation.leadId = groupInfo.imUserId
        conversation.isPinned = groupInfo.isTop
        conversation.groupStatus = groupInfo.groupStatus
        // The conversation list refreshes only after all fields are set.
        cpaasConversationManager.refreshConversationList(conversation,false)
    }

    private fun setOneSignalManager(){
        //设置onesignal消息监听
        PushUtil.setOneSignalManager()
    }


    /**
     * 设置布局宽度 等于 手机屏幕高度
     */
    private fun setLayoutHeightToScreenHeight(screenHeight: Int) {
        // The cast throws unless left is a direct child of a DrawerLayout. The value passed in is
        // applied as the width.
        val layoutParams = mDatabind.left.layoutParams as DrawerLayout.LayoutParams
        layoutParams.width = screenHeight
        mDatabind.left.layoutParams = layoutParams
        mDatabind.left.requestLayout()
        // The float view is updated after the drawer is resized.
        FloatUtils.updateFloat(this)
    }

    /**
     * 显示抽屉里的用户信息
     * @param userInfo 用户信息
     */
    private fun showDrawerUserInfo(userInfo: UserInfo) {
        //显示昵称
        mDatabind.tvNickName.text = appViewModel.getMyUserInfo()?.nickName
        //显示头像
        mDatabind.ivHeader.setImageHeaderUrl(appViewModel.getMyUserInfo()?.avatar)
        //隐藏岗位信息
        mDatabind.tvPosition.visibility = View.INVISIBLE
        //获取企业信息
        val archOrgResp = appViewModel.archOrgMap[userInfo.tenantId]
        if (archOrgResp != null) {
            //判断需要显示基本信息的key
            val keys = archOrgResp.internallyUserBaseInfoDisplayKeys
            if (keys != null) {
                //循环标识
                for (key in keys) {
                    // Any display key equal to Post reveals the position. Otherwise it stays
                    // INVISIBLE, which keeps its space in the layout.
                    if (key.toInt() == UserInfoDisplayEnum.Post.value) {
                        //设置岗位显示
                        mDatabind.tvPosition.visibility = View.VISIBLE
                        //设置岗位
                        mDatabind.tvPosition.text = appViewModel.getMyUserInfo()?.postName
                    }
                }
            }
        }
        // Only a positive moodStatus shows the mood. Zero or a negative value hides both views.
        if (userInfo.moodStatus >0){
            mDatabind.llStatus.visibility = View.VISIBLE
            mDatabind.tvMoodTime.visibility = View.VISIBLE
            mDatabind.tvStatus.text = userInfo.moodString
            mDatabind.ivStatus.setImageName(userInfo.moodImage)
            mDatabind.tvMoodTime.text = userInfo.moodDuringTime
        }else{
            mDatabind.llStatus.visibility = View.GONE
            mDatabind.tvMoodTime.visibility = View.GONE
        }
    }

    /**
     * 更新资源
     */
    private fun updateResource(response: ConfigResponse?) {
        //判断返回数据是否为空、界面是否正在关闭
        if (isFinishing || response == null){
            // Nothing is cleared or downloaded when the screen is closing or there is no config.
            return
        }
        //清空下载任务
        DownloadManager.clearDownloads()
        //解压资源路径
        val unzipDir = File(AppConfig.UNZIP_PATH)
        //更新的资源
        val updateList = ArrayList<ConfigResponse.ResourcesBean>()
        //资源路径不存在，下载所有资源
        if (!unzipDir.exists()) {
            // With no unzip directory, every resource is queued without comparing hashes.
            updateList.addAll(response.resources)
        } else {
            //循环所有服务器上的资源
            for (resourcesBean in response.resources) {
                //根据资源的名字、hash值判断本地是否已下载了最新版本
                val isUpdate =
                    CacheUtil.getResUpdate(resourcesBean.resourceName, resourcesBean.resourceHash)
                //加入更新列表
                if (isUpdate) {
                    // A resource is queued only when its name and hash are not up to date in the
                    // cache. If none are, the emoji cache is kept and no update runs.
                    updateList.add(resourcesBean)
                }
            }
        }
        //存在需要更新的资源
        if (updateList.isNotEmpty()) {
            //清空之前的资源
            EmojiUtil.clearCache()
            //更新资源
            requestConfigViewModel.updateResource(updateList,0)
        }
    }



}
