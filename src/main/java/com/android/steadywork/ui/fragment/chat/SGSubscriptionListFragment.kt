/*
 * Shows a searchable list of subscription groups and opens a chat when a row is tapped. initView
 * fills mAllList and the adapter from the local database, then asks requestGroupViewModel for the
 * group list. createObserver replaces both with that result once it has been merged with cached
 * conversations. Two observers registered with observeForever on eventViewModel rename or drop
 * rows and are removed in onDestroy. Text in the search box goes through two listeners, one
 * filtering mAllList and one querying the database, while focus changes on an empty box switch
 * between an empty list and the full list.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.db.SGroupsDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.util.SGConversationManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.SearchType
import com.android.steadywork.databinding.FragmentSubscriptionListBinding
import com.android.steadywork.ui.adapter.calendar.SelectUserItemDecoration
import com.android.steadywork.ui.adapter.chat.GroupListAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.GroupListViewModel
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.conversation.ConversationManager
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import java.util.Locale

class SGSubscriptionListFragment : BaseFragment<GroupListViewModel, FragmentSubscriptionListBinding>() {


    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    val mAdapter: GroupListAdapter by lazy { GroupListAdapter() }

    private val mManager by lazy { LinearLayoutManager(activity) }

    /**
     * Both header helpers check isInitialized first, so the decoration is only added or removed
     * once this has been assigned.
     */
    private lateinit var itemDecoration: SelectUserItemDecoration

    /**
     * Holds the unfiltered list. Name filtering reads from it, and clearing the search restores
     * it, so every add or remove must keep it in step with the adapter.
     */
    private val mAllList: MutableList<SGroupInfoBean> = mutableListOf()
    /**
     * Kept in a field because observeForever is not tied to the lifecycle; onDestroy needs this
     * same instance to unregister it.
     */
    private var groupInfoChangeObserver: Observer<SGroupInfoBean?>? = null

    private var removeGroupFromListObserver: Observer<ConversationKey?>? = null

    /**
     * Turns header mode back on for the full list; the index bar's header count is set to 0 here
     * and in removeHeaderView alike.
     */
    private fun addHeaderView(max: Int) {
        if (::itemDecoration.isInitialized) mDatabind.rvList.addItemDecoration(itemDecoration)
        mAdapter.setIsAddHeader(true)
        mDatabind.contactIndexBar.setHeaderViewCount(0)
    }

    private fun initAdapter() {
        mDatabind.rvList.init(mManager, mAdapter)
        // position indexes mAdapter.data, which may hold a filtered subset, so the tapped group is
        // read from the list now shown rather than from mAllList.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter.data[position]
            val conversation = ConversationManager.getInstance()
                .getConversation(data.groupId, data.tenantId)
            if (conversation != null) {
                // A conversation with status 1 is updated locally with null and zero arguments
                // before the chat opens; any other status opens it unchanged.
                if (conversation.status == 1) {
                    ConversationManager.getInstance()
                        .updateLocalConversation(conversation, null, 0, 0, 0)
                }
                startChatActivity(
                    data.groupId,
                    conversation.groupType,
                    conversation.tenantId,
                    data.groupName,
                    data.isNoDisturb
                )
            } else {
                // With no local conversation, one is created from the row's fields, and the chat
                // opens only in the callback, using the groupType and tenantId of the created
                // conversation.
                ConversationManager.getInstance().createConversation(
                    data.groupKey,
                    data.groupName,
                    data.groupAvatar,
                    data.groupType,
                    data.imUserId,
                    data.isExternalGroup,
                    null
                ) {
                    startChatActivity(
                        data.groupId,
                        it.groupType,
                        it.tenantId,
                        data.groupName,
                        data.isNoDisturb
                    )
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun initEdit() {
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        mDatabind.editText.initSearch(activity, true, 0L) {
            // Trimmed and lowercased with Locale.ROOT, as group names are below, so " Sales "
            // becomes "sales" and matches "Sales Team".
            val key = it.trim().toString().lowercase(Locale.ROOT)
            mAdapter.searchKey = key
            if (key.isNotEmpty()) {
                //如果是搜索框有内容
                //根据keyword进行检索
                val list = mutableListOf<SGroupInfoBean>()
                mAllList.forEach {
                    if (
                        it.groupName.lowercase(Locale.ROOT).contains(key)
                    ) {
                        list.add(it)
                    }
                }
                removeHeaderView()
                mAdapter.setList(list)
                if (list.isEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else if (mDatabind.editText.hasFocus()) {
                removeHeaderView()
                setList(mutableListOf())
            } else {
                addHeaderView(1)
                setList(mAllList)
            }

        }

        // Repeats the empty-text branches on focus changes, so tapping into an empty box clears
        // the list and leaving it restores mAllList.
        mDatabind.editText.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) {
                if (mDatabind.editText.text.isEmpty()) {
                    removeHeaderView()
                    setList(mutableListOf())
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }

            } else {
                //lose focus
                if (mDatabind.editText.text.isEmpty()) {
                    addHeaderView(2)
                    setList(mAllList)
                }
            }
        }
    }

    private fun removeHeaderView() {
        if (::itemDecoration.isInitialized) mDatabind.rvList.removeItemDecoration(itemDecoration)
        mAdapter.setIsAddHeader(false)
        mDatabind.contactIndexBar.setHeaderViewCount(0)
    }

    /**
     * The empty view follows mAllList, not the list passed in. If mAllList has 3 groups and an
     * empty list is passed, the empty view stays hidden.
     */
    private fun setList(list: List<SGroupInfoBean>) {
        if (mAllList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        mAdapter.setList(list)
    }


    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        requestGroupViewModel.getMyGroupResult.observe(this) { resultState ->
            parseState(resultState, {
                // An empty result leaves the database list in place. A non-empty one replaces
                // mAllList and the adapter contents, even while a search is shown.
                if (it.isNotEmpty()) {
                    lifecycleScope.launch {
                        val list = SGConversationManager.updateCacheConversation(
                            it.toMutableList(),
                            SearchType.CHANNEL.type
                        )
                        mAllList.clear()
                        mAllList.addAll(list)
                        mAdapter.setList(list)
                    }
                }
            }, {
                showToast(it)
            })
        }
        //修改群组名称
        groupInfoChangeObserver = Observer { itNullable ->
        val it = itNullable ?: return@Observer
            // Only the first row with a matching groupId is renamed and redrawn.
            val size = mAdapter.data.size
            for (i in 0 until size) {
                if (mAdapter.data[i].groupId == it.groupId) {
                    mAdapter.data[i].groupName = it.groupName
                    mAdapter.notifyItemChanged(i)
                    break
                }
            }
        }
        groupInfoChangeObserver?.let {
            eventViewModel.groupNameChange.observeForever(it)
        }
        //从列表移除群组
        removeGroupFromListObserver = Observer { itNullable ->
        val it = itNullable ?: return@Observer
            if (it != null) {
                // A row matches only when groupId and tenantId both agree. It is also removed from
                // mAllList so that a later search or restore cannot bring it back.
                val index = mAdapter.data.indexOfFirst { item ->
                    item.groupId == it.groupId && item.tenantId == it.tenantId
                }
                if (index >= 0) {
                    mAdapter.removeAt(index)
                }
                mAllList.removeAll { item -> item.groupId == it.groupId && item.tenantId == it.tenantId }
            }
        }
        removeGroupFromListObserver?.let {
            eventViewModel.removeGroupFromList.observeForever(it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        activity?.run {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.subscription))
        initEdit()
        initAdapter()
        // This listener queries the database instead of filtering mAllList: empty text loads all
        // subscriptions, anything else runs a keyword search. The raw text becomes searchKey here,
        // with no lowercasing.
        mDatabind.editText.afterTextChange {
            mAdapter.searchKey = it
            val list = if (it.isEmpty()) {
                SGroupsDbController.get().searchSubscription()
            } else {
                SGroupsDbController.get().searchGroupsByKeyword(
                    it,
                    7
                )
            }
            // The adapter is cleared before the query result is set.
            mAdapter.setList(arrayListOf())
            mAdapter.setList(list)
        }
        // The database copy is shown first, and the request that follows may replace it through
        // getMyGroupResult.
        val list = SGroupsDbController.get().searchSubscription()
        mAllList.clear()
        mAllList.addAll(list)
        mAdapter.setList(list)
        requestGroupViewModel.getMyGroup(false)

    }

    /**
     * Both observers are removed here because observeForever would otherwise keep delivering
     * events to this fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        groupInfoChangeObserver?.let {
            eventViewModel.groupNameChange.removeObserver(it)
        }
        removeGroupFromListObserver?.let {
            eventViewModel.removeGroupFromList.removeObserver(it)
        }
    }

}
