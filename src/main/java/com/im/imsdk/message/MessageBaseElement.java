package com.im.imsdk.message;

import org.json.JSONException;

import java.io.Serializable;

/**
 * One part of a message. elementType says which kind of part it is (1 text, 3 image, 4 sound,
 * 5 video, 6 file, 9 group tips, ...); originalMessage keeps the part's stored JSON, from which the
 * subclasses fill their fields in setOriginalMessage.
 */
public class MessageBaseElement implements Serializable {
    /**
     * The kind of file a DownloadParam names by uuidType: a video.
     */
    public static final int UUID_TYPE_VIDEO = 2;

    private int elementType;
    protected String originalMessage;

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public String getOriginalMessage() {
        return originalMessage;
    }

    /**
     * Subclasses parse the JSON here; a merged-messages element may fail on it.
     */
    public void setOriginalMessage(String originalMessage) throws JSONException {
        this.originalMessage = originalMessage;
    }
}
