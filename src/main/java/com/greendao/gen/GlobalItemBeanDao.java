/*
 * Maps GlobalItemBean objects to rows of the GlobalDB SQLite table through greenDAO's AbstractDao,
 * for an entity with no primary key. createTable and dropTable manage the table; the bindValues
 * overloads copy ten fields into statement parameters and the readEntity methods copy a cursor row
 * back, all in property-ordinal order. Because the key type is Void, every key method returns null
 * or false, so rows are told apart only by their column values. Eight columns are nullable TEXT
 * and two, RANDOM_DOOR_HIDE and CREDIT_STATE, are NOT NULL INTEGER, which decides where null
 * checks appear.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.GlobalItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "GlobalDB".
*/
public class GlobalItemBeanDao extends AbstractDao<GlobalItemBean, Void> {

    public static final String TABLENAME = "GlobalDB";

    /**
     * Properties of entity GlobalItemBean.
     */
    public static class Properties {
        /**
         * Every property passes false as the primary-key flag, which is why the class uses Void as
         * its key type; the first argument, the ordinal, fixes the column's position.
         */
        public final static Property Contract_type = new Property(0, String.class, "contract_type", false, "CONTRACT_TYPE");
        public final static Property Extract_goods_type = new Property(1, String.class, "extract_goods_type", false, "EXTRACT_GOODS_TYPE");
        public final static Property Web_chat = new Property(2, String.class, "web_chat", false, "WEB_CHAT");
        public final static Property Recharge_contact_desc = new Property(3, String.class, "recharge_contact_desc", false, "RECHARGE_CONTACT_DESC");
        public final static Property Friend_integral_level = new Property(4, String.class, "friend_integral_level", false, "FRIEND_INTEGRAL_LEVEL");
        public final static Property Conversion_goods_type = new Property(5, String.class, "conversion_goods_type", false, "CONVERSION_GOODS_TYPE");
        public final static Property Conversion_proportion = new Property(6, String.class, "conversion_proportion", false, "CONVERSION_PROPORTION");
        /**
         * RANDOM_DOOR_HIDE and CREDIT_STATE are the only int properties, and so the only NOT NULL
         * columns in createTable.
         */
        public final static Property Random_door_hide = new Property(7, int.class, "random_door_hide", false, "RANDOM_DOOR_HIDE");
        public final static Property Credit_state = new Property(8, int.class, "credit_state", false, "CREDIT_STATE");
        public final static Property User_ban_time = new Property(9, String.class, "user_ban_time", false, "USER_BAN_TIME");
    }


    public GlobalItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public GlobalItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With no PRIMARY KEY clause SQLite still gives each row its internal rowid, but no method
        // here reads or returns it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GlobalDB\" (" + //
                "\"CONTRACT_TYPE\" TEXT," + // 0: contract_type
                "\"EXTRACT_GOODS_TYPE\" TEXT," + // 1: extract_goods_type
                "\"WEB_CHAT\" TEXT," + // 2: web_chat
                "\"RECHARGE_CONTACT_DESC\" TEXT," + // 3: recharge_contact_desc
                "\"FRIEND_INTEGRAL_LEVEL\" TEXT," + // 4: friend_integral_level
                "\"CONVERSION_GOODS_TYPE\" TEXT," + // 5: conversion_goods_type
                "\"CONVERSION_PROPORTION\" TEXT," + // 6: conversion_proportion
                "\"RANDOM_DOOR_HIDE\" INTEGER NOT NULL ," + // 7: random_door_hide
                "\"CREDIT_STATE\" INTEGER NOT NULL ," + // 8: credit_state
                "\"USER_BAN_TIME\" TEXT);"); // 9: user_ban_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GlobalDB\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, GlobalItemBean entity) {
        // Clears earlier bindings to NULL first, because the null-skipping branches below leave
        // their parameters unbound and would otherwise reuse the previous entity's values.
        stmt.clearBindings();
 
        // Each string field is bound only when non-null; a null field stays SQL NULL, which these
        // TEXT columns accept.
        String contract_type = entity.getContract_type();
        if (contract_type != null) {
            stmt.bindString(1, contract_type);
        }
 
        String extract_goods_type = entity.getExtract_goods_type();
        if (extract_goods_type != null) {
            stmt.bindString(2, extract_goods_type);
        }
 
        String web_chat = entity.getWeb_chat();
        if (web_chat != null) {
            stmt.bindString(3, web_chat);
        }
 
        String recharge_contact_desc = entity.getRecharge_contact_desc();
        if (recharge_contact_desc != null) {
            stmt.bindString(4, recharge_contact_desc);
        }
 
        String friend_integral_level = entity.getFriend_integral_level();
        if (friend_integral_level != null) {
            stmt.bindString(5, friend_integral_level);
        }
 
        String conversion_goods_type = entity.getConversion_goods_type();
        if (conversion_goods_type != null) {
            stmt.bindString(6, conversion_goods_type);
        }
 
        String conversion_proportion = entity.getConversion_proportion();
        if (conversion_proportion != null) {
            stmt.bindString(7, conversion_proportion);
        }
        // Bind index is ordinal + 1: random_door_hide has ordinal 7 and goes to parameter 8,
        // credit_state has ordinal 8 and goes to parameter 9.
        stmt.bindLong(8, entity.getRandom_door_hide());
        stmt.bindLong(9, entity.getCredit_state());
 
        String user_ban_time = entity.getUser_ban_time();
        if (user_ban_time != null) {
            stmt.bindString(10, user_ban_time);
        }
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, GlobalItemBean entity) {
        // Same bindings as the DatabaseStatement overload, for the platform's SQLiteStatement; the
        // two must stay identical or rows written through the two paths would differ.
        stmt.clearBindings();
 
        String contract_type = entity.getContract_type();
        if (contract_type != null) {
            stmt.bindString(1, contract_type);
        }
 
        String extract_goods_type = entity.getExtract_goods_type();
        if (extract_goods_type != null) {
            stmt.bindString(2, extract_goods_type);
        }
 
        String web_chat = entity.getWeb_chat();
        if (web_chat != null) {
            stmt.bindString(3, web_chat);
        }
 
        String recharge_contact_desc = entity.getRecharge_contact_desc();
        if (recharge_contact_desc != null) {
            stmt.bindString(4, recharge_contact_desc);
        }
 
        String friend_integral_level = entity.getFriend_integral_level();
        if (friend_integral_level != null) {
            stmt.bindString(5, friend_integral_level);
        }
 
        String conversion_goods_type = entity.getConversion_goods_type();
        if (conversion_goods_type != null) {
            stmt.bindString(6, conversion_goods_type);
        }
 
        String conversion_proportion = entity.getConversion_proportion();
        if (conversion_proportion != null) {
            stmt.bindString(7, conversion_proportion);
        }
        stmt.bindLong(8, entity.getRandom_door_hide());
        stmt.bindLong(9, entity.getCredit_state());
 
        String user_ban_time = entity.getUser_ban_time();
        if (user_ban_time != null) {
            stmt.bindString(10, user_ban_time);
        }
    }

    /** Returns the entity's key; this entity has none. */
    @Override
    public Void getKey(GlobalItemBean entity ) {
        // No column identifies a row, so there is no key to return for any entity, null or not.
        return null;
    }    

    /** Creates an entity from the cursor row. */
    @Override
    public GlobalItemBean readEntity(Cursor cursor, int offset) {
        // Cursor column offset + n feeds constructor argument n; with offset 0, column 8 supplies
        // credit_state and column 9 supplies user_ban_time, read as null when that column is SQL
        // NULL.
        GlobalItemBean entity = new GlobalItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // contract_type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // extract_goods_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // web_chat
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recharge_contact_desc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // friend_integral_level
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // conversion_goods_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // conversion_proportion
            cursor.getInt(offset + 7), // random_door_hide
            cursor.getInt(offset + 8), // credit_state
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // user_ban_time
        );
        return entity;
    }
     
    /** Fills the entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, GlobalItemBean entity, int offset) {
        entity.setContract_type(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setExtract_goods_type(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeb_chat(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecharge_contact_desc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFriend_integral_level(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setConversion_goods_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setConversion_proportion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The two int columns skip the isNull check because createTable declares them NOT NULL.
        entity.setRandom_door_hide(cursor.getInt(offset + 7));
        entity.setCredit_state(cursor.getInt(offset + 8));
        entity.setUser_ban_time(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * The rowId passed in is discarded and nothing on the entity is written.
     */
    @Override
    public final Void updateKeyAfterInsert(GlobalItemBean entity, long rowId) {
        // entity does not have a primary key. Unable to update
        return null;
    }

    /** Reads the key from the cursor; this entity has none. */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null without touching the cursor, since no column is read as a key.
        return null;
    }

    /** Tells whether the entity has a key; this entity has none. */
    @Override
    public boolean hasKey(GlobalItemBean entity) {
        // False for null entities too, since the argument is never dereferenced.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
