/*
 * Inflates the conversation area and keeps its ConversationListLayout stretched to fill this view.
 * setPresenter links a presenter to that list, which the presenter then refills on each reload.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.android.steadywork.R;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

/**
 * The message tab's conversation area: the conversation list, filled by its presenter.
 */
public class ConversationLayout extends RelativeLayout {
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.conversation_layout, this);
        conversationList = findViewById(R.id.conversation_list);
        // Replaces the inflated layout params so the list fills this view whatever the XML sets.
        conversationList.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void setPresenter(ConversationPresenter presenter) {
        // presenter must not be null; binding it also shows any conversations it has already
        // loaded.
        presenter.setListLayout(conversationList);
    }
}
