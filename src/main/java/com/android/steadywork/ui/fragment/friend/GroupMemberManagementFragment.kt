/*
 * Shows the members of one friend group, lets the user search them by name, and opens a member's
 * profile or the add/remove screen. Each onResume runs setData: it reads the group's rows from
 * ExternalFriendSubItemDbController and keeps a row only if it has a contact in
 * appViewModel.externalFriendKeyIMUserIdMap and passes the tenant filter. The kept rows are sorted
 * into allList and shown with setView. Typing in the search box filters allList into a separate
 * list for setSearchView. Picking an enterprise in the floating view changes mViewModel.tenantId
 * and runs setData again.
 */
package com.android.steadywork.ui.fragment.friend

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.db.ExternalFriendSubItemDbController
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showCompanyManagerDialog
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.SubItemSortUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.friend.SubItemNode
import com.android.steadywork.databinding.FragmentGroupMemberManagementBinding
import com.android.steadywork.ui.adapter.friend.GroupMemberManagementAdapter
import com.android.steadywork.ui.dialog.MessageCompanyListBottomDialog
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.state.GroupMemberManagementViewModel
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import java.util.Locale

class GroupMemberManagementFragment : BaseFragment<GroupMemberManagementViewModel, FragmentGroupMemberManagementBinding>() {

    /**
     * Read from the "groupId" argument, defaulting to 0 when absent; it drives the database query
     * and is forwarded to the add/remove screen.
     */
    private var mGroupId: Int = 0
    private lateinit var mAdapter: GroupMemberManagementAdapter
    /**
     * Created lazily with the fragment's context on first use in initAdapter.
     */
    private val mManager by lazy { CustomLinearLayoutManager(context) }
    private lateinit var loadsir: LoadService<Any>
    /**
     * Full member list after the tenant filter and sorting; search results are always derived from
     * this list rather than from the adapter.
     */
    internal val allList = mutableListOf<SubItemNode>()
    private var mGroupName: String = ""

    /**
     * A non-null info selects that enterprise directly; a null info opens the company manager
     * dialog, whose second callback makes the same selection.
     */
    private val floatClickListener = object : FloatUtils.OnItemClickListener {
        override fun onItemClick(info: EnterpriseInfo?) {
            //点击悬浮窗回调
            if (info != null) {
                setEnterpriseSelect(info)
            } else {
                showCompanyManagerDialog(
                    mViewModel.mEnterpriseList,
                    mViewModel.tenantId.get(),
                    {
                        MessageCompanyListBottomDialog().show(
                            childFragmentManager,
                            "MessageCompanyListBottomDialog"
                        )
                    },
                    {
                        setEnterpriseSelect(it)
                    }
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        mAdapter = GroupMemberManagementAdapter()
        mDatabind.rvFriends.init(mManager, mAdapter)
        (mDatabind.rvFriends.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Clearing the search box before navigating fires the text listener, which restores
            // the full allList in the adapter.
            if (mDatabind.editText.text.isNotEmpty()) {
                mDatabind.editText.setText("")
            }
            val bundle = Bundle()
            bundle.putString("imUserId", item.imUserId)
            bundle.putInt("myTenantId", item.myTenantId)
            startFragmentJump(
                R.id.GroupMemberManagementFragment_to_OthersHomePageFragment,
                OthersHomePageFragment::class.java.canonicalName,
                bundle
            )
        }
    }

    private fun setClick() {
        mDatabind.btnAdd.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("groupId", mGroupId)
            bundle.putString("groupName", mGroupName)
            bundle.putInt("type", 1)
            //添加
            startFragmentJump(R.id.GroupMemberManagementFragment_to_GroupMemberAddOrRemoveFragment,
                GroupMemberAddOrRemoveFragment::class.java.canonicalName,bundle)
        }
        mDatabind.btnRemove.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("groupId", mGroupId)
            bundle.putString("groupName", mGroupName)
            bundle.putInt("type", 2)
            //移出
            startFragmentJump(R.id.GroupMemberManagementFragment_to_GroupMemberAddOrRemoveFragment,
                GroupMemberAddOrRemoveFragment::class.java.canonicalName,bundle)
        }
    }

    /**
     * Rebuilds allList from scratch on every call, so repeated calls never duplicate entries.
     */
    private fun setData(){
        allList.clear()
        ExternalFriendSubItemDbController.get().apply {
            searchByGroupId(mGroupId).forEach {
                // Key format is imUserId and myTenantId joined by an underscore, e.g. "u1" and 5
                // give "u1_5".
                val chatCache = "${it.imUserId}_${it.myTenantId}"
                // A tenantId of 0 keeps every tenant; otherwise only rows whose myTenantId equals
                // it are kept. With tenantId 5, rows with myTenantId 5 and 7 leave only the first.
                if (appViewModel.externalFriendKeyIMUserIdMap.containsKey(chatCache) && (mViewModel.tenantId.get() == 0 || it.myTenantId == mViewModel.tenantId.get()) ){
                    val node = SubItemNode()
                    node.tenantId = it.tenantId
                    node.userId = it.userId
                    node.imUserId = it.imUserId
                    // The containsKey check in the condition above is what keeps this lookup
                    // non-null.
                    node.contactUserBean = appViewModel.externalFriendKeyIMUserIdMap[chatCache]!!
                    node.groupId = it.groupId
                    node.sort = it.sort
                    node.myTenantId = it.myTenantId
                    node.externalContactId = it.externalContactId
                    allList.add(node)
                }
            }

        }
        SubItemSortUtil.sort(allList)
        setView(allList)
    }
    private fun setEmptyView(){
        // Posted to the main looper, so the empty page appears 100 ms after the call; a
        // showSuccess made within that window is overridden when this runs.
        Handler(Looper.getMainLooper()).postDelayed({
            loadsir.showEmpty("external_friends_no_data.png", getString(R.string.dont_have_user))
        }, 100)
    }

    private fun setEnterpriseSelect(info: EnterpriseInfo) {
        // Rapid repeated selections are ignored, leaving the tenant and the list unchanged.
        if (ClickUtil.isFastClick()) {
            return
        }
        mViewModel.tenantId.set(info.tenantId)
        // floatTag identifies this screen's floating view in FloatUtils, so the selection and
        // image apply only to it.
        FloatUtils.setSelectTenantId(mViewModel.floatTag, info.tenantId)
        //自定义图片
        FloatUtils.setFloatImage(
            info, mViewModel.floatTag,
        )
        // Reloads with the new tenant filter and shows the full list; any text still in the search
        // box is not reapplied.
        setData()
    }

    /**
     * Unlike setView, this leaves the remove button's visibility unchanged, so an empty search
     * result does not hide it.
     */
    internal fun setSearchView(list : List<SubItemNode>){
        if (list.isEmpty()) {
            setEmptyView()
            return
        } else {
            loadsir.showSuccess()
            mAdapter.setList(list)
        }
    }
    @SuppressLint("SetTextI18n")
    private fun setTitle(){
        val titleView = mDatabind.titleLayout.titleLayout
        val leftIv = "navi_back_white.png"
        val rightIv = ""
        // The title shows the group name; the left icon closes the page and the right callback
        // does nothing.
        titleView.initRightText(mGroupName, leftIv, rightIv, { //左侧图标回调

            closePager()
        }, { //右侧图标回调

        })
    }

    @SuppressLint("SetTextI18n")
    internal fun setView(list: List<SubItemNode>) {
        // An empty group hides the remove button, since there is no member to remove.
        if (list.isEmpty()) {
            setEmptyView()
            mDatabind.btnRemove.visibility = View.GONE
            return
        } else {
            mDatabind.btnRemove.visibility = View.VISIBLE
            loadsir.showSuccess()
            mAdapter.setList(list)
        }
    }
    private fun showFloatView() {
        FloatUtils.showFloatView(
            activity, mViewModel.floatTag, mViewModel.mEnterpriseList, floatClickListener,
            mViewModel.tenantId.get(), mViewModel.mEnterpriseList.size > 1
        )
    }

    override fun createObserver() {
        // Each watermark selection event reapplies the address book watermark to the list.
        eventViewModel.seleWaterMark.observe(this, {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK,mDatabind.rvFriends)
        })
        appViewModel.enterpriseList.observe(this){ list->
            val mEnterpriseList = list.sortedByDescending { it.sort }.toMutableList()
            mViewModel.mEnterpriseList.clear()
            mViewModel.mEnterpriseList.addAll(mEnterpriseList)
            showFloatView()
        }
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            mGroupId = it.getInt("groupId")
            mGroupName = it.getString("groupName") ?: ""
        }
        setTitle()
        appViewModel.enterpriseList.value?.let { list->
            val mEnterpriseList = list.sortedByDescending { it.realSort() }.toMutableList()
            mViewModel.mEnterpriseList.clear()
            // With two or fewer enterprises, mEnterpriseList is left empty before the floating
            // view is shown.
            if(mEnterpriseList.size > 2){
                mViewModel.mEnterpriseList.addAll(mEnterpriseList)
            }
            showFloatView()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK,mDatabind.rvFriends)
        // setView and setEmptyView use loadsir, so it has to exist before either of them runs.
        loadsir = mDatabind.rvFriends.loadServiceInit {}
        mDatabind.ivClear.setOnClickListener {
            mDatabind.editText.setText("")
        }
        mDatabind.editText.addTextChangedListener {

            // An empty box hides the clear icon and restores the full list. Otherwise the match is
            // a case-insensitive substring test on showName, so "ann" matches "JoAnna".
            if (TextUtils.isEmpty(it?.toString())){
                mDatabind.ivClear.visibility = View.GONE
                setView(allList)
            }else{
                mDatabind.ivClear.visibility = View.VISIBLE
                val list: MutableList<SubItemNode> = mutableListOf()
                allList.forEach { item->
                    if (item.contactUserBean.showName.lowercase(Locale.getDefault()).contains(
                            it.toString().lowercase(Locale.getDefault()))
                        ){
                        // Matches are copied into new nodes holding only the fields listed here,
                        // so allList's own entries are never handed to the adapter during a
                        // search.
                        val node = SubItemNode()
                        node.tenantId = item.tenantId
                        node.contactUserBean = item.contactUserBean
                        node.userId = item.userId
                        node.imUserId = item.imUserId
                        node.myTenantId = item.myTenantId
                        list.add(node)
                    }
                }
                SubItemSortUtil.sort(list)
                setSearchView(list)
            }
        }
        // mAdapter is lateinit; it must be set up before setData or a text change calls setView or
        // setSearchView.
        initAdapter()
        setClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The floating view is tied to this screen's tag and is removed together with the view.
        FloatUtils.dismiss(mViewModel.floatTag)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes changes made on the add/remove screen visible when the
        // user returns.
        setData()
    }

}
