/*
 * Sets up the app's SQLite store through greenDAO at schema version 40. DaoMaster registers
 * eighteen DAO classes and builds DaoSession objects from their shared configs, and its static
 * helpers create or drop every table in one pass. createSession opens the named database through
 * UpgradeHelper: onCreate builds all tables on a fresh file, and onUpgrade drops and rebuilds them
 * when the stored version is older. createAllTables, dropAllTables and the constructor must name
 * the same DAOs, because DaoSession expects a registered config for each DAO it builds.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.greendao.gen.FootprintBeanDao;
import com.greendao.gen.GiftBiographyItemDao;
import com.greendao.gen.GiftItemBeanDao;
import com.greendao.gen.GlobalItemBeanDao;
import com.greendao.gen.GoodsItemBeanDao;
import com.greendao.gen.HomeBannerItemBeanDao;
import com.greendao.gen.HostUrlDataDao;
import com.greendao.gen.LableBeanDao;
import com.greendao.gen.PolicyItemBeanDao;
import com.greendao.gen.RandomDoorItemBeanDao;
import com.greendao.gen.RechargeListItemBeanDao;
import com.greendao.gen.RoomTypeTagItemBeanDao;
import com.greendao.gen.SongInfoDao;
import com.greendao.gen.StartPageItemBeanDao;
import com.greendao.gen.TitleBeanDao;
import com.greendao.gen.TopicItemBeanDao;
import com.greendao.gen.UpgradeInfoItemDao;
import com.greendao.gen.UserInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The constructor and both OpenHelper constructors pass the literal 40 rather than this field,
     * so a schema change must update every one of them together.
     */
    public static final int SCHEMA_VERSION = 40;

    /**
     * ifNotExists is forwarded unchanged to each table's create method. A table added to the
     * schema needs a line here, or it will not exist after onCreate or an upgrade.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SongInfoDao.createSongInfoTable(db, ifNotExists);
        TitleBeanDao.createTitleBeanTable(db, ifNotExists);
        FootprintBeanDao.createTable(db, ifNotExists);
        PolicyItemBeanDao.createPolicyItemTable(db, ifNotExists);
        RandomDoorItemBeanDao.createRandomDoorTable(db, ifNotExists);
        RoomTypeTagItemBeanDao.createRoomTypeTagTable(db, ifNotExists);
        RechargeListItemBeanDao.createRechargeListTable(db, ifNotExists);
        LableBeanDao.createTable(db, ifNotExists);
        UpgradeInfoItemDao.createUpgradeInfoItemTable(db, ifNotExists);
        GlobalItemBeanDao.createTable(db, ifNotExists);
        GoodsItemBeanDao.createTable(db, ifNotExists);
        GiftItemBeanDao.createTable(db, ifNotExists);
        StartPageItemBeanDao.createStartPageItemTable(db, ifNotExists);
        HomeBannerItemBeanDao.createTable(db, ifNotExists);
        GiftBiographyItemDao.createTable(db, ifNotExists);
        TopicItemBeanDao.createTopicItemTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        HostUrlDataDao.createTable(db, ifNotExists);
    }

    /**
     * Drops tables in the same order they are created, forwarding ifExists unchanged to each
     * table's drop method.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        SongInfoDao.dropSongInfoTable(db, ifExists);
        TitleBeanDao.dropTitleBeanTable(db, ifExists);
        FootprintBeanDao.dropTable(db, ifExists);
        PolicyItemBeanDao.dropPolicyItemTable(db, ifExists);
        RandomDoorItemBeanDao.dropRandomDoorTable(db, ifExists);
        RoomTypeTagItemBeanDao.dropRoomTypeTagTable(db, ifExists);
        RechargeListItemBeanDao.dropRechargeListTable(db, ifExists);
        LableBeanDao.dropTable(db, ifExists);
        UpgradeInfoItemDao.dropUpgradeInfoItemTable(db, ifExists);
        GlobalItemBeanDao.dropTable(db, ifExists);
        GoodsItemBeanDao.dropTable(db, ifExists);
        GiftItemBeanDao.dropTable(db, ifExists);
        StartPageItemBeanDao.dropStartPageItemTable(db, ifExists);
        HomeBannerItemBeanDao.dropTable(db, ifExists);
        GiftBiographyItemDao.dropTable(db, ifExists);
        TopicItemBeanDao.dropTopicItemTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        HostUrlDataDao.dropTable(db, ifExists);
    }

    /**
     * Builds a new helper, database handle and master on every call, with nothing cached. Because
     * the file is opened through UpgradeHelper, a file stored under an older schema version has
     * all its tables dropped and recreated before the session is returned.
     */
    public static DaoSession createSession(Context context, String name) {
        Database db = new UpgradeHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    @Override
    public DaoSession newSession() {
        // Uses Session identity scope, so within one session, loading the same key returns the
        // same cached entity object.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and hands it to the
        // constructor below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registration adds a DaoConfig to daoConfigMap, which every DaoSession clones. A DAO
        // left out here makes the session constructor's map lookup return null and fail.
        super(db, 40);
        registerDaoClass(SongInfoDao.class);
        registerDaoClass(TitleBeanDao.class);
        registerDaoClass(FootprintBeanDao.class);
        registerDaoClass(PolicyItemBeanDao.class);
        registerDaoClass(RandomDoorItemBeanDao.class);
        registerDaoClass(RoomTypeTagItemBeanDao.class);
        registerDaoClass(RechargeListItemBeanDao.class);
        registerDaoClass(LableBeanDao.class);
        registerDaoClass(UpgradeInfoItemDao.class);
        registerDaoClass(GlobalItemBeanDao.class);
        registerDaoClass(GoodsItemBeanDao.class);
        registerDaoClass(GiftItemBeanDao.class);
        registerDaoClass(StartPageItemBeanDao.class);
        registerDaoClass(HomeBannerItemBeanDao.class);
        registerDaoClass(GiftBiographyItemDao.class);
        registerDaoClass(TopicItemBeanDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(HostUrlDataDao.class);
    }

    /**
     * Leaves onUpgrade to subclasses, so only table creation for version 40 is shared here.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, 40);
        }

        @Override // org.greenrobot.greendao.database.DatabaseOpenHelper
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 40");
            // Passes false because onCreate runs on a new file, or from onUpgrade right after
            // every table has been dropped.
            DaoMaster.createAllTables(db, false);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 40);
        }
    }

    public static class UpgradeHelper extends OpenHelper {
        public UpgradeHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override // org.greenrobot.greendao.database.DatabaseOpenHelper
        public void onUpgrade(Database database, int oldVersion, int newVersion) {
            // Ignores oldVersion entirely: any upgrade, for example 39 to 40, discards every
            // stored row in all eighteen tables rather than migrating them.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            DaoMaster.dropAllTables(database, true);
            // Recreating after the drop keeps the schema complete; without it the upgraded file
            // would have no tables, and every DAO call would fail.
            onCreate(database);
        }
    }
}
