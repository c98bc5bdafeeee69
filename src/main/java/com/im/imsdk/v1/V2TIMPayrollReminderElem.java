/*
 * Wraps a payroll notice element: each getter casts the V2TIMElem base's element to
 * PayrollReminderElement and returns its value, or 0, an empty string or a new empty list when no
 * element is attached. toString shows only the data content.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.PayrollReminderElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 薪资发放通知
 */
public class V2TIMPayrollReminderElem extends V2TIMElem {

    /**
     * 薪资通知内容
     * @return 薪资通知内容
     */
    public String getDataContent() {
        if (getElement() == null) return "";
        return ((PayrollReminderElement) getElement()).getDataContent();

    }

    /**
     * 数据类型
     * @return 数据类型
     */
    public int getDataType() {
        if (getElement() == null) return 0;
        return ((PayrollReminderElement) getElement()).getDataType();
    }

    /**
     * 员工名单
     * @return 员工名单
     */
    public List<String> getReceiverList() {
        if (getElement() == null) return new ArrayList<>();
        return ((PayrollReminderElement) getElement()).getReceiverList();
    }

    /**
     * 记录ID
     * @return 记录ID
     */
    public String getRecordId() {
        if (getElement() == null) return "";
        return ((PayrollReminderElement) getElement()).getRecordId();
    }

    /**
     * With no element getDataContent returns an empty string, so the result is the fixed prefix
     * with nothing after it.
     */
    @NonNull
    @Override
    public String toString() {
        return "V2TIMPayrollReminderElem--->content:"+getDataContent();
    }
}
