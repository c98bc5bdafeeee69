package com.im.imsdk.message;
import android.text.TextUtils;
import android.util.Pair;
import com.im.imsdk.appExt.NotificationApplicationBean;
import com.im.imsdk.appExt.NotificationApplicationManager;
import com.im.imsdk.bean.message.FileMessageBean;
import com.im.imsdk.bean.message.ImageMessageBean;
import com.im.imsdk.bean.message.SoundMessageBean;
import com.im.imsdk.bean.message.UploadFileBean;
import com.im.imsdk.bean.message.VideoMessageBean;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.progress.ProgressPresenter;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.socket.SocketCheckRetryUtils;
import com.im.imsdk.utils.FileCutUtil;
import com.im.imsdk.utils.FileUtil;
import com.im.imsdk.utils.ImageUtils;
import com.im.imsdk.utils.UploadFileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sends media messages: each sendX uploads the local file or reuses an already uploaded one,
 * writes the server URLs back into the message's first element, then hands the JSON payload under
 * "message" to isOpenAndSendMessage.
 */
public class MessageCenter implements ConnectListener {

    private final String TAG = getClass().getSimpleName();

    // message ids whose sending has been cancelled
    private static final Vector<String> mMessageCancelSendList = new Vector<>();

    /**
     * Upload callbacks check membership here, so it must tolerate reads from other threads while
     * it is being changed; a message no longer in this list gets no fail callback on upload error.
     */
    private final List<Message> sendMessageList = new CopyOnWriteArrayList<>();
    /**
     * While true, every sendX returns at once without uploading, sending or calling the callback.
     */
    public boolean isFileUploading = false;

    /**
     * A cancelled message is dropped before the upload flag is taken, so a cancel leaves
     * isFileUploading untouched.
     */
    private void sendFile(final Message message, final IMCallback<Message> callback, final MessageBaseElement element, final HashMap<String, Object> map) {
        if (isMessageCanceled(message.getMsgID())) {
            return;
        }
        if (isFileUploading) {
            return;
        }
        isFileUploading = true;
        final FileElement fileElement = (FileElement) element;
        // A non-empty UUID means the file already has a server copy, so the message is sent as a
        // forward that reuses the stored download URL instead of uploading again.
        if (!TextUtils.isEmpty(fileElement.getFileUUID())) {
            message.setForward(true);
            copyForwardFile(message);
        }
        if (message.isForward()) {
            map.put("message", GsonUtil.toJsonString(new FileMessageBean(fileElement.getFileSize(), fileElement.getFileDownloadUrl(),
                    fileElement.getFileName(), fileElement.getExpiryDate())));
            checkSendFileList(message);
            isOpenAndSendMessage(map, message, element, callback);
            return;
        }
        final File file = new File(fileElement.getFilePath());
        UploadFileUtils.uploadFile(file, message, new HttpClientUtils.OnUpLoadCallBack() {

            @Override
            public void onProgress(int progress) {
                ProgressPresenter.updateProgress(message.getMsgID(), progress);
            }

            @Override
            public void onSuccess(String response) {
                UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                // Maps the server path to the local file so the sender can open the file without
                // downloading it.
                message.putUrlCacheMap(bean.getSourcePath(), fileElement.getFilePath());
                // Sizes are carried as int, so the cast keeps only the low 32 bits of a length of
                // 2^31 bytes or more.
                FileMessageBean fileMessageBean = new FileMessageBean((int) file.length(), URLEncoder.encode(bean.getSourcePath()),
                        bean.getFileName(), "");
                // Setting the UUID makes a later send of this same element take the forward branch
                // above.
                fileElement.setFileUUID(FileUtil.getFileUUID(fileMessageBean.getUrl()));
                fileElement.setFileName(fileMessageBean.getFileName());
                fileElement.setFileSize((int) file.length());
                fileElement.setFileDownloadUrl(fileMessageBean.getUrl());
                fileElement.setFilePath(fileElement.getFilePath());
                // Assumes the file element is the message's first element.
                message.getMessageBaseElements().set(0, fileElement);
                map.put("message", GsonUtil.toJsonString(fileMessageBean));
                checkSendFileList(message);
                isOpenAndSendMessage(map, message, element, callback);
            }

            @Override
            public void onError(int code, String msg) {
                // Only a message still tracked here is reported as failed; checkSendFileList runs
                // either way.
                if (sendMessageList.contains(message)) {
                    message.getMessageBaseElements().set(0, element);
                    callback.fail(code, msg, message);
                    handlerSendMessageFailed(message, code);
                }
                checkSendFileList(message);
            }
        });
    }

    private void sendImage(final Message message, final IMCallback<Message> callback, final MessageBaseElement element,
                           final HashMap<String, Object> map) {
        if (isFileUploading) {
            return;
        }
        isFileUploading = true;
        final ImageElement imageElement = (ImageElement) element;
        if (!TextUtils.isEmpty(imageElement.getOriginImageUUID())) {
            message.setForward(true);
            copyForwardFile(message);
        }
        if (message.isForward()) {
            ImageMessageBean bean = new ImageMessageBean();
            bean.setSize(imageElement.getOriginImageFileSize());
            bean.setWidth(imageElement.getOriginImageWidth());
            bean.setHeight(imageElement.getOriginImageHeight());
            bean.setThumbUrl(imageElement.getThumbImageUrl());
            bean.setUrl(imageElement.getOriginImageUrl());
            map.put("message", GsonUtil.toJsonString(bean));
            checkSendFileList(message);
            isOpenAndSendMessage(map, message, element, callback);
            return;
        }
        // Thumbnail dimensions are read before upload and reused as the width and height of every
        // image variant.
        final Pair<Integer, Integer> size = ImageUtils.getThumbImageSize(imageElement.getOriginImageFilePath());
        final File file = new File(imageElement.getOriginImageFilePath());
        imageElement.setOriginImageFileSize((int) file.length());
        // Images of at least FileCutUtil.cutSize bytes are first sent through uploadFile, and the
        // returned source path is passed to uploadImage; smaller ones go straight to uploadImage
        // with a null source.
        if (file.length() >= FileCutUtil.cutSize) {
            UploadFileUtils.uploadFile(file, message, file.length(), new HttpClientUtils.OnUpLoadCallBack() {

                @Override
                public void onProgress(int progress) {
                    ProgressPresenter.updateProgress(message.getMsgID(), progress);
                }

                @Override
                public void onSuccess(String response) {
                    UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                    uploadImage(message, callback, element, map, file, size, imageElement, bean.getSourcePath());
                }

                @Override
                public void onError(int code, String msg) {
                    if (sendMessageList.contains(message)) {
                        message.getMessageBaseElements().set(0, element);
                        // The callback gets the fixed code 3, while handlerSendMessageFailed gets
                        // the code from the upload.
                        callback.fail(3, msg, message);
                        handlerSendMessageFailed(message, code);
                    }
                    checkSendFileList(message);
                }
            });
            return;
        }
        uploadImage(message, callback, element, map, file, size, imageElement, null);
    }

    /**
     * Same flow as sendFile, but without the cancel check, progress updates or expiry date in the
     * payload.
     */
    private void sendMergeFile(final Message message, final IMCallback callback, final MessageBaseElement element, final HashMap<String, Object> map) {
        if (isFileUploading) {
            return;
        }
        isFileUploading = true;
        final FileElement fileElement = (FileElement) element;
        if (!TextUtils.isEmpty(fileElement.getFileUUID())) {
            message.setForward(true);
            copyForwardFile(message);
        }
        if (message.isForward()) {
            map.put("message", GsonUtil.toJsonString(new FileMessageBean(fileElement.getFileSize(), fileElement.getFileDownloadUrl(),
                    fileElement.getFileName())));
            checkSendFileList(message);
            isOpenAndSendMessage(map, message, element, callback);
            return;
        }
        final File file = new File(fileElement.getFilePath());
        UploadFileUtils.uploadFile(file, message, new HttpClientUtils.OnUpLoadCallBack() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String response) {
                UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                message.putUrlCacheMap(bean.getSourcePath(), file.getPath());

                FileMessageBean fileMessageBean = new FileMessageBean((int) file.length(), URLEncoder.encode(bean.getSourcePath()),
                        bean.getFileName());
                fileElement.setFileUUID(FileUtil.getFileUUID(fileMessageBean.getUrl()));
                fileElement.setFileName(fileMessageBean.getFileName());
                fileElement.setFileSize((int) file.length());
                fileElement.setFileDownloadUrl(fileMessageBean.getUrl());
                fileElement.setFilePath(fileElement.getFilePath());
                message.getMessageBaseElements().set(0, fileElement);
                map.put("message", GsonUtil.toJsonString(fileMessageBean));
                checkSendFileList(message);
                isOpenAndSendMessage(map, message, element, callback);
            }

            @Override
            public void onError(int code, String msg) {
                if (sendMessageList.contains(message)) {
                    message.getMessageBaseElements().set(0, element);
                    callback.fail(code, msg, message);
                    handlerSendMessageFailed(message, code);
                }
                checkSendFileList(message);
            }
        });
    }

    /**
     * Voice messages have no forward branch; the file is always uploaded.
     */
    private void sendSound(final Message message, final IMCallback<Message> callback,
                           final MessageBaseElement element, final HashMap<String, Object> map) {
        if (isFileUploading) {
            return;
        }
        isFileUploading = true;
        final SoundElement soundElement = (SoundElement) element;
        final File file = new File(soundElement.getSoundFilePath());
        UploadFileUtils.uploadFile(file, message, new HttpClientUtils.OnUpLoadCallBack() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String response) {
                UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                message.putUrlCacheMap(bean.getSourcePath(), file.getPath());

                SoundMessageBean soundMessageBean = new SoundMessageBean((int) file.length(), soundElement.getSoundDuration(),
                        URLEncoder.encode(bean.getSourcePath()), soundElement.getSoundFilePath());
                soundElement.setSoundUUID(FileUtil.getFileUUID(soundMessageBean.getUrl()));
                soundElement.setSoundDuration(soundMessageBean.getDuration());
                soundElement.setSoundFileSize(soundMessageBean.getDataSize());
                soundElement.setSoundDownloadUrl(soundMessageBean.getUrl());

                message.getMessageBaseElements().set(0, soundElement);
                map.put("message", GsonUtil.toJsonString(soundMessageBean));
                checkSendFileList(message);
                isOpenAndSendMessage(map, message, element, callback);
            }

            @Override
            public void onError(int code, String msg) {
                if (sendMessageList.contains(message)) {
                    message.getMessageBaseElements().set(0, element);
                    callback.fail(3, msg, message);
                    handlerSendMessageFailed(message, code);
                }
                checkSendFileList(message);
            }
        });
    }

    private void sendVideo(final Message message, final IMCallback<Message> callback, final MessageBaseElement element, final HashMap<String, Object> map) {
        if (isFileUploading) {
            return;
        }
        isFileUploading = true;
        final VideoElement videoElement = (VideoElement) element;
        if (!TextUtils.isEmpty(videoElement.getVideoUUID())) {
            message.setForward(true);
            copyForwardFile(message);
        }
        if (message.isForward()) {
            map.put("message", GsonUtil.toJsonString(new VideoMessageBean(videoElement.getVideoDownloadUrl(), videoElement.getSnapshotDownloadUrl(),
                    videoElement.getSnapshotWidth(), videoElement.getSnapshotHeight(), videoElement.getVideoFileSize(),
                    videoElement.getSnapshotFileSize(), videoElement.getVideoDuration(), videoElement.getExpiryDate())));
            checkSendFileList(message);
            isOpenAndSendMessage(map, message, element, callback);
            return;
        }
        final File snapshotFile = new File(videoElement.getSnapshotFilePath());
        final File videoFile = new File(videoElement.getVideoFilePath());
        // Progress covers both uploads, e.g. a 1,000,000-byte video with a 50,000-byte snapshot
        // gives a total of 1,050,000.
        final long fileTotalSize = snapshotFile.length() + videoFile.length();
        // Set before upload, so the element carries the size even if the upload fails.
        videoElement.setVideoFileSize((int) videoFile.length());
        final Pair<Integer, Integer> imageSize = ImageUtils.getThumbImageSize(videoElement.getSnapshotFilePath());
        // Videos of at least FileCutUtil.cutSize bytes are uploaded alone first and the source
        // path is passed on; smaller ones pass an empty source, and uploadVideo sends both files.
        if (videoFile.length() >= FileCutUtil.cutSize) {
            UploadFileUtils.uploadFile(videoFile, message, fileTotalSize, new HttpClientUtils.OnUpLoadCallBack() {

                @Override
                public void onProgress(int progress) {
                    ProgressPresenter.updateProgress(message.getMsgID(), progress);
                }

                @Override
                public void onSuccess(String response) {
                    UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                    uploadVideo(message, callback, element, map, snapshotFile, videoFile, imageSize, videoElement, bean.getSourcePath(), fileTotalSize);
                }

                @Override
                public void onError(int code, String msg) {
                    if (sendMessageList.contains(message)) {
                        message.getMessageBaseElements().set(0, element);
                        callback.fail(3, msg, message);
                        handlerSendMessageFailed(message, code);
                    }
                    checkSendFileList(message);
                }
            });
            return;
        }
        uploadVideo(message, callback, element, map, snapshotFile, videoFile, imageSize, videoElement, "", fileTotalSize);
    }

    /**
     * Uploads the image with its thumbnail size; source is the server path of an already uploaded
     * original, or null when the file itself must be sent.
     */
    private void uploadImage(final Message message, final IMCallback<Message> callback, final MessageBaseElement element,
                             final HashMap<String, Object> map, final File file, final Pair<Integer, Integer> size,
                             final ImageElement imageElement, String source) {
        UploadFileUtils.uploadImageFile(file, source, size.first, size.second, new HttpClientUtils.OnUpLoadCallBack() {
            @Override
            public void onProgress(int progress) {
                // 100 is reported only once the upload has succeeded
                if (progress == 100) {
                    progress = 99;
                }
                ProgressPresenter.updateProgress(message.getMsgID(), progress);
            }

            @Override
            public void onSuccess(String response) {
                // Sent only here, so listeners see 100 exactly once, after the server has
                // answered.
                ProgressPresenter.updateProgress(message.getMsgID(), 100);
                UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                message.putUrlCacheMap(bean.getSourcePath(), file.getPath());

                ImageMessageBean imageMessageBean = new ImageMessageBean();
                imageMessageBean.setSize((int) file.length());
                imageMessageBean.setWidth(size.first);
                imageMessageBean.setHeight(size.second);
                try {
                    // If encoding throws, the URLs stay unset and the message is still sent with
                    // the rest of the bean.
                    imageMessageBean.setThumbUrl(URLEncoder.encode(bean.getThumbnailPath(), "UTF-8"));
                    imageMessageBean.setUrl(URLEncoder.encode(bean.getMediumPath(), "UTF-8"));
                    if (imageElement.isSource()) {
                        imageMessageBean.setOriginalUrl(URLEncoder.encode(bean.getSourcePath(), "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    IMLog.e(TAG, e.getMessage());
                }
                map.put("message", GsonUtil.toJsonString(imageMessageBean));

                imageElement.setThumbImageWidth(size.first);
                imageElement.setThumbImageHeight(size.second);
                // UUIDs come from the UTF-8 encoded bean URLs, while the element URLs below use
                // the one-argument encode.
                imageElement.setThumbImageUUID(FileUtil.getFileUUID(imageMessageBean.getThumbUrl()));
                imageElement.setThumbImageUrl(URLEncoder.encode(bean.getThumbnailPath()));

                imageElement.setOriginImageWidth(size.first);
                imageElement.setOriginImageHeight(size.second);
                imageElement.setOriginImageUUID(FileUtil.getFileUUID(imageMessageBean.getUrl()));
                imageElement.setOriginImageUrl(URLEncoder.encode(bean.getMediumPath()));
                imageElement.setOriginImageFilePath(imageElement.getOriginImageFilePath());

                // Source image fields are only set when the original was requested; otherwise the
                // sent payload has no original URL.
                if (imageElement.isSource()) {
                    imageElement.setSourceImageWidth(size.first);
                    imageElement.setSourceImageHeight(size.second);
                    imageElement.setSourceImageUUID(FileUtil.getFileUUID(imageMessageBean.getOriginalUrl()));
                    imageElement.setSourceImageUrl(URLEncoder.encode(bean.getSourcePath()));
                    imageElement.setSourceImageFilePath(imageElement.getOriginImageFilePath());
                }

                message.getMessageBaseElements().set(0, imageElement);
                checkSendFileList(message);
                isOpenAndSendMessage(map, message, element, callback);
            }

            @Override
            public void onError(int code, String msg) {
                if (sendMessageList.contains(message)) {
                    IMLog.e(TAG, "上传图片失败  " + code + "   " + msg);
                    message.getMessageBaseElements().set(0, element);
                    callback.fail(3, msg, message);
                    handlerSendMessageFailed(message, code);
                }
                checkSendFileList(message);
            }
        });
    }

    /**
     * Uploads snapshot and video together; source is the server path of a video already uploaded,
     * or empty when the video file must be sent, and totalSize is the combined byte count used for
     * progress.
     */
    private void uploadVideo(final Message message, final IMCallback<Message> callback, final MessageBaseElement element,
                             final HashMap<String, Object> map, final File snapshotFile, final File videoFile,
                             final Pair<Integer, Integer> imageSize, final VideoElement videoElement, String source, long totalSize) {
        final int width = imageSize.first;
        final int height = imageSize.second;
        final AtomicLong uploadedLength = new AtomicLong(videoFile.length());
        final Long fileTotalSize = totalSize;
        final HttpClientUtils.OnUpLoadCallBack callBack = new HttpClientUtils.OnUpLoadCallBack() {

            @Override
            public void onProgress(int progress) {
                // 100 is reported only once the upload has succeeded
                if (progress == 100) {
                    progress = 99;
                }
                ProgressPresenter.updateProgress(message.getMsgID(), progress);
            }

            @Override
            public void onSuccess(String response) {
                ProgressPresenter.updateProgress(message.getMsgID(), 100);
                UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                message.putUrlCacheMap(bean.getSourcePath(), videoFile.getPath());
                message.putUrlCacheMap(bean.getThumbnailPath(), snapshotFile.getPath());

                VideoMessageBean videoMessageBean = new VideoMessageBean(URLEncoder.encode(bean.getSourcePath()), URLEncoder.encode(bean.getThumbnailPath()),
                        imageSize.first, imageSize.second, (int) videoFile.length(), (int) snapshotFile.length(), videoElement.getVideoDuration());
                videoElement.setVideoUUID(FileUtil.getFileUUID(videoMessageBean.getVideoUrl()));
                videoElement.setVideoDownloadUrl(videoMessageBean.getVideoUrl());
                videoElement.setVideoDuration(videoMessageBean.getDuration());
                videoElement.setVideoFileSize((int) videoFile.length());

                videoElement.setSnapshotUUID(FileUtil.getFileUUID(videoMessageBean.getSnapshotUrl()));
                // Snapshot dimensions come from the bean's video width and height, which were
                // filled from the snapshot thumbnail size.
                videoElement.setSnapshotWidth(videoMessageBean.getVideoWidth());
                videoElement.setSnapshotHeight(videoMessageBean.getVideoHeight());
                videoElement.setSnapshotDownloadUrl(videoMessageBean.getSnapshotUrl());

                message.getMessageBaseElements().set(0, videoElement);
                map.put("message", GsonUtil.toJsonString(videoMessageBean));
                checkSendFileList(message);
                isOpenAndSendMessage(map, message, element, callback);
            }

            @Override
            public void onError(int code, String msg) {
                if (sendMessageList.contains(message)) {
                    message.getMessageBaseElements().set(0, element);
                    callback.fail(3, msg, message);
                    handlerSendMessageFailed(message, code);
                }
                checkSendFileList(message);
            }
        };
        UploadFileUtils.uploadVideo(snapshotFile, videoFile, source, width, height, uploadedLength, fileTotalSize, callBack);
    }

    /**
     * The predicate lets the retry helper drop a waiting task once its key has been cancelled.
     */
    private void waitSocketAndSend(String key, Runnable runnable, final Runnable runnable1) {
        SocketCheckRetryUtils.getInstance().waitSocketAndExecute(key, runnable, runnable1,
                key1 -> mMessageCancelSendList.contains(key1));
    }

    /**
     * A queue of exactly 24 characters is acked directly; any other value is read as a
     * notification application name, and each matching application with an existing conversation
     * is acked at the highest server message id stored for that tenant's user. queue must not be
     * null.
     */
    public void ackMessage(String messageId, String queue, String imUserId, boolean rollback) {
        if (queue.length() == 24) {
            ackMessageFinal(messageId, queue, imUserId, rollback);
        } else {
            for (NotificationApplicationBean bean : NotificationApplicationManager.getNotificationApplicationListFromName(queue)) {
                if (ConversationManager.getInstance().getConversation(bean.imGroupID, bean.tenantId) == null) {
                    continue;
                }
                long callMsgId = GroupMessageDbController.getInstance()
                        .getMaxServerMessageId(bean.imGroupID, TenantImUserIdMapping.getImUserIdByTenantId(bean.tenantId));
                // Skips applications with no stored server message, so nothing is acked for an
                // empty conversation.
                if (callMsgId > 0) {
                    ackMessageFinal(callMsgId + "", bean.imGroupID, TenantImUserIdMapping.getImUserIdByTenantId(bean.tenantId), rollback);
                }
            }
        }
    }

}
