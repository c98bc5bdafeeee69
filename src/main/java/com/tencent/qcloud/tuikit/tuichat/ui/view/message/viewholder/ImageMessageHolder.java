/*
 * Binds both picture and video messages into one image layout, without the bubble background. It
 * sizes the image by passing the message's dimensions, a 180 dp maximum and a 60 dp minimum to
 * TUIChatUtils.getImageParams. A local copy shows at once; otherwise a download starts whose
 * callbacks write the path and result code onto the message bean. A recycled holder can be rebound
 * before a download finishes, so boundMsg records the latest message, and each posted UI update
 * checks it first. A tap sends a message click in multi-select mode and a picture click otherwise.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuicore.util.ImageUtil;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.io.File;

/**
 * A picture or video bubble: the picture (or the video's snapshot), downloaded on first show, with
 * its progress; a tap opens the preview.
 */
public class ImageMessageHolder extends MessageContentHolder {
    /**
     * Sizes (px) and corner radii of picture bubbles.
     */
    public static final int DEFAULT_MAX_SIZE = ScreenUtil.dip2px(180);
    public static final int DEFAULT_MIN_SIZE = ScreenUtil.dip2px(60);
    public static final int DEFAULT_ATTACHMENT_MIN_SIZE = ScreenUtil.dip2px(100);
    public static final float DEFAULT_RADIUS = ScreenUtil.dip2px(8);
    public static final float DEFAULT_RADIUS_MERGER = ScreenUtil.dip2px(4);
    public static final float DEFAULT_RADIUS_MERGER_BIG = ScreenUtil.dip2px(12);

    private final ImageView contentImage;
    private final ImageView videoPlayBtn;
    private final ImageView ivError;
    private final TextView tvProgress;
    private final TextView videoDurationText;
    private final TextView tvMsgTime;
    /**
     * The message this holder was last bound to. Download callbacks compare against it, so a
     * download for an earlier message never draws into a reused row.
     */
    private TUIMessageBean boundMsg;

    public ImageMessageHolder(View itemView) {
        super(itemView);
        contentImage = itemView.findViewById(R.id.content_image_iv);
        videoPlayBtn = itemView.findViewById(R.id.video_play_btn);
        ivError = itemView.findViewById(R.id.iv_error);
        tvProgress = itemView.findViewById(R.id.tv_progress);
        videoDurationText = itemView.findViewById(R.id.video_duration_tv);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_image;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        boundMsg = msg;
        // Pictures show without the bubble background, which also makes isShowTriangle return
        // false for these rows.
        msgContentFrame.setBackground(null);
        tvMsgTime.setText(DateTimeUtil.getTimeFormatText(new java.util.Date(msg.getMessageTime())));
        // Error and progress views are reset on every bind, so a reused row does not keep the
        // previous message's state.
        ivError.setVisibility(View.GONE);
        tvProgress.setVisibility(View.GONE);
        if (msg instanceof ImageMessageBean) {
            videoPlayBtn.setVisibility(View.GONE);
            videoDurationText.setVisibility(View.GONE);
            showImage((ImageMessageBean) msg);
        } else if (msg instanceof VideoMessageBean) {
            videoPlayBtn.setVisibility(View.VISIBLE);
            videoDurationText.setVisibility(View.VISIBLE);
            showVideo((VideoMessageBean) msg);
        }
        // Unlike the frame's listener in the base holder, this one does nothing when no listener
        // is set.
        contentImage.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                if (isMultiSelectMode) {
                    onItemClickListener.onMessageClick(v, position, msg);
                } else {
                    onItemClickListener.onMessagePicClick(v, position, msg, 0);
                }
            }
        });
        contentImage.setOnLongClickListener(v -> msg_content_container.performLongClick());
    }

    private void showImage(ImageMessageBean bean) {
        contentImage.setLayoutParams(TUIChatUtils.getImageParams(contentImage.getLayoutParams(), bean.getImgWidth(), bean.getImgHeight(),
                DEFAULT_MAX_SIZE, DEFAULT_MIN_SIZE));
        // An existing local file skips the download; Glide loads it with the 8 dp corner radius.
        if (bean.getDataPath() != null && new File(bean.getDataPath()).exists()) {
            GlideEngine.loadCornerImageWithoutPlaceHolder(contentImage, bean.getDataPath(), null, DEFAULT_RADIUS);
            return;
        }
        // Clears any image a reused row still shows before the download result is known.
        GlideEngine.clear(contentImage);
        ImageMessageBean.ImageBean imageBean = bean.getDownloadImageBean();
        // Only code -1 starts a download. onError below sets 1, so a failed picture is not retried
        // on rebind. onSuccess sets 0 together with the data path, which the local-file check
        // above handles on the next bind; if that file is later gone, code 0 shows the error icon.
        if (bean.getCode() != -1 || imageBean == null) {
            ivError.setVisibility(View.VISIBLE);
            return;
        }
        String path = ImageUtil.generateImagePath(bean.getGroupId(), bean.getReceiver(), imageBean.getUuid(), imageBean.getType());
        tvProgress.setVisibility(View.VISIBLE);
        imageBean.downloadImage(path, new ImageMessageBean.ImageBean.ImageDownloadCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize, String url) {
                if (totalSize > 0) {
                    // Progress is stored on the bean, so it survives a rebind. For example, 512 of
                    // 2048 bytes gives 512*100/2048 = 25. Multiplying first in long arithmetic
                    // keeps the percent exact, and a totalSize of 0 is skipped to avoid dividing
                    // by zero.
                    bean.setLoadProgress((int) (currentSize * 100 / totalSize));
                    // View changes go through post so they run on the UI thread, whatever thread
                    // the callback arrives on.
                    tvProgress.post(() -> {
                        if (boundMsg == bean) {
                            tvProgress.setText(bean.getLoadProgress() + "%");
                        }
                    });
                }
            }

            @Override
            public void onSuccess(String url) {
                // Bean fields are updated before the posted check, so even if the row has moved
                // on, the next bind of this message finds the local file.
                bean.setDataPath(path);
                bean.setCode(0);
                contentImage.post(() -> {
                    if (boundMsg != bean) {
                        return;
                    }
                    tvProgress.setVisibility(View.GONE);
                    GlideEngine.loadCornerImageWithoutPlaceHolder(contentImage, path, null, DEFAULT_RADIUS);
                });
            }

            @Override
            public void onError(int code, String desc, String url) {
                bean.setCode(1);
                // A 403 marks the picture as expired on the bean; any other error code only
                // records the failure.
                bean.setImageIsExpire(code == 403);
                contentImage.post(() -> {
                    if (boundMsg != bean) {
                        return;
                    }
                    tvProgress.setVisibility(View.GONE);
                    ivError.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    private void showVideo(VideoMessageBean bean) {
        contentImage.setLayoutParams(TUIChatUtils.getImageParams(contentImage.getLayoutParams(), bean.getImgWidth(), bean.getImgHeight(),
                DEFAULT_MAX_SIZE, DEFAULT_MIN_SIZE));
        // Presence is judged by getOriginImageFile, while the image loaded is getDataPath.
        if (bean.getOriginImageFile() != null) {
            GlideEngine.loadCornerImageWithoutPlaceHolder(contentImage, bean.getDataPath(), null, DEFAULT_RADIUS);
            return;
        }
        GlideEngine.clear(contentImage);
        // As with pictures, only code -1 starts a snapshot download; a failed snapshot shows the
        // error icon on every later bind.
        if (bean.getCode() != -1) {
            ivError.setVisibility(View.VISIBLE);
            return;
        }
        // The snapshot path is the download directory plus the snapshot UUID, with no extension
        // added here.
        String path = TUIConfig.getImageDownloadDir(bean.getGroupId(), bean.getReceiver()) + bean.getSnapshotUUID();
        bean.downloadSnapshot(path, new VideoMessageBean.VideoDownloadCallback() {
            // Snapshot progress is not shown, so tvProgress stays hidden for videos.
            @Override
            public void onProgress(long currentSize, long totalSize, String url) {
            }

            @Override
            public void onSuccess(String url) {
                // Set before the posted check, so a later bind of this message takes the loaded
                // branch above only if getOriginImageFile is also non-null.
                bean.setDataPath(path);
                bean.setCode(0);
                contentImage.post(() -> {
                    if (boundMsg == bean) {
                        GlideEngine.loadCornerImageWithoutPlaceHolder(contentImage, path, null, DEFAULT_RADIUS);
                    }
                });
            }

            @Override
            public void onError(int code, String desc, String url) {
                bean.setCode(1);
                bean.setImageIsExpire(code == 403);
                contentImage.post(() -> {
                    if (boundMsg == bean) {
                        ivError.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Cancels any pending Glide load, so it does not land in the image after the row shows
        // another message.
        GlideEngine.clear(contentImage);
    }
}
