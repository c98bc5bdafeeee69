/*
 * Runs one open chat screen by joining the message list, the input bar and the title bar. Commands
 * go out to a ChatPresenter and to the host's ChatScreen. The input calls back through
 * MessageHandler and the list's long-press menu through OnPopActionListener; both kinds of request
 * end up as presenter calls. setPresenter must come before setChatInfo, because only then does
 * opening the chat load pinned and recent messages. The visibility of the state-tip view is the
 * one flag that decides whether the user may type. The multi-select flag decides, together with
 * it, whether the input bar shows.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.ToastUtil;
import com.android.steadywork.app.widget.watermaster.WaterMarkManager;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.blankj.utilcode.util.ClipboardUtils;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.v1.V2TIMManager;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickReplyEmojiMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.interfaces.MergeGroupChatTitleListener;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageLayout;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An open chat: the message list, the input, and the chat's states (muted, left the group,
 * removed by the friend, unsubscribed channel, multi-select, big-text preview). What the user
 * sends or picks in a message's menu goes to the chat's presenter.
 */
public class ChatView extends LinearLayout implements InputView.MessageHandler, MessageLayout.OnPopActionListener {

    /**
     * Receives a message's text for a schedule entry. It is only stored here, through
     * setMessageToScheduleClickListener.
     */
    public interface OnMessageToScheduleClickListener {
        void onMessageToScheduleClick(String messageText);
    }

    /**
     * What the chat needs from its screen: to pick a picture or file to send and to open the
     * forward picker.
     */
    public interface ChatScreen {
        void pickPicture();

        void pickFile();

        void forwardMessages(List<TUIMessageBean> messages);
    }

    /**
     * Public so the host can reach the input directly. getInputLayout returns the same view.
     */
    public InputView mInputView;
    /**
     * Set while this user may not speak in the group.
     */
    public boolean isMuting;

    private final MessageLayout mMessageLayout;
    private final MessageAdapter mAdapter = new MessageAdapter();
    private final TextView tipView;
    private final TextView bottomButton;
    private final TextView subscribeButton;
    private final LinearLayout multiSelectBar;
    private final TextView bigTextView;
    private final FrameLayout waterView;
    /**
     * Null until setPresenter. Most menu and send handlers call it without a check, so they need
     * it set first.
     */
    private ChatPresenter presenter;
    private ChatInfo chatInfo;
    private FragmentManager fragmentManager;
    private MergeGroupChatTitleListener mergeGroupChatTitleListener;
    private OnMessageToScheduleClickListener messageToScheduleClickListener;
    private ChatScreen chatScreen;
    /**
     * Taken from the group type once, in setChatInfo. It stays false until then.
     */
    private boolean isChannel;
    /**
     * True from onMultiSelectClick until cancleMultiSelect. hideStateTip reads it so that the
     * input stays hidden while the selection bar is up.
     */
    private boolean isMultiSelect;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The layout is inflated into this view itself, so every findViewById below looks inside
        // it.
        inflate(context, R.layout.chat_layout, this);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputView = findViewById(R.id.chat_input_layout);
        tipView = findViewById(R.id.chat_state_tip);
        bottomButton = findViewById(R.id.chat_bottom_button);
        subscribeButton = findViewById(R.id.chat_subscribe_button);
        multiSelectBar = findViewById(R.id.chat_multi_select_bar);
        bigTextView = findViewById(R.id.chat_big_text);
        waterView = findViewById(R.id.chat_water_view);
        // The adapter and listeners are attached here, once. The presenter arrives later through
        // setPresenter.
        mMessageLayout.setAdapter(mAdapter);
        mMessageLayout.setOnPopActionListener(this);
        mInputView.setMessageHandler(this);
        // Forward and delete both end multi-select, even when nothing is selected or no screen is
        // attached to forward to.
        findViewById(R.id.multi_select_forward).setOnClickListener(v -> {
            List<TUIMessageBean> selected = mAdapter.getSelectedItem();
            if (!selected.isEmpty() && chatScreen != null) {
                chatScreen.forwardMessages(selected);
            }
            cancleMultiSelect();
        });
        findViewById(R.id.multi_select_delete).setOnClickListener(v -> {
            List<TUIMessageBean> selected = mAdapter.getSelectedItem();
            if (!selected.isEmpty()) {
                deleteMessages(selected);
            }
            cancleMultiSelect();
        });
        // Does nothing unless the presenter is a GroupChatPresenter that has a subscribe listener.
        // Other presenters ignore the tap.
        subscribeButton.setOnClickListener(v -> {
            if (presenter instanceof GroupChatPresenter && ((GroupChatPresenter) presenter).getOnSubscribeListener() != null) {
                ((GroupChatPresenter) presenter).getOnSubscribeListener().onListener();
            }
        });
        // When a scroll settles or changes state and the list can no longer scroll up, it has
        // reached the top message. The presenter is then asked to load again, with no callback.
        // Each state change at the top repeats the request.
        mMessageLayout.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                if (!recyclerView.canScrollVertically(-1) && presenter != null) {
                    presenter.loadMessage(null);
                }
            }
        });
    }

    public void setChatScreen(ChatScreen chatScreen) {
        this.chatScreen = chatScreen;
    }

    /**
     * One presenter is shared by the adapter, the message layout and this view, and the presenter
     * is handed the adapter to fill. Replacing it later rewires all three.
     */
    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        mAdapter.setPresenter(presenter);
        mMessageLayout.setPresenter(presenter);
        presenter.setMessageListAdapter(mAdapter);
    }

    public ChatPresenter getPresenter() {
        return presenter;
    }

    /**
     * Opens the chat: its name, draft and pinned messages, then its latest messages.
     */
    public void setChatInfo(ChatInfo chatInfo) {
        // chatInfo must not be null; its getters are called right away.
        this.chatInfo = chatInfo;
        isChannel = chatInfo.getGroupType() == 7;
        // The name goes through onGroupNameChanged, so the title bar updates only if the title
        // listener is already set.
        onGroupNameChanged(chatInfo.getChatName());
        // A draft is put back only when it has non-empty text. Otherwise the field keeps whatever
        // it holds.
        if (chatInfo.getDraft() != null && !TextUtils.isEmpty(chatInfo.getDraft().getDraftText())) {
            mInputView.getInputText().setText(chatInfo.getDraft().getDraftText());
        }
        // The title listener is needed here, so setMergeGroupChatTitleListener must come first for
        // the mute mark to show.
        setDisturbView();
        // Without a presenter nothing loads, and calling setChatInfo again later is the only way
        // to load the chat.
        if (presenter != null) {
            presenter.loadPinnedMessageList(chatInfo.getGroupId(), chatInfo.getMyImUserId(), null);
            presenter.loadMessage(new IUIKitCallback<List<TUIMessageBean>>() {
                @Override
                public void onSuccess(List<TUIMessageBean> data) {
                    scrollToEnd();
                    // the chat is read up to what it shows (the fragment's report on resume came before this page)
                    TUIMessageBean last = getLastServerMessage();
                    // When no loaded message has reached the server, no read report is sent.
                    if (last != null) {
                        presenter.groupReadReport(last.getGroupId(), last.getReceiver(), last.getId(), false);
                    }
                }
            });
        }
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        mInputView.setFragmentManager(fragmentManager);
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputView getInputLayout() {
        return mInputView;
    }

    public void setMessageToScheduleClickListener(OnMessageToScheduleClickListener listener) {
        this.messageToScheduleClickListener = listener;
    }

    public MergeGroupChatTitleListener getMergeGroupChatTitleListener() {
        return mergeGroupChatTitleListener;
    }

    public void setMergeGroupChatTitleListener(MergeGroupChatTitleListener listener) {
        this.mergeGroupChatTitleListener = listener;
    }

    public boolean isChannel() {
        return isChannel;
    }

    public boolean getIsRecord() {
        return presenter != null && presenter.getIsRecord();
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public boolean isShowMultiSelectCheckBox() {
        return mAdapter.isShowMultiSelectCheckBox();
    }

    public void cancleMultiSelect() {
        isMultiSelect = false;
        mAdapter.setShowMultiSelectCheckBox(false);
        multiSelectBar.setVisibility(GONE);
        // The input comes back only when no state tip is showing. For example, a muted user
        // leaving multi-select still sees the tip, not the field.
        mInputView.setVisibility(canSpeak() ? VISIBLE : GONE);
    }

    public boolean isOpenKeyboard() {
        // Field focus stands in for the keyboard being open. It is not a query to the input
        // method.
        return mInputView.getInputText().hasFocus();
    }

    public void finishActivity() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void onGroupNameChanged(String name) {
        if (chatInfo != null) {
            chatInfo.setChatName(name);
        }
        // A null name still updates chatInfo, but it leaves the title as it is.
        if (mergeGroupChatTitleListener != null && name != null) {
            mergeGroupChatTitleListener.setTitle(name, ITitleBarLayout.Position.MIDDLE);
        }
    }

    public void setTitle2(String title) {
        if (mergeGroupChatTitleListener != null) {
            mergeGroupChatTitleListener.setCenterTitle2(title);
        }
    }

    public void setRightIcon2Visible(boolean visible) {
        if (mergeGroupChatTitleListener != null) {
            mergeGroupChatTitleListener.setRightIcon2Visible(visible);
        }
    }

    /**
     * Shows the do-not-disturb mark when the chat is muted for this user.
     */
    public void setDisturbView() {
        if (mergeGroupChatTitleListener != null && chatInfo != null) {
            // An empty icon name clears the mark. Both this and cancelDisturbView use that to hide
            // it.
            mergeGroupChatTitleListener.setMiddleIcon(chatInfo.isNoDisturb() ? "chat_no_disturb.png" : "");
        }
    }

    public void cancelDisturbView() {
        if (mergeGroupChatTitleListener != null) {
            mergeGroupChatTitleListener.setMiddleIcon("");
        }
    }

    /**
     * Asks the screen to switch the chat's do-not-disturb setting.
     */
    public void changeNoDisturb() {
        // Asks for the opposite of the current setting: a chat that is now muted asks to be
        // unmuted. chatInfo itself is left unchanged here.
        if (presenter instanceof GroupChatPresenter && ((GroupChatPresenter) presenter).getSetNoDisturbListener() != null && chatInfo != null) {
            ((GroupChatPresenter) presenter).getSetNoDisturbListener().onListener(!chatInfo.isNoDisturb());
        }
    }

    public void setOnlineStatus(Integer status) {
        if (mergeGroupChatTitleListener != null) {
            // Only status 1 shows the online text. Null or any other value clears that slot.
            mergeGroupChatTitleListener.setStatus(status != null && status == 1 ? getContext().getString(R.string.chat_online) : "", "", "");
        }
    }

    /**
     * Shows the mood the other person set, when they set one.
     */
    public void setMoodStatus(ContactUserBean contact) {
        // A mood status of zero or less leaves the title status as it is.
        if (mergeGroupChatTitleListener != null && contact != null && contact.moodStatus > 0) {
            mergeGroupChatTitleListener.setStatus(contact.getMoodString(), contact.getMoodDuringTime(), "");
        }
    }

    public void setLeaveOfficeView() {
        showStateTip(getContext().getString(R.string.chat_left_office));
    }

    public void setMuteView(boolean all) {
        // isMuting is set before the tip is shown. The tip also hides the input, so canSpeak turns
        // false.
        isMuting = true;
        showStateTip(getContext().getString(all ? R.string.chat_all_muted : R.string.chat_you_are_muted));
    }

    public void cancelMuteView() {
        // Hides any state tip, not only the mute one. A left-office or unfriended tip shown
        // earlier goes too.
        isMuting = false;
        hideStateTip();
    }

    public void deleteByFriend() {
        showStateTip(getContext().getString(R.string.not_friend_any_more));
    }

    public void addByFriend() {
        hideStateTip();
    }

    public void inGroupError(String errorMessage) {
        showStateTip(errorMessage);
    }

    public void inGroupNormal() {
        hideStateTip();
    }

    /**
     * The tip and the input are never shown together: showing a tip always hides the field.
     */
    private void showStateTip(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(VISIBLE);
        mInputView.setVisibility(GONE);
    }

    private void hideStateTip() {
        tipView.setVisibility(GONE);
        // The field comes back unless multi-select is on, where the selection bar replaces it.
        mInputView.setVisibility(isMultiSelect ? GONE : VISIBLE);
    }

    /**
     * Reads the tip's visibility, so every state that shows a tip also blocks speaking.
     */
    private boolean canSpeak() {
        return tipView.getVisibility() != VISIBLE;
    }

    /**
     * A channel this user has not subscribed to shows the subscribe button instead of the input.
     */
    public void joinChannelAndRefreshMsg() {
        // Drops the subscribe button and any tip, then redraws every row so that the channel's
        // messages show as joined.
        subscribeButton.setVisibility(GONE);
        hideStateTip();
        adapterRefresh();
    }

    public void showBottomButtonLayout(String text, int count) {
        bottomButton.setText(text);
        bottomButton.setVisibility(VISIBLE);
        // A count of 0 gives a disabled button at half opacity. A count of 3 gives an enabled
        // button at full opacity.
        bottomButton.setEnabled(count > 0);
        bottomButton.setAlpha(count > 0 ? 1f : 0.5f);
    }

    public void hideDeletePopupView(List<String> messageIds, boolean all) {
        // all hides the list's popup menu with no condition. Otherwise it is hidden only when it
        // concerns one of the given message ids.
        if (all) {
            mMessageLayout.isNeedHideChatPopMenu();
        } else {
            mMessageLayout.isNeedHideChatPopMenu(messageIds, R.string.message_delete);
        }
    }

    public void adapterRefresh() {
        mAdapter.notifyDataSetChanged();
    }

    public void updateRecyclerView() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The group's members were read again: names and avatars of the rows follow.
     */
    public void updateGroupInfo() {
        mAdapter.notifyDataSetChanged();
    }

    public void upDataWaterMark() {
        WaterMarkManager.Companion.getInstance().setView(1, waterView);
    }

    /**
     * Stores the new self-destruct time on the chat and shows it on the input's button. Without
     * chatInfo, only the button changes.
     */
    public void onSelfDestructChanged(int seconds) {
        if (chatInfo != null) {
            chatInfo.setSelfDestruct(seconds);
        }
        mInputView.updateMessageSelfDestructButton(seconds);
    }

    public void scrollToEnd() {
        mAdapter.scrollToEnd();
    }

    public void emptySpaceClick() {
        // Closes the keyboard, the emoji panel and the more panel together, so tapping empty space
        // leaves only the field.
        mInputView.hideSoftInput();
        mInputView.hideEmojiView();
        mInputView.hideSoundInput();
    }

    public void downLoadMergerMsg(TUIMessageBean message) {
        presenter.updateMessageInfo(message);
    }

    public void changeImageOrVideoDownloadStatus(TUIMessageBean message) {
        presenter.updateMessageInfo(message);
    }

    /**
     * The newest message that the server has (sent or received).
     */
    public TUIMessageBean getLastServerMessage() {
        // With no presenter there is no loaded list, so the result is null.
        if (presenter == null) {
            return null;
        }
        List<TUIMessageBean> messages = presenter.getLoadedMessageInfoList();
        // Walks the list from its newest end. For example, a list ending with a sent message that
        // has id "a" and then an unsent one with no id returns the sent one. Messages still
        // sending or failed are skipped.
        for (int i = messages.size() - 1; i >= 0; i--) {
            TUIMessageBean bean = messages.get(i);
            if (bean.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS && !TextUtils.isEmpty(bean.getId())) {
                return bean;
            }
        }
        return null;
    }

    public void replyMessage(TUIMessageBean message) {
        mInputView.showReplyPreview(message);
    }

    /**
     * Replies to the message with the text, or opens the reply bar when there is no text yet.
     */
    public void sendQuoteMessage(TUIMessageBean message, String text) {
        // An empty text falls back to the reply bar, so the user can type the reply there.
        if (TextUtils.isEmpty(text)) {
            replyMessage(message);
        } else {
            // The quick reply carries no mentions.
            sendReply(text, new ArrayList<>(), message);
        }
    }

    /**
     * Sends (or takes back) this user's quick-reply emoji on the message.
     */
    public void sendQuickEmoji(TUIMessageBean message, boolean isCancel, int emojiIndex) {
        // Needs chatInfo and presenter. The sender map is looked up by the message's id, and
        // TUIChatUtils decides whether this is an add or a removal.
        QuickReplyEmojiMessageBean bean = TUIChatUtils.sendQuickEmoji(chatInfo.getMyTenantId(),
                presenter.mEmojiMsgSenderMap.get(message.getId()), emojiIndex, message);
        // A null result means there is nothing to send.
        if (bean != null) {
            presenter.sendMessage(getContext(), bean, false, null);
        }
    }

    /**
     * Shows the text of the double-tapped message large over the chat.
     */
    public void enterRichText(TextView textView) {
        // Copies the text view's current text, spans included, into the overlay. Tapping the
        // overlay closes it.
        bigTextView.setText(textView.getText());
        bigTextView.setVisibility(VISIBLE);
        bigTextView.setOnClickListener(v -> exitRichText());
        if (mergeGroupChatTitleListener != null) {
            mergeGroupChatTitleListener.showPreviewBigTextRightText();
        }
    }

    private void exitRichText() {
        bigTextView.setVisibility(GONE);
        if (mergeGroupChatTitleListener != null) {
            mergeGroupChatTitleListener.onPreviewBigTextCancel();
        }
    }

    /**
     * Puts the previewed message into the input to be edited.
     */
    public void editRichText() {
        // The message comes from the presenter's own rich-text state, not from the overlay. When
        // the presenter has none, only the preview closes.
        TUIMessageBean bean = presenter.getRichTextModeMessageBean();
        if (bean != null) {
            String text = mInputView.setEditMessageContent(bean);
            // setEditMessageContent clears the field and returns the text; this line fills the
            // field with it.
            mInputView.getInputText().setText(text);
        }
        exitRichText();
    }

    /**
     * Sends the text that is being edited in the preview.
     */
    public void sendPreviewBigText() {
        // send applies the input's rules, so blank text sends nothing. The preview closes either
        // way.
        mInputView.send();
        exitRichText();
    }

    // InputView.MessageHandler

    @Override
    public void sendText(String text, List<String> atUserIds) {
        // Without mentions a plain text message is built. With mentions the SDK builds an
        // at-message, and wrap turns it into a chat bean.
        TUIMessageBean bean = atUserIds.isEmpty()
                ? ChatMessageBuilder.buildTextMessage(text)
                : wrap(V2TIMManager.getMessageManager().createTextAtMessage(text, atUserIds));
        presenter.sendMessage(getContext(), bean, false, null);
    }

    @Override
    public void sendReply(String text, List<String> atUserIds, TUIMessageBean replyTo) {
        // The reply target is mapped from its SDK message to the SDK's message bean, which
        // createReplyMessage takes as the original.
        com.im.imsdk.entitys.MessageBean original = MessageMapping.getSMessage(replyTo.getV2TIMMessage().getMessage());
        presenter.sendMessage(getContext(), wrap(V2TIMManager.getMessageManager().createReplyMessage(text, atUserIds, original)), false, null);
    }

    @Override
    public void sendEdit(String text, TUIMessageBean edited) {
        // An edit is sent as a new text message that names the edited message's id as its target.
        // Mentions typed while editing are not passed on.
        TUIMessageBean bean = ChatMessageBuilder.buildTextMessage(text);
        bean.getV2TIMMessage().getMessage().setEditTargetMessageId(edited.getId());
        presenter.sendMessage(getContext(), bean, false, null);
    }

    @Override
    public void pickPicture() {
        if (chatScreen != null) {
            chatScreen.pickPicture();
        }
    }

    @Override
    public void pickFile() {
        if (chatScreen != null) {
            chatScreen.pickFile();
        }
    }

    private TUIMessageBean wrap(V2TIMMessage v2TIMMessage) {
        // Marked as this user's own before parsing, so the bean is built as a sent message.
        v2TIMMessage.setSelf(true);
        return ChatMessageParser.parseMessage(v2TIMMessage);
    }

    // MessageLayout.OnPopActionListener

    @Override
    public void onCopyClick(TUIMessageBean msg) {
        // Copies the message's extra text, which is the display text kept with it, not a
        // serialized message.
        ClipboardUtils.copyText(msg.getExtra());
        ToastUtil.showToast(getContext().getString(R.string.copy_successful));
    }

    @Override
    public void onForwardClick(TUIMessageBean msg) {
        if (chatScreen != null) {
            List<TUIMessageBean> list = new ArrayList<>();
            list.add(msg);
            chatScreen.forwardMessages(list);
        }
    }

    @Override
    public void onReplyClick(TUIMessageBean msg) {
        replyMessage(msg);
    }

    @Override
    public void onPinClick(TUIMessageBean msg, boolean pin) {
        // pin true pins the message and false unpins it. The presenter does the work.
        presenter.pinMessage(msg, pin);
    }

    @Override
    public void onCollectClick(TUIMessageBean msg) {
        // The toast shows at once, before the presenter reports any result.
        presenter.collectMessage(msg, true);
        ToastUtil.showToast(getContext().getString(R.string.collection));
    }

    @Override
    public void onMultiSelectClick(TUIMessageBean msg) {
        // The long-pressed message starts selected, so forward or delete without further taps acts
        // on it alone.
        isMultiSelect = true;
        msg.setSelected(true);
        mAdapter.setShowMultiSelectCheckBox(true);
        msg.setSelected(true);
        multiSelectBar.setVisibility(VISIBLE);
        mInputView.setVisibility(GONE);
    }

    @Override
    public void onEditClick(TUIMessageBean msg) {
        // Puts the input into edit mode, fills it with the message's text and opens the keyboard.
        String text = mInputView.setEditMessageContent(msg);
        mInputView.getInputText().setText(text);
        mInputView.showSoftInput();
    }

    @Override
    public void onRevokeClick(TUIMessageBean msg) {
        presenter.revokeMessage(msg, null);
    }

    @Override
    public void onDeleteClick(TUIMessageBean msg) {
        List<TUIMessageBean> list = new ArrayList<>();
        list.add(msg);
        deleteMessages(list);
    }

    private void deleteMessages(List<TUIMessageBean> messages) {
        // The deleting user's name and avatar go with the deletion as its operator. With no
        // chatInfo or no user info, the operator is null.
        var me = chatInfo == null ? null : AppKt.getAppViewModel().getMyUserInfo(chatInfo.getMyTenantId());
        ExtendValueBean operator = me == null ? null : new ExtendValueBean(me.getNickName(), me.getAvatar());
        presenter.deleteMessageInfos(messages, false, operator, false);
    }
}
