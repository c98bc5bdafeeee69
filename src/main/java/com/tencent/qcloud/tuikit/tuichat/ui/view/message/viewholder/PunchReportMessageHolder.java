/*
 * Renders an attendance report chat message as one of two cards inside the notification-style
 * holder it extends. The constructor looks up every view once, getVariableLayout supplies the
 * content layout, and layoutViews first lets the base class bind the shared parts, then chooses
 * the card from the message type. Type 2 shows normal and abnormal counts plus a composed detail
 * text and makes the card clickable. Every other type shows the attendance app icon with the plain
 * title. For a report message, both card roots are set on every bind, so a recycled holder does
 * not keep the previous card.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean;
import com.android.steadywork.data.model.enums.ApplicationType;
import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchReportMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

public class PunchReportMessageHolder extends MessageNotificationHolder {
    private final TextView tvTitle1;
    private final TextView tvTitle2;
    private final TextView tv_normal_num;
    private final TextView tv_abnormal_num;
    private final TextView tv_abnormal_detail;
    private final ShadowLayout shadowLayout_2;
    private final FastImageView applicationIcon;
    /**
     * cl_root_1 is the compact card and cl_root_2 the detailed one; after binding a report message
     * exactly one of them is visible.
     */
    private final ConstraintLayout cl_root_1;
    private final ConstraintLayout cl_root_2;

    public PunchReportMessageHolder(View itemView) {
        super(itemView);
        tvTitle1 = itemView.findViewById(R.id.tv_title_1);
        tvTitle2 = itemView.findViewById(R.id.tv_title_2);
        tv_normal_num = itemView.findViewById(R.id.tv_normal_num);
        tv_abnormal_num = itemView.findViewById(R.id.tv_abnormal_num);
        tv_abnormal_detail = itemView.findViewById(R.id.tv_abnormal_detail);
        shadowLayout_2 = itemView.findViewById(R.id.shadowLayout_2);
        applicationIcon = itemView.findViewById(R.id.application_icon);
        cl_root_1 = itemView.findViewById(R.id.cl_root_1);
        cl_root_2 = itemView.findViewById(R.id.cl_root_2);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_punch_report;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // Messages of another bean type keep only what the base class bound; none of this holder's
        // views are reset for them.
        if (!(msg instanceof PunchReportMessageBean)) {
            return;
        }
        PunchReportMessageBean punchReportMessageBean = (PunchReportMessageBean) msg;
        if (punchReportMessageBean.getType() == 2) {
            cl_root_1.setVisibility(View.GONE);
            cl_root_2.setVisibility(View.VISIBLE);

            Context context = tvTitle2.getContext();
            setTitleWithTag(tvTitle2, punchReportMessageBean.getTitle(), msg);
            tv_normal_num.setText("" + punchReportMessageBean.getNormalNum());
            tv_abnormal_num.setText("" + punchReportMessageBean.getAbnormalNum());
            // Builds up to two lines. Example: late 2, early 0, lack 1, absent 0, reissue 1, leave
            // 3 gives clock_exception_detail followed by clock_late(2)、clock_missing(1), then a
            // newline, then clock_holiday_detail followed by clock_reissue(1)、clock_leave(3).
            // Counts of zero or below are left out.
            StringBuilder sb = new StringBuilder();
            if (punchReportMessageBean.getLatelyNum() > 0) {
                sb.append(context.getString(com.android.steadywork.R.string.clock_late) + "(" + punchReportMessageBean.getLatelyNum() + ")");
            }
            if (punchReportMessageBean.getEarlyNum() > 0) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(context.getString(com.android.steadywork.R.string.clock_leave_early) + "(" + punchReportMessageBean.getEarlyNum() + ")");
            }
            if (punchReportMessageBean.getLackNum() > 0) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(context.getString(com.android.steadywork.R.string.clock_missing) + "(" + punchReportMessageBean.getLackNum() + ")");
            }
            if (punchReportMessageBean.getAbsenteeismNum() > 0) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(context.getString(com.android.steadywork.R.string.clock_absent) + "(" + punchReportMessageBean.getAbsenteeismNum() + ")");
            }
            // The exception heading is prefixed only when at least one abnormal count was
            // appended, so it is never shown on its own.
            if (sb.length() > 0) {
                sb.insert(0, context.getString(com.android.steadywork.R.string.clock_exception_detail));
            }
            if (punchReportMessageBean.getClockInReissueNum() > 0) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(context.getString(com.android.steadywork.R.string.clock_holiday_detail));
                sb.append(context.getString(com.android.steadywork.R.string.clock_reissue) + "(" + punchReportMessageBean.getClockInReissueNum() + ")");
            }
            if (punchReportMessageBean.getLeaveNum() > 0) {
                // When reissue is zero the holiday heading has not been written yet, so leave
                // starts its own line; otherwise leave joins the reissue entry after the
                // separator.
                if (punchReportMessageBean.getClockInReissueNum() == 0) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(context.getString(com.android.steadywork.R.string.clock_holiday_detail));
                } else {
                    sb.append("、");
                }

                sb.append(context.getString(com.android.steadywork.R.string.clock_leave) + "(" + punchReportMessageBean.getLeaveNum() + ")");
            }
            // With every count zero the builder stays empty, and the detail view is hidden rather
            // than left showing blank or stale text.
            if (sb.length() > 0) {
                tv_abnormal_detail.setVisibility(View.VISIBLE);
                tv_abnormal_detail.setText(sb.toString());
            } else {
                tv_abnormal_detail.setVisibility(View.GONE);
            }

            // The listener is set again on each bind so the captured position and message always
            // match the current item.
            shadowLayout_2.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            });
        } else {
            cl_root_1.setVisibility(View.VISIBLE);
            cl_root_2.setVisibility(View.GONE);

            applicationIcon.setImageName(EnterpriseAppBean.getIcon(ApplicationType.Attendance.getType()));
            tvTitle1.setText(punchReportMessageBean.getTitle());
        }
    }
}
