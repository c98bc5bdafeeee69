/*
 * Describes how MessageBean objects map onto a WCDB table. It declares one Field per stored
 * column, registers each column's SQL type, unique constraints and indexes in a shared Binding,
 * and converts between object fields and prepared-statement values. The field ids 1 to 25 link the
 * pieces: bindField and extractObject switch on them, allFields and allBindingFields list them in
 * id order, and the static block defines the columns in the same order. The shared state is
 * INSTANCE and baseBinding, both created once during class initialisation. messageId and
 * localMessageId are declared unique, so a second message with the same non-null value in either
 * column is rejected by SQLite.
 */
package com.im.imsdk.entitys;

import com.tencent.wcdb.core.PreparedStatement;
import com.tencent.wcdb.orm.Binding;
import com.tencent.wcdb.orm.Field;
import com.tencent.wcdb.orm.TableBinding;
import com.tencent.wcdb.winq.ColumnConstraint;
import com.tencent.wcdb.winq.ColumnDef;
import com.tencent.wcdb.winq.ColumnType;
import com.tencent.wcdb.winq.StatementCreateIndex;

/**
 * Implements the TableBinding contract for MessageBean; the Field constants below all point back
 * at INSTANCE as their owner.
 */
public class DBMessageBean implements TableBinding<MessageBean> {
    /**
     * Declared before INSTANCE and the Field constants so that it exists when the static block
     * below fills it; static initialisers run top to bottom.
     */
    private static final Binding baseBinding = new Binding();
    /**
     * Every Field is built with this instance as its binding, so it must be assigned before the
     * Field constants that follow.
     */
    public static final DBMessageBean INSTANCE = new DBMessageBean();

    /**
     * The third argument is the field id the switch statements use; ids must stay unique and match
     * the case labels, for example fromId is 2 and is handled by case 2. id is defined below as a
     * plain INTEGER column with no constraint.
     */
    public static final Field<MessageBean> id = new Field<MessageBean>("id", INSTANCE, 1, false, false);

    public static final Field<MessageBean> fromId = new Field<MessageBean>("fromId", INSTANCE, 2, false, false);

    public static final Field<MessageBean> groupId = new Field<MessageBean>("groupId", INSTANCE, 3, false, false);

    public static final Field<MessageBean> message = new Field<MessageBean>("message", INSTANCE, 4, false, false);

    public static final Field<MessageBean> messageId = new Field<MessageBean>("messageId", INSTANCE, 5, false, false);

    public static final Field<MessageBean> messageType = new Field<MessageBean>("messageType", INSTANCE, 6, false, false);

    public static final Field<MessageBean> timeStamp = new Field<MessageBean>("timeStamp", INSTANCE, 7, false, false);

    public static final Field<MessageBean> readNumber = new Field<MessageBean>("readNumber", INSTANCE, 8, false, false);

    public static final Field<MessageBean> faceUrl = new Field<MessageBean>("faceUrl", INSTANCE, 9, false, false);

    public static final Field<MessageBean> nickName = new Field<MessageBean>("nickName", INSTANCE, 10, false, false);

    public static final Field<MessageBean> customStr1 = new Field<MessageBean>("customStr1", INSTANCE, 11, false, false);

    public static final Field<MessageBean> customStr2 = new Field<MessageBean>("customStr2", INSTANCE, 12, false, false);

    public static final Field<MessageBean> customStr3 = new Field<MessageBean>("customStr3", INSTANCE, 13, false, false);

    public static final Field<MessageBean> customInt1 = new Field<MessageBean>("customInt1", INSTANCE, 14, false, false);

    public static final Field<MessageBean> customInt2 = new Field<MessageBean>("customInt2", INSTANCE, 15, false, false);

    public static final Field<MessageBean> customInt3 = new Field<MessageBean>("customInt3", INSTANCE, 16, false, false);

    public static final Field<MessageBean> customLong1 = new Field<MessageBean>("customLong1", INSTANCE, 17, false, false);

    public static final Field<MessageBean> customLong2 = new Field<MessageBean>("customLong2", INSTANCE, 18, false, false);

    public static final Field<MessageBean> customJson = new Field<MessageBean>("customJson", INSTANCE, 19, false, false);

    public static final Field<MessageBean> localMessageId = new Field<MessageBean>("localMessageId", INSTANCE, 20, false, false);

    public static final Field<MessageBean> localCustomNumber = new Field<MessageBean>("localCustomNumber", INSTANCE, 21, false, false);

    public static final Field<MessageBean> path = new Field<MessageBean>("path", INSTANCE, 22, false, false);

    public static final Field<MessageBean> messageStatus = new Field<MessageBean>("messageStatus", INSTANCE, 23, false, false);

    public static final Field<MessageBean> editActMessage = new Field<MessageBean>("editActMessage", INSTANCE, 24, false, false);

    public static final Field<MessageBean> urlCacheMap = new Field<MessageBean>("urlCacheMap", INSTANCE, 25, false, false);

    static {
        // Columns are added in field-id order; because this block follows all Field constants,
        // none of the references here is null.
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.id, ColumnType.Integer));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.fromId, ColumnType.Text));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.groupId, ColumnType.Text));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.message, ColumnType.Text));
        {
            ColumnDef columnDef = new ColumnDef(DBMessageBean.messageId, ColumnType.Integer);
            // With this unique constraint SQLite treats NULLs as distinct, so many rows with a
            // null messageId can coexist, but two rows with messageId 7 cannot.
            columnDef.constraint(new ColumnConstraint().unique());
            DBMessageBean.baseBinding.addColumnDef(columnDef);
        }
        {
            // Registers a named unique index on the same column as well; ifNotExist makes setup
            // repeatable when the index already exists.
            StatementCreateIndex statementCreateIndex = new StatementCreateIndex().ifNotExist().unique().indexedBy(DBMessageBean.messageId);
            DBMessageBean.baseBinding.addIndex("idx_messageId", true, statementCreateIndex);
        }
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.messageType, ColumnType.Integer));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.timeStamp, ColumnType.Integer));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.readNumber, ColumnType.Integer));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.faceUrl, ColumnType.Text));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.nickName, ColumnType.Text));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.customStr1, ColumnType.Text));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.customStr2, ColumnType.Text));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.customStr3, ColumnType.Text));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.customInt1, ColumnType.Integer));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.customInt2, ColumnType.Integer));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.customInt3, ColumnType.Integer));
        // The customLong columns also use the Integer type; SQLite INTEGER storage holds 64-bit
        // values, so long values round-trip.
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.customLong1, ColumnType.Integer));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.customLong2, ColumnType.Integer));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.customJson, ColumnType.Text));
        {
            ColumnDef columnDef = new ColumnDef(DBMessageBean.localMessageId, ColumnType.Text);
            // localMessageId is the second unique column; being Text, its uniqueness compares
            // strings exactly.
            columnDef.constraint(new ColumnConstraint().unique());
            DBMessageBean.baseBinding.addColumnDef(columnDef);
        }
        {
            StatementCreateIndex statementCreateIndex = new StatementCreateIndex().ifNotExist().unique().indexedBy(DBMessageBean.localMessageId);
            DBMessageBean.baseBinding.addIndex("idx_localmessageid", true, statementCreateIndex);
        }
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.localCustomNumber, ColumnType.Integer));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.path, ColumnType.Text));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.messageStatus, ColumnType.Integer));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.editActMessage, ColumnType.Text));
        DBMessageBean.baseBinding.addColumnDef(new ColumnDef(DBMessageBean.urlCacheMap, ColumnType.Text));
    }
    @Override
    public boolean isAutoIncrement(MessageBean object) {
        return false;
    }
    @Override
    public void setLastInsertRowId(MessageBean object, long rowid) {
        
    }
    @Override
    public void bindField(MessageBean object, Field<MessageBean> field, int index, PreparedStatement statement) {
        // Writes one field of the object into the parameter at index. Nullable reference fields
        // bind NULL when absent. Primitive fields (messageType, readNumber, the customInt and
        // customLong fields, localCustomNumber and messageStatus) are always bound as integers.
        switch(field.getFieldId()) {
           case 1:
                // id is boxed, so a null id is stored as SQL NULL rather than 0.
                if (object.id != null) {
                    statement.bindInteger(object.id, index);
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
                if (object.message != null) {
                    statement.bindText(object.message, index);
                } else {
                    statement.bindNull(index);
                }
                break;
           case 5:
                if (object.messageId != null) {
                    statement.bindInteger(object.messageId, index);
                } else {
                    statement.bindNull(index);
                }
                break;
           case 6:
                // messageType is primitive and has no null case; it stores whatever the field
                // holds, which is 0 for an int left unset with no initialiser.
                statement.bindInteger(object.messageType, index);
                break;
           case 7:
                if (object.timeStamp != null) {
                    statement.bindInteger(object.timeStamp, index);
                } else {
                    statement.bindNull(index);
                }
                break;
           case 8:
                statement.bindInteger(object.readNumber, index);
                break;
           case 9:
                if (object.faceUrl != null) {
                    statement.bindText(object.faceUrl, index);
                } else {
                    statement.bindNull(index);
                }
                break;
           case 10:
                if (object.nickName != null) {
                    statement.bindText(object.nickName, index);
                } else {
                    statement.bindNull(index);
                }
                break;
           case 11:
                if (object.customStr1 != null) {
                    statement.bindText(object.customStr1, index);
                } else {
                    statement.bindNull(index);
                }
                break;
           case 12:
                if (object.customStr2 != null) {
                    statement.bindText(object.customStr2, index);
                } else {
                    statement.bindNull(index);
                }
                break;
           case 13:
                if (object.customStr3 != null) {
                    statement.bindText(object.customStr3, index);
                } else {
                    statement.bindNull(index);
                }
                break;
           case 14:
                statement.bindInteger(object.customInt1, index);
                break;
           case 15:
                statement.bindInteger(object.customInt2, index);
                break;
           case 16:
                statement.bindInteger(object.customInt3, index);
                break;
           case 17:
                statement.bindInteger(object.customLong1, index);
                break;
           case 18:
                statement.bindInteger(object.customLong2, index);
                break;
           case 19:
                if (object.customJson != null) {
                    statement.bindText(object.customJson, index);
                } else {
                    statement.bindNull(index);
                }
                break;
           case 20:
                if (object.localMessageId != null) {
                    statement.bindText(object.localMessageId, index);
                } else {
                    statement.bindNull(index);
                }
                break;
           case 21:
                statement.bindInteger(object.localCustomNumber, index);
                break;
           case 22:
                if (object.path != null) {
                    statement.bindText(object.path, index);
                } else {
                    statement.bindNull(index);
                }
                break;
           case 23:
                statement.bindInteger(object.messageStatus, index);
                break;
           case 24:
                if (object.editActMessage != null) {
                    statement.bindText(object.editActMessage, index);
                } else {
                    statement.bindNull(index);
                }
                break;
           case 25:
                if (object.urlCacheMap != null) {
                    statement.bindText(object.urlCacheMap, index);
                } else {
                    statement.bindNull(index);
                }
                break;
            // Ids outside 1 to 25 bind nothing, so the parameter is left as it was.
            default:
                break;
        }
    }
    @Override
    public <R extends MessageBean> R extractObject(Field<MessageBean>[] fields, PreparedStatement statement, Class<R> clazz) throws ReflectiveOperationException {
        // Requires an accessible no-argument constructor on clazz; otherwise newInstance throws a
        // ReflectiveOperationException subtype, which this method passes on.
        R object = clazz.newInstance();
        // i is the result column position and follows the order of fields, not the field ids. With
        // fields {timeStamp, id}, column 0 fills timeStamp and column 1 fills id.
        int i = 0; 
        for (Field<MessageBean> field : fields) {
            switch(field.getFieldId()) {
                case 1:
                    // Nullable columns are copied only when not NULL, so a NULL leaves the field
                    // at the value the new instance was constructed with.
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.id = statement.getLong(i);
                    }
                    break;
                case 2:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.fromId = statement.getText(i);
                    }
                    break;
                case 3:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.groupId = statement.getText(i);
                    }
                    break;
                case 4:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.message = statement.getText(i);
                    }
                    break;
                case 5:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.messageId = statement.getLong(i);
                    }
                    break;
                case 6:
                    // Primitive fields are read without a NULL check; the value comes straight
                    // from getInt for whatever the column holds.
                    object.messageType = statement.getInt(i);
                    break;
                case 7:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.timeStamp = statement.getLong(i);
                    }
                    break;
                case 8:
                    object.readNumber = statement.getInt(i);
                    break;
                case 9:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.faceUrl = statement.getText(i);
                    }
                    break;
                case 10:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.nickName = statement.getText(i);
                    }
                    break;
                case 11:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.customStr1 = statement.getText(i);
                    }
                    break;
                case 12:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.customStr2 = statement.getText(i);
                    }
                    break;
                case 13:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.customStr3 = statement.getText(i);
                    }
                    break;
                case 14:
                    object.customInt1 = statement.getInt(i);
                    break;
                case 15:
                    object.customInt2 = statement.getInt(i);
                    break;
                case 16:
                    object.customInt3 = statement.getInt(i);
                    break;
                case 17:
                    // The customLong fields are read with getLong, matching the 64-bit range of
                    // their Integer columns.
                    object.customLong1 = statement.getLong(i);
                    break;
                case 18:
                    object.customLong2 = statement.getLong(i);
                    break;
                case 19:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.customJson = statement.getText(i);
                    }
                    break;
                case 20:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.localMessageId = statement.getText(i);
                    }
                    break;
                case 21:
                    object.localCustomNumber = statement.getInt(i);
                    break;
                case 22:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.path = statement.getText(i);
                    }
                    break;
                case 23:
                    object.messageStatus = statement.getInt(i);
                    break;
                case 24:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.editActMessage = statement.getText(i);
                    }
                    break;
                case 25:
                    if (statement.getColumnType(i) != ColumnType.Null) {
                        object.urlCacheMap = statement.getText(i);
                    }
                    break;
                // An unknown id is skipped, but i still advances below, which keeps later fields
                // aligned with their columns.
                default:
                    break;
            }
            // Incremented for every field, matched or not, because each requested field occupies
            // one result column.
            i++;
        }
        return object;
    }
    /**
     * Builds a new array on each call, in field-id order, so a caller changing its copy does not
     * affect other callers.
     */
    public static Field<MessageBean>[] allFields() {
        return new Field[] {
			id,
			fromId,
			groupId,
			message,
			messageId,
			messageType,
			timeStamp,
			readNumber,
			faceUrl,
			nickName,
			customStr1,
			customStr2,
			customStr3,
			customInt1,
			customInt2,
			customInt3,
			customLong1,
			customLong2,
			customJson,
			localMessageId,
			localCustomNumber,
			path,
			messageStatus,
			editActMessage,
			urlCacheMap,
        };
    }
    
    @Override
    public Field<MessageBean>[] allBindingFields() {
        return new Field[] {
			id,
			fromId,
			groupId,
			message,
			messageId,
			messageType,
			timeStamp,
			readNumber,
			faceUrl,
			nickName,
			customStr1,
			customStr2,
			customStr3,
			customInt1,
			customInt2,
			customInt3,
			customLong1,
			customLong2,
			customJson,
			localMessageId,
			localCustomNumber,
			path,
			messageStatus,
			editActMessage,
			urlCacheMap,
        };
    }
    
    @Override
    public Binding baseBinding() {
        // Returns the shared Binding filled by the static block, which carries the column
        // definitions and both unique indexes.
        return DBMessageBean.baseBinding;
    }
    @Override
    public Class<MessageBean> bindingType() {
        // Ties this binding to MessageBean, while extractObject can still build a subclass through
        // its clazz argument.
        return MessageBean.class;
    }
}
