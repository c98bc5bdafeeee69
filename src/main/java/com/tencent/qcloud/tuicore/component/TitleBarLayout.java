/*
 * Inflates the title bar layout into this view and looks up every child once, in the constructor;
 * the setters and getters then work on those cached views. Callers set text and visibility through
 * the setters, or take a view from a getter to attach listeners or change it directly. The second
 * middle line, the middle icon, the status line and the progress bar collapse with GONE when empty
 * or switched off, so the bar closes the gap.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.steadywork.R;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.yz.fastimage.FastImageView;

/**
 * The chat title bar: back icon with a title and unread count on the left, the chat name with a
 * second line (member count) and an icon in the middle, a status line under it, and two icons on
 * the right.
 */
public class TitleBarLayout extends RelativeLayout implements ITitleBarLayout {
    private LinearLayout leftGroup;
    private LinearLayout rightGroup;
    private FastImageView leftIcon;
    private TextView leftTitle;
    private TextView middleTitle;
    private TextView middleTitle2;
    private FastImageView middleIcon;
    private TextView statusText;
    private ProgressBar progressBar;
    private FastImageView rightIcon;
    private FastImageView rightIcon2;
    private UnreadCountTextView unreadCountTextView;

    /**
     * Both shorter constructors chain to the three-argument one, so inflation and the view lookups
     * run on every construction path.
     */
    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views as children first; the
        // findViewById calls below depend on that and must stay after it.
        inflate(context, R.layout.title_bar_layout, this);
        leftGroup = findViewById(R.id.page_title_left_group);
        rightGroup = findViewById(R.id.page_title_right_group);
        leftIcon = findViewById(R.id.page_title_left_icon);
        leftTitle = findViewById(R.id.page_title_left_text);
        middleTitle = findViewById(R.id.page_title);
        middleTitle2 = findViewById(R.id.page_title2);
        middleIcon = findViewById(R.id.page_title_middle_icon);
        statusText = findViewById(R.id.page_title_status);
        progressBar = findViewById(R.id.page_title_progress);
        rightIcon = findViewById(R.id.page_title_right_icon);
        rightIcon2 = findViewById(R.id.page_title_right_icon2);
        unreadCountTextView = findViewById(R.id.page_title_unread);
    }

    @Override
    public void setTitle(String title, Position position) {
        // A null position throws NullPointerException at the switch. RIGHT is accepted but sets no
        // text, so setTitle("x", RIGHT) leaves the bar unchanged.
        switch (position) {
            case LEFT:
                leftTitle.setText(title);
                break;
            case RIGHT:
                break;
            case MIDDLE:
            default:
                middleTitle.setText(title);
                break;
        }
    }

    public void setCenterTitle2(String title) {
        middleTitle2.setText(title);
        // Null or "" collapses the line; any other text shows it, so the member count line takes
        // space only when filled.
        middleTitle2.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /**
     * An empty name hides the icon.
     */
    public void setMiddleIcon(String iconName) {
        if (TextUtils.isEmpty(iconName)) {
            middleIcon.setVisibility(GONE);
        } else {
            middleIcon.setVisibility(VISIBLE);
            middleIcon.setImageName(iconName);
        }
    }

    public void setRightIcon(String iconName) {
        // Visibility is set to VISIBLE for any name, empty included; unlike setMiddleIcon this
        // method has no hiding branch.
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageName(iconName);
    }

    /**
     * Shows the status and, when given, the time left with its description; an empty status hides
     * the line.
     */
    public void setStatus(String status, String leftTime, String leftTimeDes) {
        // The line hides only when both status and leftTime are empty. With status null, leftTime
        // "05:00" and leftTimeDes "left" the text is " 05:00 left", with a leading space;
        // leftTimeDes without leftTime is dropped.
        if (TextUtils.isEmpty(status) && TextUtils.isEmpty(leftTime)) {
            statusText.setVisibility(GONE);
            return;
        }
        StringBuilder text = new StringBuilder(status == null ? "" : status);
        if (!TextUtils.isEmpty(leftTime)) {
            text.append(' ').append(leftTime);
            if (!TextUtils.isEmpty(leftTimeDes)) {
                text.append(' ').append(leftTimeDes);
            }
        }
        statusText.setText(text);
        statusText.setVisibility(VISIBLE);
    }

    public void isVisibleProgress(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar frees its space in the layout.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The getters return the live child views; changes made through them act on the shown bar
     * directly.
     */
    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    public FastImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getLeftTitle() {
        return leftTitle;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public TextView getMiddleTitle2() {
        return middleTitle2;
    }

    public FastImageView getRightIcon() {
        return rightIcon;
    }

    public FastImageView getRightIcon2() {
        return rightIcon2;
    }

    public UnreadCountTextView getUnreadCountTextView() {
        return unreadCountTextView;
    }
}
