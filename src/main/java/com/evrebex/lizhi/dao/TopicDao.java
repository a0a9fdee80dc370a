/*
 * Maps Course objects to and from rows of the TOPIC table for greenDAO's AbstractDao, keyed by the
 * text ID column, so the table name and the entity class differ. Besides the static createTable
 * and dropTable it offers upgradeTable, which hands the schema change to
 * DaoMaster.addMissingColumns. The base class calls bindValues, readKey, both readEntity
 * overloads, getKey and updateKeyAfterInsert, all using Property ordinal n as cursor column offset
 * + n and statement parameter n + 1 across 18 columns. Sex and vip are the only primitive ints
 * and, besides ID, the only NOT NULL columns.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.evrebex.lizhi.dao.Course;

/**
 * DAO for table TOPIC (schema entity Course in DaoSchemaGenerator; rows are Course).
 */
public class TopicDao extends AbstractDao<Course, String> {

    /**
     * The SQL below writes 'TOPIC' literally instead of using this constant, so renaming the table
     * means changing all of them.
     */
    public static final String TABLENAME = "TOPIC";

    /**
     * Properties of entity Course.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only Property flagged as primary key, so keys are Strings, matching
         * AbstractDao<Course, String>.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property pictureId = new Property(3, String.class, "pictureId", false, "PICTURE_ID");
        public final static Property thumbnailId = new Property(4, String.class, "thumbnailId", false, "THUMBNAIL_ID");
        public final static Property parentId = new Property(5, String.class, "parentId", false, "PARENT_ID");
        public final static Property accountId = new Property(6, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property accountName = new Property(7, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property school = new Property(8, String.class, "school", false, "SCHOOL");
        /**
         * sex and vip use int.class rather than Integer.class; the table makes their columns NOT
         * NULL, and the DAO binds and reads them without null checks.
         */
        public final static Property sex = new Property(9, int.class, "sex", false, "SEX");
        public final static Property vip = new Property(10, int.class, "vip", false, "VIP");
        public final static Property enable = new Property(11, Integer.class, "enable", false, "ENABLE");
        public final static Property praiseCount = new Property(12, Integer.class, "praiseCount", false, "PRAISE_COUNT");
        public final static Property commentCount = new Property(13, Integer.class, "commentCount", false, "COMMENT_COUNT");
        /**
         * createTime is a Long stored as INTEGER; aspectRatio below is a Double stored as REAL.
         */
        public final static Property createTime = new Property(14, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property aspectRatio = new Property(15, Double.class, "aspectRatio", false, "ASPECT_RATIO");
        public final static Property top = new Property(16, Integer.class, "top", false, "TOP");
        public final static Property best = new Property(17, Integer.class, "best", false, "BEST");
    }


    public TopicDao(DaoConfig config) {
        super(config);
    }
    
    public TopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and the indexes in bindValues and
        // readEntity; a column inserted in the middle would shift every later position.
        db.execSQL("CREATE TABLE " + constraint + "'TOPIC' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'CONTENT' TEXT," + // 2: content
                "'PICTURE_ID' TEXT," + // 3: pictureId
                "'THUMBNAIL_ID' TEXT," + // 4: thumbnailId
                "'PARENT_ID' TEXT," + // 5: parentId
                "'ACCOUNT_ID' TEXT," + // 6: accountId
                "'ACCOUNT_NAME' TEXT," + // 7: accountName
                "'SCHOOL' TEXT," + // 8: school
                "'SEX' INTEGER NOT NULL ," + // 9: sex
                "'VIP' INTEGER NOT NULL ," + // 10: vip
                "'ENABLE' INTEGER," + // 11: enable
                "'PRAISE_COUNT' INTEGER," + // 12: praiseCount
                "'COMMENT_COUNT' INTEGER," + // 13: commentCount
                "'CREATE_TIME' INTEGER," + // 14: createTime
                "'ASPECT_RATIO' REAL," + // 15: aspectRatio
                "'TOP' INTEGER," + // 16: top
                "'BEST' INTEGER);"); // 17: best
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TOPIC'";
        db.execSQL(sql);
    }

    /** Brings a version-57 table to this layout: adds the columns it lacks and keeps its rows. */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.addMissingColumns(db, TopicDao.class);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Course entity) {
        // Statements are reused, so bindings are cleared first; a null field below is then skipped
        // and stored as NULL instead of the previous row's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // ID is NOT NULL, so a Course needs an id before insert; the key always comes from the
            // object, not from SQLite.
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String pictureId = entity.getPictureId();
        if (pictureId != null) {
            stmt.bindString(4, pictureId);
        }
 
        String thumbnailId = entity.getThumbnailId();
        if (thumbnailId != null) {
            stmt.bindString(5, thumbnailId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(6, parentId);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(7, accountId);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(8, accountName);
        }
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(9, school);
        }
        // sex and vip are bound on every call with no null check, which suits their NOT NULL
        // columns; a value of 0 is stored as 0.
        stmt.bindLong(10, entity.getSex());
        stmt.bindLong(11, entity.getVip());
 
        Integer enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(12, enable);
        }
 
        Integer praiseCount = entity.getPraiseCount();
        if (praiseCount != null) {
            stmt.bindLong(13, praiseCount);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(14, commentCount);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(15, createTime);
        }
 
        Double aspectRatio = entity.getAspectRatio();
        if (aspectRatio != null) {
            // aspectRatio is the only REAL column and the only value bound with bindDouble.
            stmt.bindDouble(16, aspectRatio);
        }
 
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(17, top);
        }
 
        Integer best = entity.getBest();
        if (best != null) {
            stmt.bindLong(18, best);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the ID column at offset + 0, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Course readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that NULL becomes null; sex and vip, at offset + 9
        // and offset + 10, are read straight with getInt because their columns are NOT NULL. With
        // offset 0, best is cursor column 17.
        Course entity = new Course( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pictureId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbnailId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // accountId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // accountName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // school
            cursor.getInt(offset + 9), // sex
            cursor.getInt(offset + 10), // vip
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // enable
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // praiseCount
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // commentCount
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // createTime
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // aspectRatio
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // top
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // best
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Course entity, int offset) {
        // Overwrites every field of an existing object from the row, using the same positions as
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPictureId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbnailId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAccountId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAccountName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSchool(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSex(cursor.getInt(offset + 9));
        entity.setVip(cursor.getInt(offset + 10));
        entity.setEnable(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPraiseCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCommentCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCreateTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setAspectRatio(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setTop(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setBest(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Course entity, long rowId) {
        // The key is the text id set before inserting, so rowId is ignored and the object is left
        // unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Course entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true; Course has a setter for every column, which the in-place readEntity uses.
        return true;
    }
}
