/*
 * Maps CallPhoneRecord objects, which hold a dialed number, two user ids, visit fields and call
 * data, to the CALL_PHONE_RECORD table through greenDAO. bindValues turns an entity into statement
 * parameters, readKey and readEntity rebuild one from a cursor row, and createTable and dropTable
 * manage the schema. All of them rely on the same fourteen-column order, so a column that is added
 * or moved must change in Properties, createTable, bindValues and readEntity together. The id is
 * left to SQLite on insert and copied back by updateKeyAfterInsert.
 */
package com.cybevo.common.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cybevo.common.bean.db.CallPhoneRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 拨打电话记录表
 */
public class CallPhoneRecordDao extends AbstractDao<CallPhoneRecord, Long> {

    /**
     * Table name as created below; queries and drops must use the same string.
     */
    public static final String TABLENAME = "CALL_PHONE_RECORD";

    /**
     * Properties of entity CallPhoneRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column ID, which AUTOINCREMENT fills.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Each Property gives the column index, Java type, field name, key flag and SQL column
         * name; QueryBuilder conditions such as Properties.Phone.eq(value) use the SQL column
         * name.
         */
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        //当前用户ID
        public final static Property UserId = new Property(2, String.class, "UserId", false, "USERID");
        //展示的用户ID
        public final static Property UserId2 = new Property(3, String.class, "UserId2", false, "USERID2");
        //拜访姓名
        public final static Property VisitPerson = new Property(4, String.class, "VisitPerson", false, "VISITPERSON");
        //拜访类别
        public final static Property VisitType = new Property(5, String.class, "VisitType", false, "VISITTYPE");
        //巡访类型
        public final static Property XFVisitType = new Property(6, String.class, "XFVisitType", false, "XFVISITTYPE");
        //拒访类型
        public final static Property JRVisitType = new Property(7, String.class, "JRVisitType", false, "JRVISITTYPE");
        //拜访方式
        public final static Property VisitWay = new Property(8, String.class, "VisitWay", false, "VISITWAY");
        //拜访内容
        public final static Property VisitContent = new Property(9, String.class, "VisitContent", false, "VISITCONTENT");
        //是否录音
        public final static Property IsRecord = new Property(10, String.class, "isRecord", false, "ISRECORD");
        //通话时长
        public final static Property PhoneTime = new Property(11, String.class, "PhoneTime", false, "PHONETIME");
        //通话日期
        public final static Property CallPhoneDate = new Property(12, long.class, "CallPhoneDate", false, "CALLPHONEDATE");
        /**
         * CallType is the last column, ordinal 13, bound at position 14 and read from offset + 13.
         */
        public final static Property CallType = new Property(13, String.class, "callType", false, "CALLTYPE");
    }

    public CallPhoneRecordDao(DaoConfig config) {
        super(config);
    }

    public CallPhoneRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column names here must match the last argument of each Property; USERID and USERID2 have
        // no underscore, and queries must use that exact form.
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_PHONE_RECORD\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE\" TEXT," + // 1: phone
                "\"USERID\" TEXT," + // 2: UserId
                "\"USERID2\" TEXT," + // 3: UserId2
                "\"VISITPERSON\" TEXT," + // 4: VisitPerson
                "\"VISITTYPE\" TEXT," + // 5: VisitType
                "\"XFVISITTYPE\" TEXT," + // 6: XFVisitType
                "\"JRVISITTYPE\" TEXT," + // 7: JRVisitType
                "\"VISITWAY\" TEXT," + // 8: VisitWay
                "\"VISITCONTENT\" TEXT," + // 9: VisitContent
                "\"ISRECORD\" TEXT," + // 10: isRecord
                "\"PHONETIME\" TEXT," + // 11: PhoneTime
                "\"CALLPHONEDATE\" INTEGER NOT NULL," + // 12: CallPhoneDate
                "\"CALLTYPE\" TEXT);"); // 13: callType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_PHONE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CallPhoneRecord entity) {
        // Resetting all parameters first means any field skipped below for being null goes in as
        // NULL, rather than a value left from a previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving the id unbound lets SQLite pick the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }

        // UserId and UserId2 are separate text columns bound at positions 3 and 4; this DAO links
        // neither of them to another table.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String userId2 = entity.getUserId2();
        if (userId2 != null) {
            stmt.bindString(4, userId2);
        }

        String visitPerson = entity.getVisitPerson();
        if (visitPerson != null) {
            stmt.bindString(5, visitPerson);
        }

        String visitType = entity.getVisitType();
        if (visitType != null) {
            stmt.bindString(6, visitType);
        }

        String xFVisitType = entity.getXFVisitType();
        if (xFVisitType != null) {
            stmt.bindString(7, xFVisitType);
        }

        String jRVisitType = entity.getJRVisitType();
        if (jRVisitType != null) {
            stmt.bindString(8, jRVisitType);
        }

        String visitWay = entity.getVisitWay();
        if (visitWay != null) {
            stmt.bindString(9, visitWay);
        }

        String visitContent = entity.getVisitContent();
        if (visitContent != null) {
            stmt.bindString(10, visitContent);
        }

        String isRecord = entity.getIsRecord();
        if (isRecord != null) {
            stmt.bindString(11, isRecord);
        }

        String phoneTime = entity.getPhoneTime();
        if (phoneTime != null) {
            stmt.bindString(12, phoneTime);
        }

        // CallPhoneDate is a primitive long in a NOT NULL column, so it is bound without a null
        // check, and an unset date goes in as 0.
        stmt.bindLong(13, entity.getCallPhoneDate());

        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(14, callType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CallPhoneRecord entity) {
        // Adapts the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from the first of this entity's columns, and returns null when the
        // id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CallPhoneRecord readEntity(Cursor cursor, int offset) {
        CallPhoneRecord entity = new CallPhoneRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CallPhoneRecord entity, int offset) {
        // offset is where this entity's columns begin; with offset 0, the fourteen values come
        // from columns 0 to 13 in schema order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVisitPerson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVisitType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setXFVisitType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJRVisitType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVisitWay(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVisitContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsRecord(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhoneTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // No isNull check here, because the column is declared NOT NULL.
        entity.setCallPhoneDate(cursor.getLong(offset + 12));
        entity.setCallType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(CallPhoneRecord entity, long rowId) {
        // Stores the generated row id on the entity, so a later update or delete of the same
        // object targets this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CallPhoneRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CallPhoneRecord entity) {
        // Unlike getKey, this assumes a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table in place.
        return true;
    }


}
