package com.im.imsdk.message;

import com.google.gson.annotations.Expose;

/**
 * A frame the client sends over the socket: the command number, its data and, for commands made
 * on behalf of one account, that account in extendValue.userid.
 */
public class CMDMessageBean<T> {
    @Expose
    private final int cmd;
    @Expose
    private final T data;
    @Expose
    private ExtendValue extendValue;

    public CMDMessageBean(int cmd, T data) {
        this.cmd = cmd;
        this.data = data;
    }

    public void setExtendValue(ExtendValue extendValue) {
        this.extendValue = extendValue;
    }

    public static class ExtendValue {
        @Expose
        private final String userid;

        public ExtendValue(String userid) {
            this.userid = userid;
        }
    }
}
