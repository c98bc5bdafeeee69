/*
 * Shows another user's profile page. initView reads userId, imUserId and myTenantId from the
 * arguments, takes the contact from appViewModel's cache and fills mViewModel's observable flags
 * and the bound views; lazyLoadData then asks RequestContactViewModel for fresh data, which
 * createObserver feeds back through showContactUserBean. Sending a message, starring and calling
 * all need the contact's one-to-one group id imGroupId. When it is empty, createFriendGroup is
 * requested first, and the isSendMessage or isSetStar flag records which action createGroupResult
 * should resume. Star state is held in eventViewModel.starList as groupId_tenantId keys and is
 * kept in step with other devices by a syncEvent observer that is registered forever in
 * createObserver and removed in onDestroy.
 */
package com.android.steadywork.ui.fragment.contact

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.roundToHighNearestMinutes
import com.android.steadywork.app.ext.setTitleMarginHorizontal
import com.android.steadywork.app.ext.showCallPhoneDialog
import com.android.steadywork.app.ext.showDeleteDialog
import com.android.steadywork.app.ext.showErrorCodeToast
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.manger.CustomContentManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.PreviewZoomMediaLoader
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.dialog.MorePopup
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserOrgBean
import com.android.steadywork.data.model.bean.me.PreviewPictureInfo
import com.android.steadywork.data.model.bean.message.MessageMoreItemMenuBean
import com.android.steadywork.data.model.bean.message.MessageMoreItemMenuType
import com.android.steadywork.data.model.bean.message.SetStarParameters
import com.android.steadywork.data.model.bean.req.PostChatStarReq
import com.android.steadywork.data.model.enums.ExternalCommunicationType
import com.android.steadywork.data.model.enums.FriendStatusType
import com.android.steadywork.data.model.enums.UpdateAvatarType
import com.android.steadywork.data.model.enums.UserInfoDisplayEnum
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentOthersHomePageBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.activity.PreviewPictureActivity
import com.android.steadywork.ui.adapter.contact.ContactMoreOrgAdapter
import com.android.steadywork.ui.fragment.calendar.DragFragment
import com.android.steadywork.ui.fragment.chat.ChatMoreFragment
import com.android.steadywork.ui.fragment.me.PreviewPictureFragment
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.OthersHomePageViewModel
import com.hjq.permissions.XXPermissions
import com.im.imsdk.bean.type.SyncType
import com.im.imsdk.conversation.ConversationDeleteKey
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.SyncMessageBean
import com.dalralia.manager.ConferenceController
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.lxj.xpopup.XPopup
import app.permission.PermissionInterceptor
import java.util.ArrayList
import java.util.Calendar
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.ext.util.toJson
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.ZoomMediaLoader

/**
 * 他人主页
 */

class OthersHomePageFragment : BaseFragment<OthersHomePageViewModel, FragmentOthersHomePageBinding>() {
    /**
     * Read from the "userId" argument, 0 when absent. Used to look up imUserId when only a userId
     * was passed, and as the user id in toChat's createFriendGroup request.
     */
    private var userId = 0L
    /**
     * Pending-action flag: set before a star request has to wait for createFriendGroup.
     * createGroupResult calls setStar when it is set and clears it in every outcome.
     */
    private var isSetStar = false
    /**
     * Pending-action flag set by toChat before creating the friend group. createGroupResult checks
     * it before isSetStar, so a pending send wins over a pending star. Both flags are cleared
     * after success, error and the final callback.
     */
    private var isSendMessage = false
    /**
     * Kept in a field because it is registered with observeForever, which is not tied to this
     * fragment's lifecycle. onDestroy needs this exact instance to remove it.
     */
    private var syncEventObserver: Observer<SyncMessageBean>? = null

    /**
     * Scoped to this fragment by viewModels(), so its result LiveData only serves this page.
     */
    private val requestContactViewModel: RequestContactViewModel by viewModels()
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    /**
     * Tenant of the viewing account. It starts from the "myTenantId" argument, and initView may
     * replace it when imUserId is one of the viewer's own IM ids.
     */
    internal var myTenantId: Int = 0
    /**
     * IM id of the viewed user. When the argument is empty, initView resolves it from userId
     * through the contact cache, and it stays "" if that lookup fails.
     */
    internal var imUserId: String = ""
    /**
     * Receives the result of the schedule screen opened by viewSchedule. Only a RESULT_OK result
     * that carries data is read.
     */
    private val busyPeopleResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 获取选中的时间段
                result.data?.let { data ->
                    val selectedTimePair = data.getSerializableExtra("selectTimePair") as Pair<Calendar, Calendar>?
                }
            }
        }

    /**
     * Assigned to the binding's click variable in initView, so the layout's handlers call into
     * these methods.
     */
    inner class ProxyClick {

        /** * 拨打电话 * */
        fun clickCallPhone() {
            // The first tap only reveals the number: it sets showPhoneNumber, writes the formatted
            // number into viewPhone and returns. Dialing starts from the second tap.
            if (!mViewModel.showPhoneNumber.get()) {
                mViewModel.showPhoneNumber.set(true)
                var phoneNumber = ""
                // Uses the viewer's own area code from getMyUserInfo() with no tenant. A matching
                // code shows the bare number; any other code gives the prefixed form, e.g.
                // areaCode "81" and phoneNo "12345" become "+81 12345".
                phoneNumber = if (appViewModel.getMyUserInfo()?.areaCode == mViewModel.contactUserBean.value?.areaCode) {
                    mViewModel.contactUserBean.value?.phoneNo ?: ""
                } else {
                    "+${mViewModel.contactUserBean.value?.areaCode} ${mViewModel.contactUserBean.value?.phoneNo}"
                }
                mDatabind.viewPhone.setRightText(phoneNumber)
                return
            }
            // Dialing needs both parts. If either the area code or the number is null or empty,
            // the tap ends without a dialog.
            if (mViewModel.contactUserBean.value?.areaCode.isNullOrEmpty() || mViewModel.contactUserBean.value?.phoneNo.isNullOrEmpty()) return
            var phoneNumber = ""
            phoneNumber = if (appViewModel.getMyUserInfo()?.areaCode == mViewModel.contactUserBean.value?.areaCode) {
                mViewModel.contactUserBean.value?.phoneNo ?: ""
            } else {
                "+${mViewModel.contactUserBean.value?.areaCode} ${mViewModel.contactUserBean.value?.phoneNo}"
            }
            if (phoneNumber.isNotEmpty()) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. Nothing happens if the fragment is no longer attached to an activity.
                showCallPhoneDialog(phoneNumber) {
                    activity?.let { _activity ->
                        val intent = Intent(Intent.ACTION_DIAL)
                        // In the prefixed form the URI carries "+" and a space, e.g. "tel:+81
                        // 12345".
                        intent.data = Uri.parse("tel:$phoneNumber")
                        _activity.startActivity(intent)
                    }
                }
            }
        }

        /** * 跳转部门 * */
        fun clickDepartment() {
            // Only the first entry of orgs is used here; other departments are reached through
            // showOrg's list. An empty list, or an org id that ContactUtil cannot resolve, makes
            // the tap do nothing.
            mViewModel.contactUserBean.value?.let {
                if (it.orgs.isNotEmpty()) {
                    ContactUtil.getContactOrgById(it.tenantId, it.orgs[0].orgId)?.let { _orgBean ->
                        val bundle = Bundle()
                        bundle.putInt("tenantId", _orgBean.tenantId)
                        bundle.putInt("orgId", _orgBean.orgId)
                        startFragmentJump(
                            com.android.steadywork.R.id.OthersHomePageFragment_to_ContactDepartmentFragment,
                            ContactDepartmentFragment::class.java.canonicalName,
                            bundle
                        )
                    }
                }
            }
        }

        /** * 预览头像 * */
        fun clickPreviewAvatar() {
            // pictureType is MeAvatar only when the contact's imUserId equals the viewer's own for
            // myTenantId. It reaches the preview screen as the "from" argument.
            mViewModel.contactUserBean.value?.let { _data ->
                val bundle = Bundle()
                val pictureType =
                    if (_data.imUserId == (appViewModel.getMyUserInfo(myTenantId)?.imUserId)) UpdateAvatarType.MeAvatar else UpdateAvatarType.OtherAvatar
                bundle.putInt("from", pictureType.type)
                bundle.putInt("myTenantId", myTenantId)
                // The app-wide ZoomMediaLoader is used here as a PreviewZoomMediaLoader. The
                // default_avatar drawable is set on it before the preview starts.
                val mediaLoader = ZoomMediaLoader.getInstance().getLoader()
                (mediaLoader as PreviewZoomMediaLoader).setDefultHeader(R.drawable.default_avatar)
                // The full URL is UrlConfig.avatarUrl followed directly by the contact's avatar
                // path, with no separator added.
                val avatarUrl = "${UrlConfig.avatarUrl}${_data.avatar}"
                // Opens one image at index 0, full screen, with drag and single-fling turned off
                // and a dot indicator.
                GPreviewBuilder.from(this@OthersHomePageFragment).to(PreviewPictureActivity::class.java, bundle).setSingleData(
                    PreviewPictureInfo(avatarUrl)
                ).setUserFragment(PreviewPictureFragment::class.java).setSingleFling(false).setCurrentIndex(0).setDrag(false).setFullscreen(true)
                    .setType(GPreviewBuilder.IndicatorType.Dot).start()
            }
        }

        /** * 设置别名 * */
        fun clickSetUserAlias() {
            // Passes the current alias, the IM id and myTenantId to the alias page. This page
            // redraws its names when userAliasChangedEvent fires, which is observed in
            // createObserver.
            mViewModel.contactUserBean.value?.let {
                val bundle = Bundle()
                bundle.putString("imUserId", it.imUserId)
                bundle.putString("userAlias", it.userAlias)
                bundle.putInt("myTenantId", myTenantId)
                startFragmentJump(
                    com.android.steadywork.R.id.OthersHomePageFragment_to_ContactSetUserAliasFragment,
                    ContactSetUserAliasFragment::class.java.canonicalName,
                    bundle
                )
            }
        }

        /** * 跳转到上级 * */
        fun clickSupervisor() {
            // Scans every cached contact in contactKeyIMUserIdMap for one in the same tenant whose
            // userId equals supervisorUserId, and stops at the first match. If the supervisor is
            // not cached, the tap does nothing.
            mViewModel.contactUserBean.value?.let { contactUserBean ->
                val userInfoList = appViewModel.contactKeyIMUserIdMap.values
                var supervisorInfo: ContactUserBean? = null
                for (userInfo in userInfoList) {
                    if ((userInfo.tenantId == contactUserBean.tenantId) && (userInfo.userId == contactUserBean.supervisorUserId)) {
                        supervisorInfo = userInfo
                        break
                    }
                }
                supervisorInfo?.let {
                    // The bundle carries the supervisor's own myTenantId, not this page's, so the
                    // new page resolves the supervisor within that account.
                    val bundle = Bundle().apply {
                        putString("imUserId", it.imUserId)
                        putInt("myTenantId", it.myTenantId)
                    }
                    // Opens another instance of this same fragment, so supervisor pages stack on
                    // top of each other.
                    startFragmentJump(
                        com.android.steadywork.R.id.OthersHomePageFragment_to_OthersHomePageFragment,
                        OthersHomePageFragment::class.java.canonicalName,
                        bundle
                    )
                }
            }
        }

        /**
         * Starts creating a new schedule for the viewer and this contact. The time range is the
         * next half-hour mark plus one hour: with the rounding described below, 10:10 gives 10:30
         * to 11:30.
         */
        fun viewSchedule() {
            val bundle = Bundle()
            // 获取当前时间并向上取整到30分钟
            val now = Calendar.getInstance().roundToHighNearestMinutes(30)
            // 在上述时间基础上加一个小时
            val anHourLater = (now.clone() as Calendar).apply {
                add(Calendar.HOUR_OF_DAY, 1)
            }
            // Precondition: the viewer's own info must exist and a contact must be loaded. The
            // cast and the !! throw if either is missing.
            val curMeMemberInfo = appViewModel.getMyUserInfo() as ContactUserBean

            val curContactMemberInfo = mViewModel.contactUserBean.value!!
            val attendeesList = mutableListOf(curMeMemberInfo, curContactMemberInfo)
            // Both kotlin.Pair and Calendar are Serializable, so the range can travel in the
            // bundle as it is.
            bundle.putSerializable("timeRangePair", Pair(now, anHourLater))
            // 使用一个新的 ArrayList，包含当前成员和联系人成员
            bundle.putSerializable("users", ArrayList(attendeesList))
            bundle.putSerializable("scheduleId", "")
            bundle.putBoolean("isCopyMode", false) // 默认非复制模式
            bundle.putBoolean("isCreateMode", true) // 默认创建模式
            bundle.putInt("myTenantId", myTenantId)
            // The viewer is the organizer, identified by their own userId and tenantId rather than
            // myTenantId.
            bundle.putLong("organizerId", curMeMemberInfo.userId)
            bundle.putInt("organizerTenantId", curMeMemberInfo.tenantId)
            // Every tenant id the viewer belongs to is passed along as intersectionTenantIds.
            bundle.putIntArray(
                "intersectionTenantIds", SelectUserUtils.getMyAllTenantId()
            )
            // DragFragment is hosted in ContainerActivity, and its result returns to
            // busyPeopleResultLauncher.
            busyPeopleResultLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(), DragFragment::class.java, bundle
                )
            )

        }
    }

    /**
     * Sends a request only when initView has already placed a cached contact in contactUserBean;
     * otherwise the page has closed and nothing is requested. The answer arrives at
     * getUserInfoResult in createObserver.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.contactUserBean.value?.let { _data ->
            requestContactViewModel.getUserInfo(_data.userId, _data.tenantId, myTenantId)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // The watermark is applied again whenever seleWaterMark fires (see createObserver).
        WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        // Provisional title bar with an empty title. It is replaced by the full init call below
        // once the contact is found.
        mDatabind.titleLayout.titleLayout.initClose(
            this, "", 0, "navi_back_white.png", R.color.title_text_color, true
        )

        mDatabind.titleLayout.middleContainer.setTitleMarginHorizontal(50f)

        // Missing arguments fall back to 0, "" and 0. Everything after this depends on these three
        // values.
        userId = arguments?.getLong("userId") ?: 0L
        imUserId = arguments?.getString("imUserId", "") ?: ""
        myTenantId = arguments?.getInt("myTenantId", 0) ?: 0

        // 查看的是自己时隐藏设置备注和日程入口
        if (appViewModel.getMyUserInfo(myTenantId)?.imUserId == imUserId) {
            mDatabind.viewSetUserAlias.visibility = View.GONE
            mDatabind.viewSchedule.visibility = View.GONE
        }

        // This covers any of the viewer's own IM ids across tenants. It also switches myTenantId
        // to the tenant that owns that id, so later lookups use that account.
        if (appViewModel.getMyImUserIdList().contains(imUserId)) {
            mDatabind.viewSetUserAlias.visibility = View.GONE
            mDatabind.viewSchedule.visibility = View.GONE
            myTenantId = appViewModel.getMyTenantIdByImUserId(imUserId)
        }

        // Published only after the possible switch above, so the view model holds the tenant that
        // is finally used.
        mViewModel.myTenantId.set(myTenantId)
        // Fallback for callers that pass only a userId. If the contact is not cached, imUserId
        // stays "" and the lookup below finds nothing.
        if (imUserId.isEmpty() && userId != 0L) {
            val userInfo = appViewModel.getContactUserInfo(myTenantId, userId)
            imUserId = userInfo?.imUserId ?: ""
        }

        // 获取联系人信息
        var currentUserInfo = appViewModel.getContactUserInfo(imUserId, myTenantId)
        // The page needs the contact to be cached already. If the lookup by imUserId and
        // myTenantId returns null, closePager runs and none of the setup below happens.
        if (currentUserInfo != null) {
            mViewModel.contactUserBean.value = currentUserInfo
            // 判断是否是当前用户(如果是当前用户则不显示按钮, 隐藏按钮)
            mViewModel.showCallVoiceButton.set(currentUserInfo.imUserId != appViewModel.getMyUserInfo(myTenantId)?.imUserId)
            mDatabind.tvLeaveOfficeDesc.text =
                getString(R.string.no_permission_to_someone, currentUserInfo.nickName)
            // Stores the bean in contactUserBean again, saves it back to the cache and sets the
            // field-visibility flags and name views.
            showContactUserBean(currentUserInfo)

            // Only internal contacts get the alias row (shown only in real-name mode) and the
            // org-tree check that decides showDetail.
            if (!currentUserInfo.isExternalFriend()) {
                mViewModel.showSetAlias.set(ContactUtil.isRealNameModel(myTenantId))
                // The org tree is looked up by the contact's own tenantId, which can differ from
                // myTenantId.
                val orgBeanInfo = appViewModel.orgBeanTreeMap[currentUserInfo.tenantId]
                if (orgBeanInfo != null) {
                    checkShowDetail(imUserId, orgBeanInfo)
                } else {
                    {}
                }
            }
            // Only in isWorkIM builds, the header image gets a radius of 200 on each corner.
            if (BuildConfig.isWorkIM) mDatabind.imgHeader.setCornerRadius(200f, 200f, 200f, 200f)
            showPostOrCompany()
            // Departments are shown only for internal contacts. External contacts get
            // enterpriseName from showPostOrCompany instead.
            if (mViewModel.contactUserBean.value != null && mViewModel.contactUserBean.value?.isExternalFriend() == false) {
                showOrg(mViewModel.contactUserBean.value?.tenantId, mViewModel.contactUserBean.value?.orgs)
            }

            // Full title bar with back and more icons. On a pad, back navigates up within the nav
            // graph; on a phone it finishes the hosting activity.
            mDatabind.titleLayout.titleLayout.init(
                resources.getString(com.android.steadywork.R.string.user_info),
                "navi_back_white.png",
                "navi_more_dot_white.png",
                "",
                {
                    // 关闭页面
                    if (App.instance.isPadDevice()) {
                        nav().navigateUp()
                    } else {
                        activity?.finish()
                    }
                }, {
                    // 菜单功能
                    showMorePop(mDatabind.titleLayout.rightIcon)
                })
            // Click listeners are attached only after a contact has been found, so their handlers
            // can rely on contactUserBean.
            initClick()
            // Without a group id, a friend group is requested with both pending flags cleared, so
            // nothing runs when it arrives except storing the id and reading the star state. With
            // a group id, the star state is read right away: imGroupId "g1" and myTenantId 3 give
            // the key "g1_3".
            mViewModel.contactUserBean.value?.let {
                if (TextUtils.isEmpty(it.imGroupId)) {
                    // Here the contact's tenantId fills both tenant parameters, while toChat
                    // passes myTenantId and the contact's tenantId.
                    requestGroupViewModel.createFriendGroup(
                        it.userId, it.imUserId, it.tenantId, it.tenantId, false
                    )
                } else {
                    // 查询是否是星标群
                    mViewModel.isStar.set(eventViewModel.starList.contains("${it.imGroupId}_${it.myTenantId}"))
                }
            }
            // Called only for its side effect of showing or hiding the more icon; the returned
            // list is not used.
            getMorePopBtn()
            initListener()

        } else {
            // No cached contact means there is nothing to show, so the page is closed.
            closePager()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        //水印
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }

        // 获取用户信息结果
        requestContactViewModel.getUserInfoResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                showContactUserBean(data)
            }, {
                showToast(it)
            })
        }

        //创建群
        requestGroupViewModel.createGroupResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                mViewModel.contactUserBean.value?.let { _data ->
                    _data.imGroupId = data.groupId
                    // Assigning the same object again makes contactUserBean emit, so bound views
                    // pick up the new imGroupId.
                    mViewModel.contactUserBean.value = _data
                    appViewModel.saveContactUserInfo(
                        _data, true
                    )
                    mViewModel.isStar.set(eventViewModel.starList.contains("${_data.imGroupId}_${_data.myTenantId}"))
                    if (isSendMessage) {
                        toChat(_data.isExternalFriend(), _data)
                    } else if (isSetStar) {
                        // data.groupId is the id just stored, so setStar acts on the new group.
                        setStar(data.groupId, _data.imUserId)
                    }
                }
                // Both flags are cleared after every result, so a later group creation never
                // replays an old action.
                isSendMessage = false
                isSetStar = false
            }, {
                showToast(it)
                isSendMessage = false
                isSetStar = false
            }, null, null, {
                // The last callback clears the flags as well, so they do not outlive the request.
                isSendMessage = false
                isSetStar = false
            })
        }

        // Redraws the page with the contact sent by the alias page, including the name layout that
        // depends on userAlias.
        eventViewModel.userAliasChangedEvent.observe(this) {
            showContactUserBean(it)
        }

        eventViewModel.deleteByFriend.observe(this) {
            if (it == mViewModel.contactUserBean.value?.imUserId) {
            }
        }

        // Applies only when the viewer's own info for myTenantId has this page's imUserId, i.e.
        // when viewing oneself. The new nickname and avatar are copied into the displayed bean,
        // which is then emitted again.
        appViewModel.userInfoMap.observe(this) {
            it?.let { _userInfoMap ->
                _userInfoMap[myTenantId]?.let { _data ->
                    if (_data.imUserId == imUserId) {
                        mViewModel.contactUserBean.value?.let {
                            it.nickName = _data.nickName
                            it.avatar = _data.avatar
                            mViewModel.contactUserBean.value = it
                        }
                    }
                }
            }
        }

        //星标会话返回
        requestGroupViewModel.postChatStarResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(
                resultState, { isSuccess, parameters ->
                    parameters as SetStarParameters
                    if (parameters.isAsterisk) {
                        if (!TextUtils.isEmpty(parameters.starKey)) {
                            eventViewModel.starList.add(parameters.starKey)
                        }
                    } else {
                        eventViewModel.starList.remove(parameters.starKey)
                    }


                    //多端同步
                    if (parameters.asteriskGroups.isNotEmpty()) {
                        // This local userId hides the fragment's field. It is the IM user id of
                        // the tenant of the first starred group, used as the sender for the
                        // multi-device sync.
                        val userId = TenantImUserIdMapping.getImUserIdByTenantId(
                            parameters.asteriskGroups.first().tenantId
                        )
                        SyncManager.syncConversationStarMessage(
                            parameters.asteriskGroups.first().imGroupId, userId, parameters.isAsterisk
                        )
                    }

                }, { error, parameters ->
                    mViewModel.isStar.set(!mViewModel.isStar.get())
                })
        }

        // 创建一个Observer对象并保存到成员变量中
        syncEventObserver = Observer { event ->
            mViewModel.contactUserBean.value?.let {
                // Other sync types are ignored, and nothing changes while no contact is loaded.
                when (event.syncType) {
                    // 设为星标
                    SyncType.MarkStar -> {
                        // MarkStar sets the star and MarkUnStar clears it. An event only counts when
                        // applicationType is 0, it names this contact's group, and it belongs to
                        // the same tenant as this page.
                        if ((event.applicationType == 0) && (event.syncContent == it.imGroupId) && (event.myTenantId == myTenantId)) {
                            mViewModel.isStar.set(true)
                        }
                    }

                    // 取消星标
                    SyncType.MarkUnStar -> {
                        if ((event.applicationType == 0) && (event.syncContent == it.imGroupId) && (event.myTenantId == myTenantId)) {
                            mViewModel.isStar.set(false)
                        }
                    }
                }
            }
        }
        // observeForever keeps delivering events even while the fragment is stopped. The matching
        // removeObserver is in onDestroy.
        syncEventObserver?.let { _syncEventObserver ->
            eventViewModel.syncEvent.observeForever(_syncEventObserver)
        }

        //删除好友状态回调
        requestContactViewModel.deleteFriendResult.observe(this, Observer {
            // Errors only show a toast. The cleanup runs in the last callback and only when the
            // viewer's info for the contact's myTenantId exists.
            parseState(it, {

            }, {
                showToast(it)
            }, {

            }, {
                // 发送信息给IM
                mViewModel.contactUserBean.value?.let { _value ->
                    val myUserInfo = appViewModel.getMyUserInfo(_value.myTenantId)
                    if (myUserInfo != null) {
                        // Tells IM about the relationship change for this contact's userId and
                        // imUserId, sent as the viewer's own imUserId.
                        SyncManager.syncFriendRelationshipChangeMessage(
                            _value.userId, 2, _value.imUserId, myUserInfo.imUserId
                        )
                        // After the contact is dropped from the cache, the friend list is told to
                        // refresh.
                        appViewModel.removeContactUserInfo(_value)
                        // 刷新好友列表
                        eventViewModel.friendListChange.value = true
                        // 关闭与此人的聊天
                        if (_value.imGroupId.isNotEmpty()) {
                            // 关闭聊天
                            eventViewModel.deleteConversation.value = ConversationDeleteKey(_value.imGroupId, myTenantId, true)
                            // Deletes the stored messages of this group for the viewer's IM id in
                            // myTenantId. The DELETE_BY_FRIEND custom message is then sent to the
                            // same group.
                            GroupMessageDbController.getInstance().delete(_value.imGroupId, TenantImUserIdMapping.getImUserIdByTenantId(myTenantId))
                            CustomContentManager.sendCustomContentMessage(_value.imGroupId, myTenantId, null, FriendStatusType.DELETE_BY_FRIEND.type)
                        }
                        // Leaves the profile by starting MainActivity and selecting tab index 0.
                        startActivity(Intent(context, MainActivity::class.java))
                        eventViewModel.changeMainTabBarIndex.value = 0
                    }
                }
            })
        })

    }

    /**
     * callType comes from initListener: 0 for the video button and 1 for the voice button. Each
     * guard below returns early with at most a toast, and only after all of them pass are
     * permissions requested.
     */
    fun clickCallVoice(callType: Int) {
        mViewModel.contactUserBean.value?.let { _data ->
            if (_data.imGroupId.isNullOrEmpty()) return
            // 判断是否是不可添加好友关系的副账号
            if (_data.isExternalFriend()) {
                // For external contacts, the viewer needs the Add communication type. If the
                // viewer's info for myTenantId is missing, this check is skipped.
                val myUserInfo = appViewModel.getMyUserInfo(myTenantId)
                if (myUserInfo != null) {
                    val externalCommunicationTypes = myUserInfo.externalCommunicationType
                    if (!externalCommunicationTypes.contains(ExternalCommunicationType.Add.type)) {
                        showToast(
                            getString(R.string.dont_have_permission_unable_to_chat)
                        )
                        return
                    }
                }
            }

            // A non-empty roomId means a conference room is active, so no new call starts.
            if (!TextUtils.isEmpty(ConferenceController.instance.roomState.roomId.value)) {
                ToastUtil.showToast(getString(R.string.meeting_is_calling))
                return
            }
            // Compares steadyWorkUserId rather than imUserId, so it also catches the viewer's own
            // accounts in other tenants. It requires getMyUserInfo() to be non-null.
            if (_data.steadyWorkUserId == appViewModel.getMyUserInfo()!!.steadyWorkUserId) {
                ToastUtil.showToast(getString(R.string.forbidden_to_talk_to_yourself))
                return
            }
            // Only an explicit false blocks the call; a null connection status lets it through.
            if (appViewModel.imWebSocketConnectStatus.value == false) {
                ToastUtil.showToast(getString(R.string.voice_call_net_error))
                return
            }
            if (TUIChatUtils.showExternalContactToast(
                    context, myTenantId, true, _data.imUserId, false
                )
            ) {
                return
            }

            // Requests the permissions GroupVoiceCallManger lists through PermissionInterceptor.
            // The callback object receives callType and this fragment.
            XXPermissions.with(this).permission(GroupVoiceCallManger.getRequiredPermissions()).interceptor(PermissionInterceptor())
                .request(OthersHomePageFragmentCallVoicePermissionCallback(callType, this))
        }
    }

    /**
     * Runs for cached data, server data and alias changes. The bean is shown as it is, while the
     * cache gets a bean rebuilt from its JSON form.
     */
    private fun showContactUserBean(contactUser: ContactUserBean) {
        mViewModel.contactUserBean.value = contactUser
        val contactUserBean = GsonUtil.jsonToBean(contactUser.toJson(), ContactUserBean::class.java)
        // 更新数据(好友信息)
        appViewModel.saveContactUserInfo(contactUserBean, true)

        // 判断是否是当前用户(如果是当前用户则不显示按钮, 隐藏按钮)
        mViewModel.showCallVoiceButton.set(contactUser.imUserId != appViewModel.getMyUserInfo((myTenantId))?.imUserId)

        // Flags are only switched on in these loops (the Supervisor case can also switch its flag
        // off). So a later call with fewer keys leaves earlier rows visible.
        if (!contactUser.isExternalFriend()) {
            // For internal contacts, visibility follows the tenant configuration in archOrgMap for
            // myTenantId. If that tenant has no entry, every flag stays as it was.
            val orgResp = (appViewModel.archOrgMap[myTenantId])
            orgResp?.let { _orgResp ->
                // 内部成员可查看的用户信息key不为空
                if (_orgResp.internallyUserBaseInfoDisplayKeys != null) {
                    for (displayKey in _orgResp.internallyUserBaseInfoDisplayKeys) {
                        when (displayKey) {
                            UserInfoDisplayEnum.HeadPortrait.value -> {
                                mViewModel.showHeadPortrait.set(true)
                            }

                            UserInfoDisplayEnum.Name.value -> {
                                mViewModel.showName.set(true)
                            }

                            UserInfoDisplayEnum.Department.value -> {
                                mViewModel.showDepartment.set(true)
                            }

                            UserInfoDisplayEnum.Sex.value -> {
                                mViewModel.showNameSex.set(true)
                            }

                            UserInfoDisplayEnum.Alias.value -> {
                                // The alias row needs both the Alias key and a non-empty
                                // userAlias.
                                if (!contactUser.userAlias.isNullOrEmpty()) {
                                    mViewModel.showAlias.set(true)
                                }
                            }

                            UserInfoDisplayEnum.PhoneNo.value -> {
                                // The phone row appears only when phoneNo is non-empty;
                                // clickCallPhone then formats and dials it.
                                if (contactUser.phoneNo.isNotEmpty()) {
                                    mViewModel.showPhoneNo.set(true)
                                }

                            }

                            UserInfoDisplayEnum.Supervisor.value -> {
                                // Unlike the other keys, Supervisor sets its flag either way: a
                                // supervisorUserId of 0 hides the row.
                                if (contactUser.supervisorUserId == 0L) {
                                    mViewModel.showSupervisor.set(false)
                                } else {
                                    mViewModel.showSupervisor.set(true)
                                }

                            }

                            UserInfoDisplayEnum.Post.value -> {
                                mViewModel.showPost.set(true)
                            }

                            UserInfoDisplayEnum.Company.value -> {
                                mViewModel.showCompany.set(true)
                            }

                            UserInfoDisplayEnum.CompanyAddress.value -> {
                            }

                            UserInfoDisplayEnum.IDCard.value -> {
                                mViewModel.showIDCard.set(true)
                            }

                            UserInfoDisplayEnum.PassportNo.value -> {
                                mViewModel.showPassportNo.set(true)
                            }

                            UserInfoDisplayEnum.PassportName.value -> {
                                mViewModel.showPassportName.set(true)
                            }

                            UserInfoDisplayEnum.Nationality.value -> {
                                mViewModel.showNationality.set(true)
                            }

                            UserInfoDisplayEnum.Nativeplace.value -> {
                                mViewModel.showNativeplace.set(true)
                            }

                            UserInfoDisplayEnum.Education.value -> {
                                mViewModel.showEducation.set(true)
                            }

                            UserInfoDisplayEnum.Major.value -> {
                                mViewModel.showMajor.set(true)
                            }

                            UserInfoDisplayEnum.EmergencyContact.value -> {
                                mViewModel.showEmergencyContact.set(true)
                            }

                            UserInfoDisplayEnum.Address.value -> {
                                mViewModel.showAddress.set(true)
                            }

                            UserInfoDisplayEnum.Bank.value -> {
                                mViewModel.showBank.set(true)
                            }

                            UserInfoDisplayEnum.BankName.value -> {
                                mViewModel.showBankName.set(true)
                            }

                            UserInfoDisplayEnum.BankCard.value -> {
                                mViewModel.showBankCard.set(true)
                            }

                            UserInfoDisplayEnum.CardTitel.value -> {
                                mViewModel.showCardTitel.set(true)
                            }
                        }
                    }
                }

                // 昵称规则
                if (orgResp.internallyNameDisplayKeys != null) {
                    // The name-display rules can also turn on the alias row, even when the base
                    // keys have no Alias entry.
                    for (displayKey in orgResp.internallyNameDisplayKeys) {
                        when (displayKey) {
                            UserInfoDisplayEnum.Alias.value -> {
                                if (!contactUser.userAlias.isNullOrEmpty()) {
                                    mViewModel.showAlias.set(true)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // 副账号可查看字段信息
            if (!contactUser.displayKeys.isNullOrEmpty()) {
                // External contacts use their own displayKeys. Compared with the internal list,
                // PhoneNo changes nothing, there is no Alias case, and EnglishName is shown only
                // when non-empty, with its text written to viewEnglish.
                contactUser.displayKeys.forEach { displayKey ->
                    when (displayKey) {
                        UserInfoDisplayEnum.HeadPortrait.value -> {
                            mViewModel.showHeadPortrait.set(true)
                        }

                        UserInfoDisplayEnum.Name.value -> {
                            mViewModel.showName.set(true)
                        }

                        UserInfoDisplayEnum.Department.value -> {
                            mViewModel.showDepartment.set(true)
                        }

                        UserInfoDisplayEnum.Sex.value -> {
                            mViewModel.showNameSex.set(true)
                        }

                        UserInfoDisplayEnum.PhoneNo.value -> {

                        }

                        UserInfoDisplayEnum.Supervisor.value -> {
                            if (contactUser.supervisorUserId == 0L) {
                                mViewModel.showSupervisor.set(false)
                            } else {
                                mViewModel.showSupervisor.set(true)
                            }

                        }

                        UserInfoDisplayEnum.Post.value -> {
                            mViewModel.showPost.set(true)
                        }

                        UserInfoDisplayEnum.Company.value -> {
                            mViewModel.showCompany.set(true)
                        }

                        UserInfoDisplayEnum.CompanyAddress.value -> {
                        }

                        UserInfoDisplayEnum.IDCard.value -> {
                            mViewModel.showIDCard.set(true)
                        }

                        UserInfoDisplayEnum.PassportNo.value -> {
                            mViewModel.showPassportNo.set(true)
                        }

                        UserInfoDisplayEnum.PassportName.value -> {
                            mViewModel.showPassportName.set(true)
                        }

                        UserInfoDisplayEnum.Nationality.value -> {
                            mViewModel.showNationality.set(true)
                        }

                        UserInfoDisplayEnum.Nativeplace.value -> {
                            mViewModel.showNativeplace.set(true)
                        }

                        UserInfoDisplayEnum.Education.value -> {
                            mViewModel.showEducation.set(true)
                        }

                        UserInfoDisplayEnum.Major.value -> {
                            mViewModel.showMajor.set(true)
                        }

                        UserInfoDisplayEnum.EmergencyContact.value -> {
                            mViewModel.showEmergencyContact.set(true)
                        }

                        UserInfoDisplayEnum.Address.value -> {
                            mViewModel.showAddress.set(true)
                        }

                        UserInfoDisplayEnum.Bank.value -> {
                            mViewModel.showBank.set(true)
                        }

                        UserInfoDisplayEnum.BankName.value -> {
                            mViewModel.showBankName.set(true)
                        }

                        UserInfoDisplayEnum.BankCard.value -> {
                            mViewModel.showBankCard.set(true)
                        }

                        UserInfoDisplayEnum.CardTitel.value -> {
                            mViewModel.showCardTitel.set(true)
                        }

                        UserInfoDisplayEnum.EnglishName.value -> {
                            mViewModel.contactUserBean.value?.let { _data ->
                                if (!_data.englishName.isNullOrEmpty()) {
                                    mViewModel.showEnglishName.set(true)
                                    mDatabind.viewEnglish.setRightText(_data.englishName)
                                }
                            }
                        }
                    }
                }

            } else {
                // 默认展示昵称和头像
                mViewModel.showName.set(true)
                // With no displayKeys at all, an external contact shows only the name and the
                // avatar.
                mViewModel.showHeadPortrait.set(true)
            }

        }


        // 外联用户处理
        if (contactUser.isExternalFriend()) {
            // 是外部用户
            if (!TextUtils.isEmpty(contactUser.userAlias)) {
                // External contact with an alias: the alias is the main name and the nickname goes
                // below it, e.g. alias "A" and nickname "N" give "A" over "N". Without an alias,
                // tvLastName is left as it was.
                mDatabind.tvFirstName.visibility = View.VISIBLE
                mDatabind.tvFirstName.text = contactUser.userAlias
                mDatabind.tvLastName.visibility = View.VISIBLE
                mDatabind.tvLastName.text = contactUser.nickName
            } else {
                mDatabind.tvFirstName.visibility = View.VISIBLE
                mDatabind.tvFirstName.text = contactUser.nickName
            }
        } else {
            // For internal contacts, the alias leads only if the tenant allows it (showAlias) and
            // it is non-empty. Otherwise only the nickname shows and tvLastName is hidden.
            if (mViewModel.showAlias.get() && !TextUtils.isEmpty(contactUser.userAlias)) {
                mDatabind.tvFirstName.visibility = View.VISIBLE
                mDatabind.tvFirstName.text = contactUser.userAlias
                mDatabind.tvLastName.visibility = View.VISIBLE
                mDatabind.tvLastName.text = contactUser.nickName
            } else {
                mDatabind.tvFirstName.visibility = View.VISIBLE
                mDatabind.tvFirstName.text = contactUser.nickName

                mDatabind.tvLastName.visibility = View.GONE
            }

        }

        // Rewritten on each call so the no-permission text follows the current nickname.
        mDatabind.tvLeaveOfficeDesc.text = getString(R.string.no_permission_to_someone, contactUser.nickName)
        // For internal contacts, the post and department rows are refreshed from the new data.
        if (!contactUser.isExternalFriend()) {
            showPostOrCompany()
            showOrg(contactUser.tenantId, contactUser.orgs)
        }
    }

    /**
     * SET_STAR is offered only when a group id exists, labelled by the current isStar.
     * DELETE_FRIEND is offered only for external contacts when the viewer's account for the
     * contact's tenant has the Delete type. An empty list hides the more icon; without a context
     * the list is always empty.
     */
    private fun getMorePopBtn(): List<MessageMoreItemMenuBean> {
        val morePopBtnList = mutableListOf<MessageMoreItemMenuBean>()
        var moreItemMenuBean: MessageMoreItemMenuBean
        context?.let {
            if (!TextUtils.isEmpty(mViewModel.contactUserBean.value?.imGroupId)) {
                if (mViewModel.isStar.get()) {
                    moreItemMenuBean = MessageMoreItemMenuBean(
                        MessageMoreItemMenuType.SET_STAR, "", it.getString(R.string.cancel_star)
                    )
                } else {
                    moreItemMenuBean = MessageMoreItemMenuBean(
                        MessageMoreItemMenuType.SET_STAR, "", it.getString(R.string.set_as_star)
                    )
                }
                morePopBtnList.add(moreItemMenuBean)
            }
            if (mViewModel.contactUserBean.value?.isExternalFriend() == true) {
                val myUserInfo = appViewModel.getMyUserInfo(mViewModel.contactUserBean.value?.myTenantId ?: 0)
                if (myUserInfo != null) {
                    val externalCommunicationTypes = myUserInfo.externalCommunicationType
                    if (externalCommunicationTypes.contains(ExternalCommunicationType.Delete.type)) {
                        moreItemMenuBean = MessageMoreItemMenuBean(
                            MessageMoreItemMenuType.DELETE_FRIEND, "", it.getString(R.string.steady_delete_friend)
                        )
                        morePopBtnList.add(moreItemMenuBean)
                    }
                }
            }

        }
        if (morePopBtnList.isEmpty()) {
            mDatabind.titleLayout.rightIcon.visibility = View.GONE
        } else {
            mDatabind.titleLayout.rightIcon.visibility = View.VISIBLE
        }
        return morePopBtnList
    }

    private fun initClick() {
        mDatabind.btnSendMessage.setOnClickListener {
            // getBoolean gives false for a missing key. The !! fails only when the arguments
            // bundle itself is null.
            val isFromToChat = arguments?.getBoolean("isFromToChat")!!

            // Opened from a chat: finishActivity is posted with ChatMoreFragment's name and this
            // page closes, instead of a chat being opened from here.
            if (isFromToChat) {
                eventViewModel.finishActivity.value = ChatMoreFragment::class.java.simpleName
                if (App.instance.isPadDevice()) {
                    nav().popBackStack()
                } else {
                    activity?.finish()
                }
            } else {
                mViewModel.contactUserBean.value?.let { _data ->
                    toChat(_data.isExternalFriend(), _data)
                }
            }
        }
    }

    private fun initListener() {
        mDatabind.btnCallVideo.setOnClickListener {
            clickCallVoice(0)
        }
        mDatabind.btnCallVoice.setOnClickListener {
            clickCallVoice(1)
        }
    }

    /**
     * External contacts open the chat unless showExternalContactToast returns true. Internal
     * contacts without a group first create one; createGroupResult sees isSendMessage and calls
     * toChat again, and by then the group id is set.
     */
    private fun toChat(isExternalFriend: Boolean, contactUserBean: ContactUserBean) {
        if (isExternalFriend) {
            if (!TUIChatUtils.showExternalContactToast(
                    context, myTenantId, true, contactUserBean.imUserId, false
                )
            ) {
                openChatActivity(contactUserBean)
            }
        } else {
            if (TextUtils.isEmpty(contactUserBean.imGroupId)) {
                // 创建群成功自动进入聊天
                isSendMessage = true
                // Uses the fields userId, imUserId and myTenantId plus the contact's tenantId. The
                // true argument differs from the silent request made in initView.
                requestGroupViewModel.createFriendGroup(
                    userId, imUserId, myTenantId, contactUserBean.tenantId, true
                )
                return
            } else {
                // 进入聊天
                openChatActivity(contactUserBean)
            }
        }
    }

    /**
     * 打开聊天或创建会话
     */
    private fun openChatActivity(
        contactUserBean: ContactUserBean
    ) {
        // When ConversationManager has no conversation for this group and tenant, one is created
        // first and the chat opens from its callback. The created path titles the chat with
        // nickName; the existing path uses the alias-or-nickname lookup.
        if (com.im.imsdk.conversation.ConversationManager.getInstance().getConversation(
                contactUserBean.imGroupId, contactUserBean.myTenantId
            ) == null
        ) {
            com.im.imsdk.conversation.ConversationManager.getInstance().createConversation(
                com.im.imsdk.group.GroupKey(
                    contactUserBean.imGroupId, imUserId, contactUserBean.myTenantId
                ), contactUserBean.nickName, contactUserBean.avatar, 0, imUserId, false, null
            ) { conversation ->
                startChatActivity(
                    contactUserBean.imGroupId,
                    0,
                    contactUserBean.myTenantId,
                    contactUserBean.nickName,
                    contactUserBean.isNoDisturb,
                    navController = if (App.instance.isPadDevice()) nav() else null,
                    navId = R.id.OthersHomePageFragment_to_MergeGroupChatFragment
                )
            }
        } else {
            startChatActivity(
                contactUserBean.imGroupId,
                0,
                contactUserBean.myTenantId,
                ContactUtil.getUserAliasOrNickNameByImUserId(
                    imUserId, contactUserBean.showName, myTenantId
                ),
                contactUserBean.isNoDisturb,
                navController = if (App.instance.isPadDevice()) nav() else null,
                navId = R.id.OthersHomePageFragment_to_MergeGroupChatFragment
            )

        }
    }

    /**
     * Searches the org tree depth first. At each node the user list is scanned, and the first user
     * with this imUserId sets showDetail to !isHide and ends the search at that node, so its
     * children are skipped. Sibling branches are still searched, so when the user sits in several
     * orgs the last match visited wins. With no match, showDetail stays unchanged.
     */
    private fun checkShowDetail(
        imUserId: String, orgBeanInfo: ContactOrgBean
    ) {
        if (orgBeanInfo.user != null) {
            for (user in orgBeanInfo.user) {
                if (user.imUserId == imUserId) {
                    mViewModel.showDetail.set(!user.isHide)
                    return
                }
            }
        }

        if (orgBeanInfo.children != null) {
            for (children in orgBeanInfo.children) {
                checkShowDetail(imUserId, children)
            }
        }
    }

    private fun setStar(imGroupId: String, imUserId: String) {
        //修改星标
        mViewModel.isStar.set(!mViewModel.isStar.get())
        val starKey = "${imGroupId}_${myTenantId}"
        // The direction comes from starList, not from isStar: when key "g1_3" is absent, the
        // request stars the group; when it is present, it unstars it.
        val isStar = eventViewModel.starList.isEmpty() || !eventViewModel.starList.contains(starKey)
        requestGroupViewModel.updateAsterisk(
            mutableListOf(
                PostChatStarReq.StarGroup(
                    imGroupId, myTenantId
                )
            ), isStar, 0, 0, starKey
        )
    }

    private fun showMorePop(v: View) {
        context?.let {
            // The menu is rebuilt on each tap, so the star label follows the current isStar.
            val morePopBtns = getMorePopBtn()
            val popup = MorePopup(it, morePopBtns.toMutableList(), object : MorePopup.OnMenuItemClickListener {
                override fun onItemClick(position: Int, messageMoreItemMenuType: MessageMoreItemMenuType) {
                    when (messageMoreItemMenuType) {
                        MessageMoreItemMenuType.SET_STAR -> {
                            // 设置星标群
                            mViewModel.contactUserBean.value?.let { _data ->
                                if (TextUtils.isEmpty(_data.imGroupId)) {
                                    isSetStar = true
                                    requestGroupViewModel.createFriendGroup(
                                        _data.userId, _data.imUserId, _data.tenantId, _data.tenantId, false
                                    )
                                    return@let
                                }
                                setStar(_data.imGroupId, _data.imUserId)
                            }
                        }

                        MessageMoreItemMenuType.DELETE_FRIEND -> {
                            mViewModel.contactUserBean.value?.let { _data ->
                                if (_data.isExternalFriend()) {
                                    val myUserInfo = appViewModel.getMyUserInfo(_data.myTenantId)
                                    if (myUserInfo != null) {
                                        val externalCommunicationTypes = myUserInfo.externalCommunicationType
                                        if (!externalCommunicationTypes.contains(ExternalCommunicationType.Delete.type)) {
                                            showErrorCodeToast(289)
                                            return@let
                                        }
                                    }
                                }
                                val operations = arrayOf(
                                    resources.getString(R.string.delete_for_everyone), resources.getString(R.string.delete_for_me)
                                )
                                // Both options lead to deleteFriend. The Boolean passed is true
                                // only for the second option, delete_for_me.
                                showDeleteDialog(resources.getString(R.string.confirm_delete_friend_and_clear_message), operations, {
                                    requestContactViewModel.deleteFriend(
                                        _data.userId, _data.tenantId, it == 1, _data.myTenantId
                                    )
                                })
                            }
                        }

                        else -> {
                        }
                    }
                }
            })
            // Anchored at the more icon, with no shadow, and destroyed on dismiss so the next tap
            // builds a fresh popup.
            XPopup.Builder(it).atView(v).hasShadowBg(false).isDestroyOnDismiss(true).asCustom(popup).show()
        }
    }

    /**
     * Returns early on a null tenant or org list. The first org fills the department name and
     * chain. With more than one org, an expander appears; tapping it hides the expander and lists
     * the rest, e.g. three orgs put one in the header and two in the list.
     */
    private fun showOrg(tenantId: Int?, orgs: List<ContactUserOrgBean>?) {
        if (tenantId == null) return
        if (orgs == null) return
        if (orgs.isNotEmpty()) {
            mDatabind.tvDepartment.text = orgs[0].orgName
            mDatabind.tvDepartmentChain.text = orgs[0].getOrgChainString(tenantId)
        }
        if (orgs.size > 1) {
            mDatabind.clShowMoreDepartment.visibility = View.VISIBLE
            mDatabind.clShowMoreDepartment.setOnClickListener {
                mDatabind.clShowMoreDepartment.visibility = View.GONE
                val adapter = ContactMoreOrgAdapter(tenantId)
                mDatabind.recyclerViewMoreDepartment.layoutManager = LinearLayoutManager(context)
                mDatabind.recyclerViewMoreDepartment.adapter = adapter
                val moreList = mutableListOf<ContactUserOrgBean>()
                // Copied into a new list because subList is a view over orgs.
                moreList.addAll(orgs.subList(1, orgs.size))
                adapter.setList(moreList)
                // Each tap resolves the tapped org through ContactUtil; unknown ids open nothing.
                adapter.setOnItemClickListener { _, _, position ->
                    ContactUtil.getContactOrgById(tenantId, adapter.data[position].orgId)?.let { _orgBean ->
                        val bundle = Bundle()
                        bundle.putInt("tenantId", _orgBean.tenantId)
                        bundle.putInt("orgId", _orgBean.orgId)
                        startFragmentJump(
                            com.android.steadywork.R.id.OthersHomePageFragment_to_ContactDepartmentFragment,
                            ContactDepartmentFragment::class.java.canonicalName,
                            bundle
                        )
                    }
                }
            }
        }
    }

    private fun showPostOrCompany() {
        // External contacts: the schedule row is hidden and the company name is shown in place of
        // the post.
        if (mViewModel.contactUserBean.value?.isExternalFriend() == true) {
            mDatabind.viewSchedule.visibility = View.GONE
            mDatabind.tvCompany.visibility = View.VISIBLE
            mDatabind.tvCompany.text = mViewModel.contactUserBean.value?.enterpriseName
            return
        }
        // For someone who has left the office, tvPost is not updated.
        if (mViewModel.contactUserBean.value?.workStatus == WorkStatusEnum.LeaveOffice.type) {
            return
        }
        mDatabind.tvPost.text = mViewModel.contactUserBean.value?.postName
    }

    /**
     * Recomputed on every resume using the contact's own myTenantId, so the call buttons stay
     * hidden when the viewer is looking at their own profile.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.contactUserBean.value?.let { _data ->
            // 判断是否是当前用户(如果是当前用户则不显示按钮, 隐藏按钮)
            mViewModel.showCallVoiceButton.set(_data.imUserId != appViewModel.getMyUserInfo(_data.myTenantId)?.imUserId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the forever observer. Without this, it would keep receiving sync events for this
        // fragment after it is destroyed.
        syncEventObserver?.apply {
            eventViewModel.syncEvent.removeObserver(this)
        }
    }
}
