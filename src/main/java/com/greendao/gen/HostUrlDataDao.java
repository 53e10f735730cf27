package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.base.db.bean.HostUrlData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "host".
*/

public class HostUrlDataDao extends AbstractDao<HostUrlData, String> {

    public static final String TABLENAME = "host";

    /**
     * Column properties of table "host".
     */
    public static class Properties {
        /**
         * Property and column share the name urlName. The column keeps this camel-case form,
         * unlike the upper-case columns of the other tables.
         */
        public final static Property UrlName = new Property(0, String.class, "urlName", true, "urlName");
        public final static Property UrlValue = new Property(1, String.class, "urlValue", false, "urlValue");
    }


    public HostUrlDataDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public HostUrlDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // urlValue is the only nullable column. urlName is the key and must be non-null on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"host\" (" + //
                "\"urlName\" TEXT PRIMARY KEY NOT NULL ," + // 0: urlName
                "\"urlValue\" TEXT);"); // 1: urlValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"host\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, HostUrlData entity) {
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

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, HostUrlData entity) {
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
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Whether the entity has a primary key. */
    @Override
    public boolean hasKey(HostUrlData entity) {
        return entity.getUrlName() != null;
    }

    /** Creates an entity from the cursor row. */
    @Override
    public HostUrlData readEntity(Cursor cursor, int offset) {
        HostUrlData entity = new HostUrlData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // urlName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // urlValue
        );
        return entity;
    }
     
    /** Fills an existing entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, HostUrlData entity, int offset) {
        entity.setUrlName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrlValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** Returns the key after an insert; the key is not the row id. */
    @Override
    public final String updateKeyAfterInsert(HostUrlData entity, long rowId) {
        // The text key is returned, and rowId is ignored.
        return entity.getUrlName();
    }
    
    /** Returns the entity's primary key, or null for a null entity. */
    @Override
    public String getKey(HostUrlData entity) {
        if(entity != null) {
            return entity.getUrlName();
        } else {
            return null;
        }
    }

    /** Entities of this table can be updated. */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
