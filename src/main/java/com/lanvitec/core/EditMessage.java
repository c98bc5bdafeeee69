/*
 * Pairs each editor notice with the string resource that holds its text. IMGView hands a constant
 * to its message listener, and showToast reads the text through getTextRes.
 */
package com.lanvitec.core;

import androidx.annotation.StringRes;

import com.android.steadywork.R;

/**
 * Short notices the editor shows while editing.
 */
public enum EditMessage {
    NOTHING_TO_UNDO(R.string.image_edit_nothing_to_undo),
    NOTHING_TO_REDO(R.string.image_edit_nothing_to_redo),
    SAVE_FAILED(R.string.image_edit_save_failed);

    @StringRes
    private final int textRes;

    EditMessage(@StringRes int textRes) {
        this.textRes = textRes;
    }

    @StringRes
    public int getTextRes() {
        return textRes;
    }
}
