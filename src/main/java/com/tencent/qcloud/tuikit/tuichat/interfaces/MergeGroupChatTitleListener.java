/*
 * Declares how chat code reaches the title bar of its host screen without depending on its layout.
 * Getters hand out the bar's own views, so callers change those views directly. The setters and
 * the on… callbacks leave it to the host how titles, status, progress, unread counts, icon taps
 * and the big-text preview are drawn.
 */
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

/**
 * The title bar of the screen that hosts a chat, as the chat drives it: titles, icons and their
 * taps, the status line, and the big-text preview mode.
 */
public interface MergeGroupChatTitleListener {
    void setRightIconVisible(int visible);

    boolean rightIconClick();

    boolean rightIcon2Click();

    boolean setRightIcon2Visible(boolean visible);

    LinearLayout getLeftGroupView();

    void getLeftGroupViewClick();

    CharSequence getLeftTitle();

    FastImageView getLeftIcon();

    void setTitle(String title, ITitleBarLayout.Position position);

    void setCenterTitle2(String title);

    LinearLayout getRightGroupView();

    TextView getRightText();

    void setMiddleIcon(String iconName);

    FastImageView getRightIcon2();

    void setStatus(String status, String leftTime, String leftTimeDes);

    void isVisibleProgress(boolean visible);

    void onBottomButtonH5Click(int tenantId, String path, String baseUrl, boolean customAdapterTextSize);

    void onUnreadCountListener(long value);

    void onSwitchTitleBarStyle();

    View getPreviewBigTextLeftIcon();

    void onPreviewBigTextCancel();

    void onTextHolderDoubleClick(TextView textView, TUIMessageBean messageInfo);

    void showPreviewBigTextRightText();
}
