/*
 * Reads the fields of a login reminder element held by the base V2TIMElem through typed getters.
 * Each getter casts getElement() to LoginReminderElement and returns the matching field. When no
 * element is attached, text fields fall back to an empty string, the login type to 0 and the
 * receiver list to a new empty list.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.LoginReminderElement;

import java.util.ArrayList;
import java.util.List;

/**
 *  登录提醒元素
 */
public class V2TIMLoginReminderElem extends V2TIMElem {

    /**
     * 获取企业名称
     */
    public String getEnterpriseName() {
        // Checking first avoids casting a null element, and gives a blank name for a reminder that
        // has no element.
        if (getElement()==null){
            return "";
        }
        return ((LoginReminderElement) getElement()).getEnterpriseName();
    }


    /**
     * 获取登录设备
     */
    public String getLoginDevice() {
        if (getElement()==null){
            return "";
        }
        return ((LoginReminderElement) getElement()).getLoginDevice();
    }


    /**
     * 登录时间
     */
    public String getLoginTime() {
        if (getElement()==null){
            return "";
        }
        return ((LoginReminderElement) getElement()).getLoginTime();
    }


    /**
     * 登录类型
     */
    public int getLoginType() {
        if (getElement()==null){
            return 0;
        }
        return ((LoginReminderElement) getElement()).getLoginType();
    }

    /**
     * 需要接受通知的用户账号
     */
    public List<String> getReceiverList() {
        if (getElement()==null){
            // A fresh ArrayList is built on each call with no element, so callers can iterate the
            // result without a null check.
            return new ArrayList<>();
        }
        // The cast expects the base element to be a LoginReminderElement; any other element type
        // throws ClassCastException here.
        return ((LoginReminderElement) getElement()).getReceiverList();
    }


    /**
     * 消息id
     */
    public String getRecordId() {
        if (getElement()==null){
            return "";
        }
        return ((LoginReminderElement) getElement()).getRecordId();
    }

    /**
     * 推送消息的名称
     */
    public String getTitle() {
        if (getElement()==null){
            return "";
        }
        return ((LoginReminderElement) getElement()).getTitle();
    }


    @NonNull
    @Override
    public String toString() {
        // Labels the element by its title, which is empty when no element is attached.
        return "V2TIMLoginReminderElem--->content:" + getTitle();
    }


}
