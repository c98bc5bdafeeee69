/*
 * Displays conversation rows in a RecyclerView with a private adapter. setDataSource copies the
 * incoming list into allConversations and into the adapter's data, dropping rows the filter
 * excludes, then redraws every row. setFilter re-runs it from allConversations, so filtering
 * changes without a reload. Each bound row sets its picture, title, draft or last message, time
 * and unread badge. It routes the item tap and three swipe-menu buttons to the
 * OnItemActionListener, resetting the swipe layout first for the buttons. Positions refer to the
 * filtered list.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.databinding.ConversationListItemLayoutBinding;
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The list of conversations: picture, name, last message or draft, time, unread count and the
 * do-not-disturb mark; a row's swipe menu pins, marks read or deletes it.
 */
public class ConversationListLayout extends RecyclerView {

    /**
     * Row action callbacks; with no listener set, taps do nothing.
     */
    public interface OnItemActionListener {
        void onItemClick(View view, int position, ConversationInfo conversation);

        void onTopClick(ConversationInfo conversation);

        void onReadClick(ConversationInfo conversation);

        void onDeleteClick(ConversationInfo conversation);
    }

    private final ConversationAdapter adapter = new ConversationAdapter();
    /**
     * Unfiltered copy of the last data source, kept so setFilter can rebuild the shown rows.
     */
    private final List<ConversationInfo> allConversations = new ArrayList<>();
    private OnItemActionListener onItemActionListener;
    /**
     * Only the chats whose "groupId_tenantId" is in this set are shown; null shows all.
     */
    private Set<String> filter;

    public ConversationListLayout(@NonNull Context context) {
        this(context, null);
    }

    public ConversationListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new CustomLinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.onItemActionListener = listener;
    }

    public void setDataSource(List<ConversationInfo> conversations) {
        // Copies first because the argument can be allConversations itself, as setFilter passes
        // it; clearing before copying would empty the source.
        List<ConversationInfo> copy = new ArrayList<>(conversations);
        allConversations.clear();
        allConversations.addAll(copy);
        adapter.data.clear();
        for (ConversationInfo info : copy) {
            // Example: groupId "g1" with tenantId 3 stays only if the set contains "g1_3".
            if (filter == null || filter.contains(info.getGroupId() + "_" + info.getTenantId())) {
                adapter.data.add(info);
            }
        }
        // Redraws every row with no diffing, so all visible rows rebind.
        adapter.notifyDataSetChanged();
    }

    public void setFilter(Set<String> filter) {
        this.filter = filter;
        // Rebuilds from the unfiltered copy, so widening or clearing the filter brings rows back.
        setDataSource(allConversations);
    }

    /**
     * Returns the adapter's live, filtered list; changing it without notifying the adapter leaves
     * the view out of step.
     */
    public List<ConversationInfo> getDataSource() {
        return adapter.data;
    }

    private static class ItemHolder extends ViewHolder {
        final ConversationListItemLayoutBinding binding;

        ItemHolder(ConversationListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class ConversationAdapter extends Adapter<ItemHolder> {
        final List<ConversationInfo> data = new ArrayList<>();

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(ConversationListItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // info is captured by the click lambdas below, so a tap reports the conversation this
            // row was last bound with.
            ConversationInfo info = data.get(position);
            ConversationListItemLayoutBinding binding = holder.binding;
            binding.conversationIcon.setConversation(info);
            binding.conversationTitle.setText(title(info));
            // A non-empty draft wins over the last message; an empty draft text falls through to
            // it.
            if (info.getDraft() != null && !TextUtils.isEmpty(info.getDraft().getDraftText())) {
                binding.conversationLastMsg.setText(getContext().getString(R.string.draft_format, info.getDraft().getDraftText()));
            } else if (info.getLastMessage() != null) {
                // The last message's display string goes through FaceManager instead of a plain
                // setText.
                FaceManager.handlerEmojiText(binding.conversationLastMsg, info.getLastMessage().onGetDisplayString(), false);
            } else {
                binding.conversationLastMsg.setText("");
            }
            // A time of zero or less shows an empty time.
            binding.conversationTime.setText(info.getLastMessageTime() > 0
                    ? DateTimeUtil.getTimeFormatText(new Date(info.getLastMessageTime()), false) : "");
            if (info.getUnRead() > 0) {
                binding.conversationUnread.setVisibility(VISIBLE);
                // Counts above 99 are capped: 150 shows as 99+, while 99 shows as 99.
                binding.conversationUnread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
            } else {
                binding.conversationUnread.setVisibility(GONE);
            }
            binding.notDisturb.setVisibility(info.isNoDisturb() ? VISIBLE : GONE);
            // The pin button's label follows the current state: unpin for a pinned row, pin
            // otherwise.
            binding.btnTop.setText(info.isTop() ? R.string.cancel_top : R.string.chat_top);
            binding.itemLeft.setOnClickListener(v -> {
                if (onItemActionListener != null) {
                    // getBindingAdapterPosition reads the row's position at tap time and can be
                    // RecyclerView.NO_POSITION when the holder is no longer bound.
                    onItemActionListener.onItemClick(v, holder.getBindingAdapterPosition(), info);
                }
            });
            binding.btnTop.setOnClickListener(v -> {
                // The swipe layout is reset before the action runs, as for the read and delete
                // buttons.
                binding.swipeRevealLayout.resetStatus();
                if (onItemActionListener != null) {
                    onItemActionListener.onTopClick(info);
                }
            });
            binding.btnRead.setOnClickListener(v -> {
                binding.swipeRevealLayout.resetStatus();
                if (onItemActionListener != null) {
                    onItemActionListener.onReadClick(info);
                }
            });
            binding.btnDelete.setOnClickListener(v -> {
                binding.swipeRevealLayout.resetStatus();
                if (onItemActionListener != null) {
                    onItemActionListener.onDeleteClick(info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * A person's chat shows the name this user knows them by; others show the chat's name.
     */
    static String title(ConversationInfo info) {
        // Only type 0 looks for a contact. A missing contact or an empty show name falls back to
        // the chat's title, and a null title becomes an empty string.
        if (info.getGroupType() == 0) {
            ContactUserBean contact = AppKt.getAppViewModel().getContactUserInfo(info.getImConversation());
            if (contact != null && !TextUtils.isEmpty(contact.getShowName())) {
                return contact.getShowName();
            }
        }
        return info.getTitle() == null ? "" : info.getTitle();
    }
}
