// Stand-in for JPush's JCommonService (cn.jiguang.sdk:jcore, not served): the SDK's service; no push
// service runs behind it here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
