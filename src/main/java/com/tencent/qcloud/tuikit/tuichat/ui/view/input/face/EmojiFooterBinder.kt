/*
 * Item binder for the footer row of an emoji list; it only inflates the footer layout and binds
 * nothing. EmojiFooter carries no real data and exists so the footer has an item class of its own.
 * Instances built with the default dummy value compare equal.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.steadywork.databinding.ItemNewEmojiFooterBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

class EmojiFooterBinder :
    QuickViewBindingItemBinder<EmojiFooterBinder.EmojiFooter, ItemNewEmojiFooterBinding>() {
    override fun convert(
        holder: BinderVBHolder<ItemNewEmojiFooterBinding>,
        data: EmojiFooter
    ) {
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemNewEmojiFooterBinding {
        return ItemNewEmojiFooterBinding.inflate(layoutInflater, parent, false)
    }

    data class EmojiFooter(val dummy: Boolean = true)
}
