/*
 * Settings page for one group chat, with actions to clear history, star, pin to top, mute and
 * search messages. Each toggle flips its observable flag in the view model at once and sends a
 * request through requestGroupViewModel. The result observers in createObserver either flip the
 * flag back on error, or save the group info and broadcast sync messages on success. initView must
 * fill groupId, myTenantId and the cached group info before the clicks run. A forever observer on
 * the shared sync event keeps the star flag in step with changes made elsewhere until onDestroy
 * removes it.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showDeleteDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.message.SetStarParameters
import com.android.steadywork.data.model.bean.req.PostChatStarReq
import com.android.steadywork.databinding.FragmentFileAssistantMoreBinding
import com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.FileAssistantMoreViewModel
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.SyncMessageBean
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMManager
import com.im.imsdk.manger.BaseManager
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import org.json.JSONObject
import java.util.HashMap

class FileAssistantMoreFragment :
    BaseFragment<FileAssistantMoreViewModel, FragmentFileAssistantMoreBinding>() {
    //将消息同步的观察对象保存成成员变量
    private var syncEventObserver: Observer<SyncMessageBean>? = null

    private val requestGroupViewModel by lazy { RequestGroupViewModel() }

    /**
     * Set only when SGroupManager has cached info for this group, so the pin, mute and search
     * clicks return early while it is uninitialized.
     */
    private lateinit var sGroupInfoBean: SGroupInfoBean
    private var myImUserId = ""
    var groupId = ""
    private var myTenantId = 0

    inner class ProxyClick {
        //清空聊天记录
        fun clickClearChatHistory() {
            // Once the user confirms, the group's history is cleared through the IM SDK, passing
            // this tenant's IM user ID and nickname.
            showDeleteDialog(
                resources.getString(R.string.confirm_delete_all_message),
                arrayOf(resources.getString(R.string.ok))
            , action = {
                V2TIMManager.getMessageManager().clearGroupHistoryMessage(groupId,
                    myImUserId,false,
                    appViewModel.getMyUserInfo(myTenantId)?.nickName,
                    object : V2TIMCallback {
                        // On success other screens are told through TUICore with the group ID, and
                        // the conversation list is forced to reload before the page closes.
                        override fun onSuccess() {
                            ToastUtil.showToast(getString(R.string.clear_complete))
                            val param: MutableMap<String, Any> = HashMap()
                            param["groupId"] = groupId
                            TUICore.notifyEvent(
                                "eventGroup", "eventSubKeyGroupClearMessage",
                                param
                            )
                            BaseManager.getInstance().conversationListener?.onForceReload()
                            // 延迟200ms返回
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(Runnable {
                                closePager()
                            }, 200)
                        }
                        override fun onError(code: Int, desc: String) {}
                    })
            })
        }

        fun clickStar() {
            // The flag flips before the request is sent; the error branch of postChatStarResult
            // flips it back.
            mViewModel.isStar.set(!mViewModel.isStar.get())
            val starKey = "${groupId}_${myTenantId}"
            // The direction comes from the shared starList, not from isStar. For example, if
            // groupId is "g1", the tenant is 5 and starList holds "g1_5", isAsterisk is false and
            // an unstar request is sent.
            val isAsterisk = eventViewModel.starList.isEmpty() || !eventViewModel.starList.contains(starKey)
            val starGroupReqBeans: MutableList<PostChatStarReq.StarGroup> = mutableListOf(
                PostChatStarReq.StarGroup(groupId, myTenantId),
            )
            // starKey travels with the request so the result handler can add it to starList or
            // remove it.
            requestGroupViewModel.updateAsterisk(
                starGroupReqBeans,
                isAsterisk,
                0,
                0,
                starKey
            )
        }

        fun clickTop() {
            if (!::sGroupInfoBean.isInitialized) return
            // The flag flips first and the request sends the new value; postChatTopResult restores
            // the old value if the request fails.
            mViewModel.isTop.set(!mViewModel.isTop.get())
            sGroupInfoBean.let {
                requestGroupViewModel.postChatTop(
                    it.groupId,
                    it.tenantId,
                    mViewModel.isTop.get()
                )
            }
        }

        fun clickNotDisturb() {
            if (!::sGroupInfoBean.isInitialized) return
            // The same flip-then-request pattern as clickTop, undone by updateGroupNoDisturbResult
            // on error.
            mViewModel.isNoDisturb.set(!mViewModel.isNoDisturb.get())
            sGroupInfoBean.let {
                requestGroupViewModel.updateGroupNoDisturb(
                    it.groupId,
                    it.tenantId,
                    mViewModel.isNoDisturb.get()
                )
            }
        }

        fun clickSearchMessage() {
            if (!::sGroupInfoBean.isInitialized) return
            val bundle = Bundle()
            // The search page receives the cached group info together with the group and tenant
            // IDs.
            bundle.putParcelable("groupInfo", sGroupInfoBean)
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            startContainerActivity(
                MessageSearchRecordFragment::class.java.canonicalName,
                bundle
            )
        }

    }

    override fun createObserver() {

        requestGroupViewModel.postChatTopResult.observe(this) {
            // On error the toast shows the message and isTop is flipped back. On success the new
            // value is written into the bean and saved, then sync type 1 (pinned) or 2 (unpinned)
            // is posted with the raw group ID as content.
            parseDone(it, onError = {
                showToast(it)
                mViewModel.isTop.set(!mViewModel.isTop.get())
            }, onDone = {
                sGroupInfoBean.isTop = mViewModel.isTop.get()
                //保存到本地
                SGroupManager.savaSGroupInfo(sGroupInfoBean, true)
                //发送同步通知
                val syncMessageBean = ChatMessageBuilder.buildSyncMessageBean(
                    if (mViewModel.isTop.get()) 1 else 2,
                    myImUserId,
                    sGroupInfoBean.groupId
                )
                eventViewModel.syncEvent.postValue(syncMessageBean)
                SyncManager.syncConversationTopMessage(
                    sGroupInfoBean.groupId,
                    myImUserId,
                    mViewModel.isTop.get()
                )
            })
        }


        requestGroupViewModel.updateGroupNoDisturbResult.observe(this) {
            // Like the pin result, except the sync content is a JSON object holding groupId, with
            // type 8 for muted and 9 for unmuted.
            parseDone(it, onError = {
                showToast(it)
                mViewModel.isNoDisturb.set(!mViewModel.isNoDisturb.get())
            }, onDone = {
                sGroupInfoBean.isNoDisturb = mViewModel.isNoDisturb.get()
                //保存到本地
                SGroupManager.savaSGroupInfo(sGroupInfoBean, true)
                //发送同步通知
                val json = JSONObject()
                json.put("groupId", groupId)
                val syncMessageBean = ChatMessageBuilder.buildSyncMessageBean(
                    if (mViewModel.isNoDisturb
                            .get()
                    ) 8 else 9,
                    myImUserId,
                    json.toString()
                )
                eventViewModel.syncEvent.postValue(syncMessageBean)
                SyncManager.syncDisturbChangeMessage(
                    mViewModel.isNoDisturb.get(),
                    sGroupInfoBean.groupId,
                    myImUserId = myImUserId
                )
            })
        }

        requestGroupViewModel.postChatStarResult.observe(this) {
            // On success the shared starList gains or loses the key; a blank key is never added.
            // On failure isStar is flipped back to undo the optimistic change made in clickStar.
            parseStateAndRequestAttachedParameters(it, {success,params->
                (params as SetStarParameters).let {
                    if (it.isAsterisk) {
                        if (!TextUtils.isEmpty(it.starKey)) {
                            eventViewModel.starList.add(it.starKey)
                        }

                    } else {
                        eventViewModel.starList.remove(it.starKey)
                    }

                    // Only the first returned group is synced, and its IM user ID is looked up
                    // from that group's own tenant rather than from this fragment's myImUserId.
                    if (it.asteriskGroups.isNotEmpty()) {
                        val sGroupInfoBean = it.asteriskGroups.first()
                        val imGroupId = sGroupInfoBean.imGroupId
                        val myImUserId = TenantImUserIdMapping.getImUserIdByTenantId(sGroupInfoBean.tenantId)
                        SyncManager.syncConversationStarMessage(imGroupId,myImUserId,it.isAsterisk)
                    }

                }

            },
                {_,_->
                    mViewModel.isStar.set(!mViewModel.isStar.get())
                }
            )
        }

        // Only sync types 16 and 17 are handled, and only for applicationType 0 with this group ID
        // and tenant. The flag is set directly rather than toggled, so repeated events leave it
        // unchanged.
        syncEventObserver = Observer {
            when (it.syncType) {
                16 -> {
                    if (it.applicationType == 0 && it.syncContent == groupId && it.myTenantId == myTenantId) {
                        mViewModel.isStar.set(true)
                    }
                }
                17 -> {
                    if (it.applicationType == 0 && it.syncContent == groupId && it.myTenantId == myTenantId) {
                        mViewModel.isStar.set(false)
                    }
                }
            }
        }
        syncEventObserver?.let {
            // observeForever keeps this observer active no matter what state the fragment is in,
            // until onDestroy removes it.
            eventViewModel.syncEvent.observeForever(it)
        }

    }

    override fun initView(bundle: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.titleLayout.initClose(
            this@FileAssistantMoreFragment,
            getString(R.string.more))
        // Missing arguments leave groupId empty and the tenant at 0.
        groupId = arguments?.getString("groupId") ?: ""
        myTenantId = arguments?.getInt("myTenantId") ?: 0
        myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
        // The initial star state uses the same "groupId_tenantId" key format that clickStar and
        // the result handler use.
        mViewModel.isStar.set(eventViewModel.starList.contains("${groupId}_${myTenantId}"))
        val groupInfo = SGroupManager.getGroupInfo(groupId,myTenantId)
        // With no cached info, isTop and isNoDisturb keep their defaults and the bean stays
        // uninitialized.
        if (groupInfo != null) {
            sGroupInfoBean = groupInfo
            mViewModel.isTop.set(sGroupInfoBean.isTop)
            mViewModel.isNoDisturb.set(sGroupInfoBean.isNoDisturb)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // This detaches the instance registered in createObserver; otherwise it would keep running
        // after the fragment is gone.
        syncEventObserver?.let {
            eventViewModel.syncEvent.removeObserver(it)
        }

    }

}
