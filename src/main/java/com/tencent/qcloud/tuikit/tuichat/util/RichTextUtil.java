/*
 * Converts between styled text and a rich-text message form. buildSpannableFromList turns text
 * elements with bold, italic, underline and strikethrough flags into a SpannableStringBuilder.
 * parseSpanTextToMessageContent goes the other way and returns either a plain String or a
 * JSONObject. In that object, "text" holds the whole string and "message" holds runs of text, each
 * with its flags under "attrs". sameAttrs lets adjacent runs that have equal flags merge into one
 * element.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.im.imsdk.message.RichTextElement;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichTextUtil {

    public static SpannableStringBuilder buildSpannableFromList(List<RichTextElement.Element> list) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (RichTextElement.Element item : list) {
            String text = item.text;
            RichTextElement.Attrs a = item.attrs;

            // Each element's spans cover exactly the characters it appended, from start to end.
            int start = sb.length();
            sb.append(text);
            int end = sb.length();

            // Elements without attrs are appended as plain text, and a flag applies only when it
            // equals 1.
            if (a != null) {
                if (a.b == 1) {
                    // EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted later at
                    // either edge.
                    sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (a.italic == 1) {
                    sb.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (a.u == 1) {
                    sb.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (a.del == 1) {
                    sb.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return sb;
    }

    public static Object parseSpanTextToMessageContent(CharSequence text){
        // Editable input, such as the text of an input box, becomes a plain String unless it
        // carries at least one of the four recorded styles; other input goes straight to the JSON
        // form.
        if (text instanceof Editable){
            boolean isRichText = false;
            Object[] spans = ((Editable) text).getSpans(0, text.length(), Object.class);
            for (Object span : spans) {
                if ((span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD) ||
                        (span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC) ||
                        span instanceof UnderlineSpan ||
                        span instanceof StrikethroughSpan
                ) {
                    isRichText = true;
                    break;
                }
            }

            if (!isRichText){
                return text.toString();
            }
        }

        JSONArray messageArr = new JSONArray();
        JSONObject finalJson = new JSONObject();

        try {
            finalJson.put("text", text.toString());

            Spanned spanned = (Spanned) text;
            int textLength = text.length();
            int currentIndex = 0;
            JSONObject currentObj = null;
            while (currentIndex < textLength) {
                // Splits the text at every point where any span starts or ends, so each slice
                // carries one fixed set of spans.
                int nextIndex = spanned.nextSpanTransition(currentIndex, textLength, Object.class);
                String itemText = text.subSequence(currentIndex, nextIndex).toString();

                Object[] spansToCheck = spanned.getSpans(currentIndex, nextIndex, Object.class);
                JSONObject item = new JSONObject();
                for (Object span : spansToCheck) {
                    if (span instanceof StyleSpan) {
                        int style = ((StyleSpan) span).getStyle();
                        // Only styles exactly equal to BOLD or ITALIC are recorded, and any other
                        // StyleSpan value adds no key.
                        if (style == Typeface.BOLD) {
                            item.put("b", 1);
                        }
                        if (style == Typeface.ITALIC) {
                            item.put("italic", 1);
                        }
                    } else if (span instanceof UnderlineSpan) {
                        item.put("u", 1);
                    } else if (span instanceof StrikethroughSpan) {
                        item.put("del", 1);
                    }
                }

                // A slice whose flags match the previous element is appended to it, because spans
                // that add no flag still split runs. For example, "abc" with bold on 0-2 and
                // another span on 1-3 gives slices "a", "b" and "c", which become two elements:
                // "ab" with b=1 and "c" with empty attrs.
                if (currentObj != null){
                    if (sameAttrs((JSONObject)currentObj.get("attrs"), item)){
                        //same
                        currentObj.put("text", (String) currentObj.get("text") + itemText);
                    }else{
                        //different
                        currentObj = new JSONObject();
                        currentObj.put("text", itemText);
                        currentObj.put("attrs", item);
                        messageArr.put(currentObj);
                    }
                }else{
                    currentObj = new JSONObject();
                    currentObj.put("text", itemText);
                    currentObj.put("attrs", item);
                    messageArr.put(currentObj);
                }

                currentIndex = nextIndex;
            }

            finalJson.put("message", messageArr);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the caller gets the plain string instead of the structure.
            return text.toString();
        }
        // The result is either a String or this JSONObject, so callers must check which one they
        // received.
        return finalJson;
    }

    private static boolean sameAttrs(JSONObject a, JSONObject b) {
        // Two attribute objects match only when they have the same number of keys and every key
        // holds the same integer value in both; two empty objects match.
        if (a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!b.has(key) || a.optInt(key) != b.optInt(key)) {
                return false;
            }
        }
        return true;
    }
}
