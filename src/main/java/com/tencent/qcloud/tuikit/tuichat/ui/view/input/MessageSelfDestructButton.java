/*
 * Shows how long a message lasts before it self-destructs, as either a timer icon or a text label.
 * Only one of the two is ever visible. Every constructor inflates the layout and looks up both
 * child views, so setMessageSelfDestruct can be called as soon as the view exists.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.yz.fastimage.FastImageView;

public class MessageSelfDestructButton extends FrameLayout {
    private FastImageView ivTimer;
    private TextView tvTimer;

    public MessageSelfDestructButton(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MessageSelfDestructButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MessageSelfDestructButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as the root attaches the layout's children directly to it. That
        // has to happen before findViewById, or both fields would be null.
        View.inflate(getContext(), R.layout.button_message_self_destruct, this);
        ivTimer = findViewById(R.id.iv_timer);
        tvTimer = findViewById(R.id.tv_timer);
    }

    /**
     * 根据当前消息的阅后即焚时间配置对应的UI，0表示非阅后即焚消息
     */
    public void setMessageSelfDestruct(long messageSelfDestruct) {
        // Zero means the message does not self-destruct. The text is hidden and the icon is
        // shown.
        if (messageSelfDestruct == 0) {
            tvTimer.setVisibility(GONE);
            ivTimer.setVisibility(VISIBLE);
            return;
        }
        // Any non-zero value takes this branch, including a negative one. The icon is hidden and
        // the formatted value is shown instead.
        ivTimer.setVisibility(GONE);
        tvTimer.setVisibility(VISIBLE);
        // The text is built by DateTimeUtil from the raw value. The two branches above keep the
        // icon and the label mutually exclusive.
        tvTimer.setText(DateTimeUtil.formatMessageSelfDestruct(messageSelfDestruct, true));
    }
}
