/*
 * Maps DBUserInfo objects, a stored user profile, to the DBUSER_INFO table through greenDAO.
 * bindValues copies the 21 fields into statement positions 1 to 21, readEntity copies cursor
 * columns offset to offset + 20 back, and createTable fixes the same order, which the Property
 * ordinals also follow; all four must change together. Unlike the other DAOs here, it keeps the
 * DaoSession and hands it to every entity it loads or stores, so the entity can reach other DAOs
 * to resolve relationships such as its permission list.
 */
package com.cybevo.common.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cybevo.common.bean.db.DBUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBUSER_INFO".
*/
public class DBUserInfoDao extends AbstractDao<DBUserInfo, Long> {

    /**
     * Table name as created below; createTable and dropTable use the same quoted string.
     */
    public static final String TABLENAME = "DBUSER_INFO";

    /**
     * Properties of entity DBUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column "_id" holds the local row id, and DBLoginPermissionInfo.userId points at
         * this value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ErpUserName = new Property(1, String.class, "ErpUserName", false, "ERP_USER_NAME");
        public final static Property ErpUserNo = new Property(2, String.class, "ErpUserNo", false, "ERP_USER_NO");
        public final static Property ErpVersion = new Property(3, String.class, "ErpVersion", false, "ERP_VERSION");
        /**
         * ISAdmin is the only primitive field after the key: an int in a NOT NULL column, bound
         * and read without null checks, so an unset value is stored as 0.
         */
        public final static Property ISAdmin = new Property(4, int.class, "ISAdmin", false, "ISADMIN");
        public final static Property KeyInfo = new Property(5, String.class, "KeyInfo", false, "KEY_INFO");
        public final static Property OrgID = new Property(6, String.class, "OrgID", false, "ORG_ID");
        public final static Property ShopID = new Property(7, String.class, "ShopID", false, "SHOP_ID");
        public final static Property ShopName = new Property(8, String.class, "ShopName", false, "SHOP_NAME");
        public final static Property StoreID = new Property(9, String.class, "StoreID", false, "STORE_ID");
        public final static Property StoreName = new Property(10, String.class, "StoreName", false, "STORE_NAME");
        public final static Property Tel = new Property(11, String.class, "Tel", false, "TEL");
        public final static Property Token = new Property(12, String.class, "Token", false, "TOKEN");
        /**
         * UserID is a text property mapped to USER_ID and is separate from the numeric key id.
         */
        public final static Property UserID = new Property(13, String.class, "UserID", false, "USER_ID");
        /**
         * userLoginName, uniqueID, nickName and userAvatar start lower-case in Java but map to
         * upper-case, underscore-separated columns like the rest.
         */
        public final static Property UserLoginName = new Property(14, String.class, "userLoginName", false, "USER_LOGIN_NAME");
        public final static Property UniqueID = new Property(15, String.class, "uniqueID", false, "UNIQUE_ID");
        public final static Property NickName = new Property(16, String.class, "nickName", false, "NICK_NAME");
        public final static Property UserAvatar = new Property(17, String.class, "userAvatar", false, "USER_AVATAR");
        public final static Property JdsStoreId = new Property(18, String.class, "JdsStoreId", false, "JDS_STORE_ID");
        public final static Property JdsStoreName = new Property(19, String.class, "JdsStoreName", false, "JDS_STORE_NAME");
        /**
         * Last column: ordinal 20, bound at position 21 and read from offset + 20.
         */
        public final static Property IsShowAIModule = new Property(20, String.class, "IsShowAIModule", false, "IS_SHOW_AIMODULE");
    }

    /**
     * Null when the DAO was built with the one-argument constructor; attachEntity then passes null
     * to each entity.
     */
    private DaoSession daoSession;


    public DBUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session passed here is the one that every loaded or stored DBUserInfo receives in
     * attachEntity.
     */
    public DBUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column name must equal the last argument of the matching Property, or QueryBuilder
        // conditions on that property will name a column that does not exist.
        db.execSQL("CREATE TABLE " + constraint + "\"DBUSER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ERP_USER_NAME\" TEXT," + // 1: ErpUserName
                "\"ERP_USER_NO\" TEXT," + // 2: ErpUserNo
                "\"ERP_VERSION\" TEXT," + // 3: ErpVersion
                "\"ISADMIN\" INTEGER NOT NULL," + // 4: ISAdmin
                "\"KEY_INFO\" TEXT," + // 5: KeyInfo
                "\"ORG_ID\" TEXT," + // 6: OrgID
                "\"SHOP_ID\" TEXT," + // 7: ShopID
                "\"SHOP_NAME\" TEXT," + // 8: ShopName
                "\"STORE_ID\" TEXT," + // 9: StoreID
                "\"STORE_NAME\" TEXT," + // 10: StoreName
                "\"TEL\" TEXT," + // 11: Tel
                "\"TOKEN\" TEXT," + // 12: Token
                "\"USER_ID\" TEXT," + // 13: UserID
                "\"USER_LOGIN_NAME\" TEXT," + // 14: userLoginName
                "\"UNIQUE_ID\" TEXT," + // 15: uniqueID
                "\"NICK_NAME\" TEXT," + // 16: nickName
                "\"USER_AVATAR\" TEXT," + // 17: userAvatar
                "\"JDS_STORE_ID\" TEXT," + // 18: JdsStoreId
                "\"JDS_STORE_NAME\" TEXT," + // 19: JdsStoreName
                "\"IS_SHOW_AIMODULE\" TEXT);"); // 20: IsShowAIModule
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBUSER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBUserInfo entity) {
        // Clearing first makes each null field skipped below go in as NULL, rather than a value
        // left from a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns the next AUTOINCREMENT row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ErpUserName = entity.getErpUserName();
        if (ErpUserName != null) {
            stmt.bindString(2, ErpUserName);
        }
 
        String ErpUserNo = entity.getErpUserNo();
        if (ErpUserNo != null) {
            stmt.bindString(3, ErpUserNo);
        }
 
        String ErpVersion = entity.getErpVersion();
        if (ErpVersion != null) {
            stmt.bindString(4, ErpVersion);
        }
        // Bound unconditionally because ISAdmin is an int; positions are ordinal + 1, so ordinal 4
        // binds at 5.
        stmt.bindLong(5, entity.getISAdmin());
 
        String KeyInfo = entity.getKeyInfo();
        if (KeyInfo != null) {
            stmt.bindString(6, KeyInfo);
        }
 
        String OrgID = entity.getOrgID();
        if (OrgID != null) {
            stmt.bindString(7, OrgID);
        }
 
        String ShopID = entity.getShopID();
        if (ShopID != null) {
            stmt.bindString(8, ShopID);
        }
 
        String ShopName = entity.getShopName();
        if (ShopName != null) {
            stmt.bindString(9, ShopName);
        }
 
        String StoreID = entity.getStoreID();
        if (StoreID != null) {
            stmt.bindString(10, StoreID);
        }
 
        String StoreName = entity.getStoreName();
        if (StoreName != null) {
            stmt.bindString(11, StoreName);
        }
 
        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(12, Tel);
        }
 
        // Token, ordinal 12, binds at 13 and is read back from offset + 12.
        String Token = entity.getToken();
        if (Token != null) {
            stmt.bindString(13, Token);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(14, UserID);
        }
 
        String userLoginName = entity.getUserLoginName();
        if (userLoginName != null) {
            stmt.bindString(15, userLoginName);
        }
 
        String uniqueID = entity.getUniqueID();
        if (uniqueID != null) {
            stmt.bindString(16, uniqueID);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(17, nickName);
        }
 
        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(18, userAvatar);
        }
 
        String JdsStoreId = entity.getJdsStoreId();
        if (JdsStoreId != null) {
            stmt.bindString(19, JdsStoreId);
        }
 
        String JdsStoreName = entity.getJdsStoreName();
        if (JdsStoreName != null) {
            stmt.bindString(20, JdsStoreName);
        }
 
        // IsShowAIModule is stored as text, not as a boolean, so whatever string is set is written
        // as it is.
        String IsShowAIModule = entity.getIsShowAIModule();
        if (IsShowAIModule != null) {
            stmt.bindString(21, IsShowAIModule);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBUserInfo entity) {
        // Adapts the platform statement so both bindValues overloads share the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(DBUserInfo entity) {
        // The superclass registration runs first; then the entity receives the DaoSession so it
        // can reach other DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from the first of this entity's columns, and returns null when _id
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBUserInfo readEntity(Cursor cursor, int offset) {
        // Creates an empty entity with the no-argument constructor and fills it field by field
        // from the cursor.
        DBUserInfo entity = new DBUserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBUserInfo entity, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 0, StoreName
        // comes from column 10.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setErpUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setErpUserNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setErpVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getInt without an isNull check, matching the NOT NULL ISADMIN column.
        entity.setISAdmin(cursor.getInt(offset + 4));
        entity.setKeyInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrgID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShopID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShopName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStoreID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStoreName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserLoginName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUniqueID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNickName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserAvatar(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setJdsStoreId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setJdsStoreName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsShowAIModule(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DBUserInfo entity, long rowId) {
        // Writing the generated id back makes later updates and deletes of this object address the
        // new row, and lets hasKey report true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBUserInfo entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one that has not been inserted yet.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBUserInfo entity) {
        // Assumes a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update stored rows of this table in place.
        return true;
    }
    
}
