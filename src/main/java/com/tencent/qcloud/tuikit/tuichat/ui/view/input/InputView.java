/*
 * Collects typed text, mentions and emoji and turns a send into exactly one MessageHandler call.
 * That call is a plain text, a reply or an edit, depending on which mode is active. The reply and
 * edit modes share one bar above the field and are mutually exclusive: entering one clears the
 * other. The bar hides only when both are cleared. The more panel, the emoji panel and the
 * keyboard are switched so that opening one closes the others. The emoji panel needs a
 * FragmentManager to be filled.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.android.steadywork.data.model.bean.config.EmojiResourceBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.OnEmojiClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.SteadyEmojiFragment;

import java.util.List;

/**
 * The chat's input: a text field with emoji, the reply or edit bar above it, the "more" panel
 * (picture, file) and the send button. What the user sends goes to the chat view as a request.
 */
public class InputView extends LinearLayout {

    /**
     * The answer to a runtime permission request.
     */
    public interface OnCheckPermissionListener {
        void onListener(boolean isGranted);
    }

    /**
     * What the input asks its chat to send.
     */
    public interface MessageHandler {
        void sendText(String text, List<String> atUserIds);

        void sendReply(String text, List<String> atUserIds, TUIMessageBean replyTo);

        void sendEdit(String text, TUIMessageBean edited);

        void pickPicture();

        void pickFile();
    }

    /**
     * Mention-aware field; send reads its mention ids and clears them after each send.
     */
    private final TIMMentionEditText inputText;
    private final TextView sendButton;
    private final ImageView emojiButton;
    private final ImageView moreButton;
    private final LinearLayout moreGroup;
    private final LinearLayout replyBar;
    private final TextView replyText;
    private final View emojiContainer;
    private final MessageSelfDestructButton selfDestructButton;
    private MessageHandler messageHandler;
    private FragmentManager fragmentManager;
    private SteadyEmojiFragment emojiFragment;
    /**
     * replyMessage and editMessage are never both set. showReplyPreview and setEditMessageContent
     * each null the other.
     */
    private TUIMessageBean replyMessage;
    private TUIMessageBean editMessage;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_input_layout, this);
        inputText = findViewById(R.id.chat_message_input);
        sendButton = findViewById(R.id.send_btn);
        emojiButton = findViewById(R.id.face_btn);
        moreButton = findViewById(R.id.more_btn);
        moreGroup = findViewById(R.id.more_groups);
        replyBar = findViewById(R.id.reply_preview_bar);
        replyText = findViewById(R.id.reply_text);
        emojiContainer = findViewById(R.id.emoji_container);
        selfDestructButton = findViewById(R.id.message_self_destruct_btn);
        // The close button leaves both modes, so the bar always hides.
        findViewById(R.id.reply_close_btn).setOnClickListener(v -> {
            exitReply();
            exitEdit();
        });
        sendButton.setOnClickListener(v -> send());
        emojiButton.setOnClickListener(v -> toggleEmojiView());
        moreButton.setOnClickListener(v -> moreGroup.setVisibility(moreGroup.getVisibility() == VISIBLE ? GONE : VISIBLE));
        findViewById(R.id.send_photo_btn).setOnClickListener(v -> {
            moreGroup.setVisibility(GONE);
            if (messageHandler != null) {
                messageHandler.pickPicture();
            }
        });
        findViewById(R.id.send_file_btn).setOnClickListener(v -> {
            moreGroup.setVisibility(GONE);
            if (messageHandler != null) {
                messageHandler.pickFile();
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so the send button swaps for the more
                // button until a visible character is typed.
                boolean empty = TextUtils.isEmpty(s.toString().trim());
                sendButton.setVisibility(empty ? GONE : VISIBLE);
                moreButton.setVisibility(empty ? VISIBLE : GONE);
            }
        });
        // The field starts empty and the watcher has not run yet, so the send button is hidden
        // here by hand.
        sendButton.setVisibility(GONE);
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public EditText getInputText() {
        return inputText;
    }

    /**
     * Sends what is typed: a reply when replying, the new text when editing, else a text message.
     * Only white space sends nothing.
     */
    public void send() {
        // Leading and trailing spaces are kept in what is sent; trimming is only used for the
        // emptiness check.
        String text = inputText.getText() == null ? "" : inputText.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || messageHandler == null) {
            return;
        }
        List<String> atUserIds = inputText.getMentionUserIds();
        // Edit is checked before reply, though both are never set at once.
        if (editMessage != null) {
            messageHandler.sendEdit(text, editMessage);
            exitEdit();
        } else if (replyMessage != null) {
            messageHandler.sendReply(text, atUserIds, replyMessage);
            exitReply();
        } else {
            messageHandler.sendText(text, atUserIds);
        }
        // Field and mentions are cleared only after a send, never on the early return.
        inputText.setText("");
        inputText.clearMentions();
    }

    /**
     * Inserts a mention of the member at the cursor.
     */
    public void addInputText(String name, String userId) {
        inputText.addMention(name, userId);
        showSoftInput();
    }

    /**
     * Shows the reply bar for the message; the next send replies to it.
     */
    public void showReplyPreview(TUIMessageBean message) {
        // Entering reply mode drops any edit in progress, but it keeps the field's text.
        editMessage = null;
        replyMessage = message;
        replyText.setText(message.onGetDisplayString());
        replyBar.setVisibility(VISIBLE);
        showSoftInput();
    }

    public TUIMessageBean getReplyMessage() {
        return replyMessage;
    }

    public void exitReply() {
        replyMessage = null;
        // The bar is shared, so it stays up while an edit is still active.
        if (editMessage == null) {
            replyBar.setVisibility(GONE);
        }
    }

    /**
     * Leaves reply mode only when it replies to the message with this id.
     */
    public void exitReply(String messageId) {
        if (replyMessage != null && TextUtils.equals(replyMessage.getId(), messageId)) {
            exitReply();
        }
    }

    /**
     * Starts editing the message: the bar shows it and its text is returned to put in the field.
     */
    public String setEditMessageContent(TUIMessageBean message) {
        replyMessage = null;
        editMessage = message;
        replyText.setText(message.onGetDisplayString());
        replyBar.setVisibility(VISIBLE);
        // The field is cleared but not refilled. The caller puts the returned text in, as ChatView
        // does.
        inputText.setText("");
        // Text messages give their raw text; other kinds give their extra display text.
        return message instanceof TextMessageBean ? ((TextMessageBean) message).getText() : message.getExtra();
    }

    public void exitEdit() {
        editMessage = null;
        if (replyMessage == null) {
            replyBar.setVisibility(GONE);
        }
    }

    public void exitEdit(String messageId) {
        if (editMessage != null && TextUtils.equals(editMessage.getId(), messageId)) {
            exitEdit();
            // Unlike exitEdit(), this also empties the field, which held the edited message's
            // text.
            inputText.setText("");
        }
    }

    public void updateMessageSelfDestructButton(long messageSelfDestruct) {
        selfDestructButton.setMessageSelfDestruct(messageSelfDestruct);
    }

    public void showSoftInput() {
        // The emoji panel is closed first so it and the keyboard are never shown together.
        hideEmojiView();
        inputText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputText, 0);
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        }
    }

    /**
     * The voice panel closes; this input has only the text, emoji and more panels.
     */
    public void hideSoundInput() {
        moreGroup.setVisibility(GONE);
    }

    public void hideEmojiView() {
        emojiContainer.setVisibility(GONE);
    }

    private void toggleEmojiView() {
        if (emojiContainer.getVisibility() == VISIBLE) {
            hideEmojiView();
            return;
        }
        // The keyboard and the more panel close before the panel opens.
        hideSoftInput();
        moreGroup.setVisibility(GONE);
        emojiContainer.setVisibility(VISIBLE);
        // Without a FragmentManager the panel shows but stays empty.
        if (fragmentManager == null) {
            return;
        }
        // One fragment is reused across openings. Its listener is set again each time.
        if (emojiFragment == null) {
            emojiFragment = new SteadyEmojiFragment();
        }
        emojiFragment.setListener(new OnEmojiClickListener() {
            @Override
            public void onEmojiClick(@NonNull EmojiResourceBean emoji) {
                // With no cursor the selection is -1, so the emoji goes to the start. The key is
                // inserted in square brackets and then re-rendered as an image by FaceManager.
                int start = Math.max(inputText.getSelectionStart(), 0);
                inputText.getEditableText().insert(start, "[" + emoji.getKey() + "]");
                FaceManager.handlerEmojiText(inputText, inputText.getText(), true);
            }

            @Override
            public void onEmojiLongClick(@NonNull EmojiResourceBean emoji) {
            }

            @Override
            public void onEmojiDelete() {
                // With text "hi[smile]" and the cursor at 9, the deleted range starts at 8, where
                // "]" sits. The "[" found at 2 has no "]" between it and that point. If "smile" is
                // a known emoji key, the range grows to 2..9 and the whole emoji goes; otherwise
                // only the "]" is deleted.
                int start = inputText.getSelectionStart();
                if (start > 0) {
                    Editable editable = inputText.getEditableText();
                    int from = start - 1;
                    if (editable.charAt(from) == ']') {
                        String before = editable.toString();
                        int open = before.lastIndexOf('[', from);
                        if (open >= 0 && before.lastIndexOf(']', from - 1) < open
                                && FaceManager.getEmojiDrawableHashMap().containsKey(before.substring(open + 1, from))) {
                            from = open;
                        }
                    }
                    editable.delete(from, start);
                }
            }

            @Override
            public void onEmojiSend() {
                send();
            }

            @Override
            public void onCustomFaceClick(int position, FaceBean.Gifface face) {
            }
        });
        // The panel is replaced, not added, so repeated toggles do not stack copies. The
        // allowing-state-loss commit does not throw when state is already saved.
        fragmentManager.beginTransaction().replace(R.id.emoji_container, emojiFragment).commitAllowingStateLoss();
    }
}
