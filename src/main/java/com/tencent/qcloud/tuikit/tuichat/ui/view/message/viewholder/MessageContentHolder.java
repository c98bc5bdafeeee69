/*
 * Builds the frame shared by every message bubble row and leaves the message-specific part to
 * subclasses. The constructor finds the shared views and inflates the subclass's
 * getVariableLayout() into the content frame. layoutViews then sets the time divider, side,
 * avatar, name, send status and read count, and wires taps to the listener. It calls
 * layoutVariableViews last, so a subclass can replace the frame background or listeners set before
 * it. The adapter must be set for time dividers to compare with the previous row, and the
 * presenter for group names and getMyUserInfo.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.data.model.bean.UserInfo;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageProperties;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.ICommonMessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;
import com.yz.fastimage.FastImageView;

import java.util.Date;

/**
 * A message bubble row: time divider, avatar and name on the sender's side, the bubble with the
 * message's own layout, its send state and read count. Taps and long presses go to the listener.
 */
public abstract class MessageContentHolder extends MessageBaseHolder {
    /**
     * Five minutes in milliseconds: 5*60*1000 = 300000. A message closer than this to the previous
     * row shows no divider.
     */
    private static final long TIME_DIVIDER_GAP = 5 * 60 * 1000;

    public final MessageProperties properties = MessageProperties.getInstance();
    protected LinearLayout llChatTime;
    protected TextView chatTimeText;
    protected CheckBox selectCheckBox;
    protected FastImageView leftUserIcon;
    protected FastImageView rightUserIcon;
    protected TextView usernameText;
    public LinearLayout msg_content_container;
    public FrameLayout msgContentFrame;
    public RelativeLayout mContentLayout;
    protected FastImageView statusImage;
    protected ProgressBar sendingProgress;
    protected TextView isReadText;
    protected OnItemClickListener onItemClickListener;
    protected ICommonMessageAdapter mAdapter;
    /**
     * Whether this row's message is pinned in the chat.
     */
    protected boolean isPinned;
    /**
     * Long messages fold to this height until expanded.
     */
    protected int foldMaxHeight = ScreenUtil.dip2px(300);
    /**
     * Created on the first startHighLight call and reused after that.
     */
    private ValueAnimator highLightAnimator;

    public MessageContentHolder(View itemView) {
        super(itemView);
        llChatTime = itemView.findViewById(R.id.ll_chat_time);
        chatTimeText = itemView.findViewById(R.id.chat_time_tv);
        selectCheckBox = itemView.findViewById(R.id.select_checkbox);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
        usernameText = itemView.findViewById(R.id.user_name_tv);
        msg_content_container = itemView.findViewById(R.id.msg_content_container);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        mContentLayout = itemView.findViewById(R.id.message_content_layout);
        statusImage = itemView.findViewById(R.id.message_status_iv);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        isReadText = itemView.findViewById(R.id.read_count_tv);
        // getVariableLayout runs here, inside the superclass constructor, before any subclass
        // field is initialized, so it must return a constant. The child count check prevents
        // inflating twice into a frame that already has content.
        if (getVariableLayout() != 0 && msgContentFrame.getChildCount() == 0) {
            View.inflate(itemView.getContext(), getVariableLayout(), msgContentFrame);
        }
    }

    /**
     * Binds the views of this kind of message.
     */
    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    @Override
    public void setAdapter(ICommonMessageAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    @Override
    public void layoutViews(final TUIMessageBean msg, final int position) {
        layoutTime(msg, position);
        boolean self = msg.isSelf();
        // In forward preview neither avatar shows; otherwise only the sender's side shows one.
        leftUserIcon.setVisibility(self || isForwardMode ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self && !isForwardMode ? View.VISIBLE : View.GONE);
        // Chosen by side alone, so in forward preview the URL and listeners go to a hidden icon.
        FastImageView icon = self ? rightUserIcon : leftUserIcon;
        icon.setImageHeaderUrl(msg.getFaceUrl());
        // A name shows only for others' messages in chats that isGroupChatSteady accepts; without
        // a presenter it stays hidden. The text is set either way.
        usernameText.setVisibility(self || presenter == null || !TUIChatUtils.isGroupChatSteady(presenter.getChatInfo().getGroupType()) ? View.GONE : View.VISIBLE);
        usernameText.setText(ChatMessageParser.getDisplayName(msg.getV2TIMMessage()));
        ((LinearLayout) mContentLayout.getParent()).setGravity(self ? Gravity.END : Gravity.START);
        msg_content_container.setGravity(self ? Gravity.END : Gravity.START);
        // Default bubble background. layoutVariableViews runs later and may clear it or move it,
        // as the picture and file holders do.
        msgContentFrame.setBackgroundResource(self ? R.drawable.message_bubble_right : R.drawable.message_bubble_left);

        statusImage.setVisibility(msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);
        sendingProgress.setVisibility(msg.getStatus() == TUIMessageBean.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        // The read count shows only on own, successfully sent messages outside forward preview,
        // and only when it is positive. For example, readNum 3 shows "3" and readNum 0 hides the
        // view.
        if (self && !isForwardMode && msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS && msg.getReadNum() > 0) {
            isReadText.setVisibility(View.VISIBLE);
            isReadText.setText(String.valueOf(msg.getReadNum()));
            isReadText.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onReadCountClick(v, position, msg);
                }
            });
        } else {
            isReadText.setVisibility(View.GONE);
        }

        selectCheckBox.setVisibility(isMultiSelectMode ? View.VISIBLE : View.GONE);
        // The checkbox is loaded from the bean on every bind so reused rows show the right state;
        // a click writes the new state back before notifying the listener.
        selectCheckBox.setChecked(msg.isSelected());
        selectCheckBox.setOnClickListener(v -> {
            msg.setSelected(selectCheckBox.isChecked());
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });

        icon.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onUserIconClick(v, position, msg);
            }
        });
        icon.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onUserIconLongClick(v, position, msg);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        msg_content_container.setOnLongClickListener(v -> {
            // In forward preview the long press is consumed without opening the menu.
            if (onItemClickListener != null && !isForwardMode) {
                onItemClickListener.onMessageLongClick(msg_content_container, position, msg);
            }
            return true;
        });
        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
        // Routing to the container gives every part of the bubble the same long-press behaviour.
        msgContentFrame.setOnLongClickListener(v -> msg_content_container.performLongClick());

        layoutVariableViews(msg, position);
        // Fold state is restored only outside multi-select and only for kinds whose hasFoldMode
        // returns true; in this class it returns false and expandMessageLayout does nothing.
        if (hasFoldMode() && !isMultiSelectMode) {
            expandMessageLayout(msg);
        }
    }

    private void layoutTime(TUIMessageBean msg, int position) {
        // A position of 0 or 1 yields no previous row, so those rows show a divider unless forward
        // mode or isNoShowMsg hides it. For example, at position 5, with the previous message sent
        // 2 minutes earlier, 120000 < 300000 and the divider hides.
        TUIMessageBean previous = mAdapter == null || position <= 1 ? null : mAdapter.getVisibleItem(position - 1);
        if (isForwardMode || msg.isNoShowMsg()) {
            llChatTime.setVisibility(View.GONE);
        } else if (previous != null && msg.getMessageTime() - previous.getMessageTime() < TIME_DIVIDER_GAP) {
            llChatTime.setVisibility(View.GONE);
        } else {
            llChatTime.setVisibility(View.VISIBLE);
            chatTimeText.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMessageTime())));
        }
        // The new-message alert is hidden on every bind; nothing in this class shows it.
        if (llNewMessageAlert != null) {
            llNewMessageAlert.setVisibility(View.GONE);
        }
    }

    /**
     * Whether long messages of this kind fold.
     */
    public boolean hasFoldMode() {
        return false;
    }

    public void showFoldUI(TUIMessageBean msg) {
    }

    public void expandMessageLayout(TUIMessageBean msg) {
    }

    /**
     * A self-destructing message was opened.
     */
    public void onSelfDestructRead(TUIMessageBean msg) {
    }

    /**
     * Whether the long-press menu points at this bubble with a small triangle.
     */
    public boolean isShowTriangle() {
        // True while the frame keeps its bubble background; picture rows and file rows clear it,
        // so they get no triangle.
        return msgContentFrame.getBackground() != null;
    }

    /**
     * Gives a file or card view the bubble look of its side.
     */
    public void setFileBg(TUIMessageBean msg, ViewGroup view, boolean isFile) {
        view.setBackgroundResource(msg.isSelf() ? R.drawable.message_bubble_right : R.drawable.message_bubble_left);
        if (isFile) {
            // File rows drop the frame's own bubble so only one shows; with isFile false, the
            // frame keeps its bubble and the given view gets one as well.
            msgContentFrame.setBackground(null);
        }
    }

    /**
     * The widest a bubble's content may be: 70% of the screen.
     */
    public int getContainerMaxWidth() {
        // For example, a screen 1080 px wide gives 1080 * 0.7 = 756 px.
        return (int) (ScreenUtil.getScreenWidth(itemView.getContext()) * 0.7f);
    }

    public UserInfo getMyUserInfo() {
        // Null without a presenter; otherwise looks up the current user's info for the chat's
        // tenant.
        return presenter == null ? null : AppKt.getAppViewModel().getMyUserInfo(presenter.getChatInfo().getMyTenantId());
    }

    @Override
    public void setHighLightBackground(int color) {
        Drawable drawable = msgContentFrame.getBackground();
        if (drawable != null) {
            // SRC_IN keeps the drawable's shape and paints it in the given color; a row with no
            // background gets no highlight.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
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
    public void startHighLight() {
        if (highLightAnimator == null) {
            int startColor = itemView.getResources().getColor(R.color.chat_message_bubble_high_light_dark_color);
            int endColor = itemView.getResources().getColor(R.color.chat_message_bubble_high_light_light_color);
            // Animates from the dark to the light highlight color for 250 ms, repeated 3 more
            // times in reverse: dark→light→dark→light→dark, 4 passes or about 1 second. The tint
            // stays on the last color until stopHighLight clears the filter.
            highLightAnimator = ValueAnimator.ofArgb(startColor, endColor);
            highLightAnimator.addUpdateListener(animation -> setHighLightBackground((Integer) animation.getAnimatedValue()));
            highLightAnimator.setRepeatCount(3);
            highLightAnimator.setDuration(250);
            highLightAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
        highLightAnimator.start();
    }

    @Override
    public void stopHighLight() {
        if (highLightAnimator != null) {
            highLightAnimator.cancel();
        }
        // Clears the filter even when no animator was ever created.
        clearHighLightBackground();
    }
}
