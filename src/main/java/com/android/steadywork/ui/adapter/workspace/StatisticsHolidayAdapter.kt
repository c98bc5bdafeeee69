/*
 * Lists leave requests and missed-punch requests together, binding both into the same row layout
 * with a title, a time text and a state badge. An item of type 1 must be a StatisticsLeaveBean and
 * an item of type 2 a StatisticsReissuesBean; convert casts each item according to its type. Time
 * text is built in one of three ways. Leave with timeType 2 goes through formatTimeString using
 * full date-times, other leave goes through formatDateString using dates with morning or afternoon
 * marks, and missed punches show a single month-day time. Both item types map approval status to
 * badge style in the same way.
 */
package com.android.steadywork.ui.adapter.workspace

import android.graphics.Color
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.ext.getDateWithServerTimeStampToDate
import com.android.steadywork.data.model.bean.workspace.StatisticsLeaveBean
import com.android.steadywork.data.model.bean.workspace.StatisticsReissuesBean
import com.android.steadywork.data.model.enums.PunchApplyApprovalStatus
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class StatisticsHolidayAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    /**
     * Only types 1 and 2 are registered, and both use one layout, so the binding in convert is the
     * only thing that tells them apart.
     */
    init {
        addItemType(1, R.layout.item_statistics_holiday)
        addItemType(2, R.layout.item_statistics_holiday)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            1 -> {
               // Smart-casts the item for the rest of the branch; throws ClassCastException if a
               // type-1 item is some other class.
               item as StatisticsLeaveBean
               // timeType 2 binds start and end date-times and takes the unit from isAllDay (days
               // or hours). Any other timeType always uses days and half-day marks.
               if (item.timeType==2){
                   if (item.isAllDay){
                       holder.setText(
                           R.id.tvPunchTitle,
                           item.leaveName + item.days + " " + context.getString(
                               R.string.day3
                           )
                       )
                   }else{
                       holder.setText(
                           R.id.tvPunchTitle,
                           item.leaveName + item.days + " " + context.getString(
                               R.string.hour
                           )
                       )
                   }

                   // 请假时间（日期+时间）
                   holder.setText(R.id.tvTime,formatTimeString(item.startDateTime, item.endDateTime, item.isAllDay, item.days.toFloat()))
               }else{
                   holder.setText(R.id.tvPunchTitle,
                       item.leaveName + item.days + " " + context.getString(
                           R.string.day3
                       )
                   )
                   // 请假时间（日期+上午/下午）
                   holder.setText(R.id.tvTime,formatDateString(item.startDate, item.startDateMark, item.endDate, item.endDateMark))
               }

                // Statuses other than in-progress and approved clear the state label.
                when (item.approvalStatus) {
                    PunchApplyApprovalStatus.Initiate.type -> {
                        holder.setBackgroundResource(
                            R.id.tv_holiday_state,
                            R.drawable.bg_f39405_4
                        )
                        holder.setTextColor(
                            R.id.tv_holiday_state,
                            Color.parseColor("#F39405")
                        )
                        holder.setText(
                            R.id.tv_holiday_state,
                            context.getString(R.string.in_progress)
                        )
                    }
                    PunchApplyApprovalStatus.Approve.type -> {
                        holder.setBackgroundResource(
                            R.id.tv_holiday_state,
                            R.drawable.bg_09bf46_4
                        )
                        holder.setTextColor(
                            R.id.tv_holiday_state,
                            Color.parseColor("#09BF46")
                        )
                        holder.setText(
                            R.id.tv_holiday_state,
                            context.getString(R.string.Approved)
                        )
                    }
                    else -> {
                        // A transparent background and empty text clear any badge left over from a
                        // recycled row.
                        holder.setBackgroundColor(R.id.tv_holiday_state, Color.TRANSPARENT)
                        holder.setText(R.id.tv_holiday_state, "")
                    }
                }
            }
            2 -> {

                val bean = item as StatisticsReissuesBean

                // The formatter follows the device locale and is built anew on each bind.
                val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

                // Parses a timestamp with milliseconds and a zone offset, following the pattern
                // shown.
                val date = bean.dateTime.getDateWithServerTimeStampToDate("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

                holder.setText(
                    R.id.tvPunchTitle,
                    context.getString(R.string.missed_punch_application)
                )

                // Throws NullPointerException if parsing returned null.
                holder.setText(
                    R.id.tvTime,
                    sdf.format(date!!)
                )

                when (bean.approvalStatus) {
                    PunchApplyApprovalStatus.Initiate.type -> {
                        holder.setBackgroundResource(
                            R.id.tv_holiday_state,
                            R.drawable.bg_f39405_4
                        )
                        holder.setTextColor(
                            R.id.tv_holiday_state,
                            Color.parseColor("#F39405")
                        )
                        holder.setText(
                            R.id.tv_holiday_state,
                            context.getString(R.string.in_progress)
                        )
                    }
                    PunchApplyApprovalStatus.Approve.type -> {
                        holder.setBackgroundResource(
                            R.id.tv_holiday_state,
                            R.drawable.bg_09bf46_4
                        )
                        holder.setTextColor(
                            R.id.tv_holiday_state,
                            Color.parseColor("#09BF46")
                        )
                        holder.setText(
                            R.id.tv_holiday_state,
                            context.getString(R.string.Approved)
                        )
                    }
                    else -> {
                        holder.setBackgroundColor(R.id.tv_holiday_state, Color.TRANSPARENT)
                        holder.setText(R.id.tv_holiday_state, "")
                    }
                }
            }
        }
    }

    /**
     * 根据上下午类型获取相应的字符串
     */
    private fun markToText(app: App, mark: Int): String {
        // Mark 1 maps to the morning string and 2 to the afternoon string. Any other value yields
        // empty text, which leaves empty parentheses in formatDateString.
        return when (mark) {
            1 -> app.getString(R.string.am)
            2 -> app.getString(R.string.pm)
            else -> ""
        }
    }


    /**
     * 格式化时间范围字符串
     */
    private fun formatTimeString(
        startDateTime:String,
        endDateTime:String,
        isAllDay:Boolean,
        days:Float
    ): String {
        // All-day leave longer than one day shows a range; for example, days 2.0 gives "MM/dd -
        // MM/dd", while days 1.0 or 0.5 shows only the start date. Leave that is not all-day
        // always shows a range with times.
        if (isAllDay){
            if (days>1){
                val startTime = startDateTime.formatServerTimeToOther(outPattern = "MM/dd")
                val endTime = endDateTime.formatServerTimeToOther(outPattern = "MM/dd")
                // A side that cannot be formatted becomes empty, leaving only the separator.
                return "${startTime?:""} - ${endTime?:""}"
            }else{
                return startDateTime.formatServerTimeToOther(outPattern = "MM/dd")?:""
            }
        }else{
            val startTime = startDateTime.formatServerTimeToOther(outPattern = "MM/dd HH:mm")
            val endTime = endDateTime.formatServerTimeToOther(outPattern = "MM/dd HH:mm")
            return "${startTime?:""} - ${endTime?:""}"
        }

    }

    /**
     * Both dates must be ISO yyyy-MM-dd text, or LocalDate.parse throws DateTimeParseException.
     * The year is dropped from both sides only when the dates share a year. The same year gives
     * "MM/dd(am) - MM/dd(pm)", and different years give "yyyy/MM/dd(...) - yyyy/MM/dd(...)".
     */
    fun formatDateString(
        startDate: String,
        startDateMark: Int,
        endDate: String,
        endDateMark: Int
    ): String {
        // Strings are resolved through the application instance, not the adapter context, because
        // markToText takes an App.
        val app = App.instance

        // 默认格式
        val defaultFormat = DateTimeFormatter.ofPattern("yyyy/MM/dd")
        val sameYearFormat = DateTimeFormatter.ofPattern("MM/dd")

        // 解析日期
        val startZonedDateTime = LocalDate.parse(startDate)
        val endZonedDateTime = LocalDate.parse(endDate)

        // 判断是否是同一年
        val isSameYear = startZonedDateTime.year == endZonedDateTime.year

        // 根据是否是同一年选择格式
        val format = if (isSameYear) sameYearFormat else defaultFormat

        // Each mark's text is appended in parentheses directly after its date.
        val startDateTime = startZonedDateTime.format(format) + "(${markToText(app, startDateMark)})"
        val endDateTime = endZonedDateTime.format(format) + "(${markToText(app, endDateMark)})"

        return "$startDateTime - $endDateTime"
    }
}
