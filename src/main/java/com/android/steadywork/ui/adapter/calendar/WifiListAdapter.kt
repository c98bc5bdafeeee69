/*
 * Binds each Wi-Fi row with a checkbox image picked from the item's selected flag, the network
 * name as the title and its BSSID as the subtitle.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.punch.ConnectedWifiInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/**
 * <pre>
 *     desc   : wifi list adapter
 */
class WifiListAdapter : BaseQuickAdapter<ConnectedWifiInfoBean, BaseViewHolder>(R.layout.item_wifi_list){

    override fun convert(holder: BaseViewHolder, item: ConnectedWifiInfoBean) {
        val ivSelect = holder.getView<FastImageView>(R.id.ivSelect)
        // Both branches set the image, so a recycled row never keeps the previous item's checkbox
        // state.
        if (item.selected) {
            ivSelect.setImageName("check_box_sel.png")
        } else {
            ivSelect.setImageName("check_box_gray_nor.png")
        }
        holder.setText(R.id.tvTitle,item.name)
        holder.setText(R.id.tvSubtitle,item.bssid)
    }
}
