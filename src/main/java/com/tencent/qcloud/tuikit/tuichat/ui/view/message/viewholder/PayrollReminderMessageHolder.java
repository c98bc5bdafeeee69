/*
 * Renders payroll reminder notifications in one of two card layouts, chosen by the bean's data
 * type. Types 1 and 2 show the main card with a tagged title and a fixed content string. Type 1
 * adds a publish label, and type 2 shows a detail row in its place. Type 3 switches to the second
 * card with an application icon, and its title may carry a colored, smaller tenant-name suffix.
 * Any exception during binding is logged, and the rest of the binding is skipped.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.TenantUtil;
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PayrollReminderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.android.steadywork.app.util.DensityUtil;
import com.yz.fastimage.FastImageView;

public class PayrollReminderMessageHolder extends MessageNotificationHolder {

    private final ConstraintLayout clRoot;
    private final ConstraintLayout clRoot3;
    private final TextView tvTitle;
    private final TextView tvTitle3;
    private final TextView tvContent;
    private final TextView tvPublish;
    private final ShadowLayout shadowLayout;
    private final FastImageView applicationIcon;
    private final ShadowLayout shadowLayout3;
    private final ConstraintLayout cl_detail;

    public PayrollReminderMessageHolder(View itemView) {
        super(itemView);
        clRoot = itemView.findViewById(R.id.cl_root);
        clRoot3 = itemView.findViewById(R.id.cl_root_3);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTitle3 = itemView.findViewById(R.id.tv_title_3);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvPublish = itemView.findViewById(R.id.tv_publish);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
        applicationIcon = itemView.findViewById(R.id.application_icon);
        shadowLayout3 = itemView.findViewById(R.id.shadowLayout_3);
        cl_detail = itemView.findViewById(R.id.cl_detail);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_payroll;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        if (msg instanceof PayrollReminderMessageBean) {
            try {
                PayrollReminderMessageBean bean = (PayrollReminderMessageBean) msg;
                // Each branch sets both roots' visibility, so a recycled holder never shows both
                // cards. A data type outside 1–3 leaves the roots as they were last set.
                if (bean.getDataType() == 1) {
                    clRoot.setVisibility(View.VISIBLE);
                    clRoot3.setVisibility(View.GONE);
                    setTitleWithTag(tvTitle,bean.getExtra(), msg );
                    tvContent.setText(mContext.getString(com.android.steadywork.R.string.message_payroll_data_content_1));
                    tvPublish.setVisibility(View.VISIBLE);
                    cl_detail.setVisibility(View.GONE);
                } else if (bean.getDataType() == 2) {
                    clRoot.setVisibility(View.VISIBLE);
                    clRoot3.setVisibility(View.GONE);
                    setTitleWithTag(tvTitle,bean.getExtra(), msg);
                    tvContent.setText(mContext.getString(com.android.steadywork.R.string.message_payroll_data_content_2));
                    tvPublish.setVisibility(View.GONE);
                    cl_detail.setVisibility(View.VISIBLE);
                } else if (bean.getDataType() == 3) {
                    clRoot.setVisibility(View.GONE);
                    clRoot3.setVisibility(View.VISIBLE);
                    // The icon is taken from the chat's application type, not from the message.
                    applicationIcon.setImageName(EnterpriseAppBean.getIcon(presenter.getChatInfo().getApplicationType()));
                    SpannableStringBuilder builder = new SpannableStringBuilder(bean.getExtra());
                    // The tenant suffix is added only for tenant id 0 with more than one
                    // enterprise, matching the label rule used by the other notification holders.
                    if (presenter.getChatInfo().getMyTenantId() == 0 && AppKt.getAppViewModel().getEnterpriseCount() > 1) {
                        String text = " " + TenantUtil.INSTANCE.getTenantNameById(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()), true, true);
                        // Color.parseColor throws on an empty or malformed string. Such an
                        // exception goes to the catch block below, and tvTitle3 is then not
                        // updated.
                        int color = Color.parseColor(TenantUtil.INSTANCE.getColorByTenantId(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver())));
                        // The span covers only the appended text. With a 13-character extra and a
                        // 5-character " name" suffix, start is 13 and end is 18.
                        int start = builder.length();
                        builder.append(text);
                        int end = builder.length();
                        ForegroundColorSpan span = new ForegroundColorSpan(color);
                        // false means the size is given in pixels, computed here from 12sp.
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.INSTANCE.unAdapterSp2px(12), false);
                        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    tvTitle3.setText(builder);

                    // Only the type-3 card gets this listener.
                    shadowLayout3.setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onMessageClick(v, position, msg);
                        }
                    });
                }
                // Set for every data type, including type 3 where this card is hidden.
                shadowLayout.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageClick(v, position, msg);
                    }
                });
            } catch (Exception e) {
                IMLog.e(TAG, e.getMessage());
            }
        }
    }
}
