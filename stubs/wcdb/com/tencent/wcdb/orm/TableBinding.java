// Stand-in for WCDB 2's orm.TableBinding: maps objects of T to table rows.
package com.tencent.wcdb.orm;

import com.tencent.wcdb.core.PreparedStatement;

public interface TableBinding<T> {
    Field<T>[] allBindingFields();

    Binding baseBinding();

    Class<T> bindingType();

    boolean isAutoIncrement(T object);

    void setLastInsertRowId(T object, long lastInsertRowId);

    void bindField(T object, Field<T> field, int index, PreparedStatement statement);

    <R extends T> R extractObject(Field<T>[] fields, PreparedStatement statement, Class<R> cls) throws ReflectiveOperationException;
}
