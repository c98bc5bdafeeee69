package com.lanvitec.core;

/**
 * What a touch on the picture does in the editor.
 */
public enum EditMode {
    NONE,
    CLIP,
    DOODLE,
    HIGHLIGHTER,
    MOSAIC,
    ROUND,
    BOX,
    ARROW
}
