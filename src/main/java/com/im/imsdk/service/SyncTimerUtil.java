/*
 * Runs MessageCenter.handleSyncMessageBeanSendList on a background Timer every five seconds while
 * started, through one shared instance; startTimer and stopTimer switch it on and off.
 */
package com.im.imsdk.service;

import com.im.imsdk.message.MessageCenter;

import java.util.Timer;
import java.util.TimerTask;

public class SyncTimerUtil {

    private static final String TAG = "SyncTimerUtil";
    /**
     * The holder class gives lazy creation on the first getInstance, made once by class loading.
     */
    public static final class TimerUtilsHolder {
        static final SyncTimerUtil timerUtils = new SyncTimerUtil();

        private TimerUtilsHolder() {}
    }

    private boolean isStopTimer = false;
    private Timer timer;
    private TimerTask task;

    public static SyncTimerUtil getInstance() {
        return SyncTimerUtil.TimerUtilsHolder.timerUtils;
    }

    /**
     * Does nothing while a timer is running; after stopTimer nulls both references, a new Timer is
     * made.
     */
    public void startTimer() {
        if (timer != null && task != null) {
            return;
        }
        isStopTimer = false;

        timer = new Timer();
        task = new TimerTask() {

            @Override
            public void run() {
                // Checked on each run so that a tick beginning after stopTimer set the flag skips
                // the sync call.
                if (!isStopTimer) {

                    MessageCenter.getInstance().handleSyncMessageBeanSendList();

                }
            }
        };
        timer.schedule(task, 0, 5 * 1000);// 延迟0ms后执行，5000ms执行一次

    }

    public void stopTimer() {
        isStopTimer = true;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
