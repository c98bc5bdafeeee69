/*
 * Lets the user pick group chats as targets for forwarding chat messages, either one group that is
 * forwarded to at once or up to nine collected in multiple mode. initView reads the forwarding
 * arguments and builds both lists, and initData then fills the group list from SGroupManager.
 * Selections arrive either from row clicks or as ChangeForwardBus events from the search screen,
 * and are kept in selectItem, which backs the horizontal header list and the counter on the done
 * button. forward opens the confirmation dialog; on confirm it posts ForwardEvent and
 * FinishForwardBus and closes the activity.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.showForwardDialog
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.ChangeForwardBus
import com.android.steadywork.data.model.bean.bus.FinishForwardBus
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.SearchType
import com.android.steadywork.databinding.FragmentSelectGroupBinding
import com.android.steadywork.ui.adapter.chat.ForwardUserAdapter
import com.android.steadywork.ui.adapter.chat.SelectGroupAdapter
import com.android.steadywork.viewmodel.state.FriendViewModel
import com.im.imsdk.gson.GsonUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectGroupFragment : BaseFragment<FriendViewModel, FragmentSelectGroupBinding>() {

    private val mManager by lazy { LinearLayoutManager(context) }
    /**
     * Targets chosen so far, seeded from the "data" argument. It is the list handed to
     * forwardUserAdapter.setList, so it has to be changed before the header is refreshed.
     */
    private val selectItem = ArrayList<ForwardUserBean>()
    private lateinit var forwardUserAdapter: ForwardUserAdapter
    private lateinit var mAdapter: SelectGroupAdapter

    /**
     * Keeps 5 only when there are no arguments, because Bundle.getInt returns 0 for a missing
     * "source" key.
     */
    private var source = 5
    //选择联系人模式
    private var isMultiple = false
    //合并转发
    private var mMode: Int = 0
    private var isMultiSelect = false
    //我的租户id
    private var myTenantId = 0
    //我的im用户id
    private var myImUserId = ""
    //合并转发标题
    private var mMergeMessageTitle = ""
    private var fragmentId: String = ""
    //是否可以选择外部企业通讯录
    private var canSelectExternal: Boolean = true

    /**
     * Assigned only from arguments in initView, and forward reads it, so the fragment needs a
     * "messageList" argument before any target is picked.
     */
    private lateinit var messageList: ArrayList<TUIMessageBean>
    private var messageSize = 1

    /**
     * This fragment also posts FinishForwardBus(true) after a confirmed forward, so every screen
     * in the forward flow closes together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FinishForwardBus) {
        if (event.isFinish)
            finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeForwardBus) {
        // An empty fromFragmentName passes the filter. That covers the events posted by this
        // fragment's own click handler, and the search screen is given this class's canonical
        // name.
        if (event.fromFragmentName.isNotEmpty() && event.fromFragmentName != SelectGroupFragment::class.java.canonicalName)
            return
        if (!isMultiple) {
            // In single mode a pick from search forwards to that one group at once.
            forward(mutableListOf(event.forwardUserBean), 0)
        } else {
            // Deletions are ignored here because the click handler has already removed the item
            // and cleared its mark itself.
            if (!event.isDelete) {
                // contains uses equals, so a target that compares equal to one already present is
                // not added again.
                if (!selectItem.contains(event.forwardUserBean))
                    selectItem.add(event.forwardUserBean)
                // Only the first row whose groupId matches is marked; if the group is not in the
                // list, the header still gets the new target.
                for (i in 0 until mAdapter.data.size) {
                    val groupInfoBean = mAdapter.data[i]
                    if (groupInfoBean.groupId == event.forwardUserBean.groupId) {
                        mAdapter.putSelectMap(event.forwardUserBean)
                        mAdapter.notifyItemChanged(i)
                        break
                    }
                }
                forwardUserAdapter.setList(selectItem)
                showSelectUser()
            }
        }
    }

    /**
     * Records startIndex in the view model before opening the dialog. The listener's selectItem
     * parameter shadows the field and is sent as the last argument of ForwardEvent.
     * toPreviewMessage stores the targets in forwardUserList so that onResume reopens the dialog
     * after the preview.
     */
    private fun forward(list: List<ForwardUserBean>, startIndex: Int = 0) {
        mViewModel.forwardStartIndex.set(startIndex)
        showForwardDialog(
            isMultiple,
            messageList,
            messageSize,
            list,
            isMultiSelect,
            mMode,
            mMergeMessageTitle,
            myTenantId,
            listener = { selectItem, text, _ ->
                mViewModel.forwardStartIndex.set(0)
                //发送消息
                EventBus.getDefault().post(ForwardEvent(list.toMutableList(), startIndex, text, source, fragmentId, selectItem.toMutableList()))
                //转发成功，关闭当前页
                EventBus.getDefault().post(FinishForwardBus(true))
                activity?.finish()
            },
            toPreviewMessage = {
                mViewModel.forwardUserList.postValue(list)
            })
    }

    /**
     * 初始化群聊列表
     *
     */
    private fun initAdapter() {
        // The adapter takes isMultiple, so it must be built after initView has read the arguments.
        mAdapter = SelectGroupAdapter(isMultiple)
        mDatabind.rvGroup.init(mManager, mAdapter)
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            if (isMultiple) {
                // Matching by groupId makes a click toggle the selection.
                val user = selectItem.firstOrNull { item.groupId == it.groupId }
                if (user != null) {
                    selectItem.remove(user)
                    // A removal is handled locally, because this fragment's own subscriber skips
                    // deletions.
                    EventBus.getDefault().post(ChangeForwardBus(user, true, ""))
                    mAdapter.removeSelectMap(user)
                } else {
                    // Only this path checks the limit, so a tenth group clicked here is refused
                    // with a toast.
                    if (selectItem.size >= 9) {
                        ToastUtil.showToast(getString(R.string.forward_max_user))
                        return@setOnItemClickListener
                    }
                    // An addition is not stored here. EventBus calls the MAIN subscriber directly
                    // when posting from the main thread, so onMessageEvent has already added the
                    // item and marked the row before the next line.
                    EventBus.getDefault().post(
                        ChangeForwardBus(
                            ForwardUserBean(
                                item.groupAvatar,
                                item.groupName,
                                "",
                                true,
                                item.groupId ?: "",
                                "",
                                item.groupType,
                                item.tenantId
                            ),
                            false,
                            ""
                        )
                    )
                }
                mAdapter.notifyItemChanged(position)
                forwardUserAdapter.setList(selectItem)
                showSelectUser()
                return@setOnItemClickListener
            }

            forward(
                mutableListOf(
                    ForwardUserBean(
                        item.groupAvatar,
                        item.groupName,
                        "",
                        true,
                        item.groupId ?: "",
                        "",
                        item.groupType,
                        item.tenantId
                    )
                ),
                0
            )
        }
    }

    /**
     * 初始化选中联系人列表
     */
    private fun initUserAdapter() {
        // Must run after initAdapter, since it marks the preselected targets in mAdapter.
        forwardUserAdapter = ForwardUserAdapter()
        // A local manager that shadows the field, used only for the horizontal header list.
        val mManager = LinearLayoutManager(activity)
        mManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rvHeader.init(mManager, forwardUserAdapter)
        forwardUserAdapter.setList(selectItem)
        showSelectUser()
        selectItem.forEach {
            mAdapter.putSelectMap(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSelectUser() {
        if (selectItem.isNotEmpty()) {
            mDatabind.rvHeader.visibility = View.VISIBLE
            mDatabind.titleLayout.rightBtn.visibility = View.VISIBLE
        } else {
            mDatabind.rvHeader.visibility = View.GONE
            mDatabind.titleLayout.rightBtn.visibility = View.GONE
        }
        // With three targets the button reads the done string followed by "(3)".
        mDatabind.titleLayout.rightBtn.text = getString(R.string.done) + "(" + selectItem.size + ")"
    }

    override fun initData() {
        super.initData()
        // Depends on myTenantId, myImUserId and mAdapter having been set in initView.
        val copyList = mutableListOf<SGroupInfoBean>()
        val allGroupInfo = SGroupManager.getAllGroupInfo(myTenantId)
        // A groupType 1 group is a candidate in every case. A groupType 7 group is one only when
        // its imUserId equals the user's or managerIds contains it; for example, a type 7 group
        // listing the user only in managerIds, with groupStatus 1 and memberStatus 0, is kept.
        allGroupInfo.forEach { groupInfoBean ->
            if (groupInfoBean.groupType == 1
                || (groupInfoBean.groupType == 7 && (groupInfoBean.imUserId == myImUserId || groupInfoBean.managerIds.contains(
                    myImUserId
                )))
            ) {
                // Any groupStatus other than 1, or a memberStatus of 2 or 3, drops the group.
                if (groupInfoBean.groupStatus != 1
                    || groupInfoBean.memberStatus == 3
                    || groupInfoBean.memberStatus == 2
                ) {
                    return@forEach
                }
                if (!canSelectExternal && groupInfoBean.isExternalGroup) return@forEach
                copyList.add(groupInfoBean)
            }
        }
        mAdapter.setList(copyList.toMutableList())
        // When no group survives the filter, the empty view shows in place of the list.
        mDatabind.rvGroup.visibility = if (copyList.isNotEmpty()) View.VISIBLE else View.GONE
        mDatabind.emptyView.llEmpty.visibility = if (copyList.isEmpty()) View.VISIBLE else View.GONE
        mDatabind.titleLayout.title.text = getString(R.string.select_group_chat)
    }


    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        WaterMarkManager.instance.setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        arguments?.let { bundle ->
            messageList = bundle.getSerializable("messageList") as ArrayList<TUIMessageBean>
            messageSize = bundle.getInt("messageSize")
            isMultiSelect = bundle.getBoolean("isMultiSelect")
            source = bundle.getInt("source")
            myTenantId = bundle.getInt("myTenantId")
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            isMultiple = bundle.getBoolean("isMultiple")
            // A JSON list of targets picked before this screen opened.
            val data = GsonUtil.jsonToList(bundle.getString("data"), ForwardUserBean::class.java)
            selectItem.addAll(data)
            mMode = bundle.getInt("forward_mode")
            mMergeMessageTitle = "${bundle.getString("mergeMessageTitle")}"
            fragmentId = "${bundle.getString("fragmentId")}"
            // Only a present key overrides the default of true.
            if (bundle.containsKey("canSelectExternal"))
                canSelectExternal =
                    bundle.getBoolean("canSelectExternal", true)
        }

        mDatabind.titleLayout.rightText.visibility = View.GONE
        mDatabind.titleLayout.titleLayout.initRightText("", "navi_back_white.png", "", { finish() }, {})

        mDatabind.titleLayout.rightBtn.setOnClickListener {
            if (selectItem.isEmpty()) return@setOnClickListener
            // The done button is shown only while the selection is not empty, and this check
            // guards the same case.
            forward(selectItem, 0)
        }

        mDatabind.tvSearch.setOnClickListener {
            val bundle = Bundle()
            // The name lets this fragment accept the search screen's ChangeForwardBus events at
            // the filter in onMessageEvent.
            bundle.putString("fromFragmentName", SelectGroupFragment::class.java.canonicalName)
            bundle.putBoolean("isMultiple", isMultiple)
            bundle.putInt("searchType", SearchType.GROUP_AND_CAN_SPEAK_CHANNEL.type)
            bundle.putBoolean("isForward", true)
            bundle.putInt("myTenantId", myTenantId)
            bundle.putInt("source", source)
            bundle.putSerializable("canSelectExternal", canSelectExternal)
            startContainerActivity(ForwardSearchUserFragment::class.java.canonicalName, bundle)
            mViewModel.forwardStartIndex.set(0)
        }

        mDatabind.emptyView.llEmpty.visibility = View.GONE

        initAdapter()

        initUserAdapter()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Resetting the index keeps a stale start position from reaching the next forward screen.
        mViewModel.forwardStartIndex.set(0)
    }

    override fun onResume() {
        super.onResume()
        // After the preview returns, the stored targets reopen the dialog. Clearing the list stops
        // the next resume from opening it again.
        if (!mViewModel.forwardUserList.value.isNullOrEmpty()) {
            val value = mViewModel.forwardUserList.value
            forward(value ?: listOf(), 0)
            mViewModel.forwardUserList.postValue(ArrayList())
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The watermark is applied again whenever seleWaterMark emits.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.instance.setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }
    }
}
