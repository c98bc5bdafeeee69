/*
 * Maps numeric error codes returned by the server to named constants, each with a Chinese message
 * text. Every lookup scans all constants in declaration order and stops at the first one whose
 * code matches. contains reports whether a code is known, while getByCode and getMessageByCode
 * fall back to UN_KNOW for an unmatched code. The codes are grouped by topic rather than numeric
 * order, so a new constant needs a code that no other constant already uses.
 */
package com.im.imsdk.enums;

import androidx.annotation.NonNull;

/**
 * @Description 服务器返回的错误码
 **/
public enum IMErrorCode {
    SUCCESS(1, "操作成功"),

    //基础错误码
    UN_KNOW(9999, "未知错误"),
    OPERATION_FAILURE(3, "操作失败"),
    DISABLED(4, "禁用"),
    REPEAT_OPERATION(51, "重复操作"),
    REPEAT_REQUEST(55, "重复请求"),
    UPLOAD_FAILURE(34, "上传失败"),
    MD5_VERIFY_FAILURE(42, "MD5校验失败"),
    PARAMETER_INVALID(5, "参数无效"),
    EXT_NOT_SUPPORT(6, "类型不支持"),
    PASSWORD_REQUIRED(11, "密码不能为空"),
    LOGIN_ACCOUNT_REQUIRED(12, "账号不能为空"),
    PASSWORD_FORMAT_ERROR(25, "密码格式错误"),
    SERVICE_CODE_FORMAT_ERROR(28, "资源编码格式错误"),
    FILE_SIZE_LIMIT(18, "文件大小超出限制"),
    BATCH_LIMIT(21, "批量操作超出限制"),
    TEXT_MESSAGE_LIMIT(43, "消息内容过长"),
    //权限错误码
    UNAUTHORIZED(8, "未授权"),
    FORBIDDEN(9, "禁止操作"),
    NOT_PERMISSION(10, "你没有访问该资源的权限"),
    //登录错误码
    LOGIN_ACCOUNT_OR_PASSWORD_ERROR(13, "账号或密码错误"),
    PASSWORD_ERROR(19, "密码错误"),
    OLD_PASSWORD_ERROR(17, "原密码不正确"),
    INIT_LOGIN(27, "初次登录需要修改密码"),
    //资源错误码
    RESOURCE_EXIST(7, "资源已存在"),
    RESOURCE_NOT_EXIST(14, "资源不存在"),
    HAS_USE(16, "在使用中"),
    FILE_LINK_EXPIRE(20, "文件链接已过期"),
    //用户错误码
    USER_NOT_EXIST(36, "用户不存在"),
    USER_DISABLED(22, "用户账号被禁用"),
    USER_DELETED(40, "此账号已被删除"),
    USER_CODE_REPETITION(23, "用户编码重复"),
    USER_ACCOUNT_REPETITION(24, "账号重复"),
    CUSTOMER_CODE_REPETITION(37, "客户编码重复"),
    PHONE_REPETITION(38, "手机号码重复"),
    USER_BUSY(44, "用户很忙"),
    //角色错误码
    ROLE_NOT_EXIST(31, "角色不存在"),
    ROLE_DISABLED(26, "角色已禁用"),
    ROLE_NAME_EXIST(29, "角色名已存在"),
    ROLE_LINK_USER_ACCOUNT_EXIST(30, "角色有关联的账号"),
    //群组错误码
    NOT_GROUP_CHAT_LEADER(2, "不是群主"),
    GROUP_NOT_EXIST(32, "群聊不存在"),
    GROUP_DISSOLVE(33, "群聊已解散"),
    GROUP_DISABLED(54, "群聊已禁用"),

    USER_NOT_BELONG_TO_GROUP(35, "用户不在群聊中"),
    YOU_NOT_BELONG_TO_GROUP(41, "你不属于此群聊"),
    MAX_USER_NUMBER_LIMIT(15, "最大人数超出限制"),
    GROUP_MUTE_TO_YOU(52, "禁言中"),
    GROUP_MUTE_TO_ALL(53, "全员禁言中"),
    CONTACT_HAS_CHANGE(39, "联系人列表有变动"),
    CANCEL_MESSAGE_TIMEOUT(45, "撤销消息超时"),
    ONLY_CANCEL_SELF_MESSAGE(46, "只能撤销自己的消息"),
    MESSAGE_STATUS_CHANGED(56, "消息状态已变更不允许操作"),
    EDIT_MESSAGE_TIMEOUT(57, "编辑消息超时"),
    ONLY_EDIT_SELF_MESSAGE(58, "仅能编辑自己的消息"),
    //实时语音
    GROUP_VOICE_END(47, "群语音结束"),
    GROUP_VOICE_EXIST(48, "群语音已存在"),
    GROUP_VOICE_ERROR(49, "群语音通话失败"),
    OTHER_DEVICE_CALLING(50, "其他设备通话中");

    private final int code;
    private final String message;

    /**
     * Both fields are final and set only here, so a constant's code and message never change after
     * class loading.
     */
    IMErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Unlike getByCode, an unmatched code yields false instead of UN_KNOW, so callers can tell a
     * real 9999 from a code the enum lacks: contains(9999) is true, contains(0) is false.
     */
    public static boolean contains(int code) {
        for (IMErrorCode value : IMErrorCode.values()) {
            if (value.getCode() == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan over values(); for example getByCode(14) returns RESOURCE_NOT_EXIST, while
     * getByCode(0) matches nothing and returns UN_KNOW, the same result as getByCode(9999).
     */
    public static IMErrorCode getByCode(int code) {
        for (IMErrorCode value : IMErrorCode.values()) {
            if (value.getCode() == code) {
                return value;
            }
        }
        return IMErrorCode.UN_KNOW;
    }

    /**
     * Never returns null, because an unmatched code resolves to UN_KNOW and every constant has a
     * literal message.
     */
    public static String getMessageByCode(int code) {
        return getByCode(code).getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        // For example SUCCESS prints as IMErrorCode{code=1, message='操作成功'}.
        return "IMErrorCode{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
