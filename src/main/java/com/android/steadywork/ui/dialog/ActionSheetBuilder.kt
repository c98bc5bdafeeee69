/*
 * Collects menu entries in call order, each pairing its item with its click callback, plus at most
 * one cancel entry, because a later cancel call replaces the earlier one.
 */
package com.android.steadywork.ui.dialog

import androidx.annotation.ColorInt

/**
 * 构建底部菜单的 Kotlin DSL。
 */
class ActionSheetBuilder {

    private val actionEntries = mutableListOf<Entry>()
    private var cancelEntry: Entry? = null

    /**
     * 添加条目。
     */
    fun item(
        text: String,
        @ColorInt textColor: Int? = null,
        onClick: (index: Int, item: ActionSheetItem) -> Unit = { _, _ -> },
    ) {
        actionEntries += Entry(
            item = ActionSheetItem(text = text, textColor = textColor),
            onClick = onClick,
        )
    }

    /**
     * 配置“取消”按钮。
     */
    fun cancel(
        text: String,
        onClick: (index: Int, item: ActionSheetItem) -> Unit = { _, _ -> },
    ) {
        cancelEntry = Entry(
            item = ActionSheetItem(text = text),
            onClick = onClick,
        )
    }

    fun buildActionItems(): List<ActionSheetItem> = actionEntries.map { it.item }

    fun buildCancelText(): String? = cancelEntry?.item?.text

    /**
     * A click at position 1 runs the second item's callback; an index outside the list does
     * nothing.
     */
    fun buildActionClickHandler(): (Int, ActionSheetItem) -> Unit = { index, item ->
        actionEntries.getOrNull(index)?.onClick?.invoke(index, item)
    }

    fun buildCancelClickHandler(): (() -> Unit)? {
        // Without a cancel entry, both the cancel text and this handler are null, so no cancel
        // button appears; otherwise the callback receives index -1 and the cancel item.
        val entry = cancelEntry ?: return null
        return { entry.onClick(-1, entry.item) }
    }

    data class Entry(
        val item: ActionSheetItem,
        val onClick: (index: Int, item: ActionSheetItem) -> Unit,
    )
}
