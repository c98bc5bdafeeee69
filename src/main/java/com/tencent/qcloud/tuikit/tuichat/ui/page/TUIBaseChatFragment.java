/*
 * Base fragment for one chat screen that inflates a layout holding a tip menu and a chat view and
 * passes listeners on to them, whether they are set before or after inflation. Subclasses supply
 * the presenter and chat info, and initView wires the chat view back to this fragment as its
 * screen. Picked pictures and files come back through two content launchers, become messages, and
 * are sent by the presenter. Forwarding stores the chosen messages and opens a share flow tagged
 * with this instance's id, then finishes when a matching ForwardEvent arrives on the EventBus,
 * which the fragment joins in onCreate and leaves in onDestroy.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.steadywork.R;
import com.android.steadywork.app.manger.ReceivedShareManager;
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean;
import com.android.steadywork.ui.fragment.chat.ForwardFragment;
import com.im.imsdk.message.Message;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatViewPadClickListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.MergeGroupChatTitleListener;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatTipMenuLayout;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen of one chat: the tips above it (notice, pinned message, running group call) and the
 * chat view. It picks pictures and files to send and runs forwarding of the chat's messages.
 */
public abstract class TUIBaseChatFragment extends Fragment implements ChatView.ChatScreen {
    protected View baseView;
    protected ChatView chatView;
    protected ChatTipMenuLayout chatTipMenuLayout;
    private MergeGroupChatTitleListener mergeGroupChatTitleListener;
    private ChatViewPadClickListener chatViewPadClickListener;
    /**
     * Passed as the title when forwarding; it keeps its initial value until setMergeMessageTitle
     * is called.
     */
    private String mergeMessageTitle = "";
    /**
     * Own copy of the list last given to forwardMessages, used when the returning event carries no
     * messages.
     */
    private final List<TUIMessageBean> forwardMessages = new ArrayList<>();
    /**
     * Both launchers are created in onCreate, so picking only works after that call.
     */
    private ActivityResultLauncher<String> pictureLauncher;
    private ActivityResultLauncher<String> fileLauncher;

    public abstract ChatPresenter getPresenter();

    public abstract ChatInfo getChatInfo();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Activity Result API requires registration before the fragment is started, so this
        // cannot move into a click handler; later registration throws IllegalStateException.
        pictureLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::sendPicture);
        fileLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::sendFile);
        // Registered in onCreate, not onCreateView, so forward results still arrive while the view
        // is torn down; onMessageEvent checks for an attached activity for that reason.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.chat_fragment, container, false);
        chatView = baseView.findViewById(R.id.chat_layout);
        chatTipMenuLayout = baseView.findViewById(R.id.chat_tip_menu);
        return baseView;
    }

    /**
     * Connects the chat view to its screen; the subclass then gives it its chat.
     */
    public void initView() {
        // Needs chatView from onCreateView, so call this only after the view exists. Listeners
        // stored earlier by the setters are applied here.
        chatView.setChatScreen(this);
        chatView.setMergeGroupChatTitleListener(mergeGroupChatTitleListener);
        chatTipMenuLayout.setChatViewPadClickListener(chatViewPadClickListener);
        chatTipMenuLayout.setChatInfo(getChatInfo());
        chatView.upDataWaterMark();
    }

    public ChatView getChatView() {
        return chatView;
    }

    public MergeGroupChatTitleListener getMergeGroupChatTitleListener() {
        return mergeGroupChatTitleListener;
    }

    public void setMergeGroupChatTitleListener(MergeGroupChatTitleListener listener) {
        this.mergeGroupChatTitleListener = listener;
        // The view may not exist yet; the stored listener is then applied later by initView.
        if (chatView != null) {
            chatView.setMergeGroupChatTitleListener(listener);
        }
    }

    public ChatViewPadClickListener getChatViewPadClickListener() {
        return chatViewPadClickListener;
    }

    public void setChatViewPadClickListener(ChatViewPadClickListener listener) {
        this.chatViewPadClickListener = listener;
        if (chatTipMenuLayout != null) {
            chatTipMenuLayout.setChatViewPadClickListener(listener);
        }
    }

    /**
     * The title a forwarded history of this chat gets.
     */
    public void setMergeMessageTitle(String title) {
        this.mergeMessageTitle = title;
    }

    public void showGroupAnnouncementTip(Message message) {
        if (chatTipMenuLayout != null) {
            // Posted to the view's queue, so the change runs on the main thread after any pending
            // layout, whatever thread calls this.
            chatTipMenuLayout.post(() -> chatTipMenuLayout.setNoticeShow(message));
        }
    }

    public void cancelGroupAnnouncementTip() {
        // Reuses the show path with a null message; how null is shown is up to setNoticeShow.
        showGroupAnnouncementTip(null);
    }

    public void showGroupPinTip(TUIMessageBean message) {
        if (chatTipMenuLayout != null) {
            chatTipMenuLayout.post(() -> chatTipMenuLayout.setPinShow(message));
        }
    }

    public void showGroupVoiceCallTip(List<VoiceCallUserStatusBean> users, boolean isEnterShow) {
        if (chatTipMenuLayout != null) {
            chatTipMenuLayout.post(() -> chatTipMenuLayout.setCallShow(users, isEnterShow));
        }
    }

    public void enterRichText(TextView textView) {
        // Unlike the tip methods this has no null check, so it needs the view to be created.
        chatView.enterRichText(textView);
    }

    // ChatView.ChatScreen

    @Override
    public void pickPicture() {
        pictureLauncher.launch("image/*");
    }

    @Override
    public void pickFile() {
        fileLauncher.launch("*/*");
    }

    /**
     * Opens the forward picker for the messages; the picked chats come back as a ForwardEvent.
     */
    @Override
    public void forwardMessages(List<TUIMessageBean> messages) {
        // Clearing first keeps messages from an earlier forward out. Copying means later changes
        // to the caller's list do not affect the fallback.
        forwardMessages.clear();
        forwardMessages.addAll(messages);
        // The fragment id travels with the request, so only this instance acts on the result.
        ReceivedShareManager.Companion.toShareMessage(requireActivity(), new ArrayList<>(messages), fragmentId(),
                ForwardFragment.FROM_THE_CHAT, getChatInfo().getMyTenantId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForwardEvent event) {
        // Three guards: the event must come from the chat source, carry this fragment's id (two
        // open chats have different ids), and find the fragment still attached.
        if (event.getSource() != ForwardFragment.FROM_THE_CHAT || !fragmentId().equals(event.getFragmentId()) || getActivity() == null) {
            return;
        }
        // An empty list in the event means the picker returned only targets, so the messages
        // stored by forwardMessages are used instead.
        List<TUIMessageBean> messages = event.getMessageList().isEmpty() ? forwardMessages : event.getMessageList();
        // The third argument is the forward mode: 0, one by one (the picker was opened with forward_mode 0).
        ReceivedShareManager.Companion.shareToContacts(event, requireActivity(), 0, mergeMessageTitle,
                new ArrayList<>(messages), false, true);
    }

    private String fragmentId() {
        // Built from the instance's hash code, so it is stable for this object but differs for a
        // recreated fragment.
        return "fragment_" + hashCode();
    }

    private void sendPicture(Uri uri) {
        // GetContent delivers null when the user cancels the picker.
        if (uri == null || getPresenter() == null) {
            return;
        }
        TUIMessageBean bean = ChatMessageBuilder.buildImageMessage(uri, false);
        if (bean != null) {
            getPresenter().sendMessage(getContext(), bean, false, null);
        }
    }

    private void sendFile(Uri uri) {
        if (uri == null || getPresenter() == null) {
            return;
        }
        // A null path means the Uri could not be resolved to a file, and nothing is sent.
        String path = FileUtil.getPathFromUri(uri);
        if (path == null) {
            return;
        }
        // File.length gives 0 when the path names no existing file.
        ChatMessageBuilder.buildFileMessage(path, new File(path).length(), requireContext(), new ChatMessageBuilder.BuildFileMessageCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onFinish(FileMessageBean messageBean) {
                // Posted onto chatView's queue so the send runs on the main thread whichever
                // thread finishes the build.
                chatView.post(() -> getPresenter().sendMessage(getContext(), messageBean, false, null));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering is paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
