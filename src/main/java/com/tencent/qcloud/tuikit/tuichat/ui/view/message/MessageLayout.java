/*
 * Extends the message list view with a long-press menu for a message. showItemPopMenu builds the
 * menu's actions from the message's send status, sender and class and from the caller's channel
 * and manager flags. It records the message as the one whose menu is open and shows a dialog
 * fragment, and each action calls the matching OnPopActionListener method with that message. The
 * record is cleared when the dialog is destroyed or when a caller hides the menu, either outright
 * or only when the menu's message is among given ids.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.android.steadywork.app.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatPopMenuAction;
import com.tencent.qcloud.tuikit.tuichat.bean.message.AttachmentTextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.popmenu.ChatPopMenuDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of an open chat, with the long-press menu of a message (copy, forward, reply,
 * pin, collect, multi-select, edit, revoke, delete), whose choices go to the chat view.
 */
public class MessageLayout extends MessageRecyclerView {
    /**
     * A sent message can be revoked this long after it was sent.
     */
    private static final long REVOKE_TIME_LIMIT = 2 * 60 * 1000;

    /**
     * Only stored and handed out by getOnChatItemClickListener; this class does not call it.
     */
    private OnItemClickListener onChatItemClickListener;
    private OnPopActionListener onPopActionListener;
    /**
     * The message whose menu is open, or null. The id-based hide reads it to decide whether to
     * close the menu.
     */
    private TUIMessageBean popMenuMessage;

    public MessageLayout(Context context) {
        super(context);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * What a chat screen does for taps on avatars, stickers and group call files of its messages.
     */
    public interface OnItemClickListener {
        void onUserIconClick(View view, int position, TUIMessageBean messageInfo);

        void onFaceTextClick(View view, int position, TUIMessageBean messageInfo);

        void startGroupMessageAt(String memberName);
    }

    /**
     * The long-press menu's choices.
     */
    public interface OnPopActionListener {
        void onCopyClick(TUIMessageBean msg);

        void onForwardClick(TUIMessageBean msg);

        void onReplyClick(TUIMessageBean msg);

        void onPinClick(TUIMessageBean msg, boolean pin);

        void onCollectClick(TUIMessageBean msg);

        void onMultiSelectClick(TUIMessageBean msg);

        void onEditClick(TUIMessageBean msg);

        void onRevokeClick(TUIMessageBean msg);

        void onDeleteClick(TUIMessageBean msg);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onChatItemClickListener = listener;
    }

    public OnItemClickListener getOnChatItemClickListener() {
        return onChatItemClickListener;
    }

    public void setOnPopActionListener(OnPopActionListener listener) {
        this.onPopActionListener = listener;
    }

    /**
     * Closes the long-press menu if it is open.
     */
    public void isNeedHideChatPopMenu() {
        // Posts the dismiss event on the default EventBus without checking whether a menu is open,
        // and forgets the menu's message either way.
        EventBus.getDefault().post(new ChatPopMenuDialogFragment.DialogDismissEvent());
        popMenuMessage = null;
    }

    /**
     * Closes the long-press menu when its message is one of these (deleted or revoked) and says so.
     */
    public void isNeedHideChatPopMenu(List<String> messageIds, int tipRes) {
        // Does nothing when no menu is open or its message is not in the list, so callers may pass
        // any batch of ids.
        if (popMenuMessage != null && messageIds.contains(popMenuMessage.getId())) {
            isNeedHideChatPopMenu();
            // The tip text is read from the given string resource id.
            ToastUtil.showToast(getContext().getString(tipRes));
        }
    }

    /**
     * Opens the long-press menu of the message over the blurred screen.
     */
    public void showItemPopMenu(int index, TUIMessageBean msg, FragmentManager fragmentManager, View view, boolean isTriangle,
                                Bitmap background, boolean isOpenKeyboard, boolean isChannel, boolean isManager, Runnable onDismiss) {
        // Without a listener no action could have any effect, so no menu is shown.
        if (msg == null || onPopActionListener == null) {
            return;
        }
        List<ChatPopMenuAction> actions = buildActions(msg, isChannel, isManager);
        if (actions.isEmpty()) {
            return;
        }
        // Recorded before showing, so a hide request made while the menu is open can match it by
        // id.
        popMenuMessage = msg;
        ChatPopMenuDialogFragment dialog = ChatPopMenuDialogFragment.Companion.newInstance(background, view, isOpenKeyboard, !isChannel, actions, 0, -1, msg, isTriangle);
        // Runs when the dialog is destroyed. It clears the record only if the record still points
        // at this message, because a later menu may have replaced it, and then runs the caller's
        // onDismiss.
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (popMenuMessage == msg) {
                    popMenuMessage = null;
                }
                if (onDismiss != null) {
                    onDismiss.run();
                }
            }
        });
        dialog.show(fragmentManager, "ChatPopMenu");
    }

    /**
     * Each action carries a label, an icon file name and an order number from 0 to 8. Each lambda
     * reads onPopActionListener when it is tapped, so whichever listener is set at that moment
     * gets the call.
     */
    private List<ChatPopMenuAction> buildActions(TUIMessageBean msg, boolean isChannel, boolean isManager) {
        List<ChatPopMenuAction> actions = new ArrayList<>();
        Context context = getContext();
        // Only messages with the send-success status get forward, reply, pin, collect, edit and
        // revoke.
        boolean sent = msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS;
        boolean text = msg instanceof TextMessageBean || msg instanceof AttachmentTextMessageBean;
        if (text) {
            // Copy depends only on the class, so text that has not been sent successfully can
            // still be copied.
            actions.add(new ChatPopMenuAction(context.getString(R.string.copy_action), "chat_msg_copy.png", 0,
                    immediate -> onPopActionListener.onCopyClick(msg)));
        }
        if (sent) {
            actions.add(new ChatPopMenuAction(context.getString(R.string.forward_button), "chat_msg_forward.png", 1,
                    immediate -> onPopActionListener.onForwardClick(msg)));
            // In a channel, only managers can reply.
            if (!isChannel || isManager) {
                actions.add(new ChatPopMenuAction(context.getString(R.string.reply_button), "chat_msg_reply.png", 2,
                        immediate -> onPopActionListener.onReplyClick(msg)));
            }
            // The pin item toggles: a pinned message shows the cancel label and passes false, any
            // other message passes true. With no presenter, a message counts as not pinned.
            boolean pinned = presenter != null && presenter.isPinned(msg);
            actions.add(new ChatPopMenuAction(context.getString(pinned ? R.string.message_cancel_pin_action : R.string.message_pin_action),
                    pinned ? "chat_msg_cancel_pin.png" : "chat_msg_pin.png", 3,
                    immediate -> onPopActionListener.onPinClick(msg, !pinned)));
            actions.add(new ChatPopMenuAction(context.getString(R.string.collect_msg_action), "chat_msg_collect.png", 4,
                    immediate -> onPopActionListener.onCollectClick(msg)));
        }
        // Multi-select and delete are added for every message, whatever its status.
        actions.add(new ChatPopMenuAction(context.getString(R.string.titlebar_mutiselect), "chat_msg_multiselect.png", 5,
                immediate -> onPopActionListener.onMultiSelectClick(msg)));
        // Editing is offered only for the user's own sent TextMessageBean messages that are within
        // the bean's edit count and edit time limits.
        if (sent && msg.isSelf() && msg instanceof TextMessageBean && !msg.isOverEditCount() && !msg.isOverEditTime()) {
            actions.add(new ChatPopMenuAction(context.getString(R.string.edit_action), "chat_msg_edit.png", 6,
                    immediate -> onPopActionListener.onEditClick(msg)));
        }
        // && binds tighter than ||, so this reads sent && ((own && under the limit) || manager).
        // Against the limit of 120000, an own message whose time difference is 90000 can be
        // revoked and one at 150000 cannot, while a manager can revoke any sent message.
        if (sent && (msg.isSelf() && System.currentTimeMillis() - msg.getMessageTime() < REVOKE_TIME_LIMIT || isManager)) {
            actions.add(new ChatPopMenuAction(context.getString(R.string.revoke_action), "chat_msg_revoke.png", 7,
                    immediate -> onPopActionListener.onRevokeClick(msg)));
        }
        actions.add(new ChatPopMenuAction(context.getString(R.string.delete_action), "chat_msg_delete.png", 8,
                immediate -> onPopActionListener.onDeleteClick(msg)));
        return actions;
    }
}
