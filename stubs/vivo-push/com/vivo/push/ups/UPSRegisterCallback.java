// Stand-in for the vivo push SDK's UPSRegisterCallback (vendor SDK, not served).
package com.vivo.push.ups;

public interface UPSRegisterCallback {
    void onResult(TokenResult result);
}
