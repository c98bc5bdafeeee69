/*
 * Wraps one image path for a picture-picking list, where an empty path marks the extra "add" cell
 * instead of a picture.
 */
package com.android.steadywork.data.model.bean.friend

import android.os.Parcelable
import android.text.TextUtils
import com.android.steadywork.data.model.bean.contact.ContactItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectPicBean(
    var image: String
) : Parcelable, ContactItem {

    companion object {
        const val IMAGE = 1
        const val ADD = 2
    }

    /**
     * Computed on each read, so reassigning image to or from an empty string switches between ADD
     * and IMAGE.
     */
    override val itemType: Int
        get() {
            if (TextUtils.isEmpty(image)) {
                return ADD
            }
            return IMAGE
        }
}
