/*
 * Lets the user pick group members to promote to group manager, with at most ten managers in
 * total. The member list is filled first from the local GroupMemberManager cache in initAdapter,
 * then from the network fetch started in initData. Both sources pass through setData, which
 * records existing managers in managerMap and keeps a sorted copy in allDate for clearing a
 * search. Row taps are mirrored into a horizontal strip adapter, and the title's right button
 * sends that selection through setGroupManager. On success the chosen members are written to the
 * cache as managers and the page closes.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.req.AddGroupManagerReq
import com.android.steadywork.databinding.FragmentAddMuteUserBinding
import com.android.steadywork.ui.adapter.chat.AddGroupManagerAdapter
import com.android.steadywork.ui.adapter.friend.SelectGroupUserAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.AddGroupManagerViewModel
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.util.PinyinUtil
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import me.hgj.jetpackmvvm.network.AppException

class AddGroupManagerFragment(): BaseFragment<AddGroupManagerViewModel, FragmentAddMuteUserBinding>() {
    private lateinit var mAdapter: AddGroupManagerAdapter

    private lateinit var selectGroupUserAdapter: SelectGroupUserAdapter

    private val mManager: LinearLayoutManager by lazy { LinearLayoutManager(activity) }

    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    private lateinit var loadsir: LoadService<Any>
    /**
     * Stays empty until initView reads the arguments; getString(...).toString() turns a missing
     * key into the text "null".
     */
    private var groupId = ""

    /**
     * Last list built by setData, shown again whenever the search box becomes empty.
     */
    private val allDate: MutableList<SGroupUserInfoBean> = ArrayList()
    /**
     * Existing managers keyed by imUserId; selectItem refuses to toggle them and counts them
     * toward the ten-manager cap.
     */
    private val managerMap: MutableMap<String, SGroupUserInfoBean> = LinkedHashMap()
    private var myTenantId = 0
    /**
     * A value of 7 switches the title to the subscriber wording.
     */
    private var groupType = 1

    /**
     * Each ManagerBean takes userId converted to Long; the selected beans themselves are also
     * passed along so the success observer gets them back as attached data.
     */
    private fun addManager() {
        val list: MutableList<AddGroupManagerReq.ManagerBean> = ArrayList()

        selectGroupUserAdapter.data.forEach {
            list.add( AddGroupManagerReq.ManagerBean(it.imUserId,it.userId.toLong(),it.nickName))
        }
        requestGroupViewModel.setGroupManager(
            groupId,
            myTenantId,
            list,
            selectGroupUserAdapter.data
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        //初始化适配器
        selectGroupUserAdapter = SelectGroupUserAdapter()
        val selectListManger: LinearLayoutManager = LinearLayoutManager(activity)
        // The selection strip scrolls sideways, one chip per chosen member.
        selectListManger.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(selectListManger, selectGroupUserAdapter)
        selectGroupUserAdapter.setList(mutableListOf())

        mAdapter = AddGroupManagerAdapter()
        mDatabind.rvGroup.init(mManager, mAdapter)
        // Turning off change animations keeps the toggled row from cross-fading on each
        // notifyItemChanged; the cast expects the default animator.
        val defaultItemAnimator = mDatabind.rvGroup.itemAnimator as SimpleItemAnimator
        defaultItemAnimator.supportsChangeAnimations = false

        mAdapter.setOnItemClickListener { adapter, view, position -> selectItem(position)  }
        // Set here, after initView has already parsed myTenantId from the arguments.
        mAdapter.myTenantId = myTenantId
        mAdapter.addChildClickViewIds(R.id.img_select)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            selectItem(position)
        }

        // Shows cached members at once, before the network result replaces them.
        setData(GroupMemberManager.searchByGroupId(groupId, myTenantId))
    }

    private fun selectItem(position: Int) {
        val sGroupUserInfoBean = mAdapter.getItem(position) as SGroupUserInfoBean
        // Rows that are already managers cannot be selected or deselected.
        if (managerMap.containsKey(sGroupUserInfoBean.imUserId)) {
            return
        }

        // The deselect branch comes first, so removing a choice still works when the cap is
        // reached.
        if (mAdapter.containsSelectContactsMapKey(sGroupUserInfoBean)) { // 已选中
            mAdapter.removeSelectContactsMap(sGroupUserInfoBean)
            selectGroupUserAdapter.remove(sGroupUserInfoBean)
        }
        else{ // 未选中
            // Example: with 3 existing managers and 7 picked, 7 + 3 == 10, so an eighth pick shows
            // the limit toast and is not added.
            if (selectGroupUserAdapter.data.size + managerMap.size == 10) {
                ToastUtil.showToast(getString(R.string.max_group_manager))
                return
            }
            mAdapter.putSelectContactsMap(sGroupUserInfoBean)
            selectGroupUserAdapter.addData(sGroupUserInfoBean)
        }
        mAdapter.notifyItemChanged(position)
        mViewModel.selectCount.set(selectGroupUserAdapter.data.size)
        // The submit button is shown only while at least one member is picked.
        if (mViewModel.selectCount.get()!!.toInt() > 0) {
            mDatabind.titleLayout.rightBtn.visibility = View.VISIBLE
            mDatabind.titleLayout.rightBtn.text = mViewModel.rightText

        } else mDatabind.titleLayout.rightBtn.visibility = View.GONE

        // The strip is hidden when nothing is selected, so it takes up no space.
        if (selectGroupUserAdapter.data.size>0) mDatabind.rlList.visibility = View.VISIBLE
        else  mDatabind.rlList.visibility = View.GONE
        selectGroupUserAdapter.notifyDataSetChanged()
    }

    private fun setData(response:List<SGroupUserInfoBean>) {
        val list = ArrayList<SGroupUserInfoBean>()
        managerMap.clear()
        response.forEach {
            // Only managers (type 2) and plain members (type 0) are kept; every other type is
            // dropped from the list.
            if (it.memberType == 2) {
                managerMap.put(it.imUserId, it)
                list.add(it)
            }

            if (it.memberType == 0) list.add(it)
        }
        mAdapter.setMuteMap(managerMap)
        // false sorts before true, so type 1 would come first, then managers, then the rest.
        // Within each group rows sort by the uppercased pinyin of target, with null treated as
        // empty, then by creationDate. For example, manager "Zhao" lists before member "An".
        val comparator = compareBy<SGroupUserInfoBean>(
            {it.memberType != 1 },
            {it.memberType != 2 },
            { StrUtil.toPinyin(it.target ?: "").uppercase() },
            { it.creationDate }
        )
        list.sortWith(comparator)
        mAdapter.setList(list)

        if (list.isEmpty()) {
            loadsir.showEmpty()
        } else {
            loadsir.showSuccess()
        }
        // Saved after sorting so that clearing the search restores this exact order.
        allDate.clear()
        allDate.addAll(list)
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        requestGroupViewModel.getGroupUserResult.observe(this) {
            parseState(it, {
                // The cache is updated before display, so later searches see the fresh members.
                GroupMemberManager.insertWithDiff(groupId, it, myTenantId)
                setData(it)
            }, {
                showToast(it)
                // The error page with its retry callback appears only when there are no rows to
                // fall back on; otherwise the toast alone is shown.
                if (mAdapter.data.isEmpty()) {
                    loadsir.showError(callback = {
                        requestGroupViewModel.getGroupUser(
                            mutableListOf(groupId),
                            myTenantId
                        )
                    })
                }
            })
        }

        requestGroupViewModel.setGroupManagerResult.observe(this) {
            parseStateAndRequestAttachedParameters(it,{ _: Any, _: Any? ->},{ errorResult: AppException, _: Any? ->
                showToast(errorResult)
                // Error code 92 also closes the page, not only success.
                if (errorResult.errCode==92) closePager()
            },{},{ _: Any?, data: Any? ->
                data.let {
                    // The attached data is the selected-bean list that addManager passed as the
                    // fourth argument.
                    it as MutableList<SGroupUserInfoBean>
                    for (sGroupUserInfoBean in it) {
                        // Marking the beans as managers before caching them means a later setData
                        // puts them into managerMap.
                        sGroupUserInfoBean.memberType = 2
                        sGroupUserInfoBean.memberStatus = 0
                    }
                    GroupMemberManager.insertOrReplaceInTx(groupId,false, it, myTenantId)
                }
                closePager()
            })
        }
    }

    /**
     * Refetches the members of this single group; the result arrives in getGroupUserResult.
     */
    override fun initData() {
        super.initData()
        requestGroupViewModel.getGroupUser(mutableListOf(groupId),myTenantId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            groupId = it.getString("groupId").toString()
            groupType = it.getInt("groupType")
            myTenantId = it.getInt("myTenantId")

            // Both the title and the submit click handler are set up only when arguments exist.
            mDatabind.titleLayout.titleLayout.initClose(
                this, if (groupType == 7) getString(R.string.select_subscribers) else getString(R.string.select_group_user))
            mDatabind.titleLayout.rightBtn.setOnClickListener {
                addManager()
            }
        }

        // Must be created before initAdapter, because setData calls loadsir right away.
        loadsir = mDatabind.rvGroup.loadServiceInit {}
        initAdapter()

        mDatabind.editText.afterTextChange {
            mAdapter.setSearchKey(it)
            // A non-empty query scans the whole cached member list, not only the rows on screen.
            // It skips type 1 only, so it can keep types that setData drops.
            var sortList =if (it.isEmpty()) allDate
                          else {
                val searchList = GroupMemberManager.searchByGroupId(groupId, myTenantId)
                ArrayList<SGroupUserInfoBean>().apply {
                    searchList.forEach { item->
                        if (item.memberType != 1) {
                            // When contact info exists, the alias is tried first and the nickname
                            // after it. Each test is a case-insensitive substring check or a
                            // pinyin match.
                            val userInfo = appViewModel.getContactUserInfo(item.imUserId, myTenantId)
                            if (userInfo != null) {
                                if (userInfo.userAlias.contains(it, true) || PinyinUtil.match(it, userInfo.userAlias)) {
                                    add(item)
                                } else if (item.nickName.contains(it, true) || PinyinUtil.match(it, item.nickName)) {
                                    add(item)
                                }
                            } else {
                                if (item.nickName.contains(it, true) || PinyinUtil.match(it, item.nickName)) {
                                    add(item)
                                }
                            }
                        }
                    }
                }
            }
            if (sortList.isEmpty()) loadsir.showEmpty()
            else loadsir.showSuccess()
            // The list is cleared before the sorted results are set.
            mAdapter.setList(mutableListOf())
            val comparator = compareBy<SGroupUserInfoBean>(
                {it.memberType != 1 },
                {it.memberType != 2 },
                { StrUtil.toPinyin(it.target ?: "").uppercase() },
                { it.creationDate }
            )
            // Uses the same ordering as setData; when sortList is allDate, this sorts allDate in
            // place.
            sortList.sortWith(comparator)
            mAdapter.setList(sortList)
        }
    }
}
