/*
 * Shows the locally stored chat history for each conversation and lets the user select entries and
 * delete their stored data. lazyLoadData asks FileUtil for storage records, joins each with
 * contact or group info, and fills the adapter. Item taps and ProxyClick change the adapter's
 * selectSetList, a set of positions in adapter.data. selectStateChange is called after each of
 * these changes to bring the clear button, the selected-size label and the select-all label in
 * line with that set.
 */
package com.android.steadywork.ui.fragment.me

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showConfirmDialogWithoutCloseIcon
import com.android.steadywork.app.util.DataCleanManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.ChatHistoryBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentChatHistoryManageBinding
import com.android.steadywork.ui.adapter.me.CommonDivider
import com.android.steadywork.ui.adapter.me.ManageChatHistoryAdapter
import com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel
import com.im.imsdk.bean.storage.ChatStorageBean
import com.im.imsdk.conversation.Conversation
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.group.GroupKey
import com.im.imsdk.utils.FileUtil
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMValueCallback
import com.android.steadywork.app.util.DensityUtil

/*
 *管理聊天记录
 */
class ChatHistoryManageFragment : BaseFragment<ChatHistoryManageViewModel, FragmentChatHistoryManageBinding>() {
    /**
     * The adapter keeps both the rows and the selection; every method here reads selectSetList as
     * indexes into its data list.
     */
    private val manageChatHistoryAdapter: ManageChatHistoryAdapter by lazy { ManageChatHistoryAdapter()  }
    /**
     * Adds up the stored bytes of every selected row and shows the total in a readable unit; for
     * example, selected rows of 2 MB and 3 MB give about 5 MB.
     */
    private fun calculateChatDataSize() {
        val chatDataSize: Long = manageChatHistoryAdapter.selectSetList.sumOf {
            (manageChatHistoryAdapter.data[it] as ChatHistoryBean).chatDataSize
        }
        mDatabind.tvSelectOccupiedSize.text = resources.getString(
            R.string.occupied_storage_size_about,
            DataCleanManager.getUnit(chatDataSize.toFloat())
        )
    }

    /**
     * Must run after any change to the selection, since nothing else updates the buttons and
     * labels.
     */
    fun selectStateChange() {
        // With no selection the clear button is greyed and disabled, so clearSelectChat cannot be
        // reached from it.
        if (manageChatHistoryAdapter.selectSetList.isEmpty()) {
            mDatabind.tvClearSelect.setTextColor(resources.getColor(R.color.storage_chat_clear_text_color))
            mDatabind.tvClearSelect.isEnabled = false
            mDatabind.tvSelectOccupiedSize.visibility = View.GONE
        } else {
            mDatabind.tvClearSelect.setTextColor(resources.getColor(R.color.color_3a93de))
            mDatabind.tvClearSelect.isEnabled = true
            mDatabind.tvSelectOccupiedSize.visibility = View.VISIBLE
            calculateChatDataSize()
        }
        // The non-zero check keeps an empty list, where 0 selected equals 0 rows, from showing
        // "unselect all".
        if (manageChatHistoryAdapter.selectSetList.size == manageChatHistoryAdapter.data.size && manageChatHistoryAdapter.data.size != 0) {
            mDatabind.tvSelectAll.text = resources.getText(R.string.unselect_all)
        } else {
            mDatabind.tvSelectAll.text = resources.getText(R.string.select_all)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(
            activity,
            getString(R.string.manage_chat_history)
        )
        mDatabind.recyclerView.adapter = manageChatHistoryAdapter
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // The divider drawable is 0.5dp tall, converted to pixels for the device density.
        val divider = CommonDivider(context, DividerItemDecoration.VERTICAL).apply {
            val dividerDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(resources.getColor(R.color.storage_manage_chat_divider))
                setSize(10, DensityUtil.dp2px(requireContext(), 0.5f))
                setBounds(1000, 0, minimumWidth, minimumHeight)
            }
            setDrawable(dividerDrawable)
        }
        mDatabind.recyclerView.addItemDecoration(divider)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        // The adapter changes the selection for the tapped row, and then the footer is refreshed
        // to match.
        manageChatHistoryAdapter.setOnItemClickListener { _, _, position ->
            manageChatHistoryAdapter.setClickPosition(position)
            //选择状态变换时改变样式
            selectStateChange()
        }

    }


    /**
     * Loads storage records asynchronously; rows are replaced only when the callback returns, so
     * the list can be briefly out of date after a reload.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        FileUtil.getChatStorage(object : V2TIMValueCallback<List<ChatStorageBean>> {
            override fun onSuccess(v2TIMChatStorageBeans: List<ChatStorageBean>) {
                val list: MutableList<ChatHistoryBean> = ArrayList()
                for (v2TIMChatStorageBean in v2TIMChatStorageBeans) {
                    //这里面放的是我的租户号相关数据
                    val innerItem = ChatHistoryBean()
                    //如果groupType是0 说明是单聊消息
                    if (v2TIMChatStorageBean.groupType == 0) {
                        val userInfo: ContactUserBean? = appViewModel.getContactUserInfo(v2TIMChatStorageBean.c2cUserId,v2TIMChatStorageBean.myTenantId)
                        // If the contact is not found, the item's fields stay at the values
                        // ChatHistoryBean starts with.
                        if (userInfo != null) {
                            innerItem.groupId =v2TIMChatStorageBean.groupId
                            innerItem.myTenantId =userInfo.myTenantId
                            innerItem.setChatDataSize(v2TIMChatStorageBean.size)
                            //设置最终显示的用户名（优先级：备注>昵称）
                            val text: String? =
                                if (!TextUtils.isEmpty(userInfo.userAlias)) userInfo.userAlias
                                else userInfo.nickName

                            innerItem.nickName = text
                            innerItem.avatarUrl = userInfo.avatar
                            innerItem.avatarUrl = userInfo.avatar
                        }
                    } else {
                        //否则是群聊消息
                        val conversation: Conversation? = ConversationManager.getInstance().getConversation(v2TIMChatStorageBean.groupId,v2TIMChatStorageBean.myTenantId)
                        if (conversation != null) {
                            innerItem.groupId = v2TIMChatStorageBean.groupId
                            innerItem.myTenantId = conversation.tenantId
                            // A null size becomes 0, so that record is dropped by the size filter
                            // below.
                            innerItem.chatDataSize = v2TIMChatStorageBean.size ?: 0L
                            innerItem.nickName = conversation.groupName
                            innerItem.avatarUrl = conversation.groupFaceUrl
                        }
                    }
                    //只有有聊天数据时才会被加进去
                    if (innerItem.chatDataSize > 0L) list.add(innerItem)
                }

                // setNewInstance replaces the whole row list, so positions held in selectSetList
                // from before point into the new data.
                manageChatHistoryAdapter.setNewInstance(list)
                if (manageChatHistoryAdapter.data.size == 0) {
                    mDatabind.tvSelectAll.setTextColor(
                        resources.getColor(R.color.storage_chat_select_all_text_color)
                    )
                }
            }

            override fun onError(code: Int, desc: String) {

            }
        })
    }

    inner class ProxyClick {
        /**
         * Deletes the stored chat data of all selected rows after the user confirms.
         */
        fun clearSelectChat() {
            val selectCount: Int = manageChatHistoryAdapter.selectSetList.size
            if (selectCount == 0) return
            showConfirmDialogWithoutCloseIcon(
                requireContext(),
                resources.getString(R.string.clear_alert),
                resources.getString(R.string.confirm_clear_chat_history)
            ) {
                // Each key pairs the conversation id with the user's own IM id for that row's
                // tenant, along with the tenant itself.
                val groupKeys: MutableList<GroupKey> = ArrayList()
                for (position in manageChatHistoryAdapter.selectSetList) {
                    groupKeys.add(GroupKey(
                        (manageChatHistoryAdapter.data[position] as ChatHistoryBean).groupId,
                        appViewModel.getMyImUserIdByTenantId((manageChatHistoryAdapter.data[position] as ChatHistoryBean).myTenantId),
                        (manageChatHistoryAdapter.data[position] as ChatHistoryBean).myTenantId
                    ))
                }
                FileUtil.deleteChatStorage(
                    groupKeys,
                    object : V2TIMCallback {
                        // The list is reloaded and the selection is emptied at once, so old
                        // positions are not read against the new rows.
                        override fun onSuccess() {
                            ToastUtil.showToast(R.string.clear_complete)
                            //重新获取所有的聊天历史记录
                            lazyLoadData()
                            manageChatHistoryAdapter.selectSetList.clear()
                            selectStateChange()
                        }

                        // A failed delete shows the returned message, then reloads and resets the
                        // selection the same way, since some entries may already be gone.
                        override fun onError(code: Int, desc: String) {
                            ToastUtil.showToast(desc)
                            lazyLoadData()
                            manageChatHistoryAdapter.selectSetList.clear()
                            selectStateChange()
                        }
                    })
            }


        }

        /**
         * Toggles between selecting and clearing all rows: with 3 rows and 3 selected it clears
         * them, otherwise it selects all. An empty list takes the clear branch, since 0 equals 0.
         */
        fun selectAll() {
            if (manageChatHistoryAdapter.selectSetList.size == manageChatHistoryAdapter.data.size) {
                manageChatHistoryAdapter.unselectAll()
                mDatabind.tvSelectOccupiedSize.visibility = View.GONE
            } else {
                manageChatHistoryAdapter.selectAll()
                mDatabind.tvSelectOccupiedSize.visibility = View.VISIBLE
            }
            //选择全部时状态的变换
            selectStateChange()
        }
    }
}
