package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.b_2;

import com.telvavan.renvalor.base.db.bean.HostUrlData;

import tl.a_2;
import tl.h_2;

import yl.c_2;

/**
 * DAO for table "host".
*/

public class HostUrlDataDao extends a_2<HostUrlData, String> {

    public static final String TABLENAME = "host";

    /**
     * Column properties of table "host".
     */
    public static class Properties {
        /**
         * Property and column share the name urlName. The column keeps this camel-case form,
         * unlike the upper-case columns of the other tables.
         */
        public final static h_2 UrlName = new h_2(0, String.class, "urlName", true, "urlName");
        public final static h_2 UrlValue = new h_2(1, String.class, "urlValue", false, "urlValue");
    }


    public HostUrlDataDao(am.a_2 config) {
        super(config);
    }
    
    public HostUrlDataDao(am.a_2 config, b_2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(yl.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // urlValue is the only nullable column. urlName is the key and must be non-null on insert.
        db.a("CREATE TABLE " + constraint + "\"host\" (" + //
                "\"urlName\" TEXT PRIMARY KEY NOT NULL ," + // 0: urlName
                "\"urlValue\" TEXT);"); // 1: urlValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(yl.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"host\"";
        db.a(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void a(c_2 stmt, HostUrlData entity) {
        stmt.b();
 
        String urlName = entity.getUrlName();
        if (urlName != null) {
            stmt.a(1, urlName);
        }
 
        String urlValue = entity.getUrlValue();
        if (urlValue != null) {
            stmt.a(2, urlValue);
        }
    }

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void a(SQLiteStatement stmt, HostUrlData entity) {
        // A null urlValue leaves parameter 2 NULL after clearBindings. A null urlName fails the
        // NOT NULL key constraint.
        stmt.clearBindings();
 
        String urlName = entity.getUrlName();
        if (urlName != null) {
            stmt.bindString(1, urlName);
        }
 
        String urlValue = entity.getUrlValue();
        if (urlValue != null) {
            stmt.bindString(2, urlValue);
        }
    }

    /** Reads the primary key from the cursor. */
    @Override
    public String b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Whether the entity has a primary key. */
    @Override
    public boolean g(HostUrlData entity) {
        return entity.getUrlName() != null;
    }

    /** Creates an entity from the cursor row. */
    @Override
    public HostUrlData a(Cursor cursor, int offset) {
        HostUrlData entity = new HostUrlData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // urlName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // urlValue
        );
        return entity;
    }
     
    /** Fills an existing entity from the cursor row. */
    @Override
    public void a(Cursor cursor, HostUrlData entity, int offset) {
        entity.setUrlName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrlValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** Returns the key after an insert; the key is not the row id. */
    @Override
    public final String a(HostUrlData entity, long rowId) {
        // The text key is returned, and rowId is ignored.
        return entity.getUrlName();
    }
    
    /** Returns the entity's primary key, or null for a null entity. */
    @Override
    public String e(HostUrlData entity) {
        if(entity != null) {
            return entity.getUrlName();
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
