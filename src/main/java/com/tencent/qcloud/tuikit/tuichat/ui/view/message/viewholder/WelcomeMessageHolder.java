/*
 * Renders a welcome notification: an application icon chosen by the chat's application type, and a
 * title built from the message content. layoutViews runs the superclass bind first. Then, for a
 * WelcomeMessageBean, it reads chat info from presenter and may append a tenant name to the title.
 * That name and its colour are looked up through TenantUtil and TenantImUserIdMapping, starting
 * from the message receiver.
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

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.TenantUtil;
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.WelcomeMessageBean;
import com.yz.fastimage.FastImageView;

/**
 * 欢迎消息
 */
public class WelcomeMessageHolder extends MessageNotificationHolder {

    private final FastImageView applicationIcon;
    private final TextView tvTitle;
    private final ShadowLayout shadowLayout;
    private final TextView tvCompany;

    private final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#327edc"));

    public WelcomeMessageHolder(View itemView) {
        super(itemView);
        applicationIcon = itemView.findViewById(R.id.application_icon);
        tvTitle = itemView.findViewById(R.id.tv_title);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
        tvCompany = itemView.findViewById(R.id.tv_company);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_welcome;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        if (!(msg instanceof WelcomeMessageBean)) {
            return;
        }
        // The company view is hidden on every welcome bind, and nothing in this method shows it
        // again.
        tvCompany.setVisibility(View.GONE);
        WelcomeMessageBean message = ((WelcomeMessageBean) msg);

        int applicationType = this.presenter.getChatInfo().getApplicationType();
        // An application type of 0 or less leaves whatever image the icon already holds.
        if (applicationType > 0) {
            applicationIcon.setImageName(EnterpriseAppBean.getIcon(applicationType));
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message.getContent());
        // The tenant name is added only when the chat's own tenant id is 0 and the app view model
        // reports more than one enterprise.
        if (this.presenter.getChatInfo().getMyTenantId() == 0 && AppKt.getAppViewModel().getEnterpriseCount() > 1) {
            // The leading space separates the name from the content. The tenant id comes from the
            // receiver's IM user id, which is mapped again on the next line to pick the colour.
            String tenantName = " " + TenantUtil.INSTANCE.getTenantNameById(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()), true, true);

            //从imUserid找到租户id 然后拿到颜色
            int color = Color.parseColor(TenantUtil.INSTANCE.getColorByTenantId(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver())));
            // nameStart is read before appending, so the spans cover exactly the appended text,
            // leading space included. For example, content of 10 characters plus a 5-character
            // tenantName gives spans over 10 to 15.
            int nameStart = stringBuilder.length();
            stringBuilder.append(tenantName);
            //设置颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            //设置字号
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.INSTANCE.sp2px(mContext, 12), false);

            int nameEnd = stringBuilder.length();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour and the 12sp size from spreading to text
            // later inserted at either edge of the name.
            stringBuilder.setSpan(foregroundColorSpan, nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(absoluteSizeSpan, nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvTitle.setText(stringBuilder);

    }

}
