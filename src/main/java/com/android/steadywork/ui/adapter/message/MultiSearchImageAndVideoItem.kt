package com.android.steadywork.ui.adapter.message

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * One cell of the searched pictures and videos: a month header (data is its label) or a picture /
 * video bean.
 */
data class MultiSearchImageAndVideoItem(
    var data: Any = Any(), //数据
    override val isHeader: Boolean, //是否为Header
) : SectionEntity
