/*
 * Shows the pinned messages of one conversation and lets the user search them, unpin them, open
 * them in the chat, or forward them. initData reads the conversation details and message ids from
 * the arguments, builds the adapter, then loads the rows: getData reads the messages from the
 * local group database, messageMapping converts them to chat beans, and the list is sorted into
 * allList before it is shown. search filters allList without changing it, and cancelSearch shows
 * allList again. Forwarding takes two steps: forwardMessage stores the chosen message, and
 * onMessageEvent finishes the share when a matching ForwardEvent arrives.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import android.util.Log
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentPinMessageBinding
import com.android.steadywork.ui.adapter.message.pin.PinMessageBaseAdapter
import com.android.steadywork.viewmodel.state.PinMessageViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.entitys.MessageBean
import com.im.imsdk.greendao.DeleteMessageDbController
import com.im.imsdk.greendao.RevokeMessageDbController
import com.im.imsdk.mapping.MessageMapping
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMMessage
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.AttachmentTextMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser
import com.tencent.qcloud.tuikit.tuichat.util.ChatUtils
import com.tencent.qcloud.tuikit.tuichat.util.DialogUtil
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import me.hgj.jetpackmvvm.ext.nav
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PinMessageFragment : BaseFragment<PinMessageViewModel, FragmentPinMessageBinding>() {

    private var adapter: PinMessageBaseAdapter? = null
    /**
     * Holds the message chosen for forwarding until a ForwardEvent with source 9 arrives, and is
     * cleared once it has been shared.
     */
    private var forwardMsg: TUIMessageBean? = null
    private var groupType: Int = 0
    private var myTenantId: Int = 0
    private val mManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }

    private var singleChatHeader = ""
    private var singleChatNickname = ""

    private var groupId = ""
    private var myImUserId = ""

    private var mergeMessageTitle = ""

    /**
     * The full sorted pinned list, which search reads and cancelSearch shows again; unpinning
     * removes a row only from the adapter.
     */
    private val allList = mutableListOf<TUIMessageBean>()

    /**
     * Switches rvList between the empty state and the content; it is assigned in initView and read
     * inside posted runnables in setAdapterList and cancelPin.
     */
    private lateinit var loadSir: LoadService<Any>

    override fun createObserver() {
        super.createObserver()
        // A null id list becomes an empty array, so getData runs with no ids and replaces allList
        // with what that query returns.
        eventViewModel.pinListChanged.observe(this) {
            getData((it ?: mutableListOf()).toLongArray())
        }
    }

    override fun initData() {
        super.initData()
        // Without arguments nothing is read or loaded and the adapter stays null, so every
        // adapter?. call later does nothing.
        arguments?.let {
            myTenantId = it.getInt("myTenantId")
            groupType = it.getInt("groupType")
            singleChatHeader = it.getString("singleChatHeader") ?: ""
            singleChatNickname = it.getString("singleChatNickname") ?: ""
            groupId = it.getString("groupId") ?: ""
            myImUserId = it.getString("myImUserId") ?: ""
            mergeMessageTitle = it.getString("mergeMessageTitle") ?: ""

            val msgIds = it.getLongArray("msgIds")

            // The adapter must exist before getData, because setAdapterList only fills the list
            // through adapter?.
            initAdapter()

            getData(msgIds)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadSir = mDatabind.rvList.loadServiceInit {  }

        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        // The registration lets onMessageEvent receive ForwardEvent; onDestroyView unregisters it.
        EventBus.getDefault().register(this)

        mDatabind.statusBar.layoutParams.height = App.statusBarHeight
        mDatabind.chatTitleBar.setRightIcon("navi_search_white.png")
        mDatabind.chatTitleBar.setTitle(
            getString(R.string.pin_message),
            ITitleBarLayout.Position.MIDDLE
        )
        mDatabind.chatTitleBar.leftIcon.setOnClickListener {
            closePager()
        }
        mDatabind.chatTitleBar.rightIcon.setOnClickListener {
            mViewModel.isSearching.set(true)

            KeyboardUtils.showSoftInput(mDatabind.editText)
        }

        // The same callback object is removed in onDestroyView, so each view creation leaves one
        // registration on searchKey.
        mViewModel.searchKey.addOnPropertyChangedCallback(
            onSearchKeyPropertyChangedCallback
        )
    }

    private val onSearchKeyPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                // A non-empty key is lowercased before filtering, so "Report" matches the text
                // "monthly REPORT". An empty key while searching clears the rows without changing
                // the loadSir state.
                if (mViewModel.searchKey.get()?.isNotEmpty() == true) {
                    val searchKey = mViewModel.searchKey.get()?.lowercase()
                    searchKey?.let {
                        search (it)
                    }
                } else {
                    if (mViewModel.isSearching.get()) {
                        adapter?.setList(ArrayList())
                    }
                }
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)

        mViewModel.searchKey.removeOnPropertyChangedCallback(
            onSearchKeyPropertyChangedCallback
        )
    }

    /**
     * Bound to the layout through mDatabind.click.
     */
    inner class ProxyClick{
        fun clearInput() {
            mViewModel.searchKey.set("")
        }

        fun clickCancelSearch() {
            cancelSearch()
        }
    }

    /**
     * Leaving search resets both view-model fields and shows the whole allList again.
     */
    private fun cancelSearch() {
        mViewModel.isSearching.set(false)
        mViewModel.searchKey.set("")
        setAdapterList(allList)

        KeyboardUtils.hideSoftInput(mDatabind.editText)
    }

    /**
     * Source 9 passed to toForward is the same value onMessageEvent checks before it shares the
     * stored message.
     */
    private fun forwardMessage(forwardMsg: TUIMessageBean) {
        this.forwardMsg = forwardMsg
        val selectMessageList = mutableListOf<TUIMessageBean>(forwardMsg)

        TUIChatUtils.toForward(
            activity, myTenantId,
            selectMessageList, false, 0, mergeMessageTitle, 9, null, null, R.id.MergerImageFragment_to_ForwardFragment,
            if (App.instance.isPadDevice()) nav() else null
        )
    }

    private fun initAdapter() {
        val mAdapter = PinMessageBaseAdapter(myTenantId, groupType, singleChatHeader, singleChatNickname)
        adapter = mAdapter
        mDatabind.rvList.init(mManager, mAdapter)
        mAdapter.addChildClickViewIds(R.id.imgMore)
        // The dialog entries follow the items array: index 0 unpins, 1 opens the chat and 2
        // forwards; any other index does nothing.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.imgMore) {
                val items = arrayOf(
                    resources.getString(R.string.message_cancel_pin_action),
                    resources.getString(R.string.jump_to_chat),
                    resources.getString(R.string.forward_button)
                )
                context?.let { ctx ->
                    val item = mAdapter.getItem(position)
                    DialogUtil.forwardDialog(ctx, items) { which ->
                        when (which.toInt()) {
                            0 -> {
                                cancelPin(item)
                            }
                            1 -> {
                                jumpToChat(item)
                            }
                            2 -> {
                                forwardMessage(item)
                            }
                        }
                    }
                }
            }
        }

        // Tapping a row opens the chat at that message.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            jumpToChat(item)
        }
    }

    /**
     * Messages recorded locally as revoked or deleted for this group show a toast and stop here.
     * Other messages build a SearchDataBean with the message as locateTimMessage, so the chat
     * opens at it. On a pad the chat uses the navigation controller and action id; otherwise the
     * controller is null.
     */
    private fun jumpToChat(item: TUIMessageBean) {
        if (RevokeMessageDbController.getInstance().isRevokeMessage(groupId, item.id)) {
            ToastUtil.showToast(R.string.message_revoked)
            return
        }

        if (DeleteMessageDbController.getInstance().isDeleteMessage(groupId, item.id)) {
            ToastUtil.showToast(R.string.message_delete)
            return
        }

        val searchDataBean = SearchDataBean().apply {
            groupID = groupId
            this.groupType = this@PinMessageFragment.groupType
            tenantId = this@PinMessageFragment.myTenantId
            locateTimMessage = item.v2TIMMessage
        }

        ChatUtils.generateChatInfo(searchDataBean) {
            ChatUtils.startChatActivityByChatInfo(
                it, activity, myTenantId,
                controller = if (App.instance.isPadDevice()) nav() else null,
                navActionId = R.id.PinMessageFragment_to_MergeGroupChatFragment
            )
        }
    }

    /**
     * Every message returned must have a pinned date from MessageCenter, because !! throws if it
     * is null. For example, pins at 10:00 and 11:30 sort with the 11:30 message first.
     */
    private fun getData(ls: LongArray?) {
        Log.e("TAG", "msgIds: ${ls?.size}   $groupId   $myImUserId" )
        val messages = GroupMessageDbController.getInstance().searchMessagesById(
            groupId, myImUserId, ls?.toTypedArray()
        )
        Log.e("TAG", "messages: ${messages.size}" )
        // Clearing first makes each reload replace the list instead of adding to it.
        allList.clear()
        allList.addAll(messageMapping(messages))
        // Most recently pinned first
        allList.sortByDescending { MessageCenter.getInstance().getPinnedMessageDate(groupId, it.id)!!.getDateWithServerTimeStamp() }

        setAdapterList(allList)
    }

    private fun cancelPin(item: TUIMessageBean) {
        // When the group or friend check fails, the method returns before showing loading or
        // sending any request.
        if (!TUIChatUtils.checkIsNotInGroupOrNotFriendAndToast(groupId, myTenantId, -1)) return

        showLoading()
        // Passing false unpins the message; its id is sent as a Long.
        MessageCenter.getInstance().pinMessage(groupId, myImUserId, item.id.toLong(), false, object : V2TIMCallback {
            override fun onSuccess() {
                dismissLoading()
                // The empty state is shown only after the last row has been removed, and it is
                // posted to run after the adapter update.
                adapter?.remove(item)
                adapter?.let {
                    val data = it.data
                    if (data != null && data.isEmpty()) {
                        mDatabind.rvList.post(Runnable { loadSir.showEmpty() })
                    }
                }
            }

            // On failure only the loading indicator is closed; the row stays in the list.
            override fun onError(code: Int, desc: String?) {
                dismissLoading()
            }

        })
    }

    /**
     * Each MessageBean is turned into a TMessage, wrapped in a V2TIMMessage and then parsed. When
     * parsing returns null or throws, that message is skipped, so the result can be shorter than
     * the input.
     */
    private fun messageMapping(list: List<MessageBean>): List<TUIMessageBean> {
        val msgList = mutableListOf<TUIMessageBean>()
        for (bean in list) {
            val tMessage = MessageMapping.getTMessage(bean)
            val v2Message = V2TIMMessage()
            v2Message.setMessage(tMessage)
            try {
                val tuiMessageBean = ChatMessageParser.parseMessage(v2Message)
                if (tuiMessageBean != null) {
                    msgList.add(tuiMessageBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return msgList
    }

    /**
     * The key arrives already lowercased from the callback. Only text, file-name and attachment
     * extra fields are matched without regard to case, and messages of any other type never appear
     * in the results.
     */
    private fun search(searchKey: String) {
        val searchList = mutableListOf<TUIMessageBean>()
        for (item in allList) {
            if (item is TextMessageBean) {
                val text = item.text.lowercase()
                if (text.contains(searchKey)) {
                    searchList.add(item)
                }
                continue
            }
            if (item is FileMessageBean) {
                val fileName = item.fileName.lowercase()
                if (fileName.contains(searchKey)) {
                    searchList.add(item)
                }
                continue
            }
            if (item is AttachmentTextMessageBean) {
                val extra = item.extra.lowercase()
                if (extra.contains(searchKey)) {
                    searchList.add(item)
                }
                continue
            }
        }
        setAdapterList(searchList)
    }

    /**
     * The loadSir switch is posted on rvList so it runs after the adapter update; an empty list
     * shows the empty state and any other list shows the content.
     */
    private fun setAdapterList(searchList: MutableList<TUIMessageBean>) {
        adapter?.setList(searchList)
        mDatabind.rvList.post {
            if (searchList.isEmpty()) {
                loadSir.showEmpty()
            } else {
                loadSir.showSuccess()
            }
        }
    }

    /**
     * The event is acted on only when its source is 9 and a message is waiting. If activity is
     * null the message is kept; after a share it is cleared so later events do not send it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        if (event.source == 9 && forwardMsg != null) {
            activity?.let {
                ReceivedShareManager.shareToContacts(event, it, 0, mergeMessageTitle, mutableListOf(forwardMsg!!), true)
                forwardMsg = null
            }
        }
    }

}
