/*
 * Converts Int lists to comma-joined text for Room and back; null and empty both map to empty
 * text.
 */
package com.android.steadywork.app.db.room.mapper

import androidx.room.TypeConverter

/**
 * 基础类型转换：把 List<Int> 转为逗号分隔字符串，存数据库用
 */
class IntListConverter {

    @TypeConverter
    fun fromList(list: List<Int>?): String = list?.joinToString(",") ?: ""

    /**
     * Empty text yields an empty list; a piece that is not an integer makes toInt throw.
     */
    @TypeConverter
    fun toList(value: String): List<Int> =
        if (value.isEmpty()) emptyList() else value.split(",").map { it.toInt() }
}
