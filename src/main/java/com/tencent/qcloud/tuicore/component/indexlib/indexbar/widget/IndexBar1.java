package com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexPinyinBean;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.helper.IIndexBarDataHelper;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.helper.IndexBarDataHelperImpl;
import com.yz.fastimage.FastImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical index bar. The left strip, sideBarHintWidth wide, holds the hint bubble for the
 * selected entry, and the letters are centred in a column rightBackgroundWidth wide to its right.
 * The measured width is always the sum of the two.
 */
public class IndexBar1 extends View {
    private static final String TAG = "IndexBar1";
    public static String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private Paint mPaint;
    private Paint mSideBarTextPaint;
    private Paint mBitPaint;

    private int mWidth;
    private int mHeight;
    private float mGapHeight;

    private List<String> mIndexDatas;
    private IIndexBarDataHelper mDataHelper;

    private Paint mPaintBg;
    private int mPressedBackground;

    private TextView mPressedShowTextView;

    private boolean isNeedRealIndex;

    private onIndexPressedListener mOnIndexPressedListener;

    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private CustomLinearLayoutManager mLayoutManager;

    private int mHeaderViewCount = 0;
    /**
     * The height of each index option
     */
    private float textFrameHeight;
    /**
     * The width of the auxiliary background
     */
    private float rightBackgroundWidth;
    /**
     * The width of the rectangle in the prompt
     */
    private float sideBarHintWidth;
    /**
     * The height of the rectangle in the prompt
     */
    private float sideBarHintHeight;
    /**
     * Is the prompt in the process of being displayed?
     */
    private boolean isShowSideBarHint = false;
    /**
     * Hint the image to be displayed in the pop-up window
     */
    private Bitmap sideBarHintImage;
    /**
     * Text size displayed in hints
     */
    private float sideBarHintTextSize;
    /**
     * Text color displayed in hints
     */
    private int sideBarHintTextColor;
    /**
     * How many pixels from the left boundary does the text in the prompt start to be displayed?
     */
    private float sideBarHintTextMarginLeft;
    private Rect mSrcRect, mDestRect;
    /**
     * Bound to the looper of the thread that builds the view. Any message, whatever its code,
     * hides the hint and redraws.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            isShowSideBarHint = false;
            invalidate();
        }
    };
    // Which option is selected, default value = 0, index subscript
    private int selectIndex = 0;
    private boolean isSourceDatasAlreadySorted;

    public IndexBar1(Context context) {
        this(context, null);
    }

    public IndexBar1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void computeGapHeight() {
        mGapHeight = textFrameHeight;
    }

    private int getPosByTag(String key) {
        if (mSourceDatas == null || mSourceDatas.isEmpty()) {
            return -1;
        }
        if (TextUtils.isEmpty(key)) {
            return -1;
        }

        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (key.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                // Returns an adapter position: the first matching list index plus the header
                // count. Returns -1 for an empty key, no data, or no match.
                return i + getHeaderViewCount();
            }
        }
        return -1;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        int defIndexBarTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        mPressedBackground = 0xff000000;

        //Get whether the custom attribute has a value
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IndexBar, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.IndexBar_indexBarTextSize) {//Select the size of the text size displayed by the option
                defIndexBarTextSize = a.getDimensionPixelSize(attr, defIndexBarTextSize);
            } else if (attr == R.styleable.IndexBar_indexBarPressBackground) {//Select the background of the option
                mPressedBackground = a.getColor(attr, mPressedBackground);
            } else if (attr == R.styleable.IndexBar_rightBackgroundWidth) {
                rightBackgroundWidth = a.getDimension(attr, 0);
            } else if (attr == R.styleable.IndexBar_sideBarHintWidth) {
                sideBarHintWidth = a.getDimension(attr, 0);
            } else if (attr == R.styleable.IndexBar_sideBarHintHeight) {
                sideBarHintHeight = a.getDimension(attr, 0);
            } else if (attr == R.styleable.IndexBar_sideBarHintImage) {
                sideBarHintImage = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, 0));
            } else if (attr == R.styleable.IndexBar_textFrameHeight) {
                textFrameHeight = a.getDimension(attr, 0);
            } else if (attr == R.styleable.IndexBar_sideBarHintTextSize) {
                sideBarHintTextSize = a.getDimension(attr, 0);
            } else if (attr == R.styleable.IndexBar_sideBarHintTextColor) {
                sideBarHintTextColor = a.getColor(attr, 0);
            } else if (attr == R.styleable.IndexBar_sideBarHintTextMarginLeft) {
                sideBarHintTextMarginLeft = a.getDimension(attr, 0);
            }
        }
        a.recycle();

        // Replaces any image set through the sideBarHintImage attribute. This must run before
        // mSrcRect is built, because that reads the bitmap size.
        setSideBarHintImage(context, "friend_index_mark.png");

        initIndexDatas();
        // Create a paintbrush and use it to draw option text
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(defIndexBarTextSize);

        // Create the style of the paintbrush
        mPaintBg = new Paint();
        mPaintBg.setAntiAlias(true);
        mPaintBg.setColor(mPressedBackground);

        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);

        // Drawing the text in the prompt
        mSideBarTextPaint = new Paint();
        mSideBarTextPaint.setColor(sideBarHintTextColor);
        mSideBarTextPaint.setAntiAlias(true);
        mSideBarTextPaint.setTextSize(sideBarHintTextSize);
        mSideBarTextPaint.setFakeBoldText(true);

        // Built once here. A later setSideBarHintImage call does not resize it, so a replacement
        // image is sampled with the first image's bounds.
        // Without any image (the themed one not present) the hint shows its letter only.
        mSrcRect = sideBarHintImage == null ? new Rect() : new Rect(0, 0, sideBarHintImage.getWidth(), sideBarHintImage.getHeight());
        // Only left and right stay fixed. onDraw rewrites top and bottom for the selected row.
        mDestRect = new Rect(0, getPaddingTop() / 2, (int) sideBarHintWidth, (int) sideBarHintHeight +
                getPaddingTop() / 2);

        // Default behaviour: show the pressed text and scroll the list. Calling
        // setOnIndexPressedListener replaces all of it.
        setOnIndexPressedListener(new onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.VISIBLE);
                    mPressedShowTextView.setText(text);
                }
                if (mLayoutManager != null) {
                    int pos = getPosByTag(text);
                    if (pos != -1) {
                        // pos already includes the header count. The scroll targets that position,
                        // with that item aligned to the top.
                        mLayoutManager.scrollToPositionWithOffset(pos, 0);
                    }
                }
            }

            @Override
            public void onMotionEventEnd() {
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
            }
        });

        // initSourceDatas depends on this helper, so source data must not be set before
        // construction finishes.
        this.mDataHelper = new IndexBarDataHelperImpl();
    }

    private void initIndexDatas() {
        // The real index starts empty and is filled from the source data. Otherwise the list is
        // fixed-size and backed by INDEX_STRING, so edits to that public array show up here.
        if (isNeedRealIndex) {
            mIndexDatas = new ArrayList<>();
        } else {
            mIndexDatas = Arrays.asList(INDEX_STRING);
        }
    }

    private void initSourceDatas() {
        if (mSourceDatas == null || mSourceDatas.isEmpty()) {
            return;
        }

        if (!isSourceDatasAlreadySorted) {
            mDataHelper.sortSourceDatas(mSourceDatas);
        } else {
            mDataHelper.convert(mSourceDatas);
            mDataHelper.fillInexTag(mSourceDatas);
        }

        if (isNeedRealIndex) {
            // The helper receives mIndexDatas itself, so the letters shown are whatever it leaves
            // in that list. Call setNeedRealIndex before setSourceDatas: it swaps in a fresh empty
            // list.
            List<String> localIndex = mIndexDatas;
            mDataHelper.getSortedIndexDatas(mSourceDatas, localIndex);
            computeGapHeight();
        }
    }

    private void setIndexDatas() {
        if (isNeedRealIndex) {
            mIndexDatas = new ArrayList<>();
        } else {
            mIndexDatas = Arrays.asList(INDEX_STRING);
        }
    }

    private void sortData() {
    }

    public IIndexBarDataHelper getDataHelper() {
        return mDataHelper;
    }

    public int getHeaderViewCount() {
        return mHeaderViewCount;
    }

    public onIndexPressedListener getOnIndexPressedListener() {
        return mOnIndexPressedListener;
    }

    public boolean isSourceDatasAlreadySorted() {
        return isSourceDatasAlreadySorted;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isShowSideBarHint) {
            // The top of the prompt
            mDestRect.top = (int) (selectIndex * textFrameHeight);
            // The bottom of the prompt
            mDestRect.bottom = (int) (sideBarHintHeight + selectIndex * textFrameHeight);
            // Draw the background of the prompt
            if (sideBarHintImage != null) {
                canvas.drawBitmap(sideBarHintImage, mSrcRect, mDestRect, mBitPaint);
            }
            Rect textLength = new Rect();  //Used to calculate the length of the text and position the text
            String perValue = mIndexDatas.get(selectIndex);
            //Calculate the height of the text
            mSideBarTextPaint.getTextBounds(perValue, 0, perValue.length(), textLength);

            // Draw option text
            canvas.drawText(perValue, sideBarHintTextMarginLeft,
                    mDestRect.top + textLength.height() / 2 + sideBarHintHeight / 2, mSideBarTextPaint);
        }
        // Letters start at half the top padding, while measuring and touch handling use the full
        // padding.
        int firstFilterWidth = getPaddingTop() / 2;

        // Draw all options, from top to bottom
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String text = mIndexDatas.get(i);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Baseline offset that centres a glyph in its row; fm.top is negative. For example,
            // gap 30, top -10 and bottom 3 give (30 - 3 + 10) / 2 = 18.
            int y = (int) ((mGapHeight - fm.bottom - fm.top) / 2);
            if (selectIndex == i) {
                // Set the color when selecting an option
                mPaint.setColor(getResources().getColor(R.color.color_3a93de));
            } else {
                // Set the color value when not selecting
                mPaint.setColor(getResources().getColor(R.color.color_999999));
            }
            float textWidth = mPaint.measureText(text);
            // Centres the text in the letter column. For example, hint width 60, column 40 and
            // text width 10 give x = 60 + 20 - 5 = 75.
            canvas.drawText(text, sideBarHintWidth + rightBackgroundWidth / 2 - textWidth / 2, firstFilterWidth + mGapHeight * i + y, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        Rect textLength = new Rect();  //Used to calculate the length of the text and position the text

        //Calculate the length of the longest text
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String perValue = mIndexDatas.get(i);
            mPaint.getTextBounds(perValue, 0, perValue.length(), textLength);
        }
        //Calculate the height of the view
        computeGapHeight();
        int indexBarHeight = (int) (mGapHeight * mIndexDatas.size()) + getPaddingTop() + getPaddingBottom();

        //The width and height of the view are specified by the specific value or matchparent (now the height is wrapcontent)
        if (heightMode == MeasureSpec.EXACTLY) {    //精确值或者MatchParent
            heightSize = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) { // wrap_contrnt
            // With wrap_content the bar never grows past the space offered.
            heightSize = Math.min(indexBarHeight, heightSize);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = indexBarHeight;
        }
        // The width spec is ignored: the width is always the hint strip plus the letter column.
        setMeasuredDimension((int) (sideBarHintWidth + rightBackgroundWidth), heightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        if (mIndexDatas != null && !mIndexDatas.isEmpty()) {
            computeGapHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // After the touch, remove the tasks in handler, so that the hint will always be displayed while touching
                handler.removeMessages(1);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                // After the handler finishes processing, set isShowSideBarHint to false
                handler.sendEmptyMessageDelayed(1, 500);
                invalidate();
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onMotionEventEnd();
                }
                return true;
        }
        float y = event.getY();
        float x = event.getX();
        // Rows start at the full top padding and are mGapHeight tall. For example, padding 20, gap
        // 30 and y 95 give (95 - 20) / 30 = 2.5, truncated to 2.
        int index = (int) ((y - getPaddingTop()) / mGapHeight);
        // Clamped to the list range. With an empty index list this yields -1, which the check
        // below rejects.
        if (index < 0) {
            index = 0;
        } else if (index >= mIndexDatas.size()) {
            index = mIndexDatas.size() - 1;
        }

        // Accepts touches only in the letter column and above the bottom of the clamped row.
        // Touches over the hint strip, above the top padding, or below the last row are ignored.
        RectF rectF = new RectF(sideBarHintWidth, getPaddingTop(), getWidth(), getPaddingTop() + (index + 1) * textFrameHeight);

        // Constantly move the finger to determine which option it belongs to and locate that option
        if (rectF.contains(x, y)) {
            if (mOnIndexPressedListener != null && index > -1 && index < mIndexDatas.size()) {
                mOnIndexPressedListener.onIndexPressed(index, mIndexDatas.get(index));
                // The selection and hint are updated only while a listener is set.
                selectIndex = index;
                isShowSideBarHint = true;
                invalidate();
            }
        }
        return true;
    }

    public IndexBar1 setDataHelper(IIndexBarDataHelper dataHelper) {
        this.mDataHelper = dataHelper;
        return this;
    }

    public IndexBar1 setHeaderViewCount(int headerViewCount) {
        this.mHeaderViewCount = headerViewCount;
        return this;
    }

    public IndexBar1 setLayoutManager(CustomLinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar1 setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public void setOnIndexPressedListener(onIndexPressedListener onTouchingLetterChangedListener) {
        this.mOnIndexPressedListener = onTouchingLetterChangedListener;
    }

    public IndexBar1 setPressedShowTextView(TextView pressedShowTextView) {
        this.mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /**
     * If several entries match, the last one wins. With no match, the previous selection stays.
     */
    public void setSelectText(String yourTagName) {
        for (int i = 0; i < mIndexDatas.size(); i++) {
            if (mIndexDatas.get(i).equals(yourTagName)) {
                selectIndex = i;
            }
        }
        invalidate();
    }

    /**
     * The themed picture behind the pressed letter; when it cannot be loaded the image from the
     * layout attribute (if any) stays.
     */
    public void setSideBarHintImage(Context mContext, String imagePath) {
        Bitmap themed = FastImageUtils.loadThemedBitmap(mContext, imagePath);
        if (themed != null) {
            sideBarHintImage = themed;
        }
    }

    public IndexBar1 setSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        // The list is kept by reference and processed immediately. requestLayout is needed because
        // the index count sets the measured height.
        this.mSourceDatas = datas;
        initSourceDatas();
        requestLayout();
        return this;
    }

    public IndexBar1 setSourceDatasAlreadySorted(boolean sourceDatasAlreadySorted) {
        isSourceDatasAlreadySorted = sourceDatasAlreadySorted;
        return this;
    }

    /**
     * onIndexPressed fires on every down or move inside a letter row, so it can repeat for the
     * same index. onMotionEventEnd fires on any other action.
     */
    public interface onIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }

}
