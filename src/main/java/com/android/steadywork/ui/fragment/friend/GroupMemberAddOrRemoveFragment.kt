/*
 * Lets the user pick friends to add to a group, or pick current members to remove from it,
 * depending on the type argument. initData reads the group id, name and type, sets the title, and
 * calls setData, which builds allList from the group's stored member rows and appViewModel's
 * friend map, limited to the selected tenant. The search box filters allList into the adapter. Row
 * clicks and the title's right text toggle each item's isChecked and the button state. The add and
 * remove buttons send requests through requestContactViewModel, whose observers update the local
 * member table and close the page; the floating enterprise switcher changes the tenant and
 * rebuilds the list.
 */
package com.android.steadywork.ui.fragment.friend

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.db.ExternalFriendSubItemDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showCompanyManagerDialog
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.SubItemSortUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.friend.AddGroupMembersReq
import com.android.steadywork.data.model.bean.friend.SubItemNode
import com.android.steadywork.databinding.FragmentGroupMemberAddOrRemoveBinding
import com.android.steadywork.ui.adapter.friend.GroupMemberAddOrRemoveAdapter
import com.android.steadywork.ui.dialog.MessageCompanyListBottomDialog
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.state.GroupMemberAddOrRemoveViewModel
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import java.util.Locale
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters

/**
 * 描述：选择好友添加入群/移除群成员
 */
class GroupMemberAddOrRemoveFragment :
    BaseFragment<GroupMemberAddOrRemoveViewModel, FragmentGroupMemberAddOrRemoveBinding>() {

    /**
     * Created in initAdapter; setView and setSearchView replace its list, and the selection lives
     * on each item's isChecked flag.
     */
    private lateinit var mAdapter: GroupMemberAddOrRemoveAdapter
    /**
     * Read from arguments; Bundle.getInt gives 0 when the key is absent. Used both for the local
     * member lookup and for the add and remove requests.
     */
    private var mGroupId: Int = 0 //群id

    private val requestContactViewModel: RequestContactViewModel by viewModels()

    /**
     * Lazy, so the context is read only when initAdapter first uses the manager.
     */
    private val mManager by lazy { CustomLinearLayoutManager(context) }

    /**
     * Rebuilt by every setData call. Search filters it, and an empty query shows it again in full.
     */
    val allList = arrayListOf<SubItemNode>() //本地全部好友

    private var mGroupName: String = "" //群名称

    private var isSelectAll = false //是否全选

    /**
     * Keys are "imUserId_myTenantId", so imUserId 7 with myTenantId 3 gives "7_3". Filled from the
     * group's stored rows in setData.
     */
    private val subItemNodeMap = linkedMapOf<String, SubItemNode>() //群成员k_v

    /**
     * Overwritten from arguments. A missing "type" yields 0, which is not ADD_MEMBER, so setData
     * then takes the remove branch.
     */
    private var mType: Int = ADD_MEMBER //ADD_MEMBER 添加群成员/REMOVE_MEMBER 删除群成员

    /**
     * Assigned in initView, so setView, setSearchView and setEmptyView are only usable after it.
     */
    private lateinit var loadsir: LoadService<Any> //空布局

    /**
     * Holds the delayed empty-page task; setView, setSearchView and onDestroyView clear it.
     */
    private val emptyHandler = Handler(Looper.getMainLooper()) //空页面延时

    override fun createObserver() {
        //设置水印
        eventViewModel.seleWaterMark.observe(this) {
            // Reapplies the address-book watermark to the list whenever seleWaterMark emits.
            WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.rvFriends)
        }

        //添加入群成员
        requestContactViewModel.addGroupMembersResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { _, _ -> }, { exception, _ ->
                showToast(exception)
            }) { bean, params ->
                val subItemNodes = params as MutableList<SubItemNode>
                // params is the subItemNodeList that the add button attached to the request, so
                // the new members are written into the local table before the page closes.
                ExternalFriendSubItemDbController.get().insertOrReplaceInTx(subItemNodes)
                closePager()
            }
        }

        //删除群成员
        requestContactViewModel.removeGroupMembersResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { _, _ -> }, { exception, _ ->
                showToast(exception)
            }) { bean, params ->
                if (params is AddGroupMembersReq) {
                    // Deletes the removed members locally using the groupId and externalContactIds
                    // carried in the request; the page closes only when params is that request
                    // type.
                    ExternalFriendSubItemDbController.get()
                        .deleteInTx(params.groupId, params.externalContactIds)
                    closePager()
                }
            }
        }

        // Later enterprise list updates are sorted by sort descending and copied without the size
        // check used in initData, then the floating view is redrawn.
        appViewModel.enterpriseList.observe(this) {
            val mList = it.sortedByDescending { bean -> bean.sort }.toMutableList()
            mViewModel.mEnterpriseList.clear()
            mViewModel.mEnterpriseList.addAll(mList)
            showFloatView()
        }
    }

    override fun initData() {
        super.initData()
        mDatabind.line.visibility = View.GONE
        // With no arguments, neither the title nor the list is set up.
        arguments?.let {
            mGroupId = it.getInt("groupId")
            mGroupName = it.getString("groupName") ?: ""
            mType = it.getInt("type")
            setTitle()
            setData()
        }


        // Seeds the enterprise list from the current value, highest realSort() first.
        val mList = appViewModel.enterpriseList.value?.sortedByDescending { it.realSort() }?.toMutableList()
        mList?.let {
            mViewModel.mEnterpriseList.clear()
            // Copied only when there are more than two; with one or two entries mEnterpriseList
            // stays empty, so showFloatView receives false for its last argument.
            if (mList.size > 2) {
                mViewModel.mEnterpriseList.addAll(mList)
            }
            showFloatView()
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Applies the watermark once now; the observer in createObserver reapplies it on later
        // changes.
        WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.rvFriends)

        mDatabind.viewModel = mViewModel
        //空布局
        loadsir = mDatabind.rvFriends.loadServiceInit { }
        // Clearing the text fires afterTextChanged, which hides this button and shows allList
        // again.
        mDatabind.ivClear.setOnClickListener {
            mDatabind.editText.setText("")
        }
        mDatabind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Empty or null text restores the full list through setView, which also resets the
                // right text.
                if (TextUtils.isEmpty(editable?.toString())) {
                    mDatabind.ivClear.visibility = View.GONE
                    setView(allList)
                } else {
                    //清空按钮显示
                    mDatabind.ivClear.visibility = View.VISIBLE
                    //搜索
                    val searchList = arrayListOf<SubItemNode>()
                    // Case-insensitive substring match on showName in the default locale, e.g.
                    // "ann" matches "JoAnna".
                    allList.asSequence().forEach {
                        if (it.contactUserBean.showName.lowercase(Locale.getDefault())
                                .contains(editable.toString().lowercase(Locale.getDefault()))
                        ) {
                            searchList.add(it)
                        }
                    }
                    // setSearchView does not touch the right text, so the select-all label keeps
                    // its current value.
                    setSearchView(searchList)
                }
            }
        })

        initAdapter()
        setClick()
    }

    /**
     * 初始化列表
     */
    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        // Change animations are turned off on the next lines, so toggling a row redraws it in
        // place.
        mAdapter = GroupMemberAddOrRemoveAdapter()
        mDatabind.rvFriends.init(mManager, mAdapter)
        (mDatabind.rvFriends.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        //item点击
        mAdapter.setOnItemClickListener { adapter, view, position ->
            (mAdapter.data[position] as SubItemNode).isChecked =
                !(mAdapter.data[position] as SubItemNode).isChecked
            mAdapter.notifyItemChanged(position)
            // Recounts every checked item on each click. For example, 3 of 3 checked sets
            // isSelectAll, and the label becomes "unselect all".
            var checkNum = 0
            mAdapter.data.forEach {
                if (it.isChecked) {
                    checkNum += 1
                }
            }
            // The button is enabled when at least one item is checked.
            mViewModel.btnEnable.set(checkNum > 0)
            isSelectAll = checkNum == mAdapter.data.size
            setRightText()
        }
    }

    /**
     * 按钮点击
     */
    private fun setClick() {
        //添加群成员
        mDatabind.btnAdd.setOnClickListener {
            // Collects the checked ids and their nodes in matching order.
            val externalIdList = arrayListOf<Int>()
            val subItemNodeList = arrayListOf<SubItemNode>()
            mAdapter.data.forEach {
                if (it.isChecked) {
                    externalIdList.add(it.externalContactId)
                    subItemNodeList.add(it)
                }
            }
            // Nothing checked means no request.
            if (externalIdList.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // subItemNodeList travels as the request's attached params and comes back in the
            // addGroupMembersResult observer.
            requestContactViewModel.addGroupMembers(mGroupId, externalIdList, subItemNodeList)
        }

        //移除群成员
        mDatabind.btnRemove.setOnClickListener {
            // Only the ids are needed here; the observer reads them back from the request object.
            val externalIdList = arrayListOf<Int>()
            mAdapter.data.forEach {
                if (it.isChecked) {
                    externalIdList.add(it.externalContactId)
                }
            }
            if (externalIdList.isNullOrEmpty()) {
                return@setOnClickListener
            }
            showCommonAlertDialog(
                resources.getString(R.string.alert),
                getString(R.string.deletion_of_the_group_people)
            ) {
                // Sent only from the dialog's callback, after the confirmation alert.
                requestContactViewModel.removeGroupMembers(mGroupId, externalIdList)
            }
        }
    }

    /**
     * 设置数据源
     */
    private fun setData() {
        // Runs from initData and again on every tenant switch.
        allList.clear()
        val groupSubItemNodeList = ExternalFriendSubItemDbController.get()
            .searchByGroupId(mGroupId)
        groupSubItemNodeList.forEach {
            val key = "${it.imUserId}_${it.myTenantId}"
            subItemNodeMap[key] = it
        }
        // Add mode lists friends whose key is not already among the group's members.
        if (mType == ADD_MEMBER) {
            val externalFriendSubItemNodeList = appViewModel.externalFriendKeyIMUserIdMap.values //本地数据去除掉已加入群的数据
            externalFriendSubItemNodeList.forEach {
                val key = "${it.imUserId}_${it.myTenantId}"
                // tenantId 0 means no tenant filter; otherwise the friend's myTenantId must match
                // it.
                if (!subItemNodeMap.containsKey(key) && (mViewModel.tenantId.get() == 0 || it.myTenantId == mViewModel.tenantId.get())) {
                    // Builds a fresh node bound to this group, so checking it does not alter the
                    // friend map entries.
                    val subItemNode = SubItemNode()
                    subItemNode.tenantId = it.tenantId
                    subItemNode.userId = it.userId
                    subItemNode.imUserId = it.imUserId
                    subItemNode.groupId = mGroupId
                    subItemNode.myTenantId = it.myTenantId
                    subItemNode.contactUserBean = it
                    subItemNode.externalContactId = it.externalContactId
                    allList.add(subItemNode)
                }
            }
            //列表
            setView(allList)
            // Add mode shows only the add button.
            mDatabind.btnRemove.visibility = View.GONE
        } else {
            // Remove mode lists stored members that are also present in the friend map.
            subItemNodeMap.values.forEach {
                val key = "${it.imUserId}_${it.myTenantId}"
                if (appViewModel.externalFriendKeyIMUserIdMap.containsKey(key) && (mViewModel.tenantId.get() == 0 || it.myTenantId == mViewModel.tenantId.get())) {
                    val subItemNode = SubItemNode()
                    subItemNode.tenantId = it.tenantId
                    subItemNode.userId = it.userId
                    subItemNode.imUserId = it.imUserId
                    subItemNode.groupId = mGroupId
                    subItemNode.myTenantId = it.myTenantId
                    // contactUserBean comes from the friend map, so search names match the friend
                    // data.
                    subItemNode.contactUserBean = appViewModel.externalFriendKeyIMUserIdMap[key]
                    subItemNode.externalContactId = it.externalContactId
                    allList.add(subItemNode)
                }
            }
            //列表
            setView(allList)
            // Remove mode shows only the remove button.
            mDatabind.btnAdd.visibility = View.GONE
        }
    }

    /**
     * 空页面
     */
    private fun setEmptyView() {
        // The empty state is shown 100 ms later on the main thread. A list shown within that
        // window cancels it.
        emptyHandler.postDelayed({
            // Runs 100 ms after setEmptyView, unless a non-empty list cancels it first.
            val labelResss = getString(R.string.dont_have_user)
            loadsir.showEmpty(
                "external_friends_no_data.png",
                labelResss
            )
        }, 100)
    }

    /**
     * 切换企业
     */
    private fun setEnterpriseSelect(info: EnterpriseInfo) {
        // Ignores rapid repeated switches.
        if (ClickUtil.isFastClick()) {
            return
        }
        // Stores the tenant first, because setData filters by mViewModel.tenantId.
        mViewModel.tenantId.set(info.tenantId)
        FloatUtils.setSelectTenantId(mViewModel.floatTag, info.tenantId)
        FloatUtils.setFloatImage(info, mViewModel.floatTag)
        setData()
    }

    private fun setRightText() {
        // With no rows the right text is blank, so there is nothing to select.
        if (mAdapter.data.isNullOrEmpty()) {
            mDatabind.titleLayout.rightText.text = ""
            return
        }
        if (isSelectAll) {
            mDatabind.titleLayout.rightText.text = getString(R.string.unselect_all)
        } else {
            mDatabind.titleLayout.rightText.text = getString(R.string.select_all)
        }
    }

    /**
     * 设置搜索列表页面
     */
    fun setSearchView(searchList: MutableList<SubItemNode>) {
        // An empty result clears the adapter and schedules the empty page.
        if (searchList.isNullOrEmpty()) {
            mAdapter.setList(searchList)
            setEmptyView()
            return
        }
        // Cancels any pending empty page before showing the list.
        emptyHandler.removeCallbacksAndMessages(null)
        loadsir.showSuccess()
        // Sorts the list in place before handing it to the adapter.
        SubItemSortUtil.sort(searchList)
        mAdapter.setList(searchList)
    }

    /**
     * 设置标题
     */
    @SuppressLint("SetTextI18n")
    private fun setTitle() {
        // Add mode shows a fixed title, remove mode shows the group name; the back icon closes the
        // page.
        mDatabind.titleLayout.titleLayout.initRightText(
            if (mType == ADD_MEMBER) {
                getString(R.string.select_friends)
            } else {
                mGroupName
            }, "navi_back_white.png", getString(R.string.select_all), {
                closePager()
            }
        ) {
            //全选
            isSelectAll = !isSelectAll
            // Applies to the adapter's current data, which during a search is only the filtered
            // rows.
            mAdapter.data.forEach {
                it.isChecked = isSelectAll
            }
            if (isSelectAll) {
                mViewModel.btnEnable.set(true)
            }
            setRightText()
            // A full refresh, because any row may have changed.
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 设置列表
     */
    @SuppressLint("SetTextI18n")
    fun setView(mList: MutableList<SubItemNode>) {
        // An empty list blanks the right text and schedules the empty page.
        if (mList.isNullOrEmpty()) {
            mAdapter.setList(mList)
            setEmptyView()
            mDatabind.titleLayout.rightText.text = ""
            return
        }
        // A non-empty list always starts with the "select all" label.
        mDatabind.titleLayout.rightText.text = getString(R.string.select_all)
        emptyHandler.removeCallbacksAndMessages(null)
        loadsir.showSuccess()
        SubItemSortUtil.sort(mList)
        mAdapter.setList(mList)
    }

    /**
     * 显示悬浮
     */
    private fun showFloatView() {
        // Passes the list, listener and current tenant; the last argument is true only when more
        // than one enterprise is held.
        FloatUtils.showFloatView(activity,
            mViewModel.floatTag,
            mViewModel.mEnterpriseList,
            floatClickListener,
            mViewModel.tenantId.get(),
            mViewModel.mEnterpriseList.size > 1)
    }

    private val floatClickListener = object : FloatUtils.OnItemClickListener {
        // A null item opens the company management dialog; otherwise it switches straight to the
        // tapped enterprise.
        override fun onItemClick(info: EnterpriseInfo?) {
            if (info == null) {
                val mList = mViewModel.mEnterpriseList
                val tenantId = mViewModel.tenantId.get()
                showCompanyManagerDialog(mList,
                    tenantId,
                    {
                        val process = MessageCompanyListBottomDialog()
                        // Shown on childFragmentManager, so the dialog belongs to this fragment.
                        process.show(childFragmentManager, "MessageCompanyListBottomDialog")
                    },
                    {
                        setEnterpriseSelect(it)
                    })
            } else {
                setEnterpriseSelect(info)
            }
        }
    }

    override fun onDestroyView() {
        // Drops the pending empty-page task so it cannot reach loadsir after the view is gone,
        // then removes the floating view.
        emptyHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        FloatUtils.dismiss(mViewModel.floatTag)
    }

    companion object {
        /**
         * Stored in the "type" argument and compared in setData and setTitle.
         */
        const val ADD_MEMBER = 1 //添加群成员
        const val REMOVE_MEMBER = 2 //删除群成员
    }
}
