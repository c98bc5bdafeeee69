/*
 * Backs the settings screen for a one-to-one chat. initView reads imUserId, groupId and myTenantId
 * from the arguments. It then loads the cached contact into mViewModel.friendInfo and seeds the
 * star, top and no-disturb flags, along with which profile rows are visible. ProxyClick and
 * setClick handle taps: most toggles flip the bound flag first and send a request through
 * requestGroupViewModel or requestContactViewModel, and the observers in createObserver either
 * undo the flip on error or save the change and broadcast sync messages on success. Sync and IM
 * events update the same flags or close the page, onResume reloads the contact, and onDestroy
 * detaches the two observeForever observers and the IM registration.
 */
package com.android.steadywork.ui.fragment.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showErrorCodeToast
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.showCallPhoneDialog
import com.android.steadywork.app.ext.showDeleteDialog
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.manger.CustomContentManager
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.message.SetStarParameters
import com.android.steadywork.data.model.bean.req.PostChatStarReq
import com.android.steadywork.data.model.enums.ExternalCommunicationType
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.data.model.enums.FriendStatusType
import com.android.steadywork.data.model.enums.ReportSourceType
import com.android.steadywork.data.model.enums.UserInfoDisplayEnum
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentChatMoreBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.fragment.calendar.SelectUserFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.ui.fragment.friend.ReportFragment
import com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.ChatMoreViewModel
import com.im.imsdk.conversation.ConversationDeleteKey
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.im.imsdk.greendao.PinnedMessageDbController
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.SyncFriendSetBean
import com.im.imsdk.message.SyncMessageBean
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMManager
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import org.json.JSONObject
import com.android.steadywork.app.util.ToastUtil
import java.util.ArrayList
import java.util.HashMap

//🖥🐳💻 聊天更多页面
class ChatMoreFragment : BaseFragment<ChatMoreViewModel, FragmentChatMoreBinding>() {
    /**
     * Both request view models are scoped to this fragment, so their result LiveData reach only
     * the observers registered in createObserver.
     */
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    private val requestContactViewModel: RequestContactViewModel by viewModels()

    //联系人IM ID
    private var otherImUserId: String = ""

    //群ID
    var groupId: String = ""

    /**
     * Filled from the arguments in initView and 0 until then. It is the second half of the star
     * key, so groupId "g1" with tenant 5 gives "g1_5".
     */
    private var myTenantId: Int = 0

    private var myImUserId = ""
    /**
     * Stays -1 until initView finds a cached contact. The delete-friend success handler sends this
     * fragment field in the relationship sync message.
     */
    private var userId: Long = -1

    /**
     * Kept in a field because observeForever does not follow any lifecycle; onDestroy passes this
     * same instance to removeObserver.
     */
    private var syncEventObserver: Observer<SyncMessageBean>? = null

    private var syncFriendSetChangeObserver: Observer<SyncFriendSetBean?>? = null

    /**
     * Bound to the layout as click in initView; each method reads friendInfo, groupId and
     * myTenantId as they stand at tap time.
     */
    inner class ProxyClick {

        //发起单聊(创建群聊)
        fun clickToCreateGroup() {
            //离职不显示拉群选项
            mViewModel.friendInfo.value?.run {
                // The return leaves clickToCreateGroup, so a friend with LeaveOffice status opens
                // no picker. When friendInfo is null the check is skipped and the picker still
                // opens.
                if (workStatus == WorkStatusEnum.LeaveOffice.type) {
                    return
                }
            }
            val bundle = Bundle()
            bundle.putSerializable("groupId", groupId)
            // Preselects the peer; the external flag is true only when friendInfo exists and is
            // marked external.
            bundle.putSerializable("SelectedMemberList", arrayListOf(SelectedContactsBean(otherImUserId, myTenantId, "", mViewModel.friendInfo.value?.isExternalFriend == true)))
            // 隐藏数据
            val hidUserIds = ArrayList<String>()
            // My own entry is hidden from the picker as "userId_tenantId", so user 42 in tenant 5
            // becomes "42_5"; if my info is missing the list stays empty.
            appViewModel.getMyUserInfo(myTenantId)?.let {
                hidUserIds.add("${it.userId}_${it.tenantId}")
            }
            bundle.putSerializable("hideUserIds", hidUserIds);

            bundle.putInt("type", FriendFragmentType.CREATE_GROUP.type)
            // 必选用户数据
            val mustSelectedContactsList = ArrayList<String>()
            // The peer is locked as selected only when its contact is cached, using otherImUserId
            // and the contact's tenantId; otherwise the array passed on is empty.
            appViewModel.getContactUserInfo(otherImUserId, myTenantId)?.let {
                mustSelectedContactsList.add("${otherImUserId}_${it.tenantId}")
            }
            bundle.putStringArray("MustSelectedContactsList", mustSelectedContactsList.toTypedArray());
            bundle.putInt("myTenantId", myTenantId)
            bundle.putInt("OrgId", 0)
            bundle.putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())
            startContainerActivity(
                SelectUserFragment::class.java.canonicalName, bundle
            )
        }

        //用户详情
        fun clickUserInfo() {
            mViewModel.friendInfo.value?.apply {
                startFragmentJump(R.id.OthersHomePageFragment, OthersHomePageFragment::class.java.canonicalName, Bundle().apply {
                    // Inside apply, names resolve to the friend bean's members first, so imUserId
                    // and myTenantId here come from the bean, not from the fragment fields.
                    putString("imUserId", imUserId)
                    putInt("myTenantId", myTenantId)
                })
            }
        }
        // 免打扰
        fun doDisturb() {
            // The flag is flipped before the request, and the request sends the flipped value;
            // modifyNoDisturbResult flips it back if the request fails. Nothing happens when
            // friendInfo is null.
            mViewModel.friendInfo.value?.let { bean ->
                mViewModel.isNoDisturb().set(!mViewModel.isNoDisturb().get())
                requestGroupViewModel.updateGroupNoDisturb(bean.imGroupId, bean.myTenantId, mViewModel.isNoDisturb().get(), true)
            }

        }
        // 星标
        fun setStar() {
            // The bound flag flips at once, but the request direction comes from starList. A
            // groupKey that is absent, or an empty list, sends a star request; a present key sends
            // an unstar request. postChatStarResult then adds or removes the key on success, or
            // flips the flag back on error.
            mViewModel.isStar().set(!mViewModel.isStar().get())

            val groupKey = "${groupId}_${myTenantId}"
            val isStar = eventViewModel.starList.isEmpty() || !eventViewModel.starList.contains(groupKey)
            val groups: MutableList<PostChatStarReq.StarGroup> = ArrayList();
            groups.add(PostChatStarReq.StarGroup(groupId, myTenantId))
            requestGroupViewModel.updateAsterisk(groups, isStar, 0, 0, groupKey)
        }
        // 置顶
        fun setTop() {
            // Same optimistic pattern as doDisturb: flip isTop, send the new value, and let
            // postChatTopResult revert it on error.
            mViewModel.friendInfo.value?.let { bean ->
                mViewModel.isTop().set(!mViewModel.isTop().get())
                requestGroupViewModel.postChatTop(bean.imGroupId, bean.myTenantId, mViewModel.isTop().get())
            }

        }
        // 拨打电话
        fun clickPhone() {
            // The first tap only reveals the number in viewPhone and returns. Later taps go to the
            // dial prompt. The number shows bare when my areaCode equals the friend's, or else as
            // "+areaCode phoneNo", so area 1 and 5550100 give "+1 5550100".
            var phoneInfo = ""
            if (!mViewModel.showPhoneNumber.get()) {
                mViewModel.showPhoneNumber.set(true)
                phoneInfo = if (appViewModel.getMyUserInfo()?.areaCode == mViewModel.friendInfo.value?.areaCode) {
                    mViewModel.friendInfo.value?.phoneNo ?: ""
                } else {
                    "+${mViewModel.friendInfo.value?.areaCode} ${mViewModel.friendInfo.value?.phoneNo}"
                }
                mDatabind.viewPhone.setRightText(phoneInfo)
                return
            }
            // Dialing needs both areaCode and phoneNo to be non-empty; otherwise the second and
            // later taps do nothing.
            if (!mViewModel.friendInfo.value?.areaCode.isNullOrEmpty() && !mViewModel.friendInfo.value?.phoneNo.isNullOrEmpty()) {
                phoneInfo = if (appViewModel.getMyUserInfo()?.areaCode == mViewModel.friendInfo.value?.areaCode) {
                    mViewModel.friendInfo.value?.phoneNo ?: ""
                } else {
                    "+${mViewModel.friendInfo.value?.areaCode} ${mViewModel.friendInfo.value?.phoneNo}"
                }
                if (phoneInfo.isNotEmpty()) {
                    this@ChatMoreFragment.showCallPhoneDialog(phoneInfo) {
                        activity?.apply {
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still starts the call there.
                            val intent = Intent(Intent.ACTION_DIAL)
                            val data = Uri.parse("tel:" + phoneInfo)
                            intent.data = data
                            startActivity(intent)
                        }
                    }
                }
            }
        }

        fun clickReport() {
            mViewModel.friendInfo.value?.apply {
                startFragmentJump(R.id.ReportFragment, ReportFragment::class.java.canonicalName, Bundle().apply {
                    // As in clickUserInfo, userId, tenantId and myTenantId resolve to the friend
                    // bean inside apply; the id is sent as a string.
                    putString("target_id_key", userId.toString())
                    putInt("target_tenant_id_key", tenantId)
                    putInt("report_source_key", ReportSourceType.SingleChat.type)
                    putInt("myTenantId", myTenantId)
                })
            }
        }

        //删除联系人
        fun clickDeleteFriend() {
            // An external friend can be deleted only when my user info for the friend's myTenantId
            // lists Delete in externalCommunicationType; otherwise it shows error toast 289 and
            // leaves. If my user info is missing, the check is skipped.
            mViewModel.friendInfo.value?.let { value ->
                if (value.isExternalFriend) {
                    appViewModel.getMyUserInfo(value.myTenantId)?.run {
                        if (!externalCommunicationType.contains(ExternalCommunicationType.Delete.type)) {
                            this@ChatMoreFragment.showErrorCodeToast(289)
                            return
                        }
                    }
                }
                // Option 0 is "delete for everyone" and option 1 is "delete for me"; the callback
                // passes it == 1 as deleteFriend's third argument.
                val deleteArray = arrayOf(getResources().getString(R.string.delete_for_everyone), getResources().getString(R.string.delete_for_me))
                this@ChatMoreFragment.showDeleteDialog(getResources().getString(R.string.confirm_delete_friend_and_clear_message), deleteArray, action = {
                    requestContactViewModel.deleteFriend(value.userId, value.tenantId, it == 1, value.myTenantId)
                })
            }
        }

        /**
         * Builds the pinned-message list from the locally stored pins for groupId, plus the peer's
         * avatar and display name. It then opens the list inside this navigation graph on a pad,
         * or in ContainerActivity otherwise.
         */
        fun clickPin(){
            val friendIntent = Intent(requireContext(), ContainerActivity::class.java)
            friendIntent.putExtra("fragment", PinMessageFragment::class.java.canonicalName)
            val bundle = Bundle()
            val msgIds: MutableList<Long> = ArrayList()
            PinnedMessageDbController.getInstance().getList(groupId).forEach {
                msgIds.add(it.messageId)
            }
            // The boxed Long list is unboxed into the primitive LongArray that putLongArray needs.
            bundle.putLongArray("msgIds", msgIds.stream().mapToLong { x -> x }.toArray())
            bundle.putInt("myTenantId", myTenantId)
            bundle.putInt("groupType", 0)
            // 获取联系人
            var contactUserBean: ContactUserBean? = appViewModel.getContactUserInfo(otherImUserId, myTenantId)
            if (contactUserBean == null) {
                contactUserBean = appViewModel.externalFriendDeleteKeyIMUserIdMap["${otherImUserId}_${myTenantId}"]
            }
            val singleChatHeader = if (contactUserBean != null) contactUserBean.avatar else ""
            // A non-empty userAlias wins over nickName.
            val singleChatNickname = if (contactUserBean == null) "" else if (TextUtils.isEmpty(contactUserBean.userAlias)) contactUserBean.nickName else contactUserBean.userAlias
            bundle.putString("singleChatHeader", singleChatHeader)
            bundle.putString("singleChatNickname", singleChatNickname)
            bundle.putString("groupId", groupId)
            bundle.putString("myImUserId", myImUserId)
            friendIntent.putExtra("bundle", bundle)
            if (AppUtil.isPad(requireContext())) {
                // isChat is added only on the pad path, which navigates with the bundle directly;
                // the phone path starts the activity.
                bundle.putBoolean("isChat", true)
                nav().navigateAction(R.id.PinMessageFragment, bundle)
            } else {
                startActivity(friendIntent)
            }
        }
    }

    /**
     * Registers every result and event observer. Most use this fragment or its view as owner,
     * while the two sync observers are attached with observeForever.
     */
    override fun createObserver() {
        super.createObserver()

        // Any watermark change reapplies the chat watermark to waterView.
        eventViewModel.seleWaterMark.observe(this@ChatMoreFragment) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.CHAT, mDatabind.waterView)
        }

        // On error it shows a toast and flips isNoDisturb back, undoing doDisturb's optimistic
        // flip. On success it writes the flag into the cached friend, sends the cross-device sync,
        // saves the contact and signals that the friend and conversation lists changed.
        requestGroupViewModel.modifyNoDisturbResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {

            }, {
                showToast(it)
                mViewModel.isNoDisturb().set(!mViewModel.isNoDisturb().get())
            }, { }, {
                mViewModel.friendInfo.value?.apply {
                    isNoDisturb = mViewModel.isNoDisturb().get()
                    SyncManager.syncDisturbChangeMessage(mViewModel.isNoDisturb().get(), groupId, otherImUserId, myImUserId) // 广播同步消息
                    appViewModel.saveContactUserInfo(this, true)// 保存数据
                    eventViewModel.friendListChange.value = true
                    eventViewModel.notifyConversationChanged.postValue(true)
                }
            })
        })

        // The value names the page to close. It is reset to "" before closing, so a later delivery
        // of the same value does not close this page again.
        eventViewModel.finishActivity.observe(this@ChatMoreFragment) {
            if (it == ChatMoreFragment::class.java.simpleName) {
                eventViewModel.finishActivity.value = ""
                closePager()
            }
        }

        //"置顶/取消置顶群聊"是否成功
        requestGroupViewModel.postChatTopResult.observe(this@ChatMoreFragment, Observer { resultState ->
            parseState(resultState, {

            }, {
                // A failed request undoes setTop's optimistic flip.
                showToast(it)
                mViewModel.isTop().set(!mViewModel.isTop().get())
            }, {

            }, {

                // On success the new top state is saved with the contact. A sync bean with code 1
                // for top or 2 for untop is posted locally, and SyncManager sends the change to
                // other devices.
                mViewModel.friendInfo.value?.let {
                    //保存联系人信息
                    it.isTop = mViewModel.isTop().get()
                    ContactUtil.saveFriendInfo(mutableListOf(it))
                    //包装同步消息
                    val syncMessageBean = ChatMessageBuilder.buildSyncMessageBean(
                        if (mViewModel.isTop().get()) 1 else 2, appViewModel.getMyImUserIdByTenantId(myTenantId), it.imGroupId
                    )
                    //发送同步消息
                    eventViewModel.syncEvent.postValue(syncMessageBean)
                    // 通知应用内其他设备
                    SyncManager.syncConversationTopMessage(it.imGroupId, appViewModel.getMyImUserIdByTenantId(myTenantId), mViewModel.isTop().get())
                }
            })
        })

        // The request's attached parameters come back as SetStarParameters. A non-empty starKey is
        // added to starList when starring and removed otherwise, which sets the direction of the
        // next star tap. Only the first group's id goes into the cross-device sync.
        requestGroupViewModel.postChatStarResult.observe(this) {
            parseStateAndRequestAttachedParameters(it, onSuccess = { json, parameters ->
                parameters as SetStarParameters
                if (parameters.isAsterisk) {
                    if (!TextUtils.isEmpty(parameters.starKey)) {
                        eventViewModel.starList.add(parameters.starKey!!)
                    }
                } else{
                    eventViewModel.starList.remove(parameters.starKey)
                }
                if (parameters.asteriskGroups.isNotEmpty()) {
                    var firstItem = parameters.asteriskGroups.first()
                    // 通知应用内其他设备
                    SyncManager.syncConversationStarMessage(firstItem.imGroupId, TenantImUserIdMapping.getImUserIdByTenantId(firstItem.tenantId), parameters.isAsterisk)
                }
            }, onError = { _, parameters ->
                mViewModel.isStar().set(!mViewModel.isStar().get())
            })
        }

        // A null value is ignored, as are events for other users. For this peer, type 2 opens
        // MainActivity on tab 0 and closes the page, and type 3 copies the remark into userAlias
        // and reposts friendInfo so bindings refresh.
        syncFriendSetChangeObserver = Observer { itNullable ->
            val it = itNullable ?: return@Observer
            if (it.imUserId == otherImUserId) {
                if (it.type == 2) {
                    startActivity(Intent(context, MainActivity::class.java))
                    eventViewModel.changeMainTabBarIndex.value = 0
                    closePager()
                } else if (it.type == 3) {
                    mViewModel.friendInfo.value?.run {
                        userAlias = it.remark
                        mViewModel.friendInfo.postValue(this)
                    }
                }
            }
        }
        // It has no lifecycle owner, so it keeps firing until onDestroy removes it.
        eventViewModel.syncFriendSetChange.observeForever(syncFriendSetChangeObserver!!)

        // Types 16 and 17 set the star flag to true and false when applicationType is 0 and
        // syncContent equals groupId for this tenant. Types 8 and 9 read syncContent as JSON and
        // set no-disturb to true and false only when its groupId matches and an imUserId key is
        // present. Only the bound flags change here, not starList or the cached contact.
        syncEventObserver = Observer {
            when (it.syncType) {
                16 -> {
                    if (it.applicationType == 0 && it.syncContent == groupId && it.myTenantId == myTenantId) {
                        mViewModel.isStar().set(true)
                    }
                }

                17 -> {
                    if (it.applicationType == 0 && it.syncContent == groupId && it.myTenantId == myTenantId) {
                        mViewModel.isStar().set(false)
                    }
                }

                8 -> {
                    // JSONObject throws JSONException when syncContent is not a JSON object.
                    val json = JSONObject(it.syncContent)
                    if (json.has("groupId") && json.getString("groupId") == groupId && it.myTenantId == myTenantId) {
                        if (json.has("imUserId")) {
                            mViewModel.isNoDisturb().set(true)
                        }
                    }
                }

                9 -> {
                    val json = JSONObject(it.syncContent)
                    if (json.has("groupId") && json.getString("groupId") == groupId && it.myTenantId == myTenantId) {
                        if (json.has("imUserId")) {
                            mViewModel.isNoDisturb().set(false)
                        }
                    }
                }
            }
        }

        syncEventObserver?.let { eventViewModel.syncEvent.observeForever(it) }

        // Deletion refreshes the view only for this peer, while any add event refreshes it.
        eventViewModel.deleteByFriend.observe(this@ChatMoreFragment) {
            if (it == otherImUserId) {
                setView()
            }
        }

        eventViewModel.addByFriend.observe(this@ChatMoreFragment) {
            setView()
        }

        // On success it syncs the relationship change and removes the cached contact, the
        // conversation and the group's local messages for my tenant IM user. It then sends a
        // DELETE_BY_FRIEND custom message and returns to MainActivity tab 0.
        requestContactViewModel.deleteFriendResult.observe(this@ChatMoreFragment, Observer { resultState ->
            parseState(resultState, {

            }, {
                showToast(it)
            }, { }, {
                // Here userId is the fragment field set in initView, since no bean scope is open.
                SyncManager.syncFriendRelationshipChangeMessage(userId, 2, otherImUserId, myImUserId)
                mViewModel.friendInfo.value?.let { bean ->
                    appViewModel.removeContactUserInfo(bean)
                    eventViewModel.friendListChange.value = true
                    eventViewModel.deleteConversation.value = ConversationDeleteKey(groupId, bean.myTenantId, true)
                    GroupMessageDbController.getInstance().delete(groupId, TenantImUserIdMapping.getImUserIdByTenantId(bean.myTenantId))
                    CustomContentManager.sendCustomContentMessage(groupId, bean.myTenantId, null, FriendStatusType.DELETE_BY_FRIEND.type)
                    startActivity(Intent(context, MainActivity::class.java))
                    eventViewModel.changeMainTabBarIndex.value = 0
                }
            })
        })
    }


    /**
     * The IM registration is paired with the unregister in onDestroy.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.CHAT, mDatabind.waterView)
        //注册IM监听
        IMEventManager.register(this)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.chat_info))

        arguments?.let {
            // getString returns null for a missing key, and toString turns that into the text
            // "null", not an empty string.
            otherImUserId =  it.getString("imUserId").toString()      //接收用户IMId
            groupId = it.getString("groupId").toString()        //接收用户群ID

            myTenantId = it.getInt("myTenantId")
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            // The star flag is set before the contact lookup, so it reflects starList even when no
            // contact is cached.
            mViewModel.isStar().set(eventViewModel.starList.contains("${groupId}_${myTenantId}"))
            //获取本地联系人信息
            val contactUserBean = appViewModel.getContactUserInfo(otherImUserId, myTenantId)
            contactUserBean?.let { bean ->
                mDatabind.tvName.text = ContactUtil.getUserAliasOrNickNameByImUserId(otherImUserId, bean.showName, myTenantId)
            }

            contactUserBean?.let { bean ->
                mViewModel.friendInfo.value = bean
                userId = bean.userId
                mViewModel.isNoDisturb().set(bean.isNoDisturb)
                mViewModel.isTop().set(bean.isTop)
                mViewModel.isStar().set(eventViewModel.starList.contains("${groupId}_${myTenantId}"))
                // 加载头像
                mDatabind.ivAvatar.setImageHeaderUrl(bean.avatar)

                // The delete button starts hidden. It shows only for an external friend whose
                // tenant allows Delete in my externalCommunicationType, so internal friends never
                // get it here.
                mDatabind.btnDeleteFriend.visibility = View.GONE
                if (bean.isExternalFriend) {
                    appViewModel.getMyUserInfo(myTenantId)?.apply {
                        if (externalCommunicationType.contains(ExternalCommunicationType.Delete.type)) {
                            mDatabind.btnDeleteFriend.visibility = View.VISIBLE
                        }
                    }
                }
                // Internal friends take row rules from the org's
                // internallyUserBaseInfoDisplayKeys, read as strings and turned into Int. The
                // phone row shows only with a non-empty phoneNo, and the post row shows with its
                // text when postName is non-empty or is hidden otherwise. External friends use
                // their own displayKeys, where the post row shows without checking postName.
                if (mViewModel.friendInfo.value!= null && !mViewModel.friendInfo.value!!.isExternalFriend) {
                    val orgResp = appViewModel.archOrgMap.get(myTenantId)
                    orgResp?.run {
                        internallyUserBaseInfoDisplayKeys?.map {
                            val element = it.toInt()
                            if (element == UserInfoDisplayEnum.PhoneNo.value) {
                                if (!mViewModel.friendInfo.value?.phoneNo.isNullOrEmpty()) {
                                    mViewModel.showPhoneNo.set(true)
                                }
                            } else if (element == UserInfoDisplayEnum.Post.value) {
                                if (!mViewModel.friendInfo.value?.postName.isNullOrEmpty()) {
                                    mViewModel.showPost.set(true)
                                    mDatabind.viewPost.setRightText(mViewModel.friendInfo.value?.postName ?: "")
                                } else{
                                    mViewModel.showPost.set(false)
                                }
                            }
                        }
                    }
                } else if (!mViewModel.friendInfo.value?.displayKeys.isNullOrEmpty()) {
                    mViewModel.friendInfo.value?.run {
                        for (integer in mViewModel.friendInfo.value!!.displayKeys!!) {
                            if (integer == UserInfoDisplayEnum.PhoneNo.value) {
                                if (mViewModel.friendInfo.value!!.phoneNo != null && mViewModel.friendInfo.value!!.phoneNo!!.isNotEmpty()) {
                                    mViewModel.showPhoneNo.set(true)
                                }
                            } else if (integer == UserInfoDisplayEnum.Post.value) {
                                mViewModel.showPost.set(true)
                            }
                        }
                    }
                }
            }

        }
        setClick()
    }

    private fun setClick() {
        //设置星号标记
        mDatabind.setStar.setOnClickListener {
            mViewModel.isStar().set(!mViewModel.isStar().get())

            val groupKey = "${groupId}_${myTenantId}"
            val isStar = eventViewModel.starList.isEmpty() || !eventViewModel.starList.contains(groupKey)
            val groups: MutableList<PostChatStarReq.StarGroup> = ArrayList();
            groups.add(PostChatStarReq.StarGroup(groupId, myTenantId))
            requestGroupViewModel.updateAsterisk(groups, isStar, 0, 0, groupKey)
        }


        //聊天历史记录
        mDatabind.searchChatHistory.setOnClickListener {
            // Opens message search only when friendInfo is set, passing the whole bean plus
            // groupId and tenant.
            mViewModel.friendInfo.value?.let { bean ->
                val bundle = Bundle()
                bundle.putSerializable("friendInfo", bean)
                bundle.putString("groupId", groupId)
                bundle.putInt("myTenantId", myTenantId)
                startFragmentJump(R.id.MessageSearchRecordFragment, MessageSearchRecordFragment::class.java.canonicalName, bundle)
            }
        }
        //清空聊天记录
        mDatabind.clearChatHistory.setOnClickListener {

            // Option 0 is "delete for everyone"; the callback passes it == 0 to
            // clearGroupHistoryMessage, along with my nickname for this tenant, which may be null.
            val deleteArray = arrayOf(getResources().getString(R.string.delete_for_everyone), getResources().getString(R.string.delete_for_me))
            this@ChatMoreFragment.showDeleteDialog(getResources().getString(R.string.confirm_delete_all_message), deleteArray, action = {
                V2TIMManager.getMessageManager().clearGroupHistoryMessage(groupId, TenantImUserIdMapping.getImUserIdByTenantId(myTenantId), it == 0, appViewModel.getMyUserInfo(myTenantId)?.nickName, object : V2TIMCallback {
                    override fun onSuccess() {
                        // On success it shows a toast, fires the group-clear event with groupId
                        // and forces the conversation list to reload before the delayed close.
                        ToastUtil.showToast(getString(R.string.clear_complete))
                        val map: MutableMap<String, Any> = HashMap()
                        map["groupId"] = groupId
                        TUICore.notifyEvent("eventGroup", "eventSubKeyGroupClearMessage", map)
                        BaseManager.getInstance().conversationListener?.onForceReload()
                        // The page closes 200 ms after the toast and the reload are triggered.
                        // On error the page stays open.
                        mainHandler?.postDelayed({
                            closePager()
                        }, 200)
                    }

                    override fun onError(code: Int, desc: String?) {
                        // The error toast is posted through mainHandler, so nothing is shown if
                        // mainHandler is null.
                        mainHandler?.post {
                            this@ChatMoreFragment.showErrorCodeToast(code)
                        }
                    }
                })
            })
        }
    }

    /**
     * Reloads the cached contact into friendInfo and the avatar. If the contact is gone, the
     * earlier friendInfo and avatar stay. onResume and the add and delete friend events call it.
     */
    private fun setView() {
        val contactUserBean = appViewModel.getContactUserInfo(otherImUserId, myTenantId)
        contactUserBean?.run {
            mViewModel.friendInfo.value = contactUserBean
           mDatabind.ivAvatar.setImageHeaderUrl(contactUserBean.avatar)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //反注册IM监听
        IMEventManager.unregister(this)
            // Both observers were attached with observeForever, so they are removed here or would
            // outlive the fragment.
            syncEventObserver?.let { eventViewModel.syncEvent.removeObserver(it) }
            syncFriendSetChangeObserver?.let { eventViewModel.syncFriendSetChange.removeObserver(it) }
    }

    override fun onResume() {
        super.onResume()
        setView()
    }


    /**
     * im群事件监听
     */
    fun onEvent(event: SystemMessageEvent) {
        // Only events for this chat's group and tenant count. Type 19 closes the page when the
        // notice's user info contains my IM user id. Type 33 closes it when any entry in userInfos
        // has my id, stopping at the first match. Each close is posted through mainHandler.
        if (event.groupId == groupId && event.myTenantId == myTenantId) {
            // This local userId holds my IM user id string and shadows the fragment's Long userId.
            val userId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            event.systemMessageBean?.apply {
                when (noticeType) {
                    19 -> {
                      mainHandler?.post {
                          if (this.isUserInfoContains(userId)) {
                              closePager()
                          }
                      }
                    }

                    33 -> for (userInfo in userInfos) {
                        if (userInfo.userId == userId) {
                            mainHandler?.post {
                                closePager()
                            }

                            break
                        }
                    }
                }
            }
        }
    }
}
