package com.android.steadywork.ui.adapter.calendar

import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.getDateWithServerTimeStampToDate
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.bean.calendar.TodoAdapterType
import com.android.steadywork.data.model.bean.calendar.TodoBaseBean
import com.android.steadywork.data.model.bean.calendar.TodoCompleteBean
import com.android.steadywork.data.model.bean.calendar.TodoHeaderBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.yz.fastimage.FastImageView
import java.util.Calendar
import java.util.LinkedHashMap

class TodoCompleteAdapter : BaseMultiItemQuickAdapter<TodoBaseBean, BaseViewHolder>() {
    private val swipeRevealLayoutOpenedConversationIds: MutableMap<String, String> = LinkedHashMap()
    private val viewBinderHelper = ViewBinderHelper()
    init {
        addItemType(TodoAdapterType.header, R.layout.item_todo_header)
        addItemType(TodoAdapterType.todo, R.layout.item_todo_complete)
        // Opening one row makes the helper close whichever row was open before.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    override fun convert(holder: BaseViewHolder, item: TodoBaseBean) {
        when (item.itemType) {
            TodoAdapterType.header -> {
                holder.setText(R.id.tvIncomplete, (item as TodoHeaderBean).title)
            }

            TodoAdapterType.todo -> {
                val todo = item as TodoCompleteBean
                val swipeRevealLayout = holder.getView<SwipeRevealLayout>(R.id.swipeRevealLayout)
                viewBinderHelper.bind(swipeRevealLayout, todo.toDoId.toString())
                // Set again on every bind, replacing the listener left by the row previously shown
                // in this view.
                swipeRevealLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
                    override fun onClosed(view: SwipeRevealLayout) {
                        swipeRevealLayoutOpenedConversationIds.remove((item as TodoCompleteBean).toDoId.toString())
                    }

                    override fun onOpened(view: SwipeRevealLayout) {
                        // Only one row can be open, so any other recorded row is now closed.
                        swipeRevealLayoutOpenedConversationIds.clear()
                        swipeRevealLayoutOpenedConversationIds[(item as TodoCompleteBean).toDoId.toString()] = (item as TodoCompleteBean).toDoId.toString()
                    }

                    override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) {}
                })
                holder.setText(R.id.tvTitle, todo.content)
                appViewModel.getMyUserInfo(todo.tenantId)
                // Hidden when isRemind is 0; its text is only filled when isRemind is 1.
                holder.setGone(R.id.tvRemindMe, todo.isRemind == 0)
                if (todo.isRemind == 1) {
                    val calendar = Calendar.getInstance()
                    // remindTime is parsed with an ISO-8601 pattern that includes the zone offset,
                    // then read through a Calendar in the device's default time zone.
                    calendar.time = todo.remindTime.getDateWithServerTimeStampToDate("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")!!
                    // Reads as the remind label, then the formatted date, then the time as HH:mm.
                    holder.setText(R.id.tvRemindMe, "${context.getString(R.string.remind_me)}: ${DatetimeUtil.formatCalendarToDo(calendar, true, false)} ${calendar.time.toTimeStampString("HH:mm")}")
                }
                if (todo.completeStatus == true) {
                    holder.getView<FastImageView>(R.id.ivScheduleMember).setImageName("check_box_sel.png")
                } else {
                    holder.getView<FastImageView>(R.id.ivScheduleMember).setImageName("check_box_gray_nor.png")
                }

                val rootView = holder.getView<ConstraintLayout>(R.id.rootView)
                // The row height is known only after layout, so the listener removes itself on its
                // first call and then stretches the delete button to that height.
                rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val height = rootView.height

                        val params = holder.getView<TextView>(R.id.btn_delete).layoutParams
                        params.height = height
                        holder.getView<TextView>(R.id.btn_delete).layoutParams = params

                    }
                })
            }
        }
    }

    /**
     * Closes each recorded row through the helper, then forgets them so isOpenSwipe returns false.
     */
    fun clearSwipe() {
        for(key in swipeRevealLayoutOpenedConversationIds.keys){
            viewBinderHelper.close(key)
        }
        swipeRevealLayoutOpenedConversationIds.clear()
    }

    fun isOpenSwipe() : Boolean {
        return swipeRevealLayoutOpenedConversationIds.isNotEmpty()
    }

    /**
     * The result depends only on bean.completeStatus: a check mark when it is true, otherwise an
     * empty string.
     */
    private fun setIsComplete(data: TodoCompleteBean, userinfoId: Long, bean: TodoCompleteBean.MemberBean): String {
            return if (bean.completeStatus) {
                "✓"
            } else {
                ""
            }
    }
}
