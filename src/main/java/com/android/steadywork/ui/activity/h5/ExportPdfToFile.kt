/*
 * Exports a flow instance as a PDF into the app's private files directory and returns the pair
 * that requestFlowInstanceViewModel.toPdf produces, or null.
 */
package com.android.steadywork.ui.activity.h5

import java.io.File

/**
 * @description 导出到文件
 */
internal suspend fun WebH5Activity.exportPdfToFile(
    instanceId: String, tenantId: Int
): Pair<String?, String?>? {
    // The target folder is "download/pdf" under filesDir, whose path is passed to toPdf as the
    // output location.
    val file = File(requireContext().filesDir, "download/pdf")
    // mkdirs also creates the missing "download" parent, and is skipped when the folder already
    // exists.
    if (!file.exists()) {
        file.mkdirs()
    }
    return requestFlowInstanceViewModel.toPdf(instanceId, tenantId, file.path)
}
