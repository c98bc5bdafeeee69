/*
 * Manages the SDK's on-disk chat storage under the app's internal files directory. It builds
 * per-chat folder paths, deletes and measures those folders, copies files and folders, and sorts
 * file names into types by extension. Every folder getter builds on getDefaultAppDir(), which
 * caches the files-dir path in appDir on first use. The download folder getters add a
 * groupId_myImUserId subfolder when given a groupId. deleteChatStorage stops a chat's downloads,
 * clears its database rows and then empties each of its folders through the recursive
 * deleteFolderFile. The size queries first fetch the conversation list, then scan the same folder
 * set with forQueryDir and match the folder names back to conversations.
 */
package com.im.imsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.im.imsdk.bean.storage.ChatStorageBean;
import com.im.imsdk.bean.type.GroupType;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.conversation.ConversationResult;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.greendao.RevokeMessageDbController;
import com.im.imsdk.group.GroupKey;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.FileElement;
import com.im.imsdk.message.ImageElement;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.SoundElement;
import com.im.imsdk.message.VideoElement;
import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMValueCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 文件操作工具类
 */
public class FileUtil {


    // Folder for cut (cropped) files, see getFileCutDir
    private static final String FILE_CUT = "/file/cutfile/";
    /**
     * Suffixes appended to getDefaultAppDir() by the getters below; the four download folders also
     * get a groupId_myImUserId/ subfolder when a groupId is given.
     */
    private static final String CRASH_LOG_DIR_SUFFIX = "/crash/";
    private static final String IMAGE_DOWNLOAD_DIR_SUFFIX = "/image/download/";
    private static final String IMAGE_BASE_DIR_SUFFIX = "/image/";
    private static final String RECORD_DOWNLOAD_DIR_SUFFIX = "/record/download/";
    private static final String FILE_DOWNLOAD_DIR_SUFFIX = "/file/download/";
    private static final String VIDEO_DOWNLOAD_DIR_SUFFIX = "/video/download/";
    private static final String MEDIA_DIR_SUFFIX = "/media/";
    private static final String RECORD_DIR_SUFFIX = "/record/";
    /**
     * Cache for getDefaultAppDir; it stays empty until an application context is available, so the
     * lookup is retried on each call until then.
     */
    private static String appDir = "";
    /**
     * Codes returned by getFileType and mapped to icon names in getFileTypeRes; FileTypeNone
     * covers empty, dotless or unrecognised names.
     */
    public final static int FileTypeNone = 0, FileTypeImage = 1, FileTypeVideo = 2, FileTypeZip = 3, FileTypeWord = 4,
            FileTypeExcel = 5, FileTypePPT = 6, FileTypePDF = 7, FileTypeDoc = 8, FileTypeAudio = 9;


    /**
     * Deletes one file, or an empty directory, if it exists; the result of delete() is ignored, so
     * a failed delete gives no sign.
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Clears local data tied to the given messages by loading them from the group message table.
     * For each media type it deletes the downloaded copy and drops any pending download callback
     * keyed by the download URL. Only the first element of each message is used, and its class
     * must match the type code or the cast throws.
     */
    public static void deleteFile(String groupId, String myImUserId, Long[] messageIds, V2TIMCallback callback) {
        try {
            List<MessageBean> messageBeans = GroupMessageDbController.getInstance().searchMessagesById(groupId, myImUserId, messageIds);
            for (MessageBean messageBean : messageBeans) {
                switch (messageBean.getMessageType()) {
                    case 1: //图片
                        Message image = MessageMapping.getTMessage(messageBean);
                        if (!image.getMessageBaseElements().isEmpty()) {
                            ImageElement element = (ImageElement) (image.getMessageBaseElements().get(0));
                            // Images only unregister the download callback keyed by the origin
                            // URL; no local image file is deleted in this branch.
                            HttpClientUtils.removeFileDownloadCallback(element.getOriginImageUrl());
                        }
                        break;
                    case 2: //文件
                        Message selectMessage = MessageMapping.getTMessage(messageBean);
                        if (!selectMessage.getMessageBaseElements().isEmpty()) {
                            FileElement element = (FileElement) (selectMessage.getMessageBaseElements().get(0));
                            deleteFile(element.getFilePath());
                            HttpClientUtils.removeFileDownloadCallback(element.getFileDownloadUrl());
                        }
                        break;
                    case 3: //音频
                        Message sound = MessageMapping.getTMessage(messageBean);
                        if (!sound.getMessageBaseElements().isEmpty()) {
                            SoundElement element = (SoundElement) (sound.getMessageBaseElements().get(0));
                            deleteFile(element.getSoundFilePath());
                            HttpClientUtils.removeFileDownloadCallback(element.getSoundDownloadUrl());
                        }
                        break;
                    case 4: //视频
                        Message video = MessageMapping.getTMessage(messageBean);
                        if (!video.getMessageBaseElements().isEmpty()) {
                            VideoElement element = (VideoElement) (video.getMessageBaseElements().get(0));
                            deleteFile(element.getVideoFilePath());
                            HttpClientUtils.removeFileDownloadCallback(element.getVideoDownloadUrl());
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception is printed and ends the loop early, leaving the remaining messages
            // untouched.
            e.printStackTrace();
        }

        // onSuccess is reported whether or not the loop finished, so callers cannot tell a partial
        // run from a full one; a null callback is allowed.
        if (callback != null)
            callback.onSuccess();
    }

    /**
     * @param oldPath oldPath
     * @param newPath newPath
     * @return boolean
     */
    public static boolean copyFile(String oldPath, String newPath) {
        // Copies byte for byte. It returns false if the source is missing, is not a regular file
        // or can't be read, if the target's parent folders can't be made, or on any exception,
        // which is logged.
        try {
            int byteCount;
            File oldFile = new File(oldPath);
            if (!oldFile.exists()) {
                Log.e("--Method--", "copyFile:  oldFile not exist.");
                return false;
            } else if (!oldFile.isFile()) {
                Log.e("--Method--", "copyFile:  oldFile not file.");
                return false;
            } else if (!oldFile.canRead()) {
                Log.e("--Method--", "copyFile:  oldFile cannot read.");
                return false;
            }

            File newFile = new File(newPath);
            // The target is created up front, with any missing parent folders. An existing target
            // is left in place and then overwritten, since FileOutputStream truncates it.
            if (!newFile.exists()) {
                if (!newFile.getParentFile().exists()) {
                    if (!newFile.getParentFile().mkdirs()) {
                        return false;
                    }
                    newFile.createNewFile();
                } else {
                    newFile.createNewFile();
                }
            }
            // try-with-resources closes both streams even if a read or write throws. The exception
            // then reaches the outer catch and the method returns false, possibly leaving a partly
            // written target.
            try (FileInputStream inputStream = new FileInputStream(oldPath); //读入原文件
                 FileOutputStream fos = new FileOutputStream(newPath)) {
                byte[] buffer = new byte[1024];
                while ((byteCount = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
            }
            return true;
        } catch (Exception e) {
            Log.e("======", "Copy失败：" + e.getMessage());
            e.printStackTrace();
            return false;
        }

    }

    /**
     * @param oldPath oldPath
     * @param newPath newPath
     * @return boolean
     */
    public static boolean copyFolder(String oldPath, String newPath) {
        // Copies the tree recursively: the target folder is made if absent, regular files are
        // streamed into it, and each subfolder recurses with both paths extended by its name. The
        // first failing entry returns false at once and leaves what was already copied in place;
        // target files with the same name are overwritten.
        try {
            File newFile = new File(newPath);
            if (!newFile.exists()) {
                if (!newFile.mkdirs()) {
                    Log.e("--Method--", "copyFolder: cannot create directory.");
                    return false;
                }
            }
            File oldDir = new File(oldPath);
            String[] fileNames = oldDir.list();
            File temp;
            for (String fileName : fileNames) {
                // The separator check avoids a doubled separator when oldPath already ends with
                // one; for example "/a/" and "x" give "/a/x", as do "/a" and "x".
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + fileName);
                } else {
                    temp = new File(oldPath + File.separator + fileName);
                }

                if (temp.isDirectory()) {   //如果是子文件夹
                    if (!copyFolder(oldPath + "/" + fileName, newPath + "/" + fileName)) {
                        return false;
                    }
                } else {
                    // These checks apply copyFile's source rules to each entry that is not a
                    // directory.
                    if (!temp.exists()) {
                        Log.e("--Method--", "copyFolder:  oldFile not exist.");
                        return false;
                    } else if (!temp.isFile()) {
                        Log.e("--Method--", "copyFolder:  oldFile not file.");
                        return false;
                    } else if (!temp.canRead()) {
                        Log.e("--Method--", "copyFolder:  oldFile cannot read.");
                        return false;
                    }
                    try (FileInputStream fileInputStream = new FileInputStream(temp);
                         FileOutputStream fileOutputStream = new FileOutputStream(newPath + "/" + (temp.getName()))) {
                        int byteCount;
                        byte[] buffer = new byte[1024];
                        while ((byteCount = fileInputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, byteCount);
                        }
                        fileOutputStream.flush();
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除聊天缓存数据
     *
     * @param callback
     */
    public static void deleteChatStorage(List<GroupKey> groupKeys, V2TIMCallback callback) {
        // A null or empty list succeeds at once with nothing removed.
        if (groupKeys == null || groupKeys.isEmpty()){
            if (callback != null)
                callback.onSuccess();
            return;
        } else{
            for (GroupKey groupKey : groupKeys) {
                // For each chat the group's download tasks are stopped before its message rows,
                // revoke records and folders are removed.
                HttpClientUtils.stopGroupDownloadTask(groupKey.getGroupId());
                GroupMessageDbController.getInstance().delete(groupKey.getGroupId(), groupKey.getMyImUserId());
                RevokeMessageDbController.getInstance().deleteRevokeMessage(groupKey.getGroupId());
                // Passing false empties each folder but keeps the folder itself. In the media and
                // record folders only the chat's own groupId_myImUserId subfolder is emptied.
                deleteFolderFile(FileUtil.getVideoDownloadDir(groupKey.getGroupId(), groupKey.getMyImUserId()), false);
                deleteFolderFile(FileUtil.getFileDownloadDir(groupKey.getGroupId(), groupKey.getMyImUserId()), false);
                deleteFolderFile(FileUtil.getImageDownloadDir(groupKey.getGroupId(), groupKey.getMyImUserId()), false);
                deleteFolderFile(FileUtil.getRecordDownloadDir(groupKey.getGroupId(), groupKey.getMyImUserId()), false);
                deleteFolderFile(FileUtil.getMediaDir() + groupKey.getGroupId() + "_" + groupKey.getMyImUserId(), false);
                // The temp folder is resolved from the files directory directly, not through
                // getDefaultAppDir.
                deleteFolderFile(IMContext.getInstance().getApplicationContext().getFilesDir()+"/temp/"+groupKey.getGroupId()+"_"+groupKey.getMyImUserId(), false);
                deleteFolderFile(FileUtil.getRecordDir() + groupKey.getGroupId() + "_" + groupKey.getMyImUserId(), false);
            }
            // The return values of deleteFolderFile are not checked, so onSuccess follows even if
            // some files could not be removed.
            if (callback != null)
                callback.onSuccess();
        }
    }

    /**
     * Does nothing unless the storage permissions are granted: media images and video on API 33
     * and above, external read and write below that.
     */
    public static void deleteFieCutDirWihtFileCut(Context context, File cutFilePath) {
        boolean hasFilePer;
        // A permission counts as held unless it is PERMISSION_DENIED, and both permissions of the
        // pair must be held.
        hasFilePer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_DENIED
                : ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED;
        if (!hasFilePer) {
            return;
        }
        // Deletion runs on a new thread, so the method returns before anything is removed and
        // reports no result. Each subdirectory is emptied and removed on the same thread before
        // the parent is deleted.
        new Thread(() -> {
            if (cutFilePath.exists() && cutFilePath.isDirectory()) {
                // Plain files are deleted directly; subfolders go through deleteFolderFile with
                // true, which removes their contents and then the subfolder.
                File[] files = cutFilePath.listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        deleteFolderFile(file.getAbsolutePath(), true);
                    }
                }
                // This delete only succeeds if every child was removed, since File.delete() does
                // not remove a directory that still has entries.
                cutFilePath.delete();
            }
        }).start();

    }

    /**
     * 删除文件夹
     */
    private static boolean deleteFolderFile(String filePath, boolean deleteThisPath) {
        // Deletes depth first: the children of a directory are always removed with true, and the
        // path itself is removed only if deleteThisPath is set and it is a file or has become
        // empty. Returns false for an empty path or on an exception, and true otherwise, even if
        // some deletes failed; a missing path also returns true.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {
                    // listFiles() gives null when the directory can't be listed, and that case is
                    // skipped.
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File child : files) {
                            deleteFolderFile(child.getAbsolutePath(), true);
                        }
                    }

                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        // A directory that still holds entries after the recursion is kept.
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Adds the recursive size of each subfolder of fileDir to dirSizeMap under the subfolder's
     * name, so a groupId_myImUserId name found under several roots is summed. For example, g1_u9
     * holding 1000 bytes under video/download and 500 under image/download ends at 1500. Top-level
     * plain files and entries whose length() is 0 are not counted; a missing or unlistable root
     * adds nothing.
     */
    private static void forQueryDir(File fileDir, Map<String, Long> dirSizeMap) {
        if (!fileDir.exists()) {
            return;
        }
        File[] listFiles = fileDir.listFiles();
        if (listFiles == null) {
            return;
        }
        for (File listFile : listFiles) {
            if (listFile.exists() && listFile.length() != 0 && !listFile.isFile()) {
                if (!dirSizeMap.containsKey(listFile.getName())) {
                    dirSizeMap.put(listFile.getName(), getCurrentFolderSize(listFile));
                } else {
                    Long size = dirSizeMap.get(listFile.getName());
                    dirSizeMap.put(listFile.getName(), size + getCurrentFolderSize(listFile));
                }
            }
        }
    }

    /**
     * 获取全部会话缓存大小
     *
     * @param callback
     */
    public static void getAllChatStorage(V2TIMValueCallback callback) {
        // The size scan runs only after the conversation list arrives, and only when a callback
        // was given.
        V2TIMValueCallback conversationListCallback = new V2TIMValueCallback<ConversationResult>() {
            @Override
            public void onSuccess(ConversationResult result) {
                if (callback != null) {
                    List<Conversation> conversationList = result.getConversationList();
                    Map<String, Long> dirSizeMap = new HashMap<>();
                    // These roots are the folders deleteChatStorage empties for a chat, passed
                    // without a groupId so that their groupId_myImUserId subfolders become the map
                    // keys.
                    forQueryDir(new File(getVideoDownloadDir(null, null)), dirSizeMap);
                    forQueryDir(new File(getFileDownloadDir(null, null)), dirSizeMap);
                    forQueryDir(new File(getImageDownloadDir(null, null)), dirSizeMap);
                    forQueryDir(new File(getRecordDownloadDir(null, null)), dirSizeMap);
                    forQueryDir(new File(getDefaultAppDir(), "media"), dirSizeMap);
                    forQueryDir(new File(IMContext.getInstance().getApplicationContext().getFilesDir(), "temp"), dirSizeMap);
                    forQueryDir(new File(getDefaultAppDir(), "record"), dirSizeMap);
                    // Only folders whose name matches a returned conversation are counted. For
                    // example, with keys g1_u9=1500 and g2_u9=700 and only g1 with user u9 in the
                    // list, the reported total is 1500 bytes.
                    Long size = 0L;
                    Long dirSize;
                    for (Conversation conversation : conversationList) {
                        // The key is built like the folder names: the group id, an underscore,
                        // then the user id.
                        String groupIdMyImId = conversation.getGroupID()+"_"+conversation.getMyImUserId();
                        if (dirSizeMap.containsKey(groupIdMyImId)) {
                            dirSize = dirSizeMap.get(groupIdMyImId);
                            size += dirSize;
                        }
                    }
                    callback.onSuccess(size);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };

        // The IMCallback wraps conversationListCallback, and these overrides only pass the result
        // through to it.
        ConversationManager.getInstance().getConversationList(0, 200, new IMCallback<ConversationResult>(conversationListCallback) {
            @Override
            public void success(ConversationResult conversationResult) {
                super.success(conversationResult);
            }

            @Override
            public void fail(int code, String desc) {
                super.fail(code, desc);
            }
        });
    }
    /**
     * 获取各会话缓存大小列表
     *
     * @param callback
     */
    public static void getChatStorage(V2TIMValueCallback callback) {
        // Runs the same scan as getAllChatStorage, but returns one ChatStorageBean per matched
        // conversation instead of a single total.
        V2TIMValueCallback conversationListCallback = new V2TIMValueCallback<ConversationResult>() {
            @Override
            public void onSuccess(ConversationResult result) {
                if (callback != null) {
                    List<Conversation> conversationList = result.getConversationList();
                    Map<String, Long> dirSizeMap = new HashMap<>();
                    List<ChatStorageBean> dirSizeList = new ArrayList<>();
                    forQueryDir(new File(getVideoDownloadDir(null, null)), dirSizeMap);
                    forQueryDir(new File(getFileDownloadDir(null, null)), dirSizeMap);
                    forQueryDir(new File(getImageDownloadDir(null, null)), dirSizeMap);
                    forQueryDir(new File(getRecordDownloadDir(null, null)), dirSizeMap);
                    forQueryDir(new File(getDefaultAppDir(), "media"), dirSizeMap);
                    forQueryDir(new File(IMContext.getInstance().getApplicationContext().getFilesDir(), "temp"), dirSizeMap);
                    forQueryDir(new File(getDefaultAppDir(), "record"), dirSizeMap);
                    for (Conversation conversation : conversationList) {
                        // Here the user-id half of the key comes from the conversation's tenant id
                        // through TenantImUserIdMapping.
                        String groupIdMyImId = conversation.getGroupID()+"_"+ TenantImUserIdMapping.getImUserIdByTenantId(conversation.getTenantId());
                        if (dirSizeMap.containsKey(groupIdMyImId)) {
                            ChatStorageBean bean = new ChatStorageBean();
                            bean.groupId = conversation.getGroupID();
                            bean.groupType = conversation.getGroupType();
                            bean.size = dirSizeMap.get(groupIdMyImId);
                            bean.myTenantId = conversation.getTenantId();
                            // Only single (C2C) chats carry a peer id, taken from getLeadId().
                            if (conversation.getGroupType() == GroupType.SINGLE) {
                                bean.c2cUserId = conversation.getLeadId();
                            }
                            dirSizeList.add(bean);
                        }
                    }
                    // The list order follows ChatStorageBean's natural ordering.
                    Collections.sort(dirSizeList);
                    callback.onSuccess(dirSizeList);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };

        ConversationManager.getInstance().getConversationList(0, 200, new IMCallback<ConversationResult>(conversationListCallback) {
            @Override
            public void success(ConversationResult conversationResult) {
                super.success(conversationResult);
            }

            @Override
            public void fail(int code, String desc) {
                super.fail(code, desc);
            }
        });
    }

    /**
     * 获取目录下面的文件总大小
     *
     * @param file
     * @return
     */
    private static long getCurrentFolderSize(File file) {
        // Sums file lengths recursively. A folder that can't be listed contributes 0, and an
        // exception returns the sum gathered so far.
        long size = 0;
        try {
            File[] childFiles = file.listFiles();
            if (childFiles == null) {
                return size;
            }
            for (File childFile : childFiles) {
                size += childFile.isDirectory() ? getCurrentFolderSize(childFile) : childFile.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 获取App内部文件存储的位置
     *
     * @return String
     */
    public static String getDefaultAppDir() {
        // The path is computed once and cached in appDir; while no application context exists, the
        // empty string is returned.
        if (TextUtils.isEmpty(appDir)) {
            Context applicationContext = IMContext.getInstance().getApplicationContext();
            if (applicationContext != null) {
                appDir = applicationContext.getFilesDir().getAbsolutePath(); //APP内部存储路径
            }
        }
        return appDir;
    }

    /**
     * 实例化路径文件
     *
     * @return 如果存在就存在路径的文件实例,没有则为null
     */
    public static File getPathToFile(String filePath) {
        // Returns the File only when the path already names a regular file. If a directory sits at
        // the path, it is deleted (File.delete() only removes it when empty) and null is returned.
        // Empty paths, missing paths and exceptions also give null.
        try {
            if (TextUtils.isEmpty(filePath))
                return null;
            File f = new File(filePath);
            if (f.exists()) {
                if (!f.isFile()) {//有可能是文件夹
                    f.delete();//将已有的弄空间删除
                } else {
                    return f;//如果已经是一个文件不再重复
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取图片保存目录
     *
     * @return String
     */
    public static String getImageDownloadDir(String groupId, String myImUserId) {
        // With a groupId the chat's own subfolder is returned; for example group g1 and user u9
        // give <appDir>/image/download/g1_u9/. With an empty or null groupId the shared parent
        // folder is returned, which is how the size scans reach every chat's subfolder.
        if (!TextUtils.isEmpty(groupId))
            return getDefaultAppDir() + IMAGE_DOWNLOAD_DIR_SUFFIX + groupId + "_" + myImUserId + "/";
        else
            return getDefaultAppDir() + IMAGE_DOWNLOAD_DIR_SUFFIX;
    }

    /**
     * 获取文件裁切保存目录
     *
     * @return String
     */
    public static String getFileCutDir() {
        return getDefaultAppDir() + FILE_CUT;
    }

    /**
     * 获取图片根目录
     *
     * @return String
     */
    public static String getImageBaseDir() {
        return getDefaultAppDir() + IMAGE_BASE_DIR_SUFFIX;
    }

    /**
     * 获取音频保存目录
     *
     * @return String
     */
    public static String getRecordDownloadDir(String groupId, String myImUserId) {
        // Same layout as getImageDownloadDir, under /record/download/.
        if (!TextUtils.isEmpty(groupId))
            return getDefaultAppDir() + RECORD_DOWNLOAD_DIR_SUFFIX + groupId + "_" + myImUserId + "/";
        else
            return getDefaultAppDir() + RECORD_DOWNLOAD_DIR_SUFFIX;
    }

    /**
     * 获取文件保存目录
     *
     * @return String
     */
    public static String getFileDownloadDir(String groupId, String myImUserId) {
        // Same layout as getImageDownloadDir, under /file/download/.
        if (!TextUtils.isEmpty(groupId))
            return getDefaultAppDir() + FILE_DOWNLOAD_DIR_SUFFIX + groupId + "_" + myImUserId + "/";
        else
            return getDefaultAppDir() + FILE_DOWNLOAD_DIR_SUFFIX;
    }

    /**
     * 获取视频保存目录
     *
     * @return String
     */
    public static String getVideoDownloadDir(String groupId, String myImUserId) {
        // Same layout as getImageDownloadDir, under /video/download/.
        if (!TextUtils.isEmpty(groupId))
            return getDefaultAppDir() + VIDEO_DOWNLOAD_DIR_SUFFIX + groupId + "_" + myImUserId + "/";
        else
            return getDefaultAppDir() + VIDEO_DOWNLOAD_DIR_SUFFIX;
    }

    /**
     * 获取媒体缓存目录
     *
     * @return String
     */
    public static String getMediaDir() {
        // deleteChatStorage and the size scans use a groupId_myImUserId subfolder of this folder,
        // appended without a trailing slash.
        return getDefaultAppDir() + MEDIA_DIR_SUFFIX;
    }

    public static String getRecordDir() {
        // Like the media folder, it holds per-chat groupId_myImUserId subfolders that
        // deleteChatStorage empties and the size scans measure.
        return getDefaultAppDir() + RECORD_DIR_SUFFIX;
    }

    /**
     * 获取日志存储的目录
     *
     * @return String
     */
    public static String getCrashLogDir() {
        return getDefaultAppDir() + CRASH_LOG_DIR_SUFFIX;
    }


    /**
     * 根据文件名获取文件的文件类型
     *
     * @param fileName 文件名
     * @return 文件类型
     */
    public static int getFileType(String fileName) {
        // The extension arrives lowercased from getFileExtension, so matching ignores case. For
        // example, Report.DOCX gives docx and FileTypeWord, while archive.tar.gz gives gz, which
        // matches no case and falls through to FileTypeNone.
        String extension = getFileExtension(fileName);
        if (TextUtils.isEmpty(extension)) {
            return FileTypeNone;
        } else {
            String lowerCase = extension.toLowerCase();
            switch (lowerCase) {
                case "bmp":
                case "png":
                case "jpg":
                case "art":
                case "gif":
                case "psd":
                case "xbm":
                case "dxf":
                case "jpeg":
                case "svg":
                    return FileTypeImage;
                case "doc":
                case "docx":
                case "dotx":
                case "docm":
                case "dotm":
                case "dot":
                    return FileTypeWord;
                case "xlsx":
                case "xltx":
                case "xlsb":
                case "xlsm":
                case "xltm":
                case "xlt":
                case "xls":
                    return FileTypeExcel;
                case "xml":
                case "txt":
                case "rtf":
                case "xps":
                    return FileTypeDoc;
                case "mp3":
                case "wav":
                case "flac":
                case "wma":
                case "ape":
                case "m4a":
                case "wv":
                    return FileTypeAudio;
                case "avi":
                case "wmv":
                case "rmvb":
                case "rm":
                case "mp4":
                case "3gp":
                case "mov":
                case "flv":
                case "mpeg":
                case "m4v":
                case "f4v":
                case "vob":
                case "asf":
                    return FileTypeVideo;
                case "pps":
                case "ppsx":
                case "ppt":
                case "pptx":
                case "ppsm":
                case "potm":
                case "pot":
                case "pptm":
                case "ppa":
                    return FileTypePPT;
                case "pdf":
                    return FileTypePDF;
                case "zip":
                case "rar":
                case "7z":
                    return FileTypeZip;
            }
        }
        return FileTypeNone;
    }

    /**
     * 是否是zip包文件
     *
     * @param fileName 文件名
     * @return boolean
     */
    public static boolean isZip(String fileName) {
        // getFileExtension returns a lowercased, non-null string, so A.ZIP gives true and null or
        // dotless names give false.
        String extension = getFileExtension(fileName);
        return extension.equals("zip");
    }

    /**
     * 获取文件的扩展名，通过文件名
     *
     * @param fileName 文件名
     * @return 文件扩展名
     */
    public static String getFileExtension(String fileName) {
        // Takes the text after the last dot, lowercased with Locale.ROOT so that the result does
        // not depend on the device language. A name whose last dot is its first character, such as
        // .hidden, gives an empty string, and so does a trailing dot; .a.b gives b.
        if (TextUtils.isEmpty(fileName)) {
            return "";
        } else if (fileName.lastIndexOf(".") == -1 || fileName.lastIndexOf(".") == 0) {
            return "";
        } else {
            return fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Sorts a name into Image, Video or File by extension. This set differs from getFileType's:
     * webp counts as Image here but not there, and gif gives File here but FileTypeImage there.
     */
    public static String getFileKey(String fileName) {
        String extension = getFileExtension(fileName);
        switch (extension) {
            case "bmp":
            case "png":
            case "jpg":
            case "jpeg":
            case "webp":
                return "Image";
            case "avi":
            case "mpeg":
            case "mp4":
            case "mov":
            case "3gp":
                return "Video";
            default:
                return "File";
        }
    }


    /**
     * 获取文件名的图标
     *
     * @param fileName 文件名
     * @return 文件类型图片资源名
     */
    public static String getFileTypeRes(String fileName) {
        String resName;
        // Maps each getFileType code to an icon asset name; FileTypeNone and any other value fall
        // to the default icon.
        switch (getFileType(fileName)) {
            case FileTypeImage:
                resName = "file_pic_icon.png";
                break;
            case FileTypeVideo:
                resName = "file_mp4_icon.png";
                break;
            case FileTypeZip:
                resName = "file_zip_icon.png";
                break;
            case FileTypeWord:
                resName = "file_word_icon.png";
                break;
            case FileTypeExcel:
                resName = "file_xls_icon.png";
                break;
            case FileTypePPT:
                resName = "file_ppt_icon.png";
                break;
            case FileTypePDF:
                resName = "file_pdf_icon.png";
                break;
            case FileTypeDoc:
                resName = "file_txt_icon.png";
                break;
            case FileTypeAudio:
                resName = "file_mp3_icon.png";
                break;
            default:
                resName = "file_default_icon.png";
        }
        return resName;
    }

    /**
     * 根据文件名获取文件的UUID
     *
     * @param fileName 文件名
     * @return String
     */
    public static String getFileUUID(String fileName) {
        // Null or empty names give an empty string without hashing; otherwise the name itself, not
        // the file content, is hashed.
        if (TextUtils.isEmpty(fileName)) return "";
        return MD5Utils.getMD5String(fileName);
    }


    /**
     * 格式化百分比
     *
     * @param part the part
     * @param total the whole
     * @return String
     */
    public static String getPercent(long part, long total) {
        // The ratio is computed in float, truncated to an int and capped at 100. For example, 512
        // of 2048 gives "25%" and 3000 of 2048 gives "100%". With a total of 0, a positive part
        // gives "100%" and a part of 0 gives "0%", since NaN casts to 0.
        return Math.min((int) ((part * 1.0f / total) * 100), 100) + "%";
    }

    /**
     * 读取json关键字数据
     *
     * @param filePath 文件地址
     * @return String
     */
    public static String readJsonFromFile(String filePath) {
        // Lines are joined with no separators, since readLine() strips line endings. A missing or
        // unreadable file is printed and gives whatever was read so far, which may be empty.
        StringBuilder jsonBuilder = new StringBuilder();
        try {
            // 创建文件对象
            File file = new File(filePath);
            // 创建 BufferedReader 读取文件内容
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                // 读取 JSON 内容并拼接字符串
                String line;
                while ((line = reader.readLine()) != null) {
                    jsonBuilder.append(line);
                }
                // 关闭 BufferedReader
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonBuilder.toString();
    }
}
