/*
 * Serializable carrier for server settings: connector, upload, file and avatar domains, the access
 * token with its type and expiry, file and image size limits, and rules for editing, recalling,
 * encrypting and forwarding messages. It holds only plain fields with getters and setters and does
 * no checking. Unset numbers read as 0, unset booleans as false, and unset strings as null, so
 * callers must handle these defaults themselves.
 */
package com.im.imsdk.entitys;

import java.io.Serializable;

/**
 * 服务器域名
 */

public class LoginBean implements Serializable {

    /**
     * Domains are kept as plain strings; nothing here checks their form.
     */
    private String connectorDomain;
    private String access_Token;
    private String uploadDomain;
    /**
     * The two size limits are longs, and the class fixes no unit for them.
     */
    private long fileMaxSize;
    private long imageMaxSIze;
    private String fileDomain;
    private String avatarDomain;
    /**
     * Held as one String rather than a collection; its format is not defined here.
     */
    private String notSupportExt;

    //消息可编辑时长
    private long messageEditTime;
    //消息可编辑次数
    private int messageEditCount;
    //消息可重新编辑时长
    private long messageReEditTime;

    //撤回消息超时时长
    private long cancelMessageTimeout;

    //token类型 比如 Bearer
    private String token_Type;
    //token失效时间
    private int expire;
    //消息是否加密
    private boolean messageEncrypt;
    //消息加密公钥
    private String messageEncryptPublicKey;
    //消息撤回时效
    private long messageDeleteTime;
    //合并转发最大层数
    private int combineForwardLayersOverLimit;

    public String getAccess_Token() {
        return access_Token;
    }

    public String getAvatarDomain() {
        return avatarDomain;
    }

    public long getCancelMessageTimeout() {
        return cancelMessageTimeout;
    }

    public int getCombineForwardLayersOverLimit() {
        return combineForwardLayersOverLimit;
    }

    public String getConnectorDomain() {
        return connectorDomain;
    }

    public int getExpire() {
        return expire;
    }

    public String getFileDomain() {
        return fileDomain;
    }

    public long getFileMaxSize() {
        return fileMaxSize;
    }

    public long getImageMaxSIze() {
        return imageMaxSIze;
    }

    public long getMessageDeleteTime() {
        return messageDeleteTime;
    }

    public int getMessageEditCount() {
        return messageEditCount;
    }

    public long getMessageEditTime() {
        return messageEditTime;
    }

    public String getMessageEncryptPublicKey() {
        return messageEncryptPublicKey;
    }

    public long getMessageReEditTime() {
        return messageReEditTime;
    }

    public String getNotSupportExt() {
        return notSupportExt;
    }

    public String getToken_Type() {
        return token_Type;
    }

    public String getUploadDomain() {
        return uploadDomain;
    }

    /**
     * Reads false until setMessageEncrypt(true) is called.
     */
    public boolean isMessageEncrypt() {
        return messageEncrypt;
    }

    /**
     * Stores the token exactly as given, including null.
     */
    public void setAccess_Token(String access_Token) {
        this.access_Token = access_Token;
    }

    public void setAvatarDomain(String avatarDomain) {
        this.avatarDomain = avatarDomain;
    }

    public void setCancelMessageTimeout(long cancelMessageTimeout) {
        this.cancelMessageTimeout = cancelMessageTimeout;
    }

    public void setCombineForwardLayersOverLimit(int combineForwardLayersOverLimit) {
        this.combineForwardLayersOverLimit = combineForwardLayersOverLimit;
    }

    public void setConnectorDomain(String connectorDomain) {
        this.connectorDomain = connectorDomain;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setFileDomain(String fileDomain) {
        this.fileDomain = fileDomain;
    }

    public void setFileMaxSize(long fileMaxSize) {
        this.fileMaxSize = fileMaxSize;
    }

    public void setImageMaxSIze(long imageMaxSIze) {
        this.imageMaxSIze = imageMaxSIze;
    }

    public void setMessageDeleteTime(long messageDeleteTime) {
        this.messageDeleteTime = messageDeleteTime;
    }

    public void setMessageEditCount(int messageEditCount) {
        this.messageEditCount = messageEditCount;
    }

    public void setMessageEditTime(long messageEditTime) {
        this.messageEditTime = messageEditTime;
    }

    public void setMessageEncrypt(boolean messageEncrypt) {
        this.messageEncrypt = messageEncrypt;
    }

    public void setMessageEncryptPublicKey(String messageEncryptPublicKey) {
        this.messageEncryptPublicKey = messageEncryptPublicKey;
    }

    public void setMessageReEditTime(long messageReEditTime) {
        this.messageReEditTime = messageReEditTime;
    }

    public void setNotSupportExt(String notSupportExt) {
        this.notSupportExt = notSupportExt;
    }

    public void setToken_Type(String token_Type) {
        this.token_Type = token_Type;
    }

    public void setUploadDomain(String uploadDomain) {
        this.uploadDomain = uploadDomain;
    }
}
