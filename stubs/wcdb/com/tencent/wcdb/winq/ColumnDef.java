// Stand-in for WCDB 2's winq.ColumnDef: a column of CREATE TABLE.
package com.tencent.wcdb.winq;

/**
 * Constraints come only through constraint(); WCDB's ColumnDef also has its own methods for
 * primary key, not-null and default value.
 */
public class ColumnDef {
    private final Column column;
    private final ColumnType type;
    private String constraints = "";

    public ColumnDef(Column column, ColumnType type) {
        this.column = column;
        this.type = type;
    }

    public ColumnDef constraint(ColumnConstraint constraint) {
        constraints += " " + constraint.getSQL();
        return this;
    }

    public Column getColumn() {
        return column;
    }

    public String getSQL() {
        return column.getSQL() + " " + type.sql + constraints;
    }
}
