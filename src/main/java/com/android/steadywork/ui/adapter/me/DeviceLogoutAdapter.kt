/*
 * Lists devices in swipeable rows grouped by loginState, with a section title above the first row
 * of each run of equal states. Titles compare each row with the item before it, so the data must
 * be ordered with equal states next to each other. Swipe state, the opening callback and the name
 * fallback work as in the login-device list: positions key the open/closed state, only one row may
 * be open, and close(position) uses the same key.
 */
package com.android.steadywork.ui.adapter.me

import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.data.model.bean.me.DeviceBean
import com.android.steadywork.ui.fragment.me.DeviceManageFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

class DeviceLogoutAdapter : BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_logout_device) {
    private val viewBinderHelper = ViewBinderHelper()
    private var swipeOpenListener: DeviceManageFragment.SwipeOpenListener? = null

    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        val swipeRevealLayout = holder.getView<SwipeRevealLayout>(R.id.swipeRevealLayout)
        val titleText = holder.getView<TextView>(R.id.titleText)
        // State 1 gets the logged-in title; every other value gets the logged-out title.
        if (item.loginState == 1) {
            titleText.text = context.getString(R.string.logged_in_device)
        } else {
            titleText.text = context.getString(R.string.logouted_device)
        }

        // The first row always shows its title; later rows show it only when their state differs
        // from the row above, e.g. states 1,1,0 give titles on rows 0 and 2.
        if (holder.bindingAdapterPosition == 0) {
            titleText.visibility = View.VISIBLE
        } else {
            if (item.loginState == getItem(holder.bindingAdapterPosition - 1).loginState)
                titleText.visibility = View.GONE
            else
                titleText.visibility = View.VISIBLE
        }

        viewBinderHelper.bind(holder.getView<SwipeRevealLayout>(R.id.swipeRevealLayout), holder.layoutPosition.toString()) //将当前item的“打开关闭”状态保存起来
        swipeRevealLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            override fun onOpened(view: SwipeRevealLayout) {
                //监听打开状态
                swipeOpenListener?.onOpen(view)
            }

            override fun onClosed(view: SwipeRevealLayout) {
            }

            override fun onSlide(swipeRevealLayout: SwipeRevealLayout, v: Float) {
            }
        })

        viewBinderHelper.setOpenOnlyOne(true)

        // Same name fallback: remark, then deviceName unless it is empty or "unknown" in any
        // letter case, then deviceModel.
        if (item.deviceNameRemark.isEmpty()) {
            if (item.deviceName.lowercase() != "unknown" && item.deviceName.isNotEmpty()) {
                holder.getView<TextView>(R.id.tvDeviceName).text = item.deviceName
            } else {
                holder.getView<TextView>(R.id.tvDeviceName).text = item.deviceModel
            }

        } else {
            holder.getView<TextView>(R.id.tvDeviceName).text = item.deviceNameRemark
        }

        holder.getView<TextView>(R.id.tvLoginTime).text =
            item.loginDate.formatServerTimeToOther()
        // For logged-in rows, tvMark marks this device and tvLogoutThisDevice appears on the
        // others; for logged-out rows, the mark shows only for this device, through setVisible,
        // and the logout action is always hidden.
        if (item.loginState == 1) {
            holder.setGone(R.id.tvMark, App.myDeviceId != item.deviceId)
            holder.setGone(R.id.tvLogoutThisDevice, App.myDeviceId == item.deviceId)
        } else {
            holder.setVisible(R.id.tvMark, App.myDeviceId == item.deviceId)
            holder.setGone(R.id.tvLogoutThisDevice, true)
        }
    }

    fun close(position: Int){
        viewBinderHelper.close(position.toString())
    }

    fun setSwipeOpenListener(swipeOpenListener: DeviceManageFragment.SwipeOpenListener) {
        this.swipeOpenListener = swipeOpenListener
    }
}
