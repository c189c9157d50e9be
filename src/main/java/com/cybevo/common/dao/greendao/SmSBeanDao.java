/*
 * Maps SmSBean entities to the SM_SBEAN SQLite table for greenDAO. Four things describe the same
 * fourteen columns in the same order: the Properties ordinals, the column list in createTable, the
 * statement bind indexes and the cursor offsets. On write, AbstractDao calls bindValues to fill an
 * insert or update statement, then updateKeyAfterInsert to copy the new row id into the entity. On
 * read, it calls readKey and readEntity with an offset that points at this table's first column in
 * the cursor row. getKey and hasKey let the base class tell whether an entity already has a row.
 */
package com.cybevo.common.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cybevo.common.bean.db.SmSBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 信息会员详情缓存表
 */
public class SmSBeanDao extends AbstractDao<SmSBean, Long> {

    /**
     * Table name; createTable and dropTable repeat the same literal, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "SM_SBEAN";

    /**
     * Properties of entity SmSBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal is the column's position in createTable and its cursor offset in
         * readEntity, and the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * The memberPhone property is stored in the column named ADDRESS, so queries built with
         * MemberPhone filter on ADDRESS.
         */
        public final static Property MemberPhone = new Property(1, String.class, "memberPhone", false, "ADDRESS");
        public final static Property Body = new Property(2, String.class, "body", false, "BODY");
        //短信日期
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        //当前用户ID
        public final static Property UserId = new Property(5, String.class, "UserId", false, "USERID");
        //展示的用户ID
        public final static Property UserId2 = new Property(6, String.class, "UserId2", false, "USERID2");
        //拜访姓名
        public final static Property VisitPerson = new Property(7, String.class, "VisitPerson", false, "VISITPERSON");
        //拜访类别
        public final static Property VisitType = new Property(8,String.class, "VisitType",false,"VISITTYPE");
        //巡访类型
        public final static Property XFVisitType = new Property(9,String.class, "XFVisitType",false,"XFVISITTYPE");
        //拒访类型
        public final static Property JRVisitType = new Property(10,String.class, "JRVisitType",false,"JRVISITTYPE");
        //拜访方式
        public final static Property VisitWay = new Property(11,String.class, "VisitWay",false,"VISITWAY");
        //拜访内容
        public final static Property VisitContent = new Property(12,String.class, "VisitContent",false,"VISITCONTENT");
        //是否录音
        public final static Property IsRecord = new Property(13,String.class, "isRecord",false,"ISRECORD");
    }

    public SmSBeanDao(DaoConfig config) {
        super(config);
    }

    public SmSBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "SM_SBEAN", so
        // running it against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a fresh
        // rowid that SQLite does not reuse; every other column is nullable TEXT, including DATE
        // and ISRECORD.
        db.execSQL("CREATE TABLE " + constraint + "\"SM_SBEAN\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS\" TEXT," + // 1: memberPhone
                "\"BODY\" TEXT," + // 2: body
                "\"DATE\" TEXT," + // 3: date
                "\"TYPE\" TEXT," + // 4: type
                "\"USERID\" TEXT," + // 5: UserId
                "\"USERID2\" TEXT," + // 6: UserId2
                "\"VISITPERSON\" TEXT," +// 7: VisitPerson
                "\"VISITTYPE\" TEXT," + //8:VisitType
                "\"XFVISITTYPE\" TEXT,"+//9:XFVisitType
                "\"JRVISITTYPE\" TEXT,"+//10:JRVisitType
                "\"VISITWAY\" TEXT,"+ //11:VisitWay
                "\"VISITCONTENT\" TEXT,"+//12:VisitContent
                "\"ISRECORD\" TEXT);"); // 13:IsRecord
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SM_SBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmSBean entity) {
        // The statement is reused across entities, and clearBindings resets every parameter to
        // NULL; without it a null field would keep the previous entity's value, because null
        // fields are skipped below.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets AUTOINCREMENT assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String memberPhone = entity.getMemberPhone();
        if (memberPhone != null) {
            stmt.bindString(2, memberPhone);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(3, body);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }

        String userId2 = entity.getUserId2();
        if (userId2 != null) {
            stmt.bindString(7, userId2);
        }

        String visitPerson = entity.getVisitPerson();
        if (visitPerson != null) {
            stmt.bindString(8, visitPerson);
        }

        String visittype = entity.getVisitType();
        if (visittype != null) {
            stmt.bindString(9, visittype);
        }

        String xfVisitType = entity.getXFVisitType();
        if (xfVisitType != null) {
            stmt.bindString(10, xfVisitType);
        }

        String jrVisitType = entity.getJRVisitType();
        if (jrVisitType != null) {
            stmt.bindString(11, jrVisitType);
        }

        String visitWay = entity.getVisitWay();
        if (visitWay != null) {
            stmt.bindString(12, visitWay);
        }

        String visitContent = entity.getVisitContent();
        if (visitContent != null) {
            stmt.bindString(13, visitContent);
        }

        String isRecord = entity.getIsRecord();
        if (isRecord != null) {
            // Index 14 is IsRecord's ordinal 13 plus one, the last column; adding a column means
            // adding a bind here, in the SQLiteStatement overload, in both readEntity methods and
            // in createTable.
            stmt.bindString(14, isRecord);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload but for the raw Android statement; the two
     * must stay identical, or rows written through one path would hold different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SmSBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String memberPhone = entity.getMemberPhone();
        if (memberPhone != null) {
            stmt.bindString(2, memberPhone);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(3, body);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }

        String userId2 = entity.getUserId2();
        if (userId2 != null) {
            stmt.bindString(7, userId2);
        }

        String visitPerson = entity.getVisitPerson();
        if (visitPerson != null) {
            stmt.bindString(8, visitPerson);
        }

        String visittype = entity.getVisitType();
        if (visittype != null) {
            stmt.bindString(9, visittype);
        }

        String xfVisitType = entity.getXFVisitType();
        if (xfVisitType != null) {
            stmt.bindString(10, xfVisitType);
        }

        String jrVisitType = entity.getJRVisitType();
        if (jrVisitType != null) {
            stmt.bindString(11, jrVisitType);
        }

        String visitWay = entity.getVisitWay();
        if (visitWay != null) {
            stmt.bindString(12, visitWay);
        }

        String visitContent = entity.getVisitContent();
        if (visitContent != null) {
            stmt.bindString(13, visitContent);
        }

        String isRecord = entity.getIsRecord();
        if (isRecord != null) {
            stmt.bindString(14, isRecord);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's block, hence offset + 0; a NULL id reads
        // back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SmSBean readEntity(Cursor cursor, int offset) {
        // Values are passed positionally in column order, for example offset + 3 is DATE, so the
        // constructor's parameter order must match the table; every NULL column becomes a null
        // field.
        SmSBean entity = new SmSBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // memberPhone
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // body
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),// UserId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),// UserId2
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),// VisitPerson
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),// VisitType
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),// XFVisitType
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),// JRVisitType
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),// VisitWay
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),// VisitContent
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13)// IsRecord
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SmSBean entity, int offset) {
        // Refills an existing instance instead of creating one, using the same offset-to-field
        // mapping as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMemberPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBody(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVisitPerson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVisitType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setXFVisitType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setJRVisitType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVisitWay(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVisitContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsRecord(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(SmSBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so later updates and deletes find the
        // row; for example, inserting with a null id into a new table yields rowId 1, and getId
        // then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SmSBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmSBean entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }


}
