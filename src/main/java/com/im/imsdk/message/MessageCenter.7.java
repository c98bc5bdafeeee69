package com.im.imsdk.message;

import android.text.TextUtils;
import android.util.Pair;
import com.im.imsdk.bean.message.BaseSendAttachmentTextBean;
import com.im.imsdk.bean.message.FileMessageBean;
import com.im.imsdk.bean.message.ImageMessageBean;
import com.im.imsdk.bean.message.ReplyMessage;
import com.im.imsdk.bean.message.UploadFileBean;
import com.im.imsdk.bean.message.VideoMessageBean;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.MessageTypeMapping;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.utils.FileCutUtil;
import com.im.imsdk.utils.FileUtil;
import com.im.imsdk.utils.ImageUtils;
import com.im.imsdk.utils.UploadFileUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connection listener that also builds and sends messages made of text, reply, rich text, image,
 * file and video elements.
 */
public class MessageCenter implements ConnectListener {

    private final String TAG = getClass().getSimpleName();

    // 发送消息队列，等待回调
    private final List<Message> sendMessageList = new CopyOnWriteArrayList<>();

    /**
     * Set true when a media element starts. In this method it is cleared only just before
     * advancing to the next element. A media element that is last, or whose upload fails, leaves
     * it true until other code clears it.
     */
    public boolean isFileUploading = false;


    /**
     * Sends a multi-part message by walking its elements from index i, one element per call. Each
     * element appends its type code to sorted and its payload to the matching list of the bean, so
     * sorted follows element order. Media steps continue from inside their upload callback, so
     * uploads run one after another, and only the last element triggers the send.
     */
    private void sendAttachmentText(final Message message, final int i, final BaseSendAttachmentTextBean baseSendAttachmentTextBean, final IMCallback<Message> sendCallback, final HashMap<String, Object> extraParams) {
        // An index past the end, including index 0 on an empty element list, returns without
        // sending or calling back.
        if (i >= message.getMessageBaseElements().size()) return;
        // While a media upload is in flight this flag is true and any call returns here without a
        // callback. That is why every step clears it right before recursing to i + 1; without
        // that, the next element would stop at this line.
        if (isFileUploading) return;

        MessageBaseElement baseElement = (MessageBaseElement) message.getMessageBaseElements().get(i);

        switch (MessageTypeMapping.getSMessageType(baseElement.getElementType())) {
            // plain text
            case 0:

                TextElement textElement = (TextElement) baseElement;
                message.getMessageBaseElements().set(i, textElement);


                // Plain text is always recorded with sort code 0.
                baseSendAttachmentTextBean.getSorted().add(0);

                baseSendAttachmentTextBean.getTexts().add(textElement.getTextContent());

                // The serialized bean is rewritten after each text element; media steps write it
                // only when they are the last element.
                extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));
                if (i + 1 < message.getMessageBaseElements().size()) {
                    isFileUploading = false;
                    sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                } else {
                    checkSendFileList(message);
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);
                }
                break;
            // text with @ mentions
            case 8:

                TextAtElement textElement1 = (TextAtElement) baseElement;

                // isForward() here reflects the last image, file or video step processed before
                // this one, since those steps set it. With no earlier media, it holds whatever the
                // message carried in. When true, the @ markup is dropped and a plain TextElement
                // with getAtTextContent() takes its place.
                if (message.isForward()) {
                    TextElement textElement2 = new TextElement();
                    textElement2.setTextContent(textElement1.getAtTextContent());
                    message.getMessageBaseElements().set(i, textElement2);
                } else {
                    message.getMessageBaseElements().set(i, textElement1);
                }

                try {
                    // textContent must be a JSON object with "msg" and "users". If it is not JSON,
                    // nothing is appended for this element, but the walk continues and the message
                    // is still sent. A missing "msg" throws after the sort code was already added.
                    JSONObject object = new JSONObject(textElement1.getTextContent());
                    // The sort code for an @ element comes from message.getSort() at the same
                    // index, so getSort() must hold an entry at index i.
                    baseSendAttachmentTextBean.getSorted().add((Integer) message.getSort().get(i));

                    baseSendAttachmentTextBean.getTexts().add(object.getString("msg"));
                    // Each @ or reply element calls setUsers again with its own list.
                    baseSendAttachmentTextBean.setUsers(GsonUtil.jsonToList(object.getString("users"), String.class));
                } catch (JSONException e) {
                }

                extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                if (i + 1 < message.getMessageBaseElements().size()) {
                    isFileUploading = false;
                    sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                } else {
                    checkSendFileList(message);
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);
                }
                break;
            // text replying to another message
            case 7:

                TextAtElement replyTextElement = (TextAtElement) baseElement;
                try {
                    JSONObject textJson = new JSONObject(replyTextElement.getTextContent());
                    // optString and optInt fall back to "" and 0 when a key is absent, so a reply
                    // without textMsgType is recorded with sort code 0. getString("replyMessage")
                    // below does throw, after text, type and users were already added.
                    String text = textJson.optString("msg");
                    int type = textJson.optInt("textMsgType");

                    List<String> list = GsonUtil.jsonToList(textJson.optString("users"), String.class);


                    baseSendAttachmentTextBean.getTexts().add(text);
                    baseSendAttachmentTextBean.getSorted().add(type);

                    baseSendAttachmentTextBean.setUsers(list);

                    ReplyMessage replyMessage = GsonUtil.jsonToBean(textJson.getString("replyMessage"), ReplyMessage.class);
                    baseSendAttachmentTextBean.setReplyMessage(replyMessage);

                    message.getMessageBaseElements().set(i, replyTextElement);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                if (i + 1 < message.getMessageBaseElements().size()) {
                    isFileUploading = false;
                    sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                } else {
                    checkSendFileList(message);
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);
                }
                break;
            // rich text
            case 48:

                RichTextElement richTextElement = (RichTextElement) baseElement;
                message.getMessageBaseElements().set(i, richTextElement);

                // Rich text is stored in texts as the element's own JSON, under sort code 48.
                baseSendAttachmentTextBean.getSorted().add(48);

                baseSendAttachmentTextBean.getTexts().add(GsonUtil.toJsonString(richTextElement));

                extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));
                if (i + 1 < message.getMessageBaseElements().size()) {
                    isFileUploading = false;
                    sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                } else {
                    checkSendFileList(message);
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);
                }
                break;
            // image
            case 1:
                isFileUploading = true;
                ImageElement imageElement = (ImageElement) baseElement;

                // A non-empty origin UUID marks an image that already has server URLs. Those URLs
                // and sizes are reused, and no upload happens.
                if (!TextUtils.isEmpty(imageElement.getOriginImageUUID())) {
                    message.setForward(true);
                    copyForwardFile(message);
                } else {
                    message.setForward(false);
                }

                if (message.isForward()) {
                    ImageMessageBean imageMessageBean1 = new ImageMessageBean();
                    imageMessageBean1.setSize(imageElement.getOriginImageFileSize());
                    imageMessageBean1.setWidth(imageElement.getOriginImageWidth());
                    imageMessageBean1.setHeight(imageElement.getOriginImageHeight());

                    imageMessageBean1.setThumbUrl(imageElement.getThumbImageUrl());

                    imageMessageBean1.setUrl(imageElement.getOriginImageUrl());

                    baseSendAttachmentTextBean.getSorted().add(1);
                    baseSendAttachmentTextBean.getImages().add(imageMessageBean1);

                    if (i + 1 < message.getMessageBaseElements().size()) {
                        isFileUploading = false;
                        sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                        return;
                    }

                    checkSendFileList(message);

                    extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);
                    break;
                }


                // Width and height come from getThumbImageSize on the original file. They are
                // reused as both the origin and the thumbnail size of the element.
                final Pair<Integer, Integer> pair = ImageUtils.getThumbImageSize(imageElement.getOriginImageFilePath());
                final File imgFile = new File(imageElement.getOriginImageFilePath());

                // The length is cast to int, so files of 2 GiB or more wrap: a 3 GiB file of
                // 3221225472 bytes becomes -1073741824.
                imageElement.setOriginImageFileSize((int) imgFile.length());

                UploadFileUtils.uploadImageFile(imgFile, "", pair.first, pair.second, new HttpClientUtils.OnUpLoadCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        UploadFileBean imageBean = GsonUtil.jsonToBean(response, UploadFileBean.class);

                        // The cache key is the raw source path from the response, while the URL
                        // stored in the bean and the element is the URLEncoder-encoded form.
                        message.putUrlCacheMap(imageBean.getSourcePath(), imgFile.getPath());

                        ImageMessageBean imageMessageBean = new ImageMessageBean();
                        imageMessageBean.setSize((int) imgFile.length());
                        imageMessageBean.setWidth(pair.first);
                        imageMessageBean.setHeight(pair.second);
                        // Single-argument URLEncoder.encode uses the platform default charset. The
                        // UUIDs set below are derived from these encoded URLs.
                        imageMessageBean.setThumbUrl(URLEncoder.encode(imageBean.getThumbnailPath()));
                        imageMessageBean.setUrl(URLEncoder.encode(imageBean.getSourcePath()));

                        baseSendAttachmentTextBean.getSorted().add(1);
                        baseSendAttachmentTextBean.getImages().add(imageMessageBean);

                        imageElement.setOriginImageWidth(pair.first);
                        imageElement.setOriginImageHeight(pair.second);
                        imageElement.setOriginImageUUID(FileUtil.getFileUUID(imageMessageBean.getUrl()));
                        imageElement.setOriginImageUrl(URLEncoder.encode(imageBean.getSourcePath()));
                        imageElement.setOriginImageFilePath(imageElement.getOriginImageFilePath());

                        imageElement.setThumbImageWidth(pair.first);
                        imageElement.setThumbImageHeight(pair.second);
                        imageElement.setThumbImageUUID(FileUtil.getFileUUID(imageMessageBean.getThumbUrl()));
                        imageElement.setThumbImageUrl(URLEncoder.encode(imageBean.getThumbnailPath()));
                        message.getMessageBaseElements().set(i, imageElement);

                        if (i + 1 < message.getMessageBaseElements().size()) {
                            isFileUploading = false;
                            sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                            return;
                        }

                        extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                        checkSendFileList(message);

                        isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only a message still in sendMessageList gets the fail callback and
                        // failure handling; checkSendFileList runs either way. The element read at
                        // the start of this step is put back at index i.
                        if (sendMessageList.contains(message)) {
                            IMLog.e(TAG, "上传图片失败  " + code + "   " + msg);
                            message.getMessageBaseElements().set(i, baseElement);
                            // The caller gets the fixed code 3; the upload's own code goes only to
                            // handlerSendMessageFailed.
                            sendCallback.fail(3, msg, message);

                            handlerSendMessageFailed(message, code);

                        }

                        checkSendFileList(message);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
                break;
            // file
            case 2:
                isFileUploading = true;
                FileElement fileElement = (FileElement) baseElement;
                // A non-empty file UUID marks a file whose download URL, name and size are reused
                // without uploading.
                if (!TextUtils.isEmpty(fileElement.getFileUUID())) {
                    message.setForward(true);
                    copyForwardFile(message);
                } else {
                    message.setForward(false);
                }

                if (message.isForward()) {
                    FileMessageBean fileMessageBean = new FileMessageBean(fileElement.getFileSize(), fileElement.getFileDownloadUrl(), fileElement.getFileName());

                    baseSendAttachmentTextBean.getSorted().add(2);
                    baseSendAttachmentTextBean.getFiles().add(fileMessageBean);

                    message.getMessageBaseElements().set(i, fileElement);

                    if (i + 1 < message.getMessageBaseElements().size()) {
                        isFileUploading = false;
                        sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                        return;
                    }

                    extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                    checkSendFileList(message);
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);

                    return;
                }

                final File file = new File(fileElement.getFilePath());

                UploadFileUtils.uploadFile(file, message, new HttpClientUtils.OnUpLoadCallBack() {
                    @Override
                    public void onSuccess(String response) {

                        UploadFileBean fileBea = GsonUtil.jsonToBean(response, UploadFileBean.class);

                        message.putUrlCacheMap(fileBea.getSourcePath(), file.getPath());

                        // The file name sent comes from the upload response, not from the local
                        // element, and is then copied back into the element.
                        FileMessageBean fileMessageBean = new FileMessageBean((int) file.length(), URLEncoder.encode(fileBea.getSourcePath()), fileBea.getFileName());

                        baseSendAttachmentTextBean.getSorted().add(2);
                        baseSendAttachmentTextBean.getFiles().add(fileMessageBean);

                        fileElement.setFileUUID(FileUtil.getFileUUID(fileMessageBean.getUrl()));
                        fileElement.setFileName(fileMessageBean.getFileName());
                        fileElement.setFileSize((int) file.length());
                        fileElement.setFileDownloadUrl(fileMessageBean.getUrl());
                        fileElement.setFilePath(fileElement.getFilePath());
                        message.getMessageBaseElements().set(i, fileElement);

                        if (i + 1 < message.getMessageBaseElements().size()) {
                            isFileUploading = false;
                            sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                            return;
                        }

                        extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                        checkSendFileList(message);

                        isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (sendMessageList.contains(message)) {
                            message.getMessageBaseElements().set(i, baseElement);
                            // Here the upload error code is passed to the caller unchanged.
                            sendCallback.fail(code, msg, message);

                            handlerSendMessageFailed(message, code);
                        }

                        checkSendFileList(message);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
                break;
            // video
            case 4:
                isFileUploading = true;
                final VideoElement videoElement = (VideoElement) baseElement;

                // A non-empty video UUID marks a video whose URLs, sizes and duration are reused
                // without uploading.
                if (!TextUtils.isEmpty(videoElement.getVideoUUID())) {
                    message.setForward(true);
                    copyForwardFile(message);
                } else {
                    message.setForward(false);
                }

                if (message.isForward()) {
                    VideoMessageBean videoMessageBean = new VideoMessageBean(videoElement.getVideoDownloadUrl()
                            , videoElement.getSnapshotDownloadUrl()
                            , videoElement.getSnapshotWidth()
                            , videoElement.getSnapshotHeight()
                            , videoElement.getVideoFileSize()
                            , videoElement.getSnapshotFileSize()
                            , videoElement.getVideoDuration());

                    baseSendAttachmentTextBean.getSorted().add(4);
                    baseSendAttachmentTextBean.getVideos().add(videoMessageBean);

                    if (i + 1 < message.getMessageBaseElements().size()) {
                        isFileUploading = false;
                        sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                        return;
                    }

                    extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                    checkSendFileList(message);
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);
                    break;

                }

                final File snapshotFile = new File(videoElement.getSnapshotFilePath());

                final File videoFile = new File(videoElement.getVideoFilePath());
                // The video size is recorded before uploading, with the same int cast and 2 GiB
                // wrap as images. Only the direct uploadVideo path sets it again on success.
                videoElement.setVideoFileSize((int) videoFile.length());

                final Pair<Integer, Integer> snapshotPair = ImageUtils.getThumbImageSize(videoElement.getSnapshotFilePath());


                //分段上传
                if (videoFile.length() >= FileCutUtil.cutSize) {
                    UploadFileUtils.uploadFile(videoFile, message, new HttpClientUtils.OnUpLoadCallBack() {


                        @Override
                        public void onSuccess(String response) {
                            UploadFileBean uploadFileBean = GsonUtil.jsonToBean(response, UploadFileBean.class);

                            UploadFileUtils.uploadVideo(snapshotFile, videoFile, uploadFileBean.getSourcePath(), snapshotPair.first, snapshotPair.second, new HttpClientUtils.OnUpLoadCallBack() {
                                @Override
                                public void onSuccess(String response) {
                                    UploadFileBean videoBean = GsonUtil.jsonToBean(response, UploadFileBean.class);



                                    message.putUrlCacheMap(videoBean.getSourcePath(), videoFile.getPath());
                                    message.putUrlCacheMap(videoBean.getThumbnailPath(), snapshotFile.getPath());

                                    VideoMessageBean videoMessageBean = new VideoMessageBean(URLEncoder.encode(videoBean.getSourcePath()),
                                            URLEncoder.encode(videoBean.getThumbnailPath()),
                                            snapshotPair.first,
                                            snapshotPair.second,
                                            (int) videoFile.length(),
                                            (int) snapshotFile.length(),
                                            videoElement.getVideoDuration());
                                    videoElement.setVideoUUID(FileUtil.getFileUUID(videoMessageBean.getVideoUrl()));

                                    videoElement.setVideoDownloadUrl(videoMessageBean.getVideoUrl());
                                    videoElement.setVideoDuration(videoMessageBean.getDuration());
                                    videoElement.setSnapshotUUID(FileUtil.getFileUUID(videoMessageBean.getSnapshotUrl()));
                                    // getVideoWidth and getVideoHeight return the values the bean
                                    // was built with, which are the snapshot dimensions from
                                    // snapshotPair.
                                    videoElement.setSnapshotWidth(videoMessageBean.getVideoWidth());
                                    videoElement.setSnapshotHeight(videoMessageBean.getVideoHeight());
                                    videoElement.setSnapshotDownloadUrl(videoMessageBean.getSnapshotUrl());

                                    message.getMessageBaseElements().set(i, videoElement);

                                    baseSendAttachmentTextBean.getSorted().add(4);
                                    baseSendAttachmentTextBean.getVideos().add(videoMessageBean);

                                    if (i + 1 < message.getMessageBaseElements().size()) {
                                        isFileUploading = false;
                                        sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                                        return;
                                    }

                                    extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                                    checkSendFileList(message);
                                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);

                                }

                                @Override
                                public void onError(int code, String msg) {
                                    if (sendMessageList.contains(message)) {
                                        message.getMessageBaseElements().set(i, baseElement);
                                        sendCallback.fail(3, msg, message);

                                        handlerSendMessageFailed(message, code);
                                    }

                                    checkSendFileList(message);
                                }

                                @Override
                                public void onProgress(int progress) {

                                }

                            });

                        }


                        @Override
                        public void onError(int code, String msg) {
                            if (sendMessageList.contains(message)) {
                                message.getMessageBaseElements().set(i, baseElement);
                                sendCallback.fail(3, msg, message);

                                handlerSendMessageFailed(message, code);
                            }

                            checkSendFileList(message);
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                    return;
                }
                UploadFileUtils.uploadVideo(snapshotFile, videoFile, null, snapshotPair.first, snapshotPair.second, new HttpClientUtils.OnUpLoadCallBack() {
                    @Override
                    public void onSuccess(String response) {

                        UploadFileBean uploadFileBean = GsonUtil.jsonToBean(response, UploadFileBean.class);

                        message.putUrlCacheMap(uploadFileBean.getSourcePath(), videoFile.getPath());
                        message.putUrlCacheMap(uploadFileBean.getThumbnailPath(), snapshotFile.getPath());


                        VideoMessageBean videoMessageBean = new VideoMessageBean(URLEncoder.encode(uploadFileBean.getSourcePath()),
                                URLEncoder.encode(uploadFileBean.getThumbnailPath()),
                                snapshotPair.first,
                                snapshotPair.second,
                                (int) videoFile.length(),
                                (int) snapshotFile.length(),
                                videoElement.getVideoDuration());
                        videoElement.setVideoUUID(FileUtil.getFileUUID(videoMessageBean.getVideoUrl()));

                        videoElement.setVideoDownloadUrl(videoMessageBean.getVideoUrl());
                        videoElement.setVideoDuration(videoMessageBean.getDuration());
                        videoElement.setVideoFileSize((int) videoFile.length());
                        videoElement.setSnapshotUUID(FileUtil.getFileUUID(videoMessageBean.getSnapshotUrl()));
                        videoElement.setSnapshotWidth(videoMessageBean.getVideoWidth());
                        videoElement.setSnapshotHeight(videoMessageBean.getVideoHeight());
                        videoElement.setSnapshotDownloadUrl(videoMessageBean.getSnapshotUrl());

                        message.getMessageBaseElements().set(i, videoElement);

                        baseSendAttachmentTextBean.getSorted().add(4);
                        baseSendAttachmentTextBean.getVideos().add(videoMessageBean);

                        if (i + 1 < message.getMessageBaseElements().size()) {
                            isFileUploading = false;
                            sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                            return;
                        }

                        extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                        checkSendFileList(message);
                        isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (sendMessageList.contains(message)) {
                            message.getMessageBaseElements().set(i, baseElement);
                            sendCallback.fail(3, msg, message);

                            handlerSendMessageFailed(message, code);
                        }

                        checkSendFileList(message);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
                break;
        }

    }

}
