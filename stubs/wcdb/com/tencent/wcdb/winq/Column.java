// Stand-in for WCDB 2's winq.Column.
package com.tencent.wcdb.winq;

import java.util.ArrayList;

public class Column extends Expression {
    private final String name;

    public Column(String name) {
        super("\"" + name.replace("\"", "\"\"") + "\"", new ArrayList<>());
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public OrderingTerm order(Order order) {
        return new OrderingTerm(getSQL() + (order == Order.Desc ? " DESC" : " ASC"));
    }
}
