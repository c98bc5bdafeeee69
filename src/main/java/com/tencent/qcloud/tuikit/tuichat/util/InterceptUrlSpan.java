package com.tencent.qcloud.tuikit.tuichat.util;

import android.text.style.URLSpan;
import android.view.View;

import com.android.steadywork.ui.activity.WebActivity;

/**
 * A link in a message that opens in the app's own web page instead of a browser.
 */
public class InterceptUrlSpan extends URLSpan {

    public InterceptUrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        String url = getURL();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        WebActivity.Companion.openActivity(widget.getContext(), "", url, 0, true);
    }
}
