/*
 * Exposes the date and receiver list of an attendance-exception message by casting the V2TIMElem
 * base's element to PunchExceptionElement, giving an empty string or a new empty list when no
 * element is attached.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.PunchExceptionElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤异常通知
 */

public class V2TIMPunchExceptionElem extends V2TIMElem{

    /**
     * 日期
     * @return 日期
     */
    public String getDate() {
        if (getElement()==null) return "";
        return ((PunchExceptionElement) getElement()).getDate();
    }

    /**
     * 接收对象
     * @return 接收对象
     */
    public List<String> getReceiverList() {
        if (getElement()==null) return new ArrayList<>();
        return ((PunchExceptionElement) getElement()).getReceiverList();
    }
}
