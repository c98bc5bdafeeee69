/*
 * The three kinds of attachment a schedule can carry.
 */
package com.android.steadywork.data.model.bean.calendar

/**
 * 日程附件的文件类型
 */
enum class FileType {
    IMAGE,
    VIDEO,
    FILE
}
