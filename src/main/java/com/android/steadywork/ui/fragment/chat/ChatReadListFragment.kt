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

class ChatReadListFragment(private val mMyTenantId: Int) :
    BaseFragment<ChatReadListViewModel, FragmentChatReadListBinding>() {

    private val chatReadAdapter: ChatReadListAdapter = ChatReadListAdapter()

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
        chatReadAdapter.setNewInstance(list)
        chatReadAdapter.setOnItemClickListener { _, _, position ->
            context?.let {
                val groupMemberBean: SGroupUserInfoBean? =
                    GroupMemberManager.searchByGroupIdAndImUserId(
                        groupId,
                        chatReadAdapter.data[position].imUserId,
                        mMyTenantId
                    )
                // A tapped reader not found among this group's members for the tenant opens
                // nothing.
                if (groupMemberBean != null) {
                    ChatUtils.seeGroupMemberInfo(it, groupMemberBean)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChatReadListChangeEvent) {
        // Several read-list fragments may listen at once, so only the one whose type matches the
        // event replaces its rows.
        if (event.type == type) {
            chatReadAdapter.setNewInstance(event.list)
        }
    }

    data class ChatReadListChangeEvent(
        var type: Int,
        val list: MutableList<ReadListBean>?
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Registered for the whole fragment lifetime rather than the view's, and paired with the
         * unregister in onDestroy.
         */
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only a subscriber that is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
