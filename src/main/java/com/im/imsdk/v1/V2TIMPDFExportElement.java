/*
 * Gives read access to a PDF export message: each getter casts the element held by the V2TIMElem
 * base to PDFExportElement and returns its field, or 0, an empty string or a new empty list when
 * no element is attached. toString instead serializes this wrapper object with GsonUtil and
 * appends the JSON to a fixed prefix.
 */
package com.im.imsdk.v1;

import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.message.PDFExportElement;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF导出
 */

public class V2TIMPDFExportElement extends V2TIMElem {

    /**
     * 获取过期时间
     * @return 过期时间
     */
    public String getExpiryDate(){
        if (getElement()==null) return "";
        return ((PDFExportElement) getElement()).getExpiryDate();
    }
    /**
     * 获取完整文件名字
     * @return 完整文件名字(test.pdf)
     */
    public String getFileName(){
        if (getElement()==null) return "";
        return ((PDFExportElement) getElement()).getFileName();
    }
    /**
     * 获取文档文件大小
     * @return 文件大小
     */
    public int getFileSize(){
        // A missing element reports 0, the same value an empty file would report.
        if (getElement()==null) return 0;
        return ((PDFExportElement) getElement()).getFileSize();
    }
    /**
     * 文档的下载URL
     * @return 文档的下载URL
     */
    public String getFileUrl(){
        if (getElement()==null) return "";
        return ((PDFExportElement) getElement()).getFileUrl();
    }
    /**
     * 收件人
     * @return 收件人
     */
    public List<String> getReceiverList(){
        if (getElement()==null) return new ArrayList<>();
        return ((PDFExportElement) getElement()).getReceiverList();
    }
    /**
     * 记录ID
     * @return 记录ID
     */
    public String getRecordId(){
        if (getElement()==null) return "";
        return ((PDFExportElement) getElement()).getRecordId();
    }

    /**
     * The text is GsonUtil's JSON for this wrapper object, not a string built from the getters
     * above.
     */
    @Override
    public String toString() {
        return "V2TIMCustomContentElem--->content:" + GsonUtil.toJsonString(this);
    }
}
