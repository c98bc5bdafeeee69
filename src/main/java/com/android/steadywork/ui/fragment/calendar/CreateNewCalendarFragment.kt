/*
 * Screen that both creates a calendar and edits an existing one. Edit mode is chosen when a
 * CalendarDetail arrives in the arguments; create mode is used otherwise. initView reads the
 * arguments, fills in the name, color, company and member list, and wires the title bar, the
 * company popup and the member list clicks. createObserver handles the create, update and delete
 * results and the member lists that selection screens send back through eventViewModel.
 * allMemberList holds the member data that setAdapterData shows and that the save and create
 * requests are built from, and myTenantId is the tenant those requests are sent under.
 */
package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showPermissionDialog
import com.android.steadywork.app.ext.showSelectColorDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.calendar.CreateCalendarReq
import com.android.steadywork.data.model.bean.calendar.DeleteCalendarReq
import com.android.steadywork.data.model.bean.calendar.UpdateCalendarReq
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.enums.CalendarType
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentCreateNewCalendarBinding
import com.android.steadywork.ui.adapter.calendar.AddShareCalendarMemberAdapterAll
import com.android.steadywork.ui.dialog.CompanyFilterPopupView
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import java.util.Random

class CreateNewCalendarFragment : BaseFragment<RequestCalendarViewModel, FragmentCreateNewCalendarBinding>() {

    /**
     * Non-null only in edit mode; initView, the title bar, selectContacts and the footer all
     * branch on it.
     */
    var calendarDetail: CalendarDetail? = null
    private var canCrossEnterprise = false
    /**
     * Tenant that requests are sent under. It starts from the "tenantId" argument, falls back to
     * the first cached enterprise when that is 0, and changes when another company is picked in
     * the popup.
     */
    private var myTenantId = 0
    private var popupView: CompanyFilterPopupView? = null
    private var selectContactsObserver: Observer<List<CalendarDetail.User>?>? = null
    private var selectContactsPermissionsObserver: Observer<List<CalendarDetail.User>?>? = null
    /**
     * Full member list. The adapter may show only its first three entries, so requests and the
     * selection screens must read this list, not adapter.data.
     */
    var allMemberList: MutableList<CalendarDetail.User> = mutableListOf()
    private val adapter by lazy {
        AddShareCalendarMemberAdapterAll()
    }
    /**
     * Hex color sent in every create or update request; Color.parseColor must be able to parse it.
     */
    private var selectColor = "#FF8021"//选中的color
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        }
        // On success, opens the new calendar's detail list with its id, using myTenantId both as
        // the calendar's tenant and as the current tenant. The create screen is then closed on
        // phones only.
        mViewModel.createCalendarResult.observe(this) { result ->
            parseState(result, { data ->
                val bundle = Bundle().apply {
                    putLong("CalendarId", data.calendarId)
                    putInt("calendarTenantId", myTenantId)
                    putInt("tenantId", myTenantId)//记录当前切换的租户
                }
                //创建成功后进入这个日历的详情
                startFragmentJump(R.id.CreateNewCalendarFragment_to_CalendarDetailListFragment, CalendarDetailListFragment::class.java.canonicalName, bundle)
                if (!App.instance.isPadDevice()) { //不是平板设备才关闭
                    finish()
                }
            }, {
                showToast(it)
            })
        }
        // The final callback closes the page just as success does, so the page closes on that
        // outcome as well.
        mViewModel.updateCalendarResult.observe(this) { result ->
            parseState(result, { data ->
                closePager()
            }, {
                showToast(it)
            }, null, {
                closePager()
            })
        }
        // On a pad the back stack is popped to MyCalendarListFragment and kept open; on a phone
        // the activity returns RESULT_OK and finishes. The final callback takes the same path.
        mViewModel.deleteCalendarResult.observe(this) { result ->
            parseState(result, {
                if (App.instance.isPadDevice()) {
                    nav().popBackStack(R.id.MyCalendarListFragment, false)
                } else {
                    requireActivity().setResult(Activity.RESULT_OK)
                    finish()
                }
            }, {
                showToast(it)
            }, null, {
                if (App.instance.isPadDevice()) {
                    nav().popBackStack(R.id.MyCalendarListFragment, false)
                } else {
                    requireActivity().setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
        // Merges a member list returned by the contact picker. A member who was already present
        // keeps their old subscribeRole and subscribeType, and a new member keeps their own
        // values. For example, if user 7 was a role-2 member and is picked again, they stay role 2
        // rather than getting the picker's default.
        this.selectContactsObserver = Observer {
            val userMap = allMemberList.associateBy { user -> user.userId }
            allMemberList = it!!.map { selectedUser ->
                val originalUser = userMap[selectedUser.userId]
                if (originalUser != null) {
                    selectedUser.copy(
                        subscribeRole = originalUser.subscribeRole,
                        subscribeType = originalUser.subscribeType,
                    )
                } else {
                    // 如果没有找到对应的 subscribeRole，则使用原始的 selectedUser
                    selectedUser
                }
            }.toMutableList()
            setAdapterData(allMemberList)
        }
        // A list returned from the permission screen replaces allMemberList as is, because that
        // screen has already applied the roles.
        this.selectContactsPermissionsObserver = Observer { newList ->
            allMemberList = newList!!.toMutableList()
            setAdapterData(allMemberList)
        }
        // observeForever is not bound to the lifecycle, so onDestroy must remove both observers,
        // or events would still reach this destroyed fragment.
        selectContactsObserver?.let { eventViewModel.selectCalendarUser.observeForever(it) }
        selectContactsPermissionsObserver?.let { eventViewModel.selectCalendarUserPermissions.observeForever(it) }

    }

    override fun initView(savedInstanceState: Bundle?) {
        //加载水印
        WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        //随机颜色
        val colors = arrayListOf("#E55C5C", "#F2973D", "#E5B82E", "#7CBF39", "#5092E5", "#4C63D9", "#AD57D9", "#CCA166")
        // nextInt(colors.size) returns an index from 0 to 7. This random color is only kept when
        // neither the tenant default color nor the calendar's own color replaces it below.
        this.selectColor = colors[Random().nextInt(colors.size)]
        mDatabind.viewColor.setDotColor(color = Color.parseColor(selectColor))

        arguments?.apply {
            if (containsKey("canCrossEnterprise")) {
                this@CreateNewCalendarFragment.canCrossEnterprise = getBoolean("canCrossEnterprise")
            }
            // A missing or wrong-typed "CalendarDetail" argument gives null, and the screen then
            // runs in create mode.
            this@CreateNewCalendarFragment.calendarDetail = getSerializable("CalendarDetail") as? CalendarDetail
            myTenantId = getInt("tenantId")
            //修改日历
            if (calendarDetail != null) {
                calendarDetail?.let {
                    // Another user's default calendar: the name is locked and shown with the
                    // calendar suffix appended.
                    if (it.isOtherDefaultCalendar) {
                        mDatabind.etNewCalendarName.isEnabled = false
                        mDatabind.etNewCalendarName.setTextColor(resources.getColor(R.color.text_color_2d2d2d))
                        mDatabind.etNewCalendarName.setText("${it.calendarName}${resources.getString(R.string.name_calendar)}")
                    } else {
                        mDatabind.etNewCalendarName.setText(it.calendarName)
                    }
                    if (it.subscribeType == 1) {
                        //个人日历
                        if (it.tenantId == 0) {
                            mDatabind.etNewCalendarName.isEnabled = false
                            mDatabind.etNewCalendarName.setTextColor(resources.getColor(R.color.text_color_2d2d2d))
                            mDatabind.etNewCalendarName.setText(requireContext().getString(R.string.my_calendar))
                        }
                    }
                    // An existing calendar cannot change company, and saving goes through the
                    // title bar's right text instead of btnSave.
                    mDatabind.tvSpinner.isEnabled = false
                    mDatabind.ivCompanyArrow.visibility = View.GONE
                    mDatabind.btnSave.visibility = View.GONE

                    selectColor = it.color ?: "#327edc"
                    allMemberList = it.user.toMutableList()

                    //如过我是普通成员自己的头像排在最上面
                    if (it.subscribeType == 3) {
                        val mutableList = arrayListOf<CalendarDetail.User>()
                        mutableList.addAll(allMemberList)
                        allMemberList.forEachIndexed { index, user ->
                            val myUserInfo = appViewModel.getMyUserInfo(myTenantId)
                            if (myUserInfo != null) {
                                if (user.userId == myUserInfo.userId) {
                                    mutableList.removeAt(index)
                                    mutableList.add(0, user)
                                }
                            }
                        }
                        allMemberList = mutableList
                    }
                    setAdapterData(allMemberList)

                    //初次采接口的color
                    mDatabind.viewColor.setDotColor(Color.parseColor(selectColor))
                    //日历默认租户（我的日历、他人的默认日历）不显示 公司，小C没有公司名称的约束暂且显示
                    mDatabind.clCompany.visibility = if ((it.calendarType != CalendarType.DEFAULT.type || it.tenantId != 0) && TenantUtil.isMultipleTenant()) View.VISIBLE else View.GONE
                    //如果是自己创建的 则可删除（个人日历不能被删除，主要是这样加，否则CalendarType的默认还有所有人会加上后端有可能后期更改）
                    val myUserInfo = appViewModel.getMyUserInfo(myTenantId)
                    // The creator may delete any calendar they own except a subscribeType 1 one;
                    // other users depend on the server's canDelete flag.
                    if (myUserInfo != null && it.userId == myUserInfo.userId) {
                        mDatabind.btnDelete.visibility = if (it.subscribeType != 1) View.VISIBLE else View.GONE
                    } else {
                        mDatabind.btnDelete.visibility = if (it.canDelete) View.VISIBLE else View.GONE
                    }
                    //如果是全员日历是不可被删除的
                    if (it.calendarType == CalendarType.ALL_STAFF.type) {
                        // An all-staff calendar stays deletable only for subscribeType 4, whatever
                        // the checks above decided.
                        if (it.subscribeType != 4) {
                            mDatabind.btnDelete.visibility = View.GONE
                        }
                    }
                }
            } else {
                //创建日历时，查找租户的默认颜色
                CacheUtil.getEnterpriseList(true).filter { it.tenantId == myTenantId }.apply {
                    // The color is changed only when the cached list holds this tenant; if it does
                    // not, the random color stays.
                    if (isNotEmpty()) {
                        get(0).apply { selectColor = calendarDefaultColor ?: "#FF8021" }
                        mDatabind.viewColor.setDotColor(Color.parseColor(selectColor))
                    }
                }
                //多租户显示公司 非多租户隐藏公司
                mDatabind.clCompany.visibility = if (TenantUtil.isMultipleTenant()) View.VISIBLE else View.GONE
            }
        }
        // ProxyClick is exposed to the layout, which is how selectContacts, selectColor, submit
        // and deleteCalendar are reached.
        mDatabind.viewModel = mViewModel
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        val titleLayout = mDatabind.titleLayout.titleLayout
        // Arguments in order: title, back icon, right text, back action, right action. In create
        // mode the right text is empty, so creating a calendar goes through ProxyClick.submit.
        titleLayout.initRightText(
            if (calendarDetail != null) {
                titleLayout.context.getString(R.string.edit_calendar)
            } else {
                titleLayout.context.getString(R.string.create_personal_team_calendar)
            },
            "navi_back_white.png",
            if (calendarDetail != null) {
                getString(R.string.save)
            } else {
                ""
            }, {
                closePager()
            }, {
                // Only edit mode sends a request from here. It carries every member of
                // allMemberList with their current role, plus the calendar's own tenant, while
                // myTenantId is passed separately as the request's tenant.
                if (calendarDetail != null) {
                    //修改日历
                    val calendarUserList = allMemberList.map {
                        UpdateCalendarReq.CalendarUser(
                            subscribeRole = it.subscribeRole,
                            tenantId = it.tenantId,
                            userId = it.userId,
                        )
                    }.toMutableList()
                    val calendarName = mDatabind.etNewCalendarName.text.toString()
                    // 创建一个UpdateCalendarReq对象
                    calendarDetail?.let { detail ->
                        val updateCalendarReq = UpdateCalendarReq(
                            calendarName = calendarName,
                            calendarId = detail.calendarId,
                            calendarTenantId = detail.tenantId,
                            calendarUser = calendarUserList,
                            color = selectColor
                        )
                        // 调用ViewModel的updateCalendar方法
                        mViewModel.updateCalendar(updateCalendarReq, myTenantId)
                    }
                }
            }
        )
        //初始化列表
        mDatabind.rvMember.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvMember.adapter = adapter

        mDatabind.etNewCalendarName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A blank or whitespace-only name disables both the bottom save button and the
                // title bar's save text.
                if (s.isNullOrBlank()) {
                    //禁用按钮
                    mDatabind.btnSave.isEnabled = false
                    mDatabind.titleLayout.rightText.isEnabled = false
                } else {
                    //启用按钮
                    mDatabind.btnSave.isEnabled = true
                    mDatabind.titleLayout.rightText.isEnabled = true
                }
            }
        })
        mDatabind.tvSpinner.setOnClickListener {
            showPartShadow(mDatabind.tvSpinner)
        }
        // With no tenant in the arguments, the first cached enterprise becomes the tenant. Its
        // default color is applied only in create mode, so an edited calendar keeps its own color.
        if (this@CreateNewCalendarFragment.myTenantId == 0) {
            val enterpriseList = CacheUtil.getEnterpriseList(true)
            if (enterpriseList.isNotEmpty()) {
                myTenantId = enterpriseList[0].tenantId
                mDatabind.tvSpinner.text = enterpriseList[0].name
                if (calendarDetail == null) {
                    selectColor = enterpriseList[0].calendarDefaultColor ?: "#FF8021"
                    mDatabind.viewColor.setDotColor(Color.parseColor(selectColor))
                }
            }
        } else {
            mDatabind.tvSpinner.text = TenantUtil.getTenantNameById(myTenantId, false, false)
        }
        adapter.addChildClickViewIds(R.id.ivAvatar)
        // Tapping an avatar opens that member's profile, passing their IM id and the member's own
        // tenant.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            //查看成员详情
            val bundle = Bundle().apply {
                putString("imUserId", item.imUserId)
                putInt("myTenantId", item.tenantId)
            }
            startFragmentJump(
                R.id.CreateNewCalendarFragment_to_OthersHomePageFragment,
                OthersHomePageFragment::class.java.canonicalName,
                bundle
            )
        }
        //设置权限
        adapter.setOnItemClickListener { _, _, position ->
            showPermissionDialog(adapter.getItem(position), {
                adapter.getItem(position).apply { subscribeRole = it.toInt() }
                adapter.notifyItemChanged(position, null)
            }, {
                // The same position is used for adapter and list, because the adapter shows
                // allMemberList's entries in order from index 0. setAdapterData then rebuilds the
                // visible rows and the footer count.
                adapter.removeAt(position)
                allMemberList.removeAt(position)
                setAdapterData(allMemberList)
            })
        }
    }

    /**
     * 页面销毁时调用
     */
    override fun onDestroy() {
        // Removes the two forever observers registered in createObserver.
        super.onDestroy()
        // 移除选择联系人观察者
        selectContactsObserver?.let {
            eventViewModel.selectCalendarUser.removeObserver(it)
        }
        // 移除选择联系人及权限观察者
        selectContactsPermissionsObserver?.let {
            eventViewModel.selectCalendarUserPermissions.removeObserver(it)
        }
    }

    inner class ProxyClick {
        /**
         * 选择联系人
         */
        fun selectContacts() {
            val bundle = Bundle()
            val list = arrayListOf<SelectedContactsBean>()
            // Every member is marked selected by imUserId and tenant; the empty string and false
            // are fixed values for this use.
            this@CreateNewCalendarFragment.allMemberList.forEach { val value = SelectedContactsBean(it.imUserId, it.tenantId, "", false)
                list.add(value) }
            bundle.putSerializable("SelectedContactsList", list as ArrayList<SelectedContactsBean>)
            //判断是否是创建日历
            bundle.putBoolean("isCreateCalendarMember", true)
            //传过去选择和未选择的列表
            bundle.putSerializable("SelectedMemberList", ArrayList(this@CreateNewCalendarFragment.allMemberList))

            //选择页需要隐藏的用户
            val hideUserIds = ArrayList<String>()
            this@CreateNewCalendarFragment.calendarDetail?.let {
                //个人日历
                if (it.subscribeType == 1 && it.tenantId == 0) {
                    appViewModel.userInfoMap.value?.values?.forEach { userInfo ->
                        if (userInfo.tenantId > 0) {
                            hideUserIds.add("${userInfo.userId}_${userInfo.tenantId}")
                        }
                    }
                } else {
                    hideUserIds.add("${it.userId}_${it.tenantId}")
                }
            } ?: run {
                appViewModel.getMyUserInfo(this@CreateNewCalendarFragment.myTenantId)
                    ?.apply { hideUserIds.add("${this.userId}_${this.tenantId}") }
            }
            bundle.putSerializable("hideUserIds", hideUserIds)
            //选择参与人
            bundle.putInt("type", FriendFragmentType.SELECT_PARTICIPANTS.type)
            //如果是默认日历则传日历的交集租户
            if (this@CreateNewCalendarFragment.calendarDetail?.tenantId == 0 && this@CreateNewCalendarFragment.calendarDetail?.calendarType == CalendarType.DEFAULT.type) {
                bundle.putIntArray("intersectionTenantIds", this@CreateNewCalendarFragment.calendarDetail?.intersectionTenantIds?.toIntArray() ?: SelectUserUtils.getMyAllTenantId())
            } else {
                //OrgId默认添加自己的公司顶部架构
                appViewModel.orgBeanTreeMap.get(this@CreateNewCalendarFragment.myTenantId)?.apply { bundle.putInt("OrgId", orgId) }
                val tid: IntArray = intArrayOf(this@CreateNewCalendarFragment.myTenantId)
                bundle.putIntArray("intersectionTenantIds", tid)
            }
            bundle.putInt("myTenantId", this@CreateNewCalendarFragment.myTenantId)
            startContainerActivity(SelectUserFragment::class.java.canonicalName, bundle)
        }

        /**
         * 展示选择的分类
         */
        fun selectColor() {
            // The chosen color replaces selectColor at once, so the next create or update request
            // sends it.
            showSelectColorDialog { it ->
                this@CreateNewCalendarFragment.selectColor = it
                mDatabind.viewColor.setDotColor(color = Color.parseColor(this@CreateNewCalendarFragment.selectColor))
            }
        }

        /**
         * 提交数据
         */
        fun submit() {
            // Sends every member with their role, not just the three visible rows.
            val calendarUserList = allMemberList.map {
                CreateCalendarReq.CalendarUser(
                    subscribeRole = it.subscribeRole,
                    tenantId = it.tenantId,
                    userId = it.userId,
                )
            }.toMutableList()
            mViewModel.createCalendar(
                CreateCalendarReq(
                    calendarName = mDatabind.etNewCalendarName.text.toString(),
                    calendarType = 1,
                    calendarUser = calendarUserList,
                    color = selectColor,
                    null
                ),myTenantId
            )
        }

        /**
         * 删除日历
         */
        fun deleteCalendar() {
            // Does nothing in create mode. The request names the calendar by its id and its own
            // tenant, while myTenantId is passed separately.
            this@CreateNewCalendarFragment.calendarDetail?.let {
                //在删除日历时，tenantId 取当前的tenantId
                showCommonAlertDialog("", getString(R.string.delete_will_permanently_remove_calendar_data), getString(R.string.delete), {
                    mViewModel.deleteCalendar(DeleteCalendarReq(it.calendarId, it.tenantId), this@CreateNewCalendarFragment.myTenantId)
                }, {

                }, R.color.color_ef5e5e)
            }
        }
    }

    /**
     * Shows the company picker anchored under the given view, listing the cached enterprises.
     */
    private fun showPartShadow(mView: View) {
        val enterpriseList = CacheUtil.getEnterpriseList(true)
        val popupView = CompanyFilterPopupView(requireContext(), enterpriseList)
        popupView.setOnCompanySelectListener(object : CompanyFilterPopupView.OnCompanySelectListener {
            override fun onSelect(bean: EnterpriseInfo) {
                // Members belong to one tenant, so switching company clears allMemberList, the
                // adapter rows and any "view all" footer. Picking the same company keeps them.
                if (this@CreateNewCalendarFragment.myTenantId != bean.tenantId) {
                    this@CreateNewCalendarFragment.myTenantId = bean.tenantId
                    mDatabind.tvSpinner.text = bean.name
                    //如果用户切换租户则清空之前选择的数据
                    this@CreateNewCalendarFragment.allMemberList.clear()
                    adapter.data.clear()
                    //如果有footer需要移除
                    if (adapter.hasFooterLayout()) {
                        adapter.removeAllFooterView()
                    }
                    adapter.notifyDataSetChanged()
                }
                //选择租户后查找该租户的默认颜色
                CacheUtil.getEnterpriseList(true).filter { it.tenantId == this@CreateNewCalendarFragment.myTenantId }.apply {
                    if (isNotEmpty()) {
                        get(0).apply {
                            selectColor = calendarDefaultColor ?: "#FF8021"
                        }
                        mDatabind.viewColor.setDotColor(Color.parseColor(selectColor))
                    }
                }
            }
        })
        this@CreateNewCalendarFragment.popupView = XPopup.Builder(getContext())
            .atView(mView)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                }

                override fun onShow(popupView: BasePopupView) {
                }
            })
            .asCustom(popupView) as CompanyFilterPopupView
        this@CreateNewCalendarFragment.popupView?.show()
    }

    /**
     * 设置adapter数据
     */
    private fun setAdapterData(list: MutableList<CalendarDetail.User>) {
        // More than three members shows three rows plus a footer. For example, five members give
        // rows 0 to 2 and a footer reading the "view all" text followed by 5.
        if (list.size > 3) {
            adapter.setList(list.subList(0, 3))
            //添加全部成员底部布局
            val footerView = layoutInflater.inflate(R.layout.footer_create_calendar_add_member, null)
            footerView.findViewById<TextView>(R.id.tvViewAllMember).text = "${getString(R.string.view_all_dot)}${list.size}"
            // The footer opens the permission screen with every member marked selected, and its
            // result returns through selectCalendarUserPermissions.
            footerView.setOnClickListener {
                val bundle = Bundle()
                //传过去选择和未选择的列表
                bundle.putSerializable("SelectedMemberList", ArrayList(allMemberList))
                //传ContactUserBean
                val arrayList = ArrayList<ContactUserBean>()
                allMemberList.forEach {
                    val contactUserBean = ContactUserBean()
                    contactUserBean.userId = it.userId
                    contactUserBean.nickName = it.nickName
                    contactUserBean.avatar = it.avatar
                    contactUserBean.imUserId = it.imUserId
                    contactUserBean.isSelected = true
                    arrayList.add(contactUserBean)
                }
                bundle.putSerializable("SelectedContactsList", arrayList)
                bundle.putInt("myTenantId", myTenantId)
                //个人默认日历可以设置所有成员权限 其他不可以
                val isDefaultCalendar = calendarDetail?.let {
                    // True only for my own default calendar with tenantId 0. Another user's
                    // default calendar gives false, and so does create mode.
                    it.tenantId == 0 && it.calendarType == CalendarType.DEFAULT.type && !it.isOtherDefaultCalendar
                } ?: false
                bundle.putBoolean("isDefaultCalendar", isDefaultCalendar)
                //传递交集
                bundle.putIntArray("intersectionTenantIds", calendarDetail?.intersectionTenantIds?.toIntArray() ?: SelectUserUtils.getMyAllTenantId())
                startFragmentJump(
                    R.id.CreateNewCalendarFragment_to_CalendarMemberSetPermissionFragment,
                    CalendarMemberSetPermissionFragment::class.java.canonicalName,
                    bundle
                )
            }
            // Clears any earlier footer first, so that repeated calls leave exactly one.
            adapter.removeAllFooterView()
            //添加footer
            adapter.addFooterView(footerView)
        } else {
            //移除footer
            adapter.removeAllFooterView()
            adapter.setList(list)
        }
    }

    /**
     * 更新adapter
     */
    private fun updateAdapter() {
        // Below four rows the whole list is shown without a footer; otherwise setAdapterData
        // applies the three-row limit.
        if (adapter.data.size < 4) {
            adapter.setList(allMemberList)
            adapter.removeAllFooterView()
        } else {
            setAdapterData(allMemberList)
        }
        mDatabind.rvMember.requestLayout()
    }
}
