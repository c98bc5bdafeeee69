/*
 * Bubble popup attached to an anchor view that offers one "select" entry and reports the tapped
 * row position to a listener before closing. Unlike the more-menu popup, it builds its own entry
 * list in onCreate and keeps the library's default arrow and bubble colours. Because the list
 * holds a single entry, the position passed to the listener is 0.
 */
package com.android.steadywork.app.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.message.MessageMoreItemMenuBean
import com.android.steadywork.data.model.bean.message.MessageMoreItemMenuType
import com.android.steadywork.ui.adapter.message.PhotoMessageSelectMenuAdapter
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration

/**
 * 选择下拉菜单
 */
@SuppressLint("ViewConstructor")
class PhotoMessageSelectPopup(context: Context, val listener: OnMenuItemClickListener) :
    BubbleAttachPopupView(context) {
    val list: MutableList<MessageMoreItemMenuBean> = mutableListOf()
    private val messageSelectMenuAdapter: PhotoMessageSelectMenuAdapter = PhotoMessageSelectMenuAdapter()

    override fun getImplLayoutId(): Int {
        return R.layout.message_more_popup
    }

    override fun onCreate() {
        super.onCreate()
        // The entry's type is DEFAULT; the listener never sees it, since only the position is
        // reported.
        list.add(
            MessageMoreItemMenuBean(
                MessageMoreItemMenuType.DEFAULT, "message_nav_mult_sel.png",
                context.getString(R.string.select)
            )
        )
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DefaultItemDecoration(resources.getColor(R.color.split_line_color)))
        recyclerView.adapter = messageSelectMenuAdapter
        messageSelectMenuAdapter.setNewInstance(list)
        messageSelectMenuAdapter.setOnItemClickListener { _, _, position ->
            listener.onItemClick(position)
            // Closing after the callback means one popup instance handles at most one selection.
            dismiss()
        }
    }

    /**
     * Being a fun interface, the listener can be passed as a Kotlin lambda taking the position.
     */
    fun interface OnMenuItemClickListener {
        fun onItemClick(position: Int)
    }

}
