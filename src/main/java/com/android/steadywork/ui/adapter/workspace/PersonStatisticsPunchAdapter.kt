/*
 * Binds one row per day of a person's attendance statistics: the date, a status label built from
 * the late, early-leave, absence and missing-punch figures, and a pending-approval count. convert
 * first decides whether the day is normal or abnormal. For an abnormal day it also decides whether
 * the handle button and arrow show, based on the tenant's flow-instance setting and on whether
 * userId matches the current user of myTenantId. userId is taken from the signed-in user at
 * construction and can be replaced through setUserId, which rebinds every row. myTenantId is only
 * read at bind time, so it should be set before rows are bound.
 */
package com.android.steadywork.ui.adapter.workspace

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.app.ext.getLongToString
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.ItemPersonStatisticsPunchBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class PersonStatisticsPunchAdapter :
    BaseQuickAdapter<MineStatisticsBeforeResp, BaseDataBindingHolder<ItemPersonStatisticsPunchBinding>>(
        R.layout.item_person_statistics_punch
    ) {
    /**
     * 统计时间类型
     */
    private var mStatisticsTimeType: Int = StatisticsTimeType.WEEK.type

    /**
     * Id of the person whose rows are shown; it is compared with the current user of myTenantId to
     * decide whether the handle button shows.
     */
    private var userId:Long = 0

    var myTenantId:Int = 0
    init {
        // Throws if no user info is available when the adapter is created, because of the non-null
        // assertion.
        userId = appViewModel.getMyUserInfo()?.userId!!
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemPersonStatisticsPunchBinding>,
        item: MineStatisticsBeforeResp
    ) {
        // Nothing is bound when the holder has no data binding.
        holder.dataBinding?.run {
            // 日期
            tvDate.text =
                "${item.date.getDateWithServerTimeStamp()?.let { getLongToString(it, context.getString(R.string.mm_dd)) }}-"
            // 状态
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_color_EF5E5E))

            // A day is normal only when all four figures sum to zero and the absence flag is off.
            // For example, lately 0, early 0, absence 0 and unClockInNum 1 sum to 1, so the row
            // takes the abnormal branch.
            tvStatus.text = if ((item.latelyDuration + item.earlyDuration + item.absenteeismDuration + item.unClockInNum) == 0.0
                && !item.isAbsenteeism
            ) {
                tvHandle.visibility = View.GONE
                ivNext.visibility = View.GONE
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_color_2D2D2D
                    )
                )
                context.getString(R.string.punch_state_normal)
            } else {
                tvHandle.visibility = View.VISIBLE
                ivNext.visibility = View.VISIBLE
                // Later checks overwrite this text, so only one reason is shown. Absence beats
                // missing punches and early leave, and early leave beats lateness; with lately 5
                // and early 3 the label shows leaving early.
                var statusText = if (item.latelyDuration > 0.0) {
                    context.getString(
                        R.string.late_minutes,
                        item.latelyDuration
                    )
                } else {
                    ""
                }
                if (item.earlyDuration > 0.0) {
                    statusText = context.getString(R.string.punch_state_leave_early)
                }
                if (item.absenteeismDuration > 0.0 || item.isAbsenteeism) {
                    statusText = if (item.absenteeismDuration == 0.0) {
                        context.getString(R.string.punch_status_absenteeism)
                    } else {
                        context.getString(
                            R.string.absenteeism_minutes,
                            item.absenteeismDuration
                        )
                    }
                } else if (item.unClockInNum > 0) {
                    // Missing punches are reported only when there is no absence, and the count
                    // also selects the plural form.
                    statusText = context.resources.getQuantityString(R.plurals.missing_punches, item.unClockInNum, item.unClockInNum)
                }

                // Looks up the current user for this tenant; a null result hides the handle
                // button.
                val myUserInfo = appViewModel.getMyUserInfo(myTenantId)
                if (myUserInfo != null && userId == myUserInfo.userId) {
                    tvHandle.isVisible = true
                } else {
                    tvHandle.isVisible = false
                }

                // Shown only for a positive tenant whose flow-instance app is enabled in
                // CacheUtil; the handle button also still requires the ownership check above.
                if (myTenantId>0&&CacheUtil.isFlowInstanceAppEnabled(myTenantId)) {
                    tvHandle.isVisible = myUserInfo != null && userId == myUserInfo.userId
                    ivNext.setVisibility(View.VISIBLE)
                } else {
                    tvHandle.visibility = View.GONE
                    ivNext.setVisibility(View.GONE)
                }
                statusText
            }

            val date = item.date.getDateWithServerTimeStamp()?.let { getLongToString(it, context.getString(R.string.mm_dd)) }
            // The approval row appears only for a positive approveNum and is hidden otherwise, so
            // a recycled row does not keep an old count.
            if (item.approveNum>0){
                rlExamineAndApprove.visibility = View.VISIBLE
                tvExamineAndApproveNumber.text = context.getString(R.string.x_approval,item.approveNum.toString())
            }else{
                rlExamineAndApprove.visibility = View.GONE
            }
        }
    }



    /**
     * 设置统计时间类型
     */
    fun setStatisticsTimeType(type: Int) {
        mStatisticsTimeType = type
    }

    /**
     * Rebinds every row because handle-button visibility depends on userId.
     */
    fun setUserId(userId: Long){
        this.userId = userId
        notifyDataSetChanged()
    }
}
