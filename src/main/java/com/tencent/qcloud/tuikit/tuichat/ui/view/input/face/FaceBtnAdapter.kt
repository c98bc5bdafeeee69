/*
 * Adapter for a row of face-group buttons that shows each FaceBean's icon and highlights one
 * selected row. selectIndex starts at 0, so the first row is highlighted until setSelectIndex is
 * called.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean
import com.yz.fastimage.FastImageView

class FaceBtnAdapter : BaseQuickAdapter<FaceBean, BaseViewHolder>(
    R.layout.emoji_group_item
) {

    private var selectIndex = 0

    fun setSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex
        // Every row is rebound so that both the old and the new selection repaint.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: FaceBean) {
        holder.getView<FastImageView>(R.id.img_face).setImageName(item.icon)
        val btnFace = holder.getView<RelativeLayout>(R.id.btn_face)
        // The selection is compared with absoluteAdapterPosition, so the index counts rows as the
        // RecyclerView adapter sees them.
        if (selectIndex == holder.absoluteAdapterPosition) {
            btnFace.setBackgroundResource(R.drawable.bg_ededed_5)
        } else {
            btnFace.setBackgroundResource(R.color.transparent)
        }
    }
}
