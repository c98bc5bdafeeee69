/*
 * Shows the user's subscription channels in a searchable list, first filled from the local group
 * database and then replaced by the server result once it has been merged with cached
 * conversations. initView fills the list from the database and requests the server list.
 * createObserver handles that result and registers two forever observers on the shared
 * eventViewModel that rename or remove rows in place. onDestroy unregisters those observers.
 * Tapping a row opens the chat, reusing the existing conversation or creating one first.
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
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startChatActivity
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

class SGSubscriptionListActivity : BaseActivity<GroupListViewModel, FragmentGroupListBinding>() {
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    private val mAdapter by lazy {
        GroupListAdapter()
    }
    private val mManager by lazy {
        LinearLayoutManager(this)
    }
    /**
     * Assigned in initView. The result observer and the search handler both use it, so touching it
     * before initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var loadSir: LoadService<Any>

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        requestGroupViewModel.getMyGroupResult.observe(this) {
            parseState(it, onSuccess = { data ->
                if (data.size == 0) {
                    loadSir.showEmpty()
                } else {
                    loadSir.showSuccess()
                    val groups = data.toMutableList()
                    // The merge runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed. The rows and the title change only after it finishes, and the
                    // title shows the size of the merged list.
                    lifecycleScope.launch {
                        val cacheList =
                            SGConversationManager.updateCacheConversation(
                                groups,
                                SearchType.CHANNEL.type
                            )
                        mAdapter.setList(cacheList)
                        mDatabind.titleLayout.title.text =
                            getString(R.string.subscription) + "(${cacheList.size})"
                    }
                }
            }, onError = {
                showToast(it)
                loadSir.showError {
                    // The retry passes true, while the first load in initView passes false.
                    requestGroupViewModel.getMyGroup(true)
                }
            })
        }
        // 更新群名称
        groupInfoChangeObserver?.let {
            // observeForever is not tied to the lifecycle, so these observers stay registered
            // until onDestroy removes them.
            eventViewModel.groupNameChange.observeForever(it)
        }
        //删除群成员后操作
        removeGroupFromListObserver?.let {
            eventViewModel.removeGroupFromList.observeForever(it)
        }
    }

    /**群名更新 */
    private var groupInfoChangeObserver: Observer<SGroupInfoBean?>? = Observer { itNullable ->
        val it = itNullable ?: return@Observer
        // 找到对应群的索引
        val position = mAdapter.data.indexOfFirst { sGroup ->
            sGroup.groupId == it.groupId
        }
        // indexOfFirst returns -1 when no row has that groupId, so a rename for a group not in the
        // list is ignored. Only the first matching row is changed.
        if (position >= 0) {
            // 更新数据并通知适配器指定位置数据改变
            mAdapter.data[position].groupName = it.groupName
            mAdapter.notifyItemChanged(position)
        }
    }

    /**当前成员被移出群后从列表移除该群 */
    private var removeGroupFromListObserver: Observer<ConversationKey?>? = Observer { itNullable ->
        val it = itNullable ?: return@Observer
        // 找到对应群的索引
        val position = mAdapter.data.indexOfFirst { sGroup ->
            sGroup.groupId == it.groupId && sGroup.tenantId == it.tenantId
        }
        // A row matches only if both groupId and tenantId are equal, so a same-id group from
        // another tenant stays in the list.
        if (position >= 0) {
            // 移除该群并通知适配器
            mAdapter.removeAt(position)

        }
        // The title is rewritten even when no row was removed, and it then shows the unchanged
        // count.
        mDatabind.titleLayout.title.text =
            getString(R.string.subscription) + "(${mAdapter.data.size})"

    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(
            this,
            ""
        )
        // The empty block adds no extra retry action to the load page.
        loadSir = mDatabind.rvGroup.loadServiceInit {

        }
        initAdapter()
        // Each text change sets searchKey before the new rows are bound. Empty text restores the
        // full subscription list, and any other text runs the keyword search with type 7. The
        // title count is not changed by searching.
        mDatabind.editText.afterTextChange {

            mAdapter.searchKey = it
            val list = if (it.isEmpty()) {
                SGroupsDbController.get().searchSubscription()
            } else {
                SGroupsDbController.get().searchGroupsByKeyword(it, 7)
            }
            if (list.size == 0) {
                loadSir.showEmpty()
            } else {
                loadSir.showSuccess()
            }
            // Clearing the list first makes the adapter drop every old row before the new result
            // is bound.
            mAdapter.setList(arrayListOf())
            mAdapter.setList(list)
        }
        val list = SGroupsDbController.get().searchSubscription()
        mAdapter.setList(list)
        mDatabind.titleLayout.title.text =
            getString(R.string.subscription) + "(${list.size})"
        // The server request starts after the database rows are shown, so the screen is filled
        // while it is pending.
        requestGroupViewModel.getMyGroup(false)
    }

    private fun initAdapter() {
        mDatabind.rvGroup.init(mManager, mAdapter)
        // The position indexes the adapter's current data, which may be a search result rather
        // than the full list.
        mAdapter.setOnItemClickListener { _, _, position ->
            val sGroup = mAdapter.data[position]
            ConversationManager.getInstance()
                .getConversation(sGroup.groupId, sGroup.tenantId)?.let {
                    // 状态为1时先更新本地会话
                    if (it.status == 1) {
                        // A conversation with status 1 is updated locally with zeroed arguments
                        // before the chat opens.
                        ConversationManager.getInstance()
                            .updateLocalConversation(it, null, 0, 0, 0)
                    }
                    // The chat opens with the conversation's groupType and tenantId, and with the
                    // row's name and do-not-disturb flag.
                    startChatActivity(
                        sGroup.groupId,
                        it.groupType,
                        it.tenantId,
                        sGroup.groupName,
                        sGroup.isNoDisturb
                    )
                } ?: ConversationManager.getInstance().createConversation(
                sGroup.groupKey,
                sGroup.groupName,
                sGroup.groupAvatar,
                sGroup.groupType,
                sGroup.imUserId,
                sGroup.isExternalGroup,
                null
            ) {
                // This runs only when getConversation returned null, in the callback given to
                // createConversation, with the newly created conversation.
                startChatActivity(
                    sGroup.groupId,
                    it.groupType,
                    it.tenantId,
                    sGroup.groupName,
                    sGroup.isNoDisturb
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the forever observers stops eventViewModel from calling this activity after it
        // is destroyed.
        groupInfoChangeObserver?.let {
            eventViewModel.groupNameChange.removeObserver(it)
        }
        removeGroupFromListObserver?.let {
            eventViewModel.removeGroupFromList.removeObserver(it)
        }
    }

}
