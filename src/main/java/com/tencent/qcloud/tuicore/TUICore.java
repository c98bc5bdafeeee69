package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.Map;

/**
 * The chat kit's event bus and activity starter. Events go to the chat service, which hands them
 * to the open chats.
 */
public class TUICore {

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        TUIChatService.getInstance().onNotifyEvent(key, subKey, param);
    }

    /**
     * Starts the activity of the given class name from the application context.
     */
    public static void startActivity(String activityName, Bundle param) {
        Context context = TUILogin.getAppContext();
        Intent intent = new Intent();
        intent.setClassName(context, activityName);
        if (param != null) {
            intent.putExtras(param);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
