/*
 * Base view holder for notification-style chat cards. The constructor finds the shared time
 * separator and content frame, then inflates the subclass's card layout into that frame; this is
 * why subclass constructors can look up card views right after super(). layoutViews styles the
 * time separator from MessageProperties and shows it for the first item or when at least five
 * minutes have passed since the previous visible item. It also toggles a tenant tag. The highlight
 * methods tint the content frame's background with a color filter, which an animator drives and
 * then clears.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.TagSpanUtil;
import com.android.steadywork.app.util.TenantUtil;
import com.android.steadywork.app.widget.tagView.TagView;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageProperties;
import com.tencent.qcloud.tuikit.tuichat.bean.message.BaseNotificationMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.ICommonMessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

import java.util.Date;

public abstract class MessageNotificationHolder extends MessageBaseHolder {


    public static final int MSG_TYPE_HEADER_VIEW = -99; // 聊天消息页头部
    public LinearLayout ll_chat_time;
    public View view_chat_time_line_left;
    public View view_chat_time_line_right;
    public TextView chatTimeText;
    public FrameLayout msgContentFrame;
    public LinearLayout msg_content_container;
    public RelativeLayout mRoot;
    public RelativeLayout mContentLayout;
    /**
     * Set through setAdapter. layoutViews reads the previous visible item and the first offline
     * message time from it, so it must be set before the holder is bound.
     */
    public ICommonMessageAdapter mAdapter;
    public MessageProperties properties = MessageProperties.getInstance();
    public TagView tagView;
    protected OnItemClickListener onItemClickListener;


    public MessageNotificationHolder(View itemView) {
        super(itemView);

        ll_chat_time = itemView.findViewById(R.id.ll_chat_time);
        view_chat_time_line_left = itemView.findViewById(R.id.view_chat_time_line_left);
        view_chat_time_line_right = itemView.findViewById(R.id.view_chat_time_line_right);
        chatTimeText = itemView.findViewById(R.id.chat_time_tv);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);

        msg_content_container = itemView.findViewById(R.id.msg_content_container);
        mContentLayout = itemView.findViewById(R.id.message_content_layout);
        mRoot = itemView.findViewById(R.id.rl_root);
        // This calls the overridable getVariableLayout during construction, before subclass fields
        // are assigned. Overrides must therefore return a constant and must not depend on instance
        // state.
        initVariableLayout();
        view_chat_time_line_left.setBackgroundColor(Color.TRANSPARENT);
        view_chat_time_line_right.setBackgroundColor(Color.TRANSPARENT);

        tagView = itemView.findViewById(R.id.tag_view);
    }

    private void initVariableLayout() {
        // A layout id of zero means the subclass adds no card content.
        if (getVariableLayout() != 0) {
            setVariableLayout(getVariableLayout());
        }
    }

    private void setVariableLayout(int layoutId) {
        // Inflates only into an empty frame, so the card is never added twice to the same frame.
        if (msgContentFrame.getChildCount() == 0) {
            View.inflate(itemView.getContext(), layoutId, msgContentFrame);
        }
    }

    @Override
    public void clearHighLightBackground() {
        Drawable drawable = msgContentFrame.getBackground();
        if (drawable != null) {
            drawable.setColorFilter(null);
        }
    }

    @Override
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public void layoutViews(final TUIMessageBean msg, final int position) {
        if (!(msg instanceof BaseNotificationMessageBean)) {
            return;
        }
        if (tagView != null) {
            // The tenant tag appears only when the chat's own tenant id is zero and the user
            // belongs to more than one enterprise. The tenant is taken from the receiver's IM user
            // id.
            if (presenter.getChatInfo().getMyTenantId() == 0
                    && AppKt.getAppViewModel().getEnterpriseCount() > 1) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setTagText(TenantUtil.INSTANCE.getTenantNameById(
                        TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()),
                        true, true
                ), false);
                tagView.setTagColor(TenantUtil.INSTANCE.getColorByTenantId(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver())));
            } else {
                tagView.setVisibility(View.GONE);
            }
        }
        // Reset on every bind so the root sizes to its content whatever an earlier bind left.
        mRoot.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Each time-separator style is applied only when it is set; a null or zero value leaves
        // the layout's own style in place.
        if (properties.getChatTimeBubble() != null) {
            chatTimeText.setBackground(properties.getChatTimeBubble());
        }
        if (properties.getChatTimeFontColor() != 0) {
            chatTimeText.setTextColor(properties.getChatTimeFontColor());
        }
        if (properties.getChatTimeFontSize() != 0) {
            chatTimeText.setTextSize(properties.getChatTimeFontSize());
        }

        final long currentTime = msg.getMessageTime();

        // Messages marked isNoShowMsg skip the separator logic, so the separator keeps the
        // visibility left by the previous bind.
        if (!msg.isNoShowMsg()) {
            TUIMessageBean lastMessageBean = null;
            long lastMessageTime = 0;
            // The previous item is consulted only from position 2 onward. Positions 0 and 1 take
            // the else branch and always show the time.
            if (position > 1) {
                lastMessageBean = mAdapter.getVisibleItem(position - 1);
                lastMessageTime = lastMessageBean.getMessageTime();
            }
            if (lastMessageBean != null) {
                long diff = msg.getMessageTime() - lastMessageBean.getMessageTime();
                // A gap under five minutes (300000 ms) hides the separator. For example, messages
                // 4 min 59 s apart give 299000 and hide it, while messages exactly 5 min apart
                // show it.
                if (diff < 5 * 60 * 1000) {
                    ll_chat_time.setVisibility(View.GONE);
                } else {
                    ll_chat_time.setVisibility(View.VISIBLE);
                    Date date = new Date(msg.getMessageTime());
                    chatTimeText.setText(DateTimeUtil.getTimeFormatText(date));
                }

                // Finds the first message at or after the first offline message time whose
                // predecessor came earlier, and records its position with the adapter. A first
                // offline time of zero or less turns this check off.
                if (mAdapter.getFirstOfflineMessageTime() > 0 && currentTime >= mAdapter.getFirstOfflineMessageTime()
                        && lastMessageTime < mAdapter.getFirstOfflineMessageTime()) {
                    llNewMessageAlert.setVisibility(View.GONE);
                    this.lastMessageBean = null;
                    mAdapter.setNewAlertMessagePosition(position);
                } else {
                    llNewMessageAlert.setVisibility(View.GONE);
                }
            } else {
                ll_chat_time.setVisibility(View.VISIBLE);
                Date date = new Date(msg.getMessageTime());
                chatTimeText.setText(DateTimeUtil.getTimeFormatText(date));
                if (mAdapter.getFirstOfflineMessageTime() > 0 && currentTime >= mAdapter.getFirstOfflineMessageTime()) {
                    llNewMessageAlert.setVisibility(View.GONE);
                    this.lastMessageBean = null;
                    mAdapter.setNewAlertMessagePosition(position);
                } else {
                    llNewMessageAlert.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setAdapter(ICommonMessageAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void setHighLightBackground(int color) {
        // SRC_IN recolors the background with the given color while keeping the drawable's own
        // alpha shape.
        Drawable drawable = msgContentFrame.getBackground();
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Builds title text with an inline tenant tag through TagSpanUtil, using the same show rule as
     * the tag view. The tag text and color are computed even when the tag stays hidden. A null
     * view is ignored.
     */
    public void setTitleWithTag(TextView textView, CharSequence text, TUIMessageBean msg) {
        if (textView == null) {
            return;
        }
        boolean showTag = presenter.getChatInfo().getMyTenantId() == 0
                && AppKt.getAppViewModel().getEnterpriseCount() > 1;
        int tenantId = TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver());
        String tagText = TenantUtil.INSTANCE.getTenantNameById(tenantId, true, true);
        String color = TenantUtil.INSTANCE.getColorByTenantId(tenantId);
        textView.setText(TagSpanUtil.buildTitleWithTenantTag(mContext, text, tagText, color, showTag, false));
    }

    /**
     * Created on the first highlight and reused afterwards, so the two colors are read only once,
     * at creation.
     */
    private ValueAnimator highLightAnimator;

    @Override
    public void startHighLight() {
        int startColor = itemView.getResources().getColor(R.color.chat_message_bubble_high_light_dark_color);
        int endColor = itemView.getResources().getColor(R.color.chat_message_bubble_high_light_light_color);
        if (highLightAnimator == null) {
            ArgbEvaluator evaluator = new ArgbEvaluator();
            highLightAnimator = new ValueAnimator();
            // The values are packed ARGB ints, and the ArgbEvaluator set below blends each channel
            // separately instead of interpolating the whole int.
            highLightAnimator.setIntValues(startColor, endColor);
            highLightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    setHighLightBackground(value);
                }
            });
            highLightAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    clearHighLightBackground();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    clearHighLightBackground();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            highLightAnimator.setEvaluator(evaluator);
            // Three repeats in REVERSE mode make four 250 ms passes: dark to light, back, again,
            // and back. One highlight therefore lasts about one second and ends on the dark color,
            // after which the filter is cleared.
            highLightAnimator.setRepeatCount(3);
            highLightAnimator.setDuration(250);
            highLightAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
        highLightAnimator.start();
    }

    @Override
    public void stopHighLight() {
        if (highLightAnimator != null) {
            // cancel triggers onAnimationCancel, which clears the filter. The call below also
            // covers the case where the animator was never created.
            highLightAnimator.cancel();
        }
        clearHighLightBackground();
    }
}
