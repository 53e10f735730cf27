package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.LableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "lableDB".
*/

public class LableBeanDao extends AbstractDao<LableBean, String> {

    public static final String TABLENAME = "lableDB";

    /**
     * Column properties of table "lableDB".
     */
    public static class Properties {
        /**
         * The Java property is Name, but the column is urlName, so SQL on this table must use
         * urlName.
         */
        public final static Property Name = new Property(0, String.class, "Name", true, "urlName");
    }


    public LableBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public LableBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key is the only column. IF NOT EXISTS leaves an existing table unchanged, so
        // renaming urlName here would not rename it in an existing database.
        db.execSQL("CREATE TABLE " + constraint + "\"lableDB\" (" + //
                "\"urlName\" TEXT PRIMARY KEY NOT NULL );"); // 0: Name
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lableDB\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, LableBean entity) {
        stmt.clearBindings();
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(1, Name);
        }
    }

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, LableBean entity) {
        // With a null Name nothing is bound, so the insert fails the NOT NULL key.
        stmt.clearBindings();
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(1, Name);
        }
    }

    /** Reads the primary key from the cursor. */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Whether the entity has a primary key. */
    @Override
    public boolean hasKey(LableBean entity) {
        return entity.getName() != null;
    }

    /** Creates an entity from the cursor row. */
    @Override
    public LableBean readEntity(Cursor cursor, int offset) {
        LableBean entity = new LableBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // Name
        );
        return entity;
    }
     
    /** Fills an existing entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, LableBean entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** Returns the key after an insert; the key is not the row id. */
    @Override
    public final String updateKeyAfterInsert(LableBean entity, long rowId) {
        // Name is both the only column and the key, so rowId is ignored.
        return entity.getName();
    }
    
    /** Returns the entity's primary key, or null for a null entity. */
    @Override
    public String getKey(LableBean entity) {
        if(entity != null) {
            return entity.getName();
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
