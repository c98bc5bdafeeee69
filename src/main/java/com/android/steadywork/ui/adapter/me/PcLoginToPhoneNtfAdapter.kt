/*
 * Renders each notification setting as a title with a check icon that is shown only when the
 * bean's isSelect is true. The views are found by id on a plain BaseViewHolder rather than through
 * data binding.
 */
package com.android.steadywork.ui.adapter.me

import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.me.PcLoginToPhoneNtfSettingBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class PcLoginToPhoneNtfAdapter:BaseQuickAdapter<PcLoginToPhoneNtfSettingBean, BaseViewHolder>(R.layout.item_pc_login_to_phone_ntf){

    override fun convert(holder: BaseViewHolder, data: PcLoginToPhoneNtfSettingBean) {
        val tvTitle = holder.getView<TextView>(R.id.title)
        val ivSelected = holder.getView<FastImageView>(R.id.selectIcon)
        tvTitle.text = data.title
        // GONE rather than INVISIBLE, so a hidden icon takes up no room in the row.
        ivSelected.visibility= if (data.isSelect) View.VISIBLE else View.GONE
    }
}
