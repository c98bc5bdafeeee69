/*
 * Lets the user view or edit the name of a group or channel, and on confirm sends the trimmed name
 * through RequestGroupViewModel.updateGroupName. initView copies the arguments into fields, keeps
 * name in sync with the edit box, and wires the confirm button. createObserver applies the update
 * result to the cached SGroupInfo, posts it on groupNameChange and closes the page. The fragment
 * registers with IMEventManager in initView and unregisters in onDestroy, so onEvent can close the
 * page when a system message for this group and tenant concerns the current user.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.showLoadingExt
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.databinding.FragmentUpdateGroupnameBinding
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.UpdateGroupNameViewModel
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.replaceBlank
import me.hgj.jetpackmvvm.ext.view.limitLengthInput

/**
 * Description 修改群组或者频道的名称
 */


class UpdateGroupNameFragment :
    BaseFragment<UpdateGroupNameViewModel, FragmentUpdateGroupnameBinding>() {

    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    private var groupId: String = ""

    /**
     * The last accepted input; it is both the value submitted and the text restored when a tilde
     * is typed.
     */
    private var name: String = ""
    private var isChannel = false
    /**
     * When true, the edit box is disabled and an empty string is passed as the confirm text.
     */
    private var isVisMoreView = false // 是否是查看模式
    /**
     * Used together with groupId to look up the cached group and to filter IM events.
     */
    private var myTenantId = 0//当前租户id

    //群名最长字符限制
    private val groupNameMaxLength by lazy {
        resources.getInteger(R.integer.group_name_max_length)
    }

    override fun createObserver() {
        super.createObserver()
        //选择水印数据监听
        eventViewModel.seleWaterMark.observe(this) {
            // Reapplies the watermark background whenever a watermark selection is posted.
            WaterMarkManager.getInstance().setViewToBackground(
                1,
                mDatabind.waterView
            )
        }

        requestGroupViewModel.updateGroupNameResult.observe(this, Observer { resultState ->
            parseState(resultState, { _ ->
                val sGroupInfo = SGroupManager.getGroupInfo(groupId, myTenantId)
                // The page closes even when no cached group info is found for this group and
                // tenant.
                sGroupInfo?.let {
                    it.groupName = name
                    // Only the success path sets isDefaultName; the fourth parseState callback
                    // below leaves it unchanged.
                    it.isDefaultName = 1//有值了
                    eventViewModel.groupNameChange.value = it
                    SGroupManager.savaSGroupInfo(it, true)
                }
                closePager()
            }, {
                showToast(it)
            }, { }, {
                val sGroupInfo = SGroupManager.getGroupInfo(groupId, myTenantId)
                // Unlike the success path, this branch closes the page only when cached info
                // exists, and it saves before posting the change.
                sGroupInfo?.let {
                    it.groupName = name
                    SGroupManager.savaSGroupInfo(it, true)
                    eventViewModel.groupNameChange.value = it
                    closePager()
                }
            })
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setViewToBackground(
            1,
            mDatabind.waterView
        )

        mDatabind.etContent.limitLengthInput(groupNameMaxLength) { content, _ ->
            if (content.contains("~") || content.contains("～")) {
                mDatabind.etContent.setText(name)
                mDatabind.etContent.setSelection(name.length)
            } else {
                // For example, "  Team A " is trimmed to "Team A" before replaceBlank runs.
                name = content.trim().replaceBlank()
                if (name.isEmpty()) {
                    // Dims the confirm text while the name is empty; rightClick also ignores an
                    // empty name.
                    mDatabind.titleLayout.rightText.alpha = 0.5f
                } else {
                    mDatabind.titleLayout.rightText.alpha = 1f
                }
            }
        }

        // Consumes the action only when it comes from an Enter key event; a null keyEvent returns
        // false.
        mDatabind.etContent.setOnEditorActionListener { textView, i, keyEvent ->
            keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER
        }

        arguments?.let {
            groupId = it.getString("groupId").toString()
            isChannel = it.getBoolean("isChannel")
            isVisMoreView = it.getBoolean("isVisMoreView")
            name = it.getString("groupName").toString()
            myTenantId = it.getInt("myTenantId")
            // Seeds the box with the current name, so confirm works without any edit.
            mDatabind.etContent.setText(name)
            mDatabind.etContent.isEnabled = !isVisMoreView
        }
        val title =
            getString(if (isChannel) R.string.subscription_name else R.string.group_chat_name)
        mDatabind.titleLayout.titleLayout.initRightText(
            title,
            "navi_back_white.png", if (isVisMoreView) "" else getString(
                R.string.ok
            ), leftClick = {
                closePager()
            }, rightClick = {
                if (name.isNotEmpty()) {
                    showLoadingExt()
                    requestGroupViewModel.updateGroupName(groupId, name, myTenantId)
                }
            })

        // Paired with unregister in onDestroy.
        IMEventManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        IMEventManager.unregister(this)
    }

    //群管信息处理
    fun onEvent(systemMessageEvent: SystemMessageEvent) {
        //不是当前群组的消息 过滤
        if (groupId != systemMessageEvent.groupId || myTenantId != systemMessageEvent.myTenantId) {
            return
        }
        val message = systemMessageEvent.systemMessageBean
        val currentUid = appViewModel.getMyImUserIdByTenantId(myTenantId)

        when (message.noticeType) {
            5 -> {
                // Type 5 closes the page with a not-owner toast only when the current user sent
                // the message.
                if (message.fromId == currentUid) {
                    ToastUtil.showToast(R.string.you_not_group_owner)
                    closePager()
                }
            }
            //修改群管
            25 -> {
                val userInfos = message.userInfos
                if (userInfos.isEmpty()) {
                    return
                }
                //是我自己的处理
                for (userInfo in userInfos) {
                    // Shows the not-manager toast and closes the page when the current user is
                    // among the affected users; break ensures this happens only once.
                    if (userInfo.userId == currentUid) {
                        ToastUtil.showToast(R.string.you_not_manager)
                        closePager()
                        break
                    }
                }
            }
            19, 20 -> {
                // Types 19 and 20 close the page without a toast when the message includes the
                // current user.
                if (message.isUserInfoContains(currentUid)) {
                    closePager()
                }
            }
        }
    }
}
