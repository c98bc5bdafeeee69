// Stand-in for WCDB 2's winq.ColumnConstraint.
package com.tencent.wcdb.winq;

/**
 * Only UNIQUE can be set here; WCDB's ColumnConstraint also offers primary key, not-null, default,
 * check and other constraints.
 */
public class ColumnConstraint {
    private String sql = "";

    public ColumnConstraint unique() {
        sql = (sql + " UNIQUE").trim();
        return this;
    }

    public String getSQL() {
        return sql;
    }
}
