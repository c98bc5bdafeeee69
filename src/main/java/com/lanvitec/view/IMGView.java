/*
 * Holds one bitmap, current, plus bounded undo and redo stacks of whole earlier bitmaps. Each
 * change installs a new bitmap through commit, which saves the old one for undo and empties redo.
 * Two matrices map between picture and view coordinates; they are recomputed whenever the view
 * size or the picture changes, and touch points are converted into picture pixels. A stroke or
 * shape is drawn live over the picture from the gesture fields, then baked into a copy when the
 * finger lifts. CLIP edits only a frame rectangle until doClip cuts. setImageBitmap must come
 * first; until then, touches and edits do nothing.
 */
package com.lanvitec.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lanvitec.core.EditMessage;
import com.lanvitec.core.EditMode;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The picture being edited, fitted into the view. In a drawing mode a finger draws on it: pen
 * (DOODLE), translucent marker (HIGHLIGHTER), pixelating brush (MOSAIC), ellipse (ROUND), rectangle
 * (BOX) or arrow (ARROW), in the pen colour. CLIP shows a crop frame whose corners and edges can be
 * dragged; {@link #doClip()} cuts to it. Rotations turn the picture by 90 degrees. Every finished
 * change is one undo step (redo until the next change).
 */
public class IMGView extends View {

    /** Hears notices (e.g. nothing to undo) to show to the user. */
    public interface OnMessageListener {
        /**
         * Receives NOTHING_TO_UNDO or NOTHING_TO_REDO when undo or redo finds its stack empty.
         */
        void onShowMessage(EditMessage message);
    }

    /**
     * Undo keeps at most 12 earlier pictures; pushUndo drops the oldest from the tail once a 13th
     * is pushed.
     */
    private static final int MAX_HISTORY = 12;

    private Bitmap current;
    /**
     * Most recent step first: push and pop work at the head of each deque.
     */
    private final Deque<Bitmap> undoStack = new ArrayDeque<>();
    private final Deque<Bitmap> redoStack = new ArrayDeque<>();
    /**
     * In NONE, onTouchEvent hands touches to the plain View handling.
     */
    private EditMode mode = EditMode.NONE;
    private int penColor = Color.RED;
    private OnMessageListener messageListener;

    /**
     * Fits the picture, centred, inside the view with a 16 dp margin; viewToImage is its inverse
     * and turns touch points into picture pixels.
     */
    private final Matrix imageToView = new Matrix();
    private final Matrix viewToImage = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();

    // The gesture in progress, in picture coordinates.
    private Path path;
    private PointF start;
    private PointF end;
    /**
     * A pixelated copy of current that serves as the mosaic brush's shader; it is built lazily and
     * set to null whenever the picture changes, so it matches the pixels being edited.
     */
    private Bitmap mosaic;

    // The crop frame, in picture coordinates; which edges the finger holds.
    private final RectF clipRect = new RectF();
    /**
     * A bit set of LEFT, TOP, RIGHT and BOTTOM chosen on touch down; 0 means the drag may move the
     * whole frame instead.
     */
    private int clipEdges;
    /**
     * The previous drag point; each move is applied as the delta from it.
     */
    private PointF clipLast;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        dimPaint.setColor(0x99000000);
    }

    public void setOnMessageListener(OnMessageListener listener) {
        this.messageListener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A mutable ARGB_8888 copy, so the caller's bitmap is left as it was and later edits can
        // draw on this one.
        current = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Earlier steps belong to the previous picture, so both stacks start empty.
        undoStack.clear();
        redoStack.clear();
        mosaic = null;
        // The fit depends on the picture's size, so the matrices are recomputed.
        updateMatrix();
        invalidate();
    }

    /** The picture with every change so far (null before a picture is set). */
    public Bitmap getEditedBitmap() {
        return current;
    }

    public EditMode getMode() {
        return mode;
    }

    public void setMode(EditMode mode) {
        // A half-drawn stroke or shape is dropped, not committed, on any mode switch.
        cancelGesture();
        this.mode = mode == null ? EditMode.NONE : mode;
        if (this.mode == EditMode.CLIP && current != null) {
            // Entering CLIP puts the frame around the whole picture, in picture pixels.
            clipRect.set(0, 0, current.getWidth(), current.getHeight());
        }
        if (this.mode == EditMode.MOSAIC) {
            // Forces a fresh pixelated copy on the next mosaic stroke.
            mosaic = null;
        }
        invalidate();
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    public int getPenColor() {
        return penColor;
    }

    /**
     * Each finishX method leaves its drawing mode in the same way: lifted strokes stay committed,
     * and one still under the finger is dropped.
     */
    public void finishDoodle() {
        finishMode();
    }

    public void finishHighlighter() {
        finishMode();
    }

    public void finishMosaic() {
        finishMode();
    }

    public void finishRound() {
        finishMode();
    }

    public void finishBox() {
        finishMode();
    }

    public void finishArrow() {
        finishMode();
    }

    private void finishMode() {
        cancelGesture();
        mode = EditMode.NONE;
        invalidate();
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public void undo() {
        if (undoStack.isEmpty()) {
            notifyMessage(EditMessage.NOTHING_TO_UNDO);
            return;
        }
        // The shown picture becomes the newest redo step before the previous one is restored.
        redoStack.push(current);
        current = undoStack.pop();
        afterPictureChange();
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            notifyMessage(EditMessage.NOTHING_TO_REDO);
            return;
        }
        // Unlike commit, redo leaves the redo stack in place, so undo and redo can alternate over
        // the same steps.
        pushUndo();
        current = redoStack.pop();
        afterPictureChange();
    }

    public void rotateLeft() {
        rotate(-90);
    }

    public void rotateRight() {
        rotate(90);
    }

    private void rotate(int degrees) {
        if (current == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // A 90-degree turn swaps the sides, so a 400x300 picture becomes 300x400;
        // afterPictureChange refits the matrices.
        Bitmap rotated = Bitmap.createBitmap(current, 0, 0, current.getWidth(), current.getHeight(), m, true);
        commit(rotated);
        if (mode == EditMode.CLIP) {
            clipRect.set(0, 0, current.getWidth(), current.getHeight());
        }
    }

    /** Cuts the picture to the crop frame (CLIP mode) and leaves CLIP. */
    public void doClip() {
        if (current != null && mode == EditMode.CLIP) {
            RectF r = new RectF(clipRect);
            // Clamps the frame to the picture before sizes are taken.
            r.intersect(0, 0, current.getWidth(), current.getHeight());
            int w = Math.round(r.width());
            int h = Math.round(r.height());
            // Nothing is committed when the frame is empty or still covers the whole picture, so
            // an untouched crop adds no undo step.
            if (w > 0 && h > 0 && (w != current.getWidth() || h != current.getHeight())) {
                // The min terms keep rounding inside the picture: on a 400-wide picture, a frame
                // from 0.5 to 400 rounds to left 1 and width 400, which is cut to 399.
                commit(Bitmap.createBitmap(current, Math.round(r.left), Math.round(r.top),
                        Math.min(w, current.getWidth() - Math.round(r.left)),
                        Math.min(h, current.getHeight() - Math.round(r.top))));
            }
        }
        // CLIP is left even when nothing was cut.
        mode = EditMode.NONE;
        invalidate();
    }

    /** Leaves CLIP without cutting. */
    public void cancelClip() {
        mode = EditMode.NONE;
        invalidate();
    }

    /** Puts the crop frame back around the whole picture. */
    public void resetClip() {
        if (current != null) {
            clipRect.set(0, 0, current.getWidth(), current.getHeight());
            invalidate();
        }
    }

    public void showToast(Context context, EditMessage message) {
        if (context != null && message != null) {
            Toast.makeText(context, message.getTextRes(), Toast.LENGTH_SHORT).show();
        }
    }

    private void notifyMessage(EditMessage message) {
        if (messageListener != null) {
            messageListener.onShowMessage(message);
        }
    }

    private void pushUndo() {
        // There is nothing to save before a picture is set.
        if (current == null) {
            return;
        }
        undoStack.push(current);
        while (undoStack.size() > MAX_HISTORY) {
            undoStack.removeLast();
        }
    }

    private void commit(Bitmap next) {
        pushUndo();
        // A new change makes the redo steps meaningless, so they are dropped.
        redoStack.clear();
        current = next;
        afterPictureChange();
    }

    private void afterPictureChange() {
        mosaic = null;
        // The new picture may have other sides, so the frame is reset to cover all of it.
        if (mode == EditMode.CLIP) {
            clipRect.set(0, 0, current.getWidth(), current.getHeight());
        }
        updateMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        imageToView.reset();
        // Before layout, or without a picture, both matrices are identity until onSizeChanged or a
        // new picture refits them.
        if (current == null || getWidth() == 0 || getHeight() == 0) {
            viewToImage.reset();
            return;
        }
        RectF src = new RectF(0, 0, current.getWidth(), current.getHeight());
        // At density 3, a 1000x500 picture in a 1080x1920 view gets a 48 px margin and a 984x1824
        // box, so the scale is 0.984 and the picture is drawn 984x492, centred vertically.
        float pad = 16 * getResources().getDisplayMetrics().density;
        RectF dst = new RectF(pad, pad, getWidth() - pad, getHeight() - pad);
        imageToView.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        imageToView.invert(viewToImage);
    }

    private float viewScale() {
        float[] v = new float[9];
        imageToView.getValues(v);
        // The CENTER fit scales both axes alike, so the x scale stands for both; identity gives 1.
        // Sizes given in dp are divided by this so they keep their on-screen size at any fit.
        return v[Matrix.MSCALE_X] == 0 ? 1f : v[Matrix.MSCALE_X];
    }

    private PointF toImage(float x, float y) {
        float[] p = {x, y};
        viewToImage.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current == null) {
            return;
        }
        canvas.save();
        // Drawing in picture coordinates lets the live gesture use the same points and sizes it
        // will later be baked with.
        canvas.concat(imageToView);
        canvas.drawBitmap(current, 0, 0, bitmapPaint);
        drawGesture(canvas);
        if (mode == EditMode.CLIP) {
            float w = current.getWidth();
            float h = current.getHeight();
            // Four bands shade what lies outside the frame: full width above and below, then left
            // and right of it between its top and bottom.
            canvas.drawRect(0, 0, w, clipRect.top, dimPaint);
            canvas.drawRect(0, clipRect.bottom, w, h, dimPaint);
            canvas.drawRect(0, clipRect.top, clipRect.left, clipRect.bottom, dimPaint);
            canvas.drawRect(clipRect.right, clipRect.top, w, clipRect.bottom, dimPaint);
            // Divided by the view scale so the line is 2 dp on screen; at scale 0.5 and density 3
            // it is 12 picture pixels.
            framePaint.setStrokeWidth(2 / viewScale() * getResources().getDisplayMetrics().density);
            canvas.drawRect(clipRect, framePaint);
        }
        canvas.restore();
    }

    private void drawGesture(Canvas canvas) {
        // Freehand modes keep a path; the shape modes keep only start and end.
        if (mode == EditMode.DOODLE || mode == EditMode.HIGHLIGHTER || mode == EditMode.MOSAIC) {
            if (path != null) {
                canvas.drawPath(path, brushFor(mode));
            }
        } else if (start != null && end != null) {
            drawShape(canvas, mode, start, end);
        }
    }

    private Paint brushFor(EditMode m) {
        // At density 2 and scale 0.5, for example, the 4 dp pen is 16 picture pixels wide, and it
        // is baked at that width.
        float d = getResources().getDisplayMetrics().density / viewScale();
        // A fresh paint per call, so the per-mode settings below leave strokePaint unchanged.
        Paint p = new Paint(strokePaint);
        p.setShader(null);
        if (m == EditMode.HIGHLIGHTER) {
            p.setColor(penColor);
            // Alpha 110 of 255 lets the picture show through the marker.
            p.setAlpha(110);
            p.setStrokeWidth(18 * d);
        } else if (m == EditMode.MOSAIC) {
            p.setStrokeWidth(24 * d);
            // The shader bitmap has current's size and the canvas is in picture coordinates, so
            // the brush uncovers pixelated pixels at the same spots.
            p.setShader(new BitmapShader(mosaicBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            p.setColor(penColor);
            p.setStrokeWidth(4 * d);
        }
        return p;
    }

    private Bitmap mosaicBitmap() {
        if (mosaic == null && current != null) {
            // Shrinking to 1/32 per side and enlarging back, both unfiltered, gives blocks of
            // about 32 pixels: a 640x480 picture passes through 20x15. The max keeps tiny pictures
            // at least 1 pixel.
            int w = Math.max(1, current.getWidth() / 32);
            int h = Math.max(1, current.getHeight() / 32);
            Bitmap small = Bitmap.createScaledBitmap(current, w, h, false);
            mosaic = Bitmap.createScaledBitmap(small, current.getWidth(), current.getHeight(), false);
        }
        return mosaic;
    }

    private void drawShape(Canvas canvas, EditMode m, PointF a, PointF b) {
        float d = getResources().getDisplayMetrics().density / viewScale();
        Paint p = new Paint(strokePaint);
        p.setColor(penColor);
        p.setStrokeWidth(4 * d);
        // Normalised, so a drag in any direction gives the same oval or box.
        RectF r = new RectF(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
        if (m == EditMode.ROUND) {
            canvas.drawOval(r, p);
        } else if (m == EditMode.BOX) {
            canvas.drawRect(r, p);
        } else if (m == EditMode.ARROW) {
            canvas.drawLine(a.x, a.y, b.x, b.y, p);
            // Each head line leaves the tip 150 degrees off the shaft direction, so the two point
            // back along the shaft; each is 18 dp on screen.
            double angle = Math.atan2(b.y - a.y, b.x - a.x);
            float head = 18 * d;
            for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
                canvas.drawLine(b.x, b.y,
                        (float) (b.x + head * Math.cos(angle + side)),
                        (float) (b.y + head * Math.sin(angle + side)), p);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture or a mode, the view consumes nothing special and the plain View
        // handling applies.
        if (current == null || mode == EditMode.NONE) {
            return super.onTouchEvent(event);
        }
        PointF p = toImage(event.getX(), event.getY());
        if (mode == EditMode.CLIP) {
            return onClipTouch(event, p);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling or paging parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mode == EditMode.DOODLE || mode == EditMode.HIGHLIGHTER || mode == EditMode.MOSAIC) {
                    path = new Path();
                    path.moveTo(p.x, p.y);
                } else {
                    start = p;
                    end = p;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (path != null) {
                    path.lineTo(p.x, p.y);
                } else if (start != null) {
                    end = p;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Lifting the finger bakes the gesture in; ACTION_CANCEL below drops it.
                commitGesture();
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelGesture();
                invalidate();
                return true;
            // Other actions, such as extra pointers, are consumed and ignored.
            default:
                return true;
        }
    }

    private void commitGesture() {
        if (current == null) {
            cancelGesture();
            return;
        }
        // A tap leaves a path with only its moveTo, which counts as empty. A shape must span more
        // than 2 picture pixels on one axis, so taps add no undo step.
        boolean hasStroke = path != null && !path.isEmpty();
        boolean hasShape = start != null && end != null
                && (Math.abs(start.x - end.x) > 2 || Math.abs(start.y - end.y) > 2);
        if (hasStroke || hasShape) {
            // The gesture is drawn onto a copy so the old picture stays intact as its undo step;
            // drawGesture must run before cancelGesture clears the points.
            Bitmap next = current.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(next);
            drawGesture(canvas);
            cancelGesture();
            commit(next);
        } else {
            cancelGesture();
            invalidate();
        }
    }

    private void cancelGesture() {
        path = null;
        start = null;
        end = null;
    }

    /**
     * Bit flags for clipEdges; a corner sets two of them.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8;

    private boolean onClipTouch(MotionEvent event, PointF p) {
        // The 32 dp touch radius, in picture pixels; density 2 at scale 0.5 gives 128.
        float grab = 32 * getResources().getDisplayMetrics().density / viewScale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                clipEdges = 0;
                // A touch near a corner picks two edges, and one near a single edge picks one.
                if (Math.abs(p.x - clipRect.left) < grab) clipEdges |= LEFT;
                if (Math.abs(p.x - clipRect.right) < grab) clipEdges |= RIGHT;
                if (Math.abs(p.y - clipRect.top) < grab) clipEdges |= TOP;
                if (Math.abs(p.y - clipRect.bottom) < grab) clipEdges |= BOTTOM;
                clipLast = p;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (clipLast == null) {
                    return true;
                }
                float dx = p.x - clipLast.x;
                float dy = p.y - clipLast.y;
                // Edges stay at least two grab radii apart, so each remains a separate target.
                float min = 2 * grab;
                // With no edge held, a drag inside the frame moves all of it, clamped to the
                // picture: with left at 10, a dx of -25 moves it by only -10.
                if (clipEdges == 0 && clipRect.contains(p.x, p.y)) {
                    dx = Math.max(-clipRect.left, Math.min(dx, current.getWidth() - clipRect.right));
                    dy = Math.max(-clipRect.top, Math.min(dy, current.getHeight() - clipRect.bottom));
                    clipRect.offset(dx, dy);
                } else {
                    // Each held edge moves by the delta and stays within the picture and the
                    // minimum size.
                    if ((clipEdges & LEFT) != 0) clipRect.left = clamp(clipRect.left + dx, 0, clipRect.right - min);
                    if ((clipEdges & RIGHT) != 0) clipRect.right = clamp(clipRect.right + dx, clipRect.left + min, current.getWidth());
                    if ((clipEdges & TOP) != 0) clipRect.top = clamp(clipRect.top + dy, 0, clipRect.bottom - min);
                    if ((clipEdges & BOTTOM) != 0) clipRect.bottom = clamp(clipRect.bottom + dy, clipRect.top + min, current.getHeight());
                }
                clipLast = p;
                invalidate();
                return true;
            // Up, cancel and any other action end the drag.
            default:
                clipLast = null;
                clipEdges = 0;
                return true;
        }
    }

    /**
     * When lo exceeds hi the result is lo.
     */
    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(v, hi));
    }
}
