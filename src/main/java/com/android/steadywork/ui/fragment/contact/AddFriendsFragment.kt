/*
 * Sends a friend request for the user whose ids arrive in the fragment arguments, then reacts to
 * the server's answer. The title bar's send action builds an AddFriendReq and calls addFriend on
 * requestContactViewModel. If the reply says the two are not yet friends, a pending-request notice
 * goes out and the page closes. If they already are friends, the change is synced and getUserInfo
 * is called. Its observer saves the contact, opens OthersHomePageFragment, sends an ADD_FRIEND
 * message, creates a conversation and closes. The send click must run first, because addFriendReq
 * is read later in the already-friends branch.
 */
package com.android.steadywork.ui.fragment.contact

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CustomContentManager
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.data.model.bean.contact.AddFriendReq
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.resp.AddFriendResp
import com.android.steadywork.data.model.enums.FriendSourceType
import com.android.steadywork.data.model.enums.FriendStatusType
import com.android.steadywork.databinding.FragmentAddFriendBinding
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.state.AddFriendViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.entitys.MessageBean
import com.im.imsdk.group.GroupKey
import com.im.imsdk.mapping.MessageMapping
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 添加好友界面
 */
class AddFriendsFragment : BaseFragment<AddFriendViewModel, FragmentAddFriendBinding>() {
    /**
     * Scoped to this fragment, this view model delivers both the addFriend and the getUserInfo
     * results observed in createObserver.
     */
    private val requestContactViewModel: RequestContactViewModel by viewModels()
    private var userId: Long = 0
    private var imUserId = ""
    private var tenantId: Int = 0
    private var myTenantId: Int = 0
    /**
     * Falls back to the ScanQRCode source when no sourceType argument is passed.
     */
    private var sourceType: Int = FriendSourceType.ScanQRCode.type

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // The first lambda handles back and the second handles send, and both read the fields only
        // when clicked.
        mDatabind.titleLayout.titleLayout.initRightText(getString(R.string.friend_request),
            "navi_back_white.png",
            resources.getString(R.string.login_send),
            {
                closePager()
            }, {
                showLoading()
                // Kept so the addFriendResult observer can reuse the target's userId and imUserId.
                addFriendReq = AddFriendReq(
                    userId = userId,
                    userTenantId = tenantId,
                    imUserId = imUserId,
                    message = mViewModel.authenticationInformation.get(),
                    userAlias = mViewModel.remark.get(),
                    sourceType = sourceType
                )
                // The same values are passed one by one, plus myTenantId, which AddFriendReq does
                // not hold.
                requestContactViewModel.addFriend(
                    userId,
                    imUserId,
                    tenantId,
                    mViewModel.authenticationInformation.get(),
                    mViewModel.remark.get(),
                    myTenantId,
                    sourceType
                )
            })
        // The arguments are read after the title bar is set up, which works because the click
        // lambdas read the fields only when tapped.
        arguments?.let {
            userId = it.getLong("userId", 0)
            imUserId = "${it.getString("imUserId")}"
            tenantId = it.getInt("tenantId", 0)
            myTenantId = it.getInt("myTenantId", 0)
            sourceType = it.getInt("sourceType", FriendSourceType.ScanQRCode.type)
        }

    }

    override fun createObserver() {
        super.createObserver()
        requestContactViewModel.addFriendResult.observe(this) { resultState ->
            parseState(resultState, {
                // When the reply says the users are not yet friends, a request is now pending, so
                // the other side is notified through the returned imGroupId with
                // APPLICATION_ADD_FRIEND.
                if (!it.isFriend) {
                    showToast(getString(R.string.friend_request_add_success))
                    dismissLoading()
                    CustomContentManager.sendCustomContentMessage(
                        it.imGroupId,
                        myTenantId,
                        null,
                        FriendStatusType.APPLICATION_ADD_FRIEND.type
                    )
                } else {
                    // Here the user is already a friend, and the loading indicator stays up until
                    // the getUserInfo result dismisses it. The call passes the target ids and the
                    // caller's own IM user id for myTenantId.
                    SyncManager.syncFriendRelationshipChangeMessage(
                        addFriendReq.userId,
                        4,
                        addFriendReq.imUserId,
                        appViewModel.getMyImUserIdByTenantId(myTenantId)
                    )
                    isFriend = true
                    requestContactViewModel.getUserInfo(userId, tenantId, myTenantId)
                }
                // Only the pending-request case closes here, because the already-friend case
                // closes after the user info is handled.
                if (!it.isFriend) closePager()
            }, {
                dismissLoading()
                showToast(it)
            }, onEmpty = {
                closePager()
            })
        }
        // Reached only from the already-friend branch above.
        requestContactViewModel.getUserInfoResult.observe(this) { resultState ->
            parseState(resultState, {
                dismissLoading()
                // The contact is stored before navigation so the next page can find it.
                appViewModel.saveContactUserInfo(it, true)
                val bundle = Bundle()
                bundle.putString("imUserId", it.imUserId)
                bundle.putInt("myTenantId", it.myTenantId)
                startFragmentJump(
                    R.id.AddFriendsFragment_to_OthersHomePageFragment,
                    OthersHomePageFragment::class.java.canonicalName,
                    bundle
                )
                // The callback runs once the message is sent and creates the conversation keyed by
                // group, own IM id and tenant. It uses the alias if set, otherwise the nickname.
                CustomContentManager.sendCustomContentMessage(
                    it.imGroupId,
                    myTenantId,
                    null,
                    FriendStatusType.ADD_FRIEND.type
                ) { messageBean ->
                    ConversationManager.getInstance().createConversation(
                        GroupKey(it.imGroupId, it.myIMUserId, it.myTenantId),
                        it.userAlias ?: it.nickName,
                        it.avatar,
                        0,
                        it.imUserId,
                        MessageMapping.getTMessage(messageBean as MessageBean)
                    )
                }
                // Closes at once without waiting for the send callback.
                closePager()
            }, {
                dismissLoading()
                showToast(it)
            })
        }
    }

    private var isFriend = false
    /**
     * This is lateinit and assigned only in the send click, so it must be set before an
     * already-friend result arrives.
     */
    private lateinit var addFriendReq: AddFriendReq
}
