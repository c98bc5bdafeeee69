/*
 * Holds one process-wide preview setup that the setters fill and the preview activity reads back
 * while it runs. Setters mostly clamp or ignore bad input instead of failing, so every field keeps
 * a usable value. The picture list is one final ArrayList that is refilled in place, so the getter
 * always hands out the same live object. start() checks that a context and items exist, debounces
 * repeat calls through previewing and lastStartTime, and pulls the index into range before
 * launching. reset() leaves those two debounce fields untouched.
 */
package com.library;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.android.steadywork.R;
import com.library.bean.ImageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture/video preview's configuration, one shared instance: callers chain the setters
 * and call {@link #start()}, which opens {@link ImagePreviewActivity}; the preview screens read
 * the getters; closing the preview calls {@link #reset()}.
 */
public class AppConfig2 {

    /** How pictures are loaded: the thumbnail first, then the original (Default), or the original right away. */
    public enum LoadStrategy {
        Default,
        AlwaysOrigin,
        AlwaysThumb
    }

    /** Told when the download button is tapped; may take the download over. */
    public interface DownloadClickListener {
        /**
         * Receives the preview activity, the view last tapped or long-pressed (null if none was
         * recorded) and the pager's current index.
         */
        void onClick(Activity activity, View view, int position);

        /** True when the listener downloads itself and the preview must not save. */
        boolean isInterceptDownload();
    }

    /**
     * Created eagerly when the class loads; the private constructor fills it with the reset()
     * defaults.
     */
    private static final AppConfig2 INSTANCE = new AppConfig2();
    /**
     * Window in milliseconds after a start during which another start is dropped, but only while
     * previewing is still true.
     */
    private static final long START_GUARD_MS = 1500;

    public static AppConfig2 getInstance() {
        return INSTANCE;
    }

    /**
     * Held weakly so this long-lived singleton does not keep an Activity alive; once collected,
     * getContext() returns null and start() does nothing.
     */
    private WeakReference<Context> contextRef;
    /**
     * Never reassigned: setImageInfoList clears it and copies entries in, so a caller's later
     * changes to their own list do not reach it.
     */
    private final List<ImageInfo> imageInfoList = new ArrayList<>();
    /**
     * Kept at zero or above by setIndex; the upper bound is applied in start(), because the list
     * may be set after the index.
     */
    private int index;
    private String folderName;
    private LoadStrategy loadStrategy;
    private float minScale;
    private float mediumScale;
    private float maxScale;
    private int zoomTransitionDuration;
    private boolean enableClickClose;
    private boolean enableDragClose;
    private boolean enableUpDragClose;
    private boolean enableDragCloseIgnoreScale;
    private boolean showErrorToast;
    private boolean showIndicator;
    private boolean showCloseButton;
    private boolean showDownButton;
    private boolean showMoreButton;
    private boolean showMessageLocationBtn;
    private boolean showDownloadToast;
    private boolean showOriginButton;
    @DrawableRes private int closeIconResId;
    @DrawableRes private int downIconResId;
    @DrawableRes private int indicatorShapeResId;
    @DrawableRes private int errorPlaceHolder;
    @LayoutRes private int previewLayoutResId;
    private View transitionView;
    private String transitionName;
    private PageChangeListener pageChangeListener;
    private DownloadClickListener downloadClickListener;
    /**
     * Set by start() and cleared through setPreviewing(false) from the activity's onDestroy;
     * reset() does not touch it.
     */
    private boolean previewing;
    /**
     * Taken from SystemClock.elapsedRealtime(), which counts from boot and ignores wall-clock
     * changes, so the guard cannot be skewed by the user's time settings.
     */
    private long lastStartTime;

    private AppConfig2() {
        reset();
    }

    /** Back to the defaults: empty list, first page, thumbnail-then-original, no listeners. */
    public void reset() {
        contextRef = null;
        // Cleared in place rather than replaced, so any holder of the list sees it empty after a
        // reset.
        imageInfoList.clear();
        index = 0;
        folderName = "Download";
        loadStrategy = LoadStrategy.Default;
        minScale = 1.0f;
        mediumScale = 3.0f;
        maxScale = 5.0f;
        zoomTransitionDuration = 200;
        enableClickClose = true;
        enableDragClose = false;
        enableUpDragClose = false;
        enableDragCloseIgnoreScale = false;
        showErrorToast = false;
        showIndicator = true;
        showCloseButton = false;
        showDownButton = true;
        showMoreButton = false;
        showMessageLocationBtn = false;
        showDownloadToast = true;
        showOriginButton = true;
        closeIconResId = R.drawable.ic_action_close;
        downIconResId = R.drawable.icon_download_new;
        indicatorShapeResId = R.drawable.shape_indicator_bg;
        errorPlaceHolder = R.drawable.load_image_fail;
        previewLayoutResId = R.layout.sh_layout_preview;
        transitionView = null;
        transitionName = null;
        pageChangeListener = null;
        downloadClickListener = null;
    }

    // ---- builder ----

    public AppConfig2 setContext(Context context) {
        // A null context is wrapped too; start() treats that the same as a collected reference and
        // returns.
        this.contextRef = new WeakReference<>(context);
        return this;
    }

    public AppConfig2 setIndex(int index) {
        // Negative values become 0, for example -3 gives 0.
        this.index = Math.max(index, 0);
        return this;
    }

    public AppConfig2 setImageInfoList(List<ImageInfo> imageInfoList) {
        // A null argument leaves the list empty.
        this.imageInfoList.clear();
        if (imageInfoList != null) {
            this.imageInfoList.addAll(imageInfoList);
        }
        return this;
    }

    /** Plain picture URLs (no chat message behind them), previewed for the given IM user. */
    public AppConfig2 setImageList(List<String> urls, String myImUserId) {
        List<ImageInfo> list = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                // Null and empty URLs are skipped, so ["a", "", null, "b"] gives two items, which
                // can shift positions relative to the caller's index.
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                ImageInfo info = new ImageInfo();
                info.setOriginUrl(url);
                info.setImageUrl(url);
                // A null user id is stored as an empty string.
                info.setMyImUserId(myImUserId == null ? "" : myImUserId);
                list.add(info);
            }
        }
        return setImageInfoList(list);
    }

    public AppConfig2 setLoadStrategy(LoadStrategy loadStrategy) {
        // Null falls back to Default rather than being stored.
        this.loadStrategy = loadStrategy == null ? LoadStrategy.Default : loadStrategy;
        return this;
    }

    public AppConfig2 setFolderName(String folderName) {
        // Null or empty names are ignored and the previous folder is kept, "Download" after a
        // reset.
        if (!TextUtils.isEmpty(folderName)) {
            this.folderName = folderName;
        }
        return this;
    }

    public AppConfig2 setScaleLevel(float min, float medium, float max) {
        // All three are accepted only when 0 < min < medium < max; otherwise all keep their old
        // values. For example, (1, 3, 5) is stored, while (1, 1, 5) is ignored as a whole.
        if (min > 0 && medium > min && max > medium) {
            this.minScale = min;
            this.mediumScale = medium;
            this.maxScale = max;
        }
        return this;
    }

    public AppConfig2 setZoomTransitionDuration(int duration) {
        // Negative durations become 0.
        this.zoomTransitionDuration = Math.max(duration, 0);
        return this;
    }

    public AppConfig2 setEnableClickClose(boolean enable) {
        this.enableClickClose = enable;
        return this;
    }

    public AppConfig2 setEnableDragClose(boolean enable) {
        this.enableDragClose = enable;
        return this;
    }

    public AppConfig2 setEnableUpDragClose(boolean enable) {
        this.enableUpDragClose = enable;
        return this;
    }

    public AppConfig2 setEnableDragCloseIgnoreScale(boolean enable) {
        this.enableDragCloseIgnoreScale = enable;
        return this;
    }

    public AppConfig2 setShowErrorToast(boolean show) {
        this.showErrorToast = show;
        return this;
    }

    public AppConfig2 setShowIndicator(boolean show) {
        this.showIndicator = show;
        return this;
    }

    public AppConfig2 setShowCloseButton(boolean show) {
        this.showCloseButton = show;
        return this;
    }

    public AppConfig2 setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    /** Chat previews: the long-press menu with share, edit, save, locate and open-with. */
    public AppConfig2 setShowMoreButton(boolean show) {
        this.showMoreButton = show;
        return this;
    }

    /** Offer "show in chat" in the long-press menu (previews opened from a search). */
    public AppConfig2 setShowMessageLocationBtn(boolean show) {
        this.showMessageLocationBtn = show;
        return this;
    }

    public AppConfig2 setShowDownloadToast(boolean show) {
        this.showDownloadToast = show;
        return this;
    }

    public AppConfig2 setShowOriginButton(boolean show) {
        this.showOriginButton = show;
        return this;
    }

    public AppConfig2 setCloseIconResId(@DrawableRes int resId) {
        this.closeIconResId = resId;
        return this;
    }

    public AppConfig2 setDownIconResId(@DrawableRes int resId) {
        this.downIconResId = resId;
        return this;
    }

    public AppConfig2 setIndicatorShapeResId(@DrawableRes int resId) {
        this.indicatorShapeResId = resId;
        return this;
    }

    public AppConfig2 setErrorPlaceHolder(@DrawableRes int resId) {
        this.errorPlaceHolder = resId;
        return this;
    }

    public AppConfig2 setPreviewLayoutResId(@LayoutRes int resId) {
        this.previewLayoutResId = resId;
        return this;
    }

    public AppConfig2 setTransition(View view, String name) {
        // The launcher uses a scene transition only when both are non-null; when they are, the
        // context given to setContext must be an Activity.
        this.transitionView = view;
        this.transitionName = name;
        return this;
    }

    public AppConfig2 setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public AppConfig2 setDownloadClickListener(DownloadClickListener listener) {
        this.downloadClickListener = listener;
        return this;
    }

    /**
     * Opens the preview. Needs a context and at least one item; a second start while one preview
     * is opening (within 1.5 s) is ignored.
     */
    public void start() {
        // Nothing is launched and previewing is left unchanged when the context is gone or there
        // is nothing to show.
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null || imageInfoList.isEmpty()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // With previewing true and a start at 10000 ms, a second call at 11000 ms (1000 < 1500) is
        // dropped, but one at 11600 ms goes through. With previewing false, every call passes.
        if (previewing && now - lastStartTime < START_GUARD_MS) {
            return;
        }
        // Pulls a too-large index back to the last item; with 5 items and index 7 the preview
        // opens at 4.
        if (index >= imageInfoList.size()) {
            index = imageInfoList.size() - 1;
        }
        // Marked before the launch call, so a rapid second start() sees the flag even before the
        // activity is created.
        previewing = true;
        lastStartTime = now;
        ImagePreviewActivity.Companion.launch(context);
    }

    // ---- getters ----

    public Context getContext() {
        // Null when setContext was never called, after reset(), or once the context has been
        // collected.
        return contextRef == null ? null : contextRef.get();
    }

    public List<ImageInfo> getImageInfoList() {
        // Returns the internal list itself; the preview activity removes revoked items through it,
        // which changes this shared state directly.
        return imageInfoList;
    }

    public int getIndex() {
        return index;
    }

    public String getFolderName() {
        return folderName;
    }

    public LoadStrategy getLoadStrategy() {
        return loadStrategy;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public int getZoomTransitionDuration() {
        return zoomTransitionDuration;
    }

    public boolean isEnableClickClose() {
        return enableClickClose;
    }

    public boolean isEnableDragClose() {
        return enableDragClose;
    }

    public boolean isEnableUpDragClose() {
        return enableUpDragClose;
    }

    public boolean isEnableDragCloseIgnoreScale() {
        return enableDragCloseIgnoreScale;
    }

    public boolean isShowErrorToast() {
        return showErrorToast;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public boolean isShowDownButton() {
        return showDownButton;
    }

    public boolean isShowMoreButton() {
        return showMoreButton;
    }

    public boolean isShowMessageLocationBtn() {
        return showMessageLocationBtn;
    }

    public boolean isShowDownloadToast() {
        return showDownloadToast;
    }

    public boolean isShowOriginButton() {
        return showOriginButton;
    }

    public int getCloseIconResId() {
        return closeIconResId;
    }

    public int getDownIconResId() {
        return downIconResId;
    }

    public int getIndicatorShapeResId() {
        return indicatorShapeResId;
    }

    public int getErrorPlaceHolder() {
        return errorPlaceHolder;
    }

    public int getPreviewLayoutResId() {
        return previewLayoutResId;
    }

    public View getTransitionView() {
        return transitionView;
    }

    public String getTransitionName() {
        return transitionName;
    }

    public PageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    public DownloadClickListener getDownloadClickListener() {
        return downloadClickListener;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        // The activity clears this when it is destroyed, which lets the next start() through at
        // once instead of waiting out the guard window.
        this.previewing = previewing;
    }
}
