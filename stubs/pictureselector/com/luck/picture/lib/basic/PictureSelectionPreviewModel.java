// Stand-in for PictureSelector v3's PictureSelectionPreviewModel (not served): shows the chosen item in
// the system viewer (ACTION_VIEW).
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PictureSelectionPreviewModel {
    private final Activity activity;
    private final Fragment fragment;
    private ImageEngine imageEngine;
    private VideoPlayerEngine<?> videoPlayerEngine;

    PictureSelectionPreviewModel(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public PictureSelectionPreviewModel setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionPreviewModel setVideoPlayerEngine(VideoPlayerEngine<?> engine) {
        videoPlayerEngine = engine;
        return this;
    }

    /**
     * isDisplayDelete is ignored here, and both engines are stored but never used; in the library
     * all three drive its own preview screen.
     */
    public void startActivityPreview(int currentPosition, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
        if (currentPosition < 0 || currentPosition >= list.size()) return;
        LocalMedia media = list.get(currentPosition);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(MediaResolver.uriOf(activity, media), media.getMimeType())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (fragment != null) {
                fragment.startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.w("PictureSelector", "no viewer for " + media.getPath());
        }
    }
}
