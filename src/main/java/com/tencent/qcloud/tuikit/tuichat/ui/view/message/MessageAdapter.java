/*
 * Adapts a chat's messages to a RecyclerView with one extra row at adapter position 0 that shows
 * the loading state, so message index i sits at position i + 1 and every position-based method
 * converts with that offset. getItemViewType picks a view type from the bean's hidden and revoke
 * flags, then from its class. onCreateViewHolder turns that type into a holder over one of three
 * row layouts. onBindViewHolder passes the adapter's shared state (presenter, click listener,
 * forward and multi-select modes, pin state) to the holder before it lays out the message.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.*;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.ICommonMessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.*;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a chat: a loading row on top, then the chat's messages oldest first, each shown by the
 * row kind of its message. Adapter position = message index + 1.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageBaseHolder> implements ICommonMessageAdapter {
    /**
     * View type of the top row; its holder is bound with the loading flag instead of a message.
     */
    private static final int TYPE_HEADER = MessageNotificationHolder.MSG_TYPE_HEADER_VIEW;
    /**
     * Rows for null messages or messages flagged not to be shown use this type and get the empty
     * tips layout.
     */
    private static final int TYPE_HIDDEN = 0;
    /**
     * Revoked messages and any bean class not matched in getItemViewType fall back to this tips
     * row.
     */
    private static final int TYPE_TIPS = 1;
    /**
     * Types 2 to 16 use the content row layout and types 20 to 34 use the notification row layout;
     * onCreateViewHolder's second and third switches depend on this split, so a new type must go
     * into the matching switch.
     */
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_IMAGE = 3;
    private static final int TYPE_FILE = 4;
    private static final int TYPE_MERGE = 5;
    private static final int TYPE_ATTACHMENT = 6;
    private static final int TYPE_CUSTOM_CONTENT = 7;
    private static final int TYPE_MERGER_IMAGE = 8;
    private static final int TYPE_INVITATION = 9;
    private static final int TYPE_SHARE_CALENDAR = 10;
    private static final int TYPE_SHARE_SCHEDULE = 11;
    private static final int TYPE_SHARE_APPROVAL = 12;
    private static final int TYPE_SHARE_CLOUD = 13;
    private static final int TYPE_SHARE_NOTICE = 14;
    private static final int TYPE_SHARE_EMAIL = 15;
    private static final int TYPE_SHARE_MEETING = 16;
    private static final int TYPE_LOGIN_REMINDER = 20;
    private static final int TYPE_MEETING_ROOM = 21;
    private static final int TYPE_NOTIFICATION_NOTICE = 22;
    private static final int TYPE_PDF_EXPORT = 23;
    private static final int TYPE_PAYROLL = 24;
    private static final int TYPE_PERFORMANCE = 25;
    private static final int TYPE_PUNCH_EXCEPTION = 26;
    private static final int TYPE_PUNCH_REMINDER = 27;
    private static final int TYPE_PUNCH_REPORT = 28;
    private static final int TYPE_PUNCH_RESULT = 29;
    private static final int TYPE_PUNCH_RULE = 30;
    private static final int TYPE_SCHEDULE_CHANGE = 31;
    private static final int TYPE_SCHEDULE = 32;
    private static final int TYPE_TEMPLATE_CHANGE = 33;
    private static final int TYPE_WELCOME = 34;

    /**
     * Holds exactly getItemCount() - 1 messages; index i is shown at adapter position i + 1.
     */
    private final List<TUIMessageBean> dataSource = new ArrayList<>();
    private ChatPresenter presenter;
    private OnItemClickListener onItemClickListener;
    /**
     * Set when the adapter is attached; while it is null, getVisiblePositions returns an empty
     * list and scrollToEnd does nothing.
     */
    private RecyclerView recyclerView;
    private boolean isForwardMode;
    /**
     * Has meaning only while isForwardMode is true, and is passed together with that flag to every
     * bound holder.
     */
    private int forwardMode;
    private boolean showMultiSelectCheckBox;
    private boolean loading;
    /**
     * Only stored by its setter and returned by its getter here.
     */
    private long firstOfflineMessageTime;
    private int newAlertMessagePosition = -1;

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public ChatPresenter getPresenter() {
        return presenter;
    }

    /**
     * Holders receive the listener only when they are bound, so every row is rebound to pick up
     * the new one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        notifyDataSetChanged();
    }

    public boolean isForwardMode() {
        return isForwardMode;
    }

    /**
     * Changes only the on/off flag and leaves the mode number as it was; nothing is rebound until
     * the next notify call.
     */
    public void setForwardMode(boolean forwardMode) {
        this.isForwardMode = forwardMode;
    }

    /**
     * Forward preview of a given mode (1: the picked messages are this user's side).
     */
    public void setForwardMode(int mode) {
        // Also turns forward mode on, so callers do not need to call the boolean setter as well.
        this.forwardMode = mode;
        this.isForwardMode = true;
    }

    public boolean isShowMultiSelectCheckBox() {
        return showMultiSelectCheckBox;
    }

    /**
     * Turning the check boxes off also clears every message's selected flag, so getSelectedItem
     * returns an empty list until selection starts again; turning them on keeps any existing
     * flags.
     */
    public void setShowMultiSelectCheckBox(boolean show) {
        this.showMultiSelectCheckBox = show;
        if (!show) {
            for (TUIMessageBean bean : dataSource) {
                bean.setSelected(false);
            }
        }
        // Every row is rebound because each holder reads the multi-select flag at bind time.
        notifyDataSetChanged();
    }

    public List<TUIMessageBean> getSelectedItem() {
        // Scans the whole list on each call, so the selected messages come out in list order.
        List<TUIMessageBean> selected = new ArrayList<>();
        for (TUIMessageBean bean : dataSource) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Only the top row shows the loading state, so only position 0 is rebound.
        notifyItemChanged(0);
    }

    public void setDataSource(List<TUIMessageBean> messages) {
        // Copies the messages into the adapter's own list, so later changes to the caller's list
        // reach the rows only through another call.
        dataSource.clear();
        dataSource.addAll(messages);
        notifyDataSetChanged();
    }

    public List<TUIMessageBean> getVisibleDataSource() {
        // Returns the adapter's own list, not a copy; changes made through it are shown only after
        // a notify call.
        return dataSource;
    }

    /**
     * The message's row changed (state, read count, pin).
     */
    public void onMessageChanged(TUIMessageBean message) {
        // First looks the bean up with equals, and if that fails, by id. getMessagePosition
        // returns an adapter position, so 1 is subtracted: a match at position 4 gives index 3,
        // and a miss gives -1 - 1 = -2, which skips the update.
        int index = dataSource.indexOf(message);
        if (index < 0) {
            index = getMessagePosition(message.getId()) - 1;
        }
        if (index >= 0) {
            // The found slot is replaced by the passed bean, and the row at index + 1 is rebound.
            dataSource.set(index, message);
            notifyItemChanged(index + 1);
        }
    }

    /**
     * The adapter position of the message with this id, -1 when it is not in the list.
     */
    public int getMessagePosition(String messageId) {
        // A null or empty id never matches, even if a message in the list has an empty id.
        if (TextUtils.isEmpty(messageId)) {
            return -1;
        }
        // Linear scan. The first message with the id wins, and its index is shifted by one for the
        // top row, so index 0 gives position 1.
        for (int i = 0; i < dataSource.size(); i++) {
            if (TextUtils.equals(dataSource.get(i).getId(), messageId)) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * The adapter positions on screen now.
     */
    public List<Integer> getVisiblePositions() {
        List<Integer> positions = new ArrayList<>();
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Both are RecyclerView.NO_POSITION (-1) when nothing is laid out. The start is
            // clamped to 0, and with last at -1 the loop adds nothing. The result includes the top
            // row's position 0 when that row is on screen.
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int i = Math.max(first, 0); i <= last; i++) {
                positions.add(i);
            }
        }
        return positions;
    }

    public void scrollToEnd() {
        // getItemCount() is never below 1 because of the top row, so with no messages this scrolls
        // to that row.
        if (recyclerView != null && getItemCount() > 0) {
            recyclerView.scrollToPosition(getItemCount() - 1);
        }
    }

    public TUIMessageBean getItem(int position) {
        // Position 0 is the top row, and out-of-range positions give null rather than throwing.
        // With 3 messages, positions 1 to 3 map to indices 0 to 2, and position 4 gives null.
        if (position <= 0 || position > dataSource.size()) {
            return null;
        }
        return dataSource.get(position - 1);
    }

    @Override
    public TUIMessageBean getVisibleItem(int position) {
        return getItem(position);
    }

    @Override
    public long getFirstOfflineMessageTime() {
        return firstOfflineMessageTime;
    }

    public void setFirstOfflineMessageTime(long firstOfflineMessageTime) {
        this.firstOfflineMessageTime = firstOfflineMessageTime;
    }

    @Override
    public void setNewAlertMessagePosition(int position) {
        this.newAlertMessagePosition = position;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // One more than the message count, for the top row.
        return dataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // A null bean or one flagged not to show gets the empty row before any class check.
        TUIMessageBean msg = getItem(position);
        if (msg == null || msg.isNoShowMsg()) {
            return TYPE_HIDDEN;
        }
        // Revocation is checked before the class, so a revoked message of any kind shows as a tips
        // row.
        if (msg.isRevoke()) {
            return TYPE_TIPS;
        }
        // The first matching branch wins, so for a bean that passes more than one instanceof test,
        // the order of this chain decides its row.
        if (msg instanceof AttachmentTextMessageBean) {
            return TYPE_ATTACHMENT;
        } else if (msg instanceof TextMessageBean || msg instanceof RichTextMessageBean || msg instanceof QuickReplyEmojiMessageBean) {
            return TYPE_TEXT;
        } else if (msg instanceof ImageMessageBean || msg instanceof VideoMessageBean) {
            return TYPE_IMAGE;
        } else if (msg instanceof FileMessageBean) {
            return TYPE_FILE;
        } else if (msg instanceof MergeMessageBean) {
            return TYPE_MERGE;
        } else if (msg instanceof MergerImageMessageBean) {
            return TYPE_MERGER_IMAGE;
        } else if (msg instanceof CustomContentMessageBean) {
            return TYPE_CUSTOM_CONTENT;
        } else if (msg instanceof InvitationMessageBean) {
            return TYPE_INVITATION;
        } else if (msg instanceof ShareCalendarMessageBean) {
            return TYPE_SHARE_CALENDAR;
        } else if (msg instanceof ShareSchedulerMessageBean) {
            return TYPE_SHARE_SCHEDULE;
        } else if (msg instanceof ShareApprovalMessageBean) {
            return TYPE_SHARE_APPROVAL;
        } else if (msg instanceof ShareCloudMessageBean) {
            return TYPE_SHARE_CLOUD;
        } else if (msg instanceof ShareNoticeMessageBean) {
            return TYPE_SHARE_NOTICE;
        } else if (msg instanceof ShareEmailMessageBean) {
            return TYPE_SHARE_EMAIL;
        } else if (msg instanceof ShareMeetingMessageBean) {
            return TYPE_SHARE_MEETING;
        } else if (msg instanceof LoginReminderMessageBean) {
            return TYPE_LOGIN_REMINDER;
        } else if (msg instanceof MeetingRoomMessageBean) {
            return TYPE_MEETING_ROOM;
        } else if (msg instanceof NotificationNoticeMessageBean) {
            return TYPE_NOTIFICATION_NOTICE;
        } else if (msg instanceof PDFExportMessageBean) {
            return TYPE_PDF_EXPORT;
        } else if (msg instanceof PayrollReminderMessageBean) {
            return TYPE_PAYROLL;
        } else if (msg instanceof PerformanceMessageBean) {
            return TYPE_PERFORMANCE;
        } else if (msg instanceof PunchExceptionMessageBean) {
            return TYPE_PUNCH_EXCEPTION;
        } else if (msg instanceof PunchReminderMessageBean) {
            return TYPE_PUNCH_REMINDER;
        } else if (msg instanceof PunchReportMessageBean) {
            return TYPE_PUNCH_REPORT;
        } else if (msg instanceof PunchResultMessageBean) {
            return TYPE_PUNCH_RESULT;
        } else if (msg instanceof PunchRuleMessageBean) {
            return TYPE_PUNCH_RULE;
        } else if (msg instanceof ScheduleChangeMessageBean) {
            return TYPE_SCHEDULE_CHANGE;
        } else if (msg instanceof ScheduleMessageBean) {
            return TYPE_SCHEDULE;
        } else if (msg instanceof TemplateChangeMessageBean) {
            return TYPE_TEMPLATE_CHANGE;
        } else if (msg instanceof WelcomeMessageBean) {
            return TYPE_WELCOME;
        }
        // Bean classes not listed above fall back to a tips row.
        return TYPE_TIPS;
    }

    @NonNull
    @Override
    public MessageBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // This first switch handles the rows that have their own layouts; every other type gets
        // the content layout or, failing that, the notification layout.
        switch (viewType) {
            case TYPE_HEADER:
                return new MessageFooterHolder(inflater.inflate(R.layout.message_adapter_footer, parent, false));
            case TYPE_HIDDEN:
                return new EmptyTipsMessageHolder(inflater.inflate(R.layout.message_adapter_tips_empty, parent, false));
            case TYPE_TIPS:
                return new TipsMessageHolder(inflater.inflate(R.layout.message_adapter_content_tips, parent, false));
            default:
                break;
        }
        // Types not matched in the following switch go on to the notification layout.
        View content = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
        switch (viewType) {
            case TYPE_TEXT:
                return new TextMessageHolder(content);
            case TYPE_IMAGE:
                return new ImageMessageHolder(content);
            case TYPE_FILE:
                return new FileMessageHolder(content);
            case TYPE_MERGE:
                return new MergeMessageHolder(content);
            case TYPE_ATTACHMENT:
                return new AttachmentTextMessageHolder(content);
            case TYPE_CUSTOM_CONTENT:
                return new CustomContentEmojiMessageHolder(content);
            case TYPE_MERGER_IMAGE:
                return new MergerImageMessageHolder(content);
            case TYPE_INVITATION:
                return new InvitationMessageHolder(content);
            case TYPE_SHARE_CALENDAR:
                return new ShareCalendarMessageHolder(content);
            case TYPE_SHARE_SCHEDULE:
                return new ShareScheduleMessageHolder(content);
            case TYPE_SHARE_APPROVAL:
                return new ShareApprovalMessageHolder(content);
            case TYPE_SHARE_CLOUD:
                return new ShareCloudMessageHolder(content);
            case TYPE_SHARE_NOTICE:
                return new ShareNoticeMessageHolder(content);
            case TYPE_SHARE_EMAIL:
                return new ShareEmailMessageHolder(content);
            case TYPE_SHARE_MEETING:
                return new ShareMeetingMessageHolder(content);
            default:
                break;
        }
        View notification = inflater.inflate(R.layout.message_adapter_item_notification, parent, false);
        switch (viewType) {
            case TYPE_LOGIN_REMINDER:
                return new LoginReminderMessageHolder(notification);
            case TYPE_MEETING_ROOM:
                return new MeetingRoomMessageHolder(notification);
            case TYPE_NOTIFICATION_NOTICE:
                return new NotificationNoticeMessageHolder(notification);
            case TYPE_PDF_EXPORT:
                return new PDFExportMessageHolder(notification);
            case TYPE_PAYROLL:
                return new PayrollReminderMessageHolder(notification);
            case TYPE_PERFORMANCE:
                return new PerformanceMessageHolder(notification);
            case TYPE_PUNCH_EXCEPTION:
                return new PunchExceptionMessageHolder(notification);
            case TYPE_PUNCH_REMINDER:
                return new PunchReminderMessageHolder(notification);
            case TYPE_PUNCH_REPORT:
                return new PunchReportMessageHolder(notification);
            case TYPE_PUNCH_RESULT:
                return new PunchResultMessageHolder(notification);
            case TYPE_PUNCH_RULE:
                return new PunchRuleMessageHolder(notification);
            case TYPE_SCHEDULE_CHANGE:
                return new ScheduleChangeMessageHolder(notification);
            case TYPE_SCHEDULE:
                return new ScheduleMessageHolder(notification);
            case TYPE_TEMPLATE_CHANGE:
                return new TemplateChangeMessageHolder(notification);
            // Any type not matched earlier, including TYPE_WELCOME, gets a welcome holder.
            default:
                return new WelcomeMessageHolder(notification);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MessageBaseHolder holder, int position) {
        // The top row only gets the loading flag, and layoutViews is called with no message.
        if (position == 0) {
            ((MessageFooterHolder) holder).setLoadingStatus(loading);
            holder.layoutViews(null, position);
            return;
        }
        TUIMessageBean msg = getItem(position);
        // Holders are reused across messages and read these values per bind, so each value is set
        // again on every bind rather than once at creation.
        holder.setPresenter(presenter);
        holder.setAdapter(this);
        holder.setOnItemClickListener(onItemClickListener);
        holder.setForwardMode(isForwardMode, forwardMode);
        holder.setMultiSelectMode(showMultiSelectCheckBox);
        // Pin state goes only to content-layout holders; with no presenter, every message shows as
        // not pinned.
        if (holder instanceof MessageContentHolder) {
            ((MessageContentHolder) holder).setPinned(presenter != null && presenter.isPinned(msg));
        }
        holder.layoutViews(msg, position);
    }

    @Override
    public void onViewRecycled(@NonNull MessageBaseHolder holder) {
        super.onViewRecycled(holder);
        // Gives the holder its own recycle hook before it is reused for another message.
        holder.onRecycled();
    }
}
