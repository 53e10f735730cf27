/*
 * Maps RechargeListItemBean objects to rows of the RechargeListDb table for greenDAO's
 * AbstractDao, keyed by a text ID that the entity carries. bindValues writes the ten fields into a
 * prepared statement for the base class's inserts and updates. readEntity and readKey rebuild them
 * from a cursor starting at a column offset, and updateKeyAfterInsert hands back the entity's own
 * ID. Property ordinals, the CREATE TABLE column order, bind indices and cursor offsets share one
 * order, so any change to a column has to be repeated in each.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.RechargeListItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

public class RechargeListItemBeanDao extends AbstractDao<RechargeListItemBean, String> {

    public static final String TABLENAME = "RechargeListDb";

    /**
     * Properties of entity RechargeListItemBean.
     */
    public static class Properties {
        /**
         * Eight of the ten properties are int and map to NOT NULL INTEGER columns; only id and
         * platformType are Strings that can be null in the entity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Balance = new Property(1, int.class, "balance", false, "BALANCE");
        public final static Property BalanceType = new Property(2, int.class, "balanceType", false, "BALANCE_TYPE");
        public final static Property CurrentPrice = new Property(3, int.class, "currentPrice", false, "CURRENT_PRICE");
        /**
         * Ordinal 4 puts INDEX at bind parameter 5 and at cursor column offset plus 4; every
         * property follows this ordinal-plus-one rule for binding.
         */
        public final static Property Index = new Property(4, int.class, "index", false, "INDEX");
        public final static Property OriginalPrice = new Property(5, int.class, "originalPrice", false, "ORIGINAL_PRICE");
        public final static Property PlatformType = new Property(6, String.class, "platformType", false, "PLATFORM_TYPE");
        public final static Property RewardBalance = new Property(7, int.class, "rewardBalance", false, "REWARD_BALANCE");
        public final static Property RechargeType = new Property(8, int.class, "rechargeType", false, "RECHARGE_TYPE");
        public final static Property State = new Property(9, int.class, "state", false, "STATE");
    }

    public RechargeListItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public RechargeListItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createRechargeListTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Quotes around each name let INDEX, an SQL keyword, be used as a column. ID is TEXT
        // PRIMARY KEY NOT NULL, so every row needs a non-null ID.
        db.execSQL("CREATE TABLE " + constraint + "\"RechargeListDb\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"BALANCE\" INTEGER NOT NULL ," + // 1: balance
                "\"BALANCE_TYPE\" INTEGER NOT NULL ," + // 2: balanceType
                "\"CURRENT_PRICE\" INTEGER NOT NULL ," + // 3: currentPrice
                "\"INDEX\" INTEGER NOT NULL ," + // 4: index
                "\"ORIGINAL_PRICE\" INTEGER NOT NULL ," + // 5: originalPrice
                "\"PLATFORM_TYPE\" TEXT," + // 6: platformType
                "\"REWARD_BALANCE\" INTEGER NOT NULL ," + // 7: rewardBalance
                "\"RECHARGE_TYPE\" INTEGER NOT NULL ," + // 8: rechargeType
                "\"STATE\" INTEGER NOT NULL );"); // 9: state
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropRechargeListTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without ifExists the DROP fails on a database that has no RechargeListDb table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RechargeListDb\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, RechargeListItemBean entity) {
        // Clearing is needed because id and platformType are skipped when null; otherwise a reused
        // statement would still carry the previous entity's values for them.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // The int fields widen to long for bindLong and are bound unconditionally, matching their
        // NOT NULL columns.
        stmt.bindLong(2, entity.getBalance());
        stmt.bindLong(3, entity.getBalanceType());
        stmt.bindLong(4, entity.getCurrentPrice());
        stmt.bindLong(5, entity.getIndex());
        stmt.bindLong(6, entity.getOriginalPrice());

        // platformType is the one nullable non-key column; a null leaves parameter 7 as NULL in
        // the row.
        String platformType = entity.getPlatformType();
        if (platformType != null) {
            stmt.bindString(7, platformType);
        }
        stmt.bindLong(8, entity.getRewardBalance());
        stmt.bindLong(9, entity.getRechargeType());
        stmt.bindLong(10, entity.getState());
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RechargeListItemBean entity) {
        // Mirrors the DatabaseStatement overload above parameter for parameter; both must change
        // together.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getBalance());
        stmt.bindLong(3, entity.getBalanceType());
        stmt.bindLong(4, entity.getCurrentPrice());
        stmt.bindLong(5, entity.getIndex());
        stmt.bindLong(6, entity.getOriginalPrice());

        String platformType = entity.getPlatformType();
        if (platformType != null) {
            stmt.bindString(7, platformType);
        }
        stmt.bindLong(8, entity.getRewardBalance());
        stmt.bindLong(9, entity.getRechargeType());
        stmt.bindLong(10, entity.getState());
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at the offset plus zero and is returned as null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Creates an entity from the cursor row.
     */
    @Override
    public RechargeListItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Each int column is read with getInt without a null check
        // since the schema forbids NULL there, and only id and platformType use isNull.
        RechargeListItemBean entity = new RechargeListItemBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getInt(offset + 1), // balance
                cursor.getInt(offset + 2), // balanceType
                cursor.getInt(offset + 3), // currentPrice
                cursor.getInt(offset + 4), // index
                cursor.getInt(offset + 5), // originalPrice
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // platformType
                cursor.getInt(offset + 7), // rewardBalance
                cursor.getInt(offset + 8), // rechargeType
                cursor.getInt(offset + 9) // state
        );
        return entity;
    }

    /**
     * Fills an existing entity from the cursor row.
     */
    @Override
    public void readEntity(Cursor cursor, RechargeListItemBean entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructing
        // readEntity, so a cursor row with platformType NULL sets that field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBalance(cursor.getInt(offset + 1));
        entity.setBalanceType(cursor.getInt(offset + 2));
        entity.setCurrentPrice(cursor.getInt(offset + 3));
        entity.setIndex(cursor.getInt(offset + 4));
        entity.setOriginalPrice(cursor.getInt(offset + 5));
        entity.setPlatformType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRewardBalance(cursor.getInt(offset + 7));
        entity.setRechargeType(cursor.getInt(offset + 8));
        entity.setState(cursor.getInt(offset + 9));
    }

    /**
     * The key is not derived from the row id; the entity's own id is returned.
     */
    @Override
    public final String updateKeyAfterInsert(RechargeListItemBean entity, long rowId) {
        // rowId is discarded because the key is the text ID; inserting an entity whose ID is "r1"
        // returns "r1" whatever row id SQLite assigned.
        return entity.getId();
    }

    /**
     * Returns the entity's key.
     */
    @Override
    public String getKey(RechargeListItemBean entity) {
        // A null entity yields a null key here, while hasKey below has no such check and needs a
        // non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells whether the entity has a key.
     */
    @Override
    public boolean hasKey(RechargeListItemBean entity) {
        return entity.getId() != null;
    }

    /**
     * Entities of this table can be updated.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
