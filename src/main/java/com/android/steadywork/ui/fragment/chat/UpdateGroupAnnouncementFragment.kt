/*
 * Shows a group announcement and gives members with role code 1 or 2 an edit entry, closing itself
 * when an IM system event says the user lost that role. initView reads the group id, tenant id,
 * role and current text from the arguments, fills both text views, then lets setView pick the
 * hints and title bar buttons. The updateGroupNameResult observer writes the typed text into the
 * cached group info on success. The fragment registers with IMEventManager in initView and
 * unregisters in onDestroy, so onEvent runs only between those calls.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentUpdateAnnouncementBinding
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.UpdateGroupNameViewModel
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.im.imsdk.mapping.TenantImUserIdMapping
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.limitLengthInput

class UpdateGroupAnnouncementFragment : BaseFragment<UpdateGroupNameViewModel, FragmentUpdateAnnouncementBinding>() {

    /** request数据类 */
    private val requestGroupViewModel by viewModels<RequestGroupViewModel>()
    /** 群聊公告最大长度 */
    private val groupAnnouncementMaxLength by lazy {
        // Lazy because resources are only reachable once the fragment is attached; the first read
        // happens in initView.
        resources.getInteger(R.integer.group_announcement_max_length) }
    /** 群聊公告内容 */
    private var groupAnnouncement: String = ""
    /** 我的ImUserId */
    private var myImUserId: String = ""
    /** 我的用户TenantId */
    private var myTenantId: Int = 0
    /** 群聊id */
    private var groupId: String = ""
    /** 身份 */
    private var groupMember: Int = 0
    /** 为true时标题栏只显示关闭按钮 */
    private var isVisMoreView: Boolean = false

    override fun createObserver() {
        super.createObserver()
        /** 修改群聊公告返回值回调 */
        requestGroupViewModel.updateGroupNameResult.observe(this) { resultState ->
            parseDone(resultState, onError = {
                //上报服务器失败
                showToast(it)
            }) {
                //上报服务器成功
                val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                // When no cached group info exists for this group and tenant, the cache is left
                // untouched but the page still finishes.
                groupInfoBean?.run {
                    this.announcement = groupAnnouncement
                    SGroupManager.savaSGroupInfo(this, true)  //修改要刷新界面数据
                }
                // Reached only on success; on error the toast shows and the page stays open so the
                // text can be retried.
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //检测输入的内容
        mDatabind.etContent.limitLengthInput(groupAnnouncementMaxLength) { content, _ ->
            groupAnnouncement = content
        }
        arguments?.let {
            groupId = it.getString("groupId").toString()
            myTenantId = it.getInt("myTenantId", 0)
            // The IM user id derived here is what onEvent compares against fromId and userInfos,
            // so it must be set before any event arrives.
            myImUserId = TenantImUserIdMapping.getImUserIdByTenantId(myTenantId)
            groupMember = it.getInt("groupMember")
            groupAnnouncement = it.getString("groupAnnouncement").toString()
            // The arguments' text is written into both views; the limitLengthInput callback above
            // then keeps groupAnnouncement in step with later typing.
            mDatabind.etContent.setText(groupAnnouncement)
            mDatabind.tvContent.setText(groupAnnouncement)
            isVisMoreView = it.getBoolean("isVisMoreView")
            setView()
        }
        IMEventManager.register(this)
    }

    private fun setView() {
        // Only roles 1 or 2 with an empty announcement get the inviting hint; for example, role 3
        // or any non-empty text falls to the not_set hint.
        if ((groupMember == 1 || groupMember == 2) && groupAnnouncement == "") {
            //有编辑权限且公告为空
            mDatabind.etContent.hint = getString(R.string.group_announcement_hint)
            mDatabind.tvContent.hint = getString(R.string.group_announcement_hint)
        } else {
            mDatabind.etContent.hint = getString(R.string.not_set)
            mDatabind.tvContent.hint = getString(R.string.not_set)
        }
        val titleLayout = mDatabind.titleLayout.titleLayout
        val titleString = getString(R.string.group_announcement)
        // isVisMoreView set to true forces the close-only title bar even for roles 1 and 2.
        if ((groupMember == 1 || groupMember == 2) && !isVisMoreView) {
            titleLayout.init(titleStr = titleString,
                leftImg = "navi_back_white.png",
                rightImg = "navi_edit_white.png",
                leftClick = {
                    finish()
                }, rightClick = {
                    WebH5Activity.openActivity(requireContext(), myTenantId, "groupNotice?groupId=${groupId}")
                })
        } else {
            //没有编辑权限，显示关闭图标
            titleLayout.initClose(this@UpdateGroupAnnouncementFragment, titleStr = titleString)
        }
    }

    /**
     * 自己不再是群主或管理员时关闭页面
     * @param event
     */
    fun onEvent(event: SystemMessageEvent) {
        // Events for another group or another tenant account are ignored.
        if (groupId == event.groupId && myTenantId == event.myTenantId) {
            when (event.systemMessageBean.noticeType) {
                // Notice type 5 closes the page only when this user is the sender.
                5 -> {
                    //群主转让通知
                    if (event.systemMessageBean.fromId == myImUserId) {
                        ToastUtil.showToast(R.string.you_not_group_owner)
                        finish()
                    }
                }
                // Notice type 25 closes the page when this user appears anywhere in userInfos.
                25 -> {
                    //群管理员变更通知
                    if (event.systemMessageBean.userInfos.isNotEmpty()) {
                        event.systemMessageBean.userInfos.forEach {
                            if (it.userId == myImUserId) {
                                ToastUtil.showToast(R.string.you_not_manager)
                                finish()
                                // Returning after the first match keeps the toast and finish from
                                // running more than once.
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        IMEventManager.unregister(this)
    }
}
