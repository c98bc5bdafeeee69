// Stand-in for PictureSelector v3's LocalMedia (io.github.lucksiege, not served): one picked media item,
// its paths (path is the item's Uri or file path, realPath a readable file, sandboxPath the app's own
// copy, compressPath a compressed copy), MIME type, name and size.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.net.URLConnection;

public class LocalMedia implements Parcelable {
    private String path;
    private String realPath;
    private String sandboxPath;
    private String compressPath;
    private String availablePath;
    private String mimeType;
    private String fileName;
    private long size;

    public LocalMedia() {
    }

    /** An item for a network image or video, known by its URL. */
    public static LocalMedia generateHttpAsLocalMedia(String url) {
        LocalMedia media = new LocalMedia();
        media.setPath(url);
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) name = name.substring(0, query);
        name = name.substring(name.lastIndexOf('/') + 1);
        media.setFileName(name);
        media.setMimeType(URLConnection.guessContentTypeFromName(name));
        return media;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The best file to use: the one set, else the compressed copy, the sandbox copy, the real file, the path. */
    public String getAvailablePath() {
        for (String candidate : new String[]{availablePath, compressPath, sandboxPath, realPath}) {
            if (!TextUtils.isEmpty(candidate)) return candidate;
        }
        return path;
    }

    public void setAvailablePath(String availablePath) {
        this.availablePath = availablePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        realPath = in.readString();
        sandboxPath = in.readString();
        compressPath = in.readString();
        availablePath = in.readString();
        mimeType = in.readString();
        fileName = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(sandboxPath);
        dest.writeString(compressPath);
        dest.writeString(availablePath);
        dest.writeString(mimeType);
        dest.writeString(fileName);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
