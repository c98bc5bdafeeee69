/*
 * Shows a contact's profile for a friend request or a would-be friend, and lets the user accept
 * the request, open the send-request screen, delete the request, preview the avatar or set an
 * alias. initView reads the arguments into friendRequestBean and the fields, fills the header from
 * that bean and then asks RequestContactViewModel for the user's full info. The observers
 * registered in createObserver react to each result by updating the view, the app caches and the
 * local friend-application table. Accepting a request goes through agreeFriend. Its success
 * observer persists the new status, broadcasts the change, sends a status message and jumps to the
 * other user's home page. The observers read friendRequestBean, which is only assigned in
 * initView.
 */
package com.android.steadywork.ui.fragment.contact

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import org.greenrobot.eventbus.EventBus
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.db.FriendApplicationDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showDeleteDialog
import com.android.steadywork.app.ext.showErrorCodeToast
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CustomContentManager
import com.android.steadywork.app.util.PreviewZoomMediaLoader
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.dialog.MorePopup
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.friend.FriendRequestBean
import com.android.steadywork.data.model.bean.me.PreviewPictureInfo
import com.android.steadywork.data.model.bean.message.MessageMoreItemMenuBean
import com.android.steadywork.data.model.bean.message.MessageMoreItemMenuType
import com.android.steadywork.data.model.enums.AddFriendType
import com.android.steadywork.data.model.enums.ExternalCommunicationType
import com.android.steadywork.data.model.enums.FriendRequestStatusType
import com.android.steadywork.data.model.enums.FriendSourceType
import com.android.steadywork.data.model.enums.FriendStatusType
import com.android.steadywork.data.model.enums.UpdateAvatarType
import com.android.steadywork.data.model.enums.UserInfoDisplayEnum
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentAddFriendVerifyBinding
import com.android.steadywork.ui.activity.PreviewPictureActivity
import com.android.steadywork.ui.fragment.me.PreviewPictureFragment
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.state.AddFriendVerifyViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.group.GroupKey
import com.im.imsdk.mapping.MessageMapping
import com.tencent.qcloud.tuikit.tuichat.bean.bus.UserInfoRefreshEvent
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import app.util.Logger
import me.hgj.jetpackmvvm.ext.parseState
import org.json.JSONObject
import com.lxj.xpopup.XPopup
import com.previewlibrary.ZoomMediaLoader
import com.previewlibrary.GPreviewBuilder

/**
 * 联系人添加好友验证页面
 */
class AddFriendVerifyFragment : BaseFragment<AddFriendVerifyViewModel, FragmentAddFriendVerifyBinding>() {

    /**
     * Scoped to this fragment by viewModels(); its result LiveData are observed in createObserver,
     * and the click handlers trigger its requests.
     */
    private val requestContactViewModel: RequestContactViewModel by viewModels()

    /**
     * Taken from the arguments with 0 as default; only forwarded to AddFriendsFragment when the
     * user chooses to send a request.
     */
    private var myTenantId: Int = 0

    /**
     * Stays empty unless the arguments carry userAlias; passed on to the alias screen so it can
     * show the current alias.
     */
    private var userAlias: String = ""

    /**
     * Defaults to true when the argument is absent; only getMaskName reads it.
     */
    private var hideInfo: Boolean = true

    /**
     * Kept as ScanQRCode unless the arguments contain sourceType; copied into the view model and
     * into the AddFriendsFragment bundle.
     */
    private var sourceType: Int = FriendSourceType.ScanQRCode.type

    /**
     * Set only from the required parcelable in initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var friendRequestBean: FriendRequestBean

    override fun createObserver() {
        super.createObserver()

        // Reapplies the address-book watermark whenever the selection event fires, the same call
        // initView makes at startup.
        eventViewModel.seleWaterMark.observe(this){
            WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }
        eventViewModel.syncEvent.observe(this){
            // Only sync type 6 is handled; its content is JSON and the page closes only when its
            // friendRequestId equals this page's request.
            if (it.syncType == 6) {
                // Malformed JSON or a non-numeric id is logged and ignored, so the page stays
                // open.
                try {
                    val jsonObject = JSONObject(it.syncContent)
                    if (jsonObject.has("friendRequestId")) {
                        val friendRequestId = jsonObject.getLong("friendRequestId") //好友请求id
                        // A null friendRequestId makes the comparison false, so nothing closes.
                        if (friendRequestBean.friendRequestId?.toLong() == friendRequestId) {
                            closePager()
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e.message)
                }
            }
        }
        // Registered with the fragment as owner, while the later observers use viewLifecycleOwner.
        requestContactViewModel.getUserInfoResult.observe(this) { resultState ->
            parseState(resultState, { it ->
                if (it.isFriend) {
                    // Only users already marked as friends are written to the app-wide contact
                    // cache.
                    appViewModel.saveContactUserInfo(it, true)
                }
                mViewModel.contactUserBean.value = it
                // For a user who has left, a refresh event is posted, the leave flag is set and
                // the header shows the no-permission text with the nickname.
                if (it.workStatus==WorkStatusEnum.LeaveOffice.type){
                    EventBus.getDefault().post(UserInfoRefreshEvent(true))
                    mViewModel.isLeaveOffice.set(true)
                    mDatabind.tvLeaveOfficeDesc.text=getString(R.string.no_permission_to_someone, it.nickName)
                    mDatabind.tvFirstName.text = it.nickName
                }
                // Display keys are applied in every mode except AddFriend; each matching key
                // overwrites one header field and unknown keys are ignored. It relies on
                // addFriendType having been set in initView.
                if (!it.displayKeys.isNullOrEmpty() && mViewModel.addFriendType.get()!!.toInt() != AddFriendType.AddFriend.type) {
                    it.displayKeys.forEach { key ->
                        when (key) {
                            UserInfoDisplayEnum.HeadPortrait.value -> {
                                mDatabind.imgHeader.setImageHeaderUrl(it.avatar)
                            }

                            UserInfoDisplayEnum.Name.value -> {
                                mDatabind.tvFirstName.text = it.nickName
                            }

                            UserInfoDisplayEnum.Company.value -> {
                                mDatabind.tvLastName.text = it.enterpriseName
                            }

                            else -> {
                            }
                        }
                    }
                }
            },
                {
                    // Any failure is shown as a toast and the header keeps what initView put
                    // there.
                    showToast(it)
                })
        }

        //删除好友申请
        requestContactViewModel.deleteFriendRequestResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { }, {
                // A non-empty success does nothing here; only the empty result is treated as a
                // completed deletion.
                showToast(it)
            }, onEmpty = {
                SyncManager.syncFriendApplicationInfoChangeMessage(2, friendRequestBean.friendRequestId.toLong(), friendRequestBean.userId.toLong(), friendRequestBean.tenantId, appViewModel.getMyImUserIdByTenantId(friendRequestBean.myTenantId))
                eventViewModel.deleteFriendApply.value = friendRequestBean.friendRequestId
                closePager()
            })

        }
        //添加好友
        requestContactViewModel.agreeFriendRequestResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { it ->
                eventViewModel.addFriendSuccessEvent.value = it.imUserId

                // Change type 1 marks an accepted request, while the delete path sends 2 with the
                // same ids.
                SyncManager.syncFriendApplicationInfoChangeMessage(1, friendRequestBean.friendRequestId.toLong(), friendRequestBean.userId.toLong(), friendRequestBean.tenantId, appViewModel.getMyImUserIdByTenantId(friendRequestBean.myTenantId))
                appViewModel.saveContactUserInfo(it, true)
                // The bean's status is set to Friend and written back to the local table, so the
                // application list shows the request as accepted.
                friendRequestBean.status = FriendRequestStatusType.Friend.type
                val friendApplicationDbController = FriendApplicationDbController.get()
                friendApplicationDbController.insertOrReplace(friendRequestBean)
                eventViewModel.agreeFriendApply.value = friendRequestBean.friendRequestId

                // Switching the mode to Friend lets bound views reflect the new relationship
                // before the page jumps away.
                mViewModel.addFriendType.set(AddFriendType.Friend.type)

                //发送好友状态消息通知
                CustomContentManager.sendCustomContentMessage(it.imGroupId, it.myTenantId, null, FriendStatusType.ADD_FRIEND.type) { messageBean ->
                    ConversationManager.getInstance().createConversation(GroupKey(it.imGroupId, it.myIMUserId, it.myTenantId), it.userAlias ?: it.nickName, it.avatar, 0, it.imUserId, MessageMapping.getTMessage(messageBean))
                }

                // The home page is opened with the new friend's imUserId and tenant.
                val bundle = Bundle()
                bundle.putString("imUserId", it.imUserId)
                bundle.putInt("myTenantId", it.myTenantId)
                startFragmentJump(R.id.AddFriendVerifyFragment_to_OthersHomePageFragment, OthersHomePageFragment::class.java.canonicalName, bundle)
                // Phones finish this page after the jump; pad devices keep it.
                if (!App.instance.isPadDevice()) {
                    finish()
                }
            }, {
                // Codes 225 and 229 mean the request cannot be accepted. Each gets its own
                // permission toast, the request is removed from the list and the page closes; any
                // other error shows a generic toast.
                if (it.errCode == 225 || it.errCode == 229) {
                    if (it.errCode == 229) {
                        ToastUtil.showToast(TUIChatUtils.getResString(context, R.string.other_dont_have_permission))
                    } else {
                        ToastUtil.showToast(TUIChatUtils.getResString(context, R.string.dont_have_permission))
                    }
                    eventViewModel.deleteFriendApply.value = friendRequestBean.friendRequestId
                    closePager()
                } else {
                    showToast(it)
                }

            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets up the watermark once at startup; the observer above repeats this whenever the
        // selection changes.
        WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        // The back icon closes the page and the right icon opens the more menu, although
        // getMorePopBtn hides that icon below.
        mDatabind.titleLayout.titleLayout.init(
            resources.getString(R.string.user_info),
            "navi_back_white.png",
            "navi_more_dot_white.png", "",
            {
                closePager()
            },
            {
                showMorePop(mDatabind.titleLayout.rightIcon)

            })
        // Without arguments nothing here runs, friendRequestBean stays unset and no user info is
        // requested.
        arguments?.let {
            myTenantId = it.getInt("myTenantId", 0)
            hideInfo = it.getBoolean("hideInfo", true)
            mViewModel.addFriendType.set(it.getInt("addFriendType"))
            // The bean is required; a missing value throws at the !! operator.
            friendRequestBean = it.getParcelable<FriendRequestBean>("friendRequestBean")!!
            if (it.containsKey("sourceType")) {
                sourceType = it.getInt("sourceType", sourceType)
            }
            mViewModel.sourceType.set(sourceType)
            if (it.containsKey("userAlias")) {
                userAlias = it.getString("userAlias").toString()
            }
            // Verify mode also shows the request message. Verify and AddFriend modes fill the
            // header from the bean, and other modes wait for the getUserInfo result.
            if (mViewModel.addFriendType.get()!!.toInt() == AddFriendType.Verify.type) {
                mViewModel.authenticationInformation.set(friendRequestBean.message)
                mDatabind.imgHeader.setImageHeaderUrl(friendRequestBean.avatar)
                mDatabind.tvFirstName.text = friendRequestBean.nickName
                mDatabind.tvLastName.text = friendRequestBean.orgName
            } else if (mViewModel.addFriendType.get()!!.toInt() == AddFriendType.AddFriend.type) {
                mDatabind.imgHeader.setImageHeaderUrl(friendRequestBean.avatar)
                mDatabind.tvFirstName.text = friendRequestBean.nickName
                mDatabind.tvLastName.text = friendRequestBean.orgName
            }
            // Fetches the user's current info in every mode; the result arrives through the
            // getUserInfoResult observer.
            requestContactViewModel.getUserInfo(friendRequestBean.userId.toLong(), friendRequestBean.tenantId, friendRequestBean.myTenantId)
        }
        // Called only for its side effect of setting the right icon's visibility.
        getMorePopBtn()
    }

    /**
     * Returns the name unchanged when hideInfo is false. Names of three or more characters become
     * stars plus the last character, e.g. "Alice" gives "****e"; shorter names get two stars plus
     * the last character, e.g. "Al" gives "**l". The name is expected to be non-empty.
     */
    private fun getMaskName(name: String):String{
        if(!hideInfo){
            return name
        }
        val len=name.length
        if(len>=3){
            val sss=StringBuilder()
            for(index in 0 until len-1){
                sss.append("*")
            }
            sss.append(name.substring(name.length-1,name.length))
            return sss.toString()
        }
        return "**"+name.substring(name.length-1,name.length)
    }

    /**
     * Bound to the layout as its click handler, so these methods are invoked from data binding.
     */
    inner class ProxyClick {

        /**
         * In AddFriend mode this opens the send-request screen with the user's ids and source.
         * Otherwise it accepts the pending request, and agreeFriendRequestResult handles the
         * outcome.
         */
        fun addFriend() {
            if (mViewModel.addFriendType.get()!!.toInt() == AddFriendType.AddFriend.type) {
                val bundle = Bundle()
                bundle.putLong("userId", friendRequestBean.userId.toLong())
                bundle.putString("imUserId", friendRequestBean.imUserId)
                bundle.putInt("tenantId", friendRequestBean.tenantId)
                bundle.putInt("myTenantId", myTenantId)
                bundle.putInt("sourceType", sourceType)
                startFragmentJump(R.id.AddFriendVerifyFragment_to_AddFriendsFragment, AddFriendsFragment::class.java.canonicalName, bundle)
                if (!App.instance.isPadDevice()) {
                    finish()
                }
            } else {
                requestContactViewModel.agreeFriend(friendRequestBean.friendRequestId.toLong(), friendRequestBean.imUserId, friendRequestBean.tenantId, friendRequestBean.userId.toLong(), 0, true, friendRequestBean.myTenantId)
            }
        }


        /**
         * 查看大图
         */
        fun clickPreviewAvatar() {
            // The from flag tells the preview screen the image is another user's avatar.
            val bundle = Bundle()
            bundle.putInt("from", UpdateAvatarType.OtherAvatar.type)
            // 开启图片浏览器
            //1、设置加载策略
            val zoomMediaLoader = ZoomMediaLoader.getInstance().getLoader() as PreviewZoomMediaLoader
            zoomMediaLoader.setDefultHeader(R.drawable.default_avatar)
            // The full URL is the configured avatar base followed by the bean's avatar path.
            val url = "${UrlConfig.avatarUrl}${friendRequestBean.avatar}"
            // Opens a single fullscreen image at index 0 with fling and drag turned off.
            GPreviewBuilder.from(this@AddFriendVerifyFragment)
                .to(PreviewPictureActivity::class.java, bundle)
                .setSingleData(PreviewPictureInfo(url))
                .setUserFragment(PreviewPictureFragment::class.java)
                .setSingleFling(false)
                .setCurrentIndex(0)
                .setDrag(false)
                .setFullscreen(true)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start()
        }

        /**
         * 设置别名
         */
        fun clickSetUserAlias() {
            // The alias screen receives the current alias and the ids it needs to save a new one.
            val bundle = Bundle()
            bundle.putString("imUserId", friendRequestBean.imUserId)
            bundle.putString("userAlias", userAlias)
            bundle.putInt("myTenantId", friendRequestBean.myTenantId)
            startFragmentJump(R.id.AddFriendVerifyFragment_to_ContactSetUserAliasFragment, ContactSetUserAliasFragment::class.java.canonicalName, bundle)
        }

        /**
         * 删除申请好友记录
         */
        fun deleteApplication() {
            // The outcome is handled by deleteFriendRequestResult, which closes the page on an
            // empty success.
            requestContactViewModel.deleteFriendRequest(friendRequestBean.friendRequestId.toLong(), 0, true)
        }

    }

    /**
     * The list is always built empty, so the right title icon is always hidden; the same list
     * feeds the popup.
     */
    private fun getMorePopBtn(): MutableList<MessageMoreItemMenuBean> {
        val list = mutableListOf<MessageMoreItemMenuBean>()
        if (list.isEmpty()) {
            mDatabind.titleLayout.rightIcon.visibility = View.GONE
        } else {
            mDatabind.titleLayout.rightIcon.visibility = View.VISIBLE
        }
        return list
    }

    /**
     * Shows a MorePopup anchored to v, built from the items in getMorePopBtn.
     */
    private fun showMorePop(v: View) {
        context?.let {
            val list = getMorePopBtn()
            val popup = MorePopup(it, list, object : MorePopup.OnMenuItemClickListener {
                override fun onItemClick(position: Int, type: MessageMoreItemMenuType) {
                    when (type) {
                        // External friends can be deleted only if the user's own info allows the
                        // Delete communication type. Otherwise error 289 is shown and the return
                        // leaves onItemClick.
                        MessageMoreItemMenuType.DELETE_FRIEND -> {
                            val contactUserBean = mViewModel.contactUserBean.value
                            contactUserBean?.let {
                                if (it.isExternalFriend()) {
                                    val userInfo = appViewModel.getMyUserInfo(it.myTenantId)
                                    if (userInfo != null && !userInfo.externalCommunicationType.contains(ExternalCommunicationType.Delete.type)) {
                                        showErrorCodeToast(289)
                                        return
                                    }
                                }
                                val mutableListOf = arrayOf(
                                    resources.getString(R.string.delete_for_everyone),
                                    resources.getString(R.string.delete_for_me)
                                )
                                // Option 0 deletes for everyone and option 1 only for the user, so
                                // index == 1 is passed as the flag.
                                showDeleteDialog(resources.getString(R.string.confirm_delete_friend_and_clear_message), mutableListOf,
                                    { index: Int ->
                                        requestContactViewModel.deleteFriend(contactUserBean.userId, contactUserBean.tenantId, index == 1, contactUserBean.myTenantId)
                                    })
                            }
                        }

                        else -> {}
                    }

                }
            })
            // Shown in view mode without a shadow background, placed at the anchor view.
            XPopup.Builder(it)
                .atView(v)
                .hasShadowBg(false)
                .isViewMode(true)
                .asCustom(popup)
                .show()
        }

    }

}
