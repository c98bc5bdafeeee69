/*
 * Keeps the WebSocket link alive from a shared timer ticking every two seconds. Each tick either
 * asks IMWebSocketClient to reconnect, when it is unavailable and the network is up, or, when it
 * is available, sends a heartbeat on a twenty-second cycle kept in the time field.
 */
package com.im.imsdk.service;

import com.im.imsdk.common.IMLog;
import com.im.imsdk.common.NetworkInfoCenter;
import com.im.imsdk.socket.IMWebSocketClient;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtils {

    private static final String TAG = "TimerUtils";
    /**
     * Created lazily by getInstance with a double check under the class lock.
     */
    private static TimerUtils timerUtils = null;

    private int time = 0;
    private boolean isStopTimer = false;
    private Timer timer;
    private TimerTask task;

    public static TimerUtils getInstance() {
        if (timerUtils == null) {
            synchronized (TimerUtils.class) {
                if (timerUtils == null) {
                    timerUtils = new TimerUtils();
                }
            }
        }
        return timerUtils;
    }

    public void startTimer() {
        if (timer != null && task != null) {
            return;
        }
        isStopTimer = false;

        IMLog.i("IMWebSocketClient", "定时任务已开启");

        timer = new Timer();
        task = new TimerTask() {

            @Override
            public void run() {
                if (!isStopTimer) {
                    if (!IMWebSocketClient.isAvailable) {
                        // Resetting the counter makes the first tick after the link returns send a
                        // heartbeat at once.
                        time = 0;
                        if (NetworkInfoCenter.getInstance().isNetworkConnected()) {
                            IMWebSocketClient.onReconnect(1);// 重新建立连接
                        }
                    } else {// 长链接连接状态
                        if (time == 0) {
                            IMWebSocketClient.sendMsg("{cmd:1,data:\"00\"}");
                        }
                        // Each tick adds 2 seconds: the heartbeat goes at 0, the counter then runs
                        // 2 to 18, and 20 resets it to 0, so the next tick sends again, once every
                        // ten ticks.
                        time = time + 2;
                        if (time >= 20) {// 20秒
                            time = 0;
                        }
                    }

                }
            }
        };
        timer.schedule(task, 1 * 1000, 2 * 1000);// 1000ms后执行，2000ms执行一次
    }

    public void stopTimer() {
        IMLog.i("IMWebSocketClient", "定时任务已关闭");
        isStopTimer = true;

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
