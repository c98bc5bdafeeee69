/*
 * Provides a formatting toolbar bound to one mention-aware edit text, applying bold, italic,
 * underline and strikethrough spans either to the current selection or to text typed afterwards.
 * Style buttons call toggleStyle, which either rewrites spans inside the selection or adds or
 * removes an entry in the pending-style map. The text watcher installed by bindEditText applies
 * copies of the pending spans to each insertion and turns bracketed tokens found in the
 * FaceManager table into image spans. A selection listener rebuilds the pending map from the spans
 * just before the caret, so the icons follow the cursor. bindEditText must run before any style
 * button is tapped, because toggleStyle reads the edit text directly.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.richtext;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.TIMMentionEditText;
import com.yz.fastimage.FastImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextEditMenuView extends FrameLayout {


    /**
     * 监听表情点击，弹起表情键盘
     */
    public interface OnRichTextMenuClickListener {
        /**
         * show is the emoji button's new selected state, so it is true after the click that turns
         * it on.
         */
        void onEmojiMenuClick(boolean show);
        /**
         * Receives the keyboard button itself; the emoji state and icon are reset before this is
         * called.
         */
        void onKeyBoardMenuClick(View view);
    }

    private TIMMentionEditText editText;
    private FastImageView iv_menu_emoji, iv_menu_bold, iv_menu_underline;
    private FastImageView iv_menu_keyboard, iv_menu_delete, iv_menu_italic;
    private OnRichTextMenuClickListener menuClickListener;

    // 先保存当前输入源，下次输入不为空时要生效
    private final Map<ActiveSpanStyle, Object> activeSpanMap = new HashMap<>();
    /**
     * Start offset of the current change, captured in beforeTextChanged and read later in
     * afterTextChanged.
     */
    private int inputStart = 0;
    /**
     * Number of characters inserted by the latest change, taken from onTextChanged; it is zero for
     * a pure deletion.
     */
    private int inputCount = 0;
    /**
     * Time of the last insertion, which the selection listener compares against to skip caret
     * moves within 100 ms of typing.
     */
    private long lastInputTimestamp = 0L;
    /**
     * Mirrors the emoji icon state; each emoji click flips it, and the keyboard button and
     * exitEdit set it back to false.
     */
    private boolean isIvMenuEmojiSelected = false;

    public RichTextEditMenuView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public RichTextEditMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RichTextEditMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    /**
     * 定义富文本样式
     */
    public enum ActiveSpanStyle {
        BOLD, ITALIC, UNDERLINE, STRIKE;
        /**
         * Each call builds a new span object, so a value returned here is never attached to two
         * ranges at once.
         */
        public Object toSpan() {
            switch (this) {
                case BOLD:
                    return new StyleSpan(Typeface.BOLD); // 加粗
                case ITALIC:
                    return new StyleSpan(Typeface.ITALIC); // 斜体
                case UNDERLINE:
                    return new UnderlineSpan(); // 下划线
                case STRIKE:
                    return new StrikethroughSpan(); // 删除线
                default:
                    throw new IllegalStateException("Unknown ActiveSpanStyle: " + this);
            }
        }
    }

    /**
     * 记录当前需要设置的样式（后续输入时生效）
     */
    private void addActiveSpan(ActiveSpanStyle style) {
        // put replaces any span already stored for this style, so the map holds at most one entry
        // per style.
        activeSpanMap.put(style, style.toSpan());
        updateSpanUI();
    }

    /**
     * 克隆span备用
     * 避免对象引用问题
     */
    private Object cloneSpan(Object span) {
        // Copies are needed because an Editable keeps one range per span object, and setting the
        // same instance again would move it rather than add a second range. Span types other than
        // these three are returned unchanged.
        if (span instanceof StyleSpan) {
            return new StyleSpan(((StyleSpan) span).getStyle());
        }
        if (span instanceof UnderlineSpan) {
            return new UnderlineSpan();
        }
        if (span instanceof StrikethroughSpan) {
            return new StrikethroughSpan();
        }
        return span;
    }

    /**
     * 初始化
     */
    private void initViews() {
        inflate(getContext(), R.layout.rich_text_edit_menu_layout, this);
        iv_menu_emoji = findViewById(R.id.iv_menu_emoji);
        iv_menu_bold = findViewById(R.id.iv_menu_bold);
        iv_menu_underline = findViewById(R.id.iv_menu_underline);
        iv_menu_keyboard = findViewById(R.id.iv_menu_keyboard);
        iv_menu_delete = findViewById(R.id.iv_menu_delete);
        iv_menu_italic = findViewById(R.id.iv_menu_italic);

        iv_menu_bold.setOnClickListener(v -> {
            toggleStyle(ActiveSpanStyle.BOLD);
        });
        iv_menu_italic.setOnClickListener(v -> {
            toggleStyle(ActiveSpanStyle.ITALIC);
        });
        iv_menu_underline.setOnClickListener(v -> {
            toggleStyle(ActiveSpanStyle.UNDERLINE);
        });
        iv_menu_delete.setOnClickListener(v -> {
            toggleStyle(ActiveSpanStyle.STRIKE);
        });
        iv_menu_emoji.setOnClickListener(v -> {
            // The keyboard icon's rotation is reset on every emoji click, whichever way the state
            // flips.
            iv_menu_keyboard.setRotation(0);
            if (isIvMenuEmojiSelected) {
                iv_menu_emoji.setImageName("rich_text_menu_emoji.png");
            } else {
                iv_menu_emoji.setImageName("rich_text_menu_emoji_sel.png");
            }
            isIvMenuEmojiSelected = !isIvMenuEmojiSelected;
            if (menuClickListener != null) {
                menuClickListener.onEmojiMenuClick(isIvMenuEmojiSelected);
            }
        });
        iv_menu_keyboard.setOnClickListener(v -> {
            isIvMenuEmojiSelected = false;
            iv_menu_emoji.setImageName("rich_text_menu_emoji.png");
            if (menuClickListener != null) {
                menuClickListener.onKeyBoardMenuClick(iv_menu_keyboard);
            }
        });
    }

    private void installSpanAutoExtend() {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                inputStart = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The inserted range comes from the count reported by onTextChanged. Inserting 3
                // chars at 5 gives start 5 and end 8, also when they replace a selection.
                final int start = inputStart;
                final int end = inputStart + inputCount;
                // Only edits that insert text are styled and scanned. Pure deletions leave spans
                // untouched.
                if (inputCount > 0) {
                    lastInputTimestamp = System.currentTimeMillis();
                    int spaneWidth = inputCount;
                    int spanEnd = inputStart + spaneWidth;
                    // 新输入内容不含表情标记时，应用当前样式
                    String spanText = s.subSequence(start, end).toString();
                    // Matches bracketed tokens with no whitespace inside; the lazy group stops at
                    // the first closing bracket.
                    Pattern pattern = Pattern.compile("\\[(\\S+?)]");
                    Matcher matcher = pattern.matcher(spanText);
                    // If the inserted text holds any bracketed token, no pending style is applied
                    // to any of it, including the plain characters around the token.
                    if (!matcher.find()) {
                        for (Object activeSpan : activeSpanMap.values()) {
                            s.setSpan(cloneSpan(activeSpan), inputStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    // 设置表情
                    Matcher matcher1 = pattern.matcher(spanText);
                    Paint.FontMetricsInt fontMetrics = editText.getPaint().getFontMetricsInt();
                    // The icon is 90% of the font's line height; with ascent -30 and descent 10
                    // the height is 40, giving a 36 by 36 square.
                    final int emojiSize = (int) ((fontMetrics.descent - fontMetrics.ascent) * 0.9);
                    while (matcher1.find()) {
                        String tempText = matcher1.group(1);
                        if (s.charAt(inputStart + matcher1.start()) != '[' || s.charAt(inputStart + matcher1.end() - 1) != ']') {
                            continue;
                        }
                        // Tokens missing from the table, or mapped to a null drawable, stay as
                        // plain text.
                        if (FaceManager.emojiDrawableHashMap.containsKey(tempText)) {
                            Drawable emojiDrawable = FaceManager.emojiDrawableHashMap.get(tempText);
                            if (emojiDrawable != null) {
                                emojiDrawable.setBounds(0, 0, emojiSize, emojiSize);
                                // Match offsets are relative to the inserted substring, so adding
                                // inputStart maps them back into the whole editable.
                                s.setSpan(new ImageSpan(emojiDrawable), inputStart + matcher1.start(), inputStart + matcher1.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Takes span s off the range start to end and keeps its parts outside it with the same flags.
     * For a span over 2 to 10 and a range of 4 to 6, it sets new copies over 2 to 4 and 6 to 10; a
     * span lying wholly inside the range is simply removed.
     */
    private void removeSpanInRange(Editable editable, Object s, int start, int end) {
        int spanStart = editable.getSpanStart(s);
        int spanEnd = editable.getSpanEnd(s);
        int flags = editable.getSpanFlags(s);
        editable.removeSpan(s);
        if (spanStart < start) {
            editable.setSpan(cloneSpan(s), spanStart, start, flags);
        }
        if (spanEnd > end) {
            editable.setSpan(cloneSpan(s), end, spanEnd, flags);
        }
    }

    private void removeActiveSpan(ActiveSpanStyle style) {
        activeSpanMap.remove(style);
        updateSpanUI();
    }

    /**
     * 切换样式（支持选中文本），不选中文本时默认后续内容带上相应的样式
     */
    private void toggleStyle(ActiveSpanStyle style) {
        Object span = style.toSpan();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A collapsed caret has no text to restyle, so only the pending style for future input is
        // toggled.
        if (start >= end) {
            if (activeSpanMap.containsKey(style)) {
                removeActiveSpan(style);
            } else {
                addActiveSpan(style);
            }
            return;
        }
        Editable editable = editText.getText();
        // getSpans on StyleSpan returns bold and italic alike, so for that class exists compares
        // the style value; underline and strikethrough match by class alone.
        Object[] spans = editable.getSpans(start, end, span.getClass());
        boolean exists = (span instanceof StyleSpan) ?
                Arrays.stream(spans).anyMatch(s -> s instanceof StyleSpan && ((StyleSpan) s).getStyle() == ((StyleSpan) span).getStyle())
                : spans.length > 0;
        if (exists) {
            // 移除相同的样式
            for (Object s : spans) {
                // A StyleSpan of the other style, such as italic while bold is being toggled, is
                // left in place.
                if (s instanceof StyleSpan) {
                    if (span instanceof StyleSpan && ((StyleSpan) span).getStyle() == ((StyleSpan) s).getStyle()) {
                        removeSpanInRange(editable, s, start, end);
                    }
                    continue;
                }
                removeSpanInRange(editable, s, start, end);
            }
            // Turning a style off in a selection also drops it from pending input.
            removeActiveSpan(style);
        } else {
            // The span uses exclusive flags, so typing at its edges does not extend it; later
            // input is styled through the pending entry added next.
            editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            removeActiveSpan(style);
            addActiveSpan(style);
        }
    }

    // 更新 UI 状态
    private void updateSpanUI() {
        // Every icon is first set to its plain image, and then only the styles present in the map
        // get their selected image.
        iv_menu_bold.setImageName("rich_text_menu_bold.png");
        iv_menu_italic.setImageName("rich_text_menu_italic.png");
        iv_menu_underline.setImageName("rich_text_menu_underline.png");
        iv_menu_delete.setImageName("rich_text_menu_delete.png");
        for (ActiveSpanStyle style : activeSpanMap.keySet()) {
            switch (style) {
                case BOLD:
                    iv_menu_bold.setImageName("rich_text_menu_bold_sel.png");
                    break;
                case ITALIC:
                    iv_menu_italic.setImageName("rich_text_menu_italic_sel.png");
                    break;
                case UNDERLINE:
                    iv_menu_underline.setImageName("rich_text_menu_underline_sel.png");
                    break;
                case STRIKE:
                    iv_menu_delete.setImageName("rich_text_menu_delete_sel.png");
                    break;
            }
        }
    }

    /**
     * 关联 EditText，监听内容变化实时同步富文本样式
     */
    public void bindEditText(TIMMentionEditText editText) {
        // 绑定后，无法更换绑定源
        if (this.editText == null) {
            // Only the first call takes effect; later calls with another edit text are ignored, so
            // the watcher and listener are installed once.
            this.editText = editText;
            installSpanAutoExtend();
            this.editText.setOnSelectionChangeListener((selStart, selEnd) -> {
                // 由于设置的 span 也会触发这个监听，所以需要先检测时间戳
                if (System.currentTimeMillis() - lastInputTimestamp < 100) {
                    return;
                }
                // 点击时需要清空之前的
                int currentPos = editText.getSelectionStart();
                // The pending styles are rebuilt from the spans covering the character before the
                // caret. The stored spans are the editable's own instances.
                activeSpanMap.clear();
                Spanned spanned = editText.getText();
                // The range covers the character before the caret; at position 0 it becomes 0 to
                // 0, which returns only spans touching the very start.
                Object[] spans = spanned.getSpans(Math.max(0, currentPos - 1), currentPos, Object.class);
                for (Object span : spans) {
                    if (span instanceof StyleSpan) {
                        StyleSpan spans1 = (StyleSpan) span;
                        // A span with a combined bold-italic style matches neither branch and so
                        // sets no pending style.
                        if (spans1.getStyle() == Typeface.BOLD) {
                            activeSpanMap.put(ActiveSpanStyle.BOLD, span);
                        } else if (spans1.getStyle() == Typeface.ITALIC) {
                            activeSpanMap.put(ActiveSpanStyle.ITALIC, span);
                        }
                    } else if (span instanceof UnderlineSpan) {
                        activeSpanMap.put(ActiveSpanStyle.UNDERLINE, span);
                    } else if (span instanceof StrikethroughSpan) {
                        activeSpanMap.put(ActiveSpanStyle.STRIKE, span);
                    }
                }
                updateSpanUI();
            });
        }
    }

    /**
     * 退出编辑时调用
     */
    public void exitEdit() {
        // Clears pending styles and resets every icon and the emoji state; the edit text and the
        // spans already in it are left as they are.
        activeSpanMap.clear();
        iv_menu_emoji.setImageName("rich_text_menu_emoji.png");
        iv_menu_bold.setImageName("rich_text_menu_bold.png");
        iv_menu_italic.setImageName("rich_text_menu_italic.png");
        iv_menu_underline.setImageName("rich_text_menu_underline.png");
        iv_menu_delete.setImageName("rich_text_menu_delete.png");
        isIvMenuEmojiSelected = false;
        iv_menu_keyboard.setRotation(0);
    }

    public EditText getEditText() {
        // Returns null until bindEditText has been called.
        return editText;
    }

    /**
     * 菜单点击监听器
     */
    public void setMenuClickListener(OnRichTextMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public void setVisibility(int visibility) {
        final int oldVisibility = getVisibility();
        // Returning early keeps a repeated call with the same visibility from clearing the text.
        if (oldVisibility == visibility) {
            return;
        }
        // 关闭时清空输入框
        if (visibility != VISIBLE && editText != null) {
            // Clearing reports zero inserted characters to the watcher, so no spans or emoji
            // images are added for it.
            editText.setText("");
        }
        super.setVisibility(visibility);
    }

}
