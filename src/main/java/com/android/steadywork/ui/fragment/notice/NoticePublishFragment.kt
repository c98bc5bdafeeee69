/*
 * Builds and sends a new notice. Receivers are picked in the contacts-and-departments screen and
 * come back through eventViewModel, where setTargets turns them into request details. Attachments
 * come from the system picker; each is copied to the cache, listed in fileAdapter and uploaded at
 * once. Upload replies fill the uploaded map, and the uploading counter tracks replies still due.
 * Publish sends through requestNoticeViewModel only when title, text and receivers are set and no
 * upload is pending.
 */
package com.android.steadywork.ui.fragment.notice

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.contact.SelectedContactsAndOrgBean
import com.android.steadywork.data.model.bean.req.CreateNoticeReq
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.workspace.UploadNoticeFileBean
import com.android.steadywork.data.model.enums.UploadResourceType
import com.android.steadywork.databinding.FragmentNoticePublishBinding
import com.android.steadywork.ui.adapter.workspace.PublishNoticeFileAdapter
import com.android.steadywork.ui.fragment.calendar.SelectContactsAndOrgFragment
import com.android.steadywork.ui.fragment.chat.parseDone
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.android.steadywork.viewmodel.request.RequestNoticeViewModel
import com.android.steadywork.viewmodel.state.NoticePublishViewModel
import me.hgj.jetpackmvvm.ext.parseState
import java.io.File

/**
 * Publishing a notice of the notices application: title, author, text, who receives it (people
 * and departments of one enterprise, picked in the contacts-and-departments screen) and
 * attachments (uploaded as they are added). Publish sends it to the enterprise's notice service.
 */
class NoticePublishFragment : BaseFragment<NoticePublishViewModel, FragmentNoticePublishBinding>() {

    /**
     * These are created on first use and held by this fragment. Their LiveData results are
     * observed in createObserver.
     */
    private val requestNoticeViewModel by lazy { RequestNoticeViewModel() }
    private val uploadViewModel by lazy { RequestFileUploadViewModel() }
    private val fileAdapter by lazy { PublishNoticeFileAdapter() }

    /** Uploaded attachments, keyed by the local file they came from. */
    private val uploaded = linkedMapOf<String, UploadFileResp>()
    /**
     * Counts uploads started and not yet answered. addPickedFile raises it, and each success or
     * error lowers it, never below 0. publish refuses while it is above 0. Deleting a row leaves
     * it unchanged.
     */
    private var uploading = 0

    /**
     * This is registered as a field because the Activity Result API needs registration before the
     * fragment is started. A cancelled pick delivers null and adds nothing.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { addPickedFile(it) }
    }

    inner class ProxyClick {
        fun addFile() {
            // The wildcard MIME filter lets any kind of document be picked.
            pickFile.launch("*/*")
        }

        fun clickSelectMember() {
            val tenantId = mViewModel.myTenantId.get()
            val bundle = Bundle()
            bundle.putBoolean("isNoticePublish", true)
            // The selection is copied into an ArrayList because putSerializable needs a
            // Serializable. The picked entries return through eventViewModel.selectContactsAndOrg.
            bundle.putSerializable("SelectedContactsList", ArrayList(mViewModel.selectedContactsList))
            bundle.putBoolean("isShowMyself", true)
            bundle.putBoolean("isAllowedNotSelect", false)
            bundle.putInt("myTenantId", tenantId)
            bundle.putIntArray("intersectionTenantIds", intArrayOf(tenantId))
            startContainerActivity(SelectContactsAndOrgFragment::class.java, bundle)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        val tenantId = arguments?.getInt("myTenantId", 0) ?: 0
        mViewModel.myTenantId.set(tenantId)
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.publish_notice))
        mDatabind.titleLayout.rightBtn.visibility = View.VISIBLE
        mDatabind.titleLayout.rightBtn.text = getString(R.string.notice_publish_action)
        mDatabind.titleLayout.rightBtn.setOnClickListener { publish() }
        mDatabind.tvSpinner.text = appViewModel.getTenantName(tenantId)
        // The author is only filled when empty, so one already held by the view model is kept. A
        // missing user or nickname leaves it empty.
        if (mViewModel.author.get().isEmpty()) {
            mViewModel.author.set(appViewModel.getMyUserInfo(tenantId)?.nickName ?: "")
        }
        mDatabind.rvFile.layoutManager = LinearLayoutManager(context)
        mDatabind.rvFile.adapter = fileAdapter
        fileAdapter.addChildClickViewIds(R.id.img_delete)
        // Deleting a row also drops its upload from the uploaded map, so it is not sent with the
        // notice.
        fileAdapter.setOnItemChildClickListener { _, _, position ->
            val item = fileAdapter.data[position]
            item.filePath?.let { uploaded.remove(it) }
            fileAdapter.removeAt(position)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // A null list is treated as empty, which clears the receivers and leaves an empty label.
        eventViewModel.selectContactsAndOrg.observe(this) { list ->
            setTargets(list ?: emptyList())
        }
        // A reply carries only the server's file record. It is matched to the first listed file
        // with the same name that has no upload yet. If no such row is left, for example because
        // it was deleted, the reply is not kept. Either outcome lowers the pending count.
        uploadViewModel.uploadFileResult.observe(viewLifecycleOwner) { state ->
            parseState(state, onSuccess = { resp ->
                uploading = (uploading - 1).coerceAtLeast(0)
                val path = fileAdapter.data.firstOrNull { it.fileName == resp.name && !uploaded.containsKey(it.filePath) }?.filePath
                if (path != null) uploaded[path] = resp
            }, onError = {
                uploading = (uploading - 1).coerceAtLeast(0)
                ToastUtil.showToast(it.errorMsg)
            })
        }
        // On success the user is told and the page closes; an error only shows its message.
        requestNoticeViewModel.createNoticeResult.observe(viewLifecycleOwner) { state ->
            parseDone(state, onError = { ToastUtil.showToast(it.errorMsg) }) {
                ToastUtil.showToast(getString(R.string.notice_publish_done))
                closePager()
            }
        }
    }

    /** The picked people and departments become the notice's receivers. */
    private fun setTargets(list: List<SelectedContactsAndOrgBean>) {
        // The raw selection is kept so the picker can be reopened with it.
        mViewModel.selectedContactsList = list.toMutableList()
        mViewModel.targets.clear()
        val names = mutableListOf<String>()
        // A user becomes a detail with its contact's userId, or null if that contact is not
        // cached, in the third slot. A department puts orgId in the first slot. Entries with
        // neither an IM user id nor a positive orgId are skipped, but they still count in
        // list.size below.
        list.forEach { bean ->
            if (bean.imUserId.isNotEmpty()) {
                val contact = appViewModel.getContactUserInfo(bean.imUserId, bean.myTenantId)
                mViewModel.targets.add(CreateNoticeReq.Detail(null, null, contact?.userId))
                names.add(contact?.showName ?: bean.imUserId)
            } else if (bean.orgId > 0) {
                mViewModel.targets.add(CreateNoticeReq.Detail(bean.orgId, null, null))
            }
        }
        // For example, two users give "A、B". Two users plus one department give names.size 2
        // against list.size 3, so the count text with 3 is shown. Four users also fall back to the
        // count.
        mViewModel.targetsName.set(
            if (names.size == list.size && names.size <= 3) names.joinToString("、")
            else getString(R.string.notice_publish_range_count, list.size)
        )
    }

    /** Copies the picked document into the cache (uploads need a file) and starts its upload. */
    private fun addPickedFile(uri: Uri) {
        // A detached fragment has no context, so the pick is dropped.
        val context = context ?: return
        var name = "attachment"
        var size = 0L
        // The display name and size come from the provider when it offers them. Otherwise the name
        // stays "attachment" and the size stays 0.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (nameIndex >= 0) name = cursor.getString(nameIndex) ?: name
                if (sizeIndex >= 0) size = cursor.getLong(sizeIndex)
            }
        }
        val dir = File(context.cacheDir, "notice").apply { mkdirs() }
        // The timestamp prefix keeps two picks of the same name apart in the cache. The upload
        // still sends the plain name.
        val file = File(dir, System.currentTimeMillis().toString() + "_" + name)
        try {
            // A null stream returns without listing the file. A failed copy deletes the partial
            // file and shows the error.
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return
        } catch (e: Exception) {
            file.delete()
            ToastUtil.showToast(e.localizedMessage ?: e.toString())
            return
        }
        if (size <= 0) size = file.length()
        val mime = context.contentResolver.getType(uri) ?: "application/octet-stream"
        // For example, "image/png" becomes IMAGE and "video/mp4" becomes VIDEO. Anything else,
        // including an unknown type, becomes FILE.
        val type = when {
            mime.startsWith("image/") -> PublishNoticeFileAdapter.UploadFileType.IMAGE
            mime.startsWith("video/") -> PublishNoticeFileAdapter.UploadFileType.VIDEO
            else -> PublishNoticeFileAdapter.UploadFileType.FILE
        }
        fileAdapter.addData(UploadNoticeFileBean(name, file.absolutePath, mime, type, size, uri))
        // The upload is counted before the request starts, so publish cannot run before its reply
        // arrives.
        uploading++
        uploadViewModel.uploadFile(
            file.absolutePath,
            UploadResourceType.Notice.type,
            fileName = name,
            tenantId = mViewModel.myTenantId.get()
        )
    }

    private fun publish() {
        val title = mViewModel.title.get().trim()
        val content = mViewModel.content.get().trim()
        // The checks run in this order and only the first failure is shown. Text that is blank
        // after trimming counts as empty. Attachments go in the order their uploads succeeded, or
        // as null when none did.
        when {
            title.isEmpty() -> ToastUtil.showToast(getString(R.string.notice_publish_need_title))
            content.isEmpty() -> ToastUtil.showToast(getString(R.string.notice_publish_need_content))
            mViewModel.targets.isEmpty() -> ToastUtil.showToast(getString(R.string.notice_publish_need_range))
            uploading > 0 -> ToastUtil.showToast(getString(R.string.notice_publish_uploading))
            else -> requestNoticeViewModel.createNotice(
                requireContext(),
                mViewModel.myTenantId.get(),
                title,
                mViewModel.author.get().trim(),
                content,
                mViewModel.targets.toList(),
                uploaded.values.toList().ifEmpty { null }
            )
        }
    }
}
