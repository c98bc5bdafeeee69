/*
 * Image message element, marked as kind 3 by its constructor, that holds up to three versions of
 * one picture: origin, thumbnail and source. Each version has its own URL, UUID and boxed width
 * and height. Origin and source also keep a local file path, and only origin keeps a file size.
 * The source flag, MIME type and expiry text sit alongside and are not checked against the other
 * fields.
 */
package com.im.imsdk.message;

/**
 * An image: the original, its thumbnail and the full-size source picture, each with URL, UUID and size.
 */
public class ImageElement extends MessageBaseElement {
    private String originImageUrl;
    private String originImageUUID;
    private String originImageFilePath;
    /**
     * An int, unlike FileElement's long size, so it holds at most 2,147,483,647 bytes. It is 0
     * until set.
     */
    private int originImageFileSize;
    /**
     * Boxed, so null can mean the dimension is not known. The same holds for every width and
     * height here.
     */
    private Integer originImageWidth;
    private Integer originImageHeight;
    /**
     * The thumbnail has only a URL, a UUID and dimensions; no local path or size is kept for it.
     */
    private String thumbImageUrl;
    private String thumbImageUUID;
    private Integer thumbImageWidth;
    private Integer thumbImageHeight;
    /**
     * The source fields are filled independently of the origin ones, so either set may be empty
     * while the other is filled.
     */
    private String sourceImageUrl;
    private String sourceImageUUID;
    private String sourceImageFilePath;
    private Integer sourceImageWidth;
    private Integer sourceImageHeight;
    /**
     * Plain flag, false by default. Nothing in this class ties it to whether the source fields are
     * filled.
     */
    private boolean source;
    /**
     * Stored as given; not derived from any path or URL.
     */
    private String mimeType;
    /**
     * Kept as text; nothing here parses or compares it.
     */
    private String expiryDate;

    public ImageElement() {
        setElementType(3);
    }

    public String getOriginImageUrl() {
        return originImageUrl;
    }

    public void setOriginImageUrl(String originImageUrl) {
        this.originImageUrl = originImageUrl;
    }

    public String getOriginImageUUID() {
        return originImageUUID;
    }

    public void setOriginImageUUID(String originImageUUID) {
        this.originImageUUID = originImageUUID;
    }

    public String getOriginImageFilePath() {
        return originImageFilePath;
    }

    public void setOriginImageFilePath(String originImageFilePath) {
        this.originImageFilePath = originImageFilePath;
    }

    public int getOriginImageFileSize() {
        return originImageFileSize;
    }

    public void setOriginImageFileSize(int originImageFileSize) {
        this.originImageFileSize = originImageFileSize;
    }

    /**
     * May return null. Assigning the result to an int unboxes it and throws a
     * NullPointerException, so check for null first.
     */
    public Integer getOriginImageWidth() {
        return originImageWidth;
    }

    public void setOriginImageWidth(Integer originImageWidth) {
        this.originImageWidth = originImageWidth;
    }

    public Integer getOriginImageHeight() {
        return originImageHeight;
    }

    public void setOriginImageHeight(Integer originImageHeight) {
        this.originImageHeight = originImageHeight;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public String getThumbImageUUID() {
        return thumbImageUUID;
    }

    public void setThumbImageUUID(String thumbImageUUID) {
        this.thumbImageUUID = thumbImageUUID;
    }

    /**
     * Like the other dimension getters, this one can return null.
     */
    public Integer getThumbImageWidth() {
        return thumbImageWidth;
    }

    public void setThumbImageWidth(Integer thumbImageWidth) {
        this.thumbImageWidth = thumbImageWidth;
    }

    public Integer getThumbImageHeight() {
        return thumbImageHeight;
    }

    public void setThumbImageHeight(Integer thumbImageHeight) {
        this.thumbImageHeight = thumbImageHeight;
    }

    public String getSourceImageUrl() {
        return sourceImageUrl;
    }

    public void setSourceImageUrl(String sourceImageUrl) {
        this.sourceImageUrl = sourceImageUrl;
    }

    public String getSourceImageUUID() {
        return sourceImageUUID;
    }

    public void setSourceImageUUID(String sourceImageUUID) {
        this.sourceImageUUID = sourceImageUUID;
    }

    public String getSourceImageFilePath() {
        return sourceImageFilePath;
    }

    public void setSourceImageFilePath(String sourceImageFilePath) {
        this.sourceImageFilePath = sourceImageFilePath;
    }

    public Integer getSourceImageWidth() {
        return sourceImageWidth;
    }

    public void setSourceImageWidth(Integer sourceImageWidth) {
        this.sourceImageWidth = sourceImageWidth;
    }

    public Integer getSourceImageHeight() {
        return sourceImageHeight;
    }

    public void setSourceImageHeight(Integer sourceImageHeight) {
        this.sourceImageHeight = sourceImageHeight;
    }

    public boolean isSource() {
        return source;
    }

    public void setSource(boolean source) {
        this.source = source;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
