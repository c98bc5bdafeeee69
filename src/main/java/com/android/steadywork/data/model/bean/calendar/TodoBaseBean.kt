package com.android.steadywork.data.model.bean.calendar

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 待办列表item的基类:标题或待办,itemType取自TodoAdapterType
 */
abstract class TodoBaseBean : MultiItemEntity
