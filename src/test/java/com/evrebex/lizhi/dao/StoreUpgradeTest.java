/*
 * Opens database files with the app's DevOpenHelper and checks what each starting state becomes. A
 * new file gets every table. A file at version 57 keeps its rows and gains the SPLASH table and
 * the new columns. A file at another old version is rebuilt empty. Old files are written by hand
 * with the old table layouts and a version number, then opened. Each test uses its own file name,
 * so the tests do not share a store.
 */
package com.evrebex.lizhi.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Opening the store as the app does: a fresh install, a version-57 file carried over, other versions rebuilt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreUpgradeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Writes a store as version 57 had it: no SPLASH table, events without ENABLE, members without INDEX. */
    private void writeOldStore(String name, int version) {
        // Opened at the app's database path, so DevOpenHelper with the same name opens this file.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null);
        // Starts from every current table, then swaps three for their old layouts.
        DaoMaster.createAllTables(db, false);
        SplashDao.dropTable(db, false);
        LiZhiEventDao.dropTable(db, false);
        db.execSQL("CREATE TABLE 'LI_ZHI_EVENT' ('ID' TEXT PRIMARY KEY NOT NULL, 'TITLE' TEXT, 'VIEW' INTEGER)");
        OtherAccountDao.dropTable(db, false);
        // The score is stored as the TEXT '12'; after the upgrade it reads back as the Integer 12.
        db.execSQL("CREATE TABLE 'OTHER_ACCOUNT' ('ID' TEXT PRIMARY KEY NOT NULL, 'NICKNAME' TEXT, 'SCORE' TEXT)");
        db.execSQL("INSERT INTO 'LI_ZHI_EVENT' VALUES ('e1', 'banner', 7)");
        db.execSQL("INSERT INTO 'OTHER_ACCOUNT' VALUES ('o1', 'li', '12')");
        db.execSQL("INSERT INTO 'ACCOUNT' ('ID', 'NICKNAME', 'SEX') VALUES ('a1', 'me', 1)");
        // SQLiteOpenHelper compares this stored version with the schema version to decide whether
        // to upgrade.
        db.setVersion(version);
        db.close();
    }

    private DaoSession open(String name) {
        // getWritableDatabase runs the create or upgrade path before the session is built.
        DaoMaster.DaoOpenHelper helper = new DaoMaster.DevOpenHelper(app, name, null);
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @Test
    public void freshInstallCreatesEveryTable() {
        DaoSession session = open("fresh.db");
        Splash splash = new Splash();
        splash.setId("5f1a");
        splash.setUrl("/splash/1.jpg");
        session.getSplashDao().insertOrReplace(splash);
        // Clearing the identity scope makes the load read the database row instead of the entity
        // cached by the insert.
        session.clearIdentityScope();
        assertEquals("/splash/1.jpg", session.getSplashDao().load("5f1a").getUrl());
        assertEquals(0, session.getTopicDao().count());
    }

    @Test
    public void version57KeepsRowsAndGainsTheNewColumns() {
        writeOldStore("v57.db", 57);
        DaoSession session = open("v57.db");

        assertEquals("me", session.getAccountDao().load("a1").getNickname());
        LiZhiEvent event = session.getLiZhiEventDao().load("e1");
        assertEquals("banner", event.getTitle());
        assertEquals(Integer.valueOf(7), event.getView());
        // Old rows get null in the added ENABLE column.
        assertNull(event.getEnable());
        event.setEnable(1);
        session.getLiZhiEventDao().insertOrReplace(event);

        OtherAccount other = session.getOtherAccountDao().load("o1");
        assertEquals("li", other.getNickname());
        assertEquals(Integer.valueOf(12), other.getScore());
        other.setIndex(3);
        session.getOtherAccountDao().insertOrReplace(other);

        Splash splash = new Splash();
        splash.setId("s1");
        session.getSplashDao().insertOrReplace(splash);
        // Cleared so the three reads below come from the file, showing that the new columns and
        // table accept writes.
        session.clearIdentityScope();
        assertEquals(Integer.valueOf(1), session.getLiZhiEventDao().load("e1").getEnable());
        assertEquals(Integer.valueOf(3), session.getOtherAccountDao().load("o1").getIndex());
        assertNotNull(session.getSplashDao().load("s1"));
    }

    @Test
    public void otherOldVersionsAreRebuiltEmpty() {
        writeOldStore("v58.db", 58);
        DaoSession session = open("v58.db");
        // The rebuild dropped the old rows, so a1 is gone.
        assertNull(session.getAccountDao().load("a1"));
        assertEquals(0, session.getOtherAccountDao().count());
        // The last constructor argument lands in the enable column, which the rebuilt table has.
        session.getLiZhiEventDao().insertOrReplace(new LiZhiEvent("e2", null, null, null, null, null, null, null, null, null, 1));
        assertEquals(Integer.valueOf(1), session.getLiZhiEventDao().load("e2").getEnable());
    }
}
