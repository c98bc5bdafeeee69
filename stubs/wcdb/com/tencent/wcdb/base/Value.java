// Stand-in for WCDB 2's base.Value: one SQLite value (integer, float, text or null).
package com.tencent.wcdb.base;

public class Value {
    private final Object value;

    public Value(long value) {
        this.value = value;
    }

    public Value(double value) {
        this.value = value;
    }

    public Value(String value) {
        this.value = value;
    }

    public Value(Object value) {
        this.value = value;
    }

    public Object getRaw() {
        return value;
    }

    public long getLong() {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getInt() {
        return (int) getLong();
    }

    public String getText() {
        return value == null ? null : value.toString();
    }
}
