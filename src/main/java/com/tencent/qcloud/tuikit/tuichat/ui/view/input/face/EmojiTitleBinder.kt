/*
 * Item binder that shows a plain String item as a section title by writing it into the title text
 * view. Rows are inflated with attachToParent false because the RecyclerView attaches item views
 * itself.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.steadywork.databinding.ItemNewEmojiTitleBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

class EmojiTitleBinder :
    QuickViewBindingItemBinder<String, ItemNewEmojiTitleBinding>() {

    override fun convert(
        holder: BinderVBHolder<ItemNewEmojiTitleBinding>,
        data: String
    ) {
        holder.viewBinding.tvEmojiTitle.text = data
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemNewEmojiTitleBinding {
        return ItemNewEmojiTitleBinding.inflate(layoutInflater, parent, false)
    }


}
