/*
 * Holds one chat message made of several indexed parts: plain text, rich text, JSON-wrapped text,
 * files, images and videos. Each part's data sits in per-kind maps keyed by the part's position in
 * the message's base element list. onProcessMessage walks those elements once, fills the maps,
 * works out local paths and download state, and builds the summary text passed to setExtra. The
 * getters then read the maps by the same index, while isExpiryAndResourceNotExist and the two
 * download methods go back to the underlying SDK elements. Reply data arrives through
 * setReplyMessageBean and the origin/content setters, and the origin/content setters rebuild the
 * quote bean shown with the message.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.tuichat.util.ElementExpiry;

import android.net.Uri;
import android.text.TextUtils;

import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.FileElement;
import com.im.imsdk.message.ImageElement;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.RichTextElement;
import com.im.imsdk.message.VideoElement;
import com.im.imsdk.v1.V2TIMDownloadCallback;
import com.im.imsdk.v1.V2TIMElem;
import com.im.imsdk.v1.V2TIMFileElem;
import com.im.imsdk.v1.V2TIMImageElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMRichTextElem;
import com.im.imsdk.v1.V2TIMTextElem;
import com.im.imsdk.v1.V2TIMVideoElem;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuicore.util.ImageUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ReplyPreviewBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.AttachmentTextReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends TUIMessageBean so the chat list can treat a mixed text-and-attachment message like any
 * other bean; all per-part state is indexed rather than held in single fields.
 */
public class AttachmentTextMessageBean extends TUIMessageBean {
    /**
     * Text per element index. For a JSON text part whose textMsgType is 48 it holds the raw
     * rich-text JSON string, so a value here is not always plain text.
     */
    private Map<Integer, String> textMap = new HashMap<>();
    /**
     * Whole rich-text elements (element type 61), kept so the renderer can read more than their
     * getText summary.
     */
    private Map<Integer, V2TIMRichTextElem> richTextElemMap = new HashMap<>();
    // text 文本扩展
    private Map<Integer, List<String>> atUserListMap = new HashMap<>();

    // image 图片
    private Map<Integer, String> dataUriImageMap = new HashMap<>();
    private Map<Integer, String> dataImagePathMap = new HashMap<>(); // 压缩图path
    private Map<Integer, String> dataImageOriginPathMap = new HashMap<>(); // 原图path
    /**
     * Width and height as a two-element array, width first. For received images, the last
     * thumbnail or original entry in the image list decides the value.
     */
    private Map<Integer, Integer[]> imageWHMap = new HashMap<>();
    /**
     * Holds whatever setImageCode was given; getImageCode reports -1 for an index never set.
     */
    private Map<Integer, Integer> imageCodeMap = new HashMap<>();
    /**
     * An image part can carry several sizes from the SDK, so each index maps to a list of
     * ImageBeans wrapping them.
     */
    private Map<Integer, List<ImageMessageBean.ImageBean>> imageBeanListMap = new HashMap<>();
    /**
     * Expiry string copied from each image element during onProcessMessage.
     */
    private Map<Integer, String> imageExpireDateMap = new HashMap<>();

    // video 视频
    private Map<Integer, String> dataUriVideoMap = new HashMap<>();
    private Map<Integer, String> dataVideoSnapPathMap = new HashMap<>(); // 缩略图 path
    private Map<Integer, String> dataVideoPathMap = new HashMap<>(); // 视频path
    /**
     * Snapshot width and height per video part, width first.
     */
    private Map<Integer, Integer[]> videoWHMap = new HashMap<>();
    /**
     * Source element for each video part. Most video getters read through it and return 0 or ""
     * when the index is absent.
     */
    private Map<Integer, V2TIMVideoElem> videoElemMap = new HashMap<>();
    /**
     * Holds whatever setVideoCode was given; getVideoCode reports -1 for an index never set.
     */
    private Map<Integer, Integer> videoCodeMap = new HashMap<>();
    private Map<Integer, String> videoExpireDateMap = new HashMap<>();

    // file 文件
    private Map<Integer, String> dataFilePathMap = new HashMap<>();
    /**
     * Source element for each file part. File name, URL, path, size and UUID are read through it
     * rather than stored separately.
     */
    private Map<Integer, V2TIMFileElem> fileElemMap = new HashMap<>();
    /**
     * Download state per file part: 6 when a local copy was found, 5 otherwise, as set during
     * onProcessMessage.
     */
    private Map<Integer, Integer> downloadStatusMap = new HashMap<>();
    private Map<Integer, String> fileExpireDateMap = new HashMap<>();

    /**
     * Starts true. It stays true only while no rich-text, file, image or video part is seen and no
     * JSON part carries textMsgType 48.
     */
    private boolean isPlainText = true;
    /**
     * Starts true. Any non-empty plain text, any JSON text part not of type 48, and any file,
     * image or video part clears it. So it stays true only when every part is rich text, type-48
     * JSON text or empty plain text.
     */
    private boolean isRichText = true;
    /**
     * Copied from the underlying message in onProcessMessage; false until then.
     */
    private boolean isGroupAnnouncement;
    /**
     * Message-level expiry. It stays "" until onProcessMessage copies it; the per-part dates live
     * in the three expire-date maps.
     */
    private String expiryDate = "";
    /**
     * Load progress per index, reported as 0 when never set. The field is final, so the map itself
     * is not replaced.
     */
    private final Map<Integer, Integer> loadProgressMap = new HashMap<>();
    /**
     * Bean of the message being replied to. Setting it through setOriginMessageBean rebuilds
     * replyQuoteBean.
     */
    private TUIMessageBean originMessageBean;
    private TUIMessageBean contentMessageBean;

    /**
     * These reply fields are taken from a ReplyPreviewBean and serve as the abstract and type of
     * the generated quote bean.
     */
    private String originMsgId;
    private String originMsgAbstract;
    private String originMsgSender;
    private int originMsgType;
    private int version;
    /**
     * Quote for the replied-to message. It stays null until setOriginMessageBean,
     * setContentMessageBean or setReplyQuoteBean runs.
     */
    private TUIReplyQuoteBean replyQuoteBean;

    /**
     * Everything is filled later by onProcessMessage and the setters.
     */
    public AttachmentTextMessageBean() {
    }

    /**
     * Copies the reply fields from the preview. originMessageBean is assigned directly, so unlike
     * setOriginMessageBean this does not rebuild replyQuoteBean.
     */
    public void setReplyMessageBean(ReplyPreviewBean replyPreviewBean) {
        originMsgId = replyPreviewBean.getMessageID();
        originMsgAbstract = replyPreviewBean.getMessageAbstract();
        originMsgSender = replyPreviewBean.getMessageSender();
        originMsgType = replyPreviewBean.getMessageType();
        version = replyPreviewBean.getVersion();
        originMessageBean = replyPreviewBean.getOriginalMessageBean();
    }

    public String getOriginMsgId() {
        return originMsgId;
    }

    public String getOriginMsgAbstract() {
        return originMsgAbstract;
    }

    public int getOriginMsgType() {
        return originMsgType;
    }

    public String getOriginMsgSender() {
        return originMsgSender;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Returns null for an index that had no rich-text element, or whose running summary was still
     * empty when it was processed.
     */
    public V2TIMRichTextElem getRichText(int index) {
        return richTextElemMap.get(index);
    }

    /**
     * Returns null for an index without an at-user list; empty lists are not stored by
     * onProcessMessage.
     */
    public List<String> getAtUserList(int index) {
        return atUserListMap.get(index);
    }

    public void setAtUserList(int index, List<String> atUserList) {
        this.atUserListMap.put(index, atUserList);
    }

    /**
     * Returns null for an index with no stored text, including text parts skipped by
     * onProcessMessage.
     */
    public String getText(int index) {
        return textMap.get(index);
    }

    /**
     * Returns the live map, so changes by the caller alter this bean's state.
     */
    public Map<Integer, String> getTextMap() {
        return textMap;
    }

    /**
     * Counts stored text entries, not the number of elements in the message.
     */
    public int getTextMapSize() {
        return this.textMap.size();
    }

    // 注意，该接口只是设置到该类中的一个变量，若要在聊天界面中进行显示，需要调用父类的 setExtra 接口进行设置
    public void setText(int index, String content) {
        textMap.put(index, content);
    }

    /**
     * Returns "" rather than null when no compressed-image path is stored for the index.
     */
    public String getDataImagePath(int index) {
        if (dataImagePathMap.containsKey(index)) {
            return dataImagePathMap.get(index);
        }
        return "";
    }

    public void setDataImagePath(int index, String dataPath) {
        dataImagePathMap.put(index, dataPath);
    }

    /**
     * Returns "" when neither a local original nor a cached copy was found for the index.
     */
    public String getDataImageOriginPath(int index) {
        if (dataImageOriginPathMap.containsKey(index)) {
            return dataImageOriginPathMap.get(index);
        }
        return "";
    }

    public void setDataImageOriginPath(int index, String dataPath) {
        dataImageOriginPathMap.put(index, dataPath);
    }

    /**
     * Returns null when no size was recorded, so callers must check before reading width and
     * height.
     */
    public Integer[] getImageWH(int index) {
        if (imageWHMap.containsKey(index)) {
            return imageWHMap.get(index);
        }
        return null;
    }

    public void setImageWH(int index, int imgWidth, int imgHeight) {
        imageWHMap.put(index, new Integer[]{imgWidth, imgHeight});
    }

    /**
     * -1 marks an index whose code was never set.
     */
    public int getImageCode(int index) {
        if (imageCodeMap.containsKey(index)) {
            return imageCodeMap.get(index);
        }
        return -1;
    }

    public void setImageCode(int index, int code) {
        imageCodeMap.put(index, code);
    }

    // 返回一个 imageBeanListMap，方便后续操作 imageBeanList
    public Map<Integer, List<ImageMessageBean.ImageBean>> getImageBeanListMap() {
        return imageBeanListMap;
    }

    /**
     * When the index is absent, returns a fresh empty list that is not stored, so adding to it
     * does not change the bean.
     */
    public List<ImageMessageBean.ImageBean> getImageBeanList(int index) {
        if (imageBeanListMap.containsKey(index)) {
            return imageBeanListMap.get(index);
        }
        return new ArrayList<ImageMessageBean.ImageBean>();
    }

    public void setImageBeanList(int index, List<ImageMessageBean.ImageBean> imageBeanList) {
        imageBeanListMap.put(index, imageBeanList);
    }

    public String getImageExpireDate(int index) {
        if (imageExpireDateMap.containsKey(index)) {
            return imageExpireDateMap.get(index);
        }
        return "";
    }

    public void setImageExpireDate(int index, String expireDate) {
        imageExpireDateMap.put(index, expireDate);
    }

    /**
     * A null Uri given to setDataUriImage is stored as "", so this returns Uri.parse("") for that
     * index. null comes back only when nothing was ever set.
     */
    public Uri getDataUriImageObj(int index) {
        if (dataUriImageMap.containsKey(index)) {
            return Uri.parse(dataUriImageMap.get(index));
        }
        return null;
    }

    /**
     * Keeps the Uri as a string; a null Uri becomes the empty string.
     */
    public void setDataUriImage(int index, Uri dataUri) {
        if (dataUri == null) {
            dataUriImageMap.put(index, "");
        } else {
            String dataUriStr = dataUri.toString();
            dataUriImageMap.put(index, dataUriStr);
        }
    }

    /**
     * Same rule as getDataUriImageObj: an index set with null yields a parsed empty string, and
     * only an unset index yields null.
     */
    public Uri getDataUriVideo(int index) {
        if (dataUriVideoMap.containsKey(index)) {
            return Uri.parse(dataUriVideoMap.get(index));
        }
        return null;
    }

    /**
     * Keeps the Uri as a string; a null Uri becomes the empty string.
     */
    public void setDataUriVideo(int index, Uri dataUri) {
        if (dataUri == null) {
            dataUriVideoMap.put(index, "");
        } else {
            String dataUriStr = dataUri.toString();
            dataUriVideoMap.put(index, dataUriStr);
        }
    }

    /**
     * Holds either the download-directory path or, for the sender's own video, the snapshot path
     * written in onProcessMessage.
     */
    public String getDataVideoPath(int index) {
        if (dataVideoPathMap.containsKey(index)) {
            return dataVideoPathMap.get(index);
        }
        return "";
    }

    public void setDataVideoPath(int index, String dataPath) {
        dataVideoPathMap.put(index, dataPath);
    }

    public int getVideoCode(int index) {
        if (videoCodeMap.containsKey(index)) {
            return videoCodeMap.get(index);
        }
        return -1;
    }

    public void setVideoCode(int index, int code) {
        videoCodeMap.put(index, code);
    }

    /**
     * The size comes from the stored element; 0 when the index has no video.
     */
    public int getVideoSize(int index) {
        if (videoElemMap.containsKey(index)) {
            return videoElemMap.get(index).getVideoSize();
        }
        return 0;
    }

    /**
     * Also tolerates a key mapped to null, returning "" in that case.
     */
    public String getSnapshotDownloadUrl(int index) {
        if (videoElemMap.containsKey(index) && videoElemMap.get(index) != null) {
            return videoElemMap.get(index).getSnapshotDownloadUrl();
        }
        return "";
    }

    /**
     * The duration is only available when the wrapped SDK element is a VideoElement; any other
     * case gives 0.
     */
    public int getDuration(int index) {
        if (videoElemMap.containsKey(index)) {
            return videoElemMap.get(index).getElement() instanceof VideoElement ? ((VideoElement) videoElemMap.get(index).getElement()).getVideoDuration() : 0;
        }
        return 0;
    }

    public String getVideoUUID(int index) {
        if (videoElemMap.containsKey(index)) {
            return videoElemMap.get(index).getVideoUUID();
        }
        return "";
    }

    public int getVideoImageSize(int index) {
        if (videoElemMap.containsKey(index)) {
            return videoElemMap.get(index).getSnapshotSize();
        }
        return 0;
    }

    public String getSnapshotUUID(int index) {
        if (videoElemMap.containsKey(index)) {
            return videoElemMap.get(index).getSnapshotUUID();
        }
        return "";
    }

    /**
     * Returns the live map, so changes by the caller alter this bean's state.
     */
    public Map<Integer, V2TIMVideoElem> getVideoElemMap() {
        return videoElemMap;
    }

    /**
     * Counts video parts found during onProcessMessage.
     */
    public int getVideoElemMapSize() {
        return videoElemMap.size();
    }

    public void setVideoElem(int index, V2TIMVideoElem videoElem) {
        videoElemMap.put(index, videoElem);
    }

    /**
     * Returns null when no snapshot size was recorded for the index.
     */
    public Integer[] getVideoWHMap(int index) {
        if (videoWHMap.containsKey(index)) {
            return videoWHMap.get(index);
        }
        return null;
    }

    public void setVideoWHMap(int index, int imgWidth, int imgHeight) {
        videoWHMap.put(index, new Integer[]{imgWidth, imgHeight});
    }

    public String getVideoExpireDate(int index) {
        if (videoExpireDateMap.containsKey(index)) {
            return videoExpireDateMap.get(index);
        }
        return "";
    }

    public void setVideoExpireDate(int index, String expireDate) {
        videoExpireDateMap.put(index, expireDate);
    }

    /**
     * Unlike the other path getters, this returns null, not "", for an unknown index.
     */
    public String getDataFilePath(int index) {
        return dataFilePathMap.get(index);
    }

    public void setDataFilePath(int index, String dataPath) {
        this.dataFilePathMap.put(index, dataPath);
    }

    /**
     * Counts file parts found during onProcessMessage.
     */
    public int getFileElemMapSize() {
        return fileElemMap.size();
    }

    public String getFileName(int index) {
        if (fileElemMap.containsKey(index)) {
            return fileElemMap.get(index).getFileName();
        }
        return "";
    }

    /**
     * The download URL comes from the wrapped FileElement. It is "" when the index is missing or
     * the wrapped element has another type.
     */
    public String getFileUrl(int index) {
        if (fileElemMap.containsKey(index)) {
            return fileElemMap.get(index).getElement() instanceof FileElement ? ((FileElement) fileElemMap.get(index).getElement()).getFileDownloadUrl() : "";
        }
        return "";
    }

    public String getFilePath(int index) {
        if (fileElemMap.containsKey(index)) {
            return fileElemMap.get(index).getPath();
        }
        return "";
    }

    /**
     * Gives the same result as getFileUUID.
     */
    public String getUUID(int index) {
        if (fileElemMap.containsKey(index)) {
            return fileElemMap.get(index).getUUID();
        }
        return "";
    }

    public long getFileSize(int index) {
        if (fileElemMap.containsKey(index)) {
            return fileElemMap.get(index).getFileSize();
        }
        return 0;
    }

    /**
     * Gives the same result as getUUID.
     */
    public String getFileUUID(int index) {
        if (fileElemMap.containsKey(index)) {
            return fileElemMap.get(index).getUUID();
        }
        return "";
    }

    /**
     * Writes through to the wrapped FileElement, since there is no separate size field. Nothing
     * happens for an unknown index or a non-FileElement.
     */
    public void setFileSize(int index, long fileSize) {
        if (fileElemMap.containsKey(index)) {
            if (fileElemMap.get(index).getElement() instanceof FileElement) {
                    ((FileElement) fileElemMap.get(index).getElement()).setFileSize(fileSize);
                }
        }
    }

    public String getFileExpireDate(int index) {
        if (fileExpireDateMap.containsKey(index)) {
            return fileExpireDateMap.get(index);
        }
        return "";
    }

    public void setFileExpireDate(int index, String expireDate) {
        fileExpireDateMap.put(index, expireDate);
    }

    /**
     * Message-level expiry as copied in onProcessMessage, not any per-part date.
     */
    @Override
    public String getExpiryDate() {
        return this.expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * True only when the count of image, video and file elements that ElementExpiry reports as
     * expired without a local resource equals the element total. For example, two such files plus
     * one text element give 2 against 3, so false. A message with no elements gives 0 against 0,
     * so true.
     */
    @Override
    public boolean isExpiryAndResourceNotExist() {
        // The total includes text and rich-text elements, which the loop never counts.
        int totalMsgCount = getV2TIMMessage().getMessage().getMessageBaseElements().size();
        int expiryAndResourceNotExistCount = 0;
        // Each check gets the group id, receiver and the message's URL cache map.
        for (MessageBaseElement elem : getV2TIMMessage().getMessage().getMessageBaseElements()) {
            if (elem instanceof ImageElement) {
                ImageElement imageElemTemp = (ImageElement) elem;
                if (ElementExpiry.isExpiryAndResourceNotExist(imageElemTemp,
                        getGroupId(), getReceiver(), getV2TIMMessage().getMessage().getUrlCacheMap())) {
                    expiryAndResourceNotExistCount += 1;
                }
            } else if (elem instanceof VideoElement) {
                VideoElement videoElemTemp = (VideoElement) elem;
                if (ElementExpiry.isExpiryAndResourceNotExist(videoElemTemp,
                        getGroupId(), getReceiver(), getV2TIMMessage().getMessage().getUrlCacheMap())) {
                    expiryAndResourceNotExistCount += 1;
                }
            } else if (elem instanceof FileElement) {
                FileElement fileElemTemp = (FileElement) elem;
                if (ElementExpiry.isExpiryAndResourceNotExist(fileElemTemp,
                        getGroupId(), getReceiver(), getV2TIMMessage().getMessage().getUrlCacheMap())) {
                    expiryAndResourceNotExistCount += 1;
                }
            }
        }
        return totalMsgCount == expiryAndResourceNotExistCount;
    }

    public boolean isPlainText() {
        return this.isPlainText;
    }

    public boolean isRichText() {
        return this.isRichText;
    }

    @Override
    public boolean isGroupAnnouncement() {
        return this.isGroupAnnouncement;
    }

    /**
     * Returns the only non-empty text when the message has no image, video or file part and
     * textMap holds exactly one non-empty entry. For example, {0:"hi", 1:""} gives "hi", and
     * {0:"a", 1:"b"} gives "". Rich-text elements are not checked.
     */
    public String getSupportBigPreviewText() {
        int contentNum = 0;
        String content = "";
        if (imageBeanListMap.isEmpty() && videoElemMap.isEmpty() && fileElemMap.isEmpty()) {
            // content ends up as the last non-empty value seen; it is returned only if it was the
            // single one.
            for (String value : textMap.values()) {
                if (!TextUtils.isEmpty(value)) {
                    contentNum++;
                    content = value;
                }
            }
            if (contentNum == 1) {
                return content;
            }
        }
        return "";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2Message) {
        isGroupAnnouncement = v2Message.getMessage().isGroupAnnouncement();
        List<MessageBaseElement> baseElements = v2Message.getMessage().getMessageBaseElements();
        // Running summary. Most cases append to it, but the JSON-text case assigns it.
        String lowerExtra = "";
        expiryDate = v2Message.getMessage().getExpiryDate();
        // Each element is handled by type code, as labelled on each case; unknown types are
        // skipped and add nothing to the summary.
        for (int index = 0; index < baseElements.size(); index++) {
            switch (baseElements.get(index).getElementType()) {
                case 1: // 文本
                    V2TIMTextElem textElem = (V2TIMTextElem) v2Message.getAttachmentTextElem(index);
                    if (textElem != null) {
                        // Only non-empty text clears isRichText, so an empty text part leaves a
                        // rich-text message marked as rich.
                        if (!textElem.getText().isEmpty()) {
                            isRichText = false;
                        }
                        lowerExtra += textElem.getText();
                        // The test is on the running summary, not this element's text. Once an
                        // earlier part has added to lowerExtra, an empty text here is still stored
                        // in textMap.
                        if (!TextUtils.isEmpty(lowerExtra)) {
                            textMap.put(index, textElem.getText());
                        }
                    }
                    break;
                case 61: // 富文本
                    // Cleared even when the element turns out to be null.
                    isPlainText = false;
                    V2TIMRichTextElem richTextElem = (V2TIMRichTextElem) v2Message.getAttachmentTextElem(index);
                    if (richTextElem != null) {
                        lowerExtra += richTextElem.getText();
                        // Same running-summary rule as for plain text: the element is kept once
                        // lowerExtra is non-empty.
                        if (!TextUtils.isEmpty(lowerExtra)) {
                            richTextElemMap.put(index, richTextElem);
                        }
                    }
                    break;
                case 11:
                case 12: { // JSON 格式的文本
                    // Both type codes carry a JSON object as text, with optional msg and users
                    // keys.
                    V2TIMTextElem attachmentTextElem = (V2TIMTextElem) v2Message.getAttachmentTextElem(index);
                    if (attachmentTextElem != null) {
                        JSONObject json = null;
                        try {
                            // A parse failure jumps to the catch, so nothing is stored for this
                            // element and lowerExtra is left as it was.
                            json = new JSONObject(attachmentTextElem.getText());
                            if (json.has("msg")) {
                                // textMsgType 为 48 时 msg 是富文本 JSON
                                if (json.optInt("textMsgType") == 48) {
                                    // The raw rich-text JSON goes into textMap, while the summary
                                    // takes only the plain text that RichTextElement extracts from
                                    // it.
                                    isPlainText = false;
                                    String value = json.getString("msg");
                                    if (!TextUtils.isEmpty(value)) {
                                        textMap.put(index, value);
                                    }
                                    // This branch and the two below assign lowerExtra instead of
                                    // appending to it, so the summary built from earlier parts is
                                    // replaced here.
                                    lowerExtra = GsonUtil.jsonToBean(value, RichTextElement.class).getText();
                                } else {
                                    isRichText = false;
                                    lowerExtra = json.getString("msg");
                                    if (!TextUtils.isEmpty(lowerExtra)) {
                                        textMap.put(index, lowerExtra);
                                    }
                                }
                            } else {
                                // Without a msg key, the whole JSON text is kept as the part's
                                // text.
                                isRichText = false;
                                lowerExtra = attachmentTextElem.getText();
                                if (!TextUtils.isEmpty(lowerExtra)) {
                                    textMap.put(index, lowerExtra);
                                }
                            }
                            // users holds a JSON array string of user ids; an empty list is not
                            // stored.
                            if (json.has("users")) {
                                List<String> atUserList = GsonUtil.jsonToList(json.getString("users"), String.class);
                                if (!atUserList.isEmpty()) {
                                    atUserListMap.put(index, atUserList);
                                }
                            }
                        } catch (JSONException e) {
                            // Any JSON error only prints the stack trace, and the loop continues
                            // with the next element.
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 6: // 文件
                    // Any file part clears both text flags, even if its element is null.
                    isPlainText = false;
                    isRichText = false;
                    V2TIMFileElem fileElem = (V2TIMFileElem) v2Message.getAttachmentTextElem(index);
                    if (fileElem != null) {
                        fileElemMap.put(index, fileElem);
                        fileExpireDateMap.put(index, fileElem.getExpiryDate());
                        // Without a UUID, the current time in milliseconds followed by the file
                        // name is used. For example, time 1234 and name a.txt give 1234a.txt.
                        String uuidTemp = fileElem.getUUID();
                        if (TextUtils.isEmpty(uuidTemp)) {
                            uuidTemp = System.currentTimeMillis() + fileElem.getFileName();
                        }
                        // The default local path is the download directory for this group or
                        // receiver followed by the UUID.
                        String defaultFilePath = TUIConfig.getFileDownloadDir(v2Message.getGroupID(), v2Message.getReceiver()) + uuidTemp;
                        // 下载状态：6 已下载，5 未下载
                        if (new File(defaultFilePath).exists()) {
                            // 如果文件已经存在于默认路径中，那么将 downloadStatusMap 设置为已下载
                            setDownloadStatusMap(index, 6);
                        } else if (isSelf()) {
                            // The user's own file without a recorded local path counts as not
                            // downloaded.
                            if (TextUtils.isEmpty(fileElem.getPath())) {
                                setDownloadStatusMap(index, 5);
                            } else {
                                // 如果是自己发文件，那么保存的 path 为本地路径
                                if (new File(fileElem.getPath()).exists()) {
                                    setDownloadStatusMap(index, 6);
                                    // The sender's own local file replaces the default path, so
                                    // dataFilePathMap points at it.
                                    defaultFilePath = fileElem.getPath();
                                } else {
                                    setDownloadStatusMap(index, 5);
                                }
                            }
                        } else {
                            setDownloadStatusMap(index, 5);
                        }
                        // The path is stored whatever the download status is.
                        setDataFilePath(index, defaultFilePath);
                        // The summary shows the file name in square brackets, for example
                        // "[a.txt]".
                        lowerExtra += "[" + fileElem.getFileName() + "]";
                    }
                    break;
                case 3: // 图片
                    isPlainText = false;
                    isRichText = false;
                    V2TIMImageElem imageElem = (V2TIMImageElem) v2Message.getAttachmentTextElem(index);
                    if (imageElem != null) {
                        // The image list is fetched for the IM user id mapped from the current
                        // tenant id.
                        List<V2TIMImageElem.V2TIMImage> imgList = imageElem.getImageList(TenantImUserIdMapping.getImUserIdByTenantId(getMyTenantId()));
                        if (imgList != null) {
                            List<ImageMessageBean.ImageBean> imageBeans = new ArrayList<>();
                            for (V2TIMImageElem.V2TIMImage v2TIMImage : imgList) {
                                ImageMessageBean.ImageBean imageBean = new ImageMessageBean.ImageBean();
                                // Copies the group id from the getter into the public field before
                                // the image is wrapped in a bean.
                                v2TIMImage.groupId = v2TIMImage.getGroupId();
                                imageBean.setV2TIMImage(v2TIMImage);
                                imageBeans.add(imageBean);
                            }
                            // A null list leaves no entry, so getImageBeanList returns an empty
                            // list for this index.
                            imageBeanListMap.put(index, imageBeans);
                        }
                        imageExpireDateMap.put(index, imageElem.getExpiryDate());

                        // The element's own path is used only for this user's messages whose path
                        // names an existing regular file. Every other case looks for downloaded
                        // copies derived from each image's UUID.
                        String pathTemp = imageElem.getPath();
                        File file = new File(pathTemp);
                        if (!isSelf() || TextUtils.isEmpty(pathTemp) || !file.exists() || !file.isFile()) {
                            List<V2TIMImageElem.V2TIMImage> imgListTemp = imageElem.getImageList(TenantImUserIdMapping.getImUserIdByTenantId(getMyTenantId()));
                            // The loop condition also guards against a null list.
                            for (int i = 0; imgListTemp != null && i < imgListTemp.size(); i++) {
                                V2TIMImageElem.V2TIMImage tempImgElem = imgListTemp.get(i);
                                // 图片类型：1 压缩图，0 原图
                                if (tempImgElem.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                                    // 设置压缩图的宽高
                                    String thumbPath = ImageUtil.generateImagePath(v2Message.getGroupID(), v2Message.getReceiver(), tempImgElem.getUUID(), V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB);
                                    // Each thumbnail or original entry overwrites imageWHMap, so
                                    // the size of the last such entry in the list wins.
                                    this.imageWHMap.put(index, new Integer[]{tempImgElem.getWidth(), tempImgElem.getHeight()});
                                    // The thumbnail path is recorded only if the file exists;
                                    // otherwise getDataImagePath returns "".
                                    if (new File(thumbPath).exists()) {
                                        // 设置本地压缩图路径
                                        dataImagePathMap.put(index, thumbPath);
                                    }
                                } else if (tempImgElem.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                                    // 设置原图的宽高
                                    this.imageWHMap.put(index, new Integer[]{tempImgElem.getWidth(), tempImgElem.getHeight()});
                                    // The original's path is derived from its UUID in the same way
                                    // as the thumbnail's, with the origin type.
                                    String originPath = ImageUtil.generateImagePath(v2Message.getGroupID(), v2Message.getReceiver(), tempImgElem.getUUID(), V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN);
                                    if (new File(originPath).exists()) {
                                        // 设置本地原图路径
                                        dataImageOriginPathMap.put(index, originPath);
                                    }
                                    // A cached copy found through getCachePath for the original's
                                    // URL is written second, so it overrides the UUID-based path.
                                    String urlPath = tempImgElem.getUrl();
                                    String cachePath = getCachePath(urlPath);
                                    if (!TextUtils.isEmpty(cachePath) && new File(cachePath).exists()) {
                                        // 设置本地原图路径
                                        dataImageOriginPathMap.put(index, cachePath);
                                    }
                                }
                            }
                        } else {
                            // The user's own local image serves as both compressed and original
                            // path, and its size is read from the file itself.
                            dataImagePathMap.put(index, pathTemp);
                            dataImageOriginPathMap.put(index, pathTemp);
                            int[] imageSize = ImageUtil.getImageSize(pathTemp);
                            this.imageWHMap.put(index, new Integer[]{imageSize[0], imageSize[1]});
                        }

                        // The summary adds the picture placeholder string from resources.
                        lowerExtra += TUIChatService.getAppContext().getString(R.string.picture_extra);
                    }
                    break;
                case 5: // 视频
                    // Any video part clears both text flags, even if its element is null.
                    isPlainText = false;
                    isRichText = false;
                    V2TIMVideoElem videoElem = (V2TIMVideoElem) v2Message.getAttachmentTextElem(index);
                    if (videoElem != null) {
                        videoElemMap.put(index, videoElem);
                        videoExpireDateMap.put(index, videoElem.getExpiryDate());
                        // The default video path is the video download directory followed by the
                        // UUID. For the user's own message with a snapshot, it is overwritten
                        // below.
                        dataVideoPathMap.put(index, TUIConfig.getVideoDownloadDir(getGroupId(), getReceiver()) + videoElem.getVideoUUID());
                        // The user's own video with a local snapshot takes its size and paths from
                        // local files; otherwise the snapshot data comes from the element and the
                        // download directories.
                        if (isSelf() && !TextUtils.isEmpty(videoElem.getSnapshotPath())) {
                            // 设置截帧的宽高
                            int[] imageSize = ImageUtil.getImageSize(videoElem.getSnapshotPath());
                            // Width first, read from the snapshot file itself.
                            this.videoWHMap.put(index, new Integer[]{imageSize[0], imageSize[1]});
                            // 设置本地缩略图 path
                            dataVideoPathMap.put(index, videoElem.getSnapshotPath());
                            // The Uri points at the local video file rather than the download
                            // directory.
                            setDataUriVideo(index, FileUtil.getUriFromPath(videoElem.getVideoPath()));
                        } else {
                            // 将 data 设置为 uri 路径
                            setDataUriVideo(
                                    index, Uri.parse(TUIConfig.getVideoDownloadDir(v2Message.getGroupID(), v2Message.getReceiver()) + videoElem.getVideoUUID()));
                            // 设置截帧的宽高
                            this.videoWHMap.put(
                                    index, new Integer[]{videoElem.getSnapshotWidth(), videoElem.getSnapshotHeight()});
                            // 设置本地缩略图 path 是否存在
                            String snapshotPath = TUIConfig.getImageDownloadDir(v2Message.getGroupID(), v2Message.getReceiver()) + videoElem.getSnapshotUUID();
                            // The snapshot path is recorded only if the snapshot was already
                            // downloaded; otherwise dataVideoSnapPathMap has no entry for the
                            // index.
                            if (new File(snapshotPath).exists()) {
                                // 设置本地缩略图路径
                                dataVideoSnapPathMap.put(index, snapshotPath);
                            }
                        }
                        // The summary adds the video placeholder string from resources.
                        lowerExtra += TUIChatService.getAppContext().getString(R.string.video_extra);
                    }
                    break;
                default:
                    break;
            }
        }
        // The summary is set once after the loop; onGetDisplayString returns it.
        setExtra(lowerExtra);
    }

    @Override
    public String onGetDisplayString() {
        // Returns the summary stored by onProcessMessage through setExtra.
        return getExtra();
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        // The quote class used when this message itself is the one being replied to.
        return AttachmentTextReplyQuoteBean.class;
    }

    /**
     * A text quote filled only from the preview abstract and type. It is the fallback when there
     * is no origin bean or no quote class.
     */
    private void generateDefaultReplyQuoteBean() {
        replyQuoteBean = new TextReplyQuoteBean();
        replyQuoteBean.setDefaultAbstract(originMsgAbstract);
        replyQuoteBean.setMessageType(originMsgType);
        replyQuoteBean.setContentMsgSelf(isSelf());
    }

    private void generateReplyQuoteBean() {
        // Building the default first means a failed reflection still leaves a usable quote.
        generateDefaultReplyQuoteBean();
        if (originMessageBean != null) {
            // The origin bean chooses its own quote type; newInstance needs that class to have an
            // accessible no-argument constructor.
            Class<? extends TUIReplyQuoteBean> quoteBeanClass = originMessageBean.getReplyQuoteBeanClass();
            if (quoteBeanClass != null) {
                try {
                    replyQuoteBean = quoteBeanClass.newInstance();
                } catch (IllegalAccessException | InstantiationException e) {
                    // On reflection failure the default TextReplyQuoteBean remains, and it is
                    // still filled below from the origin bean.
                    e.printStackTrace();
                }
            }
            if (replyQuoteBean != null) {
                // Type and abstract from the preview are applied after onProcessReplyQuoteBean, so
                // they override any values that call set.
                replyQuoteBean.onProcessReplyQuoteBean(originMessageBean);
                replyQuoteBean.setMessageBean(originMessageBean);
                replyQuoteBean.setMessageType(originMsgType);
                replyQuoteBean.setDefaultAbstract(originMsgAbstract);
                replyQuoteBean.setContentMsgSelf(isSelf());
            }
        }
    }

    public TUIMessageBean getOriginMessageBean() {
        return originMessageBean;
    }

    public void setOriginMessageBean(TUIMessageBean originMessageBean) {
        this.originMessageBean = originMessageBean;
        // Assign first, because generateReplyQuoteBean reads originMessageBean.
        generateReplyQuoteBean();
    }

    public TUIReplyQuoteBean getReplyQuoteBean() {
        return replyQuoteBean;
    }

    public void setReplyQuoteBean(TUIReplyQuoteBean replyQuoteBean) {
        // Replaces the quote directly; a later origin or content setter call rebuilds it and
        // discards this value.
        this.replyQuoteBean = replyQuoteBean;
    }

    public TUIMessageBean getContentMessageBean() {
        return contentMessageBean;
    }

    public void setContentMessageBean(TUIMessageBean contentMessageBean) {
        this.contentMessageBean = contentMessageBean;
        // Also rebuilds the quote, although the quote depends only on originMessageBean and the
        // preview fields, not on the content bean.
        generateReplyQuoteBean();
    }

    /**
     * imgIndex picks one size within the image part's list and must be within its bounds. Nothing
     * happens if the index has no list. Each callback re-reads the list when it fires to report
     * that image's URL.
     */
    public void downloadImage(final int index, String path, final int imgIndex, final ImageMessageBean.ImageBean.ImageDownloadCallback callback) {
        if (imageBeanListMap.containsKey(index)) {
            imageBeanListMap.get(index).get(imgIndex).getV2TIMImage().downloadImage(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    // A null callback is allowed; the download still runs without reporting.
                    if (callback != null) {
                        long currentSize = progressInfo.getCurrentSize();
                        long totalSize = progressInfo.getTotalSize();
                        // Sizes are passed through as the SDK reports them, with no percentage
                        // computed here.
                        callback.onProgress(currentSize, totalSize, imageBeanListMap.get(index).get(imgIndex).getUrl());
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess(imageBeanListMap.get(index).get(imgIndex).getUrl());
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    if (callback != null) {
                        callback.onError(code, desc, imageBeanListMap.get(index).get(imgIndex).getUrl());
                    }
                }
            });
        }
    }

    /**
     * Downloads the snapshot of the video part at index into path; nothing happens if the index
     * has no video. Each callback reports the snapshot URL read from the element when it fires.
     */
    public void downloadSnapshot(final int index, String path, final VideoMessageBean.VideoDownloadCallback callback) {
        if (videoElemMap.containsKey(index)) {
            videoElemMap.get(index).downloadSnapshot(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    // A null callback is allowed; the download still runs without reporting.
                    if (callback != null) {
                        long currentSize = progressInfo.getCurrentSize();
                        long totalSize = progressInfo.getTotalSize();
                        callback.onProgress(currentSize, totalSize, videoElemMap.get(index).getSnapshotDownloadUrl());
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess(videoElemMap.get(index).getSnapshotDownloadUrl());
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    if (callback != null) {
                        callback.onError(code, desc, videoElemMap.get(index).getSnapshotDownloadUrl());
                    }
                }
            });
        }
    }

    /**
     * Returns 0 for an index whose progress was never set.
     */
    public int getLoadProgressMap(int index) {
        if (loadProgressMap.containsKey(index)) {
            return loadProgressMap.get(index);
        }
        return 0;
    }

    public void setLoadProgressMap(int index, int progress) {
        loadProgressMap.put(index, progress);
    }

    /**
     * The status codes follow onProcessMessage: 6 for downloaded, 5 for not downloaded.
     */
    public void setDownloadStatusMap(int index, int status) {
        downloadStatusMap.put(index, status);
    }
}
