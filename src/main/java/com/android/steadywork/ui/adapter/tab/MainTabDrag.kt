package com.android.steadywork.ui.adapter.tab

import android.content.ClipData
import android.view.View
import com.android.steadywork.data.model.bean.tab.TabBarSettingBean
import com.android.steadywork.ui.activity.MainTabMoreEditActivity
import com.im.imsdk.gson.GsonUtil

/**
 * Starts dragging a tab in the tab editor: the bean travels as JSON in the clip label (read by the
 * editor's drop receivers from API 31) and in MainTabMoreEditActivity.dragTabBarSettingBean (read
 * at drag end below API 31).
 */
internal fun View.startTabDrag(bean: TabBarSettingBean): Boolean {
    MainTabMoreEditActivity.dragTabBarSettingBean = bean
    val json = GsonUtil.toJsonString(bean)
    return startDragAndDrop(ClipData.newPlainText(json, json), View.DragShadowBuilder(this), null, 0)
}
