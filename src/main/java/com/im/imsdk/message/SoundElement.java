/*
 * Describes a voice message: where to download it, its id, the local file, its size, its length
 * and an expiry. Each value is set and read through a plain setter and getter.
 */
package com.im.imsdk.message;

/**
 * A voice recording; duration in seconds.
 */
public class SoundElement extends MessageBaseElement {
    private String soundDownloadUrl;
    private String soundUUID;
    private String soundFilePath;
    /**
     * A long, unlike the int sizes of VideoElement, so sizes above 2,147,483,647 bytes fit.
     */
    private long soundFileSize;
    private int soundDuration;
    /**
     * Kept as text; nothing here parses or checks it.
     */
    private String expiryDate;

    public SoundElement() {
        // Element type 4 marks a recording and is set at construction, so a new instance carries
        // its type before any setter runs.
        setElementType(4);
    }

    public String getSoundDownloadUrl() {
        return soundDownloadUrl;
    }

    public void setSoundDownloadUrl(String soundDownloadUrl) {
        this.soundDownloadUrl = soundDownloadUrl;
    }

    public String getSoundUUID() {
        return soundUUID;
    }

    public void setSoundUUID(String soundUUID) {
        this.soundUUID = soundUUID;
    }

    public String getSoundFilePath() {
        return soundFilePath;
    }

    public void setSoundFilePath(String soundFilePath) {
        this.soundFilePath = soundFilePath;
    }

    public long getSoundFileSize() {
        return soundFileSize;
    }

    public void setSoundFileSize(long soundFileSize) {
        this.soundFileSize = soundFileSize;
    }

    public int getSoundDuration() {
        return soundDuration;
    }

    public void setSoundDuration(int soundDuration) {
        this.soundDuration = soundDuration;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
