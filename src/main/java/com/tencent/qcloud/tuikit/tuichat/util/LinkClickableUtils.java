/*
 * Makes web URLs in a message TextView clickable through InterceptUrlSpan instances placed over
 * the ranges where Linkify created URLSpans.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.ui.view.LinkMovementClickMethod;

public class LinkClickableUtils {

    /**
     * Setup LinkClickable
     * @param tvMessage TextView
     */
    public static void setLinkClickable(TextView tvMessage) {
        Linkify.addLinks(tvMessage, Linkify.WEB_URLS);

        CharSequence text = tvMessage.getText();
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // The copy starts with no spans, so any styling already on the text is dropped and only
        // the rebuilt link spans remain.
        spannable.clearSpans();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            for (URLSpan urlSpan : urlSpans) {
                String url = urlSpan.getURL();
                InterceptUrlSpan newSpan = new InterceptUrlSpan(url);
                spannable.setSpan(newSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        // Clearing the auto-link mask keeps setText from linkifying the text again and adding
        // plain URLSpans over the new ones.
        tvMessage.setAutoLinkMask(0);
        tvMessage.setText(spannable);
        tvMessage.setMovementMethod(LinkMovementClickMethod.getInstance());
    }
}
