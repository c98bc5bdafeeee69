/*
 * Shows the user's groups, or a second conversation type when the "isGroup" argument is false, for
 * one selected tenant, with a letter index bar, a search box and a floating enterprise switcher.
 * initData reads the arguments and the shared enterprise list, then asks the server for the
 * groups. A non-empty result refreshes the cached conversations, and setView reloads mAllList from
 * the local database for the current tenant and feeds it to the index bar and the adapter.
 * Searching filters mAllList and turns the index mode off, and clearing the search turns it back
 * on. Two observers are registered with observeForever in createObserver and removed again in
 * onDestroy.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.db.SGroupsDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCompanyManagerDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.SGConversationManager
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.SearchType
import com.android.steadywork.databinding.FragmentSubscriptionListBinding
import com.android.steadywork.ui.adapter.calendar.SelectUserItemDecoration
import com.android.steadywork.ui.adapter.chat.GroupListAdapter
import com.android.steadywork.ui.dialog.MessageCompanyListBottomDialog
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.GroupListViewModel
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.conversation.ConversationManager
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuicore.util.PinyinUtil
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import java.util.Locale
import kotlin.comparisons.compareBy

class SGGroupListFragment : BaseFragment<GroupListViewModel, FragmentSubscriptionListBinding>() {
    /**
     * Scoped to this fragment and used only to fetch the group list, whose result createObserver
     * handles.
     */
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    private val mAdapter: GroupListAdapter by lazy { GroupListAdapter() }
    private lateinit var itemDecoration: SelectUserItemDecoration
    /**
     * Unfiltered list for the current tenant and type. Search results and the index bar are built
     * from it, setView clears and refills it, and the remove-group observer deletes from it.
     */
    private val mAllList = mutableListOf<SGroupInfoBean>()
    /**
     * Kept in fields because observeForever is not tied to a lifecycle, and onDestroy needs these
     * same instances to unregister them.
     */
    private var groupInfoChangeObserver: Observer<SGroupInfoBean?>? = null
    private var removeGroupFromListObserver: Observer<ConversationKey?>? = null
    /**
     * Stays true when the fragment has no arguments at all. When arguments exist but lack
     * "isGroup", getBoolean yields false.
     */
    var isGroup: Boolean = true

    /**
     * A decoration count of zero stands in for "index mode is off", so repeated calls never add
     * the decoration twice. It shows the index bar and tells the adapter to draw headers.
     */
    private fun addHeaderView() {
        if (mDatabind.rvList.itemDecorationCount == 0) {
            mDatabind.rlIndexBar.visibility = View.VISIBLE
            mDatabind.rvList.addItemDecoration(itemDecoration)
            mAdapter.setIsAddHeader(true)
            mDatabind.contactIndexBar.setHeaderViewCount(0)
        }
    }

    /**
     * Mirror of addHeaderView. It acts only while a decoration is attached, so calling it twice is
     * harmless.
     */
    private fun removeHeaderView() {
        if (mDatabind.rvList.itemDecorationCount > 0) {
            mDatabind.rlIndexBar.visibility = View.GONE
            mDatabind.rvList.removeItemDecoration(itemDecoration)
            mAdapter.setIsAddHeader(false)
            mDatabind.contactIndexBar.setHeaderViewCount(0)
        }
    }

    /**
     * itemDecoration is lateinit and assigned here, so addHeaderView and removeHeaderView must not
     * run before this method.
     */
    private fun initAdapter() {
        itemDecoration = SelectUserItemDecoration(context)
        val layoutParams = mDatabind.rlIndexBar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        mDatabind.rlIndexBar.layoutParams = layoutParams

        val manager = CustomLinearLayoutManager(context)
        mDatabind.rvList.layoutManager = manager
        mDatabind.rvList.adapter = mAdapter
        (mDatabind.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        mDatabind.contactIndexBar.apply {
            setNeedRealIndex(true)//设置需要真实的索引
            setLayoutManager(manager)//设置RecyclerView的LayoutManager
        }
        mDatabind.rvList.let {
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The index bar is synced only in index mode. During a search the decoration
                    // is removed and the bar is hidden.
                    if (mDatabind.rvList.itemDecorationCount > 0) {
                        val linearLayoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition =
                            linearLayoutManager.findFirstVisibleItemPosition()
                        // findFirstVisibleItemPosition returns -1 when nothing is visible, so the
                        // position check stops an out-of-range read.
                        firstVisibleItemPosition.let { position ->
                            if (mAdapter.data.isNotEmpty() && position > -1) {
                                val mBean = mAdapter.data[position]
                                val tag = mBean.baseIndexTag
                                // An item with an empty tag leaves the bar on its previous letter.
                                if (tag.isNotEmpty()) {
                                    mDatabind.contactIndexBar.setSelectText(mBean.baseIndexTag)
                                }
                            }
                        }
                    }
                }
            })
        }
        // Looks up the local conversation by groupId and tenantId. If it exists, the chat opens
        // directly; a conversation with status 1 is first updated locally with zero values.
        // Otherwise a conversation is created from the bean and the chat opens from the creation
        // callback.
        mAdapter.setOnItemClickListener { _, _, position ->
            val groupInfoBean = mAdapter.data[position]
            val conversation = ConversationManager.getInstance()
                .getConversation(groupInfoBean.groupId, groupInfoBean.tenantId)
            if (conversation != null) {
                if (conversation.status == 1) {
                    ConversationManager.getInstance()
                        .updateLocalConversation(conversation, null, 0, 0, 0)
                }
                startChatActivity(
                    groupInfoBean.groupId,
                    conversation.groupType,
                    conversation.tenantId,
                    groupInfoBean.groupName,
                    groupInfoBean.isNoDisturb,
                    0,
                    if (App.instance.isPadDevice()) {
                        // On a pad the nav controller is passed so the chat opens through the
                        // navigation action; on a phone null is passed.
                        nav()
                    } else null,
                    R.id.SGGroupListFragment_to_MergeGroupChatFragment
                )
            } else {
                //本地创建会话
                ConversationManager.getInstance()
                    .createConversation(
                        groupInfoBean.groupKey,
                        groupInfoBean.groupName,
                        groupInfoBean.groupAvatar,
                        groupInfoBean.groupType,
                        groupInfoBean.imUserId,
                        groupInfoBean.isExternalGroup,
                        null
                    ) {
                        // Uses groupType and tenantId from the newly created conversation rather
                        // than from the list bean.
                        startChatActivity(
                            groupInfoBean.groupId,
                            it.groupType,
                            it.tenantId,
                            groupInfoBean.groupName,
                            groupInfoBean.isNoDisturb,
                            0,
                            if (App.instance.isPadDevice())
                                nav() else null,
                            R.id.SGGroupListFragment_to_MergeGroupChatFragment
                        )
                    }
            }
        }
    }

    /**
     * A non-null enterprise switches the tenant directly. A null one opens the company manager
     * dialog with the current list and tenant; its first callback shows the company bottom sheet
     * and its second selects the chosen enterprise.
     */
    private val floatClickListener: FloatUtils.OnItemClickListener = object :
        FloatUtils.OnItemClickListener {
        override fun onItemClick(info: EnterpriseInfo?) {
            if (info != null) {
                setEnterpriseSelect(info)
            } else {
                showCompanyManagerDialog(
                    mViewModel.mEnterpriseList,
                    mViewModel.tenantId.get(),
                    {
                        MessageCompanyListBottomDialog().show(childFragmentManager,"MessageCompanyListBottomDialog")
                    },
                    {
                        setEnterpriseSelect(it)
                    }
                )
            }
        }
    }

    /**
     * Ignored during a fast repeat click or while sort mode is on. Otherwise it clears the search,
     * stores the tenant in the view model, the adapter and the float view, then reloads from the
     * database.
     */
    private fun setEnterpriseSelect(info: EnterpriseInfo) {
        if (ClickUtil.isFastClick() || mViewModel.sortMode.get()) {
            return
        }
        mDatabind.editText.setText("")
        mViewModel.tenantId.set(info.tenantId)
        mAdapter.setSelectTenantId(info.tenantId)
        FloatUtils.setSelectTenantId(mViewModel.floatTag, info.tenantId)
        FloatUtils.setFloatImage(info, mViewModel.floatTag)
        setView()
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun initEdit() {
        // Clearing the text and dropping focus lets the focus listener restore the full indexed
        // list.
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        // The key is trimmed and lowercased, and a group matches by a case-insensitive name
        // substring or by pinyin. For example, " AB " becomes "ab" and matches a group named
        // "Lab".
        mDatabind.editText.initSearch(activity, true, 0) { key ->
            val searchKey = key.trim().lowercase()
            mAdapter.searchKey = searchKey
            if (searchKey.isNotEmpty()) {
                val array = mutableListOf<SGroupInfoBean>()
                for (groupInfo in mAllList) {
                    if (groupInfo.groupName.contains(searchKey, true)
                        || PinyinUtil.match(searchKey, groupInfo.groupName)
                    ) {
                        array.add(groupInfo)
                    }
                }
                // Index headers are dropped because the filtered results are not grouped by
                // letter.
                removeHeaderView()
                //字母开头的排在前面，再按拼音排序
                array.sortWith(compareBy({
                    // The first key is false when the pinyin starts with a letter, and false sorts
                    // before true. A name starting with "A" therefore comes before one starting
                    // with "1", and an empty name maps to "*" and goes to the later group.
                    val pinyin = if (TextUtils.isEmpty(it.groupName)) "*"
                    else StrUtil.toPinyin(it.groupName).uppercase(Locale.ROOT)
                    !(pinyin.firstOrNull()?.isLetter() ?: false)
                }, {
                    if (TextUtils.isEmpty(it.groupName)) "*"
                    else StrUtil.toPinyin(it.groupName).uppercase(Locale.ROOT)
                }))

                mAdapter.setList(array)

                // Here the empty view follows the filtered results, unlike setList, which checks
                // mAllList.
                if (array.isEmpty()){
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                }else{
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {
                // An empty key while focused means the user is about to type, so an empty list is
                // shown without an index. An empty key without focus restores the full indexed
                // list.
                if (mDatabind.editText.hasFocus()) {
                    removeHeaderView()
                    setList(mutableListOf())
                } else {
                    addHeaderView()
                    setList(mAllList)
                }
            }
        }
        mDatabind.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mDatabind.editText.text.isEmpty()) {
                    removeHeaderView()
                    setList(mutableListOf())
                    // setList shows the empty view whenever mAllList is empty, so it is hidden
                    // again to keep a focused, blank search screen plain.
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {
                if (mDatabind.editText.text.isEmpty()) {
                    addHeaderView()
                    setList(mAllList)
                }
            }
        }
        // Touching the list while the empty search box has focus drops the focus, and the focus
        // listener then restores the full list. Returning false lets the touch still reach the
        // RecyclerView.
        mDatabind.rvList.setOnTouchListener { _, _ ->
            if (mDatabind.editText.hasFocus() && mDatabind.editText.text.isNullOrEmpty()) {
                mDatabind.editText.setText("")
                mDatabind.editText.clearFocus()
            }
            false
        }
    }

    /**
     * The empty view depends on mAllList, not on the list passed in, so showing an empty search
     * list over existing data never shows the placeholder.
     */
    private fun setList(mutableList: MutableList<SGroupInfoBean>) {
        if(mAllList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        }else{
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        mAdapter.setList(mutableList)
    }

    /**
     * Rebuilds everything for the current tenant. mAllList is cleared before the database read so
     * no previous tenant's groups remain, and both the index bar and the adapter receive the new
     * list.
     */
    fun setView() {
        mAllList.clear()
        // The conversation type passed to the database is 1 when isGroup is true and 7 otherwise.
        val conversationType: Int = if (isGroup) {
            1
        } else {
            7
        }
        val groups = SGroupsDbController.get().searchGroup(conversationType, mViewModel.tenantId.get())
        mAllList.addAll(groups)
        mDatabind.contactIndexBar
            .setSourceDatas(mAllList)
            .invalidate()
        //设置数据
        setList(mAllList)
    }

    /**
     * Without arguments the title is not set and isGroup stays true. With more than two
     * enterprises the sorted list is kept and index mode is turned on; otherwise the tenant is
     * fixed to the app's current tenant, or 0 when there is none.
     */
    override fun initData() {
        arguments?.let {
            isGroup = it.getBoolean("isGroup")
           val title =  if(isGroup) getString(R.string.group_chat)
            else getString(R.string.subscription)
            mDatabind.titleLayout.titleLayout.initClose(this,title)
        }
        @Suppress("UNCHECKED_CAST")
        val list = appViewModel.enterpriseList.value as MutableList<EnterpriseInfo>?
        list?.let {
            mViewModel.mEnterpriseList.clear()
            val sortedList = list.sortedByDescending { it.realSort() }.toMutableList()
            // For example, three enterprises keeps the list and adds the header, while two sets
            // tenantId from currentTenantId instead.
            if (sortedList.size > 2) {
                mViewModel.mEnterpriseList.addAll(sortedList)
                addHeaderView()
            } else {
                mViewModel.tenantId.set(appViewModel.currentTenantId.value?:0)
            }
        }
        // The result arrives through getMyGroupResult, which createObserver subscribes to.
        requestGroupViewModel.getMyGroup(false)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK,mDatabind.waterView)
        // Pan mode moves the window above the keyboard instead of resizing the list.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        initEdit()
        initAdapter()
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK,mDatabind.waterView)
        }
        // Only a non-empty result refreshes the cache and the list; an empty result keeps what is
        // shown. The work runs in lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        requestGroupViewModel.getMyGroupResult.observe(this) {
            parseState(it, { list ->
                if (list.isNotEmpty()) {
                    lifecycleScope.launch {
                        SGConversationManager.updateCacheConversation(list.toMutableList(),if(isGroup)SearchType.GROUP.type else SearchType.CHANNEL.type)
                        setView()
                    }
                }
            }, { errorMsg ->
                showToast(errorMsg)
            })
        }
        // Renames only the first matching item among the rows shown right now and redraws just
        // that row.
        groupInfoChangeObserver = Observer { itNullable ->
        val it = itNullable ?: return@Observer
            for (i in mAdapter.data.indices) {
                if (mAdapter.data[i].groupId == it.groupId) {
                    mAdapter.data[i].groupName = it.groupName
                    mAdapter.notifyItemChanged(i)
                    break
                }
            }
        }
        eventViewModel.groupNameChange.observeForever(groupInfoChangeObserver!!)
        // A group counts as the same only when both groupId and tenantId match. It is removed from
        // the visible rows and from mAllList, so a later search does not bring it back.
        removeGroupFromListObserver = Observer { itNullable ->
        val it = itNullable ?: return@Observer
            it?.let { key ->
                val index =
                    mAdapter.data.indexOfFirst { bean -> bean.groupId == key.groupId && bean.tenantId == key.tenantId }
                if (index >= 0) {
                    mAdapter.removeAt(index)
                }
                mAllList.removeAll { bean -> bean.groupId == key.groupId && bean.tenantId == key.tenantId }
            }
        }

        eventViewModel.removeGroupFromList.observeForever(removeGroupFromListObserver!!)

        // Enterprises with a tenantId of zero or below are dropped, and the rest are sorted by
        // sort, highest first. The shared list is then replaced and the float view is refreshed.
        appViewModel.enterpriseList.observe(this) {
            val list = mutableListOf<EnterpriseInfo>()
            for (bean in it) {
                if (bean.tenantId > 0) {
                    list.add(bean)
                }
            }
            val sotedList =
                list.sortedByDescending { enterpriseInfo -> enterpriseInfo.sort }.toMutableList()
            mViewModel.mEnterpriseList.clear()
            mViewModel.mEnterpriseList.addAll(sotedList)
            showFloatView()
        }
    }

    /**
     * Both observers were registered with observeForever, so they must be removed here explicitly
     * to stop further callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (groupInfoChangeObserver != null) {
            eventViewModel.groupNameChange.removeObserver(groupInfoChangeObserver!!)
        }
        if (removeGroupFromListObserver != null) {
            eventViewModel.removeGroupFromList.removeObserver(removeGroupFromListObserver!!)
        }
    }

    /**
     * The float view belongs to the activity window, so it is dismissed together with this
     * fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        FloatUtils.dismiss(mViewModel.floatTag)
    }

    /**
     * The last argument is true only when more than one enterprise is available.
     */
    private fun showFloatView(){
        FloatUtils.showFloatView(
            activity,
            mViewModel.floatTag,
            mViewModel.mEnterpriseList,
            floatClickListener,
            mViewModel.tenantId.get(),
            mViewModel.mEnterpriseList.size > 1
        )
    }

    /**
     * Hidden, not dismissed, so onResume can show it again.
     */
    override fun onPause() {
        super.onPause()
        FloatUtils.hide(mViewModel.floatTag)
    }

    /**
     * Each return to the fragment clears the search and reloads from the database, so changes made
     * elsewhere, such as in a chat, are picked up.
     */
    override fun onResume() {
        super.onResume()
        mDatabind.editText.setText("")
        mDatabind.editText.clearFocus()
        setView()
        showFloatView()
    }
}
