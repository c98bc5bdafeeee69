/*
 * Lists logged-in devices in swipeable rows, showing each one's display name, formatted login
 * time, and either a mark for the current device or a logout action for the others. A
 * ViewBinderHelper keeps each row's open/closed state keyed by its position as a string and allows
 * one open row at a time; close(position) shuts a row by that same key. Opening a row is forwarded
 * to the listener set through setSwipeOpenListener, if one is set.
 */
package com.android.steadywork.ui.adapter.me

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

class DeviceLoginAdapter : BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_login_device) {
    private val viewBinderHelper = ViewBinderHelper()
    private var swipeOpenListener: DeviceManageFragment.SwipeOpenListener? = null

    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        val swipeRevealLayout = holder.getView<SwipeRevealLayout>(R.id.swipeRevealLayout)
        viewBinderHelper.bind(swipeRevealLayout, holder.layoutPosition.toString()) //将当前item的“打开关闭”状态保存起来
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

        // Name priority is remark, then deviceName unless it is empty or "unknown" in any letter
        // case, then deviceModel; e.g. an empty remark with deviceName "Unknown" shows the model.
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
        // setGone(id, true) hides the view, so tvMark shows only on the row whose deviceId equals
        // App.myDeviceId, and tvLogoutThisDevice only on the other rows.
        holder.setGone(R.id.tvMark, App.myDeviceId != item.deviceId)
        holder.setGone(R.id.tvLogoutThisDevice, App.myDeviceId == item.deviceId)
    }

    fun close(position: Int){
        viewBinderHelper.close(position.toString())
    }

    fun setSwipeOpenListener(swipeOpenListener: DeviceManageFragment.SwipeOpenListener) {
        this.swipeOpenListener = swipeOpenListener
    }
}
