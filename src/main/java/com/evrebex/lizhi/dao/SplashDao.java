/*
 * Maps Splash objects to the SQLite table SPLASH through greenDAO's AbstractDao, keyed by the text
 * column ID. Properties sets the column order: ordinal n is cursor column offset + n and statement
 * parameter n + 1. createTable, bindValues and both readEntity methods share that order. Splash's
 * disableTime field is stored in the column DISABLED_TIME, through getDisableTime and
 * setDisableTime.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SPLASH (schema entity Splash in DaoSchemaGenerator; rows are Splash).
 */
public class SplashDao extends AbstractDao<Splash, String> {

    public static final String TABLENAME = "SPLASH";

    /**
     * Properties of entity Splash.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ETag = new Property(1, String.class, "eTag", false, "E_TAG");
        public final static Property EnableTime = new Property(2, Long.class, "enableTime", false, "ENABLE_TIME");
        /**
         * Column DISABLED_TIME; on the entity side it is handled by Splash.getDisableTime and
         * setDisableTime.
         */
        public final static Property DisabledTime = new Property(3, Long.class, "disabledTime", false, "DISABLED_TIME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property FilePath = new Property(5, String.class, "filePath", false, "FILE_PATH");
    }


    public SplashDao(DaoConfig config) {
        super(config);
    }
    
    public SplashDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The time columns are INTEGER and are read back with getLong, so 64-bit values are kept
        // whole.
        db.execSQL("CREATE TABLE " + constraint + "'SPLASH' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'E_TAG' TEXT," + // 1: eTag
                "'ENABLE_TIME' INTEGER," + // 2: enableTime
                "'DISABLED_TIME' INTEGER," + // 3: disabledTime
                "'URL' TEXT," + // 4: url
                "'FILE_PATH' TEXT);"); // 5: filePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, SQLite raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SPLASH'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Splash entity) {
        // Cleared first because null fields below are skipped. Otherwise a reused statement could
        // keep an earlier entity's url or times.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String eTag = entity.getETag();
        if (eTag != null) {
            stmt.bindString(2, eTag);
        }
 
        // A null enableTime or disableTime stores NULL and reads back as null, so a time that was
        // never set stays distinct from 0.
        Long enableTime = entity.getEnableTime();
        if (enableTime != null) {
            stmt.bindLong(3, enableTime);
        }
 
        Long disabledTime = entity.getDisableTime();
        if (disabledTime != null) {
            stmt.bindLong(4, disabledTime);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(6, filePath);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where the SPLASH columns start in the cursor, 0 for a plain select; a NULL ID
        // cell gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Splash readEntity(Cursor cursor, int offset) {
        // Arguments follow Splash's parameter order (id, eTag, enableTime, disableTime, url,
        // filePath), one for each ordinal 0 to 5.
        Splash entity = new Splash( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eTag
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // enableTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // disabledTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // filePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Splash entity, int offset) {
        // Refills an existing instance, overwriting all six fields including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setETag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnableTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDisableTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFilePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Splash entity, long rowId) {
        // The key is the entity's text id; the SQLite rowId is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Splash entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao update existing Splash objects in place.
        return true;
    }
}
