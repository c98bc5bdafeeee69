// Stand-in for PictureSelector v3's PictureSelector (io.github.lucksiege, not served): picking, taking and
// previewing media go through Android's own intents (the system picker, the camera, the viewer); the
// picked items come back as LocalMedia read from the ContentResolver.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public final class PictureSelector {
    static Context appContext;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    /** The system picker for images (SelectMimeType.ofImage) or images and videos (ofAll). */
    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(activity, selectMimeType);
    }

    /** The camera; the photo is written to a file of the app, which obtainSelectorList then returns. */
    public PictureSelectionCameraModel openCamera(int selectMimeType) {
        return new PictureSelectionCameraModel(activity);
    }

    public PictureSelectionPreviewModel openPreview() {
        return new PictureSelectionPreviewModel(activity, fragment);
    }

    /** The items of a picker or camera result that came back through an ActivityResultLauncher. */
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        return MediaResolver.fromResult(appContext, data, Integer.MAX_VALUE);
    }
}
