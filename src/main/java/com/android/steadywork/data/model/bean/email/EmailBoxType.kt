package com.android.steadywork.data.model.bean.email

import androidx.annotation.IntDef

/**
 * 邮箱文件夹类型:0其他 1收件箱 2已发送 3草稿箱 4垃圾邮件 5已删除 6星标 7全部 8重要 9归档
 */
@IntDef(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)
@Retention(AnnotationRetention.SOURCE)
annotation class EmailBoxType
