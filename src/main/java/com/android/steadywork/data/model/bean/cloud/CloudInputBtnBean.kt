/*
 * Holds an image name and a display name, both defaulting to empty strings.
 */
package com.android.steadywork.data.model.bean.cloud

data class CloudInputBtnBean(
    var imageName: String = "",
    var name: String = "",
)
