/*
 * Holds a user's post id and name, serializable.
 */
package com.android.steadywork.data.model.bean.contact

import java.io.Serializable

data class ContactUserPostBean(
    val postId: String,
    val postName: String
): Serializable
