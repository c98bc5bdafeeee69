// Stand-in for WCDB 2's core.PreparedStatement: binds parameters of an Android SQLiteStatement
// (1-based) and reads the columns of the current cursor row (0-based).
package com.tencent.wcdb.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.wcdb.winq.ColumnType;

/**
 * An instance made from a statement can only bind, and one made from a cursor can only read,
 * unlike WCDB's PreparedStatement, which both binds and steps through rows.
 */
public class PreparedStatement {
    private final SQLiteStatement statement;
    private final Cursor cursor;

    PreparedStatement(SQLiteStatement statement) {
        this.statement = statement;
        this.cursor = null;
    }

    PreparedStatement(Cursor cursor) {
        this.statement = null;
        this.cursor = cursor;
    }

    public void bindInteger(long value, int index) {
        statement.bindLong(index, value);
    }

    public void bindText(String value, int index) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public ColumnType getColumnType(int index) {
        switch (cursor.getType(index)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return ColumnType.Integer;
            case Cursor.FIELD_TYPE_FLOAT:
                return ColumnType.Float;
            case Cursor.FIELD_TYPE_STRING:
                return ColumnType.Text;
            case Cursor.FIELD_TYPE_BLOB:
                return ColumnType.BLOB;
            default:
                return ColumnType.Null;
        }
    }

    public long getLong(int index) {
        return cursor.getLong(index);
    }

    public int getInt(int index) {
        return cursor.getInt(index);
    }

    public String getText(int index) {
        return cursor.getString(index);
    }
}
