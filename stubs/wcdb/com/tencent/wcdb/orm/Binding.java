// Stand-in for WCDB 2's orm.Binding: the columns, indexes and virtual-table module of a table.
package com.tencent.wcdb.orm;

import com.tencent.wcdb.winq.ColumnDef;
import com.tencent.wcdb.winq.StatementCreateIndex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * It only records definitions and renders index SQL, while WCDB's Binding also creates the table
 * on a handle itself.
 */
public class Binding {
    private final List<ColumnDef> columnDefs = new ArrayList<>();
    private final Map<String, StatementCreateIndex> indexes = new LinkedHashMap<>();
    private final Map<String, Boolean> indexFullNames = new LinkedHashMap<>();
    private String virtualModule;
    private final List<String> virtualModuleArguments = new ArrayList<>();

    public Binding addColumnDef(ColumnDef columnDef) {
        columnDefs.add(columnDef);
        return this;
    }

    public Binding addIndex(String indexNameOrSuffix, boolean isFullName, StatementCreateIndex createIndex) {
        indexes.put(indexNameOrSuffix, createIndex);
        indexFullNames.put(indexNameOrSuffix, isFullName);
        return this;
    }

    public Binding configVirtualModule(String module) {
        virtualModule = module;
        return this;
    }

    public Binding configVirtualModuleArgument(String argument) {
        virtualModuleArguments.add(argument);
        return this;
    }

    public List<ColumnDef> getColumnDefs() {
        return columnDefs;
    }

    /** CREATE INDEX statements for the table: a full name stands as given, a suffix follows the table name. */
    public List<String> getCreateIndexSQLs(String table) {
        List<String> sqls = new ArrayList<>();
        for (Map.Entry<String, StatementCreateIndex> entry : indexes.entrySet()) {
            String name = Boolean.TRUE.equals(indexFullNames.get(entry.getKey())) ? entry.getKey() : table + entry.getKey();
            sqls.add(entry.getValue().getSQL(name, table));
        }
        return sqls;
    }

    public String getVirtualModule() {
        return virtualModule;
    }

    public List<String> getVirtualModuleArguments() {
        return virtualModuleArguments;
    }
}
