/*
 * Maps MessageSearchBean objects to rows of a WCDB table used for message search, and declares
 * that table as an SQLite fts4 full-text virtual table with eight columns. The static block builds
 * one shared Binding and one Field per column, each tagged with a numeric id from 1 to 8.
 * bindField and extractObject both switch on that id to move a value between a bean field and a
 * statement slot. Writes call bindField once per column, reads call extractObject once per row,
 * and the column definitions and module settings live in the Binding that baseBinding returns.
 */
package com.im.imsdk.entitys;

import com.tencent.wcdb.core.PreparedStatement;
import com.tencent.wcdb.orm.Binding;
import com.tencent.wcdb.orm.Field;
import com.tencent.wcdb.orm.TableBinding;
import com.tencent.wcdb.winq.ColumnDef;
import com.tencent.wcdb.winq.ColumnType;

public class DBMessageSearchBean implements TableBinding<MessageSearchBean> {
    @Override
    public Field<MessageSearchBean>[] allBindingFields() {
        return allFields();
    }

    public static Field<MessageSearchBean>[] allFields() {
        // The array follows field ids 1 to 8 in order, so a query that selects allFields returns
        // columns in the same order that extractObject then walks.
        return new Field[]{messageId, fromId, groupId, searchContent, messageType, messageContainType, messageStatus, timeStamp};
    }

    @Override
    public boolean isAutoIncrement(MessageSearchBean object) {
        // With false here and an empty setLastInsertRowId below, the rowid chosen by an insert is
        // not written back into the bean.
        return false;
    }

    @Override
    public void setLastInsertRowId(MessageSearchBean object, long lastInsertRowId) {
    }

    @Override
    public Class<MessageSearchBean> bindingType() {
        return MessageSearchBean.class;
    }

    private static final Binding baseBinding;
    public static final DBMessageSearchBean INSTANCE;

    public static final Field<MessageSearchBean> messageId;

    public static final Field<MessageSearchBean> fromId;

    public static final Field<MessageSearchBean> groupId;

    public static final Field<MessageSearchBean> searchContent;

    public static final Field<MessageSearchBean> messageType;

    public static final Field<MessageSearchBean> messageContainType;

    public static final Field<MessageSearchBean> messageStatus;

    public static final Field<MessageSearchBean> timeStamp;

    @Override
    public void bindField(MessageSearchBean object, Field<MessageSearchBean> field, int index, PreparedStatement statement) {
        // The field id, not the position, decides which bean field is bound, and index is the
        // statement slot the caller chose for this column. Boxed fields that are unset bind SQL
        // NULL.
        switch (field.getFieldId()) {
            case 1:
                if (object.messageId != null) {
                    statement.bindInteger(object.messageId, index);
                } else {
                    statement.bindNull(index);
                }
                break;
            case 2:
                if (object.fromId != null) {
                    statement.bindText(object.fromId, index);
                } else {
                    statement.bindNull(index);
                }
                break;
            case 3:
                if (object.groupId != null) {
                    statement.bindText(object.groupId, index);
                } else {
                    statement.bindNull(index);
                }
                break;
            case 4:
                if (object.searchContent != null) {
                    statement.bindText(object.searchContent, index);
                } else {
                    statement.bindNull(index);
                }
                break;
            case 5:
                // The three cases for messageType, messageContainType and messageStatus have no
                // null branch, so each of them always binds an integer.
                statement.bindInteger(object.messageType, index);
                break;
            case 6:
                statement.bindInteger(object.messageContainType, index);
                break;
            case 7:
                statement.bindInteger(object.messageStatus, index);
                break;
            case 8:
                if (object.timeStamp != null) {
                    statement.bindInteger(object.timeStamp, index);
                } else {
                    statement.bindNull(index);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public <R extends MessageSearchBean> R extractObject(Field<MessageSearchBean>[] fields, PreparedStatement statement, Class<R> typeClass) throws ReflectiveOperationException {
        // newInstance needs R to have an accessible no-argument constructor; otherwise a
        // ReflectiveOperationException leaves this method.
        R object = typeClass.newInstance();
        // index counts result columns while the field id picks the target, so fields must list
        // columns in the exact order the query selected them. For example, with fields {timeStamp,
        // messageId}, column 0 fills timeStamp (id 8) and column 1 fills messageId (id 1).
        int index = 0;
        for (Field<MessageSearchBean> field : fields) {
            switch (field.getFieldId()) {
                case 1:
                    // A NULL column writes nothing, so the bean field keeps whatever value the
                    // fresh instance already holds.
                    if (statement.getColumnType(index) != ColumnType.Null) {
                        object.messageId = statement.getLong(index);
                    }
                    break;
                case 2:
                    if (statement.getColumnType(index) != ColumnType.Null) {
                        object.fromId = statement.getText(index);
                    }
                    break;
                case 3:
                    if (statement.getColumnType(index) != ColumnType.Null) {
                        object.groupId = statement.getText(index);
                    }
                    break;
                case 4:
                    if (statement.getColumnType(index) != ColumnType.Null) {
                        object.searchContent = statement.getText(index);
                    }
                    break;
                case 5:
                    object.messageType = statement.getInt(index);
                    break;
                case 6:
                    object.messageContainType = statement.getInt(index);
                    break;
                case 7:
                    object.messageStatus = statement.getInt(index);
                    break;
                case 8:
                    if (statement.getColumnType(index) != ColumnType.Null) {
                        object.timeStamp = statement.getLong(index);
                    }
                    break;
                default:
                    break;
            }
            // index advances for every field, including ids that fall through to the default case,
            // so later columns stay aligned.
            ++index;
        }
        return object;
    }

    @Override
    public Binding baseBinding() {
        return baseBinding;
    }

    static {
        // The order matters here: baseBinding and INSTANCE must exist before the Fields, which
        // take INSTANCE, and the Fields must exist before the ColumnDefs that name them.
        baseBinding = new Binding();
        INSTANCE = new DBMessageSearchBean();
        messageId = new Field<MessageSearchBean>("messageId", INSTANCE, 1, false, false);
        fromId = new Field<MessageSearchBean>("fromId", INSTANCE, 2, false, false);
        groupId = new Field<MessageSearchBean>("groupId", INSTANCE, 3, false, false);
        searchContent = new Field<MessageSearchBean>("searchContent", INSTANCE, 4, false, false);
        messageType = new Field<MessageSearchBean>("messageType", INSTANCE, 5, false, false);
        messageContainType = new Field<MessageSearchBean>("messageContainType", INSTANCE, 6, false, false);
        messageStatus = new Field<MessageSearchBean>("messageStatus", INSTANCE, 7, false, false);
        timeStamp = new Field<MessageSearchBean>("timeStamp", INSTANCE, 8, false, false);
        // Each declared column type matches the bind call in bindField: Integer for messageId,
        // messageType, messageContainType, messageStatus and timeStamp, and Text for fromId,
        // groupId and searchContent.
        DBMessageSearchBean.baseBinding.addColumnDef(new ColumnDef(DBMessageSearchBean.messageId, ColumnType.Integer));
        DBMessageSearchBean.baseBinding.addColumnDef(new ColumnDef(DBMessageSearchBean.fromId, ColumnType.Text));
        DBMessageSearchBean.baseBinding.addColumnDef(new ColumnDef(DBMessageSearchBean.groupId, ColumnType.Text));
        DBMessageSearchBean.baseBinding.addColumnDef(new ColumnDef(DBMessageSearchBean.searchContent, ColumnType.Text));
        DBMessageSearchBean.baseBinding.addColumnDef(new ColumnDef(DBMessageSearchBean.messageType, ColumnType.Integer));
        DBMessageSearchBean.baseBinding.addColumnDef(new ColumnDef(DBMessageSearchBean.messageContainType, ColumnType.Integer));
        DBMessageSearchBean.baseBinding.addColumnDef(new ColumnDef(DBMessageSearchBean.messageStatus, ColumnType.Integer));
        DBMessageSearchBean.baseBinding.addColumnDef(new ColumnDef(DBMessageSearchBean.timeStamp, ColumnType.Integer));
        // fts4 makes the table an SQLite full-text search virtual table, and the module argument
        // names the tokenizer that splits column text into searchable terms.
        DBMessageSearchBean.baseBinding.configVirtualModule("fts4");
        DBMessageSearchBean.baseBinding.configVirtualModuleArgument("tokenize = mmicu");
    }
}
