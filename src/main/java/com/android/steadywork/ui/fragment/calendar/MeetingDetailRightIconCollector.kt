package com.android.steadywork.ui.fragment.calendar

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * @描述 根据 flow 的值 显示 或 隐藏 标题栏 右侧 图标
 */
internal class MeetingDetailRightIconCollector(
    private val fragment: MeetingDetailFragment
) : FlowCollector<Boolean> {

    /**
     * GONE rather than INVISIBLE, so the hidden icon leaves no space in the title bar.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.mDatabind.titleLayout.rightIcon.visibility = View.VISIBLE
        } else {
            fragment.mDatabind.titleLayout.rightIcon.visibility = View.GONE
        }
    }
}
