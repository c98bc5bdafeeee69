/*
 * Searches the contact data already held in appViewModel and lists matching people, departments
 * and company tags, each group under its own header. initView reads the tenant and cancel-button
 * arguments and wires the search box. Its callback trims and lowercases the text, then calls
 * search only when the key differs from the adapter's stored key. search builds one flat list and
 * hands it, with the key, to ContactSearchAdapter. A click casts the item by itemType and opens a
 * profile or department page with a Bundle.
 */
package com.android.steadywork.ui.fragment.contact

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initEditText
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.util.SWContactsFilterTool
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactHeaderBean
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactType
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.Tag
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentContactSearchBinding
import com.android.steadywork.ui.adapter.contact.ContactSearchAdapter
import com.android.steadywork.viewmodel.state.ContactHomeViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.tencent.qcloud.tuicore.util.PinyinUtil
import java.util.Collections

/**
 * 通讯录主页搜索
 */
class ContactSearchFragment : BaseFragment<ContactHomeViewModel, FragmentContactSearchBinding>() {

    /**
     * Besides showing results, the adapter's key field records the last searched key, which
     * initView uses to skip repeated searches.
     */
    private val contactSearchAdapter by lazy { ContactSearchAdapter() }

    /**
     * Changed only when the arguments contain "isShowCloseText", and read only on pad devices,
     * where false hides the search button.
     */
    private var isShowCloseText: Boolean = true

    // 判断当前用户的userAlias、nickName是否包含关键字
    private fun containsKey(bean: ContactUserBean, key: String, list: MutableList<BaseContactBean>) {
        // 用户别名 全缀匹配
        if (bean.userAlias?.lowercase()?.contains(key) == true) {
            // The checks run in order: alias substring, alias pinyin, nickname substring, nickname
            // pinyin. The first hit sets the type and returns, so a bean is added at most once and
            // an alias hit (1) wins over a nickname hit (2). Only the bean side is lowercased, so
            // key must already be lowercase; for example, alias "Wang" matches key "wa". The type
            // is written onto the bean taken from the shared map.
            bean.searchMatchType = 1 // 运行时标记匹配类型
            list.add(bean)
            return
        }
        //用户别名 拼音匹配
        if (PinyinUtil.match(key, bean.userAlias)) {
            bean.searchMatchType = 1
            list.add(bean)
            return
        }
        //用户昵称 全缀匹配
        if (bean.nickName?.lowercase()?.contains(key) == true) {
            // Reached only when neither alias check matched.
            bean.searchMatchType = 2 // 仅昵称命中
            list.add(bean)
            return
        }
        //用户昵称 拼音匹配
        if (PinyinUtil.match(key, bean.nickName)) {
            bean.searchMatchType = 2
            list.add(bean)
            return
        }
    }

    /**
     * 搜索：部门 或 标签
     */

    /**
     * 搜索部门：根据部门名称
     */
    private fun findOrgsWithOrgName(list: List<ContactOrgBean>, orgName: String): MutableList<ContactOrgBean> {
        // Case-insensitive substring match on orgName, keeping input order; an empty input list
        // gives an empty result.
        val resultList = mutableListOf<ContactOrgBean>()
        list.forEach { data ->
            if (data.orgName.contains(orgName, ignoreCase = true)) {
                resultList.add(data)
            }
        }
        return resultList
    }

    /**
     * 搜索标签：根据标签名称
     */
    fun searchTagsByKeyword(
        companyTagMap: Map<Int, List<Tag>>,
        keyword: String
    ): List<Tag> {
        // search never passes a blank key, because initView clears the list instead of searching.
        if (keyword.isBlank()) return emptyList()
        val result = mutableListOf<Tag>()

        // Each match is returned as a copy stamped with its map key as tenantId. A tag found under
        // two tenant keys therefore yields two entries, one per tenant.
        for ((tenantId, tags) in companyTagMap) {
            result += tags
                .filter {
                    it.tagName.contains(keyword, ignoreCase = true)
                }.map { tag ->
                    tag.copy(tenantId = tenantId)
                }
        }
        return result
    }

    /**
     * 搜索：人、部门、标签
     */
    private fun search(key: String) {
        // Final order is a users header then users, an orgs header then orgs, and a tags header
        // then tags. A group with no hits gets no header.
        val listResult = ArrayList<BaseContactBean>()

        // 人员：
        val listUser = ArrayList<BaseContactBean>()
        // Skips users who have left the office. Skips users of another tenant unless myTenantId is
        // 0; for example, myTenantId 5 keeps only users whose myTenantId is 5. Skips users listed
        // in SWContactsFilterTool's removal set for their tenantId.
        for ((_, value) in appViewModel.contactKeyIMUserIdMap) {
            // 排除：离职
            if (value.workStatus == WorkStatusEnum.LeaveOffice.type) continue
            // 只保留当前租户的人员（tenantId 为 0 时不限）
            if (value.myTenantId != mViewModel.myTenantId.get() && mViewModel.myTenantId.get() != 0) continue
            // 排除匹配的id
            if (SWContactsFilterTool.getInstance().setSearchRemoveUserIds.get(value.tenantId)?.contains(value.userId) == true) continue

            containsKey(value, key, listUser)// 满足条件的人员
        }
        if (listUser.isNotEmpty()) {
            listResult.add(
                ContactHeaderBean(
                    requireContext().getString(R.string.contact)
                )
            )
            listResult.addAll(listUser)
        }
        // 部门
        val listOrg = findOrgsWithOrgName(Collections.list(appViewModel.contactOrgMap.elements()), key)
        // 排除匹配的id
        listOrg.removeIf {
            // The removal set is looked up by the org's tenantId and checked against its orgId; a
            // tenant with no set removes nothing.
            SWContactsFilterTool.getInstance().setSearchRemoveOrgIds.get(it.tenantId)?.contains(it.orgId) == true
        }
        if (listOrg.isNotEmpty()) {
            listResult.add(ContactHeaderBean(getString(R.string.department)))
            listResult.addAll(listOrg)
        }
        // 标签
        val listTag = searchTagsByKeyword(appViewModel.companyTagMap, key)
        if (listTag.isNotEmpty()) {
            listResult.add(ContactHeaderBean(getString(R.string.company_tag)))
            listResult.addAll(listTag)
        }
        // 设置数据
        contactSearchAdapter.key = key
        // The key is stored before the list, so the next callback can compare against it.
        contactSearchAdapter.setList(listResult)
        // The empty view appears only when a non-empty key finds nothing; clearing the text hides
        // it instead.
        if (listResult.isNotEmpty()) mDatabind.emptyLayout.llEmpty.visibility = View.GONE else mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
    }

    override fun createObserver() {
        super.createObserver()
        // 公共通信，更改水印状态
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置水印
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        // 输入法状态
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // 根据传递的参数 获取
        arguments?.apply {
            // getInt gives 0 when the argument is absent, and 0 turns off the tenant filter in
            // search.
            mViewModel.myTenantId.set(this.getInt("myTenantId"))
            if (containsKey("isShowCloseText")) { // 是否显示取消按钮
                this@ContactSearchFragment.isShowCloseText = getBoolean("isShowCloseText")
            }
        }
        // 搜索
        mDatabind.searchTitle.searchTitleRoot.apply {
            initEditText(hint = resources.getString(R.string.message_search)) { closePager() }
        }
        if (App.instance.isPadDevice() && !isShowCloseText) mDatabind.searchTitle.btnSearch.visibility = View.GONE // pad端专属
        // Caps input at 50 characters.
        mDatabind.searchTitle.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        mDatabind.searchTitle.editText.inputType = InputType.TYPE_CLASS_TEXT
        mDatabind.searchTitle.editText.initSearch(this.activity, true, 0L) {
            // Lowercasing here is what lets containsKey compare against lowercased alias and
            // nickname.
            val searchKey = it.trim().toString().lowercase()
            if (!TextUtils.isEmpty(searchKey)) {
                // Typing the same key again does nothing, so results and match types are not
                // rebuilt.
                if (contactSearchAdapter.key != searchKey) search(searchKey) // 搜索：（人），（部门），（标签）
            } else {
                // 清空
                contactSearchAdapter.key = ""
                // Resetting the key lets the next non-empty text search even if it equals the
                // previous key.
                contactSearchAdapter.setList(arrayListOf())
                mDatabind.emptyLayout.llEmpty.visibility = View.GONE
            }
        }
        // 列表
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = contactSearchAdapter
        contactSearchAdapter.setOnItemClickListener { _, _, position ->
            val data = contactSearchAdapter.data[position] as BaseContactBean
            // Each branch casts data to the class its itemType names, so itemType must match the
            // concrete bean type.
            when (data.itemType) {
                ContactType.user -> { // 人员
                    Bundle().apply {
                        data as ContactUserBean
                        this.putString("imUserId", data.imUserId)
                        this.putInt("myTenantId", data.myTenantId)
                        startFragmentJump(R.id.ContactSearchFragment_to_OthersHomePageFragment, OthersHomePageFragment::class.java.canonicalName, this)
                    }
                }
                ContactType.org -> { // 部门
                    Bundle().apply {
                        data as ContactOrgBean
                        this.putInt("tenantId", data.tenantId)
                        this.putInt("orgId", data.orgId)
                        startFragmentJump(R.id.ContactSearchFragment_to_ContactDepartmentFragment, ContactDepartmentFragment::class.java.canonicalName, this)
                    }
                }
                ContactType.tag -> { // 标签
                    Bundle().apply {
                        data as Tag
                        // A null tenantId on the tag copy is sent as 0.
                        this.putInt("tenantId", data.tenantId ?: 0)
                        this.putParcelable("tag", data)
                        startFragmentJump(R.id.ContactSearchFragment_to_ContactDepartmentFragment, ContactDepartmentFragment::class.java.canonicalName, this)
                    }
                }
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Opens the keyboard on the search box, even though initView set the window's soft input
        // mode to always hidden.
        KeyboardUtils.showSoftInput(mDatabind.searchTitle.editText)
    }
}
