/*
 * Draws a one-line conversation title followed by a tag in its own paint. When space runs short,
 * the tag is first shortened to six code points plus an ellipsis, and only then is the title
 * truncated. Setters keep a title paint and a tag paint in step with the TextView settings.
 * onMeasure sizes the view to fit both texts. onDraw draws the fitted pieces from buildDisplayText
 * on one vertically centered row, and an empty tag restores plain TextView behavior in both
 * methods.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.android.steadywork.R;

/**
 * 会话标题：标题后跟标签，空间不足时标签先压缩到最短，再截断标题
 */
public class TitleWithTagView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    /**
     * Tags longer than this many code points are cut to this prefix plus ELLIPSIS before the title
     * is shortened. buildMinTagText and buildTagTextForWidth never cut a tag at or below this
     * length.
     */
    private static final int MIN_TAG_CODE_POINT_COUNT = 6;

    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tagPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Holds the title as last passed to setText, with null stored as an empty string. It is
     * measured and drawn directly instead of through the TextView layout.
     */
    private CharSequence titleText;
    private String tagText = "";

    public TitleWithTagView(Context context) {
        this(context, null);
    }

    public TitleWithTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleWithTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setImportantForContentCapture(IMPORTANT_FOR_CONTENT_CAPTURE_NO);
        }
        setSingleLine(true);
        initPaints();
        initAttrs(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        titleText = text == null ? "" : text;
        super.setText(titleText, type);
        // A new title changes the natural width, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setTagText(@Nullable String tag) {
        // A tag of only whitespace trims to empty, which brings back plain TextView drawing.
        tagText = tag == null ? "" : tag.trim();
        requestLayout();
        invalidate();
    }

    public void setTagTextColor(@ColorInt int color) {
        tagPaint.setColor(color);
        invalidate();
    }

    public void setTagTextSize(float sizeSp) {
        setTagTextSizePx(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
    }

    public void setTagTextSizePx(float sizePx) {
        tagPaint.setTextSize(sizePx);
        requestLayout();
        invalidate();
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
        // If the TextView constructor calls this override, the field initializers have not run yet
        // and the paints are still null. initPaints later copies the TextView paint, which by then
        // already carries the value.
        if (titlePaint != null) {
            titlePaint.setColor(color);
        }
        invalidate();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (titlePaint != null) {
            titlePaint.setTextSize(getTextSize());
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        super.setTypeface(tf);
        if (titlePaint != null) {
            titlePaint.setTypeface(getTypeface());
        }
        if (tagPaint != null) {
            tagPaint.setTypeface(getTypeface());
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(tagText)) {
            super.onDraw(canvas);
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (contentWidth <= 0) {
            return;
        }

        DisplayText displayText = buildDisplayText(contentWidth);
        Paint.FontMetricsInt titleMetrics = titlePaint.getFontMetricsInt();
        Paint.FontMetricsInt tagMetrics = tagPaint.getFontMetricsInt();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerY = getPaddingTop() + contentHeight / 2f;
        // Centers each text's glyph box on the content middle. With ascent -30 and descent 8, the
        // baseline sits 11px below centerY, so texts of different sizes share a center line.
        float titleBaseline = centerY - (titleMetrics.ascent + titleMetrics.descent) / 2f;
        float tagBaseline = centerY - (tagMetrics.ascent + tagMetrics.descent) / 2f;
        float left = getPaddingLeft();

        // Re-read on each draw so that color state changes on the TextView reach the title paint.
        titlePaint.setColor(getCurrentTextColor());
        canvas.drawText(displayText.title, 0, displayText.title.length(), left, titleBaseline, titlePaint);
        left += titlePaint.measureText(displayText.title, 0, displayText.title.length());
        canvas.drawText(displayText.tag, 0, displayText.tag.length(), left, tagBaseline, tagPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (TextUtils.isEmpty(tagText)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The natural width uses the full title and full tag. Any shortening happens only at draw
        // time, against the width the view is finally given.
        float textWidth = getPaddingLeft()
                + titlePaint.measureText(titleText, 0, titleText.length())
                + tagPaint.measureText(tagText)
                + getPaddingRight();
        int measuredWidth = (int) Math.ceil(textWidth);
        int resolvedWidth;
        // EXACTLY takes the parent size, and AT_MOST caps the natural width, e.g. 320 becomes 250
        // under a 250 limit. UNSPECIFIED keeps the natural width.
        if (widthMode == MeasureSpec.EXACTLY) {
            resolvedWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            resolvedWidth = Math.min(measuredWidth, widthSize);
        } else {
            resolvedWidth = measuredWidth;
        }

        Paint.FontMetricsInt titleMetrics = titlePaint.getFontMetricsInt();
        Paint.FontMetricsInt tagMetrics = tagPaint.getFontMetricsInt();
        // Spans the tallest ascent and the deepest descent of both paints. Ascents -30 and -20
        // with descents 8 and 6 give 38px plus padding.
        int textHeight = getPaddingTop()
                + Math.max(titleMetrics.descent, tagMetrics.descent)
                - Math.min(titleMetrics.ascent, tagMetrics.ascent)
                + getPaddingBottom();
        setMeasuredDimension(resolvedWidth, resolveSize(textHeight, heightMeasureSpec));
    }

    private void initPaints() {
        // The paints copy the TextView paint only after super() has applied the theme's size and
        // typeface; the title color is taken from the current text color when drawing. This runs
        // before initAttrs so that the attribute setters update the copies instead of being
        // overwritten by them.
        titlePaint.set(getPaint());
        tagPaint.set(getPaint());
        tagPaint.setColor(ContextCompat.getColor(getContext(),
                com.tencent.qcloud.tuikit.tuiconversation.R.color.text_color_FF8021));
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleWithTagView);
        try {
            // 0: 标题颜色, 1: 标题字号, 2: 标签颜色, 3: 标签字号
            if (typedArray.hasValue(0)) {
                setTextColor(typedArray.getColor(0, getCurrentTextColor()));
            }
            if (typedArray.hasValue(2)) {
                setTagTextColor(typedArray.getColor(2, tagPaint.getColor()));
            }
            if (typedArray.hasValue(1)) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        typedArray.getDimension(1, getTextSize()));
            }
            if (typedArray.hasValue(3)) {
                setTagTextSizePx(typedArray.getDimension(3, getTextSize()));
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Chooses among three layouts. If everything fits, both texts are drawn whole. If even the
     * shortened tag is too wide, only that tag is shown, ellipsized to the width. Otherwise the
     * title is ellipsized to the room beside the shortened tag, and the tag then regrows into any
     * space the cut title left. Example: with width 200, title 180, tag 60 and short tag 50, the
     * title is cut to at most 150, and if it measures 140, the full 60px tag fits again.
     */
    private DisplayText buildDisplayText(int contentWidth) {
        float fullWidth = titlePaint.measureText(titleText, 0, titleText.length())
                + tagPaint.measureText(tagText);
        if (fullWidth <= contentWidth) {
            return new DisplayText(titleText, tagText);
        }

        String minTagText = buildMinTagText(tagText);
        float minTagWidth = tagPaint.measureText(minTagText);
        if (minTagWidth >= contentWidth) {
            CharSequence ellipsizedTag = TextUtils.ellipsize(
                    minTagText, tagPaint, contentWidth, TextUtils.TruncateAt.END);
            return new DisplayText("", ellipsizedTag);
        }

        CharSequence displayTitle = TextUtils.ellipsize(
                titleText, titlePaint, contentWidth - minTagWidth, TextUtils.TruncateAt.END);
        float titleWidth = titlePaint.measureText(displayTitle, 0, displayTitle.length());
        // Measured after ellipsizing, because the cut title is often narrower than the width it
        // was allowed.
        String displayTag = buildTagTextForWidth(tagText, contentWidth - titleWidth);
        return new DisplayText(displayTitle, displayTag);
    }

    /**
     * Returns the whole tag when it fits or is already at or below the minimum length. Otherwise
     * it binary-searches for the longest prefix, of at least MIN_TAG_CODE_POINT_COUNT code points,
     * that still fits with ELLIPSIS appended; for 20 code points the first probe is 13.
     */
    private String buildTagTextForWidth(String tag, float maxWidth) {
        if (tagPaint.measureText(tag) <= maxWidth) {
            return tag;
        }
        int totalCount = tag.codePointCount(0, tag.length());
        if (totalCount <= MIN_TAG_CODE_POINT_COUNT) {
            return tag;
        }

        int low = MIN_TAG_CODE_POINT_COUNT;
        int high = totalCount;
        // If even the six-code-point prefix is too wide, that prefix is still returned, so the tag
        // never drops below the minimum here.
        int bestCount = MIN_TAG_CODE_POINT_COUNT;
        while (low <= high) {
            int middle = (low + high) / 2;
            String candidate = firstCodePoints(tag, middle) + ELLIPSIS;
            if (tagPaint.measureText(candidate) <= maxWidth) {
                bestCount = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        return firstCodePoints(tag, bestCount) + ELLIPSIS;
    }

    /**
     * A ten-code-point tag becomes its first six code points plus "...", while a five-code-point
     * tag is kept whole.
     */
    private String buildMinTagText(String tag) {
        int totalCount = tag.codePointCount(0, tag.length());
        if (totalCount <= MIN_TAG_CODE_POINT_COUNT) {
            return tag;
        }
        return firstCodePoints(tag, MIN_TAG_CODE_POINT_COUNT) + ELLIPSIS;
    }

    /**
     * Counts code points rather than chars, so surrogate pairs are never split. The count is
     * clamped to the text length, and offsetByCodePoints turns it into a char index for substring.
     */
    private String firstCodePoints(String text, int codePointCount) {
        int safeCount = Math.min(codePointCount, text.codePointCount(0, text.length()));
        int endIndex = text.offsetByCodePoints(0, safeCount);
        return text.substring(0, endIndex);
    }

    /**
     * Immutable pair of the title and tag pieces to draw. onDraw reads the private fields
     * directly, which the enclosing class is allowed to do.
     */
    public static class DisplayText {
        private final CharSequence title;
        private final CharSequence tag;

        private DisplayText(CharSequence title, CharSequence tag) {
            this.title = title;
            this.tag = tag;
        }
    }
}
