/*
 * Runs a report screen where the user picks one of four reasons, writes up to 500 characters and
 * attaches up to nine images, then files a report against the target given in the fragment
 * arguments. The picture grid keeps an empty SelectPicBean as a trailing add tile while fewer than
 * nine images are chosen, and mViewModel.selectPicList holds the picker's own entries in the same
 * order. On submit, setClick drops images that fail the FileUtil size check, then reports at once
 * or uploads the images first. createObserver collects the upload responses and sends the report
 * once their count matches the images in the grid. A successful report closes the page, and
 * leaving with unsaved input asks for confirmation.
 */
package com.android.steadywork.ui.fragment.friend

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initLeft
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.FileUtil
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.widget.recyclerview.ReportReasonItemDecoration
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.friend.SelectPicBean
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.enums.ReportSourceType
import com.android.steadywork.data.model.enums.UploadResourceType
import com.android.steadywork.databinding.FragmentReportBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.friend.ReportPicAdapter
import com.android.steadywork.ui.adapter.friend.ReportReasonAdapter
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.android.steadywork.viewmodel.request.RequestReportViewModel
import com.android.steadywork.viewmodel.state.ReportViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.limitLengthInput
import com.blankj.utilcode.util.ScreenUtils
import java.io.File

/**
 * The bound ReportViewModel holds the description length and the picker selection; the two request
 * view models are scoped to this fragment.
 */
class ReportFragment : BaseFragment<ReportViewModel, FragmentReportBinding>() {

    /**
     * Read once in initView; a null value stops submission in setClick.
     */
    private var targetId: String? = null
    private var targetTenantId: Int? = null
    private val requestReportViewModel: RequestReportViewModel by viewModels()
    private val uploadImageViewModel: RequestFileUploadViewModel by viewModels()

    /**
     * Read from the "myTenantId" argument and sent both with uploads and with the report.
     */
    private var myTenantId = 0

    private val reportReasonAdapter: ReportReasonAdapter by lazy { ReportReasonAdapter() }
    /**
     * Starts with one placeholder whose image is empty, which the grid shows as the add tile.
     */
    private val reportPicAdapter: ReportPicAdapter by lazy { ReportPicAdapter(mutableListOf(SelectPicBean(""))) }
    private var reportSource = ReportSourceType.SingleChat.type
    private var reportContent = ""
    /**
     * Filled by upload responses and cleared before each new upload batch.
     */
    private var uploadImageList: MutableList<UploadFileResp> = mutableListOf()

    private var uploadImageCount = 0

    companion object {
        const val TARGET_ID_KEY = "target_id_key"
        const val TARGET_TENANT_ID_KEY = "target_tenant_id_key"
        const val REPORT_SOURCE_KEY = "report_source_key"
    }

    /**
     * dp转像素
     * @param dp 需要转换的 dp 值
     * @return 转换后的像素值
     */
    private fun convertDpToPixel(dp: Int): Int {
        val scale = resources.displayMetrics.density //获取屏幕密度
        // toInt truncates, so 85dp at density 2.75 gives 233.75, which becomes 233 px.
        return (dp * scale).toInt()
    }

    //图片Adapter初始化
    private fun initPicAdapter() {
        mDatabind.rvPic.init(GridLayoutManager(context, 3), reportPicAdapter).let {
            reportPicAdapter.addChildClickViewIds(
                R.id.img_pic,
                R.id.img_close,
                R.id.img_add
            )
            reportPicAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.img_close -> {
                        //移除点击位置的图片数据
                        reportPicAdapter.remove(reportPicAdapter.data[position])
                        //选择图片时点击的是 R.id.img_add 时，圈选的图片会被赋值给这个集合 ：
                        mViewModel.selectPicList.removeAt(position)
                        // If the new last tile holds an image, the grid has no add tile, which
                        // happens after deleting from a full grid of nine.
                        if (!TextUtils.isEmpty(reportPicAdapter.data[reportPicAdapter.data.size - 1].image)) {
                            //这里判断有没有图片，有的话加入默认图片，
                            //因为删除的时候如果判断最后一项不为空，将默认图片加入，否则可能无限多个空图片
                            reportPicAdapter.addData(SelectPicBean(""))
                        }
                    }
                    //选择图片
                    R.id.img_add -> {
                        //选择图片
                        SelectPicUtil.selectMultiple(activity, mViewModel.selectPicList, 9) {
                            //选择结果
                            mViewModel.selectPicList.clear()
                            mViewModel.selectPicList.addAll(it)
                            //将选择的图片返回加入的image中
                            val iterator = it.iterator()
                            val newList = ArrayList<SelectPicBean>()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                // Prefers the compressed file and falls back to availablePath when
                                // no compressed copy exists.
                                if (!TextUtils.isEmpty(next.compressPath)) {
                                    //如果压缩地址存在，加入压缩地址
                                    newList.add(SelectPicBean(next.compressPath))
                                } else {
                                    //没有压缩地址，加入可用地址
                                    newList.add(SelectPicBean(next.availablePath))
                                }
                            }
                            // With exactly nine images no add tile is appended, so the picker
                            // can't be opened again until one is removed.
                            if (newList.size < 9) {
                                //如果小于9张，添加一个空的占位图片，不然没法选择了
                                newList.add(SelectPicBean(""))
                            }
                            reportPicAdapter.setList(newList)
                        }
                    }
                    //查看图片
                    R.id.img_pic -> {
                        //预览图片
                        SelectPicUtil.preview(activity, position, mViewModel.selectPicList)
                    }
                }
            }
        }
    }

    /**
     * The reason order sets the code sent to the server, because selectIndex + 1 is submitted, so
     * harass_me is sent as 1 and other_reason as 4.
     */
    private fun initReasonAdapter() {
        val list = mutableListOf<String>()
        list.add(getString(R.string.harass_me))
        list.add(getString(R.string.fraud_information))
        list.add(getString(R.string.reactionary_remarks))
        list.add(getString(R.string.other_reason))
        mDatabind.rvReason.init(GridLayoutManager(context, 3), reportReasonAdapter).let {
            // Two 16dp margins are taken off ScreenUtils.getScreenWidth(), and three 85dp columns are subtracted from the
            // result. For example, a gap of 60px gives a spacing of 30 - 20 = 10px.
            val realWidth = ScreenUtils.getScreenWidth() - convertDpToPixel(16) * 2
            val baseWidth = convertDpToPixel(85) * 3
            val gap = realWidth - baseWidth
            mDatabind.rvReason.addItemDecoration(
                ReportReasonItemDecoration(
                    convertDpToPixel(12),
                    gap / 2 - gap / 3,
                    3
                )
            )
        }
        reportReasonAdapter.setList(list)
    }


    /**
     * Registered only on non-pad devices; onDestroy removes it under the same check.
     */
    private fun onKeyDown() {
        if (!App.instance.isPadDevice()) {
            (activity as ContainerActivity).setOnKeyDownListener(object :
                BaseActivity.OnKeyDownListener {
                override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // A grid of one tile holds only the placeholder, so the page closes
                        // without a prompt when no reason, text or image has been entered.
                        if (reportReasonAdapter.selectIndex == -1 && mDatabind.etDescription.text.isNullOrEmpty() && reportPicAdapter.data.size <= 1) {
                            closePager()
                            return true
                        }
                        showCommonAlertDialog(
                            getString(R.string.quit),
                            getString(R.string.quit_description)
                        ) {
                            closePager()
                        }
                        // Returning true consumes the back key in both branches, so the activity
                        // doesn't also handle it.
                        return true
                    }
                    return false
                }
            })
        }
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            // Reapplies the chat watermark whenever the watermark selection event fires.
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.CHAT, mDatabind.waterView)
        }
        //举报结果
        requestReportViewModel.modifyNoDisturbResult.observe(this) { resultState ->
            parseState(resultState, {
            }, {
                //请求异常
                showToast(it)
            }, {
            }, {
                //请求成功
                showToast(getString(R.string.report_successful))
                // The page closes only on success; a failure shows a toast and keeps the input for
                // another try.
                closePager()
            })
        }
        //图片上传监听
        uploadImageViewModel.uploadFileResult.observe(this) {
            // Called for every upload result, success or failure.
            dismissLoading()
            parseState(it, {
                // Here the inner it is the single upload response, which is collected until all
                // images are accounted for.
                uploadImageList.add(it)
                // Expected upload count. When the last tile is the placeholder it is not counted,
                // so 4 tiles mean 3 images. Otherwise the grid is full and every tile is an image.
                val uploadImageCount = if (TextUtils.isEmpty(reportPicAdapter.data.last().image)) {
                    //数量小于9，最后一个是空数据，所以不算
                    reportPicAdapter.data.size - 1
                } else {
                    //数量大于等于9，最后一个就是合格数据，算上
                    9
                }
                /**
                 * 上传图片的url全记录在此集合中
                 * 长度和图片数量对应，即图片全部上传成功
                 */
                if (uploadImageList.size >= uploadImageCount) {
                    // Uses the same arguments as the no-image path in setClick, but passes the
                    // collected upload responses.
                    requestReportViewModel.report(
                        uploadImageList,
                        targetId ?: "0",
                        targetTenantId ?: 0,
                        reportSource,
                        reportReasonAdapter.selectIndex + 1,
                        reportContent.trim(),
                        myTenantId
                    )
                }
            }, {
                //请求失败
                showToast(it)
            })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.CHAT, mDatabind.waterView)
        // getInt falls back to 0 when the key is missing, so targetTenantId is null only when
        // there are no arguments.
        targetId = arguments?.getString(TARGET_ID_KEY)
        targetTenantId = arguments?.getInt(TARGET_TENANT_ID_KEY, 0)
        myTenantId = arguments?.getInt("myTenantId", 0) ?: 0
        reportSource = arguments?.getInt(REPORT_SOURCE_KEY) ?: ReportSourceType.SingleChat.type
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.titleLayout.initLeft(resources.getString(R.string.report)) {
            // Same empty-input check as the back key handler, so both exits behave alike.
            if (reportReasonAdapter.selectIndex == -1 && mDatabind.etDescription.text.isNullOrEmpty() && reportPicAdapter.data.size <= 1) {
                closePager()
                return@initLeft
            }
            val title = getString(R.string.quit)
            val content = getString(R.string.quit_description)
            (activity as ContainerActivity).showCommonAlertDialog(
                title,
                content
            ) {
                closePager()
            }
        }
        onKeyDown()
        initReasonAdapter()
        initPicAdapter()
        // Caps the description at 500 characters and mirrors the current length into the view
        // model for display.
        mDatabind.etDescription.limitLengthInput(500) { content, length ->
            reportContent = content
            mViewModel.length.set(length)
        }
        setClick()
    }

    private fun setClick() {
        mDatabind.btnDone.setOnClickListener {
            if (reportReasonAdapter.selectIndex == -1) {
                showToast(getString(R.string.please_select_reason))
                return@setOnClickListener
            }
            //移除大文件
            var existOverLimitFile = false
            // Removes oversized files straight from the adapter's list and from the picker
            // selection, so both stay in step.
            reportPicAdapter.data.iterator().run {
                while (hasNext()) {
                    val next = next()
                    if (next.itemType == 1 && FileUtil.isOverUploadLimit(File(next.image), 1)) {
                        remove()
                        mViewModel.selectPicList.removeIf {
                            // Matches on realPath or compressPath, because the grid tile stores
                            // the compressed path when one exists.
                            it.realPath == next.image || it.compressPath == next.image
                        }
                        existOverLimitFile = true
                    }
                }
            }
            if (existOverLimitFile) {
                //存在大文件，直接返回
                if (reportPicAdapter.data.isEmpty() || !TextUtils.isEmpty(reportPicAdapter.data.last().image)) {
                    reportPicAdapter.data.add(SelectPicBean(""))
                }
                reportPicAdapter.notifyDataSetChanged()
                showToast(getString(R.string.file_size_limit_exceeded))
                // Submission stops after trimming so the user sees the reduced grid before sending
                // again.
                return@setOnClickListener
            }
            if (targetId == null) return@setOnClickListener
            showLoading("")
            // takeIf filters out the empty placeholder, leaving only real image paths.
            val images = reportPicAdapter.data.mapNotNull { it.image.takeIf { image -> image.isNotEmpty() } }
            if (images.isEmpty()) {
                // 没有图片，直接进行举报操作
                requestReportViewModel.report(
                    mutableListOf(),
                    targetId ?: "0",
                    targetTenantId ?: 0,
                    reportSource,
                    reportReasonAdapter.selectIndex + 1,
                    reportContent.trim(),
                    myTenantId
                )
            } else {
                // 有图片，进行文件上传操作
                uploadImageList.clear()
                uploadImageViewModel.uploadImage(
                    images,
                    true,
                    true,
                    UploadResourceType.Default.type,
                    tenantId = myTenantId
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //关闭页面时取消返回键监听
        if (!App.instance.isPadDevice()) {
            (activity as ContainerActivity).removeOnKeyDownListener()
        }
    }

}
