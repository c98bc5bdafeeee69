/*
 * Shows one tab of the cloud download manager: either the entries whose status is not 3 or those
 * whose status is 3, chosen by the type argument. The list starts from the activity-scoped view
 * model's lists and is rebuilt from CloudDownloadManager.list each time cloudDownloadChangedEvent
 * fires. Actions here change a bean's status, call the manager, then post that same event so both
 * tabs refresh. A long press starts multi-select mode, which ends when the last row is unselected
 * or the selected rows are deleted. checkIsAllDownloading runs after each list change, since it
 * sets the bottom button's label, isAllDownloading and the button's enabled state from the current
 * rows.
 */
package com.android.steadywork.ui.fragment.cloud

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.manger.CloudDownloadManager
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.cloud.CloudDownloadBean
import com.android.steadywork.databinding.FragmentCloudDownloadManagerChildBinding
import com.android.steadywork.ui.adapter.cloud.CloudDownloadAdapter
import com.android.steadywork.viewmodel.state.CloudDownloadManagerChildViewModel
import com.android.steadywork.viewmodel.state.CloudDownloadManagerViewModel
import com.library.AppConfig2
import com.library.bean.ImageInfo
import com.tencent.qcloud.tuicore.util.FileUtil

class CloudDownloadManagerChildFragment() : BaseFragment<CloudDownloadManagerChildViewModel, FragmentCloudDownloadManagerChildBinding>() {

    /** The type is kept in the arguments, so the system can make the page again with no arguments to its constructor. */
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * requireArguments throws when no arguments were set, so a page made with the empty
     * constructor and never given arguments fails on its first read of type.
     */
    val type: Int get() = requireArguments().getInt("type")

    /**
     * True when the downloading tab shows no row with status 1; clickBtn reads it to choose
     * between pausing every row and starting every row.
     */
    private var isAllDownloading = false

    /**
     * Scoped to the parent activity, so downloadingList, downloadFinishList and
     * downloadCountChanged are the same objects the sibling tab and the activity use.
     */
    private val viewModel: CloudDownloadManagerViewModel by activityViewModels()

    private val adapter by lazy {
        CloudDownloadAdapter()
    }

    /**
     * Example on the downloading tab: rows with status 2, 2 and 1 give "download all" because one
     * row is 1. Rows with status 2, 0 and 4 hold no 1, so the flag turns true and the button reads
     * "pause all". An empty list dims and disables the button on both tabs.
     */
    private fun checkIsAllDownloading() {
        if (type == TYPE_DOWNLOADING) {
            if (adapter.data.isEmpty()) {
                mDatabind.btn.text = getString(R.string.download_all)
            } else if (adapter.data.any { it.status == 1 }) {
                isAllDownloading = false
                mDatabind.btn.text = getString(R.string.download_all)
            } else {
                isAllDownloading = true
                mDatabind.btn.text = getString(R.string.pause_all)
            }
        }
        if (adapter.data.isEmpty()) {
            mDatabind.btn.alpha = .3F
            mDatabind.btn.isEnabled = false
        } else {
            mDatabind.btn.alpha = 1F
            mDatabind.btn.isEnabled = true
        }
    }

    override fun createObserver() {
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.CLOUDDRIVE, mDatabind.waterView)
        }
        eventViewModel.cloudDownloadChangedEvent.observe(this) {
            if (type == TYPE_DOWNLOADING) {
                // Rows with status 3 go to the finished tab and all others stay here, newest
                // timeStamp first, replacing the adapter data in full.
                val data = CloudDownloadManager.list.filter { it.status != 3 }
                    .sortedByDescending { it.timeStamp }.toMutableList()
                adapter.setNewInstance(data)
                checkIsAllDownloading()
            } else {
                val data = CloudDownloadManager.list.filter { it.status == 3 }
                    .sortedByDescending { it.timeStamp }.toMutableList()
                adapter.setNewInstance(data)
                checkIsAllDownloading()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.CLOUDDRIVE, mDatabind.waterView)
        mDatabind.click = ProxyClick()
        mDatabind.viewModel = mViewModel
        // Bundle.getInt gives 0 when myTenantId is absent, and this tenant id is later used to
        // fill the image preview.
        arguments?.let {
            mViewModel.myTenantId.set(it.getInt("myTenantId"))
        }
        if (type == TYPE_DOWNLOAD_FINISH) {
            mDatabind.btn.text = getString(R.string.download_clean)
        } else if (type == TYPE_DOWNLOADING) {
            mDatabind.btn.text = getString(R.string.download_all)
        }
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty_no_filter)
        // Only taps on these three views reach the listener below; other taps inside a row are not
        // handled.
        adapter.addChildClickViewIds(R.id.root, R.id.iv_status, R.id.iv_select)
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.data[position]
            if (view.id == R.id.iv_status) {
                // Status 0, 1 or 4 starts the download and marks the row 2; status 2 pauses it and
                // marks it 1; any other status, such as 3, does nothing.
                when (bean.status) {
                    0, 1, 4 -> {
                        bean.status = 2
                        CloudDownloadManager.download(bean)
                        adapter.notifyItemChanged(position)
                        checkIsAllDownloading()
                    }
                    2 -> {
                        CloudDownloadManager.pause(bean)
                        bean.status = 1
                        mDatabind.btn.text = getString(R.string.download_all)
                        adapter.notifyItemChanged(position)
                        checkIsAllDownloading()
                    }
                }
            } else if (view.id == R.id.iv_select || view.id == R.id.root) {
                // Taps that ClickUtil counts as too fast are dropped, so one quick double tap
                // cannot toggle a selection twice or open a preview twice.
                if (!ClickUtil.isFastClick()) {
                    if (!adapter.isMultipleChoice && type == TYPE_DOWNLOAD_FINISH && view.id == R.id.root) { // 下载完成 点开
                        previewFile(adapter.data[position])
                        return@setOnItemChildClickListener
                    }
                    if (adapter.isMultipleChoice) {
                        bean.isSelected = !bean.isSelected
                        adapter.notifyItemChanged(position)
                        // After the toggle, if no row is left selected, multi-select ends and the
                        // delete button hides. A full refresh is needed because every row's look
                        // depends on the mode, not just the tapped row.
                        var isNoSelected = true
                        adapter.data.forEach {
                            if (it.isSelected) {
                                isNoSelected = false
                            }
                        }
                        if (isNoSelected) {
                            adapter.isMultipleChoice = false
                            mDatabind.btnDelete.visibility = View.GONE
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        // Entering multi-select leaves the pressed row as the only selected one. Returning true
        // marks the long press as handled.
        adapter.setOnItemLongClickListener { _, _, position ->
            if (!adapter.isMultipleChoice) {
                adapter.isMultipleChoice = true
                adapter.data.forEachIndexed { index, cloudDownloadBean ->
                    cloudDownloadBean.isSelected = index == position
                }
                mDatabind.btnDelete.visibility = View.VISIBLE
                adapter.notifyDataSetChanged()
            }
            true
        }
        // Until the first change event arrives, rows come straight from the shared view model
        // lists, so this adapter holds the same list objects as the activity.
        if (type == TYPE_DOWNLOADING) {
            adapter.setNewInstance(viewModel.downloadingList)
            checkIsAllDownloading()
        } else {
            adapter.setNewInstance(viewModel.downloadFinishList)
            checkIsAllDownloading()
        }
    }

    /**
     * 预览文件
     */
    private fun previewFile(bean: CloudDownloadBean) {
        when {
            // The extension check ignores case, so "A.JPG" counts as an image. Any other name,
            // including one with no extension, goes to FileUtil.openFile with the saved path.
            bean.fileName.lowercase().run { endsWith(".jpg") || endsWith(".jpeg") || endsWith(".png") } -> {
                // A one-image list is built from the local path and remote url, carrying the
                // tenant id and the IM user id looked up for that tenant.
                val imgList = mutableListOf<ImageInfo>()
                val imageInfo = ImageInfo()
                imageInfo.messageListIndex = 0
                imageInfo.originPath = bean.filePath
                imageInfo.originUuid = "cloud_img"
                imageInfo.originUrl = bean.fileUrl
                imageInfo.originSize = bean.fileSize
                imageInfo.imageUrl = ""
                `imageInfo`.myImUserId = appViewModel.getMyImUserIdByTenantId(mViewModel.myTenantId.get())
                `imageInfo`.myTenantId = mViewModel.myTenantId.get()
                imgList.add(imageInfo)
                preview(imgList, 0)
            }
            else -> {
                FileUtil.openFile(bean.filePath, bean.fileName)
            }
        }
    }

    private fun preview(images: List<ImageInfo>, index: Int) {
        if (images.isNotEmpty()) {
            // An index past the end is clamped to the last image: one image asked for at index 5
            // opens at 0. An empty list opens nothing.
            AppConfig2.getInstance().setContext(requireContext())
                .setIndex(if (index >= images.size) images.size - 1 else index)
                .setImageInfoList(images)
                .setLoadStrategy(AppConfig2.LoadStrategy.Default)
                .setFolderName("steadywork")
                .setZoomTransitionDuration(300)
                .setEnableClickClose(true)
                .setEnableDragClose(false)
                .setEnableUpDragClose(true)
                .setEnableDragCloseIgnoreScale(true)
                .setShowErrorToast(false)
                .setShowIndicator(true)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowCloseButton(true)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowDownButton(true)
                .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
                .setErrorPlaceHolder(R.drawable.load_image_fail)
                .start()
        }
    }

    inner class ProxyClick {
        fun clickBtn() {
            if (type == TYPE_DOWNLOADING) {
                // When isAllDownloading is true, rows not yet at status 1 are paused and marked 1.
                // Otherwise every row not at 2, paused ones included, is started and marked 2.
                // Posting the change event afterwards rebuilds both tabs from the manager list.
                if (isAllDownloading) {
                    adapter.data.forEach {
                        if (it.status != 1) {
                            it.status = 1
                            CloudDownloadManager.pause(it)
                        }
                    }
                } else {
                    adapter.data.forEach {
                        if (it.status != 2) {
                            it.status = 2
                            CloudDownloadManager.download(it)
                        }
                    }
                }
                adapter.notifyDataSetChanged()
                checkIsAllDownloading()
                eventViewModel.cloudDownloadChangedEvent.value = true
            } else {
                // On the finished tab, the button clears every finished entry after confirmation.
                // It also empties the adapter and the shared finished list so both match the
                // manager.
                this@CloudDownloadManagerChildFragment.showCommonAlertDialog(getString(R.string.alert), getString(R.string.cloud_download_delete_all), confirmListener = {
                    CloudDownloadManager.cleanFinished()
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    viewModel.downloadFinishList.clear()
                    viewModel.downloadCountChanged.value = true
                    eventViewModel.cloudDownloadChangedEvent.value = true
                }) { }
            }
        }

        fun clickDelete() {
            this@CloudDownloadManagerChildFragment.showCommonAlertDialog(getString(R.string.alert), getString(R.string.is_clear_record), confirmListener = {
                val paths = adapter.data.filter { it.isSelected }.map { it.filePath }.toMutableList()
                CloudDownloadManager.deleteByFilePath(paths)
                adapter.data.removeIf { it.isSelected }
                adapter.isMultipleChoice = false
                mDatabind.btnDelete.visibility = View.GONE
                adapter.notifyDataSetChanged()
                viewModel.downloadFinishList.removeIf { paths.contains(it.filePath) }
                viewModel.downloadCountChanged.value = true
                eventViewModel.cloudDownloadChangedEvent.value = true
                checkIsAllDownloading()
            }) { }
        }
    }

    companion object {
        /**
         * Values of the type argument. Any other value is treated as the finished tab in
         * createObserver, initView and clickBtn, but gets no initial button text.
         */
        const val TYPE_DOWNLOADING = 1
        const val TYPE_DOWNLOAD_FINISH = 2
    }
}
