/*
 * Shows a list of ReadListBean entries for one group in a RecyclerView and opens a member's info
 * when a row is tapped. The adapter starts with `list` and is refilled whenever an EventBus
 * ChatReadListChangeEvent arrives whose type matches this fragment's `type`. Tenant id, type and
 * groupId survive recreation through the saved-state bundle; the list itself does not.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.util.ChatUtils
import com.android.steadywork.data.model.bean.chat.ReadListBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.FragmentChatReadListBinding
import com.android.steadywork.ui.adapter.chat.ChatReadListAdapter
import com.android.steadywork.viewmodel.state.ChatReadListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatReadListFragment(mMyTenantId: Int = 0) :
    BaseFragment<ChatReadListViewModel, FragmentChatReadListBinding>() {

    /**
     * Starts from the constructor argument (0 by default) and is overwritten in onCreate when a
     * saved bundle holds a value.
     */
    private var mMyTenantId: Int = mMyTenantId

    private val chatReadAdapter: ChatReadListAdapter = ChatReadListAdapter()

    /**
     * Acts as a filter: only events carrying this same type value replace the adapter's data.
     */
    var type: Int = 0
    var groupId: String = ""
    var list: MutableList<ReadListBean> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            viewModel = mViewModel
            //初始化recyclerView
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = chatReadAdapter
        }
        // Any event data received between onCreate and here is replaced by `list`, because
        // registration happens earlier in onCreate.
        chatReadAdapter.setNewInstance(list)
        chatReadAdapter.setOnItemClickListener { _, _, position ->
            context?.let {
                val groupMemberBean: SGroupUserInfoBean? =
                    GroupMemberManager.searchByGroupIdAndImUserId(
                        groupId,
                        chatReadAdapter.data[position].imUserId,
                        mMyTenantId
                    )
                // With no matching member, a tap does nothing.
                if (groupMemberBean != null) {
                    ChatUtils.seeGroupMemberInfo(it, groupMemberBean)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChatReadListChangeEvent) {
        if (event.type == type) {
            chatReadAdapter.setNewInstance(event.list)
        }
    }

    data class ChatReadListChangeEvent(
        var type: Int,
        val list: MutableList<ReadListBean>?
    )

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_MY_TENANT_ID, mMyTenantId)
        outState.putInt(KEY_TYPE, type)
        outState.putString(KEY_GROUP_ID, groupId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Each read falls back to the current field value when its key is absent.
            mMyTenantId = it.getInt(KEY_MY_TENANT_ID, mMyTenantId)
            type = it.getInt(KEY_TYPE, type)
            groupId = it.getString(KEY_GROUP_ID, groupId)
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check makes unregistering a no-op when the fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        private const val KEY_MY_TENANT_ID = "my_tenant_id"
        private const val KEY_TYPE = "type"
        private const val KEY_GROUP_ID = "group_id"
    }
}
