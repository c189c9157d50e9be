/*
 * Maps CallLogBean objects to the CALL_LOG_BEAN table through greenDAO. createTable and dropTable
 * manage the schema, bindValues copies an entity into an insert or update statement, and readKey
 * and readEntity copy a cursor row back. The column order in createTable, the Property ordinals,
 * the bind positions and the cursor offsets must all agree, so adding or moving a column means
 * changing all four together. New rows get their id from SQLite, and updateKeyAfterInsert stores
 * that id on the entity.
 */
package com.cybevo.common.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cybevo.common.bean.db.CallLogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 通话记录表
 */
public class CallLogBeanDao extends AbstractDao<CallLogBean, Long> {

    public static final String TABLENAME = "CALL_LOG_BEAN";

    /**
     * Properties of entity CallLogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index; the last is the SQL column name that queries
         * use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        //通话日期
        public final static Property CallPhoneDate = new Property(1, long.class, "CallPhoneDate", false, "CALLPHONEDATE");
        public final static Property CallNumber = new Property(2, String.class, "callNumber", false, "CALLNUMBER");
        public final static Property PhoneTime = new Property(3, String.class, "PhoneTime", false, "PHONETIME");
        //通话类型
        public final static Property CallType = new Property(4, String.class, "callType", false, "CALLTYPE");
    }

    public CallLogBeanDao(DaoConfig config) {
        super(config);
    }

    public CallLogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does no harm on a database that already has the
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_LOG_BEAN\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALLPHONEDATE\" INTEGER NOT NULL," + // 1: CallPhoneDate
                "\"CALLNUMBER\" TEXT," + // 2: callNumber
                "\"PHONETIME\" TEXT," + // 3: PhoneTime
                "\"CALLTYPE\" TEXT);"); // 4: callType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_LOG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CallLogBean entity) {
        // Clearing first makes every field skipped below for being null go in as NULL, rather than
        // a value left from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Bind positions are one-based, ordinal + 1: CallPhoneDate has ordinal 1 and binds at 2.
        // It is a primitive long in a NOT NULL column, so it is always bound.
        stmt.bindLong(2, entity.getCallPhoneDate());

        String callNumber = entity.getCallNumber();
        if (callNumber != null) {
            stmt.bindString(3, callNumber);
        }

        String phoneTime = entity.getPhoneTime();
        if (phoneTime != null) {
            stmt.bindString(4, phoneTime);
        }

        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(5, callType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CallLogBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CallLogBean readEntity(Cursor cursor, int offset) {
        CallLogBean entity = new CallLogBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CallLogBean entity, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 0, callType is
        // read from column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallPhoneDate(cursor.getLong(offset + 1));
        entity.setCallNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoneTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCallType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(CallLogBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CallLogBean entity) {
        // Returns null for a null entity, whereas hasKey below would throw on one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CallLogBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
