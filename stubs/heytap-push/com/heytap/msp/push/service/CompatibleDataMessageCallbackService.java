// Stand-in for the HeyTap (OPPO) push SDK's CompatibleDataMessageCallbackService (vendor SDK, not served):
// the service that pushed messages would reach; no push service delivers any here.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
