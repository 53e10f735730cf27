package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.b_2;

import com.telvavan.renvalor.common.bean.LableBean;

import tl.a_2;
import tl.h_2;

import yl.c_2;

/**
 * DAO for table "lableDB".
*/

public class LableBeanDao extends a_2<LableBean, String> {

    public static final String TABLENAME = "lableDB";

    /**
     * Column properties of table "lableDB".
     */
    public static class Properties {
        /**
         * The Java property is Name, but the column is urlName, so SQL on this table must use
         * urlName.
         */
        public final static h_2 Name = new h_2(0, String.class, "Name", true, "urlName");
    }


    public LableBeanDao(am.a_2 config) {
        super(config);
    }
    
    public LableBeanDao(am.a_2 config, b_2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(yl.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key is the only column. IF NOT EXISTS leaves an existing table unchanged, so
        // renaming urlName here would not rename it in an existing database.
        db.a("CREATE TABLE " + constraint + "\"lableDB\" (" + //
                "\"urlName\" TEXT PRIMARY KEY NOT NULL );"); // 0: Name
    }

    /** Drops the underlying database table. */
    public static void dropTable(yl.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lableDB\"";
        db.a(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void a(c_2 stmt, LableBean entity) {
        stmt.b();
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.a(1, Name);
        }
    }

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void a(SQLiteStatement stmt, LableBean entity) {
        // With a null Name nothing is bound, so the insert fails the NOT NULL key.
        stmt.clearBindings();
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(1, Name);
        }
    }

    /** Reads the primary key from the cursor. */
    @Override
    public String b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Whether the entity has a primary key. */
    @Override
    public boolean g(LableBean entity) {
        return entity.getName() != null;
    }

    /** Creates an entity from the cursor row. */
    @Override
    public LableBean a(Cursor cursor, int offset) {
        LableBean entity = new LableBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // Name
        );
        return entity;
    }
     
    /** Fills an existing entity from the cursor row. */
    @Override
    public void a(Cursor cursor, LableBean entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** Returns the key after an insert; the key is not the row id. */
    @Override
    public final String a(LableBean entity, long rowId) {
        // Name is both the only column and the key, so rowId is ignored.
        return entity.getName();
    }
    
    /** Returns the entity's primary key, or null for a null entity. */
    @Override
    public String e(LableBean entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    /** Entities of this table can be updated. */
    @Override    
    public final boolean n() {
        return true;
    }
    
}
