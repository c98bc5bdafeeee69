package com.android.steadywork.ui.fragment.contact

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.MessageCountBean
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.contact.CompanyTagResp
import com.android.steadywork.data.model.bean.contact.ContactItemType
import com.android.steadywork.data.model.bean.contact.Tag
import com.android.steadywork.data.model.bean.contact.TagCompany
import com.android.steadywork.databinding.FragmentContactCompanyBinding
import com.android.steadywork.ui.adapter.contact.CompanyAdapter
import com.android.steadywork.ui.fragment.chat.SGGroupListFragment
import com.android.steadywork.ui.fragment.friend.ExternalFriendFragment
import com.android.steadywork.ui.fragment.friend.FriendApplicationFragment
import com.android.steadywork.ui.fragment.friend.GroupInviteManageFragment
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.state.ContactCompanyViewModel
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuicore.component.UnreadCountTextView

import app.util.Logger

import com.android.steadywork.data.model.bean.contact.ContactItem

import me.hgj.jetpackmvvm.ext.parseState

class ContactCompanyFragment :
    BaseFragment<ContactCompanyViewModel, FragmentContactCompanyBinding>() {

    /**
     * 0 表示公司，1 表示标签
     */
    private var tab = 0

    lateinit var headerView: View
    private var tvMessageCount: UnreadCountTextView? = null
    private var tvInviteGroupMemberCount: UnreadCountTextView? = null
    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()
    private val mAdapter: CompanyAdapter by lazy { CompanyAdapter() }
    private var navController: NavController? = null

    lateinit var tvCompanyTab: TextView

    lateinit var tvTagTab: TextView

    lateinit var line1: View

    lateinit var line2: View

    private fun addHeaderView() {

        tvMessageCount = headerView.findViewById<UnreadCountTextView>(R.id.tv_message_count)

        headerView.findViewById<ConstraintLayout>(R.id.cl_friend)
            .setOnClickListener {
                if (App.instance.isPadDevice()) {
                    eventViewModel.selectFragment.postValue(
                        FragmentBean(
                            R.navigation.nav_cl_friend,
                            null
                        )
                    )
                }else {
                    startContainerActivity(FriendApplicationFragment::class.java.canonicalName)
                }
            }

        headerView.findViewById<ConstraintLayout>(R.id.cl_add_friend)
            .setOnClickListener {
                if (App.instance.isPadDevice()) {
                    eventViewModel.selectFragment.postValue(
                        FragmentBean(
                            R.navigation.nav_friend,
                            null
                        )
                    )
                }else {
                    startContainerActivity(ExternalFriendFragment::class.java.canonicalName)
                }
            }

        headerView.findViewById<ConstraintLayout>(R.id.cl_group_list)
            .setOnClickListener {
                val bundle = Bundle().apply {
                    putBoolean("isGroup", true)
                }
                if (App.instance.isPadDevice()) {
                    eventViewModel.selectFragment.postValue(
                        FragmentBean(
                            R.navigation.nav_sggrouplist,
                            bundle
                        )
                    )
                }else {
                    startContainerActivity(SGGroupListFragment::class.java.canonicalName, bundle)
                }

            }

        headerView.findViewById<ConstraintLayout>(R.id.cl_subscription_list)
            .setOnClickListener {
                val bundle = Bundle().apply {
                    putBoolean("isGroup", false)
                }
                if (App.instance.isPadDevice()) {
                    eventViewModel.selectFragment.postValue(
                        FragmentBean(
                            R.navigation.nav_sggrouplist,
                            bundle
                        )
                    )
                }else {
                    startContainerActivity(SGGroupListFragment::class.java.canonicalName, bundle)
                }
            }

        headerView.findViewById<ConstraintLayout>(R.id.cl_group_manage).run {
            setOnClickListener {
                if (App.instance.isPadDevice()) {
                    eventViewModel.selectFragment.postValue(
                        FragmentBean(
                            R.navigation.nav_groupinvitemanagefragment,
                            null
                        )
                    )
                }else {
                    startContainerActivity(GroupInviteManageFragment::class.java.canonicalName)
                }
            }

            //审核版本下屏蔽群邀请管理这个功能
            visibility = if (!App.isReviewVersion) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        line1 = headerView.findViewById<View>(R.id.line1)
        line2 = headerView.findViewById<View>(R.id.line2)

        tvCompanyTab = headerView.findViewById(R.id.tvCompanyTab)
        tvTagTab = headerView.findViewById(R.id.tvTagTab)

        if (tab == 0) {
            appViewModel.enterpriseList.value?.let { enterprises ->
                /**---------------------------过滤掉 tenantId 不大于 0 的公司----------------------------------------------------*/
                val enterpriseList = enterprises.filter { it.tenantId > 0 }

                mAdapter.setList(
                    enterpriseList
                )
            }

            tvCompanyTab.setTextColor(
                resources.getColor(
                    R.color.color_327edc
                )
            )
            tvTagTab.setTextColor(
                resources.getColor(
                    R.color.color_747683
                )
            )
            line1.setBackgroundColor(
                resources.getColor(
                    R.color.color_327edc
                )
            )
            line2.setBackgroundColor(
                resources.getColor(
                    R.color.transparent
                )
            )
        } else {

            mAdapter.setList(appViewModel.companyTagMap.map {
                TagCompany(tenantId = it.key)
            })
            tvTagTab.setTextColor(
                resources.getColor(
                    R.color.color_327edc
                )
            )
            tvCompanyTab.setTextColor(
                resources.getColor(
                    R.color.color_747683
                )
            )

            line2.setBackgroundColor(
                resources.getColor(
                    R.color.color_327edc
                )
            )
            line1.setBackgroundColor(
                resources.getColor(
                    R.color.transparent
                )
            )
        }

        if (BuildConfig.isWorkIM) {
            tvCompanyTab.setTextColor(
                resources.getColor(
                    R.color.color_747683
                )
            )
        }

        tvCompanyTab.setOnClickListener {
            tab = 0
            tvCompanyTab.setTextColor(
                resources.getColor(
                    R.color.color_327edc
                )
            )
            tvTagTab.setTextColor(
                resources.getColor(
                    R.color.color_747683
                )
            )
            line1.setBackgroundColor(
                resources.getColor(
                    R.color.color_327edc
                )
            )
            line2.setBackgroundColor(
                resources.getColor(
                    R.color.transparent
                )
            )

            if (BuildConfig.isWorkIM) {
                tvCompanyTab.setTextColor(
                    resources.getColor(
                        R.color.color_747683
                    )
                )
            }

            appViewModel.enterpriseList.value?.let { enterprises ->
                /**---------------------------过滤掉 tenantId 不大于 0 的公司----------------------------------------------------*/
                val enterpriseList = enterprises.filter { it.tenantId > 0 }

                mAdapter.setList(
                    enterpriseList
                )
            }

        }

        tvTagTab.setOnClickListener {
            tab = 1

            tvTagTab.setTextColor(
                resources.getColor(
                    R.color.color_327edc
                )
            )
            tvCompanyTab.setTextColor(
                resources.getColor(
                    R.color.color_747683
                )
            )
            line2.setBackgroundColor(
                resources.getColor(
                    R.color.color_327edc
                )
            )
            line1.setBackgroundColor(
                resources.getColor(
                    R.color.transparent
                )
            )

            mAdapter.setList(appViewModel.companyTagMap.map {
                TagCompany(tenantId = it.key)
            })

            if (BuildConfig.isWorkIM) {
                tvCompanyTab.setTextColor(
                    resources.getColor(
                        R.color.color_747683
                    )
                )
            }
        }

        tvInviteGroupMemberCount = headerView.findViewById<UnreadCountTextView>(R.id.tv_group_manage_count)
        mAdapter.addHeaderView(headerView)
        mDatabind.contactIndexBar.setHeaderViewCount(1)

    }

    private var selectHomePagerObserver: Observer<Int>? = null

    private var messageCountObserver: Observer<MessageCountBean?>? = null

    override fun createObserver() {
        super.createObserver()
        selectHomePagerObserver = Observer {
            if (it == R.id.menu_contact) {
                //pad 端的如果点击本tab页，则显示默认空白页
                if (App.instance.isPadDevice()) {
                    eventViewModel.selectFragment.postValue(
                        FragmentBean(
                            R.navigation.nav_pad_empty,
                            null
                        )
                    )
                }
            }
        }
        selectHomePagerObserver?.let {
            eventViewModel.selectHomePager.observe(this, it)
        }
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.recyclerView)
        }

        if (mViewModel.isInited.get()) {
            return
        }
        requestLoginRegisterViewModel.getCompanyTagResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                appViewModel.companyTagMap = groupTagsByTenantId(
                    data,
                    appViewModel.enterpriseList.value ?: mutableListOf()
                )

                if (appViewModel.companyTagMap.keys.map {
                        TagCompany(tenantId = it)
                    }.isNotEmpty()) {
                    tvTagTab.visibility = View.VISIBLE
                    line2.visibility = View.VISIBLE
                    line1.visibility = View.VISIBLE
                } else {
                    tvTagTab.visibility = View.GONE
                    line2.visibility = View.GONE
                    line1.visibility = View.GONE
                    tvCompanyTab.setTextColor(
                        resources.getColor(
                            R.color.color_747683
                        )
                    )

                }
            }, {
                showToast(it)
            })
        }

        messageCountObserver = Observer { data ->
            data?.let {
                tvMessageCount?.let { txt ->
                    txt.visibility = if (it.friendRequestCount > 0) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }

                    txt.text = if (it.friendRequestCount > 99) {
                        "99+"
                    } else {
                        it.friendRequestCount.toString()
                    }
                }

                tvInviteGroupMemberCount?.let {
                    it.visibility = if (data.groupAuditCount > 0) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }

                    it.text = if (data.groupAuditCount > 99) {
                        "99+"
                    } else {
                        data.groupAuditCount.toString()
                    }
                }

            }
        }

        eventViewModel.messageCount.observeForever(messageCountObserver!!)

        //监听好友申请未读数消息
        eventViewModel.newFriendRequestCountEvent.observe(this) { count ->
            if (count > 0) {
                tvMessageCount?.visibility = View.VISIBLE
                tvMessageCount?.text = count.toString()
            } else {
                tvMessageCount?.visibility = View.GONE
            }
        }

        //监听群邀请管理未读数消息
        eventViewModel.newInitiateJoinGroupCountEvent.observe(this) { count ->
            if (count > 0) {
                tvInviteGroupMemberCount?.visibility = View.VISIBLE
                tvInviteGroupMemberCount?.text = count.toString()
            } else {
                tvInviteGroupMemberCount?.visibility = View.GONE
            }
        }
    }

    fun groupTagsByTenantId(
        list: List<CompanyTagResp>,
        enterpriseList: List<EnterpriseInfo>
    ): LinkedHashMap<Int, List<Tag>> {

        val responseMap =
            LinkedHashMap<Int, List<Tag>>(list.size.coerceAtLeast(16) /* 设置初始容量 */)
        for (response in list) {
            responseMap[response.tenantId] = response.tags
        }

        val filteredTenants = LinkedHashMap<Int, List<Tag>>()
        for (userBean in enterpriseList) {
            val tags = responseMap[userBean.tenantId]
            if (tags != null) {
                filteredTenants[userBean.tenantId] = tags
            }
        }
        return filteredTenants
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)

        requestLoginRegisterViewModel.getAllTagList(false)
        mDatabind.run {
            titleLayout.titleLayout.init(
                getString(R.string.contact_title), "",
                "navi_search_white.png",
                leftClick = { },
                rightClick = {
                    val bundle = Bundle()
                    bundle.putInt("myTenantId", mViewModel.tenantId)
                    bundle.putBoolean("isShowCloseText", false)
                    if (App.instance.isPadDevice()) {
                        eventViewModel.selectFragment.postValue(
                            FragmentBean(
                                R.navigation.nav_contact_search,
                                bundle
                            )
                        )
                    }else {
                        startContainerActivity(ContactSearchFragment::class.java, bundle)
                    }
                })

            rlIndexBar.layoutParams = (rlIndexBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    0,
                    0,
                    0,
                    0
                )
            }

        }

        val manager =
            CustomLinearLayoutManager(context)

        mDatabind.recyclerView.layoutManager = manager
        mDatabind.recyclerView.adapter = mAdapter

        mDatabind.contactIndexBar.apply {
            setNeedRealIndex(true)
            setLayoutManager(manager)
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val contactItem: ContactItem = mAdapter.getItem(position)
            when (contactItem.itemType) {
                ContactItemType.TYPE_COMPANY.value -> {
                    val enterprise = contactItem as EnterpriseInfo
                    appViewModel.orgBeanTreeMap.get(enterprise.tenantId)?.let { orgBean ->
                            val bundle = Bundle()
                            bundle.putInt("tenantId", enterprise.tenantId)
                            bundle.putString("title", enterprise.name)
                            bundle.putInt("orgId", orgBean.orgId)
                            bundle.putBoolean("isShowLeftIcon", false)

                            if (App.instance.isPadDevice()) {
                                eventViewModel.selectFragment.postValue(
                                    FragmentBean(
                                        R.navigation.nav_contact_department,
                                        bundle
                                    )
                                )
                            }else {
                                //使用导航跳转到公司部门的界面
                                if (navController != null) {
                                    navController!!.navigate(
                                        R.id.action_contactCompanyFragment_to_contactDepartmentFragment,
                                        bundle
                                    )
                                } else {
                                    startContainerActivity(
                                        ContactDepartmentFragment::class.java,
                                        bundle
                                    )
                                }

                            }
                        }


                }

                ContactItemType.TYPE_TAG.value -> {
                    val tag = contactItem as TagCompany
                    val bundle = Bundle()
                    bundle.putInt("tenantId", tag.tenantId)
                    if (App.instance.isPadDevice()) {
                        eventViewModel.selectFragment.postValue(
                            FragmentBean(
                                R.navigation.nav_contact_tag,
                                bundle
                            )
                        )
                    }else {
                        if (navController != null) {
                            navController!!.navigate(
                                R.id.action_contactCompanyFragment_to_contactTagFragment,
                                bundle
                            )
                        } else {
                            startContainerActivity(ContactTagFragment::class.java, bundle)
                        }
                    }

                }

            }

        }

        headerView = layoutInflater.inflate(R.layout.item_contact_company_header, null)
        if (mViewModel.isInited.get().not() && mAdapter.headerLayoutCount == 0) {
            addHeaderView()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        selectHomePagerObserver?.let {
            eventViewModel.selectHomePager.removeObserver(it)
        }

        messageCountObserver?.let {
            eventViewModel.messageCount.removeObserver(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.isInited.set(false)
    }

    override fun onStop() {
        super.onStop()
        mViewModel.isInited.set(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //查找NavController，不一定找到
        try {
            navController = Navigation.findNavController(view)
        } catch (e: IllegalStateException) {
            Logger.debug(TAG, "未注册Navigation")
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
