/*
 * Keeps the message tab's conversations in one list that is reloaded as a whole. Every SDK
 * conversation event calls reload, which on the main thread asks ConversationProvider for all
 * conversations. It then replaces the list contents, sorts them and pushes them to the bound
 * ConversationListLayout. The unread total is tracked separately from its own event and posted to
 * the app's event model. setListLayout may come before or after loading, since both paths hand
 * over the same list, and destroy detaches the SDK listener.
 */
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import android.os.Handler;
import android.os.Looper;

import com.android.steadywork.app.AppKt;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.v1.V2TIMConversation;
import com.im.imsdk.v1.V2TIMConversationListener;
import com.im.imsdk.v1.V2TIMManager;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.model.ConversationProvider;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversation list of the message tab: loaded from the IM SDK and reloaded whenever the SDK
 * reports a new or changed conversation.
 */
public class ConversationPresenter {
    private final ConversationProvider provider = new ConversationProvider();
    /**
     * This one instance goes to the layout and to callers. It is cleared and refilled in place,
     * never replaced, so references held elsewhere see each reload.
     */
    private final List<ConversationInfo> loadedConversationInfoList = new ArrayList<>();
    /**
     * Moves reloads that start off the main thread onto it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConversationListLayout listLayout;
    /**
     * The last total the SDK reported, or the value read from ConversationManager when the
     * listener was first set.
     */
    private long totalUnreadCount;
    private V2TIMConversationListener conversationListener;

    public void setListLayout(ConversationListLayout listLayout) {
        this.listLayout = listLayout;
        // Shows whatever has already been loaded; a null layout just stops receiving later
        // reloads.
        if (listLayout != null) {
            listLayout.setDataSource(loadedConversationInfoList);
        }
    }

    public List<ConversationInfo> getLoadedConversationInfoList() {
        return loadedConversationInfoList;
    }

    public long getTotalUnreadCount() {
        return totalUnreadCount;
    }

    /**
     * Follows the SDK's conversation events (once) and loads the list.
     */
    public void setConversationListener() {
        // The null check lets this run again without adding a second listener; the reload below
        // still runs on every call.
        if (conversationListener == null) {
            conversationListener = new V2TIMConversationListener() {
                @Override
                public void onNewConversation(List<V2TIMConversation> conversationList) {
                    reload();
                }

                @Override
                public void onConversationChanged(List<V2TIMConversation> conversationList) {
                    reload();
                }

                @Override
                public void onConversationDeleted(com.im.imsdk.conversation.Conversation conversation) {
                    reload();
                }

                @Override
                public void onForceReload() {
                    reload();
                }

                @Override
                public void onForceRefresh() {
                    reload();
                }

                @Override
                public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                    ConversationPresenter.this.totalUnreadCount = totalUnreadCount;
                    // the message tab's badge (MainTabAdapter) reads it there
                    AppKt.getEventViewModel().getTotalUnreadCount().postValue((int) totalUnreadCount);
                }
            };
            V2TIMManager.getConversationManager().addConversationListener(conversationListener);
            // the total so far (the SDK tells of changes only)
            conversationListener.onTotalUnreadMessageCountChanged(ConversationManager.getInstance().getTotalUnreadCount());
        }
        // Runs on every call, not only the first, so calling again refreshes the list.
        reload();
    }

    public void loadConversation(IUIKitCallback<List<ConversationInfo>> callback) {
        // -1 and Integer.MAX_VALUE ask the provider for the whole list in one page.
        provider.loadConversation(-1, Integer.MAX_VALUE, new IUIKitCallback<List<ConversationInfo>>() {
            @Override
            public void onSuccess(List<ConversationInfo> data) {
                // Replaced rather than merged, so deleted conversations drop out.
                loadedConversationInfoList.clear();
                loadedConversationInfoList.addAll(data);
                // Uses ConversationInfo.compareTo, which puts pinned rows first, then the newest.
                Collections.sort(loadedConversationInfoList);
                if (listLayout != null) {
                    // The layout copies the list it is given, so it has to be handed over again
                    // after each change.
                    listLayout.setDataSource(loadedConversationInfoList);
                }
                if (callback != null) {
                    // The callback receives the shared list itself, not a copy.
                    callback.onSuccess(loadedConversationInfoList);
                }
            }
        });
    }

    private void reload() {
        // Events that arrive off the main thread are posted to it, so the list and the
        // RecyclerView are only changed on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadConversation(null);
        } else {
            mainHandler.post(() -> loadConversation(null));
        }
    }

    public void destroy() {
        if (conversationListener != null) {
            // Cleared so a later setConversationListener registers a new listener.
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
            conversationListener = null;
        }
    }
}
