/*
 * Draws a small pill-shaped badge with a 10dp icon followed by text saying whether a file has
 * expired or how long it has left. It measures and lays out its two children itself: the icon sits
 * at the left padding, the text sits directly after it, and both are centred vertically.
 * setExpiryDate hides the badge on empty input. Otherwise it chooses the text through
 * FileExpiryUtil, and chooses the icon, text colour and background tint from the expired state,
 * whether the message is an image and whether it was sent by the user.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.app.util.DensityUtil;
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil;
import com.yz.fastimage.FastImageView;

public class FileExpiryView extends ViewGroup {
    private FastImageView imageView;
    private TextView textView;
    /**
     * A single GradientDrawable is reused. setExpiryDate recolours it and sets it as the
     * background on each call.
     */
    private GradientDrawable bg;

    public FileExpiryView(Context context) {
        super(context);
        init(context);
    }

    public FileExpiryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileExpiryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        imageView = new FastImageView(context);
        // The icon is a fixed 10dp square. measureChild reads these layout params.
        imageView.setLayoutParams(
                new ViewGroup.LayoutParams(DensityUtil.INSTANCE.dp2px(context, 10), DensityUtil.INSTANCE.dp2px(context, 10))
        );
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(imageView);
        addView(textView);

        // The background is only created here. It is first applied in setExpiryDate, so the badge
        // has none until then.
        bg = new GradientDrawable();
        bg.setColor(Color.LTGRAY);
        float radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        bg.setCornerRadius(radius);

        float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        float horPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // Padding is 2dp horizontally and 1dp vertically, truncated to whole pixels. For example,
        // at density 2.75 that gives 5px and 2px.
        setPadding((int) horPadding, (int) padding, (int) horPadding, (int) padding);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // ih is the content height inside the vertical padding. For example, a 30px view with 2px
        // top and bottom padding gives 26; a 20px icon then gets top 2 + (26 - 20) / 2 = 5.
        int rHeight = b - t;
        int ih = rHeight - paddingBottom - paddingTop;

        // The icon's right edge is also the text's left edge, so there is no gap between them.
        int iv_right = paddingLeft + imageView.getMeasuredWidth();
        int iv_top = paddingTop + (ih - imageView.getMeasuredHeight()) / 2;
        int iv_bottom = iv_top + imageView.getMeasuredHeight();
        imageView.layout(paddingLeft, iv_top, iv_right, iv_bottom);

        int tv_top = paddingTop + (ih - textView.getMeasuredHeight()) / 2;
        int tv_right = iv_right + textView.getMeasuredWidth();
        int tv_bottom = tv_top + textView.getMeasuredHeight();
        textView.layout(iv_right, tv_top, tv_right, tv_bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChild subtracts this view's padding from the specs. The text view has default
        // wrap-content params because it was added without any.
        measureChild(imageView, widthMeasureSpec, heightMeasureSpec);
        measureChild(textView, widthMeasureSpec, heightMeasureSpec);
        // Width is the two children side by side plus horizontal padding, and height is the taller
        // child plus vertical padding. resolveSize then limits both to the parent's spec.
        int width = imageView.getMeasuredWidth() + textView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int height = Math.max(imageView.getMeasuredHeight(), textView.getMeasuredHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void setExpiryDate(String expiryDate, boolean isSelf, boolean isImage, boolean onlyDays) {
        // A null or empty date hides the badge and returns without touching the text, icon or
        // colours.
        if (TextUtils.isEmpty(expiryDate)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // When expired, the text is the file_expired string. Otherwise it is FileExpiryUtil's
        // countdown, with onlyDays passed through.
        boolean isExpiry = FileExpiryUtil.isExpiry(expiryDate);
        if (isExpiry) {
            textView.setText(getContext().getString(R.string.file_expired));
            // Image messages get the white icon and white text on the same dark tint whether or
            // not the user sent them.
            if (isImage) {
                imageView.setImageName("message_expiry_white.png");
                textView.setTextColor(getContext().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
                bg.setColor(Color.parseColor("#30000000"));
                setBackground(bg);
            } else {
                // For expired non-image messages both sides use the gray icon and gray text; only
                // the background tint depends on isSelf.
                if (isSelf) {
                    imageView.setImageName("message_expiry_gray.png");
                    textView.setTextColor(getContext().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_b5b5b5));
                    bg.setColor(Color.parseColor("#10000000"));
                    setBackground(bg);
                } else {
                    imageView.setImageName("message_expiry_gray.png");
                    textView.setTextColor(getContext().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_b5b5b5));
                    bg.setColor(Color.parseColor("#10B5B5B5"));
                    setBackground(bg);
                }
            }
        } else {
            // The countdown text is computed only for dates FileExpiryUtil reports as not yet
            // expired.
            String expiryCountDown = FileExpiryUtil.getExpiryCountDown(getContext(), expiryDate, onlyDays);
            textView.setText(expiryCountDown);
            if (isImage) {
                imageView.setImageName("message_expiry_white.png");
                textView.setTextColor(getContext().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
                bg.setColor(Color.parseColor("#30000000"));
                setBackground(bg);
            } else {
                // For live non-image messages both sides use the blue icon and blue text; only the
                // tint differs by sender.
                if (isSelf) {
                    imageView.setImageName("message_expiry_blue.png");
                    textView.setTextColor(getContext().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_3a93de));
                    bg.setColor(Color.parseColor("#50FFFFFF"));
                    setBackground(bg);
                } else {
                    imageView.setImageName("message_expiry_blue.png");
                    textView.setTextColor(getContext().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_3a93de));
                    bg.setColor(Color.parseColor("#10327EDC"));
                    setBackground(bg);
                }
            }
        }
    }

}
