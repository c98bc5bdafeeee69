/*
 * Shows a caller-supplied list of menu entries in a white bubble popup attached to an anchor view,
 * and reports the tapped entry back before closing. The list given to the constructor is kept as
 * mList and handed to the adapter only in onCreate, so entries added to it before the popup is
 * built appear in the menu. Each tap passes the row position and that row's type to the listener,
 * then dismisses the popup.
 */
package com.android.steadywork.app.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.message.MessageMoreItemMenuBean
import com.android.steadywork.data.model.bean.message.MessageMoreItemMenuType
import com.android.steadywork.ui.adapter.message.MessageMoreMenuAdapter
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.android.steadywork.app.util.DensityUtil

/**
 * 更多下拉菜单
 */
@SuppressLint("ViewConstructor")
class MorePopup(context: Context, list: MutableList<MessageMoreItemMenuBean>, val
listener: OnMenuItemClickListener) :
    BubbleAttachPopupView(context) {
    val mList: MutableList<MessageMoreItemMenuBean> = list
    private val moreMenuAdapter: MessageMoreMenuAdapter = MessageMoreMenuAdapter()

    override fun getImplLayoutId(): Int {
        return R.layout.message_more_popup
    }

    override fun onCreate() {
        super.onCreate()
        // Zero arrow height and width leave the bubble with no pointer toward its anchor.
        setArrowHeight(0)
        setArrowWidth(0)
        setBubbleBgColor(Color.WHITE)
        setBubbleShadowSize(DensityUtil.dp2px(context, 3f))
        setBubbleShadowColor(ContextCompat.getColor(context, R.color.color_000000_12))
        // Clears the inflated layout's own background so the bubble's white fill and 3 dp shadow
        // are what show.
        popupImplView.setBackgroundResource(0)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DefaultItemDecoration(resources.getColor(R.color.split_line_color)))
        recyclerView.adapter = moreMenuAdapter
        moreMenuAdapter.setNewInstance(mList)
        moreMenuAdapter.setOnItemClickListener { _, _, position ->
            listener.onItemClick(position, moreMenuAdapter.getItem(position).type)
            // Closing after the callback means one popup instance handles at most one selection.
            dismiss()
        }
    }

    /**
     * Both methods have empty default bodies, so implementers override only what they need; this
     * popup calls only the overload that takes a type.
     */
    interface OnMenuItemClickListener {
        /**
         * 点击
         * @param position 点击的条目
         * @param type 点击条目的类型
         */
        fun onItemClick(position: Int, type: MessageMoreItemMenuType) {}
        fun onItemClick(position: Int) {}
    }

}
