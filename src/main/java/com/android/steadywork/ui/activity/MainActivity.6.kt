package com.android.steadywork.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.Logger
import clipboard.ClipboardUtil
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.event.AppViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.PreviewZoomMediaLoader
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.me.PreviewPictureInfo
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.data.model.enums.UpdateAvatarType
import com.android.steadywork.data.model.enums.UserInfoDisplayEnum
import com.android.steadywork.databinding.ActivityMainBinding
import com.android.steadywork.ui.activity.h5.WebCloudActivity
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.me.DrawerCompanyAdapter
import com.android.steadywork.ui.fragment.me.PreviewPictureFragment
import com.android.steadywork.ui.fragment.me.SettingFragment
import com.android.steadywork.ui.fragment.pc.PcLoginListFragment
import com.android.steadywork.viewmodel.state.MainViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.push.PushBean
import com.im.imsdk.v1.V2TIMConversationListener
import com.im.imsdk.v1.V2TIMManager
import com.previewlibrary.GPreviewBuilder
import preview.MediaLoaderHolder

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
    companion object {
        var isDrawerOpen: Boolean = false
    }

    /**
     * 切换企业CompanyAdapter
     */
    private lateinit var drawerCompanyAdapter: DrawerCompanyAdapter

    private var preSwitchEnterpriseInfo : EnterpriseInfo? = null

    /**
     * Every branch clears App.openedPushBean so a tapped push is handled at most once; a finishing
     * activity drops it unhandled.
     */
    private fun handlerOpenedPush(bean: PushBean) {
        Logger.error(TAG, "handlerOpenedPush  $bean")
        if (isFinishing) {
            App.openedPushBean = null
            return
        }
        when (bean.pushType) {
            0, 2, 3, 11 -> {
                App.openedPushBean = null
            }

            // Mail push: switch to the mail tab and refresh it
            9 -> {
                eventViewModel.changeMainTabBarIndex.value = 1
                eventViewModel.refreshEmailFragmentEvent.value = true
                App.openedPushBean = null
            }


            // Group message push: open the group's chat unless it is already active
            1 -> {
                // A group push opens nothing when that group's chat is already the active one; the
                // pending push is still cleared.
                val activeGroupKey = BaseManager.activeGroupKey
                if (activeGroupKey == null || activeGroupKey.groupId != bean.groupId) {
                    val conversation =
                        ConversationManager.getInstance().getMapConversation().values.find {
                            it.groupID == bean.groupId
                        }
                    if (conversation != null) {
                        openChat(conversation)
                    } else {
                        // With no cached conversation for the group, the group is fetched and the
                        // push bean goes along with the request.
                        requestGroupViewModel.getBatchGroupByPush(mutableListOf(bean.groupId), 0, true, bean)
                    }
                }
                App.openedPushBean = null
            }

            else -> {
                App.openedPushBean = null
            }

        }
    }


    private fun initDrawLayout() {

        mDatabind.tvNickName.text = appViewModel.getMyUserInfo()?.nickName
        mDatabind.ivHeader.setImageHeaderUrl(appViewModel.getMyUserInfo()?.avatar)
        mDatabind.tvPosition.visibility = View.INVISIBLE

        // The position line stays hidden unless the current tenant's display keys include Post;
        // with no current tenant, key 0 is looked up.
        appViewModel.getArchOrgMap()[appViewModel.currentTenantId.value ?: 0]?.internallyUserBaseInfoDisplayKeys?.forEach {
            if (it.toInt() == UserInfoDisplayEnum.Post.value) {
                mDatabind.tvPosition.visibility = View.VISIBLE
                mDatabind.tvPosition.text = appViewModel.getMyUserInfo()?.postName
            }
        }

        mDatabind.left.setOnClickListener {

        }

        mDatabind.llStatus.setOnClickListener {

        }

        drawerCompanyAdapter = DrawerCompanyAdapter()
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(this)
        mDatabind.recyclerView.adapter = drawerCompanyAdapter
        // Entries with a tenantId of 0 or below are never offered for switching.
        val tempList = CacheUtil.getEnterpriseList().filter {
            it.tenantId > 0
        }
        drawerCompanyAdapter.setList(tempList)

        drawerCompanyAdapter.setOnItemClickListener { _, _, position ->
            val tempEnterpriseInfo =
                drawerCompanyAdapter.data[position] as EnterpriseInfo

            // Tapping the enterprise already in use does nothing.
            if (tempEnterpriseInfo.tenantId != appViewModel.currentTenantId.value) {
                // A null call status counts as idle; any other status except NOTHING needs
                // confirmation before switching.
                if (eventViewModel.callPhoneStatus.value != null && eventViewModel.callPhoneStatus.value != CallStatusType.NOTHING.type) {
                    showCommonAlertDialog(getString(R.string.switch_company), getString(R.string.calling_1), null, {
                        if (CallManager.checkIsCalling(false)) {
                            GroupVoiceCallManger.getInstance().stopCall()
                        }
                        // The call is stopped and pending messages are cancelled first, and the
                        // switch waits 1000 ms after that.
                        MessageCenter.getInstance().cancelAllMessage()
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                showLoading()
                                // The chosen enterprise is recorded before the request is sent; in
                                // this branch the adapter is read when the delay fires, not when
                                // the item was tapped.
                                preSwitchEnterpriseInfo = drawerCompanyAdapter.data[position] as EnterpriseInfo
                                requestLoginRegisterViewModel.selectEnterprise(
                                    (drawerCompanyAdapter.data[position] as EnterpriseInfo).tenantId, false
                                )
                            }, 1000L
                        )
                    }, {}, R.color.text_color_327edc)
                } else {
                    // With no call in progress, the switch starts at once.
                    showLoading()
                    preSwitchEnterpriseInfo = drawerCompanyAdapter.data[position] as EnterpriseInfo
                    requestLoginRegisterViewModel.selectEnterprise(
                        (drawerCompanyAdapter.data[position] as EnterpriseInfo).tenantId, false
                    )
                }
            }
        }

        mDatabind.clUserInfo.setOnClickListener {
            mDatabind.drawerLayout.close()
            // The drawer closes first, so with no current tenant it just closes and no page opens.
            WebH5Activity.openActivity(
                this,
                appViewModel.currentTenantId.value ?: return@setOnClickListener,
                webViewURLKey = "myInfoEnter",
                true
            )
        }

        mDatabind.ivSetting.setOnClickListener {
            // On a pad the settings screen is shown through selectFragment; on a phone it opens in
            // a container activity.
            if (App.instance.isPadDevice()) {
                eventViewModel.selectFragment.postValue(
                    FragmentBean(
                        R.navigation.nav_setting, null
                    )
                )
            } else {
                startContainerActivity(SettingFragment::class.java.canonicalName)
            }
            mDatabind.drawerLayout.close()
        }

        // The PC logo and the PC text behave the same way.
        mDatabind.pcLogo.setOnClickListener {
            mDatabind.drawerLayout.close()
            if (App.instance.isPadDevice()) {
                eventViewModel.selectFragment.postValue(
                    FragmentBean(
                        R.navigation.nav_pc_loginlist, null
                    )
                )
            } else {
                startContainerActivity(PcLoginListFragment::class.java.canonicalName)
            }
        }
        mDatabind.pcText.setOnClickListener {
            mDatabind.drawerLayout.close()
            if (App.instance.isPadDevice()) {
                eventViewModel.selectFragment.postValue(
                    FragmentBean(
                        R.navigation.nav_pc_loginlist, null
                    )
                )
            } else {
                startContainerActivity(PcLoginListFragment::class.java.canonicalName)
            }
        }

        mDatabind.ivQrCode.setOnClickListener {
            val intent = Intent(this, MyQRCodeActivity::class.java)
            startActivity(intent)
        }

        mDatabind.ivHeader.setOnClickListener {
            val bundle = Bundle()
            // "from" and "myTenantId" are passed through the bundle to PreviewPictureActivity;
            // "myTenantId" is left out when the user info has none.
            bundle.putInt("from", UpdateAvatarType.MeAvatar.type)
            appViewModel.getMyUserInfo()?.myTenantId?.let { it1 -> bundle.putInt("myTenantId", it1) }
            (MediaLoaderHolder.get().loader as PreviewZoomMediaLoader).setDefultHeader(R.drawable.default_avatar)
            GPreviewBuilder.from(this).t(PreviewPictureActivity::class.java, bundle)
                .m(PreviewPictureInfo(UrlConfig.avatarUrl + appViewModel.getMyUserInfo()?.avatar))
                .q(PreviewPictureFragment::class.java).o(false).setCurrentIndex(0)
                .k(false).c(true).p(GPreviewBuilder.IndicatorType.Dot)
                .start()
        }

        mDatabind.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            // Each time the drawer opens, the enterprise list, own profile and PC login list are
            // requested again.
            override fun onDrawerOpened(drawerView: View) {
                eventViewModel.mainDrawerIsOpenEvent.postValue(true)
                // This static flag is shared by all instances and mirrors the last open or close
                // event.
                isDrawerOpen = true
                requestLoginRegisterViewModel.getEnterprise(false)
                requestLoginRegisterViewModel.getAllMe(false)
                requestManageDeviceViewModel.getPcLoginList()
            }

            override fun onDrawerClosed(drawerView: View) {
                eventViewModel.mainDrawerIsOpenEvent.postValue(false)
                isDrawerOpen = false
            }

        })
    }

    private fun initIMListener() {
        V2TIMManager.getConversationManager().addConversationListener(v2TIMConversationListener)
    }


    private val v2TIMConversationListener: V2TIMConversationListener = object : V2TIMConversationListener() {
        override fun onSyncServerStart() {
        }

        override fun onSyncServerFinish() {
        }

        override fun onConversationChanged(conversationList: MutableList<com.im.imsdk.v1.V2TIMConversation>?) {
        }

        override fun onNewConversation(conversationList: MutableList<com.im.imsdk.v1.V2TIMConversation>?) {
            if (conversationList != null) {
                // Only the first conversation in the list is looked at.
                when (conversationList[0].type) {
                    com.im.imsdk.v1.V2TIMConversation.V2TIM_GROUP -> {
                        // A null group ID is sent as an empty string.
                        requestGroupViewModel.getBatchGroupByPush(mutableListOf(conversationList[0].groupID?:""), 0, false, null)
                    }

                    com.im.imsdk.v1.V2TIMConversation.V2TIM_C2C -> {
                        // If userID is our own ID, ownerAccount is used instead, so the lookup is
                        // for the other participant.
                        val otherId = if (conversationList[0].userID == appViewModel.getMyUserInfo()?.myTenantId.toString()) conversationList[0].ownerAccount else conversationList[0].userID
                        // Without a current tenant, no lookup is made.
                        requestChatViewModel.getBatchUserByIds(mutableListOf(otherId), appViewModel.currentTenantId.value ?: return)
                    }
                }
            }
        }
    }

    private fun initViewTimeChanged(activity: MainActivity, time: String) {
        // The value is assigned on the UI thread, since a direct assignment here has to happen on
        // the main thread.
        activity.runOnUiThread {
            eventViewModel.callFloatWindowText.value = time
        }
    }

    private fun checkCloudDriveUrl(activity: MainActivity) {
        val url = ClipboardUtil.getText()
        if (TextUtils.isEmpty(url).not()) {
            // subUrl is non-null only when the clipboard text contains one of the internal share
            // domains.
            val subUrl = UrlConfig.isUrlContainsAnyDomain(url!!, UrlConfig.internalShareDomains)
            if (subUrl != null && AppViewModel.isEnterpriseAppEnable(appViewModel.currentTenantId.value ?: 0, ApplicationType.CloudDrive)) {
                // The clipboard is cleared before the page opens, so the same link does not open
                // again on a later check.
                ClipboardUtil.clear()
                WebCloudActivity.openActivity(activity, appViewModel.currentTenantId.value ?: 0, url, subUrl)
            }
        }
    }

    private fun refreshReminders(activity: MainActivity) {
        // A destroyed activity makes no reminder requests.
        if (activity.isDestroyed) {
            return
        }
        activity.requestCalendarViewModel.getTodoReminder()
        activity.requestCalendarViewModel.getScheduleReminder()
    }

}
