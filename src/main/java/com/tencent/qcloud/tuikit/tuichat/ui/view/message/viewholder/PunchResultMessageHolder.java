/*
 * Renders a single clock-in result as a clickable notification card. layoutViews runs the base
 * binding, then sets a fixed title, a content line built by getStringBuilder and a view-detail
 * hint, and finally picks an icon from the punch status. getStringBuilder reads only the message
 * bean and the app context, so it needs no holder state.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.data.model.enums.PunchStatus;
import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchResultMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

public class PunchResultMessageHolder extends MessageNotificationHolder {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvDesc;
    private final FastImageView ivIcon;
    private final ShadowLayout shadowLayout;

    public PunchResultMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_punch_result;
    }

    /**
     * Composes time, shift and outcome. Example: a time that parses to 08:58, type 1 and status 4
     * gives 08:58 + start_work + punch + "-" + punch_status_lately. If parsing or formatting
     * throws, the raw time string is appended instead. Any type other than 1 counts as off_work,
     * and statuses other than 1, 4 and 5 add no suffix.
     */
    private static @NonNull StringBuilder getStringBuilder(PunchResultMessageBean messageBean) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(DatetimeUtil.INSTANCE.dateFormat(DatetimeUtil.INSTANCE.stringToCalendar(messageBean.getTime()).getTime(), "HH:mm"));
        } catch (Exception ignored) {
            sb.append(messageBean.getTime());
        }
        if (messageBean.getType() == 1) {
            sb.append(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.start_work));
        } else {
            sb.append(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.off_work));
        }
        sb.append(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.punch));
        if (messageBean.getStatus() == 1) {
            sb.append("-").append(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.punch_status_normal));
        } else if (messageBean.getStatus() == 4) {
            sb.append("-").append(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.punch_status_lately));
        } else if (messageBean.getStatus() == 5) {
            sb.append("-").append(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.punch_status_early));
        }
        return sb;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // Messages of another bean type keep only what the base class bound.
        if (!(msg instanceof PunchResultMessageBean)) {
            return;
        }
        PunchResultMessageBean punchResultMessageBean = (PunchResultMessageBean) msg;
        setTitleWithTag(tvTitle, mContext.getString(com.android.steadywork.R.string.punch_result), msg);
        StringBuilder sb = getStringBuilder(punchResultMessageBean);
        tvContent.setText(sb.toString());
        tvDesc.setText(com.android.steadywork.R.string.view_detail);

        // The icon is set only for normal and for late, early or lack. Any other status hides the
        // icon.
        ivIcon.setVisibility(View.VISIBLE);
        // Visibility is set back to visible just above because the holder is recycled, and an
        // earlier INVISIBLE would otherwise persist. INVISIBLE rather than GONE keeps the icon's
        // space, so the layout does not shift.
        if (punchResultMessageBean.getStatus() == PunchStatus.NORMAL.getType()) {
            ivIcon.setImageName("punch_noti_normal.png");
        } else if ((punchResultMessageBean.getStatus() == PunchStatus.LATELY.getType())
                || (punchResultMessageBean.getStatus() == PunchStatus.EARLY.getType())
                || (punchResultMessageBean.getStatus() == PunchStatus.LACK.getType())) {
            ivIcon.setImageName("punch_noti_warning.png");
        } else {
            ivIcon.setVisibility(View.INVISIBLE);
        }
        // The listener is set again on every bind so the captured position and message stay
        // current.
        shadowLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }
}
