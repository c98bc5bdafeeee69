/*
 * Reads a file message's name, size, uuid and path from the SDK file element, and its download url
 * from the first base element. It then picks the local path, which is either the sender's own
 * existing file or a per-chat path built from the download directory and the uuid. Whether a file
 * exists at that chosen path sets download status 6 or 5. Finally, extra becomes the file label
 * followed by the name.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.im.imsdk.message.FileElement;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.v1.V2TIMFileElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

import java.io.File;
import java.util.List;

/**
 * A file message: its name, size and server url, and where it is (or would be) on this device.
 */
public class FileMessageBean extends TUIMessageBean {
    private String fileName;
    private String fileUrl;
    private String uuid;
    private String path;
    private long fileSize;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMFileElem fileElem = v2TIMMessage.getFileElem();
        // Without a file element, name, size, uuid and path keep their earlier values, which are
        // null or 0 for a new bean.
        if (fileElem != null) {
            fileName = fileElem.getFileName();
            fileSize = fileElem.getFileSize();
            uuid = fileElem.getUUID();
            path = fileElem.getPath();
        }
        List<MessageBaseElement> elements = v2TIMMessage.getMessage().getMessageBaseElements();
        // Only the first element is checked, so a file element anywhere else leaves fileUrl unset.
        if (!elements.isEmpty() && elements.get(0) instanceof FileElement) {
            fileUrl = ((FileElement) elements.get(0)).getFileDownloadUrl();
        }
        String downloadPath = TUIConfig.getFileDownloadDir(getGroupId(), getReceiver()) + uuid;
        // A received message always switches to the download path, even when the SDK gave one.
        // One's own message keeps its path only while that file still exists.
        if (TextUtils.isEmpty(path) || !new File(path).exists() || !isSelf()) {
            path = downloadPath;
        }
        // Example: a received file never fetched has nothing at downloadPath, so the status is 5;
        // once the file is there, reprocessing gives 6.
        setDownloadStatus(new File(path).exists() ? 6 : 5);
        // A null name yields just the label, not the text "null".
        setExtra(TUIChatService.getAppContext().getString(R.string.file_extra) + (fileName == null ? "" : fileName));
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return TextReplyQuoteBean.class;
    }
}
