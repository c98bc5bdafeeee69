/*
 * Describes one emoji resource: its key, file and GIF names, three name fields, a deprecation
 * flag, animation path and size, and an index; only key can be reassigned.
 */
package com.android.steadywork.data.model.bean.config

data class EmojiResourceBean(
    var key: String,
    val fileName: String,
    val cnName: String,
    val enName: String,
    val tcName: String,
    val gifName: String,
    val isDeprecated: Boolean,
    val animatePath: String,
    val animateSize: Int,
    val index: Int
)
