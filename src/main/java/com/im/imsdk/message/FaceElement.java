package com.im.imsdk.message;

/**
 * A sticker: its index in the sticker set and its data.
 */
public class FaceElement extends MessageBaseElement {
    private int faceIndex;
    private byte[] faceData;

    public FaceElement() {
        setElementType(8);
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public void setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
    }

    public byte[] getFaceData() {
        return faceData;
    }

    public void setFaceData(byte[] faceData) {
        this.faceData = faceData;
    }
}
