/*
 * Shows the result of a PDF export, which is the pair returned by exportPdfToFile. Non-null means
 * success and opens a dialog, while null shows a failure toast.
 */
package com.android.steadywork.ui.activity.h5

import com.android.steadywork.R
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showToast
import com.tencent.qcloud.tuicore.util.FileUtil

/**
 * @description 导出结果
 */
internal fun WebH5Activity.showExportResult(pair: Pair<String?, String?>?) {
    // Loading is closed in both branches before any dialog or toast appears.
    dismissLoading()
    if (pair != null) {
        // 导出成功
        val title = getString(R.string.export_finished)
        val content = getString(R.string.export_finished_content)
        val confirmText = getString(R.string.view_file)
        showCommonAlertDialog(title, content, confirmText) {
            // The two pair values are passed to FileUtil.openFile in reverse order, second then
            // first.
            FileUtil.openFile(pair.second, pair.first)
        }
    } else {
        // Reached only when the pair itself is null, even if its elements are not.
        val message = getString(R.string.export_failed)
        showToast(message)
    }
}
