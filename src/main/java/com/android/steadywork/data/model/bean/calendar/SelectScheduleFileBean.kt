/*
 * Holds one chosen attachment's name, local path and type, parcelable between Android components.
 */
package com.android.steadywork.data.model.bean.calendar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectScheduleFileBean(
    var fileName: String,//附件名称
    var filePath: String,//附件本地路径
    var type: String, //附件类型
) : Parcelable
