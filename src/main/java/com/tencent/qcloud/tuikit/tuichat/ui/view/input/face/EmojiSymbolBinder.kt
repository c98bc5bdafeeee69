/*
 * Item binder for single emoji cells. Each bind looks up the drawable under the bean's key in
 * FaceManager's emoji map. Taps and long presses go to the constructor callbacks along with the
 * item and its position. The listeners are replaced on every bind, so they always hold the bean
 * currently shown.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.steadywork.data.model.bean.config.EmojiResourceBean
import com.android.steadywork.databinding.ItemSteadyNewEmojiBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager

class EmojiSymbolBinder(
    private val onClick: (EmojiResourceBean, position : Int) -> Unit,
    private val onLongClick: (EmojiResourceBean, position: Int, view: View) -> Unit
): QuickViewBindingItemBinder<EmojiResourceBean, ItemSteadyNewEmojiBinding>() {

    override fun convert(
        holder: BinderVBHolder<ItemSteadyNewEmojiBinding>,
        data: EmojiResourceBean
    ) {
        holder.viewBinding.ivEmoji.setImageDrawable(FaceManager.getEmojiDrawableHashMap()[data.key])
        holder.viewBinding.root.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it reflects moves made since
            // binding and can be RecyclerView.NO_POSITION if the item has been removed.
            onClick.invoke(data, holder.bindingAdapterPosition)
        }
        holder.viewBinding.root.setOnLongClickListener {
            onLongClick.invoke(data, holder.bindingAdapterPosition, holder.viewBinding.root)
            // Returning true consumes the long press, so no click callback follows it.
            return@setOnLongClickListener true
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSteadyNewEmojiBinding {
        return ItemSteadyNewEmojiBinding.inflate(layoutInflater, parent, false)
    }
}
