/*
 * Shows the images and videos of one group chat in a four-column grid, grouped under month-year
 * headers, and opens a full-screen previewer when an item is tapped. search loads the group's
 * messages from the local database on an IO coroutine. Back on the main thread it drops
 * self-destructing messages and flattens the rest into header and media items, splitting
 * attachment messages into one item per image or video. A tap rebuilds the media items as
 * ImageInfo objects and passes them, with the tapped item's index, to the previewer. Revoke events
 * arriving on the EventBus remove the matching items in place.
 */
package com.android.steadywork.ui.fragment.message

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.widget.decoration.GridItemDecoration
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.message.SearchImageMessageBean
import com.android.steadywork.data.model.bean.message.SearchVideoMessageBean
import com.android.steadywork.databinding.FragmentMessageSearchImageAndVideoBinding
import com.android.steadywork.ui.adapter.message.MultiSearchImageAndVideoItem
import com.android.steadywork.ui.adapter.message.SearchImageAndVideoAdapter
import com.android.steadywork.viewmodel.state.MessageViewModel
import com.im.imsdk.bean.message.BaseSendAttachmentTextBean
import com.im.imsdk.bean.message.ImageMessageBean
import com.im.imsdk.bean.message.VideoMessageBean
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.library.AppConfig2
import com.library.bean.ImageInfo
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageRevokeEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageSearchImageAndVideoFragment : BaseFragment<MessageViewModel, FragmentMessageSearchImageAndVideoBinding>() {

    /**
     * Set only in initData from the arguments and read by search and the revoke handler, so the
     * arguments must be applied before either runs; a missing key gives an empty string.
     */
    lateinit var groupId: String

    /**
     * Tenant id from the arguments, 0 when absent; search and every preview entry map it to the IM
     * user id through TenantImUserIdMapping.
     */
    var myTenantId = 0

    lateinit var groupInfo: SGroupInfoBean

    inner class ProxyClick {
    }

    /**
     * Headers and media items share one flat list, so adapter positions count headers, and
     * checkPosition has to skip them when it works out a preview index.
     */
    private val mAdapter: SearchImageAndVideoAdapter by lazy { SearchImageAndVideoAdapter(arrayListOf()) }

    override fun createObserver() {
        super.createObserver()

        // Reapplies the chat watermark whenever the watermark selection changes; initView applies
        // it once for the first display.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.CHAT, mDatabind.waterView)
        }
    }

    override fun initData() {
        super.initData()
        arguments?.run {
            groupId = getString("groupId", "")
            myTenantId = getInt("myTenantId", 0)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy; onMessageEvent receives revoke events only
        // while this registration holds.
        EventBus.getDefault().register(this)

        mDatabind.click = ProxyClick()

        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.file_images_and_videos))

        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.CHAT, mDatabind.waterView)
        mDatabind.recyclerView.layoutManager = GridLayoutManager(context, 4)
        // 10 dp converted to pixels serves both as the grid item spacing and as the list's left
        // padding.
        val px = DensityUtil.dp2px(requireContext(), 10)
        mDatabind.recyclerView.addItemDecoration(GridItemDecoration(px))
        mDatabind.recyclerView.setPadding(px, 0, 0, 0)
        mDatabind.recyclerView.adapter = mAdapter
        // Every tap goes to checkPosition, headers included; checkPosition returns at once for a
        // header.
        mAdapter.setOnItemClickListener { _, _, position ->
            checkPosition(position)
        }
    }

    private fun checkPosition(position: Int) {
        if (mAdapter.data[position].isHeader) return

        val currentItem = mAdapter.data[position]

        // The index within this header-free list is where the previewer opens, because
        // imageInfoList below is built from the same non-header items in the same order. Example:
        // data [header, img1, img2, header, vid1]; a tap at position 4 gives index 2, the third
        // preview entry, vid1.
        val noHeaderList: MutableList<MultiSearchImageAndVideoItem> =
            mAdapter.data.filterNot { it.isHeader }.toMutableList()

        val index = noHeaderList.indexOf(currentItem)

        val imageInfoList = mutableListOf<ImageInfo>()

        mAdapter.data.forEachIndexed { _, multiItem ->
            if (!multiItem.isHeader) {
                when (multiItem.data) {
                    is SearchImageMessageBean -> {
                        val data = multiItem.data as SearchImageMessageBean

                        val imageInfo = ImageInfo().apply {
                            groupId = data.groupId
                            msgId = data.msgId
                            originUuid = data.uuid
                            originUrl = data.url
                            originSize = data.size.toLong()
                            thumbnailUuid = data.thumbUUID
                            imageUrl = data.thumbUrl
                            originPath = data.path
                            messageStatus = data.messageStatus
                            // Each entry carries the current user's IM id and tenant id, both
                            // derived from myTenantId.
                            myImUserId = TenantImUserIdMapping.getImUserIdByTenantId(this@MessageSearchImageAndVideoFragment.myTenantId)
                            this.myTenantId = this@MessageSearchImageAndVideoFragment.myTenantId
                            // An expiry date is passed on only when the message has one, no file
                            // exists at its local path and its URL cache is empty; in every other
                            // case expiryDate stays unset.
                            if (!TextUtils.isEmpty(data.expiryDate)) {
                                if (TextUtils.isEmpty(data.path) || !File(data.path).exists()) {
                                    val urlCacheMap = data.urlCacheMap
                                    if (TextUtils.isEmpty(urlCacheMap)) {
                                        expiryDate = data.expiryDate
                                    }
                                }
                            }
                        }
                        imageInfoList.add(imageInfo)
                    }
                    is SearchVideoMessageBean -> {
                        val data = multiItem.data as SearchVideoMessageBean
                        val videoInfo = ImageInfo().apply {
                            groupId = data.groupId
                            msgId = data.msgId
                            videoSize = data.size.toLong()
                            videoCoverPath = data.imagePath
                            videoCoverSize = data.imageSize
                            messageStatus = data.messageStatus
                            videoWidth = data.width
                            videoHeight = data.height
                            myImUserId = TenantImUserIdMapping.getImUserIdByTenantId(this@MessageSearchImageAndVideoFragment.myTenantId)
                            myTenantId = this@MessageSearchImageAndVideoFragment.myTenantId

                            // For status 1 or 3 the entry points at the local video file, through
                            // both the path and a URI built from it. Any other status supplies the
                            // remote video and cover URLs and their UUIDs instead.
                            if (data.status != 1 && data.status != 3) {
                                this.thumbnailUrl = data.imageUrl
                                this.videoUrl = data.videoUrl
                                videoUuid = data.videoUUID
                                videoCoverUuid = data.imageUUID
                            } else {
                                this.videoUri = FileUtil.getUriFromPath(data.videoPath)
                                videoPath = data.videoPath
                            }
                            /**
                             * videoPath为空或者文件不存在最后加入判断
                             */
                            if (!TextUtils.isEmpty(data.expiryDate)) {
                                // Follows the same expiry rule as images, but it checks the local
                                // video file rather than a cover image.
                                if (TextUtils.isEmpty(data.videoPath) || !File(data.videoPath).exists()) {
                                    val urlCacheMap = data.urlCacheMap
                                    if (TextUtils.isEmpty(urlCacheMap)) {
                                        expiryDate = data.expiryDate
                                    }
                                }
                            }
                        }
                        imageInfoList.add(videoInfo);
                    }
                }
            }
        }

        preview(imageInfoList, index)
    }

    private fun preview(mList: List<ImageInfo>, index: Int) {
        // Nothing opens for an empty list, or once the fragment has no host activity.
        if (mList.isEmpty()) return
        val hostActivity: FragmentActivity? = activity
        if (hostActivity != null) {
            // The index is clamped to the last entry when it runs past the list: with 3 entries,
            // an index of 5 opens entry 2.
            AppConfig2.getInstance().setContext(hostActivity)
                .setIndex(if (index >= mList.size) mList.size - 1 else index)
                .setImageInfoList(mList).setLoadStrategy(AppConfig2.LoadStrategy.Default).setFolderName(
                    "steadywork"
                ).setZoomTransitionDuration(300).setShowErrorToast(true).setEnableClickClose(false).setEnableDragClose(true)
                .setEnableUpDragClose(true).setEnableDragCloseIgnoreScale(false).setShowCloseButton(
                    true
                ).setCloseIconResId(R.drawable.ic_action_close).setShowDownButton(true).setDownIconResId(
                    R.drawable.icon_download_new
                ).setShowIndicator(true)
                .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
                .setErrorPlaceHolder(R.drawable.load_image_fail)
                .setShowDownloadToast(true).setShowOriginButton(true).start()
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Loading starts here rather than in initView, so the query runs only when the base class
        // triggers lazyLoadData.
        search()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageRevokeEvent) {
        // Only revokes that name this fragment's group are handled. Items are matched by msgId,
        // and one attachment message can own several adjacent items with the same msgId, which is
        // why removedIds is a set.
        if (event.groupIds.contains(groupId)) {
            // Example: msgIds {A} with items [header, A, A, B]. Index 3 (B) removes nothing and
            // the set is still empty, so the scan goes on. Indexes 2 and 1 each remove an A. At
            // index 0, the header, nothing is removed and the set size matches, so the handler
            // returns.
            var removedCount = 0
            val removedIds = mutableSetOf<Any?>()
            // 倒序遍历，删除条目后前面的下标不受影响
            for (index in mAdapter.data.size - 1 downTo 0) {
                val multiItem = mAdapter.data[index]
                val countBefore = removedCount
                if (!multiItem.isHeader) {
                    when (multiItem.data) {
                        is SearchImageMessageBean -> {
                            val data = multiItem.data as SearchImageMessageBean

                            if (event.msgIds.contains(data.msgId)) {
                                // Month headers are never touched here, so a month whose items are
                                // all revoked keeps its header.
                                mAdapter.removeAt(index)
                                removedCount++
                                removedIds.add(data.msgId)
                            }
                        }
                        is SearchVideoMessageBean -> {
                            val data = multiItem.data as SearchVideoMessageBean

                            if (event.msgIds.contains(data.msgId)) {
                                mAdapter.removeAt(index)
                                removedCount++
                                removedIds.add(data.msgId)
                            }
                        }
                    }
                }
                // This check runs on every step, headers included. It stops the scan once every
                // revoked id has had an item removed and the current step removed nothing, since
                // the items of one message sit next to each other. If an id has no item, the scan
                // runs to index 0.
                if (removedIds.size == event.msgIds.size && removedCount == countBefore) {
                    return
                }
            }
        }
    }

    var imUserId: String? = ""

    fun search() {
        showLoading()
        // The query runs on the IO dispatcher in the view model's scope, with an empty search key
        // and message types 1 and 4. All view and adapter changes wait for the switch to Main.
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
            val searchGroupMessage = GroupMessageDbController.getInstance().searchMessagesBySearchKey(
                groupId, TenantImUserIdMapping.getImUserIdByTenantId(
                    myTenantId
                ), "", listOf(1, 4)
            )
            withContext(Dispatchers.Main) {
                dismissLoading()
                /**
                 * 过滤自毁消息
                 */
                searchGroupMessage?.removeIf {
                    it.selfDestruct > 0
                }

                if (searchGroupMessage.isNullOrEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }

                val list = arrayListOf<MultiSearchImageAndVideoItem>()

                // Holds the month-year of the previous message. A header is added whenever a
                // message's month-year differs from it, so a month is grouped under one header
                // only when its messages arrive together; otherwise the same month can get several
                // headers.
                var timeManage = ""

                searchGroupMessage!!.forEach {

                    val monthYear = DateTimeUtil.getMonthYearByTimestamp(it.timeStamp.toLong())

                    if (timeManage.isEmpty() || monthYear != timeManage) {
                        list.add(MultiSearchImageAndVideoItem(monthYear, true))
                        timeManage = monthYear
                    }
                    when (it.messageType) {
                        1 -> {
                            val multiItem = MultiSearchImageAndVideoItem(SearchImageMessageBean(it), false)
                            list.add(multiItem)
                        }
                        4 -> {
                            val multiItem = MultiSearchImageAndVideoItem(SearchVideoMessageBean(it), false)
                            list.add(multiItem)
                        }
                        // Attachment messages hold images and videos in separate arrays, plus a
                        // sorted list of type codes that gives their combined order; each image or
                        // video becomes its own item.
                        24,7,8 -> {
                            // 按 sorted 的顺序拆出附件中的图片和视频
                            try {
                                val baseSendAttachmentBean =
                                        GsonUtil.jsonToBean(it.message, BaseSendAttachmentTextBean::class.java)

                                var imageIndex = 0
                                var videoIndex = 0

                                val imageMessageMapping = hashMapOf<Int, ImageMessageBean?>()
                                val videoMessageMapping = hashMapOf<Int, VideoMessageBean?>()

                                val images: List<ImageMessageBean> = baseSendAttachmentBean.images
                                val videos: List<VideoMessageBean> = baseSendAttachmentBean.videos

                                // First pass: the n-th 1 in sorted takes images[n] and the n-th 4
                                // takes videos[n], each keyed by its position in sorted; other
                                // codes are skipped. Example: sorted [1,4,1] with images [a,b] and
                                // videos [v] maps 0 to a, 1 to v and 2 to b.
                                baseSendAttachmentBean.sorted.forEachIndexed { indexSorted, sortedData ->
                                    when (sortedData) {
                                        1 -> {
                                            // When sorted lists more entries of a type than its
                                            // array holds, this throws. The catch then drops the
                                            // whole message, because no item for it has been added
                                            // yet.
                                            imageMessageMapping[indexSorted] = images[imageIndex]
                                            imageIndex++
                                        }
                                        4 -> {
                                            videoMessageMapping[indexSorted] = videos[videoIndex]
                                            videoIndex++
                                        }
                                    }
                                }

                                // The second pass walks sorted backwards, so the example above
                                // adds b, then v, then a.
                                for (i in baseSendAttachmentBean.sorted.size - 1 downTo 0) {
                                    when (baseSendAttachmentBean.sorted[i]) {
                                        1 -> {
                                            // The shared message object's JSON is overwritten with
                                            // a single attachment just before each item is built.
                                            // After the loop it keeps the JSON of the image or
                                            // video with the lowest position in sorted.
                                            it.message = GsonUtil.toJsonString(imageMessageMapping[i])
                                            list.add(MultiSearchImageAndVideoItem(SearchImageMessageBean(it), false))
                                        }
                                        4 -> {

                                            it.message = GsonUtil.toJsonString(videoMessageMapping[i])
                                            list.add(MultiSearchImageAndVideoItem(SearchVideoMessageBean(it), false))
                                        }

                                    }
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
                // The new list replaces the adapter's data instead of being appended to it, so a
                // repeat search shows only the fresh results.
                mAdapter.setNewInstance(list)
            }
        }
    }
}
