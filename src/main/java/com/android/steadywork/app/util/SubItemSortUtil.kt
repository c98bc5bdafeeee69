/*
 * Orders contact nodes by the upper-case first pinyin letter of their display name, and then by
 * the full display name. Names that do not start with A to Z are grouped after all letter groups.
 */
package com.android.steadywork.app.util

import com.android.steadywork.data.model.bean.friend.SubItemNode
import com.github.promeg.pinyinhelper.Pinyin

object SubItemSortUtil {

    private fun getSortFirstLetter(item: SubItemNode): Char {
        val name = item.contactUserBean?.showName ?: ""
        if (name.isEmpty()) return ' '

        val firstChar = name[0]

        // Letters, Chinese characters included, go through pinyin conversion. Digits and symbols
        // give '#', and a null or empty name gives ' '.
        return if (firstChar.isLetter()) {
            val pinyin = Pinyin.toPinyin(firstChar.toString(), "")

            pinyin.firstOrNull()?.uppercaseChar() ?: ' '
        } else {
            '#'
        }
    }

    // 先按首字母 A-Z 排序（其他字符排在最后），再按显示名排序
    private val comparator: Comparator<SubItemNode> = compareBy<SubItemNode> {
        val ch = getSortFirstLetter(it)
        // Every key outside A to Z becomes '[', the char right after 'Z', so those nodes sort
        // after every letter group.
        if (ch in 'A'..'Z') ch else '['
    }.thenComparator { o1, o2 ->
        (o1.contactUserBean?.showName ?: "")
            .compareTo(o2.contactUserBean?.showName ?: "")
    }

    fun getComparator(): Comparator<SubItemNode> = comparator

    fun sort(list: MutableList<SubItemNode>) {
        // Sorts the list in place. The sort is stable, so nodes with equal keys and equal names
        // keep their original order.
        list.sortWith(comparator)
    }
}
