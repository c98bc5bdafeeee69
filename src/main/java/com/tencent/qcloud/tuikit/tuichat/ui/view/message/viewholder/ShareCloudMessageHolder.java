/*
 * Shows a shared cloud-drive message as a single file row. Only the first shared entry is inflated
 * into the file container. It gets a folder icon when that entry is a folder or when several
 * entries were shared, and in the multi-entry case its name carries a count suffix. The container
 * is emptied on each bind, and the send time and click handlers are set afterwards even if
 * building the row failed.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.ChatUtils;
import com.android.steadywork.app.util.DatetimeUtil;
import com.im.imsdk.message.ShareCloudElement;
import com.im.imsdk.utils.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareCloudMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

import java.util.Iterator;

import app.util.Logger;
import app.util.NightModeManager;

/**
 * 自定义消息 云盘-转发消息
 */
public class ShareCloudMessageHolder extends MessageContentHolder {

    private final TextView tvMsgTime; // 时间

    /**
     * Receives at most one inflated file row per bind.
     */
    private final LinearLayout mLlFiles;
    private final TextView tvCloud; // 云盘

    public ShareCloudMessageHolder(View itemView) {
        super(itemView);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        mLlFiles = itemView.findViewById(R.id.ll_files);
        tvCloud = itemView.findViewById(R.id.tv_cloud);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_share_cloud;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        if (!(msg instanceof ShareCloudMessageBean)) {
            return;
        }

        ShareCloudMessageBean cloudMessageBean = (ShareCloudMessageBean) msg;
        try {
            // The label text comes from the app module's string resources, not this module's R
            // class.
            tvCloud.setText(tvCloud.getResources().getString(com.android.steadywork.R.string.cloud));
            // Clearing before inflating stops a previous bind's row from staying next to the new
            // one.
            mLlFiles.removeAllViews();

            // The full count drives both the icon choice and the title suffix, even though only
            // one entry is drawn.
            int shareCloudBeanCount = cloudMessageBean.getShareList().size();

            // 只显示第一项，多项时附加数量
            Iterator<ShareCloudElement.ShareCloudBean> iterator = cloudMessageBean.getShareList().iterator();
            // An empty share list adds no row and leaves the container empty.
            if (iterator.hasNext()) {
                ShareCloudElement.ShareCloudBean shareCloudBean = iterator.next();

                View childView = LayoutInflater.from(mLlFiles.getContext()).inflate(R.layout.message_adapter_content_share_cloud_layout, null);
                mLlFiles.addView(childView);

                FastImageView imageView = childView.findViewById(R.id.iv_file_icon);
                TextView textView = childView.findViewById(R.id.tv_file_title);

                // The formatted name is used both for the file-type lookup and for display.
                String fileName = ChatUtils.INSTANCE.formatFileName(shareCloudBean.name);

                // Several shared entries are shown as a folder even if the first one is a file.
                // For example, two PDFs give the folder icon and a name-plus-count title.
                if (shareCloudBean.isFolder || shareCloudBeanCount > 1) {
                    imageView.setImageName("file_folder_icon.png");
                } else {
                    // Only a single non-folder entry takes its icon from the file type of the
                    // formatted name.
                    String typeRes = FileUtil.getFileTypeRes(fileName);
                    imageView.setImageName(typeRes);
                }

                if (shareCloudBeanCount > 1) {
                    // The argument is the total number of shared entries, so with three entries
                    // the first name is followed by the file_number text formatted for 3.
                    textView.setText(fileName + textView.getContext().getString(com.android.steadywork.R.string.file_number, shareCloudBeanCount));
                } else {
                    textView.setText(fileName);
                }

            }
        } catch (Exception e) {
            // Any failure here, such as a missing share list, is logged, and the time and
            // listeners below are still set.
            Logger.error(TAG, "layoutViews:" + e.getMessage());
        }

        // 消息时间
        if (msg.isSelf()) {
            tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_8ea6b8));
        } else {
            if (NightModeManager.isNightModeSupported(App.instance)) {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.color_FFFFFF));
            } else {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_b5b5b5));
            }
        }
        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));

        // 消息内容
        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });

        // The long press is passed on to the content container; the event counts as handled either
        // way.
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                msg_content_container.performLongClick();
            }
            return true;
        });
    }
}
