// Stand-in for mailcore2's ConnectionType (com.libmailcore, no Maven coordinate exists).
package com.libmailcore;

public final class ConnectionType {
    public static final int ConnectionTypeClear = 1;
    public static final int ConnectionTypeStartTLS = 2;
    public static final int ConnectionTypeTLS = 4;

    private ConnectionType() {
    }
}
