package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat's text field; it remembers whom the text mentions ("@name " inserted for an IM user).
 */
public class TIMMentionEditText extends AppCompatEditText {
    private final Map<String, String> mentions = new LinkedHashMap<>();

    public TIMMentionEditText(Context context) {
        super(context);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inserts "@name " at the cursor and remembers the user.
     */
    public void addMention(String name, String userId) {
        String mention = "@" + name + " ";
        int start = Math.max(getSelectionStart(), 0);
        getEditableText().insert(start, mention);
        mentions.put(userId, mention);
    }

    /**
     * The users still mentioned in the text.
     */
    public java.util.List<String> getMentionUserIds() {
        java.util.List<String> ids = new java.util.ArrayList<>();
        String text = getText() == null ? "" : getText().toString();
        for (Map.Entry<String, String> entry : mentions.entrySet()) {
            if (text.contains(entry.getValue())) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    public void clearMentions() {
        mentions.clear();
    }

    /** Hears the cursor / selection moving. */
    public interface OnSelectionChangeListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    private OnSelectionChangeListener selectionChangeListener;

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.selectionChangeListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called from the TextView constructor too, before this class's fields are set.
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged(selStart, selEnd);
        }
    }
}
