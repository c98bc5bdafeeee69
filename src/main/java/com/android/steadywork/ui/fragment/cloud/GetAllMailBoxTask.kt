/*
 * Delegates entirely to the fragment's getEmailConfigParser and returns nothing itself.
 */
package com.android.steadywork.ui.fragment.cloud

/**
 * 描述：获取所有的邮箱文件夹
 */
internal suspend fun CloudFragment.getAllMailBoxTask() {
    this.getEmailConfigParser() // 解析当前的邮箱配置
}
