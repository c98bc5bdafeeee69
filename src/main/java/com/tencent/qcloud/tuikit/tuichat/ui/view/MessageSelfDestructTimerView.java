/*
 * Shows the state of a self-destructing message. The sender's own messages, and messages whose
 * countdown has not started (end time 0), show a lock icon; all others show a countdown in
 * seconds. setMessage derives the remaining seconds from the message's end time and server time,
 * then schedules a one-second tick on a main-looper handler. Each tick decrements and redraws, and
 * at zero the view posts a self-destruct-end event through TUICore and a MessageDeleteEvent
 * through EventBus. Detaching stops the ticks, and reattaching recomputes from the end time.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.im.imsdk.manger.BaseManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageDeleteEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅后即焚工具
 */
public class MessageSelfDestructTimerView extends FrameLayout {
    private final String TAG = MessageSelfDestructTimerView.class.getSimpleName();

    /**
     * Seconds left, counted down by the tick. Before the countdown starts it holds the message's
     * configured self-destruct seconds instead.
     */
    private long remainingSeconds = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timerRunnable;
    /**
     * Set true by setMessage and start, and false by stop. pause leaves it unchanged, so a paused
     * view is not restarted by onAttachedToWindow.
     */
    private boolean isTimerRunning = false;
    private FastImageView viewLock;
    private TextView tvTimer;
    private TUIMessageBean messageBean;


    public MessageSelfDestructTimerView(Context context) {
        super(context);
        init(context);
    }

    public MessageSelfDestructTimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageSelfDestructTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_message_self_destruct_timer, this, true);
        viewLock = findViewById(R.id.view_lock);
        tvTimer = findViewById(R.id.tv_timer);
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick reposts itself one second later until the count reaches zero.
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                    updateTimeText();
                    handler.postDelayed(this, 1000);
                } else {
                    // The zero branch does not repost, so the end events fire once per countdown.
                    handler.removeCallbacksAndMessages(this);
                    if (messageBean != null) {
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("groupId", messageBean.getGroupId());
                        param.put("im_user_id", messageBean.getReceiver());
                        // The message ID must parse as a long, otherwise this throws before either
                        // event is sent.
                        param.put("message_id", Long.parseLong(messageBean.getId()));
                        TUICore.notifyEvent("event_key_message_self_destruct",
                                "event_sub_key_message_self_destruct_end", param);
                        EventBus.getDefault().post(new MessageDeleteEvent(messageBean.getGroupId(), messageBean.getReceiver(),
                                Collections.singletonList(messageBean.getId())));
                    }
                }
            }
        };
    }

    private void updateTimeText() {
        if (messageBean == null) {
            return;
        }

        // The sender's own messages, and messages with no end time yet, show only the lock and
        // never the number.
        if (messageBean.isSelf() || messageBean.getEndTime() == 0) {
            viewLock.setVisibility(View.VISIBLE);
            tvTimer.setVisibility(View.GONE);
        } else {
            viewLock.setVisibility(View.GONE);
            tvTimer.setVisibility(View.VISIBLE);
            tvTimer.setText(DateTimeUtil.formatMessageSelfDestruct(remainingSeconds, true));
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach, stop has set the flag to false. Reattaching therefore re-runs
        // setMessage, which recomputes the remaining time from the end time and counts time spent
        // detached.
        if (messageBean != null && messageBean.getSelfDestruct() > 0 && messageBean.getEndTime() > 0 && !isTimerRunning) {
            setMessage(messageBean);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    /**
     * This removes the pending tick but keeps remainingSeconds, so start resumes from the same
     * count.
     */
    public void pause() {
        handler.removeCallbacks(timerRunnable);
    }


    public void setMessage(TUIMessageBean message) {
        this.messageBean = message;
        if (message != null) {
            if (message.getEndTime() > 0) {
                isTimerRunning = true;
                // Remaining seconds are the truncated difference in seconds plus one, never below
                // 0. For example, 4500 ms left gives 4 + 1 = 5. A past end time gives 0, and the
                // first tick then fires the end events.
                remainingSeconds = Math.max(0, (message.getEndTime() - BaseManager.getInstance().getServerTime()) / 1000 + 1);
                updateTimeText();
                // Removing before posting keeps a single tick chain when setMessage is called
                // again for a recycled view.
                handler.removeCallbacks(timerRunnable);
                handler.postDelayed(timerRunnable, 1000);
            } else {
                isTimerRunning = false;
                // The countdown has not started, so the full configured duration is kept and no
                // tick is scheduled.
                remainingSeconds = message.getSelfDestruct();
                updateTimeText();
            }
        } else {
            // A null message clears the stored message and cancels any pending tick.
            isTimerRunning = false;
            handler.removeCallbacks(timerRunnable);
        }
    }


    public void start() {
        // This does not recompute from the end time; it resumes from remainingSeconds and does
        // nothing once that reaches 0.
        if (remainingSeconds <= 0) {
            return;
        }
        isTimerRunning = true;
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, 1000);
    }

    public void stop() {
        isTimerRunning = false;
        handler.removeCallbacks(timerRunnable);
    }
}
