package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.FootprintBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "footprintDB".
*/
public class FootprintBeanDao extends AbstractDao<FootprintBean, String> {

    public static final String TABLENAME = "footprintDB";

    /**
     * Properties of entity FootprintBean.
     */
    public static class Properties {
        /**
         * Index 0 matches the column order in createTable and the cursor offset used when reading;
         * roomId is the key, so the DAO's key type is String.
         */
        public final static Property RoomId = new Property(0, String.class, "roomId", true, "roomId");
    }


    public FootprintBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public FootprintBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, so a column change made here
        // never reaches a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"footprintDB\" (" + //
                "\"roomId\" TEXT PRIMARY KEY NOT NULL );"); // 0: roomId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"footprintDB\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, FootprintBean entity) {
        stmt.clearBindings();
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(1, roomId);
        }
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, FootprintBean entity) {
        // Clearing first means a null roomId goes in as NULL rather than as a value left from an
        // earlier row; that NULL then fails the NOT NULL key constraint.
        stmt.clearBindings();
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(1, roomId);
        }
    }

    /** Reads the primary key from the cursor. */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the row's only column, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Creates an entity from the cursor row. */
    @Override
    public FootprintBean readEntity(Cursor cursor, int offset) {
        FootprintBean entity = new FootprintBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // roomId
        );
        return entity;
    }
     
    /** Fills the entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, FootprintBean entity, int offset) {
        entity.setRoomId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** Returns the key after an insert. */
    @Override
    public final String updateKeyAfterInsert(FootprintBean entity, long rowId) {
        // The key is the roomId the caller set; the SQLite row id is ignored.
        return entity.getRoomId();
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public String getKey(FootprintBean entity) {
        if(entity != null) {
            return entity.getRoomId();
        } else {
            return null;
        }
    }

    /** Tells whether the entity has a key. */
    @Override
    public boolean hasKey(FootprintBean entity) {
        // A null roomId means no key, and such an entity cannot be inserted into the NOT NULL key
        // column.
        return entity.getRoomId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
