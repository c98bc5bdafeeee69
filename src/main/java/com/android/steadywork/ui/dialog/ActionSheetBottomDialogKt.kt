/*
 * Runs the DSL block on a fresh ActionSheetBuilder, then opens ActionSheetBottomDialog with the
 * built items, cancel text and handlers; the item handler routes each click by its index back to
 * the callback given with that item.
 */
@file:JvmName("ActionSheetBottomDialogKt")

package com.android.steadywork.ui.dialog

import androidx.fragment.app.FragmentManager

/**
 * 通过 Kotlin DSL 构建并展示底部菜单。
 */
inline fun showActionSheet(
    fragmentManager: FragmentManager,
    tag: String = ActionSheetBottomDialog.TAG,
    dismissOnItemClick: Boolean = true,
    block: ActionSheetBuilder.() -> Unit,
) {
    val builder = ActionSheetBuilder()
    block.invoke(builder)
    ActionSheetBottomDialog.show(
        fragmentManager = fragmentManager,
        tag = tag,
        items = builder.buildActionItems(),
        cancelText = builder.buildCancelText(),
        dismissOnItemClick = dismissOnItemClick,
        onItemClick = builder.buildActionClickHandler(),
        onCancelClick = builder.buildCancelClickHandler(),
    )
}
