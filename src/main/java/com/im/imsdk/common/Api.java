/*
 * Builds base URLs for the IM REST service and names its endpoint paths. The server URL and API
 * version live in static fields that setIMServerUrl sets, and it also stores any non-empty value
 * through SPUtil. getServerUrl and getApiVersion read the stored value back whenever their field
 * is empty, so the settings outlast a process restart. getBaseUrl joins the two into a prefix and,
 * for paths starting with "file/", may use BaseManager.uploadDomain instead. The path constants
 * are templates, and no code here replaces their $, $1, $2 or $3 markers.
 */
package com.im.imsdk.common;

import android.text.TextUtils;

import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.utils.SPUtil;

public class Api {

    /**
     * In-memory copy of the server URL; an empty value makes getServerUrl read the stored one.
     */
    private static String SERVER_URL = "";

    /**
     * Kept the same way as SERVER_URL and read back lazily by getApiVersion.
     */
    private static String IM_API_VERSION = "";


    public static final String HEALTH = "api/health";

    public static final String LOGIN = "login";
    public static final String SDK_LOGIN = "sdklogin";
    public static final String UPDATE_PASSWORD = "user/updatepassword";
    public static final String GET_MY_INFO = "user/myinfo";
    public static final String GET_USER_INFO = "user/$";
    public static final String PUT_USER_INFO = "user/$";
    public static final String POST_USER_CALL_STATUS = "$1/usercallstatus";
    public static final String GET_USER_CALL_STATUS = "usercallstatus";
    public static final String GET_USER_CALL_STATUS_BY_CHANNEL = "$1/usercallstatus/$2";
    public static final String GET_CONTACT = "contact/$";


    public static final String GET_GROUP_INFO = "$1/group/$2";
    public static final String PUT_GROUP_INFO = "$1/group/$2";
    public static final String GET_GROUP_MEMBER = "$1/group/$2/member";
    public static final String JOIN_GROUP = "$1/group/joingroup";
    public static final String LEVEL_GROUP = "$1/group/levelgroup";

    public static final String SET_GROUP_CHAT_LEAD = "$1/group/setgroupchatlead";
    public static final String SET_MESSAGE_SELF_DESTRUCT = "$1/group/setmessageselfdestruct";
    public static final String GROUP_BATCH = "$1/group/batch";
    public static final String CREATE_GROUP = "$1/group";
    public static final String GET_HISTORY = "$1/groupchatmessage/history";
    public static final String GET_READ_LIST = "$1/groupchatmessage/readlist";

    public static final String COLLECTION_MESSAGES = "$1/favoritesmessages";
    /**
     * Unlike the other favorites paths, the last segment here is a fixed "100" and not a marker.
     */
    public static final String GET_COLLECTION_MESSAGES = "$1/favoritesmessages/$2/100";
    public static final String DELETE_COLLECTION_MESSAGES = "$1/favoritesmessages/$2/$3";

    public static final String PINNED_MESSAGES = "$1/pinnedmessages";
    public static final String GET_PINNED_MESSAGES = "$1/pinnedmessages/$2";
    public static final String DELETE_PINNED_MESSAGES = "$1/pinnedmessages/$2/$3";

    public static final String GET_OFFLINE_MSG = "$1/groupchatmessage/offlinemsg";

    public static final String CLEAN_MSG = "$1/group/cleanmessage";

    public static final String DELETE_CHAT_SESSION = "$1/chatsession/$2";

    public static final String SEND_MESSAGE = "$1/groupchatmessage/sendmsg";
    public static final String REVOKE_MESSAGE = "$1/groupchatmessage/cancel";
    public static final String DELETE_MSG = "$1/groupchatmessage/delete";
    public static final String BATCH_FETCH_MSG = "$1/groupchatmessage/batchfetchmsg";
    public static final String EDIT_MESSAGE = "$1/groupchatmessage/edit";
    public static final String GET_UNREAD_MSG = "chatsession";
    public static final String ACK_MSG = "$1/groupchatmessage/ackmsg";

    public static final String GET_BATCH_ACK_NUM = "$1/groupchatmessage/batchacknum";


    public static final String MESSAGE_SELF_DESTRUCT_BATCH_READ = "$1/messageselfdestruct/batchread";
    public static final String MESSAGE_SELF_DESTRUCT_BATCH_FETCH = "$1/messageselfdestruct/batchfetch";

    public static final String JOIN_GROUP_VOICE = "$1/groupchatmessage/joingroupvoice";
    public static final String START_GROUP_VOICE = "$1/groupchatmessage/startgroupvoice";
    public static final String ANSWER_GROUP_VOICE = "$1/groupchatmessage/answergroupvoice";
    public static final String INVITATION_VOICE = "$1/groupchatmessage/invitationgroupvoice";
    public static final String EXIT_GROUP_VOICE = "$1/groupchatmessage/exitgroupvoice";

    public static final String GET_ACK_NUM = "$1/groupchatmessage/acknum";

    public static final String GET_MESSAGEID_BY_LOCALMESSAGEID = "$1/groupchatmessage/getmessageidbylocalmessageid";


    public static final String GET_SINGLE_CHAT = "$1/group/getsinglechat/$2";

    public static final String POST_PC_TO_PHONE_NTF_SETTING_FRAGMENT = "usersetting/pushnotificationsettings";


    /**
     * Every constant from here to UPLOAD_IMAGE starts with "file/", so isUploadFile sends all of
     * them to the upload domain when one is set.
     */
    public static final String CHUNK_UPLOAD_FILE = "file/chunkuploadfile";
    public static final String FILE_MERGE = "file/filemerge";
    public static final String COPY_FILE = "file/copyfile";

    public static final String PUSH_ADD_DEVICE = "onesignal/adddevice";
    public static final String PUSH_SET_NOTIFICATION = "onesignal/setnotification";
    public static final String REQUEST_UPLOAD_FILE = "file/requestuploadfile";
    public static final String RESUME_FILE = "file/resumefile/$";
    public static final String DOWNLOAD_FILE = "file/download/$";

    public static final String UPLOAD_FILE = "file/uploadfile";
    public static final String UPLOAD_VIDEO = "file/uploadvideo";
    public static final String UPLOAD_IMAGE = "file/uploadimage";


    /**
     * Keys under which SPUtil stores the two settings.
     */
    private static final String PER_SERVER_URL = "per_server_url";

    private static final String PER_IM_API_VERSION = "per_im_api_version";

    /**
     * Empty or null arguments still overwrite the in-memory fields but are not stored. The next
     * getter call then reads the earlier stored value instead of keeping the empty one. Storing
     * needs IMContext to already hold an application context.
     */
    public static void setIMServerUrl(String serverUrl, String imApiVersion) {
        Api.SERVER_URL = serverUrl;
        if (!TextUtils.isEmpty(serverUrl)){
            SPUtil.put(IMContext.getInstance().getApplicationContext(), PER_SERVER_URL, serverUrl);
        }
        Api.IM_API_VERSION = imApiVersion;
        if (!TextUtils.isEmpty(imApiVersion)){
            SPUtil.put(IMContext.getInstance().getApplicationContext(), PER_IM_API_VERSION, imApiVersion);
        }
    }


    public static String getBaseUrl(String path) {
        return getBaseUrl(path, false);
    }


    /**
     * Returns only the prefix: path is used to choose the domain and is not appended. With server
     * S, version 2, path "login" and isFile false, the result is S + "/rest/v2/im/". With path
     * "file/uploadimage", a non-empty upload domain D and isFile true, it is D + "/". isFile is
     * unboxed, so it must not be null.
     */
    public static String getBaseUrl(String path, Boolean isFile) {
        String uploadBaseUrl = getServerUrl();
        // file endpoints go to the upload domain when one is configured
        if (isUploadFile(path) && !TextUtils.isEmpty(BaseManager.uploadDomain)) {
            uploadBaseUrl = BaseManager.uploadDomain;
        }
        if (isFile) {
            return uploadBaseUrl + "/";
        } else {
            return uploadBaseUrl + "/rest/v" + getApiVersion() + "/im/";
        }
    }

    /**
     * Reads storage only while the field is empty; once a non-empty value is loaded, it is kept
     * for later calls.
     */
    private static String getApiVersion() {
        if (TextUtils.isEmpty(IM_API_VERSION)){
            IM_API_VERSION = (String) SPUtil.getString(IMContext.getInstance().getApplicationContext(), PER_IM_API_VERSION);
        }
        return IM_API_VERSION;
    }

    public static String getServerUrl() {
        if (TextUtils.isEmpty(SERVER_URL)){
            SERVER_URL = (String) SPUtil.getString(IMContext.getInstance().getApplicationContext(), PER_SERVER_URL);
        }
        return SERVER_URL;
    }

    /**
     * The prefix test is case-sensitive. Paths such as "api/health" or "login" give false, and a
     * null path throws NullPointerException.
     */
    public static boolean isUploadFile(String path) {
        return path.startsWith("file/");
    }

}
