// Stand-in for HMS Push's RemoteMessage (com.huawei.hms:push, not served): one pushed message, its data as text.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
