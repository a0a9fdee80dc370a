/*
 * Maps DiffTime objects to rows of a two-column SQLite table through greenDAO's AbstractDao, keyed
 * by a caller-supplied text ID with a nullable integer TIME. createTable and dropTable manage the
 * schema, bindValues writes an entity into a prepared statement, and readKey and the two
 * readEntity methods rebuild entities from cursor rows. Column positions must agree in three
 * places: the Properties ordinals, the CREATE TABLE order and the one-based bind slots. For
 * example, ID is ordinal 0, column 0 and bind slot 1.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DIFF_TIME (schema entity DiffTime in DaoSchemaGenerator; rows are DiffTime).
 */
public class DiffTimeDao extends AbstractDao<DiffTime, String> {

    public static final String TABLENAME = "DIFF_TIME";

    /**
     * Properties of entity DiffTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal is the column's position that the cursor readers below rely on.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
    }


    public DiffTimeDao(DaoConfig config) {
        super(config);
    }
    
    public DiffTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DIFF_TIME' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TIME' INTEGER);"); // 1: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DIFF_TIME'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DiffTime entity) {
        // The statement may be reused for several entities; clearing first means a null field
        // stays NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getKey();
        // A null key is left unbound, so the NOT NULL constraint on ID makes the insert fail.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long time = entity.getDiffTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: with offset 0 the key is column
        // 0, and with offset 2 it is column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DiffTime readEntity(Cursor cursor, int offset) {
        DiffTime entity = new DiffTime( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DiffTime entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDiffTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DiffTime entity, long rowId) {
        // The TEXT key is set by the caller, not generated by SQLite, so rowId is ignored and the
        // entity's existing key is returned.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DiffTime entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
}
