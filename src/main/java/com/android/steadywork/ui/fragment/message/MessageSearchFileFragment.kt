/*
 * Searches one group conversation for file messages and opens a tapped result in a file viewer.
 * Edits to the search box schedule one shared runnable on a main-thread handler after 300 ms. The
 * keyboard search action runs the query at once, and lazy loading runs an empty-keyword query.
 * search() asks RequestMessageViewModel using a ConversationKey built from the groupId and
 * myTenantId that initData reads from arguments. A single isSearching flag keeps one request in
 * flight, and the results and their keyword are stored in the adapter.
 */
package com.android.steadywork.ui.fragment.message

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.hideSoftKeyboard
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.initEditText
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.databinding.FragmentMessageSearchFileBinding
import com.android.steadywork.ui.adapter.message.SearchFileAdapter
import com.android.steadywork.viewmodel.request.RequestMessageViewModel
import com.android.steadywork.viewmodel.state.MessageViewModel
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.FileElement
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import java.io.File

class MessageSearchFileFragment : BaseFragment<MessageViewModel, FragmentMessageSearchFileBinding>() {


    /**
     * Set in initData from arguments and read by search, so initData must run before the first
     * search.
     */
    lateinit var groupId: String
    lateinit var groupInfo: SGroupInfoBean
    /**
     * True from the start of a request until onSuccess or onError clears it; while true, search
     * only reschedules the runnable.
     */
    private var isSearching = false
    private var myTenantId = 0
    private val mSearchFileAdapter: SearchFileAdapter by lazy { SearchFileAdapter() }
    private val requestMessageViewModel: RequestMessageViewModel by viewModels()
    var imUserId: String? = ""
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One instance is shared by the text watcher and the busy-retry path in search; nulling it in
     * onDestroy turns later reschedules into no-ops.
     */
    private var searchRunnable: Runnable? = null
    private val debounceDelay = 300L


    override fun createObserver() {
        super.createObserver()
        // Each watermark event reapplies the chat watermark to the background view.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.CHAT, mDatabind.waterView)
        }
    }

    private fun initSearch() {
        // The box is read when the runnable fires, not when it is posted, so the latest text is
        // the one searched.
        searchRunnable = Runnable {
            val key = mDatabind.editText.text
            search(key.trim().toString())
        }
        mDatabind.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A hardware Enter sends both ACTION_DOWN and ACTION_UP, and a soft keyboard may
                // pass a null event, so this branch makes each press search only once.
                if (event == null || event.action != KeyEvent.ACTION_DOWN) {
                    hideSoftKeyboard(activity)
                    val key = mDatabind.editText.text
                    search(key.trim().toString())

                    return@setOnEditorActionListener true
                }
            }
            false
        }

        mDatabind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Removing before posting restarts the delay, so typing "a", "b", "c" less than
                // 300 ms apart leaves a single run 300 ms after "c".
                searchRunnable?.let {
                    handler.removeCallbacks(it)
                    handler.postDelayed(it, debounceDelay)
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            // Missing arguments give an empty groupId and tenant id 0.
            groupId = it.getString("groupId", "")
            myTenantId = it.getInt("myTenantId", 0)
            mSearchFileAdapter.myTenantId = myTenantId
            val groupInfo =
                SGroupManager.getGroupInfo(groupId, myTenantId)
            // Only groups of type 7 pass their name and avatar to the adapter; other types leave
            // the adapter's values unchanged.
            if (groupInfo != null && groupInfo.groupType == 7) {
                mSearchFileAdapter.channelName = groupInfo.groupName
                mSearchFileAdapter.channelAvatar = groupInfo.groupAvatar
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()

        mDatabind.titleLayout.titleLayout.initClose(
            this,
            getString(R.string.files))
        mDatabind.titleLayout.rightBtn.visibility = android.view.View.VISIBLE
        mDatabind.titleLayout.line.visibility = View.GONE
        mDatabind.searchTitleRoot.initEditText(mDatabind.searchTitleRoot.resources.getString(R.string.search)) {
            closePager()
        }
        initSearch()
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.CHAT, mDatabind.waterView)
        mDatabind.recyclerView.layoutManager =
                LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = mSearchFileAdapter

        // The tapped row is cast to SearchDataBean, and its first message element is cast to
        // FileElement; any other element type throws here.
        mSearchFileAdapter.setOnItemClickListener { adapter, view, position ->
            val info = mSearchFileAdapter.data[position] as SearchDataBean
            val fileInfo = FileViewActivity.FileViewInfo()
            val fileElem = info.locateTimMessage
                .message.messageBaseElements[0] as FileElement
            fileInfo.fileName = fileElem.fileName
            fileInfo.fileSize = fileElem.fileSize
            fileInfo.fileUUID = fileElem.fileUUID
            fileInfo.fileUrl = fileElem.fileDownloadUrl
            fileInfo.groupId = info.groupID
            fileInfo.messageId = info.locateTimMessage.msgID
            fileInfo.tenantId = info.tenantId
            val downloadDir = TUIConfig.getFileDownloadDir(
                info.groupID,
                TenantImUserIdMapping.getImUserIdByTenantId(info.tenantId)
            )
            // downloadDir is joined without a separator, so for dir "/d/files/", uuid "u1" and
            // name "a.pdf" the path is "/d/files/u1/a.pdf". A name such as "../../x" resolves
            // outside the dir, and the tap is then ignored.
            val filePath = downloadDir + fileElem.fileUUID + "/" + fileElem.fileName
            if (!isInsideDir(downloadDir, filePath)) {
                return@setOnItemClickListener
            }
            fileInfo.filePath = filePath
            // An expired file that is already on disk still opens; only expired files that are not
            // on disk show the toast.
            if (FileExpiryUtil.isExpiry(fileElem.expiryDate) && !File(fileInfo.filePath).exists()) {
                ToastUtil.showToast(R.string.resource_has_expired)
                return@setOnItemClickListener
            }
            // expiryDate is copied only when it is non-empty, leaving the viewer's default
            // otherwise.
            if (!TextUtils.isEmpty(fileElem.expiryDate)) {
                fileInfo.expiryDate = fileElem.expiryDate
            }
            val intent =
                Intent(TUIChatService.getAppContext(), FileViewActivity::class.java)
            intent.putExtra("BUNDLE_KEY", fileInfo)
            // The activity is started from the application context rather than an activity, which
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            TUIChatService.getAppContext().startActivity(intent)
        }

    }

    /**
     * Both paths are made canonical, which resolves ".." and symlinks. The target must start with
     * the base path plus a separator, so the base itself or a sibling like "/d/files2" fails. Any
     * exception, such as an I/O error, yields false.
     */
    private fun isInsideDir(baseDir: String, path: String): Boolean {
        return try {
            val base = File(baseDir).canonicalFile
            val target = File(path).canonicalFile
            target.path.startsWith(base.path + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The empty keyword loads the initial list; search lets an empty keyword through its
        // repeat check every time.
        search("")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending debounced or retried search so none runs after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        searchRunnable = null
    }

    fun search(keyword: String) {
        // A repeat of the last keyword is skipped unless it is empty. With adapter text "abc",
        // "abc" is skipped, while "" or "abd" queries.
        if (mSearchFileAdapter.text != keyword || TextUtils.isEmpty(keyword)) {

            if (!isSearching) {
                val conversationKey = ConversationKey( groupId, myTenantId)
                isSearching = true
                requestMessageViewModel.searchMessage(
                    listOf(keyword), listOf(
                        2
                    ), conversationKey, 0, object : IUIKitCallback<List<SearchDataBean>> {
                        override fun onSuccess(t: List<SearchDataBean>?) {
                            isSearching = false
                            // A null or empty result shows the empty layout.
                            if (t?.isEmpty() == false) {
                                mDatabind.emptyLayout.llEmpty.visibility =
                                    View.GONE
                            } else {
                                mDatabind.emptyLayout.llEmpty.visibility =
                                    View.VISIBLE
                            }
                            // adapter.text changes only here and in onError, so the repeat check
                            // compares against the last keyword that succeeded.
                            mSearchFileAdapter.text = keyword
                            mSearchFileAdapter.setNewInstance(t?.toMutableList())
                            mSearchFileAdapter.notifyDataSetChanged()
                        }

                        override fun onError(module: String, code: Int, desc: String) {
                            isSearching = false
                            // Clear the previous keyword's results so the list never mismatches the box.
                            mSearchFileAdapter.text = ""
                            mSearchFileAdapter.setNewInstance(null)
                            mSearchFileAdapter.notifyDataSetChanged()
                            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                            context?.let { Toast.makeText(it, desc, Toast.LENGTH_SHORT).show() }
                        }
                    })
            } else {
                // A search is still running: retry after the debounce delay
                searchRunnable?.let {
                    // The retried runnable reads the box rather than this call's keyword, so a
                    // busy lazy-load query for "" becomes whatever text is in the box.
                    handler.removeCallbacks(it)
                    handler.postDelayed(it, debounceDelay)
                }
            }
        }
    }

    inner class ProxyClick {

    }

}
