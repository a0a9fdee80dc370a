/*
 * Maps CommentInfo objects to rows of the COMMENT_INFO SQLite table through greenDAO's
 * AbstractDao. Rows are keyed by the String id, not by SQLite's rowid. The Properties ordinals,
 * the column order in createTable, the 1-based parameter indices in bindValues and the cursor
 * offsets in both readEntity methods describe the same 23 columns in the same order, so a column
 * that is added or moved must be changed in all four places together. Writes go from the entity
 * through bindValues into a prepared statement, and reads go from a cursor through readKey or
 * readEntity into a new or refilled CommentInfo. createTable, dropTable and upgradeTable are
 * static and act on the database directly, without a DAO instance.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table COMMENT_INFO (schema entity CommentInfo in DaoSchemaGenerator; rows are CommentInfo).
 */
public class CommentInfoDao extends AbstractDao<CommentInfo, String> {

    /**
     * The SQL in createTable and dropTable spells this name out again instead of reading this
     * constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "COMMENT_INFO";

    /**
     * Properties of entity CommentInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, as the fourth argument true shows. Each Property's first
         * argument is its column position, so Id is read at cursor offset+0 and bound at parameter
         * 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property School = new Property(2, String.class, "school", false, "SCHOOL");
        public final static Property Photo = new Property(3, String.class, "photo", false, "PHOTO");
        public final static Property PictureId = new Property(4, String.class, "pictureId", false, "PICTURE_ID");
        public final static Property ThumbnailId = new Property(5, String.class, "thumbnailId", false, "THUMBNAIL_ID");
        public final static Property ParentId = new Property(6, String.class, "parentId", false, "PARENT_ID");
        /**
         * Sex and Vip are the only primitive int properties here. They map to the NOT NULL columns
         * and are bound and read without a null check.
         */
        public final static Property Sex = new Property(7, int.class, "sex", false, "SEX");
        public final static Property Vip = new Property(8, int.class, "vip", false, "VIP");
        public final static Property AccountName = new Property(9, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property Content = new Property(10, String.class, "content", false, "CONTENT");
        public final static Property QuoteId = new Property(11, String.class, "quoteId", false, "QUOTE_ID");
        public final static Property QuoteName = new Property(12, String.class, "quoteName", false, "QUOTE_NAME");
        public final static Property QuoteContent = new Property(13, String.class, "quoteContent", false, "QUOTE_CONTENT");
        public final static Property Title = new Property(14, String.class, "title", false, "TITLE");
        public final static Property QuotePictureId = new Property(15, String.class, "quotePictureId", false, "QUOTE_PICTURE_ID");
        /**
         * From here on the types are wrapper classes (Integer, Long, Double), so an absent value
         * travels as null and is stored as SQL NULL.
         */
        public final static Property Praise = new Property(16, Integer.class, "praise", false, "PRAISE");
        public final static Property CommentNum = new Property(17, Integer.class, "commentNum", false, "COMMENT_NUM");
        public final static Property Enable = new Property(18, Integer.class, "enable", false, "ENABLE");
        public final static Property Type = new Property(19, Integer.class, "type", false, "TYPE");
        public final static Property CreateTime = new Property(20, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property AspectRatio = new Property(21, Double.class, "aspectRatio", false, "ASPECT_RATIO");
        public final static Property QuoteAspectRatio = new Property(22, Double.class, "quoteAspectRatio", false, "QUOTE_ASPECT_RATIO");
    }


    public CommentInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the base class; nothing in this class reads it.
     */
    public CommentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'COMMENT_INFO'
        // (...). A repeated call then does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the positions that bindValues and readEntity rely on. Only ID,
        // SEX and VIP are NOT NULL; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'COMMENT_INFO' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'ACCOUNT_ID' TEXT," + // 1: accountId
                "'SCHOOL' TEXT," + // 2: school
                "'PHOTO' TEXT," + // 3: photo
                "'PICTURE_ID' TEXT," + // 4: pictureId
                "'THUMBNAIL_ID' TEXT," + // 5: thumbnailId
                "'PARENT_ID' TEXT," + // 6: parentId
                "'SEX' INTEGER NOT NULL ," + // 7: sex
                "'VIP' INTEGER NOT NULL ," + // 8: vip
                "'ACCOUNT_NAME' TEXT," + // 9: accountName
                "'CONTENT' TEXT," + // 10: content
                "'QUOTE_ID' TEXT," + // 11: quoteId
                "'QUOTE_NAME' TEXT," + // 12: quoteName
                "'QUOTE_CONTENT' TEXT," + // 13: quoteContent
                "'TITLE' TEXT," + // 14: title
                "'QUOTE_PICTURE_ID' TEXT," + // 15: quotePictureId
                "'PRAISE' INTEGER," + // 16: praise
                "'COMMENT_NUM' INTEGER," + // 17: commentNum
                "'ENABLE' INTEGER," + // 18: enable
                "'TYPE' INTEGER," + // 19: type
                "'CREATE_TIME' INTEGER," + // 20: createTime
                "'ASPECT_RATIO' REAL," + // 21: aspectRatio
                "'QUOTE_ASPECT_RATIO' REAL);"); // 22: quoteAspectRatio
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMENT_INFO'";
        db.execSQL(sql);
    }

    /** Brings a version-57 table to this layout: adds the columns it lacks and keeps its rows. */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The oldVersion and newVersion arguments are ignored; the whole job is handed to
        // DaoMaster.addMissingColumns with this DAO class.
        DaoMaster.addMissingColumns(db, CommentInfoDao.class);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CommentInfo entity) {
        // A parameter keeps its last binding until it is cleared, and the statement can be reused
        // across entities. Clearing first makes each null field below go in as NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects, so an entity
        // must carry its id before insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(3, school);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(4, photo);
        }
 
        String pictureId = entity.getPictureId();
        if (pictureId != null) {
            stmt.bindString(5, pictureId);
        }
 
        String thumbnailId = entity.getThumbnailId();
        if (thumbnailId != null) {
            stmt.bindString(6, thumbnailId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(7, parentId);
        }
        // SQLiteStatement parameters are 1-based, while Property ordinals and cursor offsets are
        // 0-based. So sex, at ordinal 7, goes to parameter 8, and vip, at ordinal 8, goes to
        // parameter 9.
        stmt.bindLong(8, entity.getSex());
        stmt.bindLong(9, entity.getVip());
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(10, accountName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
 
        String quoteId = entity.getQuoteId();
        if (quoteId != null) {
            stmt.bindString(12, quoteId);
        }
 
        String quoteName = entity.getQuoteName();
        if (quoteName != null) {
            stmt.bindString(13, quoteName);
        }
 
        String quoteContent = entity.getQuoteContent();
        if (quoteContent != null) {
            stmt.bindString(14, quoteContent);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        String quotePictureId = entity.getQuotePictureId();
        if (quotePictureId != null) {
            stmt.bindString(16, quotePictureId);
        }
 
        // The null check must come first, because unboxing a null Integer for bindLong would throw
        // a NullPointerException. A non-null value is widened to long.
        Integer praise = entity.getPraise();
        if (praise != null) {
            stmt.bindLong(17, praise);
        }
 
        Integer commentNum = entity.getCommentNum();
        if (commentNum != null) {
            stmt.bindLong(18, commentNum);
        }
 
        Integer enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(19, enable);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(20, type);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(21, createTime);
        }
 
        Double aspectRatio = entity.getAspectRatio();
        if (aspectRatio != null) {
            stmt.bindDouble(22, aspectRatio);
        }
 
        Double quoteAspectRatio = entity.getQuoteAspectRatio();
        if (quoteAspectRatio != null) {
            stmt.bindDouble(23, quoteAspectRatio);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first of this entity's columns. The offset lets those
        // columns start after others in a joined cursor; with offset 5, the id comes from cursor
        // column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommentInfo readEntity(Cursor cursor, int offset) {
        // Passes all 23 columns positionally, so the argument order must match the CommentInfo
        // constructor's parameter order exactly. String and wrapper columns turn SQL NULL into
        // null through isNull, while sex and vip at offset+7 and offset+8 use getInt directly.
        CommentInfo entity = new CommentInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // school
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // photo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pictureId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbnailId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // parentId
            cursor.getInt(offset + 7), // sex
            cursor.getInt(offset + 8), // vip
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // accountName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // content
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // quoteId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // quoteName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // quoteContent
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // title
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // quotePictureId
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // praise
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // commentNum
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // enable
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // type
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // createTime
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // aspectRatio
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22) // quoteAspectRatio
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommentInfo entity, int offset) {
        // Refills an existing instance in place, column by column, in the same order as the
        // constructor call above. Every field is overwritten, with null wherever the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSchool(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPictureId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnailId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // There is no isNull check here because SEX and VIP are NOT NULL columns.
        entity.setSex(cursor.getInt(offset + 7));
        entity.setVip(cursor.getInt(offset + 8));
        entity.setAccountName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQuoteId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQuoteName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQuoteContent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setQuotePictureId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPraise(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setCommentNum(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setEnable(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setType(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setCreateTime(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setAspectRatio(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setQuoteAspectRatio(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CommentInfo entity, long rowId) {
        // The rowId is ignored, because the key is the entity's own String id that was bound at
        // parameter 1, not SQLite's rowid.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CommentInfo entity) {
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
        // Always returns true, reporting to AbstractDao that CommentInfo entities may be updated
        // after they are loaded.
        return true;
    }
}
