/*
 * Creates, upgrades and opens the SQLite schema for 26 DAOs, and hands out sessions over it.
 * createAllTables and dropAllTables call each DAO's static table method in a fixed order.
 * upgradeSchema picks a per-table migration from version 57 or a full rebuild. The open helpers
 * hook this into SQLiteOpenHelper at SCHEMA_VERSION. The constructor registers every DAO class so
 * that newSession can pass the collected configs to a DaoSession. A new DAO has to be added to the
 * create, drop and register lists here, and to DaoSession's fields and constructor.
 */
package com.evrebex.lizhi.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public class DaoMaster extends AbstractDaoMaster {
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file. A lower stored version
	 * calls onUpgrade with it as oldVersion. Raising this value sends every install not at 57 down
	 * the drop-and-recreate branch.
	 */
	public static final int SCHEMA_VERSION = 60;

	/** Creates the underlying database tables using the DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists false, a CREATE for a table that already exists throws. Passing true
		// skips existing tables.
		ChannelDao.createTable(db, ifNotExists);
		SubjectDao.createTable(db, ifNotExists);
		CourseDao.createTable(db, ifNotExists);
		AccountDao.createTable(db, ifNotExists);
		OtherAccountDao.createTable(db, ifNotExists);
		RegionDao.createTable(db, ifNotExists);
		QuestionDao.createTable(db, ifNotExists);
		QuestionResultDao.createTable(db, ifNotExists);
		TalkingInfoDao.createTable(db, ifNotExists);
		FeedbackInfoDao.createTable(db, ifNotExists);
		CommentInfoDao.createTable(db, ifNotExists);
		SchoolDao.createTable(db, ifNotExists);
		CityDao.createTable(db, ifNotExists);
		MajorDao.createTable(db, ifNotExists);
		LiZhiEventDao.createTable(db, ifNotExists);
		TopicDao.createTable(db, ifNotExists);
		FavorCourseDao.createTable(db, ifNotExists);
		MessageDao.createTable(db, ifNotExists);
		DiffTimeDao.createTable(db, ifNotExists);
		TableVersionDao.createTable(db, ifNotExists);
		HistoryDao.createTable(db, ifNotExists);
		PraiseDao.createTable(db, ifNotExists);
		ReportDao.createTable(db, ifNotExists);
		HotWordDao.createTable(db, ifNotExists);
		HistoryWordDao.createTable(db, ifNotExists);
		SplashDao.createTable(db, ifNotExists);
	}
	
	/** Drops the underlying database tables using the DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		// Passing true for ifExists lets the drop pass over tables that the stored schema never
		// had.
		ChannelDao.dropTable(db, ifExists);
		SubjectDao.dropTable(db, ifExists);
		CourseDao.dropTable(db, ifExists);
		AccountDao.dropTable(db, ifExists);
		OtherAccountDao.dropTable(db, ifExists);
		RegionDao.dropTable(db, ifExists);
		QuestionDao.dropTable(db, ifExists);
		QuestionResultDao.dropTable(db, ifExists);
		TalkingInfoDao.dropTable(db, ifExists);
		FeedbackInfoDao.dropTable(db, ifExists);
		CommentInfoDao.dropTable(db, ifExists);
		SchoolDao.dropTable(db, ifExists);
		CityDao.dropTable(db, ifExists);
		MajorDao.dropTable(db, ifExists);
		LiZhiEventDao.dropTable(db, ifExists);
		TopicDao.dropTable(db, ifExists);
		FavorCourseDao.dropTable(db, ifExists);
		MessageDao.dropTable(db, ifExists);
		DiffTimeDao.dropTable(db, ifExists);
		TableVersionDao.dropTable(db, ifExists);
		HistoryDao.dropTable(db, ifExists);
		PraiseDao.dropTable(db, ifExists);
		ReportDao.dropTable(db, ifExists);
		HotWordDao.dropTable(db, ifExists);
		HistoryWordDao.dropTable(db, ifExists);
		SplashDao.dropTable(db, ifExists);
	}

	/** Migrates version 57 in place; any other old version is rebuilt from scratch. */
	public static void upgradeSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an exact 57 takes the in-place path. An install at 56, 58 or 59 falls to the else
		// branch. Splash gets no migration, only createTable with ifNotExists true, so an existing
		// Splash table is left as it is.
		if (57 == oldVersion) {
			AccountDao.upgradeTable(db, oldVersion, newVersion);
			OtherAccountDao.migrateTable(db, oldVersion, newVersion);
			RegionDao.upgradeTable(db, oldVersion, newVersion);
			TopicDao.upgradeTable(db, oldVersion, newVersion);
			CommentInfoDao.upgradeTable(db, oldVersion, newVersion);
			SchoolDao.upgradeTable(db, oldVersion, newVersion);
			MessageDao.upgradeTable(db, oldVersion, newVersion);
			CourseDao.upgradeTable(db, oldVersion, newVersion);
			LiZhiEventDao.upgradeTable(db, oldVersion, newVersion);
			SplashDao.createTable(db, true);

		} else {
			// Dropping first means each table is rebuilt with the current columns. Every stored
			// row in all 26 tables is lost.
			dropAllTables(db, true);
			createAllTables(db, true);
		}

	}
	
	/** Adds to a DAO's table each column of the DAO that the stored table lacks; rows are kept. */
	static void addMissingColumns(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
		DaoConfig config = new DaoConfig(db, daoClass);
		List<String> stored = columnsOf(db, config.tablename);
		for (Property property : config.properties) {
			// columnsOf upper-cases stored names, so a stored "Title" matches property TITLE. The
			// table must already exist: a missing table gives an empty list, and the ALTER then
			// throws.
			if (!stored.contains(property.columnName.toUpperCase())) {
				// Only String and Double get their own type. Every other property type, such as
				// Long or Integer, becomes INTEGER; a Double property yields REAL.
				String type = property.type == String.class ? "TEXT" : property.type == Double.class ? "REAL" : "INTEGER";
				db.execSQL("ALTER TABLE '" + config.tablename + "' ADD COLUMN '" + property.columnName + "' " + type);
			}
		}
	}

	/** The columns (quoted as identifiers) two tables have in common, comma-separated. */
	static String sharedColumns(SQLiteDatabase db, String fromTable, String toTable) {
		// The result keeps toTable's column order and holds only names present in both tables.
		// Example: fromTable has ID, NAME and toTable has ID, NAME, AGE, giving "ID","NAME". With
		// no overlap the result is an empty string.
		List<String> from = columnsOf(db, fromTable);
		StringBuilder columns = new StringBuilder();
		for (String column : columnsOf(db, toTable)) {
			if (from.contains(column)) {
				columns.append(columns.length() == 0 ? "\"" : ",\"").append(column).append("\"");
			}
		}
		return columns.toString();
	}

	private static List<String> columnsOf(SQLiteDatabase db, String table) {
		List<String> columns = new ArrayList<String>();
		Cursor cursor = db.rawQuery("PRAGMA table_info('" + table + "')", null);
		try {
			while (cursor.moveToNext()) {
				columns.add(cursor.getString(cursor.getColumnIndex("name")).toUpperCase());
			}
		} finally {
			cursor.close();
		}
		return columns;
	}

	public static abstract class DaoOpenHelper extends SQLiteOpenHelper {
		public DaoOpenHelper(Context context, String name, CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			createAllTables(db, false);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			upgradeSchema(db, oldVersion, newVersion);
		}

	}

	public static class DevOpenHelper extends DaoOpenHelper {
		public DevOpenHelper(Context context, String name, CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The message says every table is dropped, but the call still goes through
			// upgradeSchema, so a version-57 database is migrated instead.
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			super.onUpgrade(db, oldVersion, newVersion);
		}
	}

	public DaoMaster(SQLiteDatabase db) {
		// Each registerDaoClass puts that DAO's DaoConfig into daoConfigMap. DaoSession looks up
		// all 26 classes there, so a DAO left out here makes its lookup return null.
		super(db, SCHEMA_VERSION);
		registerDaoClass(ChannelDao.class);
		registerDaoClass(SubjectDao.class);
		registerDaoClass(CourseDao.class);
		registerDaoClass(AccountDao.class);
		registerDaoClass(OtherAccountDao.class);
		registerDaoClass(RegionDao.class);
		registerDaoClass(QuestionDao.class);
		registerDaoClass(QuestionResultDao.class);
		registerDaoClass(TalkingInfoDao.class);
		registerDaoClass(FeedbackInfoDao.class);
		registerDaoClass(CommentInfoDao.class);
		registerDaoClass(SchoolDao.class);
		registerDaoClass(CityDao.class);
		registerDaoClass(MajorDao.class);
		registerDaoClass(LiZhiEventDao.class);
		registerDaoClass(TopicDao.class);
		registerDaoClass(FavorCourseDao.class);
		registerDaoClass(MessageDao.class);
		registerDaoClass(DiffTimeDao.class);
		registerDaoClass(TableVersionDao.class);
		registerDaoClass(HistoryDao.class);
		registerDaoClass(PraiseDao.class);
		registerDaoClass(ReportDao.class);
		registerDaoClass(HotWordDao.class);
		registerDaoClass(HistoryWordDao.class);
		registerDaoClass(SplashDao.class);
	}
	
	@Override
	public DaoSession newSession() {
		// Session scope gives the new DaoSession its own entity cache. Sessions share the db
		// handle but not cached objects.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}
	
	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}
	
}
