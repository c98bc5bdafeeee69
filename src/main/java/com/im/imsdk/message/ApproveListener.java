/*
 * Callback base whose no-op methods let subclasses override only the events they need.
 */
package com.im.imsdk.message;

public abstract class ApproveListener {
    public void onApprove(String nodeId,Long messageId){

    }
    public void onApproveCountChanged(){

    }
}
