/*
 * Maps TableVersion objects to the TABLE_VERSION table for greenDAO's AbstractDao, with a Long key
 * held in the auto-incremented _id column. The static createTable and dropTable manage the schema.
 * The base class calls bindValues to fill statements, readKey and the readEntity overloads to read
 * cursor rows, and updateKeyAfterInsert to copy the id that SQLite assigns back onto the object.
 * Property ordinal n, cursor column offset + n and statement parameter n + 1 all name the same
 * column.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table TABLE_VERSION (schema entity TableVersion in DaoSchemaGenerator; rows are TableVersion).
 */
public class TableVersionDao extends AbstractDao<TableVersion, Long> {

    public static final String TABLENAME = "TABLE_VERSION";

    /**
     * Properties of entity TableVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property tableName = new Property(1, String.class, "tableName", false, "TABLE_NAME");
        public final static Property version = new Property(2, Integer.class, "version", false, "VERSION");
    }


    public TableVersionDao(DaoConfig config) {
        super(config);
    }
    
    public TableVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on an INTEGER PRIMARY KEY makes _id the row id, so each new row gets an id
        // above any used before.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_VERSION' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TABLE_NAME' TEXT," + // 1: tableName
                "'VERSION' INTEGER);"); // 2: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_VERSION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TableVersion entity) {
        // Clearing first matters because null fields below are skipped; without it a reused
        // statement would carry the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(3, version);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TableVersion readEntity(Cursor cursor, int offset) {
        TableVersion entity = new TableVersion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tableName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // version
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableVersion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TableVersion entity, long rowId) {
        // rowId is the value SQLite gave _id, for example 5 after inserting with a null id; it is
        // written back so the object can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TableVersion entity) {
        if(entity != null) {
            return entity.getId();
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
