package com.lanvitec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * What one run of the picture editor works with: an optional picture handed over in memory, where
 * the result goes (a URI, or — in preview mode — a share/save sheet for the tenant in shareData),
 * the result picture, and who hears a cancel.
 */
public class ImageEditState {

    public interface Callback {
        void onCancel();
    }

    private static final Callback NO_CALLBACK = () -> { };
    private static final ImageEditState INSTANCE = new ImageEditState();

    private Bitmap cachedBitmap;
    private Bitmap editedBitmap;
    private boolean previewMode;
    private Uri outputUri;
    private int shareData;
    private Callback callback = NO_CALLBACK;

    public static ImageEditState getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the editor on the picture file. In preview mode the result is offered for sharing (as
     * the tenant {@code myTenantId}) or saving; otherwise it is written next to the picture
     * ("_edit.jpg") and returned as extra "output" for {@code requestCode}.
     */
    public static void startEdit(Activity activity, String imagePath, int requestCode, boolean previewMode, int myTenantId) {
        if (activity == null || imagePath == null) {
            return;
        }
        File source = new File(imagePath);
        ImageEditState state = getInstance();
        state.reset();
        state.previewMode = previewMode;
        state.shareData = myTenantId;
        File out = new File(activity.getCacheDir(), "edit_" + System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        state.outputUri = Uri.fromFile(out);
        Intent intent = new Intent(activity, IMGEditActivity.class);
        intent.putExtra(IMGEditActivity.EXTRA_IMAGE_URI, Uri.fromFile(source));
        intent.putExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH, out.getAbsolutePath());
        activity.startActivityForResult(intent, requestCode);
    }

    public void reset() {
        cachedBitmap = null;
        editedBitmap = null;
        previewMode = false;
        outputUri = null;
        shareData = 0;
        callback = NO_CALLBACK;
    }

    public Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    public void setCachedBitmap(Bitmap cachedBitmap) {
        this.cachedBitmap = cachedBitmap;
    }

    public Bitmap getEditedBitmap() {
        return editedBitmap;
    }

    public void setEditedBitmap(Bitmap editedBitmap) {
        this.editedBitmap = editedBitmap;
    }

    public boolean isPreviewMode() {
        return previewMode;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public void setOutputUri(Uri outputUri) {
        this.outputUri = outputUri;
    }

    /** The tenant a shared result is sent as. */
    public int getShareData() {
        return shareData;
    }

    public void setShareData(int shareData) {
        this.shareData = shareData;
    }

    /** Never null. */
    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback == null ? NO_CALLBACK : callback;
    }
}
