/*
 * Gives a sticker message a fixed list text from the app's string resources, ignoring the SDK
 * message's content. onGetDisplayString returns whatever onProcessMessage stored in extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

/**
 * A sticker message; lists show it by its kind only.
 */
public class FaceMessageBean extends TUIMessageBean {

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setExtra(TUIChatService.getAppContext().getString(R.string.custom_emoji));
    }
}
