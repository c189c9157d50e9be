/*
 * Maps DBLoginPermissionInfo objects to the DBLOGIN_PERMISSION_INFO table through greenDAO and
 * answers the per-user lookup behind DBUserInfo's permission list. bindValues and readEntity
 * convert between an entity and a row in the fixed order _id, USER_ID, CODE, SHOW_MSG, which must
 * match createTable and the Property ordinals. The lookup builds one parameterised query the first
 * time it is needed and then reuses it, giving each thread its own copy and setting the user id on
 * every call.
 */
package com.cybevo.common.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cybevo.common.bean.db.DBLoginPermissionInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DBLOGIN_PERMISSION_INFO".
*/
public class DBLoginPermissionInfoDao extends AbstractDao<DBLoginPermissionInfo, Long> {

    public static final String TABLENAME = "DBLOGIN_PERMISSION_INFO";

    /**
     * Properties of entity DBLoginPermissionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is "_id", not "ID" as in the call-record tables.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * USER_ID holds the _id of a DBUSER_INFO row; it is an INTEGER column and is not the text
         * USER_ID column of that table.
         */
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Code = new Property(2, String.class, "Code", false, "CODE");
        public final static Property ShowMsg = new Property(3, String.class, "ShowMsg", false, "SHOW_MSG");
    }

    /**
     * The lookup below builds this lazily, and it is then kept for the life of this DAO.
     */
    private Query<DBLoginPermissionInfo> dBUserInfo_UserPermissionsQuery;

    public DBLoginPermissionInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DBLoginPermissionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBLOGIN_PERMISSION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"CODE\" TEXT," + // 2: Code
                "\"SHOW_MSG\" TEXT);"); // 3: ShowMsg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBLOGIN_PERMISSION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLoginPermissionInfo entity) {
        // Resetting parameters first makes every null field skipped below go in as NULL, rather
        // than a value from a previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // A row with a null userId keeps USER_ID NULL and never matches the per-user lookup,
            // because SQL equality is never true for NULL.
            stmt.bindLong(2, userId);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(3, Code);
        }
 
        String ShowMsg = entity.getShowMsg();
        if (ShowMsg != null) {
            stmt.bindString(4, ShowMsg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLoginPermissionInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBLoginPermissionInfo readEntity(Cursor cursor, int offset) {
        DBLoginPermissionInfo entity = new DBLoginPermissionInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBLoginPermissionInfo entity, int offset) {
        // offset is where this entity's columns start; with offset 0, SHOW_MSG is read from column
        // 3.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShowMsg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DBLoginPermissionInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBLoginPermissionInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBLoginPermissionInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "UserPermissions" to-many relationship of DBUserInfo. */
    public List<DBLoginPermissionInfo> _queryDBUserInfo_UserPermissions(Long userId) {
        // The lock ensures that only one thread builds and stores the shared query; later calls
        // find it set and skip the build.
        synchronized (this) {
            if (dBUserInfo_UserPermissionsQuery == null) {
                QueryBuilder<DBLoginPermissionInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real value is set on each call
                // below.
                queryBuilder.where(Properties.UserId.eq(null));
                dBUserInfo_UserPermissionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance for the calling thread, so setting its parameter
        // does not disturb the same query running on another thread.
        Query<DBLoginPermissionInfo> query = dBUserInfo_UserPermissionsQuery.forCurrentThread();
        // Example: userId 5 runs WHERE USER_ID = 5 and returns every permission row stored for
        // that user, or an empty list if there are none.
        query.setParameter(0, userId);
        return query.list();
    }

}
