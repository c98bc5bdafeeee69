/*
 * Binds a file message into the file layout, which the parent inflates into the bubble frame. It
 * moves the bubble background onto the file row, then fills the name, the formatted size, a type
 * icon chosen from the file name, and a status line. A tap first notifies the row listener and
 * then, outside multi-select, opens the file, either through FileViewActivity or directly from its
 * local path. Long presses on the file row are routed to the container, so they open the same menu
 * as the rest of the bubble.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.imsdk.utils.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity;
import com.yz.fastimage.FastImageView;

import java.io.File;

/**
 * A file bubble: icon of the file's type, its name and size, and whether it is on this device; a
 * tap opens or downloads it.
 */
public class FileMessageHolder extends MessageContentHolder {
    private final TextView fileNameText;
    private final TextView fileSizeText;
    private final TextView fileStatusText;
    private final FastImageView fileIcon;
    private final LinearLayout llFile;

    public FileMessageHolder(View itemView) {
        super(itemView);
        fileNameText = itemView.findViewById(R.id.file_name_tv);
        fileSizeText = itemView.findViewById(R.id.file_size_tv);
        fileStatusText = itemView.findViewById(R.id.file_status_tv);
        fileIcon = itemView.findViewById(R.id.file_icon_iv);
        llFile = itemView.findViewById(R.id.ll_file);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_attachment_text_file;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Other message types are ignored, so the views keep whatever an earlier binding set.
        if (!(msg instanceof FileMessageBean)) {
            return;
        }
        FileMessageBean bean = (FileMessageBean) msg;
        // Passing true also clears the frame's own bubble, so only the file row shows one.
        setFileBg(msg, llFile, true);
        fileNameText.setText(bean.getFileName());
        fileSizeText.setText(com.tencent.qcloud.tuicore.util.FileUtil.formatFileSize(bean.getFileSize()));
        fileIcon.setImageName(FileUtil.getFileTypeRes(bean.getFileName()));
        // Sending takes priority over download state. Download status 6 shows the sent string for
        // own messages and the downloaded string for others; any other status shows the
        // not-downloaded string.
        if (msg.getStatus() == TUIMessageBean.MSG_STATUS_SENDING) {
            fileStatusText.setText(com.android.steadywork.R.string.sending);
        } else if (bean.getDownloadStatus() == 6) {
            fileStatusText.setText(msg.isSelf() ? com.android.steadywork.R.string.sended : com.android.steadywork.R.string.downloaded);
        } else {
            fileStatusText.setText(com.android.steadywork.R.string.un_download);
        }
        // The listener is told even in multi-select mode, so the tap can still select the row; the
        // file itself opens only outside that mode.
        llFile.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
            if (!isMultiSelectMode) {
                openFile(bean);
            }
        });
        // The container's long-click listener opens the message menu, so a press on the file row
        // gives the same menu as the rest of the bubble.
        llFile.setOnLongClickListener(v -> msg_content_container.performLongClick());
    }

    /** A file not on this device opens in the file view (download, forward, save to cloud); one that is opens in another app. */
    private static void openFile(FileMessageBean bean) {
        // msgId and messageId both receive the message id.
        FileViewActivity.FileViewInfo info = new FileViewActivity.FileViewInfo();
        info.msgId = bean.getId();
        info.messageId = bean.getId();
        info.groupId = bean.getGroupId();
        info.tenantId = bean.getMyTenantId();
        info.fileName = bean.getFileName();
        info.fileSize = bean.getFileSize();
        info.fileUUID = bean.getUuid();
        info.fileUrl = bean.getFileUrl();
        info.filePath = bean.getPath();
        // A non-empty URL with no local file opens the viewer. An empty URL, or an existing local
        // file, goes straight to FileUtil.openFile with the local path.
        if (!TextUtils.isEmpty(info.fileUrl) && !new File(info.filePath).exists()) {
            Intent intent = new Intent(TUIChatService.getAppContext(), FileViewActivity.class);
            intent.putExtra(FileViewActivity.BUNDLE_KEY, info);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TUIChatService.getAppContext().startActivity(intent);
        } else {
            com.tencent.qcloud.tuicore.util.FileUtil.openFile(info.filePath, info.fileName);
        }
    }
}
