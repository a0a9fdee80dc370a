/*
 * Maps School objects to the SQLite table SCHOOL through greenDAO's AbstractDao, keyed by the text
 * column ID. Properties fixes the column order: ordinal n is read at cursor position offset + n
 * and bound as statement parameter n + 1. createTable, bindValues and both readEntity methods
 * follow that order. The PINYIN_HEAD column is filled from and read into School's head field,
 * through getHead and setHead.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SCHOOL (schema entity School in DaoSchemaGenerator; rows are School).
 */
public class SchoolDao extends AbstractDao<School, String> {

    public static final String TABLENAME = "SCHOOL";

    /**
     * Properties of entity School.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "PINYIN");
        /**
         * Carries School.head: bindValues reads getHead and readEntity calls setHead for this
         * column.
         */
        public final static Property PinyinHead = new Property(3, String.class, "pinyinHead", false, "PINYIN_HEAD");
        public final static Property Priority = new Property(4, Integer.class, "priority", false, "PRIORITY");
    }


    public SchoolDao(DaoConfig config) {
        super(config);
    }
    
    public SchoolDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are single-quoted. With ifNotExists true the statement does nothing on an
        // existing SCHOOL table; with false it fails there.
        db.execSQL("CREATE TABLE " + constraint + "'SCHOOL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'PINYIN' TEXT," + // 2: pinyin
                "'PINYIN_HEAD' TEXT," + // 3: pinyinHead
                "'PRIORITY' INTEGER);"); // 4: priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, SQLite raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCHOOL'";
        db.execSQL(sql);
    }

    /** Brings a version-57 table to this layout: adds the columns it lacks and keeps its rows. */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.addMissingColumns(db, SchoolDao.class);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, School entity) {
        // Cleared first so that a null field below stays NULL instead of keeping a value bound for
        // an earlier entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        // Ordinal 3 becomes parameter 4; the local variable is named after the column even though
        // the value comes from getHead.
        String pinyinHead = entity.getHead();
        if (pinyinHead != null) {
            stmt.bindString(4, pinyinHead);
        }
 
        // priority is nullable, so a School without one stores NULL, not 0.
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(5, priority);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where the SCHOOL columns start in the cursor, 0 for a plain select of this
        // table.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public School readEntity(Cursor cursor, int offset) {
        // Column values are passed by position in School's constructor order (id, name, pinyin,
        // head, priority), so this order and the constructor's must match.
        School entity = new School( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinyin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pinyinHead
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // priority
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, School entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // PINYIN_HEAD goes into head, the same field that School.getInitials returns.
        entity.setHead(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPriority(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(School entity, long rowId) {
        // The key is the text ID; the SQLite rowId is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(School entity) {
        if(entity != null) {
            // A null entity yields a null key instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao update existing School objects in place.
        return true;
    }
}
