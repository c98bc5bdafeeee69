// Stand-in for the vivo push SDK's VUpsManager (vendor SDK, not served): token registration, answered
// on the main thread with the RegId that PushClient makes on this machine.
package com.vivo.push.ups;

import android.content.Context;

import com.vivo.push.PushClient;

public class VUpsManager {
    private static final VUpsManager INSTANCE = new VUpsManager();

    public static VUpsManager getInstance() {
        return INSTANCE;
    }

    public void registerToken(Context context, String appId, String appKey, String appSecret, UPSRegisterCallback callback) {
        PushClient.getInstance(context).getRegId(new com.vivo.push.listener.IPushQueryActionListener() {
            @Override
            public void onSuccess(String result) {
                callback.onResult(new TokenResult(0, result));
            }

            @Override
            public void onFail(int errorCode) {
                callback.onResult(new TokenResult(errorCode, null));
            }
        });
    }

    public void unRegisterToken(Context context, UPSRegisterCallback callback) {
        PushClient.getInstance(context).deleteRegid(state -> callback.onResult(new TokenResult(state, null)));
    }
}
