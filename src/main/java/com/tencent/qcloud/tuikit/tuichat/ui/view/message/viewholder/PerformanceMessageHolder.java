/*
 * Renders performance notifications with a tagged title, content text, an optional colored tag and
 * a detail row. The bean's type decides the layout. Types 0 and 6 hide the detail row and return
 * early, and type 0 also appends a bold resource suffix to the content. For other types, certain
 * type and sub-field combinations show a tag, and then the plain content, detail row and click
 * listener are applied.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PerformanceMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class PerformanceMessageHolder extends MessageNotificationHolder {

    private final TextView tv_tag;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final ShadowLayout shadowLayout;
    private final View view_line_2;
    private final LinearLayout ll_detail;

    public PerformanceMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
        view_line_2 = itemView.findViewById(R.id.view_line_2);
        ll_detail = itemView.findViewById(R.id.ll_detail);
        tv_tag = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_performance_confirm;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        if (!(msg instanceof PerformanceMessageBean)) {
            return;
        }
        PerformanceMessageBean bean = (PerformanceMessageBean) msg;

        // Reset on every bind, because only some of the branches below make the tag visible.
        tv_tag.setVisibility(View.GONE);
        setTitleWithTag(tvTitle,bean.getTitle(), msg);
        if (bean.getType() == 0) {
            String endText = tvContent.getResources().getString(com.android.steadywork.R.string.sw_qingshijidenglu_pcduangongzuotaikaoheguanli_jinxingchuli);
            SpannableString spannableString = new SpannableString(bean.getContent() + endText);
            // Bold starts where the content ends. A 10-character content makes the suffix bold
            // from index 10 to the end.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), bean.getContent().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        } else {
            tvContent.setText(bean.getContent());
        }

        // These two types return before the tag logic, so their tag stays hidden from the reset
        // above.
        if (bean.getType() == 0 || bean.getType() == 6) {
            view_line_2.setVisibility(View.GONE);
            ll_detail.setVisibility(View.GONE);
            shadowLayout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            });
            return;
        }

        // Type 2 always shows a tag, which is self or peer depending on isSelfEval.
        if (bean.getType() == 2) {
            if (bean.isSelfEval()) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setBackgroundResource(com.android.steadywork.R.drawable.performance_self_eval_tag);
                tv_tag.setText(com.android.steadywork.R.string.self_eval);
            } else {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setBackgroundResource(com.android.steadywork.R.drawable.performance_peer_eval_tag);
                tv_tag.setText(com.android.steadywork.R.string.peer_eval);
            }

        } else if (bean.getType() == 4) {
            // Type 4 shows the tag only when the nested content bean exists and its type is 1.
            if (bean.getContentNewBean() != null && bean.getContentNewBean().type == 1) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setBackgroundResource(com.android.steadywork.R.drawable.performance_to_be_confirmed_tag);
                tv_tag.setText(com.android.steadywork.R.string.to_be_confirmed);
            }
        } else if (bean.getType() == 9) {
            // Type 9 shows the tag only when the nested content bean exists and its role is 0.
            if (bean.getContentNewBean() != null && bean.getContentNewBean().role == 0) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setBackgroundResource(com.android.steadywork.R.drawable.performance_self_eval_tag);
                tv_tag.setText(com.android.steadywork.R.string.performance_my);
            }

        }

        // Set again as plain text. Type 0, the only type that gets the bold span, has already
        // returned.
        tvContent.setText(bean.getContent());
        view_line_2.setVisibility(View.VISIBLE);
        ll_detail.setVisibility(View.VISIBLE);

        shadowLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });

    }
}
