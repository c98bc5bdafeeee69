/*
 * Flushes read counts that IMWebSocketClient has buffered, one chat per timer tick, running the
 * work on the client's main-thread handler. Each tick writes the first chat's read numbers to the
 * database, tells the message listener, and removes that chat. An empty map cancels the task and
 * timer, so analysisReadNumMessage can start a new one.
 */
package com.im.imsdk.socket;

import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.manger.BaseManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

class ReadNumTimerTask extends TimerTask {

    private final IMWebSocketClient owner;

    public ReadNumTimerTask(IMWebSocketClient client) {
        this.owner = client;
    }

    @Override
    public void run() {
        owner.mainHandler.post(() -> {
            // Cancelling from within a run stops later ticks; a read count that arrives afterwards
            // finds the map empty and starts a new timer.
            if (owner.mReadNumMap.isEmpty()) {
                if (owner.readNumTimerTask != null) {
                    owner.readNumTimerTask.cancel();
                }
                if (owner.readNumTimer != null) {
                    owner.readNumTimer.cancel();
                }
                return;
            }

            synchronized (IMWebSocketClient.class) {
                Iterator<String> iterator = owner.mReadNumMap.keySet().iterator();
                if (iterator.hasNext()) {
                    String groupIdAndReceiver = iterator.next();
                    // The key is split at "_" and its first two parts are taken as group id and
                    // receiver.
                    String groupId = groupIdAndReceiver.split("_")[0];
                    String receiver = groupIdAndReceiver.split("_")[1];
                    Map<Integer, List<Long>> saveMap = owner.mReadNumMap.get(groupIdAndReceiver);
                    GroupMessageDbController.getInstance().updateReadNum(groupId, receiver, saveMap);
                    BaseManager.getInstance().getMessageListener().onReceiveMessageRead(groupId, receiver, saveMap);
                    iterator.remove();
                }
            }
        });
    }
}
