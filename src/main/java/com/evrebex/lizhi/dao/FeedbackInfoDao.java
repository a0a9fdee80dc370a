/*
 * Stores FeedbackInfo records in an SQLite table whose primary key is an auto-incremented integer
 * _id, using greenDAO's AbstractDao. bindValues moves an entity's fields into a statement, and the
 * readers build or refill entities from cursor rows. updateKeyAfterInsert copies the id that
 * SQLite assigned back into the entity. Fields map to columns by one shared ordering, from _id at
 * 0 to OWNER at 5, so a change to one column must be matched in Properties, createTable,
 * bindValues and both readers.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table FEEDBACK_INFO (schema entity FeedbackInfo in DaoSchemaGenerator; rows are FeedbackInfo).
 */
public class FeedbackInfoDao extends AbstractDao<FeedbackInfo, Long> {

    public static final String TABLENAME = "FEEDBACK_INFO";

    /**
     * Properties of entity FeedbackInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Unlike the text-keyed tables, the key column here is named _id and holds a Long.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Owner = new Property(5, Integer.class, "owner", false, "OWNER");
    }


    public FeedbackInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FeedbackInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that keep increasing and are not reused after
        // rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "'FEEDBACK_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USERID' TEXT," + // 1: userid
                "'NAME' TEXT," + // 2: name
                "'TIME' TEXT," + // 3: time
                "'CONTENT' TEXT," + // 4: content
                "'OWNER' INTEGER);"); // 5: owner
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FEEDBACK_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FeedbackInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An entity with a null id leaves slot 1 NULL, so SQLite picks the next row id; an id that
        // is already set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        // TIME is a TEXT column, so the value is saved as whatever string the entity holds, with
        // no parsing or checking.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        Integer owner = entity.getOwner();
        if (owner != null) {
            stmt.bindLong(6, owner);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, otherwise the long value at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FeedbackInfo readEntity(Cursor cursor, int offset) {
        FeedbackInfo entity = new FeedbackInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // owner
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FeedbackInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOwner(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FeedbackInfo entity, long rowId) {
        // Writes the generated id into the entity so that later updates and deletes by key find
        // the row. In a fresh, empty table the first insert gets rowId 1 and the entity's id
        // becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FeedbackInfo entity) {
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
        return true;
    }
}
