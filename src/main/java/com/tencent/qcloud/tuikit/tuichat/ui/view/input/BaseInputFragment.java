package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import androidx.fragment.app.Fragment;

/**
 * A panel shown under the chat's text field (emoji, stickers).
 */
public class BaseInputFragment extends Fragment {
}
