// Stand-in for WCDB 2's winq.StatementCreateIndex; the table and name are given when a table is created.
package com.tencent.wcdb.winq;

import java.util.ArrayList;
import java.util.List;

public class StatementCreateIndex {
    private boolean ifNotExist;
    private boolean unique;
    private final List<String> columns = new ArrayList<>();

    public StatementCreateIndex ifNotExist() {
        ifNotExist = true;
        return this;
    }

    public StatementCreateIndex unique() {
        unique = true;
        return this;
    }

    public StatementCreateIndex indexedBy(Column... indexedColumns) {
        for (Column column : indexedColumns) {
            columns.add(column.getSQL());
        }
        return this;
    }

    public String getSQL(String indexName, String table) {
        return "CREATE " + (unique ? "UNIQUE " : "") + "INDEX " + (ifNotExist ? "IF NOT EXISTS " : "")
                + "\"" + indexName.replace("\"", "\"\"") + "\" ON \"" + table.replace("\"", "\"\"") + "\"(" + String.join(", ", columns) + ")";
    }
}
