/*
 * Maps Course2 objects to rows of the COURSE SQLite table through greenDAO's AbstractDao, keyed by
 * the String id. The Properties ordinals, the column order in createTable, the 1-based parameters
 * in bindValues and the cursor offsets in both readEntity methods describe the same 18 columns in
 * the same order, so any column change must be made in all four together. Every column except ID
 * accepts NULL. Every field is written and read through a wrapper type with a null check. The
 * static createTable, dropTable and upgradeTable act on the database directly.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.evrebex.lizhi.dao.Course2;

/**
 * DAO for table COURSE (schema entity Course2 in DaoSchemaGenerator; rows are Course2).
 */
public class CourseDao extends AbstractDao<Course2, String> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal instead of reading this
     * constant.
     */
    public static final String TABLENAME = "COURSE";

    /**
     * Properties of entity Course2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * These constants have lower-case names, and courseId carries the property name "id".
         * Conditions built from a Property use its column name, ID here, so the constant names do
         * not change the SQL.
         */
        public final static Property courseId = new Property(0, String.class, "id", true, "ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * The property name "parentid" and the column PARENTID differ from the entity accessor
         * getParentId. bindValues and readEntity go by accessor and position, not by this name.
         */
        public final static Property parentId = new Property(4, String.class, "parentid", false, "PARENTID");
        public final static Property home = new Property(5, Integer.class, "home", false, "HOME");
        public final static Property homeIndex = new Property(6, Integer.class, "homeIndex", false, "HOME_INDEX");
        public final static Property channelIndex = new Property(7, Integer.class, "channelIndex", false, "CHANNEL_INDEX");
        public final static Property question = new Property(8, String.class, "question", false, "QUESTION");
        public final static Property talk = new Property(9, String.class, "talk", false, "TALK");
        public final static Property praise = new Property(10, Integer.class, "praise", false, "PRAISE");
        public final static Property view = new Property(11, Integer.class, "view", false, "VIEW");
        public final static Property thumbnail = new Property(12, String.class, "thumbnail", false, "THUMBNAIL");
        /**
         * createTime, at ordinal 13, is a Long, while date, at ordinal 16, is stored as TEXT. They
         * are separate columns, and nothing here keeps them consistent with each other.
         */
        public final static Property createTime = new Property(13, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property type = new Property(14, Integer.class, "type", false, "TYPE");
        public final static Property commentNum = new Property(15, Integer.class, "commentNum", false, "COMMENT_NUM");
        public final static Property date = new Property(16, String.class, "date", false, "DATE");
        public final static Property enabled = new Property(17, Integer.class, "enabled", false, "ENABLED");
    }


    public CourseDao(DaoConfig config) {
        super(config);
    }
    
    public CourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true a repeated call does nothing instead of failing. Because only ID
        // is NOT NULL, a Course2 whose other fields are all null still inserts.
        db.execSQL("CREATE TABLE " + constraint + "'COURSE' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'DESCRIPTION' TEXT," + // 2: description
                "'CONTENT' TEXT," + // 3: content
                "'PARENTID' TEXT," + // 4: parentid
                "'HOME' INTEGER," + // 5: home
                "'HOME_INDEX' INTEGER," + // 6: homeIndex
                "'CHANNEL_INDEX' INTEGER," + // 7: channelIndex
                "'QUESTION' TEXT," + // 8: question
                "'TALK' TEXT," + // 9: talk
                "'PRAISE' INTEGER," + // 10: praise
                "'VIEW' INTEGER," + // 11: view
                "'THUMBNAIL' TEXT," + // 12: thumbnail
                "'CREATE_TIME' INTEGER," + // 13: createTime
                "'TYPE' INTEGER," + // 14: type
                "'COMMENT_NUM' INTEGER," + // 15: commentNum
                "'DATE' TEXT," + // 16: date
                "'ENABLED' INTEGER);"); // 17: enabled
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COURSE'";
        db.execSQL(sql);
    }

    /** Brings a version-57 table to this layout: adds the columns it lacks and keeps its rows. */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version arguments are ignored; the work is handed to DaoMaster.addMissingColumns for
        // this DAO class.
        DaoMaster.addMissingColumns(db, CourseDao.class);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Course2 entity) {
        // Clears earlier bindings so that each null field below goes in as NULL, not as a value
        // left on the reused statement by a previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        // Parameters are ordinal plus one, so getParentId, at ordinal 4, feeds parameter 5, the
        // PARENTID column.
        String parentid = entity.getParentId();
        if (parentid != null) {
            stmt.bindString(5, parentid);
        }
 
        // Each Integer is checked for null before bindLong unboxes it, because unboxing null would
        // throw a NullPointerException.
        Integer home = entity.getHome();
        if (home != null) {
            stmt.bindLong(6, home);
        }
 
        Integer homeIndex = entity.getHomeIndex();
        if (homeIndex != null) {
            stmt.bindLong(7, homeIndex);
        }
 
        Integer channelIndex = entity.getChannelIndex();
        if (channelIndex != null) {
            stmt.bindLong(8, channelIndex);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(9, question);
        }
 
        String talk = entity.getTalk();
        if (talk != null) {
            stmt.bindString(10, talk);
        }
 
        Integer praise = entity.getPraise();
        if (praise != null) {
            stmt.bindLong(11, praise);
        }
 
        Integer view = entity.getView();
        if (view != null) {
            stmt.bindLong(12, view);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(13, thumbnail);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(14, createTime);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(15, type);
        }
 
        Integer commentNum = entity.getCommentNum();
        if (commentNum != null) {
            stmt.bindLong(16, commentNum);
        }
 
        // date is bound as plain text, with no parsing or format check.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(17, date);
        }
 
        Integer enabled = entity.getEnabled();
        if (enabled != null) {
            stmt.bindLong(18, enabled);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; with offset 0 that is cursor
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Course2 readEntity(Cursor cursor, int offset) {
        // Passes all 18 columns positionally, so the Course2 constructor's parameter order must
        // match this order. Every column, integers included, turns SQL NULL into null through
        // isNull, so no field silently becomes 0.
        Course2 entity = new Course2( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parentid
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // home
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // homeIndex
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // channelIndex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // question
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // talk
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // praise
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // view
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // thumbnail
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // createTime
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // type
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // commentNum
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // date
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // enabled
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Course2 entity, int offset) {
        // Overwrites every field of an existing Course2 in place, in the same column order as
        // above, setting null where a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHome(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHomeIndex(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setChannelIndex(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setQuestion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTalk(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPraise(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setView(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setThumbnail(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCommentNum(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEnabled(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Course2 entity, long rowId) {
        // The rowId is ignored, because the key is the entity's own id, already bound before the
        // insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Course2 entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always returns true, reporting to AbstractDao that Course2 entities may be updated after
        // loading.
        return true;
    }
}
