/*
 * Lets a user view a subscription's description text and, when their role allows, edit and save
 * it. initView reads the group id, role, tenant and current text from the arguments, fills both
 * the editable field and the read-only text, then calls setView to pick the hints and the title
 * bar actions. When the editor is hidden, the right title icon reveals it; when it is showing, the
 * icon sends the text through requestGroupViewModel. The observer in createObserver then copies
 * the text into the cached group info and closes the page. IM system events, registered in
 * initView, can lower the role to 0 or close the page.
 */
package com.android.steadywork.ui.fragment.subscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showLoadingExt
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.databinding.FragmentUpdateAnnouncementBinding
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.UpdateGroupNameViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.limitLengthInput

class UpdateSubscriptionProfileFragment :
    BaseFragment<UpdateGroupNameViewModel, FragmentUpdateAnnouncementBinding>() {

    private var groupId = ""
    private var myImUserId: String = ""
    private var groupMember: Int = 0
    private var myTenantId = 0
    private var isVisMoreView = false
    /**
     * Scoped to this fragment by viewModels(), so the update result observed in createObserver
     * comes from the same instance that sends the request.
     */
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    /**
     * Follows the editor through the limitLengthInput callback; it is both the value sent to the
     * server and the value written into the cached group info.
     */
    private var mGroupAnnouncement = ""

    override fun createObserver() {
        super.createObserver()
        requestGroupViewModel.updateGroupNameResult.observe(this, Observer {
            // The first and last callbacks both store the new text in SGroupManager's cached group
            // info, if one exists for this group and tenant, and close the page. The error
            // callback only shows a toast, so the page stays open for another try.
            parseState(it, { resultBean ->
                val sGroupInfo = SGroupManager.getGroupInfo(groupId, myTenantId)
                if (sGroupInfo != null) {
                    sGroupInfo.announcement = mGroupAnnouncement
                    SGroupManager.savaSGroupInfo(sGroupInfo, true)
                }
                closePager()
            }, {
                showToast(it)
            }, {

            }, {
                val sGroupInfo = SGroupManager.getGroupInfo(groupId, myTenantId)
                if (sGroupInfo != null) {
                    sGroupInfo.announcement = mGroupAnnouncement
                    SGroupManager.savaSGroupInfo(sGroupInfo, true)
                }
                closePager()
            })
        })
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Input is capped at 200 characters, and every change updates mGroupAnnouncement, so a
        // save always sends what is currently typed.
        mDatabind.etContent.limitLengthInput(200) { content, _ ->
            mGroupAnnouncement = content
        }
        arguments?.let { bundle ->
            groupId = bundle.getString("groupId").toString()
            groupMember = bundle.getInt("groupMember")
            myTenantId = bundle.getInt("myTenantId")
            // Resolved per tenant; onEvent compares incoming events against this id to tell
            // whether they concern the current user.
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            mGroupAnnouncement = bundle.getString("groupAnnouncement").toString()
            mDatabind.etContent.setText(mGroupAnnouncement)
            mDatabind.tvContent.setText(mGroupAnnouncement)
            isVisMoreView = bundle.getBoolean("isVisMoreView")
            setView()
        }

        // Paired with the unregister in onDestroy, so onEvent stops receiving events once the
        // fragment is destroyed.
        IMEventManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        IMEventManager.unregister(this)
    }

    private fun setView() {
        // For example, role 1 with empty text shows the input prompt, while role 3 with empty text
        // shows the not-set hint.
        if ((groupMember == 1 || groupMember == 2) && mGroupAnnouncement.isEmpty()) {
            mDatabind.etContent.hint = getString(R.string.input_subscription_description)
            mDatabind.tvContent.hint = getString(R.string.input_subscription_description)
        } else {
            mDatabind.etContent.hint = getString(R.string.not_set)
            mDatabind.tvContent.hint = getString(R.string.not_set)
        }
        mDatabind.titleLayout.titleLayout.apply {
            val title = getString(R.string.description)
            // Members with role 1 or 2 get the edit/save action in the title bar
            if ((groupMember == 1 || groupMember == 2) && !isVisMoreView) {
                // Even for roles 1 or 2, isVisMoreView being true leaves only the plain close
                // title without the edit action.
                init(title, "navi_back_white.png",
                    "navi_edit_white.png", {
                        closePager()
                    }, rightClick = {
                    if (mDatabind.etContent.visibility == View.VISIBLE) {
                        // A loading indicator is shown here, and the request's result is handled
                        // by the observer in createObserver.
                        showLoadingExt()
                        requestGroupViewModel.updateGroupAnnouncement(
                            groupId,
                            mGroupAnnouncement,
                            myTenantId
                        )
                    } else {
                        // Switches to edit mode: shows the editor instead of the text, turns the
                        // icon into save, opens the keyboard and places the cursor at the end.
                        mDatabind.etContent.visibility = View.VISIBLE
                        mDatabind.tvContent.visibility = View.GONE
                        mDatabind.titleLayout.rightIcon.setImageName("message_group_more_edit_save.png")
                        KeyboardUtils.toggleSoftInput()
                        mDatabind.etContent.requestFocus()
                        mDatabind.etContent.setSelection(mDatabind.etContent.text.length)
                    }
                })
            } else {
                initClose(this@UpdateSubscriptionProfileFragment, title)
            }
        }
    }

    fun onEvent(event: SystemMessageEvent) {
        // Events for other groups or tenants are ignored.
        if (groupId == event.groupId && myTenantId == event.myTenantId) {
            val systemMessageBean = event.systemMessageBean
            when (systemMessageBean.noticeType) {
                5 -> {
                    systemMessageBean.apply {
                        if (fromId == myImUserId) {
                            // Setting the role to 0 makes setView rebuild the title with only a
                            // close action, which removes editing.
                            groupMember = 0
                            setView()
                        }
                    }
                }
                25 -> {
                    if (systemMessageBean.isUserInfoContains(myImUserId)) {
                        groupMember = 0
                        setView()
                    }
                }
                19, 20 -> {
                    if (systemMessageBean.isUserInfoContains(myImUserId)) {
                        // Notice types 19 and 20 that list this user close the page instead of
                        // only downgrading it.
                        closePager()
                    }
                }
                else -> {
                }
            }
        }
    }
}
