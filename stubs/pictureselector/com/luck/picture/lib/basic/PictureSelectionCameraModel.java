// Stand-in for PictureSelector v3's PictureSelectionCameraModel (not served): the camera request, sent
// as ACTION_IMAGE_CAPTURE with a file of the app as its output.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;

public class PictureSelectionCameraModel {
    private final Activity activity;

    PictureSelectionCameraModel(Activity activity) {
        this.activity = activity;
    }

    /** The result comes back to the launcher; PictureSelector.obtainSelectorList returns the photo. */
    public void forResultActivity(ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, MediaResolver.newCameraOutput(activity))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        launcher.launch(intent);
    }
}
