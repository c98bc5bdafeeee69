/*
 * Abstract base giving custom messages a businessID that starts as an empty string rather than
 * null.
 */
package com.im.imsdk.bean.message;

public abstract class BaseCustomMessage {
    public String businessID = "";

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }
}
