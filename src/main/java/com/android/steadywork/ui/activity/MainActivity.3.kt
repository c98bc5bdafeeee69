package com.android.steadywork.ui.activity

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentManager
import app.util.Logger
import app.util.MainThreadRunner
import com.afollestad.materialdialogs.a_2
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.event.TelephoneCallFloatWindowTextEvent
import com.android.steadywork.app.event.TelephoneCallStatusEvent
import com.android.steadywork.app.ext.jumpLogin
import com.android.steadywork.app.ext.openBrowser
import com.android.steadywork.app.ext.showAppUpdateDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.manger.InAppCallFloatManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ApkDownloadManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.MediaPlayerUtil
import com.android.steadywork.app.util.PackageUtil
import com.android.steadywork.app.util.VoiceTelephoneTimerUtils
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.ScheduleBean
import com.android.steadywork.data.model.bean.TODOBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.resp.LoginResp
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.databinding.ActivityMainBinding
import com.android.steadywork.ui.fragment.login.ChooseCompanyFragment
import com.android.steadywork.viewmodel.state.MainViewModel
import com.im.imsdk.bean.message.SystemMessageBean
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.push.PushBean
import com.dalralia.data.enum_.CallType
import com.dalralia.data.model.MeetingCallingTypeReq
import com.dalralia.data.model.SimpleInfoBean
import events.EventDispatcher
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.state.ResultState
import java.util.ArrayList

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    companion object {
        /**
         * Companion state is shared by all MainActivity instances and survives recreate().
         */
        var isDrawerOpen: Boolean = false
    }

    private var appUpdateDialog: a_2? = null

    /**
     * Skips exactly one callback whenever isFirstCallPhoneStatus is true and clears it, so every
     * later status runs through the when below.
     */
    private fun onCallStatusChanged(mActivity: MainActivity, integer: Int) {
        //刚绑定监听时的首次回调不做后续处理
        if (mActivity.isFirstCallPhoneStatus) {
            mActivity.isFirstCallPhoneStatus = false
            return
        }
        when (integer) {
            CallStatusType.CALLING.type -> {
                MediaPlayerUtil.playMusic()
                //播放电话之后开始计时
                VoiceTelephoneTimerUtils.startTimer()
                //发送通话中监听
                EventDispatcher.getDefault().post(TelephoneCallStatusEvent(integer, 1))
            }
            // Full call teardown. The branches below end only by posting NOTHING, so the timer,
            // float window and call manager are stopped only here.
            CallStatusType.NOTHING.type -> {
                //立即销毁通话浮窗-关闭通话浮窗View
                InAppCallFloatManager.destroy()
                MediaPlayerUtil.playMusic()
                //停止通话计时
                VoiceTelephoneTimerUtils.stopTimer()
                GroupVoiceCallManger.getInstance().destroy()
                // 清除数据
                eventViewModel.callRemoteUser.postValue(null)
                eventViewModel.callRemoteUserId.postValue("")
                eventViewModel.callIsMinimized.postValue(false)
                eventViewModel.callChannel.postValue("")
                // setValue applies at once on the main thread, while the postValue calls above are
                // delivered later, so the waiting text is in place before the cleared user and
                // channel arrive.
                eventViewModel.callFloatWindowText.value = mActivity.getString(R.string.waiting)
                //发送通话结束事件
                EventDispatcher.getDefault().post(TelephoneCallStatusEvent(integer, 2))

                //当前App并非在前台运行时,停止语音通话服务,关闭IM连接
                if (!App.isCurrentRunningForegrounded()) {
                    BaseManager.getInstance().stopTimerService(2)
                    BaseManager.getInstance().closeWebSocket()
                }
            }
            // BUSY, TIME_OUT, REJECT_OTHER and ERROR do no cleanup themselves; they hand off by
            // posting NOTHING to callPhoneStatus.
            CallStatusType.BUSY.type -> {
                MediaPlayerUtil.playMusic()
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }

            CallStatusType.TIME_OUT.type -> {
                MediaPlayerUtil.playMusic()
                GroupVoiceCallManger.getInstance().handlerVoice(5, GroupVoiceCallManger.getInstance().getMyImUserId())
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }

            CallStatusType.REJECT_OTHER.type -> {//通讯在其它端已拒接
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }
            CallStatusType.ERROR.type -> {
                MediaPlayerUtil.playMusic()
                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            }
        }
    }
    private var isFirstCallPhoneStatus = false

    private fun onCallFloatWindowText(it: String) {
        //浮窗未最小化时才发送文字更新事件
        if (!InAppCallFloatManager.isMinimized()) {
            EventDispatcher.getDefault().post(TelephoneCallFloatWindowTextEvent(it))
        }
    }

    /**
     * Only a SystemMessageBean attached parameter starts an incoming group call; any other type is
     * ignored.
     */
    private fun onSystemMessage(mActivity: MainActivity, it: ResultState<ArrayList<SGroupUserInfoBean>>) {
        mActivity.parseStateAndRequestAttachedParameters(it, { sGroupUserInfoBeans, t ->
            if (t is SystemMessageBean) {
                // Members are stored under the first item's groupId. An empty list skips the
                // insert but still rings and opens the call screen.
                if (sGroupUserInfoBeans.isNotEmpty()) {
                    GroupMemberManager.insertOrReplaceInTx(sGroupUserInfoBeans[0].groupId, false, sGroupUserInfoBeans, t.myTenantId)
                }
                MediaPlayerUtil.playMusic(MediaPlayerUtil.isAllowNotification(), true, R.raw.ringtone_call_calling, MediaPlayerUtil.isAllowNotification(), true)
                val intent = Intent(mActivity, GroupVoiceCallActivity::class.java)
                intent.putExtra("groupId", t.groupId)
                intent.putExtra("myTenantId", t.myTenantId)
                intent.putExtra("fromImUserId", t.fromId)
                intent.putExtra("fromNickName", t.extendValue.operatorNickName)
                intent.putExtra("type", CallStatusType.CALL_IN.type)
                mActivity.startActivity(intent)
            }
        })
    }

    /**
     * 切换企业后重启当前页面
     */
    private fun onSwitchEnterprise(mActivity: MainActivity, isSignOut: Boolean) {
        if (isSignOut) {
            Logger.error(mActivity.TAG, "切换企业之后重启MainActivity")
            //重启当前的Activity
            mActivity.recreate()
        }
    }

    private fun onConfigResponse(mActivity: MainActivity, it: ResultState<ConfigResponse>) {
        mActivity.parseState(it, {
            //缓存config数据
            AppConfig.saveConfigResponse("1.0.32", it)

            //应用不在前台运行,直接返回
            if (appViewModel.isCurrentRunningForegrounded.value == false) return@parseState

            //刷新链接优选数据
            UrlConfig.setApproveLocal(it.customConfig?.isApproveLocal ?: false)

            //检查维护状态
            if (it.maintenance?.isMaintenance == true) {
                // Maintenance wins over the update check; finishing means Back cannot return here.
                val intent = Intent(mActivity, MaintainActivity::class.java)
                intent.putExtra("data", it.maintenance)
                mActivity.startActivity(intent)
                mActivity.finish()
                return@parseState
            }

            //有新版本时:强制更新,或非强制更新且该版本未被忽略
            if (!it.newAppVersion.isNullOrEmpty() && (
                        it.isUpdate == 2 ||
                                (it.isUpdate == 1 && (CacheUtil.getIgnoreNewAppVersion() != it.newAppVersion))
                        )
            ) {
                //存在新版本，提示用户更新
                MainThreadRunner.runOnMainThread { PackageUtil.pingAppMarket() }
                mActivity.appUpdateDialog = showAppUpdateDialog(mActivity, "", it.updateContent, it.isUpdate, {
                    // These builds download the APK in-app instead of opening a store or browser.
                    if (BuildConfig.isMY || BuildConfig.isCN) {
                        ApkDownloadManager.downloadApk(mActivity, it.appWebDownloadUrl, DownloadCallback(mActivity))
                    } else {//点击跳转到市场或者应用商店
                        if (BuildConfig.isCN) {//中国区版，跳转到市场
                            if (!PackageUtil.goToAppMarket(mActivity)) {
                                openBrowser(mActivity, it.appWebDownloadUrl)
                            }
                        } else {//其它区域版本，跳转到应用商店
                            // With Google Play installed the store link appDownloadUrl is opened;
                            // without it the web download link is used.
                            if (PackageUtil.isInstalledGooglePlay(mActivity)) {
                                openBrowser(mActivity, it.appDownloadUrl)
                            } else {
                                openBrowser(mActivity, it.appWebDownloadUrl)
                            }
                        }
                    }
                }, {
                    // Stores the exact version string, so a later, different newAppVersion prompts
                    // again.
                    CacheUtil.setIgnoreNewAppVersion(it.newAppVersion)
                })
            } else {//不存在新版本则更换资源
                // Resources are swapped and handleBackForegrounded runs only when no update dialog
                // is shown.
                mActivity.updateResource(it)
                mActivity.handleBackForegrounded()
            }
        }, {
            //应用不在前台运行,直接返回
            if (appViewModel.isCurrentRunningForegrounded.value == false) return@parseState
            // A failed config request still runs the foreground handling, but only while the app
            // is in the foreground.
            mActivity.handleBackForegrounded()
        })
    }

    /**
     * IM推送下来的PushBean数据,如果是群信息数据则入库并创建会话
     */
    private fun onPushBean(mActivity: MainActivity, it: ResultState<ArrayList<SGroupInfoBean>>) {
        mActivity.parseStateAndRequestAttachedParameters(it, { sGroupInfoBeans, t ->
            val mItem = t as PushBean
            when (mItem.pushType) {
                1 -> {
                    // Saved even when the list is empty. Only the first group gets a conversation
                    // and opens chat; every group refreshes its conversation.
                    SGroupManager.savaSGroupInfo(sGroupInfoBeans, true)
                    if (sGroupInfoBeans.isNotEmpty()) {
                        val group = sGroupInfoBeans[0]
                        //创建群组的会话
                        ConversationManager.getInstance()
                            .createConversation(
                                group.groupKey,
                                group.groupName,
                                group.groupAvatar,
                                group.groupType,
                                group.imUserId,
                                group.isExternalGroup,
                                null
                            ) {
                                //创建会话成功到聊天界面
                                mActivity.openChat(it!!)
                            }
                    }
                    sGroupInfoBeans.forEach {
                        mActivity.updateConversationByGroupInfo(it)
                    }
                }
            }
        }, { _, t ->
            val mItem = t as PushBean
        })
    }

    /**
     * 日程提醒
     */
    private fun onScheduleReminders(mActivity: MainActivity, it: ResultState<ArrayList<ScheduleBean>>) {
        mActivity.parseState(it, onSuccess = { value ->
            if (value.isNotEmpty()) {
                // Reminders accumulate across responses; the dialog flag is raised only when this
                // response brought items.
                appViewModel.scheduleReminderList.addAll(value)
                eventViewModel.showScheduleReminderDialog.value = true
            }
        }, onError = {

        })
    }

    /**
     * 待办提醒
     */
    private fun onTodoReminders(mActivity: MainActivity, it: ResultState<ArrayList<TODOBean>>) {
        mActivity.parseState(it, onSuccess = { value ->
            if (value.isNotEmpty()) {
                appViewModel.todoReminderList.addAll(value)
                eventViewModel.showTodoReminderDialog.value = true
            }
        }, onError = {

        })
    }

    private fun onLoginResult(mActivity: MainActivity, it: ResultState<LoginResp>) {
        // Results can arrive after the activity is destroyed; they are dropped then.
        if (mActivity.isDestroyed) return
        mActivity.parseState(it, onSuccess = { resp ->
            if (resp.token.isNotEmpty()) {
                CacheUtil.setToken(resp.token)
                appViewModel.token.setValue(resp.token)

                //resp.tenantId为0，进入企业选择页
                if (resp.tenantId == 0) {
                    mActivity.startContainerActivity(ChooseCompanyFragment::class.java)
                    mActivity.finish()
                } else {
                    appViewModel.currentTenantId.setValue(resp.tenantId)
                    mActivity.requestLoginRegisterViewModel.getAllMe(false)
                }
            } else {
                jumpLogin(mActivity)
            }
        }, onError = {
            showToast(mActivity, it)
        })
    }

    private fun onEnterpriseList(mActivity: MainActivity, it: ResultState<ArrayList<EnterpriseInfo>>) {
        if (mActivity.isDestroyed) return
        mActivity.parseState(it, onSuccess = { data ->
            if (data.size > 1) {
                data.sortWith(DescendingComparator())
            }
            appViewModel.enterpriseList.value = data
            CacheUtil.setEnterpriseList(data)
            CacheUtil.getCurrentEnterprise()?.let {
                data.firstOrNull { p -> it.tenantId == p.tenantId }?.let { data ->
                    CacheUtil.setCurrentEnterprise(data)
                }
            }
        }, onError = {
            showToast(mActivity, it)
        })
    }

    private fun onMeetingInfo(mActivity: MainActivity, t: ResultState<SimpleInfoBean>) {
        mActivity.parseState(t, onSuccess = { data ->
            mActivity.requestRealTimeViewmodel.setMeetingCallType(
                data.meetingId,
                MeetingCallingTypeReq(CallType.RejectByBusy.type, arrayListOf())
            )
        })
    }
    private fun onFragmentBean(mActivity: MainActivity, next: FragmentBean?) {
        next?.let {
            // navigationID 0 empties the left pane of the pad layout.
            if(it.navigationID == 0){
                val fragmentManager: FragmentManager = mActivity.supportFragmentManager
                val fragment = fragmentManager.findFragmentById(R.id.fragment_left_main_pad)
                fragment?.let {
                    Log.e("TAG", "移除R.id.fragment_left_main_pad里面的fragment: " + fragment)
                    // commitAllowingStateLoss avoids an IllegalStateException when this runs after
                    // onSaveInstanceState; the removal may be lost if state is restored.
                    fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        }
    }
    private fun onGroupState(mActivity: MainActivity, it: ResultState<ArrayList<SGroupUserInfoBean>>) {
        if (mActivity.isDestroyed) return
        mActivity.parseStateAndRequestAttachedParameters(it, { sGroupUserInfoBeans, t ->
            mActivity.onGroupSuccess(sGroupUserInfoBeans, t)
        }, { e, t ->
            mActivity.onGroupError(e, t)
        })
    }
}
