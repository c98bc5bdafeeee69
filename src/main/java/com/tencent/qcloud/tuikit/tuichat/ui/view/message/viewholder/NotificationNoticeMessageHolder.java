/*
 * Binds a read-only notice card: an application icon chosen from the chat's application type, and
 * a title built as one spannable string. For invoice-change messages that carry a link, the title
 * gains a colored "view detail" suffix. When the multi-enterprise rule holds, it also gains a
 * smaller tenant-name suffix in the tenant's color. Only linked notices get a click listener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.TenantUtil;
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.v1.V2TIMMessage;
import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.NotificationNoticeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

//只是阅读，类似公告
public class NotificationNoticeMessageHolder extends MessageNotificationHolder {


    private final TextView tvTitle;
    private final TextView tvCompany;
    private final FastImageView applicationIcon;
    private final ShadowLayout shadowLayout;

    public NotificationNoticeMessageHolder(View itemView) {
        super(itemView);
        applicationIcon = itemView.findViewById(R.id.application_icon);
        tvTitle = itemView.findViewById(R.id.tv_title);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
        tvCompany = itemView.findViewById(R.id.tv_company);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_notification_notice;
    }

    /**
     * One span instance per holder, attached to the new builder created on each bind.
     */
    private final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#327edc"));

    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        if (!(msg instanceof NotificationNoticeMessageBean)) {
            return;
        }
        // The company line is hidden on every bind, and nothing in this holder shows it.
        tvCompany.setVisibility(View.GONE);
        NotificationNoticeMessageBean bean = (NotificationNoticeMessageBean) msg;
        applicationIcon.setImageName(EnterpriseAppBean.getIcon(presenter.getChatInfo().getApplicationType()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bean.getTitle());
        // An empty title gets no link handling, so it stays unclickable even when getHasLink is
        // true.
        if (bean.getHasLink() && !bean.getTitle().isEmpty()) {
            //有链接
            if (msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_INVOICE_CHANGE) {
                spannableStringBuilder.append(" " + TUIChatService.getAppContext().getString(com.android.steadywork.R.string.welcome_view_detail));
                //#327edc
                spannableStringBuilder.setSpan(foregroundColorSpan, bean.getTitle().length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            shadowLayout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            });
        } else {
            // Cleared outright because holders are recycled, and a listener from an earlier linked
            // notice would otherwise remain.
            shadowLayout.setOnClickListener(null);
        }
        if (presenter.getChatInfo().getMyTenantId() == 0
                && AppKt.getAppViewModel().getEnterpriseCount() > 1) {
            String tagText = TenantUtil.INSTANCE.getTenantNameById(
                    TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()),
                    true, true
            );
            tagText = " " + tagText;
            int targetColor = Color.parseColor(TenantUtil.INSTANCE.getColorByTenantId(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver())));
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(tagText);// 添加空格以作为标记和文本之间的间隔
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(targetColor);
            // The false flag means the size is in pixels, so sp2px converts 12 sp first and the
            // tag follows the user's font scale.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.INSTANCE.sp2px(mContext, 12), false);
            int end = spannableStringBuilder.length();
            // Both spans cover only the appended tag. For example, a 20-character title plus a
            // 5-character tag, space included, styles indices 20 to 25.
            spannableStringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(spannableStringBuilder);
    }


}
