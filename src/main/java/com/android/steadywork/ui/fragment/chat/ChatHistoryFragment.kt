/*
 * Shows a group's chat history for one member in a list. initView reads the group id, tenant id
 * and member IM id from the arguments and wires the message layout to the adapter and a
 * ForwardPresenter. initData then asks the presenter for the history, and the callback switches
 * the LoadSir state to empty, success or error. Tapping a row hands its message to ChatUtils,
 * which gets a NavController only on tablets. initData depends on initView having set the ids and
 * the lateinit loadsir.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initLeft
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.databinding.FragmentForwardChatBinding
import com.android.steadywork.ui.adapter.chat.ChatHistoryAdapter
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.presenter.ForwardPresenter
import com.tencent.qcloud.tuikit.tuichat.util.ChatUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class ChatHistoryFragment : BaseFragment<BaseViewModel, FragmentForwardChatBinding>() {

    private var myTenantId = 0
    private val mChatHistoryAdapter: ChatHistoryAdapter by lazy { ChatHistoryAdapter() }

    private val presenter: ForwardPresenter by lazy { ForwardPresenter() }

    private lateinit var loadsir: LoadService<Any>

    private var mGroupId = ""
    private var mFromId = ""

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.run {
            mGroupId = getString("groupId").toString()
            // getInt yields 0 when the key is absent, so the tenant id defaults to 0.
            myTenantId = getInt("myTenantId")
            mFromId = getString("imUserId").toString()
            // The adapter receives the tenant id before any list is set on it.
            mChatHistoryAdapter.setMyTenantId(myTenantId)
        }

        mDatabind.titleLayout.titleLayout.initLeft(getString(R.string.search_chat_history_by_group_members)) {
            closePager()
        }

        // The callbacks in initData use this LoadService, so it must exist before a result
        // arrives.
        loadsir = mDatabind.chatMessageLayout.loadServiceInit { }
        initAdapter()
    }

    private fun initAdapter() {
        mDatabind.chatMessageLayout.setLayoutManager(
            CustomLinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        mDatabind.chatMessageLayout.setAdapter(mChatHistoryAdapter)
        // The same presenter instance later fetches the history in initData.
        mDatabind.chatMessageLayout.setPresenter(presenter)
        initAdapterClick()
    }

    private fun initAdapterClick() {
        mChatHistoryAdapter.setOnItemClickListener { _, _, i ->
            val message = mChatHistoryAdapter.data[i].v2TIMMessage ?: return@setOnItemClickListener
            val hostActivity = activity ?: return@setOnItemClickListener
            // On tablets the detail opens inside this navigation graph
            ChatUtils.clickSearchDataBean(
                hostActivity, message, mGroupId, myTenantId,
                if (App.instance.isPadDevice()) this@ChatHistoryFragment.nav() else null,
                R.id.ChatHistoryFragment_to_MergeGroupChatFragment
            )
        }
    }

    override fun initData() {
        super.initData()
        // The request is sent only when both ids arrived; otherwise the layout keeps its initial
        // LoadSir state.
        if (mGroupId.isNotEmpty() && mFromId.isNotEmpty()) {
            presenter.getChatHistory(
                mGroupId, TenantImUserIdMapping.getImUserIdByTenantId(myTenantId), mFromId,
                object : IUIKitCallback<List<TUIMessageBean>> {
                    override fun onSuccess(data: List<TUIMessageBean>?) {
                        // Null and empty results are treated alike, so a member with no messages
                        // sees the empty page.
                        if (data.isNullOrEmpty()) {
                            loadsir.showEmpty()
                        } else {
                            loadsir.showSuccess()
                            mChatHistoryAdapter.setList(data)
                        }
                    }

                    // Errors end the loading state, show the error message and offer a retry.
                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                        // The retry calls initData again, repeating the same request with the same
                        // ids.
                        loadsir.showError { initData() }
                        // The toast is skipped once the fragment has no context, and it falls back
                        // to the numeric error code as text when errMsg is null.
                        context?.let { Toast.makeText(it, errMsg ?: errCode.toString(), Toast.LENGTH_SHORT).show() }
                    }
                }
            )
        }
    }
}
