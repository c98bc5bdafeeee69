// Stand-in for WCDB 2's winq.Expression: SQL text with "?" placeholders and the values bound to them,
// so that conditions reach SQLite as parameters.
package com.tencent.wcdb.winq;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Only the operators below are offered; WCDB's Expression also has arithmetic, functions and many
 * typed overloads. in and notIn take any one object: a collection or an array gets one placeholder
 * per item, and anything else, null included, becomes a single bound value, so in(5) on column x
 * gives ("x" IN (?)) bound to 5.
 */
public class Expression {
    private final String sql;
    private final List<Object> args;

    Expression(String sql, List<Object> args) {
        this.sql = sql;
        this.args = args;
    }

    public String getSQL() {
        return sql;
    }

    public List<Object> getArguments() {
        return Collections.unmodifiableList(args);
    }

    private Expression binary(String operator, Object value) {
        List<Object> all = new ArrayList<>(args);
        all.add(value);
        return new Expression("(" + sql + " " + operator + " ?)", all);
    }

    private Expression list(String operator, Object values) {
        List<Object> items = new ArrayList<>();
        if (values instanceof Collection) {
            items.addAll((Collection<?>) values);
        } else if (values != null && values.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(values); i++) {
                items.add(Array.get(values, i));
            }
        } else {
            items.add(values);
        }
        List<Object> all = new ArrayList<>(args);
        all.addAll(items);
        return new Expression("(" + sql + " " + operator + " (" + String.join(", ", Collections.nCopies(items.size(), "?")) + "))", all);
    }

    private Expression logic(String operator, Expression other) {
        List<Object> all = new ArrayList<>(args);
        all.addAll(other.args);
        return new Expression("(" + sql + " " + operator + " " + other.sql + ")", all);
    }

    public Expression eq(Object value) {
        return binary("=", value);
    }

    public Expression notEq(Object value) {
        return binary("!=", value);
    }

    public Expression lt(Object value) {
        return binary("<", value);
    }

    public Expression gt(Object value) {
        return binary(">", value);
    }

    public Expression like(String pattern) {
        return binary("LIKE", pattern);
    }

    public Expression match(String pattern) {
        return binary("MATCH", pattern);
    }

    public Expression bitAnd(Object value) {
        return binary("&", value);
    }

    public Expression between(Object begin, Object end) {
        List<Object> all = new ArrayList<>(args);
        all.add(begin);
        all.add(end);
        return new Expression("(" + sql + " BETWEEN ? AND ?)", all);
    }

    public Expression isNull() {
        return new Expression("(" + sql + " ISNULL)", new ArrayList<>(args));
    }

    /** Values are an array (primitive or boxed) or a collection. */
    public Expression in(Object values) {
        return list("IN", values);
    }

    public Expression notIn(Object values) {
        return list("NOT IN", values);
    }

    public Expression and(Expression other) {
        return logic("AND", other);
    }

    public Expression or(Expression other) {
        return logic("OR", other);
    }
}
