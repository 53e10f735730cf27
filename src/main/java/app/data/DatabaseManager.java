/*
 * Holds a lazily created greenDAO session over the app database file. The first getDaoSession call
 * runs init, which builds the open helper, opens the database writable and creates a session. If
 * opening throws, the error is logged and the session stays null, and the next getDaoSession call
 * tries again with a new helper. reopen creates a new session on the existing helper, and close
 * closes the helper without clearing the session.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.util.Logger;

import com.telvavan.renvalor.base.application.App;

import db.DaoMaster;
import db.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {
    public final static String DB_PREFIX = "ganesha_pie";
    public static final String DB_NAME = "paojiao.db";
    public DaoSession daoSession;
    public DatabaseHelper openHelper;
    public static DatabaseManager instance;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public void close() {
        if (openHelper != null) {
            openHelper.close();
        }
    }

    public DaoSession getDaoSession() {
        if(daoSession == null)
            init();
        return daoSession;
    }

    public void init() {
        openHelper = new DatabaseHelper(App.appContext, DB_NAME, null);
        try {
            DaoMaster daoMaster = new DaoMaster(openHelper.getWritableDb());
            daoSession = daoMaster.newSession();
        } catch (Exception e) {
            Log.e("greenDAO", "Failed to open database " + DB_NAME, e);
        }
    }

    public void reopen() {
        if (openHelper != null) {
            DaoMaster daoMaster = new DaoMaster(openHelper.getWritableDb());
            daoSession = daoMaster.newSession();
        }
    }

    public class DatabaseHelper extends DaoMaster.OpenHelper {

        public DatabaseHelper(Context context, String name) {
            super(context, name);
        }

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Logger.debug("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Any schema version change drops every table, clears the HTTP preference cache and
            // recreates empty tables, so all stored data is lost.
            DaoMaster.dropAllTables(db, true);
            HttpDataCache.clearAll();
            onCreate(db);
        }
    }
}
