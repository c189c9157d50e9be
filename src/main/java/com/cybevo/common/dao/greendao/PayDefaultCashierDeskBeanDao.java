/*
 * Maps PayDefaultCashierDeskBean objects to rows of the PAY_DEFAULT_CASHIER_DESK SQLite table for
 * greenDAO: one Long key column _id and sixteen TEXT columns. The static createTable and dropTable
 * manage the schema, the two bindValues overloads copy an entity's fields into an insert or update
 * statement, and readKey and the readEntity methods copy a cursor row back into an entity. All of
 * them depend on one fixed column order, the ordinals declared in Properties, so adding or moving
 * a field means changing the DDL, both binders, both readers and Properties together. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.cybevo.common.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAY_DEFAULT_CASHIER_DESK".
*/
public class PayDefaultCashierDeskBeanDao extends AbstractDao<PayDefaultCashierDeskBean, Long> {

    /**
     * The DDL strings below repeat this name literally instead of using the constant, so a rename
     * must change all three places.
     */
    public static final String TABLENAME = "PAY_DEFAULT_CASHIER_DESK";

    /**
     * Properties of entity PayDefaultCashierDeskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the cursor offset used by readEntity and one less than the bind index
         * used by bindValues. Several field names differ from their columns, for example
         * defaultStore is stored in PAY_STORE and defaultCashierDesk in PAY_CASHIER_DESK, so raw
         * SQL must use the column names given here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginUserName = new Property(1, String.class, "loginUserName", false, "LOGIN_USER_NAME");
        public final static Property DefaultStore = new Property(2, String.class, "defaultStore", false, "PAY_STORE");
        public final static Property DefaultStoreId = new Property(3, String.class, "defaultStoreId", false, "PAY_STORE_ID");
        public final static Property DefaultCashierDesk = new Property(4, String.class, "defaultCashierDesk", false, "PAY_CASHIER_DESK");
        public final static Property DefaultCashierDeskId = new Property(5, String.class, "defaultCashierDeskId", false, "PAY_CASHIER_DESK_ID");
        public final static Property MainStore = new Property(6, String.class, "mainStore", false, "MAIN_STORE");
        public final static Property MainStoreID = new Property(7, String.class, "mainStoreID", false, "MAIN_STORE_ID");
        public final static Property MainCashierDesk = new Property(8, String.class, "mainCashierDesk", false, "MAIN_CASHIER_DESK");
        public final static Property MainCashierDeskID = new Property(9, String.class, "mainCashierDeskID", false, "MAIN_CASHIER_DESK_ID");
        /**
         * isDefault, payType and payMoney are Strings stored as TEXT, so query comparisons on them
         * are textual, for example "10" sorts before "9".
         */
        public final static Property IsDefault = new Property(10, String.class, "isDefault", false, "IS_DEFAULT");
        public final static Property PayType = new Property(11, String.class, "payType", false, "PAY_TYPE");
        public final static Property PayMoney = new Property(12, String.class, "payMoney", false, "PAY_MONEY");
        public final static Property RedirectPage = new Property(13, String.class, "redirectPage", false, "REDIRECT_PAGE");
        public final static Property ChangeQrCode = new Property(14, String.class, "changeQrCode", false, "CHANGE_QR_CODE");
        public final static Property RechargeUserId = new Property(15, String.class, "rechargeUserId", false, "RECHARGE_USER_ID");
        public final static Property RechargeCardId = new Property(16, String.class, "rechargeCardId", false, "RECHARGE_CARD_ID");
    }

    /**
     * Builds a DAO with no owning session.
     */
    public PayDefaultCashierDeskBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this form, passing a config clone whose identity scope it has already set
     * up, so entities loaded through this DAO are cached in that session's scope.
     */
    public PayDefaultCashierDeskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a fresh
        // row id that SQLite does not reuse after deletes; every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_DEFAULT_CASHIER_DESK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOGIN_USER_NAME\" TEXT," + // 1: loginUserName
                "\"PAY_STORE\" TEXT," + // 2: defaultStore
                "\"PAY_STORE_ID\" TEXT," + // 3: defaultStoreId
                "\"PAY_CASHIER_DESK\" TEXT," + // 4: defaultCashierDesk
                "\"PAY_CASHIER_DESK_ID\" TEXT," + // 5: defaultCashierDeskId
                "\"MAIN_STORE\" TEXT," + // 6: mainStore
                "\"MAIN_STORE_ID\" TEXT," + // 7: mainStoreID
                "\"MAIN_CASHIER_DESK\" TEXT," + // 8: mainCashierDesk
                "\"MAIN_CASHIER_DESK_ID\" TEXT," + // 9: mainCashierDeskID
                "\"IS_DEFAULT\" TEXT," + // 10: isDefault
                "\"PAY_TYPE\" TEXT," + // 11: payType
                "\"PAY_MONEY\" TEXT," + // 12: payMoney
                "\"REDIRECT_PAGE\" TEXT," + // 13: redirectPage
                "\"CHANGE_QR_CODE\" TEXT," + // 14: changeQrCode
                "\"RECHARGE_USER_ID\" TEXT," + // 15: rechargeUserId
                "\"RECHARGE_CARD_ID\" TEXT);"); // 16: rechargeCardId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does not raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_DEFAULT_CASHIER_DESK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayDefaultCashierDeskBean entity) {
        // Insert statements are reused across entities, and null fields below are skipped rather
        // than bound, so clearing first is what makes a skipped field go in as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Bind positions are 1-based, one more than the Property ordinal: id (ordinal 0) goes to 1
        // and rechargeCardId (ordinal 16) to 17. A null id stays unbound, so the insert leaves _id
        // NULL and SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loginUserName = entity.getLoginUserName();
        if (loginUserName != null) {
            stmt.bindString(2, loginUserName);
        }
 
        String defaultStore = entity.getDefaultStore();
        if (defaultStore != null) {
            stmt.bindString(3, defaultStore);
        }
 
        String defaultStoreId = entity.getDefaultStoreId();
        if (defaultStoreId != null) {
            stmt.bindString(4, defaultStoreId);
        }
 
        String defaultCashierDesk = entity.getDefaultCashierDesk();
        if (defaultCashierDesk != null) {
            stmt.bindString(5, defaultCashierDesk);
        }
 
        String defaultCashierDeskId = entity.getDefaultCashierDeskId();
        if (defaultCashierDeskId != null) {
            stmt.bindString(6, defaultCashierDeskId);
        }
 
        String mainStore = entity.getMainStore();
        if (mainStore != null) {
            stmt.bindString(7, mainStore);
        }
 
        String mainStoreID = entity.getMainStoreID();
        if (mainStoreID != null) {
            stmt.bindString(8, mainStoreID);
        }
 
        String mainCashierDesk = entity.getMainCashierDesk();
        if (mainCashierDesk != null) {
            stmt.bindString(9, mainCashierDesk);
        }
 
        String mainCashierDeskID = entity.getMainCashierDeskID();
        if (mainCashierDeskID != null) {
            stmt.bindString(10, mainCashierDeskID);
        }
 
        String isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindString(11, isDefault);
        }
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(12, payType);
        }
 
        String payMoney = entity.getPayMoney();
        if (payMoney != null) {
            stmt.bindString(13, payMoney);
        }
 
        String redirectPage = entity.getRedirectPage();
        if (redirectPage != null) {
            stmt.bindString(14, redirectPage);
        }
 
        String changeQrCode = entity.getChangeQrCode();
        if (changeQrCode != null) {
            stmt.bindString(15, changeQrCode);
        }
 
        String rechargeUserId = entity.getRechargeUserId();
        if (rechargeUserId != null) {
            stmt.bindString(16, rechargeUserId);
        }
 
        // Last of the seventeen parameters; the statement's column list must follow this exact
        // order for the indexes to line up.
        String rechargeCardId = entity.getRechargeCardId();
        if (rechargeCardId != null) {
            stmt.bindString(17, rechargeCardId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PayDefaultCashierDeskBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loginUserName = entity.getLoginUserName();
        if (loginUserName != null) {
            stmt.bindString(2, loginUserName);
        }
 
        String defaultStore = entity.getDefaultStore();
        if (defaultStore != null) {
            stmt.bindString(3, defaultStore);
        }
 
        String defaultStoreId = entity.getDefaultStoreId();
        if (defaultStoreId != null) {
            stmt.bindString(4, defaultStoreId);
        }
 
        String defaultCashierDesk = entity.getDefaultCashierDesk();
        if (defaultCashierDesk != null) {
            stmt.bindString(5, defaultCashierDesk);
        }
 
        String defaultCashierDeskId = entity.getDefaultCashierDeskId();
        if (defaultCashierDeskId != null) {
            stmt.bindString(6, defaultCashierDeskId);
        }
 
        String mainStore = entity.getMainStore();
        if (mainStore != null) {
            stmt.bindString(7, mainStore);
        }
 
        String mainStoreID = entity.getMainStoreID();
        if (mainStoreID != null) {
            stmt.bindString(8, mainStoreID);
        }
 
        String mainCashierDesk = entity.getMainCashierDesk();
        if (mainCashierDesk != null) {
            stmt.bindString(9, mainCashierDesk);
        }
 
        String mainCashierDeskID = entity.getMainCashierDeskID();
        if (mainCashierDeskID != null) {
            stmt.bindString(10, mainCashierDeskID);
        }
 
        String isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindString(11, isDefault);
        }
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(12, payType);
        }
 
        String payMoney = entity.getPayMoney();
        if (payMoney != null) {
            stmt.bindString(13, payMoney);
        }
 
        String redirectPage = entity.getRedirectPage();
        if (redirectPage != null) {
            stmt.bindString(14, redirectPage);
        }
 
        String changeQrCode = entity.getChangeQrCode();
        if (changeQrCode != null) {
            stmt.bindString(15, changeQrCode);
        }
 
        String rechargeUserId = entity.getRechargeUserId();
        if (rechargeUserId != null) {
            stmt.bindString(16, rechargeUserId);
        }
 
        String rechargeCardId = entity.getRechargeCardId();
        if (rechargeCardId != null) {
            stmt.bindString(17, rechargeCardId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset itself; a
        // NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PayDefaultCashierDeskBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which is not zero when they
        // follow another entity's columns in a joined query; with offset 5, id is read from column
        // 5 and rechargeCardId from column 21. A NULL column becomes a null field, not 0 or an
        // empty string.
        PayDefaultCashierDeskBean entity = new PayDefaultCashierDeskBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginUserName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // defaultStore
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // defaultStoreId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // defaultCashierDesk
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // defaultCashierDeskId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mainStore
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mainStoreID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mainCashierDesk
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mainCashierDeskID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isDefault
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // payType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // payMoney
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // redirectPage
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // changeQrCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rechargeUserId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // rechargeCardId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PayDefaultCashierDeskBean entity, int offset) {
        // Refreshes an existing instance in place with the same mapping as the constructor-based
        // readEntity, overwriting every field, and setting a field to null where its column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDefaultStore(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDefaultStoreId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDefaultCashierDesk(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDefaultCashierDeskId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMainStore(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMainStoreID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMainCashierDesk(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMainCashierDeskID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsDefault(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPayType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPayMoney(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRedirectPage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setChangeQrCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRechargeUserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRechargeCardId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PayDefaultCashierDeskBean entity, long rowId) {
        // rowId is the value SQLite reported for the insert; storing it makes hasKey true and lets
        // the same object be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PayDefaultCashierDeskBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PayDefaultCashierDeskBean entity) {
        // Unlike getKey, this calls getId on the entity directly, so the caller must pass a
        // non-null entity; false means the entity has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be changed with update
        // calls.
        return true;
    }
    
}
