/*
 * Maps TalkingInfo objects to the TALKING_INFO table for greenDAO's AbstractDao, keyed by an
 * auto-incremented Long _id. The static createTable and dropTable manage the schema, and the base
 * class calls the instance methods: bindValues fills an insert or update statement, readKey and
 * both readEntity overloads read a cursor row, and updateKeyAfterInsert copies the new row id back
 * onto the object. All seven columns use the same position everywhere: Property ordinal n, cursor
 * column offset + n and statement parameter n + 1.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table TALKING_INFO (schema entity TalkingInfo in DaoSchemaGenerator; rows are TalkingInfo).
 */
public class TalkingInfoDao extends AbstractDao<TalkingInfo, Long> {

    public static final String TABLENAME = "TALKING_INFO";

    /**
     * Properties of entity TalkingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Property names are lower case (userid, courseid) while the Java fields are userId
         * and courseId; SQL uses the column names USERID and COURSEID.
         */
        public final static Property userId = new Property(1, String.class, "userid", false, "USERID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property time = new Property(3, String.class, "time", false, "TIME");
        public final static Property content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property owner = new Property(5, Integer.class, "owner", false, "OWNER");
        public final static Property courseId = new Property(6, String.class, "courseid", false, "COURSEID");
    }


    public TalkingInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TalkingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and the indexes in bindValues and
        // readEntity; adding a column in the middle would shift every later index.
        db.execSQL("CREATE TABLE " + constraint + "'TALKING_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USERID' TEXT," + // 1: userid
                "'NAME' TEXT," + // 2: name
                "'TIME' TEXT," + // 3: time
                "'CONTENT' TEXT," + // 4: content
                "'OWNER' INTEGER," + // 5: owner
                "'COURSEID' TEXT);"); // 6: courseid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TALKING_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TalkingInfo entity) {
        // Statements are reused, so bindings are cleared first; each null field below is then
        // skipped and stored as NULL instead of the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL so SQLite picks the next _id; a non-null id is
            // written as that exact key.
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserId();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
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
 
        String courseid = entity.getCourseId();
        if (courseid != null) {
            stmt.bindString(7, courseid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset + 0, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TalkingInfo readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so a row whose OWNER is NULL yields
        // owner == null rather than 0.
        TalkingInfo entity = new TalkingInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // owner
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // courseid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TalkingInfo entity, int offset) {
        // Overwrites every field of an existing object from the row, using the same positions as
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOwner(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCourseId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TalkingInfo entity, long rowId) {
        // Copies the row id SQLite assigned, for example 12 after inserting with a null id, into
        // the object so later updates and deletes find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TalkingInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true; the entity has setters for every column, as the in-place readEntity needs.
        return true;
    }
}
