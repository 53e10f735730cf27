/*
 * Maps UserInfo objects to rows of the SQLite table UserInfoListDB for the greenDAO AbstractDao
 * base class, which drives insert, load and update through the hooks below. The Properties
 * ordinals, the column order in createTable, the bind indexes in bindValues and the cursor offsets
 * in readEntity must all line up: property n is column n, bind index n+1 and cursor column
 * offset+n. The primary key is the long _id column (userIdLong). After an insert, the base class
 * passes the SQLite row id to updateKeyAfterInsert, which writes it back into the entity. Text
 * columns may be NULL, every numeric and boolean column is NOT NULL, and booleans are stored as 0
 * or 1.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import db.DaoSession;

import com.telvavan.renvalor.login.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "UserInfoListDB".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Table name for this DAO; createTable and dropTable spell the same name out literally, so
     * changing it here alone does not rename the table they touch.
     */
    public static final String TABLENAME = "UserInfoListDB";

    /**
     * Properties of entity UserInfo.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the cursor offset readEntity uses, so inserting a property shifts
         * every later one.
         */
        public final static Property UserId = new Property(0, int.class, "userId", false, "USER_ID");
        /**
         * The only property flagged as primary key, mapped to the _id column rather than USER_ID,
         * so userId itself is an ordinary column with no uniqueness constraint.
         */
        public final static Property UserIdLong = new Property(1, long.class, "userIdLong", true, "_id");
        public final static Property Surfing = new Property(2, int.class, "surfing", false, "SURFING");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadPic = new Property(4, String.class, "headPic", false, "HEAD_PIC");
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(6, long.class, "birthday", false, "BIRTHDAY");
        public final static Property Wealth = new Property(7, int.class, "wealth", false, "WEALTH");
        public final static Property Charm = new Property(8, int.class, "charm", false, "CHARM");
        public final static Property Intro = new Property(9, String.class, "intro", false, "INTRO");
        public final static Property MicId = new Property(10, int.class, "micId", false, "MIC_ID");
        public final static Property HeadgearId = new Property(11, int.class, "headgearId", false, "HEADGEAR_ID");
        public final static Property CarId = new Property(12, int.class, "carId", false, "CAR_ID");
        public final static Property UserState = new Property(13, int.class, "userState", false, "USER_STATE");
        public final static Property CreditLevel = new Property(14, int.class, "creditLevel", false, "CREDIT_LEVEL");
        public final static Property Color = new Property(15, String.class, "color", false, "COLOR");
        public final static Property UserType = new Property(16, int.class, "userType", false, "USER_TYPE");
        public final static Property City = new Property(17, String.class, "city", false, "CITY");
        public final static Property LastActiveTime = new Property(18, long.class, "lastActiveTime", false, "LAST_ACTIVE_TIME");
        /**
         * The two boolean properties are kept in INTEGER columns as 0 or 1; bindValues and
         * readEntity do the conversion.
         */
        public final static Property Online = new Property(19, boolean.class, "online", false, "ONLINE");
        public final static Property OnlineHidden = new Property(20, boolean.class, "onlineHidden", false, "ONLINE_HIDDEN");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals in the trailing comments; _id is
        // declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so the row
        // id an insert returns is the stored _id.
        db.execSQL("CREATE TABLE " + constraint + "\"UserInfoListDB\" (" +
                "\"USER_ID\" INTEGER NOT NULL ," + // 0: userId
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 1: userIdLong
                "\"SURFING\" INTEGER NOT NULL ," + // 2: surfing
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"HEAD_PIC\" TEXT," + // 4: headPic
                "\"SEX\" INTEGER NOT NULL ," + // 5: sex
                "\"BIRTHDAY\" INTEGER NOT NULL ," + // 6: birthday
                "\"WEALTH\" INTEGER NOT NULL ," + // 7: wealth
                "\"CHARM\" INTEGER NOT NULL ," + // 8: charm
                "\"INTRO\" TEXT," + // 9: intro
                "\"MIC_ID\" INTEGER NOT NULL ," + // 10: micId
                "\"HEADGEAR_ID\" INTEGER NOT NULL ," + // 11: headgearId
                "\"CAR_ID\" INTEGER NOT NULL ," + // 12: carId
                "\"USER_STATE\" INTEGER NOT NULL ," + // 13: userState
                "\"CREDIT_LEVEL\" INTEGER NOT NULL ," + // 14: creditLevel
                "\"COLOR\" TEXT," + // 15: color
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 16: userType
                "\"CITY\" TEXT," + // 17: city
                "\"LAST_ACTIVE_TIME\" INTEGER NOT NULL ," + // 18: lastActiveTime
                "\"ONLINE\" INTEGER NOT NULL ," + // 19: online
                "\"ONLINE_HIDDEN\" INTEGER NOT NULL );"); // 20: onlineHidden
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is not there does not raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UserInfoListDB\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement in column order; SQL parameters are 1-based, so each
     * bind index is the property ordinal plus one, e.g. nickName (ordinal 3) goes to index 4.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // The statement can be reused, and a null text field skips its bind, so without clearing,
        // that slot would keep the previous entity's value; after clearing, an unbound slot is
        // NULL.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUserId());
        // userIdLong is a primitive and is always bound, so the key is written as given; an entity
        // holding 0 is stored with _id 0 rather than receiving an id from SQLite.
        stmt.bindLong(2, entity.getUserIdLong());
        stmt.bindLong(3, entity.getSurfing());
 
        // Text fields are bound only when non-null; a null leaves the cleared slot as NULL, which
        // the TEXT columns allow.
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindString(5, headPic);
        }
        stmt.bindLong(6, entity.getSex());
        stmt.bindLong(7, entity.getBirthday());
        stmt.bindLong(8, entity.getWealth());
        stmt.bindLong(9, entity.getCharm());
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(10, intro);
        }
        stmt.bindLong(11, entity.getMicId());
        stmt.bindLong(12, entity.getHeadgearId());
        stmt.bindLong(13, entity.getCarId());
        stmt.bindLong(14, entity.getUserState());
        stmt.bindLong(15, entity.getCreditLevel());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(16, color);
        }
        stmt.bindLong(17, entity.getUserType());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(18, city);
        }
        stmt.bindLong(19, entity.getLastActiveTime());
        // Booleans are written as 1 or 0, e.g. online true binds 1L.
        stmt.bindLong(20, entity.getOnline() ? 1L: 0L);
        stmt.bindLong(21, entity.getOnlineHidden() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; when a
     * column is added or moved, both overloads need the same change.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getUserIdLong());
        stmt.bindLong(3, entity.getSurfing());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindString(5, headPic);
        }
        stmt.bindLong(6, entity.getSex());
        stmt.bindLong(7, entity.getBirthday());
        stmt.bindLong(8, entity.getWealth());
        stmt.bindLong(9, entity.getCharm());
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(10, intro);
        }
        stmt.bindLong(11, entity.getMicId());
        stmt.bindLong(12, entity.getHeadgearId());
        stmt.bindLong(13, entity.getCarId());
        stmt.bindLong(14, entity.getUserState());
        stmt.bindLong(15, entity.getCreditLevel());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(16, color);
        }
        stmt.bindLong(17, entity.getUserType());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(18, city);
        }
        stmt.bindLong(19, entity.getLastActiveTime());
        stmt.bindLong(20, entity.getOnline() ? 1L: 0L);
        stmt.bindLong(21, entity.getOnlineHidden() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 1 because _id is the second column (ordinal 1); offset lets the
        // row start partway into a wider cursor.
        return cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new UserInfo through its all-fields constructor, whose argument order must
        // match the column order; text columns become null when SQL NULL, and numeric columns are
        // read directly since they are NOT NULL.
        UserInfo entity = new UserInfo(
            cursor.getInt(offset + 0), // userId
            cursor.getLong(offset + 1), // userIdLong
            cursor.getInt(offset + 2), // surfing
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headPic
            cursor.getInt(offset + 5), // sex
            cursor.getLong(offset + 6), // birthday
            cursor.getInt(offset + 7), // wealth
            cursor.getInt(offset + 8), // charm
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // intro
            cursor.getInt(offset + 10), // micId
            cursor.getInt(offset + 11), // headgearId
            cursor.getInt(offset + 12), // carId
            cursor.getInt(offset + 13), // userState
            cursor.getInt(offset + 14), // creditLevel
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // color
            cursor.getInt(offset + 16), // userType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // city
            cursor.getLong(offset + 18), // lastActiveTime
            cursor.getShort(offset + 19) != 0, // online
            cursor.getShort(offset + 20) != 0 // onlineHidden
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, using the same
        // column positions as the constructor-based readEntity.
        entity.setUserId(cursor.getInt(offset + 0));
        entity.setUserIdLong(cursor.getLong(offset + 1));
        entity.setSurfing(cursor.getInt(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setBirthday(cursor.getLong(offset + 6));
        entity.setWealth(cursor.getInt(offset + 7));
        entity.setCharm(cursor.getInt(offset + 8));
        entity.setIntro(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMicId(cursor.getInt(offset + 10));
        entity.setHeadgearId(cursor.getInt(offset + 11));
        entity.setCarId(cursor.getInt(offset + 12));
        entity.setUserState(cursor.getInt(offset + 13));
        entity.setCreditLevel(cursor.getInt(offset + 14));
        entity.setColor(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserType(cursor.getInt(offset + 16));
        entity.setCity(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLastActiveTime(cursor.getLong(offset + 18));
        // getShort(...) != 0 turns the stored 0 or 1 back into a boolean; any nonzero value reads
        // as true.
        entity.setOnline(cursor.getShort(offset + 19) != 0);
        entity.setOnlineHidden(cursor.getShort(offset + 20) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Copies the SQLite row id into the key field and returns it as the key, e.g. row id 42
        // sets userIdLong to 42 and returns 42L.
        entity.setUserIdLong(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of a NullPointerException; otherwise the
        // primitive long is boxed, so a non-null entity never has a null key.
        if(entity != null) {
            return entity.getUserIdLong();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserInfo entity) {
        // Always throws, so any caller that reaches this gets an UnsupportedOperationException
        // instead of a saved-or-not answer.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity type.
        return true;
    }

}
