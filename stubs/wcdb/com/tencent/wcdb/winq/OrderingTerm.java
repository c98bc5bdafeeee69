// Stand-in for WCDB 2's winq.OrderingTerm: one ORDER BY term.
package com.tencent.wcdb.winq;

public class OrderingTerm {
    private final String sql;

    OrderingTerm(String sql) {
        this.sql = sql;
    }

    public String getSQL() {
        return sql;
    }
}
