/*
 * Lists the cached software handbook as a tappable file row and opens it, either from a local copy
 * or through the chat kit's file viewer. initView sets the page title. When CacheUtil has a
 * handbook entry, initView passes it as a one-item list to showFileViews, which inflates one row
 * per entry into llAttachment. Tapping a row calls clickFile, which builds a FileViewInfo. Its
 * local path, msgId and fileUUID come only from the file name and URL, so the same handbook maps
 * to the same path on every tap.
 */
package com.android.steadywork.ui.fragment.message

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.databinding.FragmentWelcomeDetailBinding
import com.android.steadywork.viewmodel.state.NoticeDetailViewModel
import com.im.imsdk.utils.MD5Utils
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import com.yz.fastimage.FastImageView
import java.io.File

class WelcomeDetailFragment : BaseFragment<NoticeDetailViewModel , FragmentWelcomeDetailBinding>() {
    private fun clickFile(bean: ConfigResponse.HandBookFileBean) {
        val fileInfo = FileViewActivity.FileViewInfo()
        // A name without a dot gets a .docx extension, so "guide" becomes "guide.docx" while
        // "guide.pdf" is kept. The resulting name also sets the local path and fileUUID.
        val fileName = if (bean.fileName.contains(".")) {
            bean.fileName
        } else {
            "${bean.fileName}.docx"
        }
        fileInfo.fileName = fileName
        fileInfo.fileSize = bean.fileSize
        fileInfo.fileUrl = bean.fileUrl
        // The local copy lives under filesDir/files/handbook/<name>, so handbook files with the
        // same name share one path.
        fileInfo.filePath = context?.filesDir?.absolutePath + "/files/handbook/" + fileName
        fileInfo.msgId = bean.fileUrl.hashCode().toString()
        fileInfo.fileUUID = MD5Utils.getFileMD5String(fileName)
        fileInfo.fromSource = 1
        val file = File(fileInfo.filePath)
        // Open the local copy directly when it is already fully downloaded
        if (file.exists() ) {
            // A length that differs from fileSize is treated as an incomplete copy. The code then
            // falls through to the viewer activity instead of opening the file directly.
            if (file.length() == fileInfo.fileSize) {
                FileUtil.openFile(fileInfo.filePath, fileInfo.fileName);
                return
            }
        }
        val intent = Intent(context, FileViewActivity::class.java)
        intent.putExtra("BUNDLE_KEY", fileInfo)
        // The activity is started from the chat kit's application context rather than from the
        // fragment, and starting an activity from a non-activity context requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        TUIChatService.getAppContext().startActivity(intent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.software_user_manual))

        // When no handbook is cached, the attachment list is left empty.
        CacheUtil.getHandBookFile()?.run {
            this.let {
                showFileViews(listOf(it))
            }
        }

    }


    private fun showFileViews(handBookFile: List<ConfigResponse.HandBookFileBean>) {
        handBookFile.forEach { bean ->
            val fileView = layoutInflater.inflate(R.layout.item_notice_file, null)
            val fileIcon = fileView.findViewById<FastImageView>(R.id.iv_attachment)
            val fileTitle = fileView.findViewById<TextView>(R.id.tv_attachment_title)
            val fileSize = fileView.findViewById<TextView>(R.id.tv_attachment_size)
            fileTitle.text = bean.fileName
            fileSize.text = FileUtil.formatFileSize(bean.fileSize);
            fileIcon.setImageName(com.im.imsdk.utils.FileUtil.getFileTypeRes(bean.fileUrl))
            // The 12 dp top margin between rows is only set while the fragment is attached to a
            // context.
            context?.run {
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.topMargin = DensityUtil.dp2px(this, 12)
                fileView.layoutParams = layoutParams
            }
            fileView.setOnClickListener {

                clickFile(bean)
            }
            mDatabind.llAttachment.addView(fileView)
        }
    }


}
