/*
 * Binds each logged-in device entry to one list row: a localized "logged in on" title chosen from
 * the numeric OS type, the device name beneath it, and the lock state shown through two icons. The
 * base adapter calls convert for every row it binds, so each field set here is reapplied whenever
 * a row view is reused.
 */
package com.android.steadywork.ui.adapter.pc

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.pc.PcInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.yz.fastimage.FastImageView

class PcLoginListAdapter : BaseQuickAdapter<PcInfoBean, BaseViewHolder>(R.layout.item_pc_login_list) {
    override fun convert(holder: BaseViewHolder, data: PcInfoBean) {
        val pcName = holder.getView<TextView>(R.id.pcName)
        val deviceModel = holder.getView<TextView>(R.id.deviceModel)
        val pcLockIcon = holder.getView<FastImageView>(R.id.pcLockIcon)
        val lockImage = holder.getView<FastImageView>(R.id.lockImage)
        val pcUnLockLayout = holder.getView<LinearLayout>(R.id.pcUnLockLayout)
        val pcOutLayout = holder.getView<LinearLayout>(R.id.pcOutLayout)
        val swipeRevealLayout = holder.getView<EasySwipeMenuLayout>(R.id.swipeRevealLayout)
        //3-Windows 4-Mac 2-Android 1-ios
        when (data.osType) {
            1 -> {
                pcName.text = context.getString(R.string.pc_list_loginin, "ios")
            }
            2 -> {
                pcName.text = context.getString(R.string.pc_list_loginin, "Android")
            }
            3 -> {
                pcName.text = context.getString(R.string.pc_list_loginin, "Windows")
            }
            4 -> {
                pcName.text = context.getString(R.string.pc_list_loginin, "Mac")
            }
        }
        deviceModel.text = data.deviceName
        // A locked entry gets the unlock image on lockImage and shows pcLockIcon; an unlocked one
        // gets the lock image and hides pcLockIcon with GONE, so it takes no space.
        if (data.isLock) {
            lockImage.setImageName("pc_icon_unlock_white.png")
            pcLockIcon.setVisibility(View.VISIBLE)
        } else {
            lockImage.setImageName("pc_icon_lock_white.png")
            pcLockIcon.setVisibility(View.GONE)
        }
    }
}
