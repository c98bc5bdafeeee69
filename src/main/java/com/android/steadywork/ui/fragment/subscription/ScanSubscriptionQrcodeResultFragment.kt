/*
 * Shows a subscription group passed in the "data" argument and lets the user join it. Tapping
 * subscribe sends a join request with the current user as the only member. On success, the
 * join-result observer saves the group, makes sure a chat conversation exists, opens the channel
 * screen and closes this screen. The bean read in initView is shared by the click handler and the
 * observer; while it is null, no request is sent and no follow-up runs.
 */
package com.android.steadywork.ui.fragment.subscription

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startChannelActivity
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.req.CreateTenantGroupReq
import com.android.steadywork.databinding.FragmentScanSubscriptionQrcodeResultBinding
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.ScanSubscriptionQrcodeResultViewModel
import com.im.imsdk.conversation.ConversationManager
import me.hgj.jetpackmvvm.ext.parseState

class ScanSubscriptionQrcodeResultFragment : BaseFragment<ScanSubscriptionQrcodeResultViewModel, FragmentScanSubscriptionQrcodeResultBinding>() {

    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    /**
     * Set once from the arguments in initView; both subscribe and the join observer do nothing
     * while it is null.
     */
    var sGroupInfoBean: SGroupInfoBean? = null

    override fun createObserver() {
        // Success acts only when the response and the bean are both non-null; nothing here resets
        // the bean, so another delivery of a success result would repeat the save and the
        // navigation.
        requestGroupViewModel.joinGroupResult.observe(this, Observer { resultState ->
            parseState(resultState, { resp ->
                resp?.let {
                    sGroupInfoBean?.apply {

                        // Set before the save so the stored record carries this status.
                        sGroupInfoBean?.memberStatus = 0
                        //存数据库
                        SGroupManager.savaSGroupInfo(sGroupInfoBean!!, true)

                        // groupId and tenantId here come from the bean, the apply receiver.
                        val conversation = ConversationManager.getInstance()
                            .getConversation(groupId, tenantId)

                        // With no conversation yet, navigation and finish wait for the creation
                        // callback, so this screen stays open until that callback runs.
                        if (conversation == null) {
                            ConversationManager.getInstance().createConversation(
                                sGroupInfoBean!!.groupKey,
                                sGroupInfoBean!!.groupName,
                                sGroupInfoBean!!.groupAvatar,
                                sGroupInfoBean!!.groupType,
                                sGroupInfoBean!!.imUserId,
                                false,
                                null
                            ) {
                                startChannelActivity(
                                    groupId,
                                    7,
                                    tenantId,
                                    sGroupInfoBean!!.groupName,
                                    imUserId,
                                    0,
                                    sGroupInfoBean!!.isNoDisturb
                                )
                                finish()
                            }

                        } else {
                            // A conversation with status 1 is switched to 0 and refreshed with
                            // true; any other status is refreshed unchanged with false.
                            if (conversation.status == 1) {
                                conversation.status = 0
                                ConversationManager.getInstance().refreshConversationList(conversation, true)
                            } else {
                                ConversationManager.getInstance().refreshConversationList(conversation, false)
                            }
                            startChannelActivity(
                                groupId,
                                7,
                                tenantId,
                                sGroupInfoBean!!.groupName,
                                sGroupInfoBean!!.imUserId,
                                0,
                                sGroupInfoBean!!.isNoDisturb
                            )
                            finish()
                        }
                    }
                }
            }, {
                // On failure the error is shown as a toast and the screen stays open, so the user
                // can tap subscribe again.
                showToast(it, true)
            })
        })
    }

    override fun initView(savedInstanceState: Bundle?) {

        arguments?.let {
            // If arguments are missing or hold no "data", the bean stays null and the header
            // fields below are set to null.
            sGroupInfoBean = it.getParcelable("data")
        }

        //初始化按钮点击事件
        mDatabind.click = ProxyClick()

        //绑定ViewModel
        mDatabind.viewModel = mViewModel

        //添加标题Toolbar事件
        mDatabind.titleLayout.titleLayout.initClose(this)

        mViewModel.headerImage.set(sGroupInfoBean?.groupAvatar)
        mViewModel.nickname.set(sGroupInfoBean?.groupName)
        // The member count is filled into the subscription_people string resource.
        mViewModel.member.set(getString(R.string.subscription_people, sGroupInfoBean?.currentUserNumber))

    }


    inner class ProxyClick {
        fun subscribe() {
            // Without stored user info the tap does nothing.
            appViewModel.getMyUserInfo()?.let {
                var memberList = arrayListOf<CreateTenantGroupReq.MemberBean>()
                memberList.add(CreateTenantGroupReq.MemberBean( it.userId, it.imUserId, it.tenantId))
                sGroupInfoBean?.let {
                    // The outcome arrives through joinGroupResult, which is observed in
                    // createObserver.
                    requestGroupViewModel.joinGroup(it.groupId, it.tenantId, memberList)
                }
            }
        }
    }

}
