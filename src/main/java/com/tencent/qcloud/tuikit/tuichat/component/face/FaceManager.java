package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.steadywork.data.model.bean.config.EmojiResourceBean;
import com.yz.fastimage.FastImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's emoji: codes such as "[smile]" in a text are shown as their pictures. The set comes
 * from the resource package (setEmojiMap); pictures are read from the unpacked files on first use.
 */
public class FaceManager {
    private static final Pattern EMOJI_CODE = Pattern.compile("\\[([^\\[\\]]+)\\]");
    /** The emoji set, keyed by code (without brackets). */
    public static final Map<String, EmojiResourceBean> emojiResourceBeanHashMap = new LinkedHashMap<>();
    /** The emoji pictures, keyed like the set. */
    public static final Map<String, Drawable> emojiDrawableHashMap = new HashMap<>();
    /** The panel's (small, animated) pictures of the current emoji. */
    public static final Map<String, Drawable> emojiSmallDrawableHashMap = new HashMap<>();
    /** The panel's pictures of retired emoji (still shown in old messages). */
    public static final Map<String, Drawable> deprecatedSmallEmojiDrawableHashMap = new HashMap<>();

    public static Map<String, EmojiResourceBean> getEmojiResourceBeanHashMap() {
        return emojiResourceBeanHashMap;
    }

    public static Map<String, Drawable> getEmojiDrawableHashMap() {
        return emojiDrawableHashMap;
    }

    /**
     * Takes the emoji set keyed by code (without brackets) and loads their pictures.
     */
    public static void setEmojiMap(Map<String, EmojiResourceBean> emojiMap) {
        emojiResourceBeanHashMap.clear();
        emojiDrawableHashMap.clear();
        emojiSmallDrawableHashMap.clear();
        deprecatedSmallEmojiDrawableHashMap.clear();
        emojiResourceBeanHashMap.putAll(emojiMap);
        for (EmojiResourceBean bean : emojiMap.values()) {
            Drawable drawable = FastImageUtils.loadDrawableFromFile(bean.getFileName());
            if (drawable != null) {
                emojiDrawableHashMap.put(bean.getKey(), drawable);
                if (bean.isDeprecated()) {
                    deprecatedSmallEmojiDrawableHashMap.put(bean.getKey(), drawable);
                } else {
                    emojiSmallDrawableHashMap.put(bean.getKey(), drawable);
                }
            }
        }
    }

    /**
     * The first emoji of the set that are not retired, for the quick-reply bar.
     */
    public static List<EmojiResourceBean> getDefaultQuickReplyEmojiList(int maxSize) {
        List<EmojiResourceBean> list = new ArrayList<>();
        for (EmojiResourceBean bean : emojiResourceBeanHashMap.values()) {
            if (list.size() >= maxSize) {
                break;
            }
            if (!bean.isDeprecated()) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * The text with each known emoji code replaced by its picture at the text's size.
     */
    private static SpannableStringBuilder emojiSpans(TextView textView, CharSequence text, float scale) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = EMOJI_CODE.matcher(builder.toString());
        int size = (int) (textView.getTextSize() * scale);
        while (matcher.find()) {
            Drawable drawable = emojiDrawableHashMap.get(matcher.group(1));
            if (drawable == null) {
                continue;
            }
            Drawable copy = drawable.getConstantState() == null ? drawable : drawable.getConstantState().newDrawable().mutate();
            copy.setBounds(0, 0, size, size);
            builder.setSpan(new ImageSpan(copy), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Shows the text with its emoji; while typing the cursor is kept at the end.
     */
    public static void handlerEmojiText(TextView textView, CharSequence text, boolean typing) {
        handlerEmojiText(textView, text, typing, false);
    }

    public static void handlerEmojiText(TextView textView, CharSequence text, boolean typing, boolean largeEmoji) {
        if (textView == null) {
            return;
        }
        textView.setText(emojiSpans(textView, text, largeEmoji ? 1.5f : 1.2f));
        if (typing && textView instanceof android.widget.EditText) {
            ((android.widget.EditText) textView).setSelection(textView.getText().length());
        }
    }

    /**
     * Shows the text with its emoji in a bubble whose time view sits beside it.
     */
    public static void handlerEmojiText(TextView textView, CharSequence text, boolean typing, int measuredWidth, int maxWidth,
                                        TextView timeView, boolean showTime, String timeText, boolean edited, boolean pinned) {
        handlerEmojiText(textView, text, typing);
        if (maxWidth > 0) {
            textView.setMaxWidth(maxWidth);
        }
        if (timeView != null && !TextUtils.isEmpty(timeText)) {
            timeView.setText(timeText);
        }
    }

    public static void handlerAnimatedEmojiText(TextView textView, CharSequence text, boolean typing, int measuredWidth, int maxWidth,
                                                TextView timeView, boolean showTime, String timeText, boolean edited, boolean pinned) {
        handlerEmojiText(textView, text, typing, measuredWidth, maxWidth, timeView, showTime, timeText, edited, pinned);
    }

    public static void handlerBubbleEmojiText(TextView textView, String text, int lines, boolean typing, int measuredWidth, int maxWidth,
                                              TextView timeView, boolean showTime, String timeText, boolean edited, boolean pinned) {
        handlerEmojiText(textView, text, typing, measuredWidth, maxWidth, timeView, showTime, timeText, edited, pinned);
    }

    public static void handlerStaticEmojiText(TextView textView, String text, boolean typing, int measuredWidth, int maxWidth,
                                              TextView timeView, boolean showTime, String timeText) {
        handlerEmojiText(textView, text, typing, measuredWidth, maxWidth, timeView, showTime, timeText, false, false);
    }

    /**
     * Emoji drawn at the text's own size.
     */
    public static void handlerStaticDSizeEmojiText(TextView textView, String text, boolean typing) {
        if (textView == null) {
            return;
        }
        textView.setText(emojiSpans(textView, text, 1f));
    }

    /**
     * Shows the text with its emoji and marks each place the searched words occur.
     */
    public static void handlerEmojiTextWithHighLight(TextView textView, String text, String highLight, int color) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder builder = emojiSpans(textView, text, 1.2f);
        if (!TextUtils.isEmpty(highLight) && text != null) {
            String lower = text.toLowerCase(Locale.ROOT);
            String key = highLight.toLowerCase(Locale.ROOT);
            int index = lower.indexOf(key);
            while (index >= 0) {
                builder.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = lower.indexOf(key, index + key.length());
            }
        }
        textView.setText(builder);
    }

    /**
     * Shows a big emoji picture by file name, animated when play is set.
     */
    public static void getSuperAnimation(String fileName, ImageView imageView, boolean play) {
        if (imageView == null || TextUtils.isEmpty(fileName)) {
            return;
        }
        FastImageUtils.loadImageInternal(imageView.getContext(), fileName, imageView, play);
    }

    public static void getSuperAnimation(String fileName, ImageView imageView) {
        getSuperAnimation(fileName, imageView, true);
    }

    /**
     * When the text is a single animated emoji, plays it in the view and returns its code; else "".
     */
    public static String getTextEmojiAnimation(String text, ImageView imageView, int repeat) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = EMOJI_CODE.matcher(text.trim());
        if (!matcher.matches()) {
            return "";
        }
        EmojiResourceBean bean = emojiResourceBeanHashMap.get(matcher.group(1));
        if (bean == null || TextUtils.isEmpty(bean.getAnimatePath())) {
            return "";
        }
        getSuperAnimation(bean.getGifName(), imageView, repeat > 0);
        return bean.getKey();
    }
}
