// Stand-in for WCDB 2's core.Handle: the connection a transaction runs on.
package com.tencent.wcdb.core;

public class Handle {
    private final Database database;

    Handle(Database database) {
        this.database = database;
    }

    public Database getDatabase() {
        return database;
    }
}
