package com.android.steadywork.ui.adapter.calendar

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.ClickablePart
import com.android.steadywork.app.ext.setMultiPartClickableText
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.calendar.TodoDate
import com.android.steadywork.data.model.bean.calendar.TodoListType
import com.android.steadywork.databinding.ItemTodoAllListBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context

class TodoAllListAdapter :
    BaseQuickAdapter<TodoDate, TodoAllListAdapter.VH>() {

    private var todoType = 0

    /**
     * Highlighted in the title with color_59b95a by setMultiPartClickableText; it is only stored,
     * so rows already on screen change on their next bind.
     */
    private var keyWords = ""

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onBindViewHolder(holder: VH, position: Int, item: TodoDate?) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item == null){
            return
        }
        holder.binding.contentText.text = item.name
        // The last flag is true unless ScheduleTimezoneUtil treats the item's isAllDay and
        // startDate as a real all-day entry.
        holder.binding.timeTv.text =
            DatetimeUtil.formatCalendarToDo(DatetimeUtil.stringToCalendar(item.startDate), true, false, !ScheduleTimezoneUtil.isTrustedAllDay(item.isAllDay, item.startDate, 3))
        // Pinning is shown in every type except all; a pinned item shows the icon and offers the
        // unpin label, and an unpinned one offers the pin label.
        if (todoType != TodoListType.all.type){
            if (item.isTop == true){
                holder.binding.topIcon.visibility = View.VISIBLE
                holder.binding.todoTopTv.text = context.getString(R.string.home_todo_untop)
            }else{
                holder.binding.topIcon.visibility = View.GONE
                holder.binding.todoTopTv.text = context.getString(R.string.home_todo_top)
            }
        }
        // Only this type takes the style from the current user's own participant status and
        // re-renders the title with keyword highlighting.
        if (todoType == TodoListType.all.type){
            //已完成 未完成
            holder.binding.right.visibility = View.GONE

            // These are the current user's ids across tenants. The first participant matching any
            // of them decides the completed style. With no user info map, or no match, the
            // row shows the unfinished style.
            val myMapList = appViewModel.userInfoMap.value?.values?.map { it.userId }
            val user = if (myMapList != null) item.users?.firstOrNull { it.userId in myMapList } else null
            run {
                if (user?.userStatus == 1){
                    // Both branches assign the flags outright, so a recycled view never keeps a
                    // previous row's strike-through.
                    holder.binding.contentText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    holder.binding.completeIcon.setImageName("schedule_accept_select.png")
                    holder.binding.contentText.setTextColor(context.getColor(R.color.color_662d2d2d))
                    // Overwrites the plain name set earlier, painting the whole title in the muted
                    // color and each keyWords match in green.
                    holder.binding.contentText.setMultiPartClickableText(item.name,context.resources.getColor(
                        R.color.color_662d2d2d
                    ), keyWords,  context.resources.getColor(
                        R.color.color_59b95a
                    ))
                }else{
                    holder.binding.contentText.paint.flags = 0
                    holder.binding.completeIcon.setImageName("schedule_not_select.png")
                    holder.binding.contentText.setTextColor(context.getColor(R.color.color_2d2d2d))
                    holder.binding.contentText.setMultiPartClickableText(item.name,context.resources.getColor(
                        R.color.color_2d2d2d
                    ),keyWords, context.resources.getColor(
                        R.color.color_59b95a
                    ))
                }
            }
        }else if (todoType == TodoListType.unFinish.type){
            //未完成
            holder.binding.contentText.paint.flags = 0
            // These fixed styles ignore every participant's userStatus; the list type alone
            // decides.
            holder.binding.completeIcon.setImageName("schedule_not_select.png")
            holder.binding.contentText.setTextColor(context.getColor(R.color.color_2d2d2d))
        }else if (todoType == TodoListType.complete.type){
            //已完成
            holder.binding.contentText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            holder.binding.completeIcon.setImageName("schedule_accept_select.png")
            holder.binding.contentText.setTextColor(context.getColor(R.color.color_662d2d2d))
        }else if (todoType == TodoListType.myCreate.type){
            //我创建的
            val myMapList = appViewModel.userInfoMap.value?.values?.map { it.userId }
            //已完成 未完成
            val user = if (myMapList != null) item.users?.firstOrNull { it.userId in myMapList } else null
            run {
                // Uses the same participant matching as the all type, but without keyword
                // highlighting or hiding the right view.
                if (user?.userStatus == 1){
                    holder.binding.contentText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    holder.binding.completeIcon.setImageName("schedule_accept_select.png")
                    holder.binding.contentText.setTextColor(context.getColor(R.color.color_662d2d2d))
                }else{
                    holder.binding.contentText.paint.flags = 0
                    holder.binding.completeIcon.setImageName("schedule_not_select.png")
                    holder.binding.contentText.setTextColor(context.getColor(R.color.color_2d2d2d))
                }
            }
        }
        // Keyed by tenantId, with the color string later given to Color.parseColor; if two entries
        // share a tenantId, associate keeps the last one.
        val enterpriseList: List<EnterpriseInfo>? = appViewModel.enterpriseList.value
        //<tenantId, color>
        val colorMap = enterpriseList?.associate { it.tenantId to it.color  }

        // Filled as a side effect while the joinToString lambda runs, so it holds one part per
        // shown user whose tenant label and color both exist, in display order.
        val tenantAllText = mutableListOf<ClickablePart>()

        item.users?.let {
                val sortedUserList = it.sortedBy { it.sort }
                // Only the first three users after sorting by sort appear, joined by "、", each
                // written as name, email, tenant label and a check mark when userStatus is 1.
                val usersText = sortedUserList.take(3).joinToString("、") { user ->

                    val name = if (!TextUtils.isEmpty(user.name))
                        user.name
                    else
                        ""

                    val email = if (!TextUtils.isEmpty(user.email))
                        user.email
                    else
                        ""
                    // Fall back to the view model's tenant name
                    var tenantName = TenantUtil.getTenantNameById(user.tenantId, true, false)
                    if (TextUtils.isEmpty(tenantName)){
                        tenantName = appViewModel.getTenantName(user.tenantId)
                    }
                    // Turns null into an empty string so the checks below deal with a single empty
                    // case.
                    if (tenantName.isNullOrEmpty()){
                        tenantName = ""
                    }

                    val tenantText = if (!TextUtils.isEmpty(tenantName)){
                        // Long names are cut to four characters: "Engineering" (11 characters)
                        // becomes "@Engi...", while a five-character name is kept whole.
                        if (tenantName!!.length > 5) "@${tenantName.take(4)}..." else "@${tenantName}"
                    }else{
                        ""
                    }
                    //完成状态
                    val completeStatusStr = if (user.userStatus == 1) "✓" else ""

                    // This is one less than the enterprise count, so the tenant label appears only
                    // with three or more enterprises: 3 gives 2, which passes, and 2 gives 1,
                    // which does not.
                    val hasEnterpriseSize = (appViewModel.enterpriseList.value?.size?:0)-1
                    //企业处于展示状态
                    val tenantNameStr = if (hasEnterpriseSize > 1) tenantText else ""

                    val tenantColor = colorMap?.get(user.tenantId)

                    // A user whose tenant has no color still shows the label in the text, but
                    // without its own colored part.
                    if (tenantColor != null && tenantNameStr.isNotEmpty()) {
                        tenantAllText.add(ClickablePart(tenantNameStr, Color.parseColor(tenantColor)))
                    }
                    "$name$email$tenantNameStr$completeStatusStr"
                }
                // With five users, the first three are listed and the count string receives the
                // full size 5 from it.size, not the two left over.
                val userText = if (sortedUserList.size > 3) usersText + context.getString(R.string.home_todo_list_user_size, it.size) else usersText

                val targetText = context.getString(R.string.todo_home_list_participants, userText)
                // The whole line takes color_747683 except the collected tenant parts, which use
                // their tenant colors.
                holder.binding.userNameTv.setMultiPartClickableText(targetText, tenantAllText,context.resources.getColor(
                    R.color.color_747683
                ))
            }



        //长按
        holder.binding.itemLayout.setOnLongClickListener {
            // Uses the position captured at bind time; returning true consumes the long press so
            // no click follows.
            onItemLongListener?.longClick(position)
            true
        }
        holder.binding.contentText.setOnLongClickListener {
            onItemLongListener?.longClick(position)
            true
        }
        holder.binding.userNameTv.setOnLongClickListener {
            onItemLongListener?.longClick(position)
            true
        }
    }

    /**
     * The supplied context is not needed because VH inflates from the parent's context.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    private var onItemLongListener: OnMyItemLongListener? = null

    /**
     * The default argument inflates the binding with attachToRoot false, leaving the RecyclerView
     * to attach the row.
     */
    class VH(parent: ViewGroup, val binding: ItemTodoAllListBinding = ItemTodoAllListBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) :
        BaseViewHolder(binding.root)

    interface OnMyItemLongListener {
        fun longClick(position: Int)
    }


    fun setKeyWords(keyWords: String) {
        this.keyWords = keyWords
    }

    fun setOnMyLongListener(listener: OnMyItemLongListener) {
        this.onItemLongListener = listener
    }

    /**
     * Like setKeyWords, this only stores the value; rows restyle on their next bind.
     */
    fun setTodoType(todoType: Int) {
        this.todoType = todoType
    }
}
