// Stand-in for PictureSelector v3's PictureSelectionModel (not served): the gallery request, sent as
// ACTION_GET_CONTENT to the system picker.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PictureSelectionModel {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Activity activity;
    private final int selectMimeType;
    /**
     * Stored but never read in this stub; in the library this engine loads the thumbnails of its
     * own album grid.
     */
    private ImageEngine imageEngine;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    private int maxSelectNum = 9;
    /**
     * Set but never read here, unlike the library, where it adds a camera entry to the album grid.
     */
    private boolean displayCamera = true;
    private final ArrayList<LocalMedia> selectedData = new ArrayList<>();

    PictureSelectionModel(Activity activity, int selectMimeType) {
        this.activity = activity;
        this.selectMimeType = selectMimeType;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        this.displayCamera = displayCamera;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Items picked before: they count toward the maximum and lead the result. */
    public PictureSelectionModel setSelectedData(List<LocalMedia> selectedList) {
        selectedData.clear();
        if (selectedList != null) selectedData.addAll(selectedList);
        return this;
    }

    private int limit() {
        return selectionMode == SelectModeConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
    }

    private Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (selectMimeType == SelectMimeType.ofImage()) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        return intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit() > 1);
    }

    /** The items selected before and those picked (at most the limit together) go to onResult; nothing picked goes
     * to onCancel. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        ComponentActivity host = (ComponentActivity) activity;
        int limit = limit() - selectedData.size();
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = host.getActivityResultRegistry().register("PictureSelector#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    ArrayList<LocalMedia> list = result.getResultCode() == Activity.RESULT_OK && limit > 0
                            ? MediaResolver.fromResult(activity, result.getData(), limit) : new ArrayList<>();
                    if (list.isEmpty()) {
                        listener.onCancel();
                    } else {
                        list.addAll(0, selectedData);
                        listener.onResult(list);
                    }
                });
        launcher[0].launch(pickIntent());
    }

    /** The result comes back to the launcher; PictureSelector.obtainSelectorList reads it. */
    public void forResult(ActivityResultLauncher<Intent> launcher) {
        // This launches the system picker, whereas the library opens its own selector screen here.
        launcher.launch(pickIntent());
    }
}
