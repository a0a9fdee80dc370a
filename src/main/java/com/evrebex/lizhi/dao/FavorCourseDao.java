/*
 * Persists FavorCourse records in a thirteen-column SQLite table via greenDAO's AbstractDao, keyed
 * by a caller-supplied text ID. Entity fields reach the database through bindValues, where each
 * non-null getter value fills its slot. They come back through the two readEntity variants: one
 * builds a new object and the other overwrites an existing one. Every column is nullable except
 * ID, and each reader turns a SQL NULL into a Java null. The property ordinals, the CREATE TABLE
 * order, the bind slots and the cursor indexes form one sequence, so adding or moving a column
 * means changing all four together.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table FAVOR_COURSE (schema entity FavorCourse in DaoSchemaGenerator; rows are FavorCourse).
 */
public class FavorCourseDao extends AbstractDao<FavorCourse, String> {

    public static final String TABLENAME = "FAVOR_COURSE";

    /**
     * Properties of entity FavorCourse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks ID as the primary key; ordinals 1 to 12 give each
         * other column's cursor position relative to the entity's offset.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property createTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property responseId = new Property(2, String.class, "responseId", false, "RESPONSE_ID");
        public final static Property title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property parentId = new Property(6, String.class, "parentId", false, "PARENT_ID");
        public final static Property question = new Property(7, String.class, "question", false, "QUESTION");
        public final static Property talk = new Property(8, String.class, "talk", false, "TALK");
        public final static Property thumbnail = new Property(9, String.class, "thumbnail", false, "THUMBNAIL");
        /**
         * The three counters are Integer properties stored in SQLite INTEGER columns.
         */
        public final static Property view = new Property(10, Integer.class, "view", false, "VIEW");
        public final static Property praise = new Property(11, Integer.class, "praise", false, "PRAISE");
        public final static Property commentNum = new Property(12, Integer.class, "commentNum", false, "COMMENT_NUM");
    }


    public FavorCourseDao(DaoConfig config) {
        super(config);
    }
    
    public FavorCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The string is blank when ifNotExists is false, so a second call on an existing table
        // then raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the position each reader uses. VIEW, for instance, is the
        // eleventh column, so it is read at offset + 10 and bound at slot 11.
        db.execSQL("CREATE TABLE " + constraint + "'FAVOR_COURSE' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'CREATE_TIME' INTEGER," + // 1: createTime
                "'RESPONSE_ID' TEXT," + // 2: responseId
                "'TITLE' TEXT," + // 3: title
                "'DESCRIPTION' TEXT," + // 4: description
                "'CONTENT' TEXT," + // 5: content
                "'PARENT_ID' TEXT," + // 6: parentId
                "'QUESTION' TEXT," + // 7: question
                "'TALK' TEXT," + // 8: talk
                "'THUMBNAIL' TEXT," + // 9: thumbnail
                "'VIEW' INTEGER," + // 10: view
                "'PRAISE' INTEGER," + // 11: praise
                "'COMMENT_NUM' INTEGER);"); // 12: commentNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVOR_COURSE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FavorCourse entity) {
        // Clearing first keeps a null field NULL when the statement is reused for another entity,
        // instead of leaving the earlier entity's value bound.
        stmt.clearBindings();
 
        String id = entity.getId();
        // ID is declared NOT NULL, so an entity with a null id is left unbound here and its insert
        // fails on that constraint.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // Bind slots are one-based, so each slot is the property's ordinal plus one:
            // createTime, ordinal 1, goes to slot 2.
            stmt.bindLong(2, createTime);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(3, responseId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(7, parentId);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(8, question);
        }
 
        String talk = entity.getTalk();
        if (talk != null) {
            stmt.bindString(9, talk);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(10, thumbnail);
        }
 
        Integer view = entity.getView();
        if (view != null) {
            // The Integer counters are widened to long for binding and read back with getInt, so
            // any value that fits an Integer round-trips unchanged.
            stmt.bindLong(11, view);
        }
 
        Integer praise = entity.getPraise();
        if (praise != null) {
            stmt.bindLong(12, praise);
        }
 
        Integer commentNum = entity.getCommentNum();
        if (commentNum != null) {
            stmt.bindLong(13, commentNum);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FavorCourse readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from thirteen consecutive columns starting at offset; with offset
        // 0 the id is column 0 and commentNum is column 12.
        FavorCourse entity = new FavorCourse( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // responseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // parentId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // question
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // talk
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thumbnail
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // view
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // praise
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // commentNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FavorCourse entity, int offset) {
        // Overwrites every field of the given entity. Any field whose column is NULL is set to
        // null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setResponseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQuestion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTalk(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThumbnail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setView(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPraise(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCommentNum(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(FavorCourse entity, long rowId) {
        // rowId is ignored because the text key comes from the entity itself, not from SQLite.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FavorCourse entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing FavorCourse rows in place.
        return true;
    }
}
