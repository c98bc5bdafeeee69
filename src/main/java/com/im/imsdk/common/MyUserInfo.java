/*
 * Keeps the signed-in user's profile as a lazily created singleton backed by SharedPreferences,
 * with profile fields stored as JSON under one key and the token as a plain string under another.
 * getInstance() rebuilds the object from that JSON, setUserInfo() overwrites and persists it, and
 * destroy() clears both keys and the cache. The token is never held in a field: getToken() and
 * setToken() go straight to preferences, and getUserId() derives the id from it. IMContext.init
 * must have run first.
 */
package com.im.imsdk.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.im.imsdk.entitys.GroupsBean;
import com.im.imsdk.group.GroupManager;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.utils.Base64Util;
import com.im.imsdk.utils.SPUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MyUserInfo {
    private String avatar;
    private String code;
    private String gender;
    private List<GroupsBean> groups = new ArrayList<>();
    private String name;
    private String phoneNo;
    private static final String PER_USER_MODEL = "per_user_model";
    private static final String PER_TOKEN_MODEL = "per_token_model";
    private static MyUserInfo sMyUserInfo;

    private MyUserInfo() {
    }

    public static synchronized MyUserInfo getInstance() {
        if (sMyUserInfo == null) {
            String spData = SPUtil.getString(IMContext.getInstance().getApplicationContext(), PER_USER_MODEL);
            // Gson yields null for absent or empty stored data; an empty instance is used then.
            sMyUserInfo = new Gson().fromJson(spData, MyUserInfo.class);
            if (sMyUserInfo == null) {
                sMyUserInfo = new MyUserInfo();
            }
        }
        if (TextUtils.isEmpty(sMyUserInfo.getToken())) {
            String spToken = SPUtil.getString(IMContext.getInstance().getApplicationContext(), PER_TOKEN_MODEL);
            sMyUserInfo.setToken(spToken);
        }
        return sMyUserInfo;
    }

    public void destroy() {
        SPUtil.remove(IMContext.getInstance().getApplicationContext(), PER_USER_MODEL);
        SPUtil.remove(IMContext.getInstance().getApplicationContext(), PER_TOKEN_MODEL);
        // Only the cached reference is dropped. Callers holding the old object keep its fields,
        // and the next getInstance() builds from the now-empty preferences.
        sMyUserInfo = null;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCode() {
        return code;
    }

    public String getGender() {
        return gender;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getToken() {
        String spToken = SPUtil.getString(IMContext.getInstance().getApplicationContext(), PER_TOKEN_MODEL);

        return spToken;
    }

    // The user id is the "ni" field of the token's Base64 payload part.
    public synchronized String getUserId() {

        // For a token "h.p.s", split gives three parts and p is decoded. A token without a dot
        // makes split[1] throw, and the catch turns that into an empty result, as it does for bad
        // Base64 or JSON.
        String token = getToken();
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        String[] split = token.split("\\.");
        String userInfoJson = "";
        try {
            userInfoJson = new String(Base64Util.decode(split[1]), StandardCharsets.UTF_8);
            // Quotes are stripped, so a JSON string value such as "42" comes back as 42.
            String id = GsonUtil.getNoteJsonString(userInfoJson, "ni").replace("\"", "");
            return id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setToken(String token) {
        SPUtil.put(IMContext.getInstance().getApplicationContext(), PER_TOKEN_MODEL, token);
    }

    /**
     * groups is not copied onto this instance. The incoming list is saved in the stored JSON and
     * handed to GroupManager, so it appears on the singleton only after a rebuild from
     * preferences.
     */
    public void setUserInfo(@NonNull MyUserInfo myUserInfo) {
        this.avatar = myUserInfo.avatar;
        this.gender = myUserInfo.gender;
        this.code = myUserInfo.code;
        this.name = myUserInfo.name;
        this.phoneNo = myUserInfo.phoneNo;
        SPUtil.put(IMContext.getInstance().getApplicationContext(), PER_USER_MODEL, GsonUtil.toJsonString(myUserInfo));
        GroupManager.getInstance().insertOrReplaceInTxGroup(myUserInfo.groups);
    }

}
