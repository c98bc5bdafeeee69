/*
 * Creates a subscription channel from a form and then closes the screen. Typing a non-blank name
 * enables the title bar's right-hand action, and that action triggers next(). next() sends the
 * type, name, profile text, avatar path and tenant to the request view model. The observer in
 * createObserver hands the response to handleCreateSubscriptionCallBack, which stores a group
 * record locally, adds a conversation if there is none for the group, and finishes. The avatar
 * preview follows imagePath through a property callback that initView registers and onDetach
 * removes.
 */
package com.android.steadywork.ui.fragment.subscription

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.Logger
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.showSelectPicture
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.me.RadioItemBean
import com.android.steadywork.data.model.bean.resp.CreateChannelResp
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentCreateSubscriptionBinding
import com.android.steadywork.ui.adapter.me.RadioItemAdapter
import com.android.steadywork.viewmodel.request.RequestCreateChannelViewModel
import com.android.steadywork.viewmodel.state.CreateSubscriptionViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.gson.GsonUtil
import me.hgj.jetpackmvvm.ext.parseState

class CreateSubscriptionFragment : BaseFragment<CreateSubscriptionViewModel, FragmentCreateSubscriptionBinding>() {
    private val requestCreateChannel: RequestCreateChannelViewModel by viewModels()
    /**
     * Set only by the radio list's click listener to the tapped position, which then picks the
     * type code.
     */
    private var selectIndex = 0
    /**
     * Assigned in initView and read in onDetach, so initView must have run before detach or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var imagePathPropertyChangedCallback: Observable.OnPropertyChangedCallback
    private val radioItemAdapter: RadioItemAdapter by lazy { RadioItemAdapter() }

    inner class ProxyClick {
        /**
         * Choice 1 takes a photo and crops it, and choice 2 picks one image from the gallery and
         * crops it; any other value does nothing. Setting imagePath fires the callback built in
         * initView, which redraws the header icon.
         */
        fun selectAvatar() {
            val activity = requireActivity()
            showSelectPicture(activity) {
                when (it) {
                    1 -> {
                        SelectPicUtil.photographCrop(activity) {
                            mViewModel.imagePath.set(it)
                        }
                    }
                    2 -> {
                        SelectPicUtil.selectSingleCrop(activity) {
                            mViewModel.imagePath.set(it)
                        }
                    }
                }
            }
        }
    }

    override fun createObserver() {
        // Bound to viewLifecycleOwner, so results stop arriving once the fragment's view is
        // destroyed; both the success lambda and the final lambda given to parseState go to the
        // same handler.
        requestCreateChannel.createChannelResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                handleCreateSubscriptionCallBack(it)
            }, {
                showToast(it)
            }, null, null, {
                handleCreateSubscriptionCallBack(it)
            })
        })
    }

    private fun handleCreateSubscriptionCallBack(resp: CreateChannelResp) {
        // With no groupId, nothing is saved and the screen stays open.
        if (resp.groupId.isEmpty()) return
        val sGroupInfoBean = SGroupInfoBean()
        sGroupInfoBean.groupId = resp.groupId
        sGroupInfoBean.groupType = 7
        sGroupInfoBean.maxUserNumber = resp.maxUserNumber
        sGroupInfoBean.currentUserNumber = 1
        // The name comes from what the user typed, not from the response's groupName.
        sGroupInfoBean.groupName = mViewModel.name.get()
        sGroupInfoBean.groupAvatar = resp.groupAvatar
        sGroupInfoBean.announcement = resp.announcement
        sGroupInfoBean.channelId = resp.channelId
        sGroupInfoBean.channelType = resp.channelType
        sGroupInfoBean.tenantId = resp.tenantId
        // If there is no current user info, imUserId keeps whatever default SGroupInfoBean has.
        val userInfo = appViewModel.getMyUserInfo()
        if (userInfo != null) {
            sGroupInfoBean.imUserId = userInfo.imUserId
        }

        sGroupInfoBean.groupStatus = 1
        // Saving comes before the log line, because that line reads the record back by groupId and
        // tenantId.
        SGroupManager.savaSGroupInfo(sGroupInfoBean, true)
        Logger.debug(TAG, "handleCreateSubscriptionCallBack: --" + GsonUtil.toJsonString(SGroupManager.getGroupInfo(resp.groupId, resp.tenantId)))

        // The check is keyed by groupId, so returning to an existing group does not create a
        // second conversation for it.
        if (!ConversationManager.getInstance().mapConversation.containsKey(resp.groupId)) {
            ConversationManager.getInstance().createConversation(sGroupInfoBean.groupKey, sGroupInfoBean.groupName, sGroupInfoBean.groupAvatar, sGroupInfoBean.groupType, sGroupInfoBean.imUserId, null)
        }

        val bundle = Bundle()
        bundle.putString("groupId", resp.groupId)
        bundle.putInt("myTenantId", resp.tenantId)
        bundle.putString("groupName", resp.groupName)
        bundle.putInt("type", FriendFragmentType.CREATE_SUBSCRIPTION.type)
        finish()
    }

    private fun initAdapter() {
        val list: MutableList<RadioItemBean> = mutableListOf()
        // Row 0 carries code "1" for public and row 1 carries code "2" for privacy; tapping a row
        // copies its code into the type.
        list.add(RadioItemBean(resources.getString(R.string.public_text), "1"))
        list.add(RadioItemBean(resources.getString(R.string.privacy), "2"))
        mDatabind.rvRadio.init(LinearLayoutManager(context), radioItemAdapter)
        radioItemAdapter.setOnItemClickListener { adapter, view, position ->
            selectIndex = position
            radioItemAdapter.selectIndex = selectIndex
            // For example, tapping position 1 highlights that row, shows the invite-by-QR-code
            // notice and sets type to "2".
            when (selectIndex) {
                0 -> {
                    mDatabind.tvNotice.text = getString(R.string.join_every_where)
                    mViewModel.type.set("1")
                }
                1 -> {
                    mDatabind.tvNotice.text = getString(R.string.only_invite_by_qrcode)
                    mViewModel.type.set("2")
                }
            }
        }
        radioItemAdapter.setList(list)
        // Row 1 starts highlighted, but this does not change type or the notice text until a row
        // is tapped.
        radioItemAdapter.selectIndex = 1
    }

    private fun next() {
        Logger.debug(TAG, "next: " + mDatabind.etSubscriptionProfile.text)
        // A null current tenant is sent as 0.
        requestCreateChannel.createChannel(
            mViewModel.type.get(),
            mViewModel.name.get(),
            mDatabind.etSubscriptionProfile.text.toString(),
            mViewModel.imagePath.get(),
            appViewModel.currentTenantId.value ?: 0
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewModel = mViewModel
        // The back icon closes the screen, and the right text submits the form through next().
        mDatabind.titleLayout.titleLayout.initRightText(resources.getString(R.string.create_subscription), "navi_back_white.png", getString(R.string.next), {
            finish()
        }) {
            next()
        }
        // The submit text starts grey and unclickable until the name field holds non-blank text.
        mDatabind.titleLayout.titleLayout.findViewById<TextView>(R.id.right_text).setTextColor(resources.getColor(R.color.text_color_999999))
        mDatabind.titleLayout.titleLayout.findViewById<TextView>(R.id.right_text).isClickable = false

        initAdapter()
        imagePathPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                mDatabind.iconHeader.setImageHeaderPath(mViewModel.imagePath.get())
            }
        }
        mViewModel.imagePath.addOnPropertyChangedCallback(imagePathPropertyChangedCallback)
        mDatabind.etSubscriptionName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only the non-blank branch writes name, so after the field is cleared, name still
            // holds the last non-blank text while submit is disabled. For example, "ab" → ""
            // leaves name as "ab".
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotBlank()) {
                    mDatabind.titleLayout.titleLayout.findViewById<TextView>(R.id.right_text).setTextColor(resources.getColor(R.color.text_color_3a93de))
                    mDatabind.titleLayout.titleLayout.findViewById<TextView>(R.id.right_text).isClickable = true
                    mViewModel.name.set(s.toString())
                } else {
                    mDatabind.titleLayout.titleLayout.findViewById<TextView>(R.id.right_text).setTextColor(resources.getColor(R.color.text_color_999999))
                    mDatabind.titleLayout.titleLayout.findViewById<TextView>(R.id.right_text).isClickable = false
                }
            }

        })
    }

    override fun onDetach() {
        super.onDetach()
        // imagePath belongs to the view model, so this stops it from calling back into a binding
        // this fragment no longer uses.
        mViewModel.imagePath.removeOnPropertyChangedCallback(imagePathPropertyChangedCallback)
    }
}
