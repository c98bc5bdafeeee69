/*
 * Holds one selectable entry of text with a type code, defaulting to the Share type. Equality and
 * hash cover all three fields, including selection.
 */
package com.dalralia.data.model

import com.dalralia.data.enum_.BigItemType

data class BigItemTypeData(
    var text: String = "",
    var type: Int = BigItemType.Share.type,
    var isSelect: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BigItemTypeData) return false

        if (text != other.text) return false
        if (type != other.type) return false
        if (isSelect != other.isSelect) return false

        return true
    }

    /**
     * Standard 31-multiplier fold over text, type and isSelect, kept consistent with equals.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isSelect.hashCode()
        return result
    }
}
