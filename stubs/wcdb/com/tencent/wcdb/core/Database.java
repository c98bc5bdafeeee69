// Stand-in for WCDB 2's core.Database (com.tencent.wcdb:main, whose native library does not load on
// the JVM): the ORM calls of the SDK run on Android's SQLite. Conditions and values go to SQLite as
// bound parameters. There is no SQLCipher here, so setCipherKey leaves the file unencrypted; WCDB's
// own "mmicu" tokenizer is replaced by SQLite's "unicode61" in full-text tables.
package com.tencent.wcdb.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.tencent.wcdb.base.Value;
import com.tencent.wcdb.orm.Field;
import com.tencent.wcdb.orm.TableBinding;
import com.tencent.wcdb.winq.Column;
import com.tencent.wcdb.winq.ColumnDef;
import com.tencent.wcdb.winq.Expression;
import com.tencent.wcdb.winq.OrderingTerm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Database {

    public enum CipherVersion {
        defaultVersion, version1, version2, version3, version4
    }

    private final String path;
    private SQLiteDatabase sqlite;
    private final Set<String> tokenizers = new HashSet<>();

    public Database(String path) {
        this.path = path;
    }

    /**
     * A SQLite failure reaches the caller as Android's unchecked SQLiteException, whereas WCDB 2
     * reports failures as its own WCDBException.
     */
    private synchronized SQLiteDatabase db() {
        if (sqlite == null || !sqlite.isOpen()) {
            File parent = new File(path).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            sqlite = SQLiteDatabase.openOrCreateDatabase(path, null);
        }
        return sqlite;
    }

    public void setCipherKey(byte[] key, int pageSize, CipherVersion version) {
    }

    public void addTokenizer(String tokenizer) {
        tokenizers.add(tokenizer);
    }

    public synchronized void close() {
        if (sqlite != null) {
            sqlite.close();
            sqlite = null;
        }
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static void bind(SQLiteProgram program, int index, Object value) {
        if (value instanceof Value) {
            value = ((Value) value).getRaw();
        }
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Boolean) {
            program.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else {
            program.bindString(index, value.toString());
        }
    }

    private Cursor query(String sql, List<Object> args) {
        return db().rawQueryWithFactory((database, driver, editTable, query) -> {
            for (int i = 0; i < args.size(); i++) {
                bind(query, i + 1, args.get(i));
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
    }

    private static String where(Expression condition, List<Object> args) {
        if (condition == null) {
            return "";
        }
        args.addAll(condition.getArguments());
        return " WHERE " + condition.getSQL();
    }

    private static String tail(OrderingTerm order, long limit, long offset) {
        String sql = order != null ? " ORDER BY " + order.getSQL() : "";
        if (limit >= 0) {
            sql += " LIMIT " + limit;
            if (offset > 0) {
                sql += " OFFSET " + offset;
            }
        }
        return sql;
    }

    private static <T> String columnList(Field<T>[] fields) {
        List<String> names = new ArrayList<>();
        for (Field<T> field : fields) {
            names.add(field.getSQL());
        }
        return String.join(", ", names);
    }

    // ---- tables ----

    public boolean tableExist(String table) {
        try (Cursor cursor = query("SELECT name FROM sqlite_master WHERE type='table' AND name=?", Collections.singletonList(table))) {
            return cursor.moveToFirst();
        }
    }

    /** Creates the table, or adds the binding's columns that an existing table lacks; then its indexes. */
    public <T> boolean createTable(String table, TableBinding<T> binding) {
        List<ColumnDef> defs = binding.baseBinding().getColumnDefs();
        if (!tableExist(table)) {
            List<String> columns = new ArrayList<>();
            for (ColumnDef def : defs) {
                columns.add(def.getSQL());
            }
            db().execSQL("CREATE TABLE IF NOT EXISTS " + quote(table) + "(" + String.join(", ", columns) + ")");
        } else {
            Set<String> existing = new HashSet<>();
            try (Cursor cursor = db().rawQuery("SELECT * FROM " + quote(table) + " LIMIT 0", null)) {
                Collections.addAll(existing, cursor.getColumnNames());
            }
            for (ColumnDef def : defs) {
                if (!existing.contains(def.getColumn().getName())) {
                    db().execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + def.getSQL().replace(" UNIQUE", ""));
                }
            }
        }
        for (String sql : binding.baseBinding().getCreateIndexSQLs(table)) {
            db().execSQL(sql);
        }
        return true;
    }

    public <T> boolean createVirtualTable(String table, TableBinding<T> binding) {
        List<String> parts = new ArrayList<>();
        for (ColumnDef def : binding.baseBinding().getColumnDefs()) {
            parts.add(def.getColumn().getSQL());
        }
        for (String argument : binding.baseBinding().getVirtualModuleArguments()) {
            if (tokenizers.contains("mmicu")) {
                argument = argument.replace("mmicu", "unicode61");
            }
            parts.add(argument);
        }
        db().execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS " + quote(table) + " USING "
                + binding.baseBinding().getVirtualModule() + "(" + String.join(", ", parts) + ")");
        return true;
    }

    // ---- insert / update / delete ----

    private <T> void insert(String verb, T object, Field<T>[] fields, String table) {
        TableBinding<T> binding = fields[0].getTableBinding();
        String sql = verb + " INTO " + quote(table) + "(" + columnList(fields) + ") VALUES("
                + String.join(", ", Collections.nCopies(fields.length, "?")) + ")";
        SQLiteStatement statement = db().compileStatement(sql);
        try {
            PreparedStatement prepared = new PreparedStatement(statement);
            for (int i = 0; i < fields.length; i++) {
                binding.bindField(object, fields[i], i + 1, prepared);
            }
            long rowId = statement.executeInsert();
            if (binding.isAutoIncrement(object)) {
                binding.setLastInsertRowId(object, rowId);
            }
        } finally {
            statement.close();
        }
    }

    private <T> void insertAll(String verb, Collection<T> objects, Field<T>[] fields, String table) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (T object : objects) {
                insert(verb, object, fields, table);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public <T> void insertObject(T object, Field<T>[] fields, String table) {
        insert("INSERT", object, fields, table);
    }

    public <T> void insertObjects(Collection<T> objects, Field<T>[] fields, String table) {
        insertAll("INSERT", objects, fields, table);
    }

    public <T> void insertOrReplaceObject(T object, Field<T>[] fields, String table) {
        insert("INSERT OR REPLACE", object, fields, table);
    }

    public <T> void insertOrReplaceObjects(Collection<T> objects, Field<T>[] fields, String table) {
        insertAll("INSERT OR REPLACE", objects, fields, table);
    }

    private int executeUpdate(String sql, List<Object> args) {
        SQLiteStatement statement = db().compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                bind(statement, i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public <T> void updateObject(T object, Field<T>[] fields, String table, Expression condition) {
        TableBinding<T> binding = fields[0].getTableBinding();
        List<String> sets = new ArrayList<>();
        for (Field<T> field : fields) {
            sets.add(field.getSQL() + " = ?");
        }
        List<Object> args = new ArrayList<>();
        String sql = "UPDATE " + quote(table) + " SET " + String.join(", ", sets) + where(condition, args);
        SQLiteStatement statement = db().compileStatement(sql);
        try {
            PreparedStatement prepared = new PreparedStatement(statement);
            for (int i = 0; i < fields.length; i++) {
                binding.bindField(object, fields[i], i + 1, prepared);
            }
            for (int i = 0; i < args.size(); i++) {
                bind(statement, fields.length + i + 1, args.get(i));
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void updateRow(Value[] values, Column[] columns, String table, Expression condition) {
        List<String> sets = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            sets.add(columns[i].getSQL() + " = ?");
            args.add(values[i]);
        }
        executeUpdate("UPDATE " + quote(table) + " SET " + String.join(", ", sets) + where(condition, args), args);
    }

    public void updateValue(long value, Column column, String table, Expression condition) {
        updateRow(new Value[]{new Value(value)}, new Column[]{column}, table, condition);
    }

    public void deleteObjects(String table) {
        deleteObjects(table, null);
    }

    public void deleteObjects(String table, Expression condition) {
        List<Object> args = new ArrayList<>();
        executeUpdate("DELETE FROM " + quote(table) + where(condition, args), args);
    }

    /**
     * This stub runs every round in one SQLite transaction and commits only after
     * insideTransaction returns true. WCDB may instead commit and resume the transaction between
     * rounds so that other operations can run, but here nothing is committed part-way.
     */
    public void runPausableTransaction(PausableTransaction transaction) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            Handle handle = new Handle(this);
            boolean isNew = true;
            while (!transaction.insideTransaction(handle, isNew)) {
                isNew = false;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---- select ----

    public <T> List<T> getAllObjects(Field<T>[] fields, String table) {
        return getAllObjects(fields, table, null, null, -1, 0);
    }

    public <T> List<T> getAllObjects(Field<T>[] fields, String table, Expression condition) {
        return getAllObjects(fields, table, condition, null, -1, 0);
    }

    public <T> List<T> getAllObjects(Field<T>[] fields, String table, Expression condition, OrderingTerm order) {
        return getAllObjects(fields, table, condition, order, -1, 0);
    }

    public <T> List<T> getAllObjects(Field<T>[] fields, String table, Expression condition, OrderingTerm order, long limit) {
        return getAllObjects(fields, table, condition, order, limit, 0);
    }

    public <T> List<T> getAllObjects(Field<T>[] fields, String table, Expression condition, OrderingTerm order, long limit, long offset) {
        TableBinding<T> binding = fields[0].getTableBinding();
        List<Object> args = new ArrayList<>();
        String sql = "SELECT " + columnList(fields) + " FROM " + quote(table) + where(condition, args) + tail(order, limit, offset);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = query(sql, args)) {
            PreparedStatement row = new PreparedStatement(cursor);
            while (cursor.moveToNext()) {
                result.add(binding.extractObject(fields, row, binding.bindingType()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public <T> T getFirstObject(Field<T>[] fields, String table, Expression condition) {
        return getFirstObject(fields, table, condition, null);
    }

    public <T> T getFirstObject(Field<T>[] fields, String table, Expression condition, OrderingTerm order) {
        List<T> list = getAllObjects(fields, table, condition, order, 1, 0);
        return list.isEmpty() ? null : list.get(0);
    }

    private static Value value(Cursor cursor, int index) {
        switch (cursor.getType(index)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return new Value(cursor.getLong(index));
            case Cursor.FIELD_TYPE_FLOAT:
                return new Value(cursor.getDouble(index));
            case Cursor.FIELD_TYPE_NULL:
                return new Value((Object) null);
            default:
                return new Value(cursor.getString(index));
        }
    }

    public Value getValue(Column column, String table, Expression condition, OrderingTerm order) {
        List<Object> args = new ArrayList<>();
        String sql = "SELECT " + column.getSQL() + " FROM " + quote(table) + where(condition, args) + tail(order, 1, 0);
        try (Cursor cursor = query(sql, args)) {
            return cursor.moveToFirst() ? value(cursor, 0) : null;
        }
    }

    public Value getValueFromSQL(String sql) {
        try (Cursor cursor = db().rawQuery(sql, null)) {
            return cursor.moveToFirst() ? value(cursor, 0) : null;
        }
    }

    public List<Value> getOneColumnFromSQL(String sql) {
        List<Value> values = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                values.add(value(cursor, 0));
            }
        }
        return values;
    }

    public List<Value[]> getAllRowsFromSQL(String sql) {
        List<Value[]> rows = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                Value[] row = new Value[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = value(cursor, i);
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
