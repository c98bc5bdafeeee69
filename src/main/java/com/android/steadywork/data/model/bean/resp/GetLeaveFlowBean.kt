/*
 * Describes a leave flow and derives a PNG image file name from its design picture path.
 */
package com.android.steadywork.data.model.bean.resp

data class GetLeaveFlowBean(
    val openWay: Int = 0,
    val flowId: String = "",
    val name: String = "",
    val designPicture: String = "",
) {
    fun getImageName(): String {
        if (designPicture.isEmpty()) return ""
        val index = designPicture.lastIndexOf('/')
        val fileName = when {
            // For "a/b/flow.svg" the last slash is at index 3, so this gives "flow.svg", which
            // becomes "flow.png".
            index != -1 -> designPicture.substring(index + 1)
            else -> designPicture
        }
        return fileName.replace(".svg", ".png")
    }
}
