/*
 * Renders a shared approval message inside a chat bubble. It sets the title, parses the JSON
 * content string into key/value entries, and turns up to five of them into styled text rows added
 * to a container during the bind. The send time and the click and long-click handlers are set on
 * every bind, even when parsing fails. The container is cleared first on each bind, so rows from
 * an earlier message bound to this holder never pile up.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.DensityUtil;
import com.im.imsdk.bean.message.ApprovalContentBean;
import com.im.imsdk.gson.GsonUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareApprovalMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.List;

import app.util.Logger;
import app.util.NightModeManager;

/**
 * 自定义消息 审批
 */
public class ShareApprovalMessageHolder extends MessageContentHolder {

    private final TextView tvTitle;
    /**
     * Rebuilt on each bind with one text row per shown approval entry.
     */
    private final LinearLayout llContent;
    private final TextView tvMsgTime; // 时间

    public ShareApprovalMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        llContent = itemView.findViewById(R.id.ll_content);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_share_approval;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {

        // A message of any other type leaves every view untouched, including the click listeners
        // from an earlier bind.
        if (!(msg instanceof ShareApprovalMessageBean)) {
            return;
        }

        // Must run before rows are added; without it, binding a second message on this holder
        // would append its rows after the first message's rows.
        llContent.removeAllViews();

        // 消息时间
        if (msg.isSelf()) {
            // Own messages always use one fixed time color; only messages from others depend on
            // whether night mode is supported.
            tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_8ea6b8));
        } else {
            if (NightModeManager.isNightModeSupported(App.instance)) {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.color_FFFFFF));
            } else {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_b5b5b5));
            }
        }
        // Formats the send time as 24-hour hours and minutes, so 9:05 in the evening shows as
        // 21:05.
        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));

        ShareApprovalMessageBean shareApprovalMessageBean = (ShareApprovalMessageBean) msg;
        try {
            tvTitle.setText(shareApprovalMessageBean.getTitle());
            // The content string is read as a JSON array of key/value objects. A parse failure or
            // any other exception in this block is logged below, which can leave the title set but
            // no rows.
            List<ApprovalContentBean.ApprovalDataBean> list = GsonUtil.jsonToList(shareApprovalMessageBean.getContent(), ApprovalContentBean.ApprovalDataBean.class);
            if (!list.isEmpty()) {
                int i = 0;
                // 最多显示 5 项
                for (ApprovalContentBean.ApprovalDataBean bean : list) {
                    // The counter is bumped before the check, so with seven entries the sixth
                    // makes i equal 6 and the loop ends after five rows.
                    i++;
                    if (i > 5) {
                        break;
                    }
                    TextView textView = new TextView(llContent.getContext());
                    // Each row is limited to two lines, with an ellipsis at the end for longer
                    // values.
                    textView.setMaxLines(2);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    SpannableString content;
                    String key = bean.key + ": ";
                    ForegroundColorSpan span1 = new ForegroundColorSpan(llContent.getContext().getColor(R.color.color_747683));
                    ForegroundColorSpan span2 = new ForegroundColorSpan(llContent.getContext().getColor(R.color.color_2d2d2d));
                    SpannableString spannableString = new SpannableString(key + bean.value);
                    // The label color covers the key and colon but not the trailing space, and the
                    // value color starts after that space. For key "Type", the text "Type: " has
                    // length 6, so the label span is 0 to 5 and the value span runs from 6 to the
                    // end.
                    spannableString.setSpan(span1, 0, key.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(span2, key.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    content = spannableString;
                    textView.setText(content);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // An 8dp top margin, converted to pixels for the screen density, spaces each
                    // row, including the first.
                    layoutParams.topMargin = DensityUtil.INSTANCE.dp2px(llContent.getContext(), 8);

                    textView.setLayoutParams(layoutParams);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    llContent.addView(textView);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // 消息内容
        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });

        // The long press is redirected to the inner content container so its own long-click
        // handling runs. The event is reported as consumed even when no listener is set.
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                msg_content_container.performLongClick();
            }
            return true;
        });
    }
}
