/*
 * Receives HMS push callbacks. Each incoming message goes to NotificationCallManager with the
 * application instance as context. A non-null new token is stored in App.pushId and, only while
 * loginStatus equals 1, passed to BaseManager.setNotification.
 */
package com.android.steadywork.app.service

import app.util.Logger
import com.android.steadywork.app.App
import com.android.steadywork.app.manger.NotificationCallManager
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.im.imsdk.manger.BaseManager

class MyHmsMessageService : HmsMessageService() {

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.debug("MyHmsMessageService", "onMessageReceived：${message.data}")
        // The whole RemoteMessage is passed on unparsed; this service does no checking of its
        // data.
        NotificationCallManager.setCallNotificationUI(App.instance, message)
    }

    /**
     * 获取到华为token
     */
    override fun onNewToken(s: String?) {
        Logger.debug("MyHmsMessageService", "onNewToken：$s   ${Thread.currentThread().name}")
        // A null token is ignored and App.pushId keeps its previous value.
        if (s != null) {
            App.pushId = s
            // When not logged in the token is only stored; it is not passed to setNotification
            // here.
            if (BaseManager.getInstance().loginStatus == 1) {
                BaseManager.getInstance().setNotification(
                    "",
                    App.pushId,
                    "",
                    "",
                    "",
                    ""
                )
            }
        }
    }
}
