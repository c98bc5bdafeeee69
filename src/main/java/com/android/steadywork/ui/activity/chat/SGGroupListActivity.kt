/*
 * Shows the user's group chats in a searchable list, and tapping a row opens that group's chat.
 * initView fills the adapter from the local group database right away, then asks
 * RequestGroupViewModel for the group list. createObserver replaces the list when that result
 * arrives. Two event observers rename or drop single rows. They are registered with
 * observeForever, so they are not bound to the activity's lifecycle and must be removed in
 * onDestroy. The title shows the group count and is rewritten wherever the list size changes.
 */
package com.android.steadywork.ui.activity.chat

import android.annotation.SuppressLint
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.db.SGroupsDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.SGConversationManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.SearchType
import com.android.steadywork.databinding.FragmentGroupListBinding
import com.android.steadywork.ui.adapter.chat.GroupListAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.GroupListViewModel
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.conversation.ConversationManager
import com.kingja.loadsir.core.LoadService
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.afterTextChange

class SGGroupListActivity : BaseActivity<GroupListViewModel, FragmentGroupListBinding>() {
    /** loading */
    internal lateinit var loadSir: LoadService<Any>

    /** 群组viewmodel */
    internal val requestGroupViewModel: RequestGroupViewModel by viewModels()

    /** 群组适配器 */
    internal val mAdapter: GroupListAdapter by lazy { GroupListAdapter() }

    /** 群组列表布局管理器 */
    private val mManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    /** 群名称更改 */
    private var groupInfoChangeObserver: Observer<SGroupInfoBean?>? = null

    /** 群组移出列表 */
    private var removeGroupFromListObserver: Observer<ConversationKey?>? = null

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()

        requestGroupViewModel.getMyGroupResult.observe(this) { resultState ->
            parseState(resultState, {
                val size = it.size
                if (size == 0) {
                    loadSir.showEmpty()
                } else {
                    loadSir.showSuccess()
                    //刷新一下会话缓存
                    val groups = it.toMutableList()
                    // Runs in lifecycleScope, which is cancelled when the activity is destroyed.
                    lifecycleScope.launch {
                        val list = SGConversationManager.updateCacheConversation(
                            groups,
                            SearchType.GROUP.type
                        )
                        mAdapter.setList(list)
                        // The count comes from the list returned by the cache update, e.g. 5
                        // groups gives the group_chat string followed by (5).
                        mDatabind.titleLayout.title.text =
                            getString(R.string.group_chat) + "(" + list.size + ")"
                    }
                }
            }, {
                // On failure the error is toasted, and the error view retries with
                // getMyGroup(true), unlike the first call in initView, which passes false.
                showToast(it)
                loadSir.showError {
                    //点击重试
                    requestGroupViewModel.getMyGroup(true)
                }
            })
        }

        // Renames only the first row whose groupId matches; tenantId is not compared here, unlike
        // in the removal observer below.
        groupInfoChangeObserver = Observer { itNullable ->
        val it = itNullable ?: return@Observer
            for (i in 0 until mAdapter.data.size) {
                if (mAdapter.data[i].groupId == it.groupId) {
                    mAdapter.data[i].groupName = it.groupName
                    mAdapter.notifyItemChanged(i)
                    break
                }
            }
        }
        eventViewModel.groupNameChange.observeForever(groupInfoChangeObserver!!)

        // Removes the row whose groupId and tenantId both match the key; a null key is ignored.
        removeGroupFromListObserver = Observer { itNullable ->
        val it = itNullable ?: return@Observer
            var index = -1
            for (i in 0 until mAdapter.data.size) {
                if (mAdapter.data[i].groupId == it.groupId && mAdapter.data[i].tenantId == it.tenantId) {
                    index = i
                    break
                }
            }
            // index stays -1 when no row matches, so nothing is removed, but the title is still
            // rewritten with the current count.
            if (index >= 0) {
                mAdapter.removeAt(index)
            }
            mDatabind.titleLayout.title.text =
                    getString(R.string.group_chat) + "(" + mAdapter.data.size + ")"

        }

        eventViewModel.removeGroupFromList.observeForever(removeGroupFromListObserver!!)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(this, "")

        loadSir = mDatabind.rvGroup.loadServiceInit {
        }
        initAdapter()

        // Each text change stores the key on the adapter and reloads from the database: an empty
        // string brings back the full list, and any other text searches by keyword.
        mDatabind.editText.afterTextChange {
            mAdapter.searchKey = it
            val list = if (it.isEmpty()) SGroupsDbController.get()
                .searchGroup(1) else SGroupsDbController.get().searchGroupsByKeyword(it, 1)
            if (list.size == 0)
                loadSir.showEmpty() else loadSir.showSuccess()
            mAdapter.setList(ArrayList())
            mAdapter.setList(list)
        }

        //初始化群组列表数据
        val list = SGroupsDbController.get().searchGroup(1)
        // The local list is shown at once, before the network request below returns.
        mAdapter.setList(list)
        mDatabind.titleLayout.title.text =
            getString(R.string.group_chat) + "(" + list.size + ")"

        //获取群组列表
        requestGroupViewModel.getMyGroup(false)
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        mDatabind.rvGroup.init(mManager, mAdapter)
        // Opens the tapped group's chat if a local conversation exists; otherwise it creates the
        // conversation first and opens the chat from the creation callback.
        mAdapter.setOnItemClickListener { _, _, position ->
            val groupInfo = mAdapter.data[position]
            val conversation =
                ConversationManager.getInstance().getConversation(
                    groupInfo.groupId,
                    groupInfo.tenantId
                )
            if (conversation != null) {
                // A conversation with status 1 is updated locally before the chat is opened.
                if (conversation.status == 1) {
                    ConversationManager.getInstance().updateLocalConversation(conversation, null, 0L, 0, 0L)
                }
                // Group type and tenant come from the conversation, while the name and no-disturb
                // flag come from the list item.
                startChatActivity(
                    groupInfo.groupId,
                    conversation.groupType,
                    conversation.tenantId,
                    groupInfo.groupName,
                    groupInfo.isNoDisturb
                )
            } else {
                //创建会话
                ConversationManager.getInstance().createConversation(
                    groupInfo.groupKey,
                    groupInfo.groupName,
                    groupInfo.groupAvatar,
                    groupInfo.groupType,
                    groupInfo.imUserId,
                    groupInfo.isExternalGroup,
                    null
                ) {
                    // Here group type and tenant come from the newly created conversation passed
                    // to the callback.
                    startChatActivity(
                        groupInfo.groupId,
                        it.groupType,
                        it.tenantId,
                        groupInfo.groupName,
                        groupInfo.isNoDisturb
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null checks cover the case where createObserver never ran, so no observer was
        // registered.
        if (groupInfoChangeObserver != null) {
            eventViewModel.groupNameChange.removeObserver(groupInfoChangeObserver!!)
        }
        if (removeGroupFromListObserver != null) {
            eventViewModel.removeGroupFromList.removeObserver(removeGroupFromListObserver!!)
        }
    }
}
