// Stand-in for the vivo push SDK's IPushQueryActionListener (vendor SDK, not served).
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(int errorCode);
}
