/*
 * Shows a login reminder notification as a card with a tagged title, enterprise name, optional
 * device, formatted login time and login type, and sends taps on the card to the item listener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.steadywork.app.util.TimeUtil;
import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.LoginReminderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class LoginReminderMessageHolder extends MessageNotificationHolder {

    private final ShadowLayout shadowLayout;
    private final TextView tvTitle;
    private final LinearLayout ll_login_device;
    private final TextView tv_enterprise_name;
    private final TextView tv_login_device;
    private final TextView tv_login_time;
    private final TextView tv_login_type;

    public LoginReminderMessageHolder(View itemView) {
        super(itemView);

        shadowLayout = itemView.findViewById(R.id.shadowLayout);
        tvTitle = itemView.findViewById(R.id.tv_title);
        ll_login_device = itemView.findViewById(R.id.ll_login_device);
        tv_enterprise_name = itemView.findViewById(R.id.tv_enterprise_name);
        tv_login_device = itemView.findViewById(R.id.tv_login_device);
        tv_login_time = itemView.findViewById(R.id.tv_login_time);
        tv_login_type = itemView.findViewById(R.id.tv_login_type);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_login_reminder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        // The parent notification layout is applied first; the code below only fills this card's
        // own views.
        super.layoutViews(msg, position);

        // For any other message type the card's texts keep whatever an earlier bind set, but the
        // click listener below is still attached.
        if (msg instanceof LoginReminderMessageBean) {
            LoginReminderMessageBean loginReminderMessageBean = (LoginReminderMessageBean) msg;

            setTitleWithTag(tvTitle, loginReminderMessageBean.getTitle(), msg);

            tv_enterprise_name.setText(loginReminderMessageBean.getEnterpriseName());

            // A null or empty device hides the whole row rather than showing a blank value.
            if (TextUtils.isEmpty(loginReminderMessageBean.getLoginDevice())) {
                ll_login_device.setVisibility(View.GONE);
            } else {
                ll_login_device.setVisibility(View.VISIBLE);
                tv_login_device.setText(loginReminderMessageBean.getLoginDevice());
            }

            // The server time is parsed with an ISO-style pattern that includes milliseconds and a
            // zone offset, then reformatted with the localized yyyy_m_d_hh_mm string resource.
            tv_login_time.setText(TimeUtil.INSTANCE.formatServerTimeToOther(loginReminderMessageBean.getLoginTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", tv_login_time.getResources().getString(com.android.steadywork.R.string.yyyy_m_d_hh_mm)));

            tv_login_type.setText(loginReminderMessageBean.getLoginTypeStr());
        }

        // Taps on the shadow card go to onMessageClick; nothing happens when no listener is set.
        shadowLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }
}
