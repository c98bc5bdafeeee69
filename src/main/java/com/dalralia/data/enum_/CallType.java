/*
 * Call states map to int codes 0 to 4; getType() returns the code for comparisons.
 */
package com.dalralia.data.enum_;

/**
 * 会议中对未入会成员的呼叫状态(成员的 isCall,呼叫请求的 operation)
 */
public enum CallType {
    Call(0),
    Calling(1),
    Reject(2),
    Expired(3),
    RejectByBusy(4);

    private final int type;

    CallType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
