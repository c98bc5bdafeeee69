/*
 * Gives each file preview menu entry an icon file name and a display label, both chosen from the
 * entry's type; the bean keeps no other state.
 */
package com.android.steadywork.data.model.bean.workspace

import com.android.steadywork.R
import com.android.steadywork.app.App

// 文件预览菜单实体类
data class H5FilePreviewMenuBean(
    val type: H5FilePreviewMenuType
) {
    /**
     * This when has no else branch, so it must cover every type to compile, and a new type needs
     * an icon here as well.
     */
    fun getIcon(): String {
        return when (type) {
            // The three open actions share one icon, so only their labels from getName tell them
            // apart.
            H5FilePreviewMenuType.DOWNLOAD_AND_OPEN -> "web_file_open.png"
            H5FilePreviewMenuType.DOWNLOAD_AND_OPEN_AGAIN -> "web_file_open.png"
            H5FilePreviewMenuType.OPEN_BY_OTHER_APP -> "web_file_open.png"
            H5FilePreviewMenuType.FORWARD -> "chat_msg_forward.png"
            H5FilePreviewMenuType.SAVE_LOCAL -> "web_file_download.png"
            H5FilePreviewMenuType.SAVE_CLOUD -> "web_file_cloud.png"
        }
    }

    /**
     * Looks up the label through App.instance on each call, and it needs a branch for every
     * type too.
     */
    fun getName(): String {
        return when (type) {
            H5FilePreviewMenuType.DOWNLOAD_AND_OPEN -> App.instance.getString(R.string.file_download_open)
            H5FilePreviewMenuType.DOWNLOAD_AND_OPEN_AGAIN -> App.instance.getString(R.string.file_download_open_again)
            H5FilePreviewMenuType.OPEN_BY_OTHER_APP -> App.instance.getString(R.string.file_open_in_other_app)
            H5FilePreviewMenuType.FORWARD -> App.instance.getString(R.string.forward_button)
            H5FilePreviewMenuType.SAVE_LOCAL -> App.instance.getString(R.string.save)
            H5FilePreviewMenuType.SAVE_CLOUD -> App.instance.getString(R.string.save_to_cloud)
        }
    }
}
